/*
 * Holds the search index metadata of a result as four strings, including _score, which is kept as
 * a String rather than a number. The values go through a Parcel in the order _id, _index, _score,
 * _type, and the CREATOR (SearchMetaApiObjectCreator) rebuilds them through the protected
 * constructor.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

public class MetaApiObject implements Parcelable{


    public String _id;
    public String _index;
    public String _score;
    public String _type;



    @Override
    public String toString()
    {
        return "MetaApiObject {" +
                "_id='" + _id +
                "', _index='" + _index +
                "', _score='" + _score +
                "', _type='" + _type + '\'' +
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
        // Every field is a string, so only the order ties this method to the constructor. Swapping
        // two writes would not fail, but it would silently exchange the two values when they are
        // read back.
        out.writeString(this._id);
        out.writeString(this._index);
        out.writeString(this._score);
        out.writeString(this._type);

    }

    /**
     * SearchMetaApiObjectCreator builds this class.
     */
    public static final Creator<MetaApiObject> CREATOR = new SearchMetaApiObjectCreator();

    protected MetaApiObject(Parcel in)
    {
        // Reads back in the exact write order above.
        this._id = in.readString();
        this._index = in.readString();
        this._score = in.readString();
        this._type = in.readString();

    }
}
