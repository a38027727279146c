/*
 * Holds the state of one user's profile screen in a form that can pass through a Parcel: the
 * user's id and name, a UserModel, three FeedModel lists (images, collections, articles), a page
 * counter and an in-flight flag for each list, and several display flags. The presenters append
 * fetched items with the add methods, reset or advance the page counters, and set a pulling flag
 * before each request so a second load of the same list is not started. The selected-item getters
 * filter one list down to the items whose selection flag is on. writeToParcel and
 * UserProfileModelCreator must read and write the fields in the same order.
 */
package com.galledor.cam.grid.user.vsco.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.utility.FeedModel;

import java.util.ArrayList;
import java.util.List;

public class UserProfileModel implements Parcelable
{
    public static final Parcelable.Creator<UserProfileModel> CREATOR = new UserProfileModelCreator();
    private String userId;
    private String userName;
    private boolean personalProfile;
    private boolean following;
    private boolean descriptionOpen;
    private boolean hasFollowStatus;
    private boolean hideFollowButton;
    /**
     * The lists start empty, so a model built with the two-argument constructor never returns null
     * from the list getters; the parcel constructor stores whatever lists it is given.
     */
    private List<FeedModel> imageFeedModels = new ArrayList<>();
    private List<FeedModel> collectionsFeedModels = new ArrayList<>();
    private List<FeedModel> articleFeedModels = new ArrayList<>();
    private UserModel userModel;
    /**
     * The pulling flags are not written to the parcel, so a model rebuilt from one starts with all
     * three false.
     */
    private boolean isPullingImages;
    private boolean isPullingCollections;
    private boolean isPullingArticles;
    /**
     * Page counters start at 1; ArticlesSuccessCallback adds one after each articles page it
     * loads, and the presenters set them back to 1 before a first load or a refresh.
     */
    private int currentImagesPage = 1;
    private int currentArticlesPage = 1;
    private int currentCollectionsPage = 1;

