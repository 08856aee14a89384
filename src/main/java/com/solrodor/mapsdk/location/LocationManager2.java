/*
 * Process-wide holder for one AMap location client. initialize builds a client with the options
 * from buildOptions and stores it with its listener. start must follow to attach the listener and
 * begin updates, and stop detaches the listener and halts updates. Calling initialize again stops
 * and destroys the previous client first, and bindClient can install an already built client
 * instead.
 */
package com.solrodor.mapsdk.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager2
{
  /**
   * Static and replaced on each initialize; it is the context the new client is built with.
   */
  private static Context appContext;
  private LocationClientHolder clientHolder;

  private LocationManager2()
  {
  }

  /**
   * The nested holder class creates the instance on first access, guarded by the JVM's class
   * initialization lock.
   */
  public static LocationManager2 getInstance()
  {
    return SingletonHolder.instance;
  }

  private AMapLocationClientOption buildOptions()
  {
    AMapLocationClientOption localAMapLocationClientOption = new AMapLocationClientOption();
    // Uses high accuracy mode for transport, an interval of 10000, and refuses mock locations.
    localAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    localAMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
    localAMapLocationClientOption.setInterval(10000L);
    localAMapLocationClientOption.setMockEnable(false);
    return localAMapLocationClientOption;
  }

  public void initialize(Context paramContext, AMapLocationListener paramAMapLocationListener)
  {
    // stop runs before onDestroy so the old listener is unregistered first. The new client is not
    // started until start is called.
    if ((this.clientHolder != null) && (this.clientHolder.client != null))
    {
      stop();
      this.clientHolder.client.stopLocation();
      this.clientHolder.client.onDestroy();
    }
    appContext = paramContext;
    AMapLocationClient localAMapLocationClient = new AMapLocationClient(appContext);
    localAMapLocationClient.setLocationOption(buildOptions());
    bindClient(localAMapLocationClient, paramAMapLocationListener);
  }

  /**
   * Replaces the holder without stopping or destroying any client it already held.
   */
  public void bindClient(AMapLocationClient paramAMapLocationClient, AMapLocationListener paramAMapLocationListener)
  {
    this.clientHolder = new LocationClientHolder(paramAMapLocationClient, paramAMapLocationListener);
  }

  public void start()
  {
    // Does nothing until both a client and a listener are bound.
    if ((this.clientHolder != null) && (this.clientHolder.client != null) && (this.clientHolder.listener != null))
    {
      this.clientHolder.client.setLocationListener(this.clientHolder.listener);
      this.clientHolder.client.startLocation();
    }
  }

  public void stop()
  {
    if ((this.clientHolder != null) && (this.clientHolder.client != null) && (this.clientHolder.listener != null))
    {
      this.clientHolder.client.unRegisterLocationListener(this.clientHolder.listener);
      this.clientHolder.client.stopLocation();
    }
  }

  private static class SingletonHolder
  {
    private static final LocationManager2 instance = new LocationManager2();
  }

  /**
   * Pairs the client with the listener that start registers and stop unregisters.
   */
  private static class LocationClientHolder
  {
    AMapLocationClient client;
    final AMapLocationListener listener;

    LocationClientHolder(AMapLocationClient paramAMapLocationClient, AMapLocationListener paramAMapLocationListener)
    {
      this.client = paramAMapLocationClient;
      this.listener = paramAMapLocationListener;
    }
  }
}
