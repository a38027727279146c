/*
 * Holds site fields with no logic beyond toString, which prints every field in a site{...} form.
 * Some labels differ from the field names: siteId prints as id, siteName as name, and camel-case
 * names such as gridAlbumId and profileImageId print in snake case. isBrand and type are quoted
 * just like the strings.
 */
package com.galledor.cam.grid.signin;

final class SiteInfo {
    String description;
    String domain;
    String externalLink;
    String externalLinkDisplayText;
    String gridAlbumId;
    String profileImageId;
    String siteId;
    String siteName;
    String profileImage;
    String password;
    String subdomain;
    String active;
    boolean isBrand;
    int type;

    @Override
    public String toString() {
        return "site{" +
                "active='" + active + '\'' +
                ", description='" + description + '\'' +
                ", domain='" + domain + '\'' +
                ", externalLink='" + externalLink + '\'' +
                ", externalLinkDisplayText='" + externalLinkDisplayText + '\'' +
                ", grid_album_id='" + gridAlbumId + '\'' +
                ", id='" + siteId + '\'' +
                ", name='" + siteName + '\'' +
                ", password='" + password + '\'' +
                ", profile_image='" + profileImage + '\'' +
                ", profile_image_id='" + profileImageId + '\'' +
                ", subdomain='" + subdomain + '\'' +
                ", is_brand='" + isBrand + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
