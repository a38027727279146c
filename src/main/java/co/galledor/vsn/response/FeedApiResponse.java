package co.galledor.vsn.response;

import java.util.List;

public class FeedApiResponse extends ApiResponse {

    /**
     * Matches the subtype string of pinned feed items.
     */
    public static final String PINNED_SUBTYPE_CONSTANT = "pinned";

    List<FeedApiResponse$FeedApiObject> feed;
    String next_cursor;
	boolean has_next;

    public boolean hasNext() {
        return has_next;
    }

    public String getNextCursor() {
        return next_cursor;
    }

    /**
     * Returns the stored list itself, not a copy, so changes show through; null when the feed was
     * never set.
     */
    public List<FeedApiResponse$FeedApiObject> getFeedItems() {
        return feed;
    }

    @Override
    public String toString() {
        return "FeedResponse {feed='" + feed + "', "
                + "next_cursor='" + next_cursor + "', "
                + "has_next='" + has_next + "'}";
    }
}
