package com.evrario.havitms.home.data;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.RouteDetailModel;

public final class RouteDetailRequest extends BaseTask<HomeService, MotherResultModel<RouteDetailModel>> {
    public RouteDetailRequest(String wayBillID, String lineCode, String lineSort) {
        Intrinsics.checkParameterIsNotNull(wayBillID, "wayBillID");
        Intrinsics.checkParameterIsNotNull(lineCode, "lineCode");
        Intrinsics.checkParameterIsNotNull(lineSort, "lineSort");
        addFormParam("waybill_id", wayBillID);
        addFormParam("line_code", lineCode);
        addFormParam("line_sort", lineSort);
    }

    @Override // com.evrario.havitms.base.BaseTask
    public Observable<MotherResultModel<RouteDetailModel>> doRequestObservable() {
        Observable<MotherResultModel<RouteDetailModel>> observable = ((HomeService) createService("https://app.logistics.example")).getRouteDetail(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
