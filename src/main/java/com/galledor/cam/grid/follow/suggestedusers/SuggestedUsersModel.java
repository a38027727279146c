/*
 * Holds the suggestions screen's state so it can be parcelled and restored. It keeps the list
 * items, a flag that blocks overlapping requests and whether the shown metric was logged. It also
 * keeps the algorithm and site-id list from the last response, which are sent with the next
 * request, and whether the following list needs reloading. The success callback fills it and the
 * presenter reads it.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.SuggestedUserApiObject;

import java.util.ArrayList;
import java.util.List;

public class SuggestedUsersModel implements Parcelable {

    /**
     * True while a recommendations request is in flight; onPullToRefresh returns early while it is
     * set.
     */
    private boolean pulling;
    private boolean suggestionsShownMetricLogged;
    private String currentAlgorithm = null;
    private String previouslyViewedSuggestedUsers = null;
    /**
     * Never null: it starts empty, and the parcel constructor recreates it before reading.
     */
    private List<SuggestedUserItem> suggestedUserItems = new ArrayList<>();
    /**
     * Can only be set to true; no method in this class clears it.
     */
    private boolean shouldRefreshFollowingList;

    public SuggestedUsersModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two flags, two strings, the
     * item list, then the refresh flag. Changing one side without the other corrupts restoring.
     */
    protected SuggestedUsersModel(Parcel in) {
        this.pulling = in.readByte() != 0;
        this.suggestionsShownMetricLogged = in.readByte() != 0;
        this.currentAlgorithm = in.readString();
        this.previouslyViewedSuggestedUsers = in.readString();
        this.suggestedUserItems = new ArrayList<>();
        in.readTypedList(this.suggestedUserItems, SuggestedUserItem.CREATOR);
        this.shouldRefreshFollowingList = in.readByte() != 0;
    }

    public List<SuggestedUserItem> getSuggestedUserItems() {
        return suggestedUserItems;
    }

    /**
     * Appends rather than replaces; the success callback clears the list first to avoid
     * duplicates.
     */
    public void addSuggestedUserListItems(List<SuggestedUserApiObject> models) {
        for (SuggestedUserApiObject m : models) {
            suggestedUserItems.add(new SuggestedUserItem(m));
        }
    }

    public void setIsPulling(boolean pulling) {
        this.pulling = pulling;
    }

    public boolean isPulling() {
        return pulling;
    }

    public void clearSuggestedUserItems() {
        suggestedUserItems.clear();
    }

    public boolean isSuggestionsShownMetricLogged() {
        return suggestionsShownMetricLogged;
    }

    public void setSuggestionsShownMetricLogged(boolean suggestionsShownMetricLogged) {
        this.suggestionsShownMetricLogged = suggestionsShownMetricLogged;
    }

    public String getCurrentAlgorithm() {
        return currentAlgorithm;
    }

    public void setCurrentAlgorithm(String currentAlgorithm) {
        this.currentAlgorithm = currentAlgorithm;
    }

    public boolean shouldRefreshFollowingList() {
        return shouldRefreshFollowingList;
    }

    public void setShouldRefreshFollowingList() {
        shouldRefreshFollowingList = true;
    }

    public String getPreviouslyViewedSuggestedUsers() {
        return previouslyViewedSuggestedUsers;
    }

    public void setPreviouslyViewedSuggestedUsers(String previouslyViewedSuggestedUsers) {
        this.previouslyViewedSuggestedUsers = previouslyViewedSuggestedUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.pulling ? (byte) 1 : (byte) 0);
        dest.writeByte(this.suggestionsShownMetricLogged ? (byte) 1 : (byte) 0);
        dest.writeString(this.currentAlgorithm);
        dest.writeString(this.previouslyViewedSuggestedUsers);
        dest.writeTypedList(this.suggestedUserItems);
        dest.writeByte((byte) (this.shouldRefreshFollowingList ? 1 : 0));
    }

    public static final Parcelable.Creator<SuggestedUsersModel> CREATOR = new SuggestedUsersModelCreator();
}
