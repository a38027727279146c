/*
 * Holds one detail page's model and routes a tap on the photo's grid title either back to the home
 * grid or to a profile screen. present() pushes the current model to its observers.
 */
package com.galledor.cam.detail.grid.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.utility.Utility;

public class GridDetailPageController {

    private GridDetailPageModel model;

    /**
     * The context argument is not kept; only the model is stored.
     */
    public GridDetailPageController(GridDetailPageModel model, Context context) {
        this.model = model;

    }

    public void present() {
        model.forceUpdate();
    }

    public void goToGridForPhoto(Activity context) {

        if (context != null) {

            // The home grid is reused only when a grid is active, the photo's site id equals the
            // account's site id, and the caller is not already the home activity.
            boolean siteSet = GridManager.isGridActive(context);
            boolean isIdMatch = model.getSiteId().equals(AccountSettings.getSiteId(context));
            boolean onGridHomePage = context instanceof GridHomeActivity;

            if (siteSet && isIdMatch && !onGridHomePage) {
                Intent newIntent = new Intent(context, GridHomeActivity.class);
                // REORDER_TO_FRONT brings an existing home activity forward instead of stacking a
                // new one, and the current activity then finishes.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                newIntent.putExtra("open_personal_grid", true);
                context.startActivity(newIntent);
                Utility.setTransition(context, Utility.Side.Right, false);
                context.finish();
            }
            else {
                // Otherwise the profile for the photo's site id opens on top, and the current
                // activity stays on the back stack.
                context.startActivity(ProfileUtils.getProfileActivityIntentForSiteId(context, model.getSiteId(), false, false));
                Utility.setTransition(context, Utility.Side.Right, false);
            }
        }
    }

    public GridDetailPageModel getModel() {
        return model;
    }
}
