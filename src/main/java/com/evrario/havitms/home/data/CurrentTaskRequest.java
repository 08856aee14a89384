package com.evrario.havitms.home.data;

import b.Metadata;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.CurTaskListModel;
import com.evrario.havitms.model.MotherResultModel;

@Metadata(a = {1, 1, 16}, b = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\u0018\u00002\u0016\u0012\u0004\u0012\u00020\u0002\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0001B\u001d\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\bJ\u0016\u0010\f\u001a\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\rH\u0016R\u0013\u0010\u0007\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\n\u00a8\u0006\u000e", c = {"Lcom/evrario/havitms/home/data/GetCurrentTask;",
        "Lcom/evrario/havitms/base/BaseTask;", "Lcom/evrario/havitms/home/data/HomeService;",
        "Lcom/evrario/havitms/model/MotherResultModel;", "Lcom/evrario/havitms/model/CurTaskListModel;", "waybillId", "",
        "lineSort", "(Ljava/lang/String;Ljava/lang/String;)V", "getLineSort", "()Ljava/lang/String;", "getWaybillId",
        "doRequestObservable", "Lrx/Observable;", "app_sfRelease"})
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
    public c.Observable<MotherResultModel<CurTaskListModel>> doRequestObservable() {
        String str = this.waybillId;
        if (str != null) {
            addFormParam("waybill_id", str);
        }
        String str2 = this.lineSort;
        if (str2 != null) {
            addFormParam("line_sort", str2);
        }
        c.Observable<MotherResultModel<CurTaskListModel>> observable = ((HomeService) createService("https://app.logistics.example")).getCurrentTask(getAllUrlParams(), getAllFormParams()).b(c.g.d.b()).c(c.g.d.b()).a(c.a.b.AndroidSchedulers.mainThread());
        Intrinsics.a(observable, "createService(BASE_HTTP_\u2026dSchedulers.mainThread())");
        return observable;
    }
}
