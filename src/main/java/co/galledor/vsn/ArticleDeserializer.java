/*
 * Deserializes an article body item in two passes: first the whole object, then its "content"
 * element again into the type given by getType().getType().
 */
package co.galledor.vsn;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 *  Deserializes an article body item and its content field according to the item's type.
 */
public class ArticleDeserializer implements JsonDeserializer<ContentArticleApiObject.BodyItem>
{
    @Override public ContentArticleApiObject.BodyItem deserialize(JsonElement json,
                                                                  Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject = json.getAsJsonObject();
        // A fresh default Gson does not re-enter this deserializer and skips the caller's
        // adapters; an absent "content" yields null and a null getType() throws.
        ContentArticleApiObject.BodyItem article = new Gson().fromJson(json,typeOfT);
        JsonElement contentElement = jsonObject.get("content");
        article.setContent(new Gson().fromJson(contentElement, article.getType().getType()));
        return article;
    }
}
