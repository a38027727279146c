/*
 * Carries a place name and a latitude/longitude pair for a search image hit, and copies them
 * through a Parcel as the name followed by the two doubles.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a search image hit was taken: a place name and its coordinates.
 */
public class LocationApiObject implements Parcelable {

    public String name;
    public double lat;
    public double lon;

    @Override
    public String toString() {
        return "LocationApiObject {" +
                "name='" + name +
                "', lat='" + lat +
                "', lon='" + lon + '\'' +
                 '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i)
    {
        out.writeString(this.name);
        out.writeDouble(this.lat);
        out.writeDouble(this.lon);
    }

    public static final Parcelable.Creator<LocationApiObject> CREATOR = new LocationApiObjectCreator();

    /**
     * Mirrors writeToParcel: one string and then two doubles, in that order. A null name comes
     * back as null.
     */
    protected LocationApiObject(Parcel in)
    {
        this.name = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }
}
