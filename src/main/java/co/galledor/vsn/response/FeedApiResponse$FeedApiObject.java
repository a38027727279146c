package co.galledor.vsn.response;

/**
 * One feed entry whose content type T goes with its type; FeedType records the content class for
 * each type.
 */
public class FeedApiResponse$FeedApiObject<T> {
    FeedApiResponse$FeedType type;
    String id_str;
    String subtype;
    OptionsApiObject options;
    T content;
    long sort;

    @Override
    public String toString() {
        return "Feed {"
                + "type='" + type + "'"
                + "id_str='" + id_str + "'"
                + "subtype='" + subtype + "'"
                + "options='" + options + "', "
                + "content='" + content + "', "
                + "sort='" + sort + "}";
    }

    public FeedApiResponse$FeedType getFeedType() {
        return type;
    }

    public String getIdStr() {
        return id_str;
    }

    public String getSubtype() {
        return subtype;
    }

    public OptionsApiObject getOptions() {
        return options;
    }

    /**
     * Sets the content of the feed item.
     *
     * @param content the new content
     */
    public void setContent(T content) {
        this.content = content;
    }

    /**
     * Null until content is set.
     */
    public T getContent() {
        return content;
    }
}
