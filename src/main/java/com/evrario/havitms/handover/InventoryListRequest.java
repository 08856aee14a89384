/*
 * Loads the recycled-material items a station may take back through HomeService.getInventoryList,
 * with the parameters collected in BaseTask.
 */
package com.evrario.havitms.handover;

import com.evrario.havitms.base.BaseTask;
import com.evrario.havitms.home.data.HomeService;
import com.evrario.havitms.model.InventoryModel;
import com.evrario.havitms.model.MotherResultModel;
import java.util.List;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The recycled-material items that may be handed back at a station. */
public final class InventoryListRequest extends BaseTask<HomeService, MotherResultModel<List<InventoryModel>>> {
    @Override
    public Observable<MotherResultModel<List<InventoryModel>>> doRequestObservable() {
        // Subscribed on io, observed on the Android main thread.
        return createService("https://app.logistics.example").getInventoryList(getAllUrlParams(), getAllFormParams())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
