/*
 * Receives the actions on a suggested-user card: opening that user, following them, and removing
 * the card.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import co.galledor.vsn.response.SuggestedUserApiObject;

public interface ISuggestedUsersItemPresenter
{
    void onSuggestedUserClicked(SuggestedUserApiObject user);

    void onFollowClicked(SuggestedUserItem suggestedUserItem);

    void onRemoveUserClicked(SuggestedUserItem suggestedUserItem);
}
