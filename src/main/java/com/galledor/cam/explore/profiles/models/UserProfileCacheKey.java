package com.galledor.cam.explore.profiles.models;

import android.text.TextUtils;

final class UserProfileCacheKey {
    private String siteId;
    private String subdomain;

    public UserProfileCacheKey(String siteId, String subdomain) {
        this.siteId = siteId;
        this.subdomain = subdomain;
    }

    /**
     * Equality is not transitive. (a, null) equals (a, b), and (a, b) equals (null, b), but (a,
     * null) does not equal (null, b). Keys with both fields empty equal only themselves.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UserProfileCacheKey))
            return false;

        UserProfileCacheKey that = (UserProfileCacheKey) o;

        // Keys are equal when either the non-empty site id or the non-empty subdomain matches.
        boolean siteIdMatches = !TextUtils.isEmpty(siteId) && siteId.equals(that.siteId);
        boolean subdomainMatches = !TextUtils.isEmpty(subdomain) && subdomain.equals(that.subdomain);

        return siteIdMatches || subdomainMatches;
    }

    // Constant, since equality can match on either field alone.
    @Override
    public final int hashCode() {
        // Every key lands in one bucket, so cache lookups compare against each entry in turn.
        return 0;
    }
}
