package com.evrario.havitms.home.data;

import b.Metadata;
import b.f.b.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.RouteDetailModel;

@Metadata(a = {1, 1, 16}, b = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\u0016\u0012\u0004\u0012\u00020\u0002\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0001B\u001d\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u0012\u0006\u0010\b\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\tJ\u0016\u0010\n\u001a\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u000bH\u0016\u00a8\u0006\f", c = {"Lcom/evrario/havitms/home/data/RouteDetailTask;",
        "Lcom/evrario/havitms/base/BaseTask;", "Lcom/evrario/havitms/home/data/HomeService;",
        "Lcom/evrario/havitms/model/MotherResultModel;", "Lcom/evrario/havitms/model/RouteDetailModel;", "wayBillID", "",
        "lineCode", "lineSort", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "doRequestObservable",
        "Lrx/Observable;", "app_sfRelease"})
public final class RouteDetailRequest extends BaseTask<HomeService, MotherResultModel<RouteDetailModel>> {
    public RouteDetailRequest(String wayBillID, String lineCode, String lineSort) {
        Intrinsics.c(wayBillID, "wayBillID");
        Intrinsics.c(lineCode, "lineCode");
        Intrinsics.c(lineSort, "lineSort");
        addFormParam("waybill_id", wayBillID);
        addFormParam("line_code", lineCode);
        addFormParam("line_sort", lineSort);
    }

    @Override // com.evrario.havitms.base.BaseTask
    public c.Observable<MotherResultModel<RouteDetailModel>> doRequestObservable() {
        c.Observable<MotherResultModel<RouteDetailModel>> observable = ((HomeService) createService("https://app.logistics.example")).getRouteDetail(getAllUrlParams(), getAllFormParams()).b(c.g.d.b()).c(c.g.d.b()).a(c.a.b.AndroidSchedulers.mainThread());
        Intrinsics.a(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
