/*
 * Represents one hit from image search, holding metadata, description, dimensions, grid, image id,
 * responsive URL, location and user, and flattens it into a Parcel. writeToParcel and the
 * protected constructor share one fixed sequence, and each nested object is resolved through its
 * own class loader when it is read back.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.DimensionsApiObject;
import co.galledor.vsn.response.LocationApiObject;
import co.galledor.vsn.response.UserApiObject;

public class SearchImagesApiObject implements Parcelable {


    /**
     * The nested types come from this package and the parent response package; each must itself be
     * Parcelable for writeParcelable to accept it.
     */
    public MetaApiObject _meta;
    public String description;
    public DimensionsApiObject dimensions;
    public GridApiObject grid;
    public String imageId;
    public String responsive_url;
    public LocationApiObject location;
    public UserApiObject user;



    @Override
    public String toString() {
        return "SearchImagesApiObject {" +
                "_meta='" + _meta +
                "', description='" + description +
                "', dimensions='" + dimensions +
                "', grid='" + grid +
                ", imageId='" + imageId +
                ", responsive_url='" + responsive_url +
                ", locationApiObject='" + location +
                ", user='" + user + '\'' +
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
        // The caller's flags go to every nested write. Strings and parcelables are mixed, and the
        // constructor must follow this exact sequence.
        out.writeParcelable(this._meta, i);
        out.writeString(this.description);
        out.writeParcelable(this.dimensions, i);
        out.writeParcelable(this.grid, i);
        out.writeString(this.imageId);
        out.writeString(this.responsive_url);
        // location and user come last, and the constructor reads them last, in the same order.
        out.writeParcelable(this.location, i);
        out.writeParcelable(this.user, i);

    }

    /**
     * This static field is how Android locates the Parcel constructor when it unparcels this
     * class.
     */
    public static final Parcelable.Creator<SearchImagesApiObject> CREATOR = new SearchImagesApiObjectCreator();

    protected SearchImagesApiObject(Parcel in)
    {
        // Each readParcelable gets the expected type's class loader so that the recorded class
        // name can be resolved to its CREATOR. A null written above reads back as null.
        this._meta = in.readParcelable(MetaApiObject.class.getClassLoader());
        this.description = in.readString();
        this.dimensions = in.readParcelable(DimensionsApiObject.class.getClassLoader());
        this.grid = in.readParcelable(GridApiObject.class.getClassLoader());
        // imageId and responsive_url are two consecutive strings, and they must stay in the same
        // order as the writes.
        this.imageId = in.readString();
        this.responsive_url = in.readString();
        this.location = in.readParcelable(LocationApiObject.class.getClassLoader());
        this.user = in.readParcelable(UserApiObject.class.getClassLoader());

    }
}
