/*
 * Models a paged feed response and the item and metadata types nested in it. Each feed item pairs
 * a FeedType with a generic content value, and each FeedType constant carries the class that
 * content is expected to have, so code reading an item can pick the content type from its type.
 * The image metadata, preset, edit stack and collection types are Parcelable. Each one writes its
 * fields in a fixed order that its Parcel constructor reads back in the same order. The response
 * fields carry no annotations, so under Gson's default field naming their snake_case names are the
 * keys it matches.
 */
package co.galledor.vsn.response;

import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.lang.reflect.Type;

public class FeedApiResponse extends ApiResponse {

    /**
     * Subtype string for pinned items, meant to be tested against FeedApiObject.getSubtype.
     * Nothing else in this class refers to it.
     */
    public static final String PINNED_SUBTYPE_CONSTANT = "pinned";

    /**
     * FeedApiObject is used here without a type argument, so getContent on these elements returns
     * Object until cast. The field has no initializer, so getFeedItems returns null when it was
     * never set.
     */
    List<FeedApiObject> feed;
    /**
     * Null when the response did not set it.
     */
    String next_cursor;
	/**
	 * A primitive boolean, so it reads false when the value was absent.
	 */
	boolean has_next;

    public boolean hasNext() {
        return has_next;
    }

    public String getNextCursor() {
        return next_cursor;
    }

    public List<FeedApiObject> getFeedItems() {
        return feed;
    }

    @Override
    public String toString() {
        return "FeedResponse {feed='" + feed + "', "
                + "next_cursor='" + next_cursor + "', "
                + "has_next='" + has_next + "'}";
    }

    /**
     * Two strings, parcelled as collectionId then createdDate. The only constructor reads from a
     * Parcel, so instances come from CREATOR or from code that can reach the protected
     * constructor.
     */
    static class CollectionApiObject implements Parcelable {

        String collectionId;
        String createdDate;

