/*
 * Kinds of error that a location request can report to a LocationCallback.
 */
package com.solrodor.mapsdk.location;

public enum LocateError
{
  LOCATE_NOT_INIT, LOCATE_NO_PERMISSION, LOCATE_TIMEOUT, LOCATE_OUT_RETRYCOUNT, LOCATE_DATA_ERROR;
}
