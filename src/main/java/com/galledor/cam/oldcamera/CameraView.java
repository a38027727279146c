/*
 * Builds the camera screen from one of two layouts, chosen by the NAVIGATION decider flag, and
 * redraws it each time an observed CameraModel notifies. The constructor finds views, attaches
 * listener objects that each receive this view, and registers a surface callback. update then
 * applies the model's lasting state (layout sizes, flash, overlay and big-button mode) on every
 * notification and acts on one-shot trigger flags, which CameraModel.forceObserverUpdate clears
 * only after observers return. The current anchor listener is shared state: update swaps it on
 * focus-mode changes and forwards overlay, reset, focus-success and rotation calls to it.
 */
package com.galledor.cam.oldcamera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class CameraView extends FrameLayout implements Observer{
    private ImageView closeButton;
    private FrameLayout anchorHolder;
    private View previewHolder;
    /**
     * Fields without private, such as this one, are package-private, so other classes in this
     * package can reach them; which view fields get set depends on the layout chosen in the
     * constructor.
     */
    View surfaceViewCover;
    private SurfaceView surfaceView;
    private View settingsBar;
    private View settingsIcon;
    ViewGroup settingsTray;
    View switchCameraButton;
    private ImageView flashButton;
    private View libraryThumbnailButton;
    private ImageView overlayButton;
    private CameraOverlayView overlayView;
    private ImageView bigButtonButton;
    private View bigButtonBorder;
    View bottomBar;
    View screenFlash;
    ImageView libraryThumbnailImage;
    View captureIcon;
    View switchCameraIcon;
    private LinearLayout settingsBarAndPreviewContainer;
    private View topBarExtra;

    //Anchors
    private Anchor combinedAnchor;
    /**
     * The three anchors are found inside anchorHolder and handed to whichever anchor listener
     * update installs; the combined anchor serves both focus modes, the other two only the split
     * one.
     */
    private ExposureAnchor exposureAnchor;
    private FocusAnchor focusAnchor;
    /**
     * Shared by update's overlay, focus-success, reset and rotate steps, and replaced whenever a
     * focus-mode trigger selects COMBINED or SPLIT.
     */
    private AnchorListener anchorListener;

    //Camera view controller
    CameraViewController controller;

    //Misc
    Activity activity;

    //Color constants
    static int goldColor;
    /**
     * Color values are static and reloaded by every constructor call, so all instances share the
     * values from the most recent construction.
     */
    static int darkGrayColor;
    static int transparentButtonBackground;
    static int transparentButtonBackgroundPressed;

    //Dimension constants
    private static int settingsTrayClosedMargin;

    public CameraView(Activity context, CameraViewController cameraViewController) {
        super(context);
        this.activity = context;
        this.controller = cameraViewController;

        // The flag chooses both the layout and the listener classes. The navigation branch sets a
        // close button and top bar extra but leaves libraryThumbnailButton, settingsBar,
        // switchCameraIcon and libraryThumbnailImage null; the legacy branch leaves closeButton
        // and topBarExtra null, so update tests the same flag before touching any of these.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            inflate(getContext(), R.layout.navigation_camera, this);

            //Find views
            closeButton = (ImageView) findViewById(R.id.camera_close_button);
            previewHolder = findViewById(R.id.camera_preview_holder);
            surfaceViewCover = previewHolder.findViewById(R.id.camera_surface_view_cover);
            surfaceView = (SurfaceView) previewHolder.findViewById(R.id.camera_surface_view);
            bottomBar = findViewById(R.id.camera_bottom_bar);
            captureIcon = findViewById(R.id.camera_capture_icon);
            screenFlash = findViewById(R.id.camera_screen_flash);
            settingsBarAndPreviewContainer = (LinearLayout)
                    findViewById(R.id.camera_settings_bar_and_preview_container);
            topBarExtra = findViewById(R.id.camera_top_bar_extra);
            settingsIcon = findViewById(R.id.camera_settings_icon);
            switchCameraButton = findViewById(R.id.camera_switch_camera_button);
            flashButton = (ImageView) findViewById(R.id.camera_flash_button);
            overlayButton = (ImageView) findViewById(R.id.camera_overlay_button);
            overlayView = (CameraOverlayView) findViewById(R.id.camera_overlay_view);
            bigButtonButton = (ImageView) findViewById(R.id.camera_big_button_button);
            bigButtonBorder = findViewById(R.id.camera_big_button_border);
            anchorHolder = (FrameLayout) findViewById(R.id.camera_anchor_holder);
            settingsTray = (ViewGroup) findViewById(R.id.camera_settings_tray);
            combinedAnchor = (Anchor) anchorHolder.findViewById(R.id.camera_combined_anchor);
            focusAnchor = (FocusAnchor) anchorHolder.findViewById(R.id.camera_focus_anchor);
            exposureAnchor = (ExposureAnchor)
                    anchorHolder.findViewById(R.id.camera_exposure_anchor);

            //Set OnClickListeners
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                findViewById(R.id.camera_close_button_wrapper).setOnClickListener(
                        new NavCloseButtonClickListener(this));
            } else {
                closeButton.setOnClickListener(new CloseButtonClickListener(this));
            }
            // The capture button uses a touch listener rather than a click listener, so its
            // handler sees the raw press and release events.
            bottomBar.findViewById(R.id.camera_button).setOnTouchListener(
                    new CameraButtonTouchListener(this));
            switchCameraButton.setOnTouchListener(new SwitchCameraTouchListener(this));
            settingsIcon.setOnClickListener(new SettingsIconClickListener(this));
            flashButton.setOnClickListener(new FlashButtonClickListener(this));
            overlayButton.setOnClickListener(new OverlayButtonClickListener(this));
            bigButtonButton.setOnClickListener(new BigButtonClickListener(this));
            bigButtonBorder.setOnClickListener(new BigButtonBorderClickListener(this));

            //Trap the surface callbacks
            SurfaceHolder holder = surfaceView.getHolder();
            // Registered on the preview SurfaceView's holder, so the callback is told when the
            // preview surface is created, changed or destroyed.
            holder.addCallback(new NavSurfaceCallback(this));
        } else {
            //Create the view from the layout
            inflate(getContext(), R.layout.activity_oldcamera, this);

            //Find views
            previewHolder = findViewById(R.id.camera_preview_holder);
            surfaceViewCover = previewHolder.findViewById(R.id.camera_surface_view_cover);
            surfaceView = (SurfaceView) previewHolder.findViewById(R.id.camera_surface_view);
            bottomBar = findViewById(R.id.camera_bottom_bar);
            screenFlash = findViewById(R.id.camera_screen_flash);
            libraryThumbnailButton = findViewById(R.id.camera_library_thumbnail_button);
            captureIcon = findViewById(R.id.camera_capture_icon);
            settingsBarAndPreviewContainer = (LinearLayout)
                    findViewById(R.id.camera_settings_bar_and_preview_container);
            settingsBar = findViewById(R.id.camera_settings_bar);
            settingsIcon = findViewById(R.id.camera_settings_icon);
            switchCameraButton = findViewById(R.id.camera_switch_camera_button);
            switchCameraIcon = findViewById(R.id.camera_switch_camera_icon);
            flashButton = (ImageView) findViewById(R.id.camera_flash_button);
            libraryThumbnailImage = (ImageView) findViewById(R.id.camera_library_thumbnail_image);
            overlayButton = (ImageView) findViewById(R.id.camera_overlay_button);
            overlayView = (CameraOverlayView) findViewById(R.id.camera_overlay_view);
            bigButtonButton = (ImageView) findViewById(R.id.camera_big_button_button);
            bigButtonBorder = findViewById(R.id.camera_big_button_border);
            anchorHolder = (FrameLayout) findViewById(R.id.camera_anchor_holder);
            // The field is typed ViewGroup so either layout's tray fits; here the legacy tray is
            // cast to LinearLayout.
            settingsTray = (LinearLayout) findViewById(R.id.camera_settings_tray);
            combinedAnchor = (Anchor) anchorHolder.findViewById(R.id.camera_combined_anchor);
            focusAnchor = (FocusAnchor) anchorHolder.findViewById(R.id.camera_focus_anchor);
            exposureAnchor = (ExposureAnchor)
                    anchorHolder.findViewById(R.id.camera_exposure_anchor);

            //Set OnClickListeners
            bottomBar.findViewById(R.id.camera_button).setOnTouchListener(
                    new LegacyCameraButtonTouchListener(this));
            switchCameraButton.setOnTouchListener(
                    new LegacySwitchCameraTouchListener(this));
            settingsIcon.setOnClickListener(new LegacySettingsIconClickListener(this));
            flashButton.setOnClickListener(new LegacyFlashButtonClickListener(this));
            overlayButton.setOnClickListener(new LegacyOverlayButtonClickListener(this));
            bigButtonButton.setOnClickListener(new LegacyBigButtonClickListener(this));
            bigButtonBorder.setOnClickListener(new LegacyBigButtonBorderClickListener(this));
            // Only the legacy layout has a library thumbnail, so only this branch wires a touch
            // listener to it.
            libraryThumbnailButton.setOnTouchListener(new LibraryThumbnailTouchListener(this));

            //Trap the surface callbacks
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(new LegacySurfaceCallback(this));
        }

        //Set up color constants
        goldColor = getResources().getColor(R.color.vsco_gold);
        darkGrayColor = getResources().getColor(R.color.vsco_dark_gray);
        transparentButtonBackground = getResources().getColor(
                R.color.camera_transparent_button_background);
        transparentButtonBackgroundPressed = getResources().getColor(
                R.color.camera_transparent_button_background_pressed);

        //Set up dp constants
        settingsTrayClosedMargin = -getResources().getDimensionPixelSize(
                R.dimen.camera_settings_tray_closed_margin);

        // Built with the constructor's controller and the combined anchor but not set as
        // anchorHolder's touch listener; touches reach the anchors only after a focus-mode trigger
        // in update attaches one.
        anchorListener = new SingleAnchorTouchListener(
                cameraViewController, anchorHolder, surfaceView, combinedAnchor);

        // LOW_PROFILE asks the system to dim the status and navigation bars while this view is
        // shown.
        surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override public void update(Observable o, Object data) {
        // Notifications from any other Observable are ignored.
        if (o instanceof CameraModel) {
            final CameraModel cameraModel = (CameraModel) o;

            //Set layout settings
            boolean removeSettingsBar = cameraModel.getRemoveSettingsBar();
            int previewHeight = cameraModel.getPreviewHeight();
            int bottomBarHeight = cameraModel.getBottomBarHeight();
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // In the navigation layout the settings bar is never removed; the extra top bar is
                // made visible when it is kept, and nothing here hides it again.
                if (!removeSettingsBar) {
                    topBarExtra.setVisibility(VISIBLE);
                }
            } else {
                //Remove the settings bar
                if (removeSettingsBar) {
                    // The settings bar is detached from its container so the preview can take its
                    // space; nothing in this class adds it back.
                    settingsBarAndPreviewContainer.removeView(settingsBar);
                }

                //Size the library thumbnail button to the bottom bar height
                libraryThumbnailButton.setLayoutParams(new LinearLayout.LayoutParams(
                        bottomBarHeight,
                        LayoutParams.MATCH_PARENT));
            }

            // The preview holder gets full width and the exact height stored by
            // CameraModel.setLayoutMeasurements; until that is called the stored height is 0.
            previewHolder.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    previewHeight));
            // LayoutParams here resolves to FrameLayout.LayoutParams, and BOTTOM gravity places
            // the bar at the bottom edge of a FrameLayout parent.
            LayoutParams bottomBarLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    bottomBarHeight);
            bottomBarLayoutParams.gravity = Gravity.BOTTOM;
            bottomBar.setLayoutParams(bottomBarLayoutParams);

            //Show the switch camera button
            boolean showSwitchCameraButton = cameraModel.getShowSwitchCameraButton();
            // Visibility follows CameraModel's showSwitchCameraButton, which is fixed when the
            // model is created from whether the device reports more than one camera.
            switchCameraButton.setVisibility(showSwitchCameraButton ? VISIBLE : GONE);

            //Show the initializing cover over the camera preview
            if (cameraModel.getShowPreviewCover()) {
                surfaceViewCover.setVisibility(VISIBLE);
                surfaceViewCover.setAlpha(1.0f);
            }

            //Set the quick flash mode
            String flashMode = cameraModel.getFlashMode();
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // Any mode other than auto, on or torch, including off, falls through to the off
                // icon.
                int flashButtonResId = "auto".equals(flashMode) ? R.drawable.camera_settings_flash_auto_white :
                        "on".equals(flashMode) ? R.drawable.camera_settings_flash_on_white :
                                "torch".equals(flashMode) ? R.drawable.camera_settings_flash_torch_white :
                                        R.drawable.camera_settings_flash_off_white;
                flashButton.setImageResource(flashButtonResId);
            } else {
                // The chain starts from auto or off and lets an on or torch match replace it;
                // since only one literal can match, any other string ends with the off icon.
                int flashSettingResId = flashMode.equals("auto") ? R.drawable.settings_flash_auto
                        : R.drawable.settings_flash_off;
                flashSettingResId = flashMode.equals("on") ? R.drawable.settings_flash_on
                        : flashSettingResId;
                flashSettingResId = flashMode.equals("torch") ? R.drawable.settings_flash_torch
                        : flashSettingResId;
                flashButton.setImageResource(flashSettingResId);
            }

            //Show the overlay mode
            String overlayMode = cameraModel.getOverlayMode();
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // A mode outside the three literals leaves the button icon unchanged, while
                // updateOverlay below still hides both grids.
                if ("off".equals(overlayMode)) {
                    overlayButton.setImageResource(R.drawable.cam_overlay_none_white);
                } else if ("third".equals(overlayMode)) {
                    overlayButton.setImageResource(R.drawable.camera_settings_overlay_thirds_white);
                } else if ("square".equals(overlayMode)) {
                    overlayButton.setImageResource(R.drawable.camera_settings_overlay_square_white);
                }
            } else {
                if ("off".equals(overlayMode)) {
                    overlayButton.setImageResource(R.drawable.settings_overlay_off);
                } else if ("third".equals(overlayMode)) {
                    overlayButton.setImageResource(R.drawable.settings_overlay_thirds);
                } else if ("square".equals(overlayMode)) {
                    overlayButton.setImageResource(R.drawable.settings_overlay_square);
                }
            }
            // The grid itself is refreshed on every notification, not only when the mode cycles.
            overlayView.updateOverlay(overlayMode);

            //Set the capture style
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // Big-button mode shows the border and hides the anchor overlay; leaving it dims
                // the navigation button to 20% opacity (the legacy layout swaps the icon instead)
                // and shows the overlay again.
                if (cameraModel.getIsBigButtonMode()) {
                    bigButtonButton.setAlpha(1.0f);
                    bigButtonBorder.setVisibility(VISIBLE);
                    anchorListener.hideOverlay();
                } else {
                    bigButtonButton.setAlpha(0.2f);
                    bigButtonBorder.setVisibility(GONE);
                    anchorListener.showOverlay();
                }
            } else {
                if (cameraModel.getIsBigButtonMode()) {
                    bigButtonButton.setImageResource(R.drawable.settings_bigbutton_on);
                    bigButtonBorder.setVisibility(VISIBLE);
                    anchorListener.hideOverlay();
                } else {
                    bigButtonButton.setImageResource(R.drawable.settings_bigbutton_off);
                    bigButtonBorder.setVisibility(GONE);
                    anchorListener.showOverlay();
                }
            }

            //Fatal error message
            if (cameraModel.getShowFatalErrorMessage()) {
                // The message text comes from the camera_generic_error string, and the dismiss
                // listener receives this view.
                Utility.showErrorMessage(getResources().getString(R.string.camera_generic_error),
                        activity, new FatalErrorDismissListener(this));
            }

            //Remove the preview cover after the fade animation completes
            if (cameraModel.getTriggerHidePreviewCover()) {
                // The trigger is set only by CameraModel.hidePreviewCover and cleared after this
                // notification, so the 300 ms fade to alpha 0 starts once; this block does not
                // change the cover's visibility itself.
                surfaceViewCover.animate().alpha(0.0f).setDuration(300)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new PreviewCoverFadeListener(this));
            }

            //Show the focus success indicator
            if (cameraModel.getTriggerFocusSuccess()) {
                // Delegated to whichever anchor listener is current.
                anchorListener.showGoldIfCombined();
            }

            //Set the image thumbnail
            if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // Only the legacy layout has a thumbnail image view, so thumbnail triggers are
                // ignored in navigation mode.
                if (cameraModel.getTriggerSetThumbnailImage()) {
                    setThumbnailImage(cameraModel.getThumbnailImageUUID());
                }
            }

            //Flash the screen on shutter press
            if (cameraModel.getTriggerOnShutter()) {
                //Flash the screen
                screenFlash.setAlpha(1.0f);
                // The flash starts fully opaque and visible, then fades to alpha 0 over 300 ms on
                // a linear curve; ShutterFlashListener receives this view for the animation's end.
                screenFlash.setVisibility(VISIBLE);
                screenFlash.animate().alpha(0.0f).setInterpolator(
                        new LinearInterpolator()).setDuration(300).setListener(
                        new ShutterFlashListener(this));

                //Start the processing animation
                if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    // The legacy thumbnail is replaced by the processing animation, and its
                    // existing layout params are resized in place to a square of
                    // camera_library_processing_animation_size, until a thumbnail trigger loads an
                    // image through setThumbnailImage.
                    AnimationDrawable processingAnimation = (AnimationDrawable) getResources()
                            .getDrawable(R.drawable.processing_white);
                    ViewGroup.LayoutParams layoutParams = libraryThumbnailImage.getLayoutParams();
                    layoutParams.height = layoutParams.width = getResources().getDimensionPixelSize(
                            R.dimen.camera_library_processing_animation_size);
                    libraryThumbnailImage.setImageDrawable(processingAnimation);
                    processingAnimation.start();
                }
            }

            //Open and close the settings tray
            if (cameraModel.getTriggerSettingsTrayAnimation()) {
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    // The navigation tray slides on its Y position over 300 ms. Opening makes it
                    // visible and moves it from the bottom bar's top to one tray height above, so
                    // a bar at Y 1600 with a 200 px tray goes from 1600 to 1400; closing moves
                    // from the tray's current Y to 1800, and only closing attaches a listener.
                    float startValue;
                    float endValue;
                    NavSettingsTrayListener animatorListenerAdapter = null;
                    if (cameraModel.getSettingsTrayOpen()) {
                        settingsTray.setVisibility(VISIBLE);
                        startValue = bottomBar.getY();
                        endValue = bottomBar.getY() - settingsTray.getHeight();
                    } else {
                        startValue = settingsTray.getY();
                        endValue = bottomBar.getY() + settingsTray.getHeight();
                        animatorListenerAdapter = new NavSettingsTrayListener(this, cameraModel);
                    }
                    ObjectAnimator animator = ObjectAnimator.ofFloat(
                            settingsTray, "Y", startValue, endValue);
                    animator.setDuration(300);
                    if (animatorListenerAdapter != null) {
                        animator.addListener(animatorListenerAdapter);
                    }
                    animator.start();
                } else {
                    // The legacy tray animates translationX instead: opening makes it visible and
                    // slides it to the negative closed margin, closing slides it back to 0 with a
                    // listener, and passing null on opening clears any listener left from a
                    // previous close.
                    int targetMargin = 0;
                    LegacySettingsTrayListener animatorListenerAdapter = null;
                    if (cameraModel.getSettingsTrayOpen()) {
                        settingsTray.setVisibility(VISIBLE);
                        targetMargin = settingsTrayClosedMargin;
                    } else {
                        animatorListenerAdapter = new LegacySettingsTrayListener(this, cameraModel);
                    }
                    settingsTray.animate().setDuration(300).translationX(targetMargin)
                            .setListener(animatorListenerAdapter);
                }
            }

            //Update which reticles are used
            if (cameraModel.getTriggerFocusModeUpdate()) {
                // COMBINED installs a single-anchor listener and SPLIT a dual-anchor one with
                // separate focus and exposure anchors, each a new instance attached to
                // anchorHolder; any other mode detaches touch handling but keeps the previous
                // listener for the reset, rotate and overlay calls.
                CameraController.FocusMode focusMode = cameraModel.getFocusMode();
                if (focusMode == CameraController.FocusMode.COMBINED) {
                    anchorListener = new SingleAnchorTouchListener(
                            controller, anchorHolder, surfaceView, combinedAnchor);
                    anchorHolder.setOnTouchListener(anchorListener);
                } else if (focusMode == CameraController.FocusMode.SPLIT) {
                    anchorListener = new DualAnchorTouchListener(
                            controller, anchorHolder, surfaceView, combinedAnchor,
                            focusAnchor, exposureAnchor);
                    anchorHolder.setOnTouchListener(anchorListener);
                } else {
                    anchorHolder.setOnTouchListener(null);
                }

            }

            //Reset the position, focus, and exposure anchors
            if (cameraModel.getTriggerResetAnchors()) {
                // Goes to whichever listener the focus-mode step above left in place, which may
                // have been replaced in this same notification.
                anchorListener.reset();
            }

            //Rotate the icons
            if (cameraModel.getTriggerRotateIcons()) {
                // The angle comes from CameraModel, which passes each new capture orientation
                // through CameraUtils.smoothRotation before storing it.
                int currentViewRotation = cameraModel.getCurrentViewRotation();
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                    // The navigation layout rotates the whole switch camera button; the legacy one
                    // rotates the inner icons and the big button toggle instead.
                    switchCameraButton.animate().rotation(currentViewRotation);
                } else {
                    captureIcon.animate().rotation(currentViewRotation);
                    libraryThumbnailImage.animate().rotation(currentViewRotation);
                    switchCameraIcon.animate().rotation(currentViewRotation);
                    bigButtonButton.animate().rotation(currentViewRotation);
                }
                // These three buttons and the anchors rotate in both layouts.
                settingsIcon.animate().rotation(currentViewRotation);
                flashButton.animate().rotation(currentViewRotation);
                overlayButton.animate().rotation(currentViewRotation);
                anchorListener.rotate(currentViewRotation);
            }
        }
    }

    /**
     * EFFECTS: Loads the thumbnail for the given image ID, if there is one.
     */
    private void setThumbnailImage(String imageId) {
        // A null image ID skips the load, leaving whatever the thumbnail currently shows.
        if (imageId != null) {
            ImageCache imageCache = ImageCache.getInstance(getContext());
            // Requested from the shared cache at the ThreeUp size with the literal "normal";
            // ThumbnailLoadCallback receives this view.
            imageCache.getImage(
                    imageId, CachedSize.ThreeUp, "normal", new ThumbnailLoadCallback(this));
        }
    }
}