        @Override
        public String toString() {
            return "Collection {"
                    + "id='" + collectionId + "', "
                    + "created_date='" + createdDate + "'}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to
         * allocate typed arrays. The first hands the Parcel to the protected constructor and the
         * second only allocates.
         */
        public static final Parcelable.Creator<CollectionApiObject> CREATOR = new Parcelable.Creator<CollectionApiObject>() {

            @Override
            public CollectionApiObject createFromParcel(Parcel source) {
                return new CollectionApiObject(source);
            }

            @Override
            public CollectionApiObject[] newArray(int size) {
                return new CollectionApiObject[size];
            }
        };

        /**
         * Writes in the order the Parcel constructor reads. Swapping either side would load the
         * date into collectionId and the id into createdDate.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.collectionId);
            dest.writeString(this.createdDate);
        }

        protected CollectionApiObject(Parcel in) {
            this.collectionId = in.readString();
            this.createdDate = in.readString();
        }
    }

    /**
     * Parcels a single string key. As with CollectionApiObject, its only constructor reads from a
     * Parcel.
     */
    static class EditStackApiObject implements Parcelable {

        String key;

        @Override
        public String toString() {
            return "EditStack {"
                    + "key='" + key + "'}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<EditStackApiObject> CREATOR = new Parcelable.Creator<EditStackApiObject>() {

            @Override
            public EditStackApiObject createFromParcel(Parcel source) {
                return new EditStackApiObject(source);
            }

            @Override
            public EditStackApiObject[] newArray(int size) {
                return new EditStackApiObject[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
        }

        protected EditStackApiObject(Parcel in) {
            this.key = in.readString();
        }
    }

    /**
     * One feed entry, where T is the content's type and the type field's FeedType names the
     * expected class through getFeedType. sort is a primitive long and reads 0 when unset, while
     * the object fields read null.
     */
    public static class FeedApiObject<T> {
        FeedType type;
        String id_str;
        String subtype;
        OptionsApiObject options;
        T content;
        long sort;

        @Override
        public String toString() {
            return "Feed {"
                    + "type='" + type + "'"
                    + "id_str='" + id_str + "'"
                    + "subtype='" + subtype + "'"
                    + "options='" + options + "', "
                    + "content='" + content + "', "
                    + "sort='" + sort + "}";
        }

        /**
         * Returns null when no type was set, and switching on a null enum throws
         * NullPointerException, so callers check for null first.
         */
        public FeedType getFeedType() {
            return type;
        }

        public String getIdStr() {
            return id_str;
        }

        public String getSubtype() {
            return subtype;
        }

        public OptionsApiObject getOptions() {
            return options;
        }

        /**
         * Sets the content of the feed item.
         *
         * @param content the new content
         */
        public void setContent(T content) {
            this.content = content;
        }

        public T getContent() {
            return content;
        }
    }

    /**
     * Each constant's SerializedName gives the JSON string Gson maps onto it; for example
     * "collection" becomes COLLECTION. The constructor argument stores that constant's content
     * class.
     */
    public enum FeedType {
        @SerializedName("image") IMAGE(ContentImageApiObject.class),
        @SerializedName("collection") COLLECTION(ContentCollectionApiObject.class),
        @SerializedName("article") ARTICLE(ContentArticleApiObject.class);

        /**
         * Held as java.lang.reflect.Type rather than Class, which suits APIs that take a Type,
         * such as Gson's fromJson overloads. It is package-private and not final, so code in this
         * package can reassign it.
         */
        Type feedType;

        FeedType(Type feedType) {
            this.feedType = feedType;
        }

        public final Type getFeedType() {
            return this.feedType;
        }
    }

    /**
     * Camera and rights metadata held as eight strings, plus nested edit stack and collection
     * objects. These are parcelled in that order: the strings first, then the two nested
     * Parcelables.
     */
    public static class ImageMetaApiObject implements Parcelable {

        String aperture;
        String shutter_speed;
        String iso;
        String flash_mode;
        String white_balance;
        String make;
        String model;
        String copyright;
        EditStackApiObject edit_stack;
        CollectionApiObject collection;

        /**
         * Each argument goes to the field of the same meaning. The flash argument is stored in
         * flash_mode.
         */
        public ImageMetaApiObject(String aperture, String shutterSpeed, String iso, String flash,
                                  String whiteBalance, String make, String model, String copyright,
                                  EditStackApiObject editStackApiObject,
                                  CollectionApiObject collectionApiObject) {
            this.aperture = aperture;
            this.shutter_speed = shutterSpeed;
            this.iso = iso;
            this.flash_mode = flash;
            this.white_balance = whiteBalance;
            this.make = make;
            this.model = model;
            this.copyright = copyright;
            this.edit_stack = editStackApiObject;
            this.collection = collectionApiObject;
        }


        public String getAperture() {
            return this.aperture;
        }

        public String getIso() {
            return this.iso;
        }

        public String getFlash() {
            return this.flash_mode;
        }

        public String getShutterSpeed() {
            return this.shutter_speed;
        }

        public String getMake() {
            return this.make;
        }

        public String getWhiteBalance() {
            return this.white_balance;
        }

        public String getModel() {
            return this.model;
        }

        public String getCopyright() {
            return this.copyright;
        }

        public EditStackApiObject getEditStack() {
            return this.edit_stack;
        }

        public CollectionApiObject getCollection() {
            return this.collection;
        }

        @Override
        public String toString() {
            return "ImageMeta {"
                    + "aperture='" + aperture + ""
                    + ", shutter_speed='" + shutter_speed + ""
                    + ", iso='" + iso + ""
                    + ", flash_mode='" + flash_mode + ""
                    + ", white_balance='" + white_balance + ""
                    + ", make='" + make + ""
                    + ", model='" + model + "', "
                    + "copyright='" + copyright + "', "
                    + "edit_stack='" + edit_stack + "', "
                    + "collection='" + collection + "'}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ImageMetaApiObject> CREATOR = new Parcelable.Creator<ImageMetaApiObject>() {

            @Override
            public ImageMetaApiObject createFromParcel(Parcel source) {
                return new ImageMetaApiObject(source);
            }

            @Override
            public ImageMetaApiObject[] newArray(int size) {
                return new ImageMetaApiObject[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.aperture);
            dest.writeString(this.shutter_speed);
            dest.writeString(this.iso);
            dest.writeString(this.flash_mode);
            dest.writeString(this.white_balance);
            dest.writeString(this.make);
            dest.writeString(this.model);
            dest.writeString(this.copyright);
            dest.writeParcelable(this.edit_stack, flags);
            dest.writeParcelable(this.collection, flags);
        }

        /**
         * readParcelable uses the given class loader to find each nested class's CREATOR. It
         * returns null where writeToParcel wrote a null marker.
         */
        protected ImageMetaApiObject(Parcel in) {
            this.aperture = in.readString();
            this.shutter_speed = in.readString();
            this.iso = in.readString();
            this.flash_mode = in.readString();
            this.white_balance = in.readString();
            this.make = in.readString();
            this.model = in.readString();
            this.copyright = in.readString();
            this.edit_stack = in.readParcelable(EditStackApiObject.class.getClassLoader());
            this.collection = in.readParcelable(CollectionApiObject.class.getClassLoader());
        }


    }

    /**
     * A preset's color, key and short name. color and short_name are public and can be read or
     * changed without the getters, while key is package-private.
     */
    public static class PresetApiObject implements Parcelable {

        public String color;
        String key;
        public String short_name;

        public PresetApiObject(String color, String key, String shortName) {
            this.color = color;
            this.key = key;
            this.short_name = shortName;
        }


        public String getColor() {
            return this.color;
        }

        public String getKey() {
            return this.key;
        }

        public String getShortName() {
            return this.short_name;
        }

        @Override
        public String toString() {
            return "Preset {"
                    + "color='" + color + "', "
                    + "key='" + key + "', "
                    + "short_name='" + short_name + "'}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<PresetApiObject> CREATOR = new Parcelable.Creator<PresetApiObject>() {

            @Override
            public PresetApiObject createFromParcel(Parcel source) {
                return new PresetApiObject(source);
            }

            @Override
            public PresetApiObject[] newArray(int size) {
                return new PresetApiObject[size];
            }
        };

        /**
         * Three strings in the order color, key, short_name, which the Parcel constructor reads
         * back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeString(this.key);
            dest.writeString(this.short_name);
        }

        protected PresetApiObject(Parcel in) {
            this.color = in.readString();
            this.key = in.readString();
            this.short_name = in.readString();
        }
    }
}
