package com.evrario.havitms.home.data;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.ConfirmArriveErrorModel;
import com.evrario.havitms.model.MotherResultModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Confirms the truck's arrival at a station; isCheckTime "0" confirms even before the expected time.
 */
public final class ConfirmArriveRequest extends BaseTask<HomeService, MotherResultModel<ConfirmArriveErrorModel>> {

    public ConfirmArriveRequest(String waybillId, String lineCode, String lineSort, String isCheckTime) {
        addFormParam("waybill_id", waybillId);
        addFormParam("line_code", lineCode);
        addFormParam("line_sort", lineSort);
        addFormParam("is_check_time", isCheckTime);
    }

    @Override
    public Observable<MotherResultModel<ConfirmArriveErrorModel>> doRequestObservable() {
        return createService("https://app.logistics.example").confirmArrive(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
