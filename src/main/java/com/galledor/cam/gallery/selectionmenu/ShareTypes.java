/*
 * Share destinations for the share menus. Each holds the key string given to its constructor in
 * shareKey.
 */
package com.galledor.cam.gallery.selectionmenu;

public enum ShareTypes
{
    GALLERY("photos"), TWITTER("twitter"), FACEBOOK("facebook"), INSTAGRAM("instagram"),
    MORE("more"), EMAIL("mail"), PLUS("google"), NONE(""), WECHAT("wechat");

    String shareKey;

    ShareTypes(String analyticsKey)
    {
        this.shareKey = analyticsKey;
    }
}
