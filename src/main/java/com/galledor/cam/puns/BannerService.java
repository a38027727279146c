/*
 * Bound service that keeps at most one current banner on screen as an overlay window. Clients bind
 * and call BannerBinder.getService. Each show method builds a banner with a chosen message and
 * passes it to showBanner. showBanner either sends the user to the overlay permission screen or,
 * under the BannerService.class lock, swaps out any attached banner for the new one. Hide methods
 * animate the current banner out. PunsEvent banners run in two steps: showMixpanelBannerIfNeeded
 * claims punsLookupPending and starts an async database query, and showBannerForMixpanelEvent
 * shows the first event found or releases the flag.
 */
package com.galledor.cam.puns;

import android.os.Binder;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.vscodaogenerator.PunsEvent;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.galledor.cam.R;

/**
 * A service that can show Banner() objects.
 */
public class BannerService extends Service {

    //----------------
    // # Constants
    //----------------
    static final String logTag = BannerService.class.getSimpleName();

    //----------------
    // # Private Fields
    //----------------
    private Banner currentBanner;
    /**
     * Clients in the same process get this service through the binder and call its show and hide
     * methods directly.
     */
    private final IBinder binder = new BannerService.BannerBinder(this);
    /**
     * True while a PunsEvent lookup is outstanding or a Mixpanel banner holds it. It is cleared
     * here when no usable event comes back or its banner cannot be shown.
     */
    final AtomicBoolean punsLookupPending = new AtomicBoolean(false);

    /**
     * Built once with this service and reused for every lookup started by
     * showMixpanelBannerIfNeeded.
     */
    private final PunsDBManager.PunsEventRetriever punsRetriever =
            new BannerQueryListener(this);

    //----------------
    // # Constructor/Initializer
    //----------------
    @Override
    public void onCreate() {
        super.onCreate();
        C.i(logTag, "onCreate called for BannerService");
    }

    //----------------
    // # Service lifetime Methods
    //----------------
    @Override
    public IBinder onBind(Intent intent) {

        C.i(logTag, "onBind called for BannerService");

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        C.i(logTag, "onUnbind called for BannerService");

        // Only an attached banner is hidden, so the overlay does not outlive the last client's
        // unbind.
        if (hasAttachedBanner()) {
            currentBanner.hide(this);
        }

        return super.onUnbind(intent);
    }

    //----------------
    // # Public API Methods
    //----------------
    public void showCopyToClipboardBanner() {
        // Every banner here is built with this service as its context, and showBanner later uses
        // that context for the overlay permission check and the settings intent.
        Banner banner = new GoldTimedConfirmationBanner(this,
                getString(R.string.bin_copy_to_clipboard_confirmation));
        showBanner(banner);
    }

    public void showNoNetworkBanner() {
        String message;
        // The flag chooses only the message string; the banner type is the same either way.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            message = getString(R.string.banner_no_internet_connection);
        } else {
            message = getString(R.string.no_internet_connection);
        }

