/*
 * Carries the pixel size of a hit and lets it travel in a Parcel, writing width and then height
 * and reading them back in that same order.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Width and height of a search image hit.
 */
public class DimensionsApiObject implements Parcelable {

    public int width;
    public int height;

    @Override
    public String toString() {
        return "DimensionsApiObject {" +
                "width='" + width +
                "', height='" + height + '\'' +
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
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

    public static final Parcelable.Creator<DimensionsApiObject> CREATOR = new DimensionsApiObjectCreator();

    /**
     * Reads the two ints in the order writeToParcel writes them. A new field has to go in at the
     * same position in both methods.
     */
    protected DimensionsApiObject(Parcel in)
    {
        this.width = in.readInt();
        this.height = in.readInt();
    }
}
