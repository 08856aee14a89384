package com.evrario.havitms.location;

/**
 * Drives the driver's location reporting: started after login, stopped at logout. While enabled,
 * every polling tick uploads the fixes gathered (batches in between go out as the cache fills).
 */
public final class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();
    private boolean started;

    public static LocationHelper getInstance() {
        return instance;
    }

    public void startLocate() {
        started = true;
        LocationUploader.getInstance().start();
    }

    public void stopLocate() {
        started = false;
        LocationUploader.getInstance().stop();
    }

    public void setEnabled(boolean enabled) {
        if (started && enabled) {
            LocationUploader.getInstance().upload(true);
        }
    }
}
