package co.galledor.vsn.response;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * Each constant records the content class for its feed type. The JSON value is the lowercase name.
 */
public enum FeedApiResponse$FeedType {
    @SerializedName("image") IMAGE(ContentImageApiObject.class),
    @SerializedName("collection") COLLECTION(ContentCollectionApiObject.class),
    @SerializedName("article") ARTICLE(ContentArticleApiObject.class);

    Type feedType;

    FeedApiResponse$FeedType(Type feedType) {
        this.feedType = feedType;
    }

    public final Type getFeedType() {
        return this.feedType;
    }
}
