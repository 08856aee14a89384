package com.evrario.havitms.home.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.evrario.havitms.model.CurTaskListModel;
import com.evrario.havitms.model.MotherResultModel;

public final class CurrentTaskRequest extends BaseTask<HomeService, MotherResultModel<CurTaskListModel>> {
    private final String lineSort;
    private final String waybillId;

    public CurrentTaskRequest() {
        this(null, null, 3, null);
    }

    // Default-argument constructor: mask bit 1 defaults waybillId, bit 2 defaults lineSort to null.
    public CurrentTaskRequest(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (String) null : str, (i & 2) != 0 ? (String) null : str2);
    }

    public CurrentTaskRequest(String str, String str2) {
        this.waybillId = str;
        this.lineSort = str2;
    }

    @Override // com.evrario.havitms.base.BaseTask
    public Observable<MotherResultModel<CurTaskListModel>> doRequestObservable() {
        String str = this.waybillId;
        if (str != null) {
            addFormParam("waybill_id", str);
        }
        String str2 = this.lineSort;
        if (str2 != null) {
            addFormParam("line_sort", str2);
        }
        Observable<MotherResultModel<CurTaskListModel>> observable = ((HomeService) createService("https://app.logistics.example")).getCurrentTask(getAllUrlParams(), getAllFormParams()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
