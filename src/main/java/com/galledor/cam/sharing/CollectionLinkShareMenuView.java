/*
 * Link share menu that, after the base constructor runs, binds a new CollectionShareMenuPresenter
 * to itself.
 */
package com.galledor.cam.sharing;

import android.app.Activity;

public class CollectionLinkShareMenuView extends BaseLinkShareMenuView {

    public CollectionLinkShareMenuView(Activity activity) {
        super(activity);
        this.presenter = new CollectionShareMenuPresenter(this);
    }
}
