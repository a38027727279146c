/*
 * Extends the grid feed model contract with a user's name, description and profile image URL, plus
 * a current page number, each with a getter and setter.
 */
package com.galledor.cam.grid.user.vsco.interfaces;

import com.galledor.cam.explore.interfaces.IGridFeedModel;

public interface IUserGridModel extends IGridFeedModel
{
    String getUserName();
    String getUserDescription();
    String getUserProfileImageUrl();

    int getCurrentPage();

    void setUserName(String username);
    void setUserDescription(String description);
    void setUserProfileImageUrl(String profileImageUrl);

    void setCurrentPage(int page);
}
