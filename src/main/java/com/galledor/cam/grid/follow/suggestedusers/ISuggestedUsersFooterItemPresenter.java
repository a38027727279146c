/*
 * Receives the click on the footer row that ends the suggested-users list.
 */
package com.galledor.cam.grid.follow.suggestedusers;

public interface ISuggestedUsersFooterItemPresenter
{
    void onFooterClicked();
}
