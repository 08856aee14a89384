/*
 * Fetches the signed-in driver's profile in the common envelope. Callers go through getUserInfo,
 * which subscribes a page listener to the Observable built in doRequestObservable.
 */
package com.evrario.havitms.request;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.UserInfoModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in driver's profile.
 */
public final class UserInfoRequest extends BaseTask<HomeService, MotherResultModel<UserInfoModel>> {

    /**
     * Both url and form parameters are sent. Work and unsubscription run on the io scheduler and
     * results are observed on the main thread, so the listener may touch views directly.
     */
    @Override
    public Observable<MotherResultModel<UserInfoModel>> doRequestObservable() {
        return createService("https://app.logistics.example").getUserInfo(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands the listener to the inherited subscribe; the profile arrives through it rather than as
     * a return value.
     */
    public void getUserInfo(SinglePageOnSubscribeListener<UserInfoModel> listener) {
        subscribe(listener);
    }
}
