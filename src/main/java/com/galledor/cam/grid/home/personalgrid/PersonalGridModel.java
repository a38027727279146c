/*
 * Observable state of the personal grid: the image list, the page counter, the pager position, the
 * refresh text and three flags. Most setters go through notifyMessage, which marks the model
 * changed and sends a MyGridMessage, so observers can react by message type. setHeaderHidden and
 * the constructors send nothing. The parcel holds the three flags, the page, the pager position
 * and the images, in that order. refreshText and latestPageStartIndex are not parcelled, so a
 * restored model starts with the latest batch covering the whole list.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.grid.user.models.UserImageItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class PersonalGridModel extends Observable implements Parcelable
{
    /**
     * Sent as the argument of notifyObservers so observers can tell what changed.
     */
    public enum MyGridMessage
    {
        DETAIL_VISIBLE_CHANGED,
        ADD_IMAGE_MODELS,
        REFRESH_COLUMNS,
        PAGE_RESET,
        ERROR_STATE_CHANGED,
        SCROLL,
        CLEAR_ADAPTER,
        REFRESH_TEXT_SET,
        HIDE_EMPTY_STATE,
        FORCED_UPDATE,
        SCROLL_TO_TOP
    }

    private List<UserImageItemModel> userImageModels = new ArrayList<>();
    private String refreshText;
    /**
     * Index of the first image in the most recently added batch.
     */
    private int latestPageStartIndex;
    private boolean inErrorState;
    public boolean isInErrorState()
    {
        return inErrorState;
    }
    private boolean detailViewVisible;

    public boolean isDetailViewVisible()
    {
        return detailViewVisible;
    }
    private int currentPage;
    private int pagerPosition;
    private boolean headerHidden;
    public boolean isHeaderHidden()
    {
        return headerHidden;
    }

    /**
     * Parcelable requires a static field named CREATOR to rebuild instances.
     */
    public static Parcelable.Creator<PersonalGridModel> CREATOR = new PersonalGridModelCreator();

    public PersonalGridModel ()
    {

    }

    PersonalGridModel(Parcel source)
    {
        // Reads must match writeToParcel exactly: a three-element boolean array, then the two
        // ints, then the images.
        boolean[] flags = new boolean[3];
        source.readBooleanArray(flags);
        inErrorState = flags[0];
        detailViewVisible = flags[1];
        headerHidden = flags[2];
        currentPage = source.readInt();
        pagerPosition = source.readInt();
        Parcelable[] parcelables = source.readParcelableArray(UserImageItemModel.class.getClassLoader());

        for (Parcelable p : parcelables)
        {
            userImageModels.add((UserImageItemModel) p);
        }
    }

    public int getPagerPosition()
    {
        return pagerPosition;
    }

    public int incrementAndGetCurrentPage()
    {
        // Pre-increment: the first call after a reset returns 1.
        currentPage++;
        return currentPage;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public String getRefreshText()
    {
        return refreshText;
    }

    public List<UserImageItemModel> getUserImageModels()
    {
        return userImageModels;
    }

    public List<UserImageItemModel> getLatestUserImageModels()
    {
        // subList returns a view, not a copy; for example, 10 images followed by 4 more give the
        // range 10 to 13.
        return userImageModels.subList(latestPageStartIndex, userImageModels.size());
    }

    /**
     * Observers get ERROR_STATE_CHANGED, so the view shows or hides its error overlay.
     * setHeaderHidden changes state without notifying observers.
     */
    public void setInErrorState(boolean inErrorState)
    {
        this.inErrorState = inErrorState;
        notifyMessage(MyGridMessage.ERROR_STATE_CHANGED);
    }

    public void setHeaderHidden(boolean headerHidden)
    {
        this.headerHidden = headerHidden;
    }

    public void setDetailViewVisible(boolean detailViewVisible)
    {
        this.detailViewVisible = detailViewVisible;
        notifyMessage(MyGridMessage.DETAIL_VISIBLE_CHANGED);
    }

    public void resetCurrentPage()
    {
        currentPage = 0;
        // Only the counter is reset; the images stay until clearImageModels is called.
        notifyMessage(MyGridMessage.PAGE_RESET);
    }

    public void setRefreshText(String refreshText)
    {
        this.refreshText = refreshText;
        notifyMessage(MyGridMessage.REFRESH_TEXT_SET);
    }

    public void clearImageModels()
    {
        // Replaces the list rather than clearing it, so any list returned earlier by
        // getUserImageModels keeps its old items.
        userImageModels = new ArrayList<>();
        latestPageStartIndex = 0;
        notifyMessage(MyGridMessage.CLEAR_ADAPTER);
    }

    public int getColumnCount()
    {
        // Fixed at 2, which matches the pairs built by getGridItems and the half-width
        // pre-download.
        return 2;
    }

    public void addUserImageModels(List<UserImageItemModel> userImageItemModels)
    {
        // HIDE_EMPTY_STATE is sent before the add, and only when the list was empty, even if the
        // incoming batch is empty too.
        if (userImageModels.isEmpty())
        {
            notifyMessage(MyGridMessage.HIDE_EMPTY_STATE);
        }

        // Recorded before addAll, so it points at the first new item.
        latestPageStartIndex = userImageModels.size();

        userImageModels.addAll(userImageItemModels);
        notifyMessage(MyGridMessage.ADD_IMAGE_MODELS);
    }

    public void setPagerPosition(int pagerPosition)
    {
        this.pagerPosition = pagerPosition;
        notifyMessage(MyGridMessage.SCROLL);
    }

    public void triggerScrollToTop()
    {
        pagerPosition = 0;
        notifyMessage(MyGridMessage.SCROLL_TO_TOP);
    }

    private void notifyMessage(MyGridMessage message)
    {
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(message);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        boolean[] flagArray = new boolean[3];
        flagArray[0] = inErrorState;
        flagArray[1] = detailViewVisible;
        flagArray[2] = headerHidden;
        dest.writeBooleanArray(flagArray);
        dest.writeInt(currentPage);
        dest.writeInt(pagerPosition);
        // The list is copied to an array because writeParcelableArray needs an array; the
        // constructor reads it back with the image class's loader.
        UserImageItemModel[] models = userImageModels.toArray(new UserImageItemModel[userImageModels.size()]);
        dest.writeParcelableArray(models, 0);
    }
}
