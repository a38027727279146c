package co.galledor.vsn.response;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public enum ContentArticleApiObject$BodyType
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

    ContentArticleApiObject$BodyType(Type type) {
        this.type = type;
    }
}
