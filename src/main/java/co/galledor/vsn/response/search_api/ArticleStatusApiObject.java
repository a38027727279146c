/*
 * Holds the status of an article search result as an int code and a long timestamp, and copies
 * both through a Parcel. writeToParcel and the protected Parcel constructor share a fixed field
 * order, and the CREATOR hands each Parcel to that constructor.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper for a the status object in the article api response
 */


public class ArticleStatusApiObject implements Parcelable{
    public int code;
    public long timestamp;

    @Override
    public String toString() {
        return "ArticleStatusApiObject{" +
                "code='" + code +
                "timestamp='" + timestamp+

                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {

        // The int goes first and the long second; the constructor reads in that same order, so
        // reordering one side alone shifts every later value.
        out.writeInt(this.code);
        out.writeLong(this.timestamp);

    }

    /**
     * Parcelable lookup uses this static field, which sends each Parcel to the protected
     * constructor below.
     */
    public static final Parcelable.Creator<ArticleStatusApiObject> CREATOR = new ArticleStatusApiObjectCreator();

    protected ArticleStatusApiObject(Parcel in)
    {
        this.code = in.readInt();
        this.timestamp = in.readLong();

    }

}
