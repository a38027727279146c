/*
 * Deserializes a feed object in two passes: the whole object, then its "content" element into the
 * type from getFeedType().getFeedType().
 */
package co.galledor.vsn;

import co.galledor.vsn.response.FeedApiResponse;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 *  Deserializes a feed object and its content field according to the feed type.
 */
public class FeedDeserializer implements JsonDeserializer<FeedApiResponse.FeedApiObject>
{
    @Override
    public FeedApiResponse.FeedApiObject deserialize(JsonElement json,
                                                     Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject = json.getAsJsonObject();

        // A fresh default Gson avoids re-entering this deserializer; an absent "content" yields
        // null content, and a null feed type throws.
        FeedApiResponse.FeedApiObject feed = new Gson().fromJson(json,typeOfT);
        JsonElement contentElement = jsonObject.get("content");
        feed.setContent(new Gson().fromJson(contentElement, feed.getFeedType().getFeedType()));
        return feed;
    }
}
