/*
 * Journal link share menu view that, once the base constructor has run, installs a
 * GridJournalSharePresenter built on itself.
 */
package com.galledor.cam.sharing;

import android.app.Activity;

public class UserJournalLinkShareMenuView extends BaseLinkShareMenuView {
    public UserJournalLinkShareMenuView(Activity activity) {
        super(activity);
        presenter = new GridJournalSharePresenter(this);
    }
}
