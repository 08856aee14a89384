/*
 * Stand-in for the AMap location SDK (not served by any registry): only the members this app
 * calls. See AMapLocationClient for where the fixes come from.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
