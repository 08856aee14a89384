/*
 * Names the map provider of a location, and is parceled as its integer code.
 */
package com.solrodor.mapsdk.location;

import android.os.Parcel;
import android.os.Parcelable;

public enum SFMapType
  implements Parcelable
{
  BAIDU(0), AMAP(1);

  public static final Parcelable.Creator<SFMapType> CREATOR = new Parcelable.Creator()
  {
    public SFMapType createType(Parcel paramParcel)
    {
      // Reading indexes values() by the code, which works because each code equals its ordinal,
      // BAIDU 0 and AMAP 1; a new constant must keep that match.
      return SFMapType.values()[paramParcel.readInt()];
    }

    public SFMapType[] createArray(int paramInt)
    {
      return new SFMapType[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
      return createType(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
      return createArray(paramInt);
    }
  };
  private int code;

  private SFMapType(int paramInt)
  {
    this.code = paramInt;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Writes only the code, which createType maps back through values().
    paramParcel.writeInt(this.code);
  }
}
