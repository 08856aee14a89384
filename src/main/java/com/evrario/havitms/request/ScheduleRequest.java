/*
 * Builds the request for one day's schedule and returns it as an RxJava Observable whose answer
 * arrives as a list of task details in the common envelope.
 */
package com.evrario.havitms.request;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.data.ServiceApi;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The tasks of one day (url param date, yyyyMMdd) with their stations. */
public final class ScheduleRequest extends BaseTask<ServiceApi, MotherResultModel<List<WorkScheduleDetailTaskModel>>> {
    /**
     * Passes every url and form parameter the task holds to getScheduleOfDay, so the date must be
     * set as a url parameter beforehand. The network call runs and is torn down on the io
     * scheduler, and the envelope is delivered on the Android main thread.
     */
    @Override
    public Observable<MotherResultModel<List<WorkScheduleDetailTaskModel>>> doRequestObservable() {
        return createService("https://backend.example").getScheduleOfDay(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
