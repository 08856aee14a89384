/*
 * Stand-in for the AMap maps SDK (not served by any registry): a latitude/longitude pair, the
 * only maps class this app calls.
 */
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
