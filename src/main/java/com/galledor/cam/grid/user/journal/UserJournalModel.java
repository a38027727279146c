/*
 * Holds the paging state of one site's journal list: the articles loaded so far, the page counter
 * and an in-progress flag. It can be parceled so the state survives recreation. Callers append
 * each fetched page and set the counter themselves. Clearing the article list does not reset the
 * counter.
 */
package com.galledor.cam.grid.user.journal;

import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.ContentArticleApiObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded journal articles of one site, the next page to load (from 1) and whether a load is
 * running. The running flag is not parceled.
 */
public class UserJournalModel implements Parcelable
{
    public static final Parcelable.Creator<UserJournalModel> CREATOR = new JournalModelCreator();

    private final int userSiteId;
    private final List<ContentArticleApiObject> contentArticleApiObjects = new ArrayList<>();
    private int currentPage = 1;
    private boolean isPulling;

    public UserJournalModel(int userSiteId)
    {
        this.userSiteId = userSiteId;
    }

    /**
     * Reads the values in the order writeToParcel writes them; isPulling keeps its default of
     * false, so a restored model never reports a load in progress.
     */
    UserJournalModel(Parcel in)
    {
        userSiteId = in.readInt();
        currentPage = in.readInt();
        in.readTypedList(contentArticleApiObjects, ContentArticleApiObject.CREATOR);
    }

    public int getUserSiteId()
    {
        return userSiteId;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller change the model.
     */
    public List<ContentArticleApiObject> getContentArticleApiObjects()
    {
        return contentArticleApiObjects;
    }

    public void addContentArticleApiObjects(List<ContentArticleApiObject> articles)
    {
        // Appends after the existing articles, so pages must be added in the order they are
        // loaded.
        contentArticleApiObjects.addAll(articles);
    }

    public void clearContentArticleApiObjects()
    {
        contentArticleApiObjects.clear();
    }

    public boolean isPulling()
    {
        return isPulling;
    }

    public void setIsPulling(boolean isPulling)
    {
        this.isPulling = isPulling;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(userSiteId);
        dest.writeInt(currentPage);
        dest.writeTypedList(contentArticleApiObjects);
    }
}
