package com.evrario.havitms.home.data;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.evrario.havitms.model.MotherResultModel;

public final class RemoveDefenceRequest extends BaseTask<HomeService, MotherResultModel<Object>> {
    public RemoveDefenceRequest(String wayBillID, String lineCode, String qrcode) {
        Intrinsics.checkParameterIsNotNull(wayBillID, "wayBillID");
        Intrinsics.checkParameterIsNotNull(lineCode, "lineCode");
        Intrinsics.checkParameterIsNotNull(qrcode, "qrcode");
        addFormParam("waybill_id", wayBillID);
        addFormParam("line_code", lineCode);
        addFormParam("qrcode", qrcode);
    }

    @Override // com.evrario.havitms.base.BaseTask
    public Observable<MotherResultModel<Object>> doRequestObservable() {
        Observable<MotherResultModel<Object>> observable = ((HomeService) createService("https://app.logistics.example")).removeDefence(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
