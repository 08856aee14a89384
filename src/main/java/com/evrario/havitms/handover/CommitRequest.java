/*
 * Sends the station hand-over through HomeService.commit, with the url and form parameters
 * collected in BaseTask.
 */
package com.evrario.havitms.handover;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.MotherResultModel;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The hand-over of a station: photos, recycled material, exceptions, remark and box codes. */
public final class CommitRequest extends BaseTask<HomeService, MotherResultModel<Boolean>> {
    @Override
    public Observable<MotherResultModel<Boolean>> doRequestObservable() {
        // The call runs on the io scheduler and its result arrives on the Android main thread.
        return createService("https://app.logistics.example").commit(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
