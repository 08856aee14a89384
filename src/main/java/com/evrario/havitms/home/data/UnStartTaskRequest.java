package com.evrario.havitms.home.data;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UnStartTaskModel;

public final class UnStartTaskRequest extends BaseTask<HomeService, MotherResultModel<UnStartTaskModel>> {
    private final String waybillId;

    public UnStartTaskRequest(String str) {
        this.waybillId = str;
    }

    @Override // com.evrario.havitms.base.BaseTask
    public Observable<MotherResultModel<UnStartTaskModel>> doRequestObservable() {
        String str = this.waybillId;
        if (str != null) {
            addFormParam("waybill_id", str);
        }
        Observable<MotherResultModel<UnStartTaskModel>> observable = ((HomeService) createService("https://app.logistics.example")).getUnStartTask(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
