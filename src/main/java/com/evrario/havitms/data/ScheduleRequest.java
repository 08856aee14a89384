/*
 * Requests the per-day task counts through getSchedule; the payload is a map from day strings to
 * integer counts.
 */
package com.evrario.havitms.data;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import java.util.HashMap;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The number of tasks per day (yyyyMMdd) of the months around today. */
public final class ScheduleRequest extends BaseTask<ServiceApi, MotherResultModel<HashMap<String, Integer>>> {
    @Override
    public Observable<MotherResultModel<HashMap<String, Integer>>> doRequestObservable() {
        // The network work and unsubscription run on Schedulers.io(), and the map is delivered on
        // the Android main thread.
        return createService("https://backend.example").getSchedule(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
