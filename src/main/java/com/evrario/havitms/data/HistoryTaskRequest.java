/*
 * Requests a month of the driver's history tasks through getHistoryTasks, with the url params sent
 * in the query and the form params in the body.
 */
package com.evrario.havitms.data;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.HistoryTaskModel;
import com.evrario.havitms.model.MotherResultModel;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The driver's transports of one month (url param month, yyyyMM), per day. */
public final class HistoryTaskRequest extends BaseTask<ServiceApi, MotherResultModel<List<HistoryTaskModel>>> {
    @Override
    public Observable<MotherResultModel<List<HistoryTaskModel>>> doRequestObservable() {
        // The request and its unsubscription run on Schedulers.io(), and the list reaches the
        // subscriber on the main thread.
        return createService("https://backend.example").getHistoryTasks(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