        Banner banner = new RedTimedConfirmationBanner(this, message);
        showBanner(banner);
    }

    public void showSavedToLibraryBanner() {
        String message;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            message = getString(R.string.banner_saved_image_to_studio);
        } else {
            message = getString(R.string.grid_saved_to_library);
        }

        // ConfirmationBanner wraps this click listener in a DismissingClickListener.
        Banner banner =
                new ConfirmationBanner(this, message, new OpenSavedImagesClickListener(this));
        showBanner(banner);
    }

    public void showPublishedToCollectionBanner() {
        String message;
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            message = getString(R.string.banner_published_tp_collection);
        } else {
            message = getString(R.string.bin_published_to_collection);
        }

        Banner banner = new ConfirmationBanner(this, message,
                new OpenPersonalCollectionClickListener(this));
        showBanner(banner);
    }

    public void showBannerForMixpanelEvent(List<PunsEvent> punsEvents) {
        C.i(logTag, punsEvents.size() + " PunsEvents found for banner");
        // Only the first event is used. An empty list or a null first entry falls through and
        // clears the flag, so the next showMixpanelBannerIfNeeded can query again.
        if (punsEvents.size() > 0) {
            PunsEvent punsEvent = punsEvents.get(0);
            if (punsEvent != null) {
                C.i(logTag, "Showing Mixpanel banner.");
                // The flag stays set on this path and is passed to the banner.
                MixpanelBanner banner = new MixpanelBanner(this, punsEvent, punsLookupPending);
                showBanner(banner);
                return;
            }
        }
        punsLookupPending.set(false);
    }

    public void showMixpanelBannerIfNeeded() {
        // Only one lookup runs at a time: a first call flips the flag from false to true and
        // queries, and a second call made before the result arrives sees true and returns.
        if (punsLookupPending.compareAndSet(false, true)) {
            // The punsRetriever handles the result of this query.
            C.i(logTag, "No Event found, asking db again");
            PunsDBManager.getCurrentBannerPunsEventsAsync(punsRetriever, this);
        }
    }

    public void showExploreIntroBanner() {
        ExploreIntroBanner banner = new ExploreIntroBanner(this);
        showBanner(banner);
    }

    public void hideExploreIntroBanner() {
        // hideBannerWithAnimation takes the same lock again inside this block, which Java's
        // reentrant monitors allow.
        synchronized (BannerService.class) {
            if (currentBanner instanceof ExploreIntroBanner) {
                this.hideBannerWithAnimation();
            }
        }
    }

    public void showErrorBanner(String message) {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ConfirmationBanner banner = new ConfirmationBanner(this, message, null);
            showBanner(banner);
        } else {
            ConfirmationBanner banner = new ConfirmationBanner(this, message, null);
            showBanner(banner);
        }
    }

    public void hideBannerWithAnimation() {
        synchronized (BannerService.class) {
            // currentBanner is not cleared after hiding; Banner.hide itself skips a banner that is
            // already GONE or detached.
            if (currentBanner != null) {
                currentBanner.hide(this);
            }
        }
    }

    private boolean hasAttachedBanner() {
        // currentBanner may still point to a banner removed earlier, so attachment is checked as
        // well as null.
        return currentBanner != null && currentBanner.isAttached();
    }

    private void showBanner(Banner newBanner) {
        // On API 23 and up the banner needs the overlay permission; without it the user is
        // sent to the settings screen and no banner is shown.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(newBanner.getContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // The activity is started from the service's context rather than from an activity,
            // which requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                newBanner.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                C.exe(logTag, "Cannot redirect the user to the settings " +
                        "activity for enabling overlays because of an Android 6 OS bug, will " +
                        "silently not show a banner", e);
            }
            // A banner of a PunsEvent holds the lookup flag until it is dismissed; unshown, it
            // releases it, so the next lookup can show the event once overlays are allowed.
            if (newBanner instanceof MixpanelBanner) {
                punsLookupPending.set(false);
            }
        } else {
            // Replace any attached banner with the new one.
            synchronized (BannerService.class) {
                // Removing the old banner, adding the new one and showing it all happen under the
                // lock Banner's remove and animate-out paths use, so no hide can run in between.
                if (hasAttachedBanner()) {
                    // The old banner is removed at once, without its out-animation.
                    currentBanner.hideBannerAndRemove(this);
                }
                // Only a banner that is actually added becomes currentBanner; one stopped by the
                // permission check never does.
                currentBanner = newBanner;
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                wm.addView(currentBanner, currentBanner.getBannerLayoutParams());
                // show runs after addView, so the banner is attached by the time isAttached is
                // checked on later hides.
                currentBanner.show(this);
            }
        }
    }

    /**
     * Static nested binder holding a reference to the service, for clients in the same process.
     */
    public static class BannerBinder extends Binder {
        final BannerService service;

        public BannerBinder(BannerService bannerService) {
            this.service = bannerService;
        }

        public BannerService getService() {
            return this.service;
        }
    }
}
