/*
 * Shares per-user profile models across screens through one static LRU cache keyed by
 * UserProfileCacheKey. Every accessor goes through getOrCreateProfileModel, which looks a model up
 * by site id or subdomain and inserts a fresh one on a miss, so callers always get a model back.
 * setUserModel re-keys the entry under both ids once the user model supplies them, and clearData
 * evicts everything. Cache lookups and inserts are synchronized on the cache object, while the
 * per-model setters run after the lock is released.
 */
package com.galledor.cam.explore.profiles.models;

import android.support.v4.util.LruCache;

import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;

/**
 * Singleton cache of user profile models.
 */
public class UserProfileSharedData {

    /**
     * Capacity is the maximum heap in KiB divided by 32. LruCache counts entries, because sizeOf
     * is not overridden: a 256 MiB heap gives 262144 / 32 = 8192 entries.
     */
    private static final int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L / 32L);
    private final static LruCache<UserProfileCacheKey, UserProfileModel> cache = new LruCache<>(maxCacheSize);
    private static UserProfileSharedData instance = new UserProfileSharedData();

    protected UserProfileSharedData() {
    }

    public static UserProfileSharedData getInstance() {
        return instance;
    }

    public boolean getIsFollowing(String siteId, String subdomain) {
        return getOrCreateProfileModel(siteId, subdomain).isFollowing();
    }

    public void setIsFollowing(String siteId, String subdomain,
                               boolean isFollowing) {

        getOrCreateProfileModel(siteId, subdomain).setFollowing(isFollowing);
    }

    public UserProfileModel getProfileModel(String siteId, String subdomain) {
        return getOrCreateProfileModel(siteId, subdomain);
    }

    public UserModel getUserModel(String siteId, String subdomain) {
        return getOrCreateProfileModel(siteId, subdomain).getUserModel();
    }

    public void setUserModel(String siteId, String subdomain, UserModel userModel) {
        UserProfileModel profileModel = getOrCreateProfileModel(siteId, subdomain);

        profileModel.setUserModel(userModel);

        synchronized (cache) {
            // The new keys come from the ids in the user model now held by the profile, not from
            // the method's siteId and subdomain arguments.
            String modelSiteId = profileModel.getUserModel().getSiteId();
            String modelSubdomain = profileModel.getUserModel().getSiteSubDomain();

            // replace the entries keyed by site id only and by subdomain only with one keyed by both
            UserProfileCacheKey key1 = new UserProfileCacheKey(modelSiteId, null);
            UserProfileCacheKey key2 = new UserProfileCacheKey(null, modelSubdomain);
            UserProfileCacheKey key3 = new UserProfileCacheKey(modelSiteId, modelSubdomain);

            // Key equality matches on either non-empty field, so key1 removes any entry sharing
            // the site id and key2 any sharing the subdomain. The put then stores one entry under
            // both: a model cached as ("42", null) is removed by key1 and re-added as ("42",
            // "name").
            cache.remove(key1);
            cache.remove(key2);
            cache.put(key3, profileModel);
        }
    }

    public String getUserName(String siteId, String subdomain) {
        UserProfileModel model = getOrCreateProfileModel(siteId, subdomain);
        // Returns null until a user model has been set; the body is the same as getGridName.
        return model.getUserModel() != null ? model.getUserModel().getGridName() : null;
    }

    public void setUserName(String siteId, String subdomain) {
        // Stores the subdomain argument as the user name; siteId only helps select the entry.
        getOrCreateProfileModel(siteId, subdomain).setUserName(subdomain);
    }

    public String getGridName(String siteId, String subdomain) {
        UserProfileModel model = getOrCreateProfileModel(siteId, subdomain);
        return model.getUserModel() != null ? model.getUserModel().getGridName() : null;
    }

    public void setShouldHideFollowButton(String siteId, String subdomain, boolean shouldHide) {
        getOrCreateProfileModel(siteId, subdomain).setShouldHideFollowButton(shouldHide);
    }

    public boolean shouldHideFollowButton(String siteId, String subdomain) {
        return getOrCreateProfileModel(siteId, subdomain).shouldHideFollowButton();
    }

    public String getCollectionId(String siteId, String subdomain) {
        UserProfileModel model = getOrCreateProfileModel(siteId, subdomain);
        return model.getUserModel() != null ? model.getUserModel().getCollectionId() : null;
    }

    public boolean hasFollowingStatus(String siteId, String subdomain) {
        return getOrCreateProfileModel(siteId, subdomain).isHasFollowStatus();
    }

    public void setHasFollowingStatus(String siteId, String subdomain, boolean hasFollowingStatus) {
        getOrCreateProfileModel(siteId, subdomain).setHasFollowStatus(hasFollowingStatus);
    }

    public boolean isDescriptionOpen(String siteId, String subdomain) {
        return getOrCreateProfileModel(siteId, subdomain).isDescriptionOpen();
    }

    public void setIsDescriptionOpen(String siteId, String subdomain, boolean isDescriptionOpen) {
        getOrCreateProfileModel(siteId, subdomain).setIsDescriptionOpen(isDescriptionOpen);
    }

    /**
     * Later accessor calls recreate empty models on demand.
     */
    public void clearData() {
        synchronized (cache) {
            cache.evictAll();
        }
    }

    /**
     * Shared by every accessor. It holds the cache lock across the lookup and the insert, so two
     * callers cannot both create a model for the same key.
     */
    private static UserProfileModel getOrCreateProfileModel(String siteId, String subdomain) {
        synchronized (cache) {
            // try to get the right cache entry based off subdomain (if exists) or site id (if exists)
            UserProfileCacheKey key = new UserProfileCacheKey(siteId, subdomain);
            // UserProfileCacheKey's hashCode is constant, so every key hashes alike and lookup
            // falls through to equals, which matches on either non-empty id. For example, asking
            // for ("42", null) finds an entry stored as ("42", "name").
            UserProfileModel profileModel = cache.get(key);

            // not cached yet, so we'll need to make one
            if (profileModel == null) {
                // A miss caches the new model under the key exactly as passed, including a null
                // field.
                profileModel = new UserProfileModel(siteId, subdomain);
                cache.put(key, profileModel);
            }

            return profileModel;
        }
    }
}
