/*
 * Parcelable holder for an article's video: provider, resource id and web URL, kept as three
 * strings. writeToParcel and the Parcel constructor must use the same order so that a parceled
 * copy comes back intact.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleVideoApiObject implements Parcelable
{
    String resourceProvider;
    String resourceId;
    String webUrl;


    public static final Creator<ArticleVideoApiObject> CREATOR = new ArticleVideoApiObjectCreator();

    @Override
    public String toString()
    {
        return "ArticleVideoApiObject{" +
                "resourceProvider='" + resourceProvider + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", webUrl='" + webUrl + '\'' +
                '}';
    }

    public String getResourceProvider()
    {
        return resourceProvider;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public String getWebUrl()
    {
        return webUrl;
    }

    /**
     * Reads the strings in the order writeToParcel writes them: provider, id, then URL. Reordering
     * either side swaps the fields.
     */
    protected ArticleVideoApiObject(Parcel in)
    {
        resourceProvider = in.readString();
        resourceId = in.readString();
        webUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(resourceProvider);
        dest.writeString(resourceId);
        dest.writeString(webUrl);
    }
}
