/*
 * Records a follow of a user, with the site id as publisherId, where the follow was made and, when
 * given, the suggestion algorithm.
 */
package com.galledor.cam.analytics.events;

public class ContentUserFollowedEvent extends Event
{
    /**
     * Where the follow was made.
     */
    public enum Source
    {
        USER_GRID("user grid"),
        SUGGESTED("suggested"),
        SEARCH("search"),
        FOLLOWER_LIST("follower list"),
        FOLLOWING_LIST("following list"),
        GRID("grid"),
        BIN("bin");

        private final String label;

        Source(String label)
        {
            this.label = label;
        }

        /**
         * The label, not the constant name, is what gets stored, so FOLLOWER_LIST is recorded as
         * "follower list".
         */
        @Override
        public String toString()
        {
            return label;
        }
    }

    public ContentUserFollowedEvent(int siteId, Source source)
    {
        super(EventType.ContentUserFollowed);
        properties.put("publisherId", siteId);
        // source must be non-null, because toString is called on it.
        properties.put("source", source.toString());
    }

    public ContentUserFollowedEvent(int siteId, Source source, String algorithm)
    {
        // Delegates to the two-argument constructor, then adds the algorithm to the properties
        // already put.
        this(siteId, source);
        properties.put("algorithm", algorithm);
    }
}