    /**
     * Every other field keeps its default: the flags are false, the pages are 1, the lists are
     * empty and userModel is null until setUserModel is called.
     */
    public UserProfileModel(String userId, String userName)
    {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Package-private so that only UserProfileModelCreator uses it; the parameter order matches
     * the order in which the creator reads the parcel, and the followed argument is stored in
     * following.
     */
    UserProfileModel(String userId, String userName,
                             List<FeedModel> imageFeedModels,
                             List<FeedModel> collectionsFeedModels,
                             List<FeedModel> articleFeedModels,
                             UserModel userModel, int imagePage, int articlesPage,
                             int collectionsPage,
                             boolean hasFollowStatus,
                             boolean followed,
                             boolean personalProfile,
                             boolean descriptionOpen,
                             boolean hideFollowButton)
    {
        this.userName = userName;
        this.userId = userId;
        this.imageFeedModels = imageFeedModels;
        this.collectionsFeedModels = collectionsFeedModels;
        this.articleFeedModels = articleFeedModels;
        this.userModel = userModel;
        this.currentImagesPage = imagePage;
        this.currentArticlesPage = articlesPage;
        this.currentCollectionsPage = collectionsPage;
        this.hasFollowStatus = hasFollowStatus;
        this.following = followed;
        this.personalProfile = personalProfile;

        this.hideFollowButton = hideFollowButton;

        this.descriptionOpen = descriptionOpen;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in the model and in the
     * next parcel.
     */
    public List<FeedModel> getImageFeedModels()
    {
        return imageFeedModels;
    }

    public List<FeedModel> getCollectionsFeedModels()
    {
        return collectionsFeedModels;
    }

    public List<FeedModel> getArticleFeedModels() {return articleFeedModels;}

    /**
     * Skips the append only when the incoming list equals the stored one (same elements in the
     * same order), so passing the model's own list back does not double it; a list that merely
     * overlaps is appended whole, duplicates included.
     */
    public void addImagesFeedModels(@NonNull List<? extends FeedModel> feedModels)
    {
        if(!this.imageFeedModels.equals(feedModels))
        {
            this.imageFeedModels.addAll(feedModels);
        }
    }

    public void addCollectionsFeedModels(@NonNull List<? extends FeedModel> feedModels)
    {
        if(!this.collectionsFeedModels.equals(feedModels))
        {
            this.collectionsFeedModels.addAll(feedModels);
        }
    }

    public void addArticlesFeedModels(@NonNull List<? extends FeedModel> feedModels)
    {
        if(!this.articleFeedModels.equals(feedModels))
        {
            this.articleFeedModels.addAll(feedModels);
        }
    }

    public void clearImagesFeedModels()
    {
        this.imageFeedModels.clear();
    }

    public void clearCollectionsFeedModels()
    {
        this.collectionsFeedModels.clear();
    }

    public void clearArticlesFeedModels() {this.articleFeedModels.clear();}

    public void setIsPullingImages(boolean pulling)
    {
        isPullingImages = pulling;
    }

    public boolean isPullingImages()
    {
        return isPullingImages;
    }

    public void setIsPullingCollections(boolean pulling)
    {
        isPullingCollections = pulling;
    }

    public boolean isPullingCollections()
    {
        return isPullingCollections;
    }

    public void setIsPullingArticles(boolean pulling)
    {
        isPullingArticles = pulling;
    }

    public boolean isPullingArticles()
    {
        return isPullingArticles;
    }

    public UserModel getUserModel()
    {
        return userModel;
    }

    /**
     * userModel must be non-null. The id and name are filled from it only while they are still
     * null, so constructor values win: a model made with ("42", null) keeps id "42" and takes its
     * name from getSiteSubDomain.
     */
    public void setUserModel(UserModel userModel)
    {
        this.userModel = userModel;

        if (userId == null) {
            userId = userModel.getSiteId();
        }
        if (userName == null) {
            userName = userModel.getSiteSubDomain();
        }
    }

    public boolean isFollowing()
    {
        return following;
    }

    public void setFollowing(boolean following)
    {
        this.following = following;
    }

    public boolean isHasFollowStatus()
    {
        return hasFollowStatus;
    }

    public void setHasFollowStatus(boolean hasFollowStatus)
    {
        this.hasFollowStatus = hasFollowStatus;
    }

    public boolean isPersonalProfile()
    {
        return personalProfile;
    }

    public void setPersonalProfile(boolean personalProfile)
    {
        this.personalProfile = personalProfile;
    }

    public String getUserId() {return userId;}

    public void setUserId(String userId) {this.userId = userId;}

    public String getUserName() {return userName;}

    public void setUserName(String userName) {this.userName = userName;}

    public int getCurrentImagesPage()
    {
        return currentImagesPage;
    }

    public void setCurrentImagesPage(int currentImagesPage)
    {
        this.currentImagesPage = currentImagesPage;
    }

    public int getCurrentArticlesPage()
    {
        return currentArticlesPage;
    }

    public void setCurrentArticlesPage(int currentArticlesPage)
    {
        this.currentArticlesPage = currentArticlesPage;
    }

    public int getCurrentCollectionsPage()
    {
        return currentCollectionsPage;
    }

    public void setCurrentCollectionsPage(int currentCollectionsPage)
    {
        this.currentCollectionsPage = currentCollectionsPage;
    }

    public boolean isDescriptionOpen()
    {
        return descriptionOpen;
    }

    public void setIsDescriptionOpen(boolean isDescriptionOpen)
    {
        this.descriptionOpen = isDescriptionOpen;
    }

    public boolean shouldHideFollowButton()
    {
        return hideFollowButton;
    }

    public void setShouldHideFollowButton(boolean hideFollowButton)
    {
        this.hideFollowButton = hideFollowButton;
    }

    @Override public int describeContents()
    {
        return 0;
    }

    /**
     * Each FeedModel in the lists must be a type Parcel.writeList can write, and the write order
     * here is the read order in UserProfileModelCreator.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeList(imageFeedModels);
        dest.writeList(collectionsFeedModels);
        dest.writeList(articleFeedModels);
        dest.writeParcelable(userModel, flags);
        dest.writeInt(currentImagesPage);
        dest.writeInt(currentArticlesPage);
        dest.writeInt(currentCollectionsPage);

        // Booleans are written as byte 0 for true and 1 for false; the creator reads byte == 0 as
        // true, so a round trip keeps each value.
        dest.writeByte((byte) (hasFollowStatus ? 0 : 1));
        dest.writeByte((byte) (following ? 0 : 1));
        dest.writeByte((byte) (personalProfile ? 0 : 1));
        dest.writeByte((byte) (descriptionOpen ? 0 : 1));
        dest.writeByte((byte) (hideFollowButton ? 0 : 1));
    }

    /**
     * Every item in the collections list must implement ISelectableImageModel or the cast throws
     * ClassCastException; selected items come back in their list order, and the result is an empty
     * list when none is selected.
     */
    public List<FeedModel> getSelectedCollectionPhotos()
    {
        List<FeedModel> selectedFeedModels = new ArrayList<>();
        for (FeedModel photo : collectionsFeedModels) {
            if (((ISelectableImageModel) photo).isSelected()) {
                selectedFeedModels.add(photo);
            }
        }
        return selectedFeedModels;
    }

    /**
     * Applies the same filter and the same cast rule to the image list.
     */
    public List<FeedModel> getSelectedPersonalPhotos()
    {
        List<FeedModel> selectedFeedModels = new ArrayList<>();
        for (FeedModel photo : imageFeedModels) {
            if (((ISelectableImageModel) photo).isSelected()) {
                selectedFeedModels.add(photo);
            }
        }
        return selectedFeedModels;
    }

    /**
     * Applies the same filter and the same cast rule to the article list.
     */
    public List<FeedModel> getSelectedArticles()
    {
        List<FeedModel> selectedFeedModels = new ArrayList<>();
        for (FeedModel photo : articleFeedModels) {
            if (((ISelectableImageModel) photo).isSelected()) {
                selectedFeedModels.add(photo);
            }
        }
        return selectedFeedModels;
    }
}
