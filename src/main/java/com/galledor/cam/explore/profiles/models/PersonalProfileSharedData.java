/*
 * Process-wide holder of the signed-in user's own profile model. getInstance builds that model
 * from stored account settings (site id, grid domain, grid name, personal flag) when none is held,
 * and returns the same instance afterwards. The other accessors read or write that model, except
 * getCollectionId, which reads the account settings directly.
 */
package com.galledor.cam.explore.profiles.models;

import android.content.Context;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.UserModel;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;

public class PersonalProfileSharedData {

    private static PersonalProfileSharedData INSTANCE = new PersonalProfileSharedData();
    private UserProfileModel profileModel;

    /**
     * Protected, so only subclasses and this package can create instances; the shared one is
     * INSTANCE.
     */
    protected PersonalProfileSharedData() {
    }

    public static PersonalProfileSharedData getInstance(Context context) {
        if (INSTANCE.getUserProfileModel() == null) {
            UserProfileModel profileModel = new UserProfileModel(AccountSettings.getSiteId(context), AccountSettings.getGridDomain(context));
            profileModel.setUserName(AccountSettings.getGridName(context));
            profileModel.setPersonalProfile(true);
            INSTANCE.profileModel = profileModel;
        }

        return INSTANCE;
    }

    /**
     * This and the getters below dereference profileModel, so they need getInstance(Context) to
     * have run first.
     */
    public String getUserId() {
        return profileModel.getUserId();
    }

    public String getGridName() {
        return profileModel.getUserName();
    }

    public String getCollectionId(Context context) {
        return AccountSettings.getCollectionId(context);
    }

    public UserProfileModel getUserProfileModel() {
        return profileModel;
    }

    public UserModel getUserModel() {
        return profileModel.getUserModel();
    }

    public void setUserModel(UserModel userModel) {
        profileModel.setUserModel(userModel);
    }
}
