/*
 * Link share menu that, once the base constructor has run, binds a new GridLinkSharePresenter to
 * itself.
 */
package com.galledor.cam.sharing;

import android.app.Activity;

public class GridLinkShareMenuView extends BaseLinkShareMenuView {

    public GridLinkShareMenuView(Activity activity) {
        super(activity);
        this.presenter = new GridLinkSharePresenter(this);
    }
}
