/*
 * Holds the id and name of the owner of a search image hit, and parcels them as two strings.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user who owns a search image hit.
 */
public class UserApiObject implements Parcelable {

    public String id;
    public String name;

    @Override
    public String toString() {
        return "UserApiObject {" +
                "id='" + id +
                "', name='" + name + '\'' +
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
        out.writeString(this.id);
        out.writeString(this.name);
    }

    /**
     * Parcel reads find the Creator through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<UserApiObject> CREATOR = new UserApiObjectCreator();

    /**
     * Reads id before name, the order writeToParcel writes them. Either value may be null.
     */
    protected UserApiObject(Parcel in)
    {
        this.id = in.readString();
        this.name = in.readString();
    }
}
