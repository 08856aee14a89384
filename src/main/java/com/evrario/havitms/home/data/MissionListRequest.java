package com.evrario.havitms.home.data;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.model.MissionListModel;
import com.evrario.havitms.model.MotherResultModel;
import java.util.ArrayList;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The driver's waybills for the mission drawer. */
public final class MissionListRequest extends BaseTask<HomeService, MotherResultModel<ArrayList<MissionListModel>>> {
    @Override
    public Observable<MotherResultModel<ArrayList<MissionListModel>>> doRequestObservable() {
        return createService("https://app.logistics.example").getMissionList(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
