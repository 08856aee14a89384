/*
 * Wraps an AMap location together with the map type it came from, passing the coordinate,
 * accuracy, speed, time and city getters and setters through to that location. It can travel
 * through a Parcel: writeToParcel writes the map type and then the location, and the Parcel
 * constructor reads them back in that order. getTimeString formats the location time with one
 * shared formatter.
 */
package com.solrodor.mapsdk.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.AMapLocation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SFLocation
  implements Parcelable
{
  /**
   * SimpleDateFormat keeps state while it formats, so formatTime locks this shared instance.
   * Output follows the device's default locale and time zone.
   */
  private static final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
  protected SFMapType mapType;
  protected AMapLocation location;
  /**
   * createFromParcel and newArray delegate to the typed helpers, so every read goes through the
   * Parcel constructor.
   */
  public static final Parcelable.Creator<SFLocation> CREATOR = new Parcelable.Creator()
  {
    public SFLocation createLocation(Parcel paramParcel)
    {
      return new SFLocation(paramParcel);
    }

    public SFLocation[] createArray(int paramInt)
    {
      return new SFLocation[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
      return createLocation(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
      return createArray(paramInt);
    }
  };

  protected SFLocation(Parcel paramParcel)
  {
    // The reads must match the order in writeToParcel, map type first, and each uses its own
    // class's loader to rebuild the nested Parcelable.
    this.mapType = ((SFMapType)paramParcel.readParcelable(SFMapType.class.getClassLoader()));
    this.location = ((AMapLocation)paramParcel.readParcelable(AMapLocation.class.getClassLoader()));
  }

  /**
   * Stores the reference as given, so the setters below change the caller's location object.
   */
  public SFLocation(SFMapType paramSFMapType, AMapLocation paramAMapLocation)
  {
    this.mapType = paramSFMapType;
    this.location = paramAMapLocation;
  }

  private static String formatTime(long paramLong)
  {
    synchronized (timeFormat) {
      return timeFormat.format(new Date(paramLong));
    }
  }

  /**
   * Every accessor calls the wrapped location directly, so the location must be non-null.
   */
  public double getLatitude()
  {
    return this.location.getLatitude();
  }

  public void setLatitude(double paramDouble)
  {
    this.location.setLatitude(paramDouble);
  }

  public void setTime(long paramLong)
  {
    this.location.setTime(paramLong);
  }

  public double getLongitude()
  {
    return this.location.getLongitude();
  }

  public void setLongitude(double paramDouble)
  {
    this.location.setLongitude(paramDouble);
  }

  public float getAccuracy()
  {
    return this.location.getAccuracy();
  }

  public float getSpeed()
  {
    return this.location.getSpeed();
  }

  /**
   * The location's millisecond timestamp is rendered as yyyy-MM-dd HH:mm:ss.
   */
  public String getTimeString()
  {
    return formatTime(this.location.getTime());
  }

  public long getTime()
  {
    return this.location.getTime();
  }

  public String getCity()
  {
    return this.location.getCity();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.mapType, paramInt);
    paramParcel.writeParcelable(this.location, paramInt);
  }
}
