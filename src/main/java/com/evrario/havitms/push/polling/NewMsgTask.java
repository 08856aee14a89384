package com.evrario.havitms.push.polling;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.push.model.NewMsgModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取新消息的接口
 */
@Metadata(a = {1, 1, 16}, b = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u0016\u0012\u0004\u0012\u00020\u0002\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0005J\u0016\u0010\u0006\u001a\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0007H\u0016\u00a8\u0006\b"}, c = {"Lcom/evrario/havitms/push/polling/NewMsgTask;", "Lcom/evrario/havitms/base/BaseTask;", "Lcom/evrario/havitms/home/data/HomeService;", "Lcom/evrario/havitms/model/MotherResultModel;", "Lcom/evrario/havitms/push/model/NewMsgModel;", "()V", "doRequestObservable", "Lrx/Observable;", "app_sfRelease"})
public final class NewMsgTask extends BaseTask<HomeService, MotherResultModel<NewMsgModel>> {
    @Override
    public Observable<MotherResultModel<NewMsgModel>> doRequestObservable() {
        Observable<MotherResultModel<NewMsgModel>> observable = ((HomeService) createService("https://service.example")).getNewMsg(getHeaders(), getParams()).b(Schedulers.b()).c(Schedulers.b()).a(AndroidSchedulers.mainThread());
        Intrinsics.a(observable, "createService(BASE_HTTP_…dSchedulers.mainThread())");
        return observable;
    }
}
