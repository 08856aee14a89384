/*
 * Fetches the goods lines of a station through HomeService.getGoodsList, sending every url and
 * form parameter added to this BaseTask.
 */
package com.evrario.havitms.handover;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.GoodModel;
import com.evrario.havitms.model.MotherResultModel;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The goods lines unloaded at a station, for exception reports. */
public final class GoodsListRequest extends BaseTask<HomeService, MotherResultModel<List<GoodModel>>> {
    @Override
    public Observable<MotherResultModel<List<GoodModel>>> doRequestObservable() {
        // Network work runs on the io scheduler and results come back on the main thread for the
        // views.
        return createService("https://app.logistics.example").getGoodsList(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
