/*
 * Holds the two follow lists and their paging state. The presenter changes the lists in place
 * through the getters, using clear, addAll and remove. The model travels through saved state via
 * CREATOR, writeToParcel and the Parcel constructor, with hasFollowers written as a single byte.
 */
package com.galledor.cam.grid.follow;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.grid.follow.followlist.FollowListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the following screen: the loaded following and follower rows, the next page of each
 * list, whether a page request is running, and whether the user has any followers.
 */
public class GridFollowingModel implements Parcelable {
    public static final Parcelable.Creator<GridFollowingModel> CREATOR = new GridFollowingModelCreator();

    /**
     * The lists are final and returned by reference. Every change from the presenter lands here
     * directly, and readTypedList fills them when the model is restored.
     */
    private final List<FollowListItem> followingItems = new ArrayList<>();
    private final List<FollowListItem> followerItems = new ArrayList<>();
    // Pages start at 1; page 1 replaces the list.
    private int nextFollowingPage = 1;
    /**
     * A value of -1 means the last page of the list came back empty; any value above 0 is the page
     * to request next.
     */
    private int nextFollowerPage = 1;
    /**
     * Set by the presenter before a fetch and cleared on completion, on error or on refresh. While
     * true, it blocks a second request for the same list.
     */
    private boolean pullingFollowing;
    private boolean pullingFollowers;
    private boolean hasFollowers;

    public GridFollowingModel() {
    }

    GridFollowingModel(Parcel in) {
        in.readTypedList(followingItems, FollowListItem.CREATOR);
        in.readTypedList(followerItems, FollowListItem.CREATOR);
        nextFollowingPage = in.readInt();
        nextFollowerPage = in.readInt();
        // Any byte other than 1 reads back as false.
        hasFollowers = in.readByte() == 1;
    }

    public List<FollowListItem> getFollowingItems() {
        return followingItems;
    }

    public List<FollowListItem> getFollowerItems() {
        return followerItems;
    }

    public int getNextFollowingPage() {
        return nextFollowingPage;
    }

    public void setNextFollowingPage(int page) {
        nextFollowingPage = page;
    }

    public int getNextFollowerPage() {
        return nextFollowerPage;
    }

    public void setNextFollowerPage(int page) {
        nextFollowerPage = page;
    }

    public boolean isPullingFollowing() {
        return pullingFollowing;
    }

    public void setPullingFollowing(boolean pulling) {
        pullingFollowing = pulling;
    }

    public boolean isPullingFollowers() {
        return pullingFollowers;
    }

    public void setPullingFollowers(boolean pulling) {
        pullingFollowers = pulling;
    }

    public boolean hasFollowers() {
        return hasFollowers;
    }

    public void setHasFollowers(boolean hasFollowers) {
        this.hasFollowers = hasFollowers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor. Running requests are not saved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(followingItems);
        dest.writeTypedList(followerItems);
        dest.writeInt(nextFollowingPage);
        dest.writeInt(nextFollowerPage);
        dest.writeByte((byte) (hasFollowers ? 1 : 0));
    }
}
