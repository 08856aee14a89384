package com.evrario.havitms.home.data;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.evrario.havitms.model.MotherResultModel;

public final class StartRequest extends BaseTask<HomeService, MotherResultModel<Boolean>> {
    public StartRequest(String wayBillId) {
        Intrinsics.checkParameterIsNotNull(wayBillId, "wayBillId");
        addFormParam("waybill_id", wayBillId);
    }

    @Override // com.evrario.havitms.base.BaseTask
    public Observable<MotherResultModel<Boolean>> doRequestObservable() {
        Observable<MotherResultModel<Boolean>> observable = ((HomeService) createService("https://app.logistics.example")).startTask(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
