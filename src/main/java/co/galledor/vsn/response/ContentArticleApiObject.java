/*
 * Models one content article: its identifiers, dates, cover image metadata and an ordered list of
 * typed body blocks, plus a share link built from its fields. The article and its nested BodyItem
 * both implement Parcelable. The article writes its body with writeTypedList, so each block
 * serializes itself through BodyItem.writeToParcel. BodyType ties each block kind to the Java type
 * of its content and, through Gson's SerializedName, to a lowercase JSON name. Each writeToParcel
 * must emit fields in exactly the order its Parcel constructor reads them, or values land in the
 * wrong fields.
 */
package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import java.lang.reflect.Type;

public class ContentArticleApiObject implements Parcelable {

  public static final Creator<ContentArticleApiObject> CREATOR = new ContentArticleApiObjectCreator();

  // attributes
  String _id;
  /**
   * Ordered body blocks; the Java type of each BodyItem's content depends on that item's BodyType.
   */
  List<BodyItem> body;
  String cover_image;
  CoverImageMeta cover_image_meta;
  long created_date;
  long last_updated;
  String permalink;
  long published_date;
  String published_date_tz;
  long site_id;
  String subtitle;
  String title;
  String grid_name;
  String domain;

  // constructor
  public ContentArticleApiObject(String _id, String cover_image, CoverImageMeta cover_image_meta, long created_date,
      String domain, String grid_name, long last_updated, String permalink, long published_date,
      String published_date_tz, long site_id, String subtitle, String title) {
    // body is not a constructor parameter, so an article built here keeps a null body until
    // something else assigns it.
    this._id = _id;
    this.cover_image = cover_image;
    this.cover_image_meta = cover_image_meta;
    this.created_date = created_date;
    this.domain = domain;
    this.grid_name = grid_name;
    this.last_updated = last_updated;
    this.permalink = permalink;
    this.published_date = published_date;
    this.published_date_tz = published_date_tz;
    this.site_id = site_id;
    this.subtitle = subtitle;
    this.title = title;
  }

  // gets
  public String getId() {
    return _id;
  }

  public List<BodyItem> getBody() {
    return body;
  }

  public String getCoverImage() {
    return cover_image;
  }

  public CoverImageMeta getCoverImageMeta() {
    return cover_image_meta;
  }

  public long getCreatedDate() {
    return created_date;
  }

  public long getLastUpdated() {
    return last_updated;
  }

  public long getPublishedDate() {
    return published_date;
  }

  public String getPublishedDateTz() {
    return published_date_tz;
  }

  public String getDomain() {
    return domain;
  }

  /**
   * Null-safe: yields null when cover_image_meta is absent, whereas getWidth and getHeight below
   * expect it to be present.
   */
  public String getResponsiveUrl() {
    return cover_image_meta == null ? null : cover_image_meta.getResponsiveUrl();
  }

  /**
   * Requires cover_image_meta to be non-null; with no cover metadata this call throws
   * NullPointerException.
   */
  public int getWidth() {
    return cover_image_meta.getWidth();
  }

  public int getHeight() {
    return cover_image_meta.getHeight();
  }

  public String getGridName() {
    return grid_name;
  }

  public long getSiteId() {
    return site_id;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getPermalink() {
    return permalink;
  }

  public String getShareLink() {
    return "http://media.example/" + domain + "/journal/" + permalink;
  }

  // methods
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This sequence is the parcel format; the Parcel constructor reads the same sequence, so a new
    // field must go at the same position in both.
    dest.writeString(this._id);
    // Each BodyItem writes its own type tag and content; a null body is written as a null list
    // marker.
    dest.writeTypedList(this.body);
    dest.writeString(this.cover_image);
    dest.writeParcelable(this.cover_image_meta, flags);
    dest.writeLong(this.created_date);
    dest.writeLong(this.last_updated);
    dest.writeString(this.permalink);
    dest.writeLong(this.published_date);
    dest.writeString(this.published_date_tz);
    dest.writeLong(this.site_id);
    dest.writeString(this.subtitle);
    dest.writeString(this.title);
    dest.writeString(this.grid_name);
    dest.writeString(this.domain);
  }

  @Override
  public String toString() {
    return "ContentArticleApiObject{" +
        "_id='" + _id + '\'' +
        ", body=" + body +
        ", cover_image='" + cover_image + '\'' +
        ", cover_image_meta=" + cover_image_meta +
        ", created_date=" + created_date +
        ", last_updated=" + last_updated +
        ", permalink='" + permalink + '\'' +
        ", published_date=" + published_date +
        ", published_date_tz='" + published_date_tz + '\'' +
        ", site_id=" + site_id +
        ", subtitle='" + subtitle + '\'' +
        ", title='" + title + '\'' +
        ", grid_name='" + grid_name + '\'' +
        ", domain='" + domain + '\'' +
        '}';
  }

