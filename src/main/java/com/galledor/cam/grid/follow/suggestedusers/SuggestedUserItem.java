/*
 * Pairs one suggested user from the API with a local, mutable following flag, and writes both to a
 * Parcel so the pair can travel through Android's parcel mechanism.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.SuggestedUserApiObject;

/**
 * A helper class for a suggested user's "item".
 */
public class SuggestedUserItem implements Parcelable
{
    public static final Creator<SuggestedUserItem> CREATOR = new SuggestedUserItemCreator();

    private SuggestedUserApiObject suggestedUserApiObject;
    /**
     * False for items built from an API object until toggleFollowing or setFollowing changes it.
     */
    private boolean following = false;

    protected SuggestedUserItem(Parcel in)
    {
        // Reads in the same order writeToParcel writes: the user object first, then one byte in
        // which any nonzero value means following.
        suggestedUserApiObject = in.readParcelable(SuggestedUserApiObject.class.getClassLoader());
        following = in.readByte() != 0;
    }

    public SuggestedUserItem(SuggestedUserApiObject suggestedUserApiObject)
    {
        this.suggestedUserApiObject = suggestedUserApiObject;
    }

    public SuggestedUserApiObject getSuggestedUserApiObject()
    {
        return suggestedUserApiObject;
    }

    public boolean isFollowing()
    {
        return following;
    }

    public void toggleFollowing()
    {
        following = !following;
    }

    public void setFollowing(boolean following)
    {
        this.following = following;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(suggestedUserApiObject, flags);
        // The flag travels as a byte, 1 for following and 0 otherwise, and must stay after the
        // user object to match the Parcel constructor.
        dest.writeByte((byte) (following ? 1 : 0));
    }
}
