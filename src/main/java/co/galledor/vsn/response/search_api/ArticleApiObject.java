/*
 * Holds the id and type of an article from the article search reply, and carries them through a
 * Parcel as two strings.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper for the article object in the article search api response
 */
public class ArticleApiObject implements Parcelable{
    public String id;
    public String type;

    @Override
    public String toString() {
        return "ArticleApiObject{" +
                "id='" + id +
                "type='" + type +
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
        out.writeString(this.type);
    }

    public static final Parcelable.Creator<ArticleApiObject> CREATOR = new ArticleApiObjectCreator();

    /**
     * Reads id and then type, the order writeToParcel uses. A new field has to be added at the
     * same place in both methods.
     */
    protected ArticleApiObject(Parcel in)
    {
        this.id = in.readString();
        this.type = in.readString();
    }
}
