/*
 * Requests one history transport's detail through the service's getHistoryDetail call.
 */
package com.evrario.havitms.data;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** One transport of the history (url params transport_id, line_code) with its stations. */
public final class HistoryDetailRequest extends BaseTask<ServiceApi, MotherResultModel<WorkScheduleDetailTaskModel>> {
    @Override
    public Observable<MotherResultModel<WorkScheduleDetailTaskModel>> doRequestObservable() {
        // The call runs on the IO scheduler and cancellation happens there too, while the result
        // is delivered on the Android main thread, so subscribers can update views directly.
        return createService("https://backend.example").getHistoryDetail(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
