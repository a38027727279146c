/*
 * Holds the grid share data that subclasses read to build links and events. It is null until
 * setShareData runs, which is what hasShareData reports.
 */
package com.galledor.cam.sharing;

abstract class GridShareDataPresenter extends LinkSharePresenter {
    protected ShareData shareData;

    GridShareDataPresenter(LinkShareMenuView view) {
        super(view);
    }

    /**
     * Each call replaces any earlier data, so the latest grid set wins.
     */
    final void setShareData(String domain, String subject, String siteId) {
        shareData = new ShareData(domain, subject, siteId);
    }

    final boolean hasShareData() {
        return shareData != null;
    }
}
