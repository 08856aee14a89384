/*
 * Posts an order's arrival photos through HomeService.uploadArrivalPhoto, using whatever form
 * parameters the caller added.
 */
package com.evrario.havitms.handover.uploadarrivalphoto;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.MotherResultModel;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The arrival photos of an unloaded order per unpack type. */
public final class UploadArrivalPhotoRequest extends BaseTask<HomeService, MotherResultModel<Boolean>> {
    @Override
    public Observable<MotherResultModel<Boolean>> doRequestObservable() {
        // Runs on io and delivers the Boolean result on the main thread.
        return createService("https://app.logistics.example").uploadArrivalPhoto(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
