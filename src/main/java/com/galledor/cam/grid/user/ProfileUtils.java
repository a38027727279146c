/*
 * Chooses which profile screen an intent opens for a site id. VSCO_GRID_SITE_ID goes to
 * VscoUserProfileActivity, the signed-in user's own site goes to GridHomeActivity, and every other
 * id goes to UserGridActivity, which receives the id and both tab flags as extras.
 */
package com.galledor.cam.grid.user;

import android.content.Context;
import android.content.Intent;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileActivity;

public class ProfileUtils
{
    public static final String VSCO_GRID_SITE_ID = "113950";

    public static final String VSCO_USER_NAME = "VSCO";

    /**
     * Returns an intent for a specified site id based on whether or not
     * the caller requests to open the collections tab or not.
     */
    public static Intent getProfileActivityIntentForSiteId(final Context context,
                                                           String siteId,
                                                           boolean shouldOpenCollections,
                                                           boolean shouldOpenArticle)
    {
        final Intent intent;

        // equals is called on the constant, so a null siteId just gives false here rather than
        // throwing.
        boolean isVscoGridSiteId = VSCO_GRID_SITE_ID.equals(siteId);

        // Because && short-circuits, the stored site id is read and compared only when
        // GridManager.isGridActive returns true.
        boolean isPersonalGrid = GridManager.isGridActive(context)
                && AccountSettings.getSiteId(context).equals(siteId);

        // The fixed site id is tested first, so it wins even if it also matches the personal grid.
        // That branch forwards only the article flag and drops shouldOpenCollections.
        if (isVscoGridSiteId) {
            intent = new Intent(context, VscoUserProfileActivity.class);
            intent.putExtra("openArticleTab", shouldOpenArticle);
        } else if (isPersonalGrid) {
            // Go to the personal grid
            intent = new Intent(context, GridHomeActivity.class);
            intent.putExtra("open_personal_collection",
                    shouldOpenCollections);
            intent.putExtra("open_personal_journal",
                    shouldOpenArticle);
        } else {
            intent = new Intent(context, UserGridActivity.class);
            intent.putExtra(UserGridActivity.USER_ID_KEY, siteId);
            intent.putExtra(UserGridActivity.SHOULD_OPEN_COLLECTIONS_KEY, shouldOpenCollections);
            intent.putExtra(UserGridActivity.SHOULD_OPEN_JOURNAL_KEY, shouldOpenArticle);
        }

        return intent;
    }
}
