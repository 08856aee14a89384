package com.evrario.havitms.home.data;

import b.Metadata;
import b.f.b.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UnStartTaskModel;

@Metadata(a = {1, 1, 16}, b = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\u0016\u0012\u0004\u0012\u00020\u0002\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0001B\u000f\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\n\u001a\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u000bH\u0016R\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\u00a8\u0006\f", c = {"Lcom/evrario/havitms/home/data/UnStartTask;",
        "Lcom/evrario/havitms/base/BaseTask;", "Lcom/evrario/havitms/home/data/HomeService;",
        "Lcom/evrario/havitms/model/MotherResultModel;", "Lcom/evrario/havitms/model/UnStartTaskModel;", "waybillId", "",
        "(Ljava/lang/String;)V", "getWaybillId", "()Ljava/lang/String;", "doRequestObservable", "Lrx/Observable;",
        "app_sfRelease"})
public final class UnStartTaskRequest extends BaseTask<HomeService, MotherResultModel<UnStartTaskModel>> {
    private final String waybillId;

    public UnStartTaskRequest(String str) {
        this.waybillId = str;
    }

    @Override // com.evrario.havitms.base.BaseTask
    public c.Observable<MotherResultModel<UnStartTaskModel>> doRequestObservable() {
        String str = this.waybillId;
        if (str != null) {
            addFormParam("waybill_id", str);
        }
        c.Observable<MotherResultModel<UnStartTaskModel>> observable = ((HomeService) createService("https://app.logistics.example")).getUnStartTask(getAllUrlParams(), getAllFormParams()).b(c.g.d.b()).c(c.g.d.b()).a(c.a.b.AndroidSchedulers.mainThread());
        Intrinsics.a(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
