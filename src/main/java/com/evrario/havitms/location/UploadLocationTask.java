/*
 * Builds the location-upload request from the task's accumulated URL and form parameters, calling
 * the IO scheduler for the network call and the Android main thread for results.
 */
package com.evrario.havitms.location;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.data.ServiceApi;
import com.evrario.havitms.model.MotherResultModel;

public final class UploadLocationTask extends BaseTask<ServiceApi, MotherResultModel<String>> {
    @Override
    public Observable<MotherResultModel<String>> doRequestObservable() {
        // The subscribeOn, unsubscribeOn and observeOn calls are what make listener callbacks,
        // such as LocationUploader's, run on the main thread.
        Observable<MotherResultModel<String>> observable = createService("https://backend.example").uploadLocation(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
