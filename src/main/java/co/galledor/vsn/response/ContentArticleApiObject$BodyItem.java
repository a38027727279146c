package co.galledor.vsn.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One block of article content. T must agree with type: String for TEXT, HEADLINE and AUDIO,
 * ArticleImageApiObject[] for IMAGE, and ArticleVideoApiObject for VIDEO. Otherwise the casts in
 * writeToParcel throw.
 */
public class ContentArticleApiObject$BodyItem<T> implements Parcelable
{
	public static final Parcelable.Creator<ContentArticleApiObject$BodyItem> CREATOR = new ContentArticleApiObjectBodyItemCreator();
	T content;
	ContentArticleApiObject$BodyType type;


	public T getContent()
	{
		return content;
	}


	public void setContent(T content)
	{
		this.content = content;
	}


	public ContentArticleApiObject$BodyType getType()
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
		// The type goes first, as its enum name, so the reader knows which branch to take. type
		// must be non-null.
		dest.writeString(this.type.name());
		if (this.type == ContentArticleApiObject$BodyType.TEXT ||
				this.type == ContentArticleApiObject$BodyType.HEADLINE ||
				this.type == ContentArticleApiObject$BodyType.AUDIO)
		{
			dest.writeString((String) content);
		}
		else if (this.type == ContentArticleApiObject$BodyType.IMAGE)
		{
			dest.writeParcelableArray((ArticleImageApiObject[]) this.content, flags);
		}
		else if (this.type == ContentArticleApiObject$BodyType.VIDEO)
		{
			dest.writeParcelable((ArticleVideoApiObject) this.content, flags);
		}
	}


	@SuppressWarnings("unchecked")
	protected ContentArticleApiObject$BodyItem(Parcel in)
	{
		// valueOf throws if the stored name is not one of the current constants, so renaming a
		// constant breaks reading.
		this.type = ContentArticleApiObject$BodyType.valueOf(in.readString());

		if (this.type == ContentArticleApiObject$BodyType.TEXT ||
				this.type == ContentArticleApiObject$BodyType.HEADLINE ||
				this.type == ContentArticleApiObject$BodyType.AUDIO)
		{
			this.content = (T) in.readString();
		}
		else if (this.type == ContentArticleApiObject$BodyType.IMAGE)
		{
			// readParcelableArray yields a Parcelable[], which cannot be cast to
			// ArticleImageApiObject[]. The elements are therefore copied into a typed array.
			Parcelable[] parcelables = in.readParcelableArray(ArticleImageApiObject[].class.getClassLoader());
			ArticleImageApiObject[] apiOjbects = new ArticleImageApiObject[parcelables.length];
			System.arraycopy(parcelables, 0, apiOjbects, 0, parcelables.length);
			this.content = (T) apiOjbects;
		}
		else if (this.type == ContentArticleApiObject$BodyType.VIDEO)
		{
			this.content = in.readParcelable(ArticleVideoApiObject.class.getClassLoader());
		}
	}
}
