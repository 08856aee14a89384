/*
 * Callback told each time a locate attempt changes LocateState.
 */
package com.solrodor.mapsdk.location;

public interface LocateStateListener {

    void onLocateState(LocateState state);

}
