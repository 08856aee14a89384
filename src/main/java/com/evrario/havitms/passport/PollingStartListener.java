package com.evrario.havitms.passport;

import com.evrario.havitms.location.LocationHelper;
import com.evrario.havitms.location.SimpleOnPollingListener;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0#\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J \u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\tH\u0016\u00a8\u0006\n", d2 = {"com/evrario/havitms/passport/LoginManager$startCoreServicesAfterLogin$1",
        "Lcom/evrario/havitms/location/SimpleOnPollingListener;", "polling", "", "pollingID", "", "action", "",
        "timeMillis", "", "app_sfRelease"})
public final class PollingStartListener extends SimpleOnPollingListener {
    PollingStartListener(long interval) {
        super(interval);
    }

    // Keeps location reporting enabled on every polling tick
    @Override
    public void polling(int pollingId, String action, long timeMillis) {
        LocationHelper.getInstance().setEnabled(true);
    }
}
