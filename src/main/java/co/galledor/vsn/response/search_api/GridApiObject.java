/*
 * Describes the grid, or site, that a search result belongs to: domain, name, numeric site id and
 * subdomain. The fields pass through a Parcel in one fixed order, which writeToParcel and the
 * protected constructor must keep in step.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base wrapper for grid.
 */

public class GridApiObject implements Parcelable{


    public String domain;
    public String name;
    public int siteId;
    public String subdomain;



    @Override
    public String toString() {
        return "GridApiObject {" +
                "domain='" + domain +
                "', name='" + name +
                "', siteId='" + siteId +
                "', subdomain='" + subdomain + '\'' +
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
        // The order is string, string, int, string. Parcel stores values without field names, so
        // the constructor has to read the same types in the same sequence.
        out.writeString(this.domain);
        out.writeString(this.name);
        out.writeInt(this.siteId);
        out.writeString(this.subdomain);

    }

    public static final Parcelable.Creator<GridApiObject> CREATOR = new GridApiObjectCreator();

    /**
     * Reached through CREATOR; the reads mirror writeToParcel one for one, and a null string
     * written above reads back as null.
     */
    protected GridApiObject(Parcel in)
    {
        this.domain = in.readString();
        this.name = in.readString();
        this.siteId = in.readInt();
        this.subdomain = in.readString();

    }
}
