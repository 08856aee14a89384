package com.evrario.havitms.passport;

import com.evrario.havitms.location.LocationHelper;
import com.evrario.havitms.location.SimpleOnPollingListener;


public final class PollingStartListener extends SimpleOnPollingListener {
    PollingStartListener(long interval) {
        super(interval);
    }

    // Keeps location reporting enabled on every polling tick
    @Override
    public void onPolling(int pollingId, String action, long timeMillis) {
        LocationHelper.getInstance().setEnabled(true);
    }
}
