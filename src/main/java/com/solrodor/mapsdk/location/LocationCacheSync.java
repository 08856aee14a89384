/*
 * Sync hook: shouldSync is asked after each stored fix; syncCache receives the live cache list.
 */
package com.solrodor.mapsdk.location;

import java.util.List;

public abstract class LocationCacheSync {

    public abstract void syncCache(List<SFLocation> cachedLocations, SyncToken syncToken);

    public abstract boolean shouldSync();
}
