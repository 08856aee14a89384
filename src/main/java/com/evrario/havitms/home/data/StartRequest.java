package com.evrario.havitms.home.data;

import b.Metadata;
import b.f.b.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;

@Metadata(a = {1, 1, 16}, b = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u0016\u0012\u0004\u0012\u00020\u0002\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0001B\r\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\b\u001a\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\tH\u0016\u00a8\u0006\n", c = {"Lcom/evrario/havitms/home/data/StartTask;",
        "Lcom/evrario/havitms/base/BaseTask;", "Lcom/evrario/havitms/home/data/HomeService;",
        "Lcom/evrario/havitms/model/MotherResultModel;", "", "wayBillId", "", "(Ljava/lang/String;)V",
        "doRequestObservable", "Lrx/Observable;", "app_sfRelease"})
public final class StartRequest extends BaseTask<HomeService, MotherResultModel<Boolean>> {
    public StartRequest(String wayBillId) {
        Intrinsics.c(wayBillId, "wayBillId");
        addFormParam("waybill_id", wayBillId);
    }

    @Override // com.evrario.havitms.base.BaseTask
    public c.Observable<MotherResultModel<Boolean>> doRequestObservable() {
        c.Observable<MotherResultModel<Boolean>> observable = ((HomeService) createService("https://app.logistics.example")).startTask(getAllUrlParams(), getAllFormParams()).b(c.g.d.b()).c(c.g.d.b()).a(c.a.b.AndroidSchedulers.mainThread());
        Intrinsics.a(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
