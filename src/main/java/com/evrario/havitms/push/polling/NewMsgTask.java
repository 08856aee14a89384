/*
 * Builds the new-message request through HomeService.getNewMsg, passing the headers and parameters
 * collected on the task, such as post_back.
 */
package com.evrario.havitms.push.polling;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.push.model.NewMsgModel;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取新消息的接口
 */
public final class NewMsgTask extends BaseTask<HomeService, MotherResultModel<NewMsgModel>> {
    @Override
    public Observable<MotherResultModel<NewMsgModel>> doRequestObservable() {
        // The call runs and is unsubscribed on the io scheduler, and results are observed on the
        // Android main thread.
        Observable<MotherResultModel<NewMsgModel>> observable = ((HomeService) createService("https://service.example")).getNewMsg(getHeaders(), getParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Throws if the chain returned null.
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_…dSchedulers.mainThread())");
        return observable;
    }
}
