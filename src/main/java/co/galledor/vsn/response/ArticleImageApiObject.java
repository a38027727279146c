/*
 * Holds one article image read from the API and lets it travel in a Parcel, for example through an
 * Intent or saved state. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an article body item, as asked for with load_media=responsive_url,width,height,
 * with its caption (null when none). The Parcel constructor and writeToParcel keep the same order.
 */
public class ArticleImageApiObject implements Parcelable
{
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel.
     */
    public static final Creator<ArticleImageApiObject> CREATOR = new ArticleImageApiObjectCreator();

    String responsive_url;
    int width;
    int height;
    String caption;

    public String getResponsiveUrl()
    {
        return responsive_url;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public String getCaption()
    {
        return caption;
    }

    @Override
    public String toString()
    {
        return "ArticleImageApiObject{" +
                "responsive_url='" + responsive_url + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", caption='" + caption + '\'' +
                '}';
    }

    /**
     * Reads two strings and two ints in write order. Swapping any pair would shift every value
     * after it, so change this constructor and writeToParcel together.
     */
    protected ArticleImageApiObject(Parcel in)
    {
        responsive_url = in.readString();
        width = in.readInt();
        height = in.readInt();
        caption = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(responsive_url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(caption);
    }
}