  /**
   * Rebuilds an article from a parcel produced by writeToParcel, reading fields in the same order.
   */
  ContentArticleApiObject(Parcel in) {
    this._id = in.readString();
    // readTypedList fills a list it is given, so one is created first; the body therefore comes
    // back as a list even if it was null when written.
    this.body = new ArrayList<>();
    in.readTypedList(this.body, BodyItem.CREATOR);
    this.cover_image = in.readString();
    // The CoverImageMeta class loader lets the parcel create the nested object; a meta written as
    // null reads back as null.
    this.cover_image_meta = in.readParcelable(CoverImageMeta.class.getClassLoader());
    this.created_date = in.readLong();
    this.last_updated = in.readLong();
    this.permalink = in.readString();
    this.published_date = in.readLong();
    this.published_date_tz = in.readString();
    this.site_id = in.readLong();
    this.subtitle = in.readString();
    this.title = in.readString();
    this.grid_name = in.readString();
    this.domain = in.readString();
  }

    /**
     * One body block: content is a String for TEXT, HEADLINE and AUDIO, an ArticleImageApiObject
     * array for IMAGE, or an ArticleVideoApiObject for VIDEO, matching BodyType's declared types.
     * T is unchecked, so callers must read content with the type implied by getType.
     */
    public static class BodyItem<T> implements Parcelable
    {
    	public static final Parcelable.Creator<BodyItem> CREATOR = new ContentArticleBodyItemCreator();
    	T content;
    	BodyType type;


    	public T getContent()
    	{
    		return content;
    	}


    	public void setContent(T content)
    	{
    		this.content = content;
    	}


    	public BodyType getType()
    	{
    		return type;
    	}


    	@Override
    	public String toString()
    	{
    		return "BodyItem{" +
    				"content=" + content +
    				", type=" + type +
    				'}';
    	}


    	@Override
    	public int describeContents()
    	{
    		return 0;
    	}


    	@Override
    	public void writeToParcel(Parcel dest, int flags)
    	{
    		// The enum name goes first so the reader knows how to decode what follows; type must
    		// be set, since name() is called on it.
    		dest.writeString(this.type.name());
    		if (this.type == BodyType.TEXT ||
    				this.type == BodyType.HEADLINE ||
    				this.type == BodyType.AUDIO)
    		{
    			// Content must really be a String for these kinds, or the cast throws
    			// ClassCastException.
    			dest.writeString((String) content);
    		}
    		else if (this.type == BodyType.IMAGE)
    		{
    			dest.writeParcelableArray((ArticleImageApiObject[]) this.content, flags);
    		}
    		else if (this.type == BodyType.VIDEO)
    		{
    			dest.writeParcelable((ArticleVideoApiObject) this.content, flags);
    		}
    	}


    	@SuppressWarnings("unchecked")
    	protected BodyItem(Parcel in)
    	{
    		// valueOf needs the exact constant name written by writeToParcel; an unknown name
    		// throws IllegalArgumentException.
    		this.type = BodyType.valueOf(in.readString());

    		if (this.type == BodyType.TEXT ||
    				this.type == BodyType.HEADLINE ||
    				this.type == BodyType.AUDIO)
    		{
    			this.content = (T) in.readString();
    		}
    		else if (this.type == BodyType.IMAGE)
    		{
    			// readParcelableArray returns an array whose runtime type is Parcelable[], which
    			// cannot be cast to ArticleImageApiObject[]. The elements are therefore copied
    			// into a correctly typed array before being stored.
    			Parcelable[] parcelables = in.readParcelableArray(ArticleImageApiObject[].class.getClassLoader());
    			ArticleImageApiObject[] apiOjbects = new ArticleImageApiObject[parcelables.length];
    			System.arraycopy(parcelables, 0, apiOjbects, 0, parcelables.length);
    			this.content = (T) apiOjbects;
    		}
    		else if (this.type == BodyType.VIDEO)
    		{
    			this.content = in.readParcelable(ArticleVideoApiObject.class.getClassLoader());
    		}
    	}
    }

    /**
     * Kinds of article body block; SerializedName maps each lowercase JSON value to a constant,
     * and the constructor argument records the Java type that kind's content takes.
     */
    public enum BodyType
    {
    	@SerializedName("image") IMAGE(ArticleImageApiObject[].class),
    	@SerializedName("text") TEXT(String.class),
    	@SerializedName("headline") HEADLINE(String.class),
    	@SerializedName("video") VIDEO(ArticleVideoApiObject.class),
    	@SerializedName("audio") AUDIO(String.class);

    	private Type type;


    	public final Type getType()
    	{
    		return type;
    	}

        BodyType(Type type) {
            this.type = type;
        }
    }
}
