/*
 * Receives either a new SFLocation or a LocateError with a message.
 */
package com.solrodor.mapsdk.location;

public abstract interface LocationCallback
{
  public abstract void onLocationChanged(SFLocation paramSFLocation);

  public abstract void onLocationError(LocateError paramLocateError, String paramString);
}
