package com.galledor.cam.puns;

import android.os.Binder;

/**
 * Returns the service object itself, so callers use it directly; this works only for clients in
 * the same process.
 */
public class BannerService$BannerBinder extends Binder {
    final BannerService service;

    public BannerService$BannerBinder(BannerService bannerService) {
        this.service = bannerService;
    }

    public BannerService getService() {
        return this.service;
    }
}
