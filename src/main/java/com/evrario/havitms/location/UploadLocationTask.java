package com.evrario.havitms.location;

import b.m;
import c.a.b.a_2;
import c.b_2;
import c.g.d;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.data.ServiceApi;
import com.evrario.havitms.model.MotherResultModel;

@m(a = {1, 1, 16}, b = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u0016\u0012\u0004\u0012\u00020\u0002\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0005J\u0016\u0010\u0006\u001a\u0010\u0012\f\u0012\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u00030\u0007H\u0016\u00a8\u0006\b", c = {"Lcom/evrario/havitms/location/UploadLocationTask;",
        "Lcom/evrario/havitms/base/BaseTask;", "Lcom/evrario/havitms/data/ServiceApi;",
        "Lcom/evrario/havitms/model/MotherResultModel;", "", "()V", "doRequestObservable", "Lrx/Observable;",
        "app_sfRelease"})
public final class UploadLocationTask extends BaseTask<ServiceApi, MotherResultModel<String>> {
    @Override
    public b_2<MotherResultModel<String>> doRequestObservable() {
        b_2<MotherResultModel<String>> observable = createService("https://backend.example").uploadLocation(getAllUrlParams(), getAllFormParams()).b(d.b()).c(d.b()).a(a_2.a());
        return observable;
    }
}
