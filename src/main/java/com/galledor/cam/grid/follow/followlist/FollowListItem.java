/*
 * Wraps one follow API record as a list row. The inverse flag chooses whether the id and following
 * state come from the record's direct or inverse side; name, subdomain and image always come from
 * its site. The row can be parcelled together with its follow source.
 */
package com.galledor.cam.grid.follow.followlist;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.FollowApiObject;

import com.galledor.cam.analytics.events.ContentUserFollowedEvent;

/**
 * FollowListItem represents a user in a follow list.
 */

public class FollowListItem implements Parcelable {

    public static Parcelable.Creator<FollowListItem> CREATOR = new Parcelable.Creator<FollowListItem>() {
        @Override
        public FollowListItem createFromParcel(Parcel in) {
            return new FollowListItem(in);
        }

        @Override
        public FollowListItem[] newArray(int size) {
            return new FollowListItem[size];
        }
    };
    private final ContentUserFollowedEvent.Source source;
    private FollowApiObject apiObject;
    private boolean inverse;

    public FollowListItem(FollowApiObject apiObject, boolean inverse, ContentUserFollowedEvent.Source source) {
        this.apiObject = apiObject;
        this.inverse = inverse;
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of byte, parcelable, then string must match the read order in the Parcel
        // constructor; source must be non-null, or name() throws.
        dest.writeByte(inverse ? (byte) 1 : (byte) 0);
        dest.writeParcelable(apiObject, 0);
        dest.writeString(source.name());
    }

    FollowListItem(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.inverse = in.readByte() != 0;
        this.apiObject = in.readParcelable(FollowApiObject.class.getClassLoader());
        this.source = ContentUserFollowedEvent.Source.valueOf(in.readString());
    }

    public String getName() {
        return apiObject.getSite().getName();
    }

    public String getSubdomain() {
        return apiObject.getSite().getSubdomain();
    }

    public int getItemId() {
        // Inverse rows parse the site's string id, so a non-numeric id throws
        // NumberFormatException; direct rows use the integer site id field.
        return inverse ? Integer.parseInt(apiObject.getSite().getId()) : apiObject.getSiteId();
    }

    public String getProfileImage() {
        return apiObject.getSite().getProfileImage();
    }

    public boolean isFollowing() {
        return inverse ? apiObject.isInverseFollowing() : apiObject.isActive();
    }

    /**
     * Targets the same side, inverse or direct, that isFollowing reads.
     */
    public void setIsFollowing(boolean isFollowing) {

        if (inverse) {
            apiObject.setIsInverseFollowing(isFollowing);
        } else {
            apiObject.setIsFollowing(isFollowing);
        }
    }

    public ContentUserFollowedEvent.Source getFollowSource() {
        return source;
    }
}
