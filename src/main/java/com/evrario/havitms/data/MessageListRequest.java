/*
 * Requests the driver's message list through the service's getMessages call.
 */
package com.evrario.havitms.data;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MessageModel;
import com.evrario.havitms.model.MotherResultModel;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The driver's messages. */
public final class MessageListRequest extends BaseTask<ServiceApi, MotherResultModel<List<MessageModel>>> {
    @Override
    public Observable<MotherResultModel<List<MessageModel>>> doRequestObservable() {
        // The call subscribes and unsubscribes on the IO scheduler and is observed on the main
        // thread, so results arrive on the UI thread.
        return createService("https://backend.example").getMessages(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
