/*
 * Holds the state of one user profile screen and tells observers what changed through one-shot
 * trigger flags. Setters that change visible state set their trigger and call present. present
 * marks the Observable changed, notifies observers synchronously, then clears all triggers, so
 * observers can read triggers only inside update. setLoading and setScrolledToTop do not notify:
 * the loading trigger waits for the next present, and scrolledToTop is read directly. Only the
 * user model goes into a Parcel.
 */
package com.galledor.cam.grid.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.logging.C;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.utility.ModelTemplate;

/**
 * Responsibilities:
 * -Keep track of following state
 * -Keep track of user information
 * -Keep track of loading state
 * -Keep track of loading errors
 * -Keep track of if or not grid header is visible
 * -Keep track of state of user grid header item
 */
public class UserGridActivityModel extends ModelTemplate
{
    private static final String TAG = UserGridActivityModel.class.getSimpleName();

    // Strings containing information the activity is being
    // constructed with (if any)
    private String userId;

    private String userSubdomain;

    private UserModel userModel;

    private boolean loading;

    // Triggers for updating views etc.
    private boolean triggerUpdateHeader;

    private boolean triggerUserModelUpdate;

    private boolean triggerLoadingChange;

    private boolean triggerUserGridLoadingError;

    private boolean triggerShowNetworkError;

    private boolean triggerHeaderVisibilityUpdate;

    private boolean headerVisible;

    /**
     * Starts true, so before any scroll an upward fling does not force the header visible.
     */
    private boolean scrolledToTop = true;

    /**
     * Restores only the user model. Id and subdomain stay null, and the header starts visible.
     */
    public UserGridActivityModel(Parcel in)
    {
        headerVisible = true;
        userModel = in.readParcelable(UserModel.class.getClassLoader());
    }

    public UserGridActivityModel(String userId, String userSubdomain)
    {
        this.userId = userId;
        this.userSubdomain = userSubdomain;
        headerVisible = true;
    }

    public UserGridActivityModel()
    {
        this(null, null);
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }


    public String getUserSubdomain()
    {
        return userSubdomain;
    }

    public UserModel getUserModel()
    {
        return userModel;
    }

    public void setUserModel(UserModel userModel)
    {
        this.userModel = userModel;

        triggerUserModelUpdate = true;

        present();
    }

    public boolean isLoading()
    {
        return loading;
    }

    /**
     * Does not call present. The new value and its trigger reach observers with whichever present
     * comes next.
     */
    public void setLoading(boolean loading)
    {
        this.loading = loading;
        triggerLoadingChange = true;
    }

    public boolean isHeaderVisible()
    {
        return headerVisible;
    }

    public void setHeaderVisible(boolean headerVisible)
    {
        this.headerVisible = headerVisible;
        triggerHeaderVisibilityUpdate = true;
        present();
    }

    /**
     * Raises no trigger of its own, so update acts only on flags still pending, such as a loading
     * change. userModel must already be set.
     */
    public void setFollowing(boolean following)
    {
        userModel.setFollowing(following);
        present();
    }

    /**
     * Before a user model exists, it passes an IllegalStateException to C.exe and returns false
     * instead of throwing.
     */
    public boolean isFollowing()
    {
        // Model should be in charge of prohibiting attempts to check follow state when in an invalid state
        if (userModel != null) {
            return userModel.isFollowing();
        } else {
            C.exe(TAG,
                  "Attempting to record userModel.isFollowing() state before we have recorded this information in the model",
                  new IllegalStateException()
            );
        }
        return false;
    }

    /**
     * Calls setIsFollowing, not the setFollowing used above, and also requests a header redraw.
     */
    public void updateFollow(boolean following)
    {
        userModel.setIsFollowing(following);
        triggerUpdateHeader = true;
        present();
    }

    public void triggerShowNetworkError()
    {
        triggerShowNetworkError = true;
        present();
    }

    public void triggerUserGridLoadingError()
    {
        triggerUserGridLoadingError = true;
        present();
    }

    public void setTriggerUpdateHeader()
    {
        triggerUpdateHeader = true;
        present();
    }

    /**
     * Stores the flag without notifying anyone.
     */
    public void setScrolledToTop(boolean scrolledToTop)
    {
        if (this.scrolledToTop != scrolledToTop) {
            this.scrolledToTop = scrolledToTop;
        }
    }

    public boolean getScrolledToTop()
    {
        return scrolledToTop;
    }

    /*
        Statuses and triggers for views to update from
     */
    public boolean getTriggerLoadingChange()
    {
        return triggerLoadingChange;
    }

    public boolean getTriggerUpdateHeader()
    {
        return triggerUpdateHeader;
    }

    public boolean getTriggerUserModelUpdate()
    {

        return triggerUserModelUpdate;
    }

    public boolean getTriggerUserGridLoadingError()
    {
        return triggerUserGridLoadingError;
    }

    public boolean getTriggerShowNetworkError()
    {
        return triggerShowNetworkError;
    }

    public boolean getTriggerHeaderVisibilityUpdate()
    {
        return triggerHeaderVisibilityUpdate;
    }

    /**
     * Triggers are cleared only after notifyObservers returns. Observers see them during update,
     * and a later present never repeats them.
     */
    @Override
    public void present()
    {
        setChanged();
        notifyObservers();
        clearTriggers();
    }

    @Override
    public void clearTriggers()
    {
        triggerUpdateHeader = false;
        triggerUserModelUpdate = false;
        triggerLoadingChange = false;
        triggerUserGridLoadingError = false;
        triggerShowNetworkError = false;
        triggerHeaderVisibilityUpdate = false;
    }

    /**
     * Writes only userModel, matching the Parcel constructor, which reads only that field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(userModel, 0);
    }


    public static Parcelable.Creator<UserGridActivityModel> CREATOR =
            new UserGridActivityModelCreator();
}
