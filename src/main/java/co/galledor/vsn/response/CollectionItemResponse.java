/*
 * Parcelable entry in a collections list, holding a site id, collection id, profile image, its id,
 * a name and an allow_action flag. The field constructor builds it in code, and the Parcel
 * constructor rebuilds it from writeToParcel's output. The two parcel methods must agree field for
 * field.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionItemResponse implements Parcelable
{
    private int site_id;
    private String collection_id;
    private String profile_image;
    private String profile_image_id;
    private String name;
    private boolean allow_action;

    public CollectionItemResponse(
            int site_id,
            String collection_id,
            String profile_image,
            String profile_image_id,
            String name,
            boolean allow_action
    )
    {
        this.site_id = site_id;
        this.collection_id = collection_id;
        this.profile_image = profile_image;
        this.profile_image_id = profile_image_id;
        this.name = name;
        this.allow_action = allow_action;
    }

    /**
     * Reads in writeToParcel's order: the int site id, then four strings, then one byte for the
     * flag.
     */
    public CollectionItemResponse(Parcel in)
    {
        site_id = in.readInt();
        collection_id = in.readString();
        profile_image = in.readString();
        profile_image_id = in.readString();
        name = in.readString();
        // Any nonzero byte means true. writeToParcel writes 1 for true and 0 for false, because
        // the flag travels as a byte.
        allow_action = in.readByte() != 0;
    }

    public String getCollectionId()
    {
        return collection_id;
    }

    /**
     * Returns the allow_action flag as given to the constructor or read from the parcel.
     */
    public boolean shouldAllowAction()
    {
        return allow_action;
    }

    public String getName()
    {
        return name;
    }

    public String getProfileImageId()
    {
        return profile_image_id;
    }

    public String getProfileImage()
    {
        return profile_image;
    }

    public int getSiteId()
    {
        return site_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(site_id);
        dest.writeString(collection_id);
        dest.writeString(profile_image);
        dest.writeString(profile_image_id);
        dest.writeString(name);
        dest.writeByte((byte) (allow_action ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return "Collection {" +
                "site_id='" + site_id +
                "', collection_id='" + collection_id +
                "', profile_image='" + profile_image +
                "', profile_image_id='" + profile_image_id +
                "', name='" + name +
                "', allow_action='" + allow_action + "}";
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR.
     */
    public static Creator<CollectionItemResponse> CREATOR = new CollectionItemResponseCreator();
}
