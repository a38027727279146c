package co.galledor.vsn;

/**
 * This enum will be used to build the correct response based on the backend response
 */
public enum ResponseType
{
    /**
     * No extra type adapter; only RobustTypeAdapterFactory applies, as it does for every type.
     */
    DEFAULT,
    /**
     * Uses ApiResponseTypeAdapter for ApiResponse objects
     */
    EMPTY_ARRAY,
    /**
     * Deserializes the content of feed objects according to their feed type
     */
    FEED_WITH_CONTENT,
    /**
     * Deserializes the content of article body items according to their type
     */
    ARTICLE_WITH_CONTENT
}
