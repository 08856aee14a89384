/*
 * Empty marker type; the manager passes one fixed instance to every sync.
 */
package com.solrodor.mapsdk.location;

public interface SyncToken {
}
