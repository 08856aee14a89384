package com.evrario.havitms.home.data;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.TaskModel;

public final class RouteListRequest extends BaseTask<HomeService, MotherResultModel<TaskModel>> {
    private final String wayBillId;

    public RouteListRequest(String wayBillId) {
        Intrinsics.checkParameterIsNotNull(wayBillId, "wayBillId");
        this.wayBillId = wayBillId;
        addFormParam("waybill_id", this.wayBillId);
    }

    @Override // com.evrario.havitms.base.BaseTask
    public Observable<MotherResultModel<TaskModel>> doRequestObservable() {
        Observable<MotherResultModel<TaskModel>> observable = ((HomeService) createService("https://app.logistics.example")).getRouteList(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
