/*
 * Represents one hit from the article search response and flattens it into a Parcel, including the
 * nested metadata, article, status, body, cover image meta and grid objects. writeToParcel emits
 * fields in declaration order, mixing strings, longs and nested parcelables. The protected
 * constructor, reached through CREATOR, reads that same sequence and resolves each nested type
 * through its own class loader.
 */
package co.galledor.vsn.response.search_api;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.CoverImageMeta;

/**
 * Wrapper for each of the objects in the article search api response
 */
public class SearchArticlesApiObject implements Parcelable{


    public MetaApiObject _meta;
    public ArticleApiObject article;
    public ArticleStatusApiObject article_status;
    public String author;
    public BodyApiObject body;
    public String cover_image;
    public CoverImageMeta cover_image_meta;
    /**
     * created_date and published_date are longs, and they are parcelled with writeLong and
     * readLong.
     */
    public long created_date;
    public GridApiObject grid;
    public String permalink;
    public long published_date;
    public String site_id;
    public String subtitle;
    public String title;



    @Override
    public String toString() {
        return "SearchArticlesApiObject{" +
                "meta='" + _meta +
                "', article=" + article +
                ", article_status='" + article_status +
                "', author=" + author +
                ", body=" + body  +
                ", cover_image=" + cover_image  +
                ", cover_image_meta='" + cover_image_meta +
                "', created_date=" + created_date+
                ", grid='" + grid +
                "', permalink=" + permalink +
                ", published_date='" + published_date +
                "', site_id='" + site_id   +
                "', subtitle='" + subtitle +
                "', title='" + title +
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
        // _meta and cover_image_meta are written with flags 0, while the other nested objects pass
        // on the caller's flags. writeParcelable records the class name before the contents, and a
        // null field is written as a null marker that reads back as null.
        out.writeParcelable(this._meta, 0);
        out.writeParcelable(this.article, flags);
        out.writeParcelable(this.article_status, flags);
        out.writeString(this.author);
        out.writeParcelable(this.body, flags);
        out.writeString(this.cover_image);
        out.writeParcelable(this.cover_image_meta, 0);
        // Longs and strings sit between the nested objects. Each must keep its exact slot, since
        // the reader consumes bytes positionally.
        out.writeLong(this.created_date);
        out.writeParcelable(this.grid, flags);
        out.writeString(this.permalink);
        out.writeLong(this.published_date);
        out.writeString(this.site_id);
        out.writeString(this.subtitle);
        out.writeString(this.title);

    }

    /**
     * Android finds this static CREATOR by name when it unparcels the class, for example from
     * readParcelable in an enclosing object.
     */
    public static final Parcelable.Creator<SearchArticlesApiObject> CREATOR = new SearchArticlesApiObjectCreator();

    protected SearchArticlesApiObject(Parcel in)
    {
        // Each readParcelable receives the class loader of the expected type, which it uses to
        // load the recorded class name and find its CREATOR. The reads follow writeToParcel
        // exactly: meta, article, status, author, body, cover image, cover meta, created date,
        // grid, permalink, published date, site id, subtitle, title.
        this._meta = in.readParcelable(MetaApiObject.class.getClassLoader());
        this.article = in.readParcelable(ArticleApiObject.class.getClassLoader());
        this.article_status = in.readParcelable(ArticleStatusApiObject.class.getClassLoader());
        this.author = in.readString();
        this.body = in.readParcelable(BodyApiObject.class.getClassLoader());
        this.cover_image = in.readString();
        this.cover_image_meta = in.readParcelable(CoverImageMeta.class.getClassLoader());
        this.created_date = in.readLong();
        this.grid = in.readParcelable(GridApiObject.class.getClassLoader());
        this.permalink = in.readString();
        this.published_date = in.readLong();
        this.site_id = in.readString();
        this.subtitle = in.readString();
        this.title = in.readString();

    }


}
