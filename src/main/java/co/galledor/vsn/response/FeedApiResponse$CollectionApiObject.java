package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

class FeedApiResponse$CollectionApiObject implements Parcelable {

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

    public static final Parcelable.Creator<FeedApiResponse$CollectionApiObject> CREATOR = new Parcelable.Creator<FeedApiResponse$CollectionApiObject>() {

        @Override
        public FeedApiResponse$CollectionApiObject createFromParcel(Parcel source) {
            return new FeedApiResponse$CollectionApiObject(source);
        }

        @Override
        public FeedApiResponse$CollectionApiObject[] newArray(int size) {
            return new FeedApiResponse$CollectionApiObject[size];
        }
    };

    /**
     * Writes collectionId then createdDate; the Parcel constructor reads them back in the same
     * order, so change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.collectionId);
        dest.writeString(this.createdDate);
    }

    /**
     * This is the sole constructor. A null string written above reads back as null.
     */
    protected FeedApiResponse$CollectionApiObject(Parcel in) {
        this.collectionId = in.readString();
        this.createdDate = in.readString();
    }
}
