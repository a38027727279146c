/*
 * Holds three string arrays from an article body: caption, headline and text. It copies them
 * through a Parcel in a fixed order that writeToParcel and the Parcel constructor share.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper for the body object in the article api response
 */

public class BodyApiObject implements Parcelable{
    public String[] caption;
    public String[] headline;
    public String[] text;


    @Override
    public String toString() {
        return "BodyApiObject{" +
                "caption='" + caption +
                "headline='" + headline +
                "text='" + text +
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
        // writeStringArray stores a length before the elements, and a null array is stored as
        // length -1. createStringArray then returns null for it, so null fields survive the round
        // trip.
        out.writeStringArray(this.caption);
        out.writeStringArray(this.headline);
        out.writeStringArray(this.text);

    }


    public static final Parcelable.Creator<BodyApiObject> CREATOR = new BodyApiObjectCreator();

    protected BodyApiObject(Parcel in)
    {
        // These reads must match the write order above: caption, headline, text.
        this.caption = in.createStringArray();
        this.headline = in.createStringArray();
        this.text = in.createStringArray();


    }

}
