/*
 * Builds the advanced camera screen from an inflated layout and redraws it whenever the observed
 * CameraModel notifies. The constructor inflates the views. attachController then looks them up,
 * gives each control a listener object that holds this view, and picks a TextureView or a
 * SurfaceView for the preview. update depends on that call, because nearly every field it reads is
 * set there. update checks the model's trigger flags one after another in a fixed order and
 * applies only the matching changes, so one notification can change several parts of the screen.
 * Work that must wait for the UI thread or for an animation to end is handed to runnables posted
 * on ThreadUtil.UI_HANDLER, or to animator listeners that receive this view.
 */
package com.galledor.cam.camera;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.ThreadUtil;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

/**
 * update acts only on notifications from a CameraModel and ignores any other Observable that
 * reaches it.
 */
public class AdvancedCameraView extends FrameLayout implements Observer {

    Activity activity;
    /**
     * Null until attachController runs. Only the focus-mode branch of update checks for null; the
     * other branches that use it assume it is set.
     */
    CameraViewController controller;

    private View topBar;
    ImageView flashButton;
    View switchCameraButton;
    LinearLayout settingsTray;

    View previewCover;
    private View previewSection;
    private TextureView previewSurface;
    private SurfaceView surfaceView;
    private CameraOverlayView overlayView;
    /**
     * Container that receives touches for the focus and exposure anchors. It gets a touch listener
     * only when a focus-mode update arrives, and it is re-enabled when the preview cover fades
     * out.
     */
    FrameLayout anchorHolder;
    View screenFlash;

    private View bottomBar;
    private RelativeLayout advancedSliderLayout;
    View advancedSliderPanel;
    View advancedSettingsTray;
    View captureButton;
    SeekBar advancedSlider;
    /**
     * These two fields are static, so all instances share them and each attachController call
     * overwrites them. startThumbnailAnimation and the thumbnail callbacks always act on the views
     * from the most recent attach.
     */
    static ImageView thumbnailButton;
    static ImageView thumbnailAnimation;

    private View switchCameraIcon;
    private View settingsButton;

    private ImageView uiColorButton;
    private ImageView bigButton;
    private View bigButtonBorder;
    private ImageView gridButton;
    private ImageView whiteBalanceButton;
    private ImageView advancedButton;
    ImageView advancedFeatureButton;
    private ImageView advancedAutoButton;

    private ImageView exposureButton;
    private ImageView focusButton;
    private ImageView isoButton;
    private ImageView exposureTimeButton;

    private TextView advancedFeatureText;

    private Anchor combinedAnchor;
    private FocusAnchor focusAnchor;
    private ExposureAnchor exposureAnchor;

    /**
     * Current anchor handling strategy. attachController creates a combined one, and focus-mode
     * updates replace it. When the mode is neither COMBINED nor SPLIT, the old object stays here
     * while being detached from touch, so focus and reset calls still reach it.
     */
    private AnchorListener anchorListener;

    // Shows the thumbnail animation in place of the thumbnail background
    static void startThumbnailAnimation() {
        // setBackground exists from API 16; older releases only have the deprecated
        // setBackgroundDrawable, which clears the background the same way.
        if (Build.VERSION.SDK_INT >= 16) {
            thumbnailButton.setBackground(null);
        } else {
            thumbnailButton.setBackgroundDrawable(null);
        }
        // The animation view is drawn where the cleared background was. Its drawable is cast to
        // AnimationDrawable, so the layout must give it one, or start fails with a
        // ClassCastException.
        thumbnailAnimation.setVisibility(View.VISIBLE);
        ((AnimationDrawable) thumbnailAnimation.getDrawable()).start();
    }

    // Fades the screen flash overlay out from full opacity
    void showScreenFlash() {
        // Setting alpha back to 1 first means a flash that starts while a previous fade is still
        // running begins fully opaque again, instead of continuing from a partial value.
        screenFlash.setAlpha(1f);
        screenFlash.setVisibility(View.VISIBLE);
        // Fades to transparent over 300 ms at a constant rate. The listener receives this view so
        // it can act once the fade ends.
        screenFlash.animate().alpha(0f).setInterpolator(new LinearInterpolator()).setDuration(300)
                .setListener(new ScreenFlashAnimatorListener(this));
    }

    /**
     * Only inflates the layout. attachController must be called before update or any control is
     * used, because the view fields stay null until then.
     */
    public AdvancedCameraView(Activity activity) {
        super(activity);
        this.activity = activity;
        // With this view as the root, the inflated layout is attached as its children, so later
        // findViewById calls search inside it.
        inflate(getContext(), R.layout.activity_advanced_camera, this);
    }

    /**
     * Looks up every child view, installs the click and touch listeners, and chooses the preview
     * surface. Each button is looked up under its own container (top bar, settings tray, bottom
     * bar, advanced tray or slider panel), so the search stays inside the part of the layout that
     * holds it.
     */
    public void attachController(CameraViewController controller) {
        this.controller = controller;

        topBar = findViewById(R.id.camera_top_bar);
        switchCameraButton = topBar.findViewById(R.id.camera_switch_camera_button);
        switchCameraIcon = topBar.findViewById(R.id.camera_switch_camera_icon);
        settingsButton = topBar.findViewById(R.id.camera_settings_button);

        settingsTray = (LinearLayout) topBar.findViewById(R.id.camera_settings_tray);
        flashButton = (ImageView) settingsTray.findViewById(R.id.camera_flash_button);
        gridButton = (ImageView) settingsTray.findViewById(R.id.camera_grid_button);
        bigButton = (ImageView) settingsTray.findViewById(R.id.camera_big_button_button);
        whiteBalanceButton = (ImageView) settingsTray.findViewById(R.id.camera_wb_lock_button);
        advancedButton = (ImageView) settingsTray.findViewById(R.id.camera_advanced_button);
        uiColorButton = (ImageView) settingsTray.findViewById(R.id.camera_ui_color_button);

        previewSection = findViewById(R.id.advanced_camera_preview_section);
        previewCover = previewSection.findViewById(R.id.camera_surface_view_cover);
        previewSurface = (TextureView) previewSection.findViewById(R.id.camera_preview_surface);
        surfaceView = (SurfaceView) previewSection.findViewById(R.id.camera_surface_view);
        bigButtonBorder = previewSection.findViewById(R.id.camera_big_button_border);
        overlayView = (CameraOverlayView) previewSection.findViewById(R.id.camera_overlay_view);
        screenFlash = previewSection.findViewById(R.id.camera_screen_flash);

        anchorHolder = (FrameLayout) findViewById(R.id.camera_anchor_holder);
        combinedAnchor = (Anchor) anchorHolder.findViewById(R.id.camera_combined_anchor);
        focusAnchor = (FocusAnchor) anchorHolder.findViewById(R.id.camera_focus_anchor);
        exposureAnchor = (ExposureAnchor) anchorHolder.findViewById(R.id.camera_exposure_anchor);

        bottomBar = findViewById(R.id.camera_bottom_bar);
        captureButton = bottomBar.findViewById(R.id.camera_capture_button);
        thumbnailButton = (ImageView) bottomBar.findViewById(R.id.camera_thumbnail_button);
        thumbnailAnimation = (ImageView) bottomBar.findViewById(R.id.camera_thumbnail_animation);
        advancedFeatureButton = (ImageView) bottomBar.findViewById(R.id.camera_bottom_bar_advanced_button);
        advancedSettingsTray = bottomBar.findViewById(R.id.camera_advanced_settings_tray);

        exposureButton = (ImageView) advancedSettingsTray.findViewById(R.id.camera_exposure_button);
        focusButton = (ImageView) advancedSettingsTray.findViewById(R.id.camera_focus_button);
        isoButton = (ImageView) advancedSettingsTray.findViewById(R.id.camera_iso_button);
        exposureTimeButton = (ImageView) advancedSettingsTray.findViewById(R.id.camera_exposure_time_button);

        advancedSliderLayout = (RelativeLayout) findViewById(R.id.advanced_slider_relative_layout);
        advancedSliderPanel = findViewById(R.id.advanced_slider_panel);
        advancedSlider = (SeekBar) advancedSliderPanel.findViewById(R.id.advanced_camera_slider);
        advancedAutoButton = (ImageView) advancedSliderPanel.findViewById(R.id.advanced_auto_button);

        advancedFeatureText = (TextView) advancedSliderPanel.findViewById(R.id.advanced_feature_text_view);

        // Each listener receives this view, so it can reach the controller and the package-visible
        // fields, such as advancedSlider and settingsTray, when it fires.
        uiColorButton.setOnClickListener(new UiColorButtonClickListener(this));

        switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        settingsButton.setOnClickListener(new SettingsButtonClickListener(this));

        flashButton.setOnClickListener(new FlashButtonClickListener(this));
        bottomBar.setOnTouchListener(new BottomBarTouchListener(this));

        whiteBalanceButton.setOnClickListener(new WhiteBalanceLockClickListener(this));
        bigButton.setOnClickListener(new BigButtonClickListener(this));
        bigButtonBorder.setOnClickListener(new BigButtonBorderClickListener(this));
        advancedButton.setOnClickListener(new AdvancedButtonClickListener(this));
        advancedFeatureButton.setOnClickListener(new AdvancedFeatureButtonClickListener(this));

        // setOnClickListener makes a view clickable, so this call must come after it. If the order
        // were swapped, the advanced feature button would accept taps before the manual controls
        // are set up.
        advancedFeatureButton.setClickable(false);
        advancedAutoButton.setOnClickListener(new AdvancedAutoButtonClickListener(this));

        exposureButton.setOnClickListener(new ExposureButtonClickListener(this));
        focusButton.setOnClickListener(new FocusButtonClickListener(this));
        isoButton.setOnClickListener(new IsoButtonClickListener(this));
        exposureTimeButton.setOnClickListener(new ExposureTimeButtonClickListener(this));

        advancedSlider.setOnTouchListener(new AdvancedSliderTouchListener(this));
        previewSurface.setOnTouchListener(new PreviewSurfaceTouchListener(this));

        gridButton.setOnClickListener(new GridButtonClickListener(this));

        thumbnailButton.setOnTouchListener(new ThumbnailTouchListener(this));

        // Created here but not installed on anchorHolder. Touches reach an anchor listener only
        // after update handles a focus-mode change.
        anchorListener = new CombinedAnchorListener(controller, anchorHolder, surfaceView, combinedAnchor);

        // Devices that can use the Camera2 API preview into the TextureView. Other devices use the
        // SurfaceView, whose holder callback handles the surface's lifecycle. Only the chosen view
        // is made visible.
        if (CameraUtility.canDeviceUseCamera2API(getContext())) {
            previewSurface.setVisibility(View.VISIBLE);
        } else {
            surfaceView.setVisibility(View.VISIBLE);
            // Low-profile mode dims the system bars while the SurfaceView preview is showing.
            surfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            surfaceView.getHolder().addCallback(new PreviewSurfaceHolderCallback(this));
        }
    }

    /**
     * In big-button mode the border view is shown and tap-to-focus is switched off through the
     * anchor listener; leaving the mode turns focus back on. The icon is refreshed afterwards, so
     * its alpha matches the new state.
     */
    private void updateBigButton(CameraModel cameraModel) {
        if (cameraModel.getIsBigButtonMode()) {
            bigButtonBorder.setVisibility(View.VISIBLE);
            anchorListener.turnOffFocus();
        } else {
            bigButtonBorder.setVisibility(View.GONE);
            anchorListener.turnOnFocus();
        }

        setBigButtonIcon(cameraModel);
    }

    private void setFlashButtonVisibility(final boolean visibility) {
        // The model can notify from a camera thread, so the visibility change is posted to the UI
        // handler instead of being applied directly.
        ThreadUtil.UI_HANDLER.post(new FlashButtonVisibilityRunnable(this, visibility));
    }

    /**
     * Unsupported features use GONE rather than INVISIBLE, so the remaining buttons in the tray
     * close ranks with no gaps.
     */
    private void setAdvancedFeaturesVisibility(CameraModel model) {
        final boolean showExposure = model.getSupportsExposureCompensation();
        final boolean showFocus = model.getSupportsFocalDistance();
        final boolean showExposureTime = model.getSupportsExposureTime();
        final boolean showISO = model.getSupportsISO();

        exposureButton.setVisibility(showExposure ? View.VISIBLE : View.GONE);
        focusButton.setVisibility(showFocus ? View.VISIBLE : View.GONE);
        exposureTimeButton.setVisibility(showExposureTime ? View.VISIBLE : View.GONE);
        isoButton.setVisibility(showISO ? View.VISIBLE : View.GONE);
    }

    private void setWhiteBalanceLockIcon(CameraModel model) {
        final boolean isWByLocked = model.getIsWhiteBalanceLockEnabled();
        final boolean whiteUI = model.getIsWhiteUIEnabled();
        final boolean isSettingsBarRemoved = model.getRemoveSettingsBar();

        // A white UI takes the black icon and a dark UI takes the white icon, so the icon always
        // contrasts with the bar color.
        whiteBalanceButton.setImageResource(
                whiteUI ? R.drawable.white_balance_lock_black : R.drawable.white_balance_lock_white
        );

        // Full opacity marks the lock as on. When it is off, the icon is dimmed to 0.4 without a
        // settings bar or 0.2 with one.
        whiteBalanceButton.setAlpha(isWByLocked ? 1f : getDimmedAlpha(isSettingsBarRemoved));
    }

    private void setAdvancedButtonIcon(CameraModel model) {
        boolean advancedOpen = model.getAdvancedFeaturePanelOpen();
        boolean whiteUI = model.getIsWhiteUIEnabled();
        boolean isSettingsBarRemoved = model.getRemoveSettingsBar();

        advancedButton.setImageResource(whiteUI ? R.drawable.advanced_cam_black : R.drawable.advanced_cam_white);
        advancedButton.setAlpha(advancedOpen ? 1f : getDimmedAlpha(isSettingsBarRemoved));
    }

    private void setBigButtonIcon(CameraModel model) {
        final boolean bigOn = model.getIsBigButtonMode();
        final boolean whiteUI = model.getIsWhiteUIEnabled();
        final boolean isSettingsBarRemoved = model.getRemoveSettingsBar();

        bigButton.setImageResource(whiteUI ? R.drawable.big_button_black : R.drawable.big_button_white);
        // The same 0.4 and 0.2 dimming values that getDimmedAlpha returns, written inline.
        bigButton.setAlpha(bigOn ? 1f : isSettingsBarRemoved ? .4f : .2f);
    }

    /**
     * Chooses the bottom-bar icon for the selected advanced feature. Each case falls into the next
     * when its feature is unsupported, in the order exposure compensation, focal distance, ISO,
     * exposure time.
     */
    final void setAdvancedFeatureButtonIcon(CameraModel cameraModel) {
        boolean whiteUI = cameraModel.getIsWhiteUIEnabled();

        // an unsupported feature falls through to the next one
        switch (cameraModel.getSelectedAdvancedFeature()) {
            case EXPOSURE_COMP:
                if (cameraModel.getSupportsExposureCompensation()) {
                    advancedFeatureButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_exposure_compensation :
                            R.drawable.camera_advanced_settings_exposure_compensation_white);
                    break;
                }
            case FOCAL_DISTANCE:
                if (cameraModel.getSupportsFocalDistance()) {
                    advancedFeatureButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_focus :
                            R.drawable.camera_advanced_settings_focus_white);
                    break;
                }
            case ISO:
                if (cameraModel.getSupportsISO()) {
                    advancedFeatureButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_iso :
                            R.drawable.camera_advanced_settings_iso_white);
                    break;
                }
            // Last step of the fall-through chain. For example, if ISO is selected and unsupported
            // but exposure time is supported, the shutter-speed icon is shown. If nothing from the
            // selected feature onward is supported, the break leaves the current icon unchanged.
            case EXPOSURE_TIME:
                if (cameraModel.getSupportsExposureTime()) {
                    advancedFeatureButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_shutter_speed :
                            R.drawable.camera_advanced_settings_shutter_speed_white);
                }
                break;
        }
    }

    /**
     * Moves the slider's container horizontally depending on whether the selected feature is in
     * manual mode, and dims the auto button to match.
     */
    final void updateAdvancedSliderLayout(final CameraModel cameraModel) {
        final boolean realignSlider;

        AdvancedCameraController.ADVANCED_FEATURE selectedFeature = cameraModel.getSelectedAdvancedFeature();
        switch (selectedFeature) {
            case EXPOSURE_COMP:
                realignSlider = cameraModel.getExposureCompensationEnabled();
                break;
            case ISO:
                realignSlider = cameraModel.getIsoEnabled();
                break;
            case FOCAL_DISTANCE:
                realignSlider = cameraModel.getFocalDistanceEnabled();
                break;
            case EXPOSURE_TIME:
                realignSlider = cameraModel.getExposureTimeEnabled();
                break;
            default:
                realignSlider = false;
                break;
        }

        RelativeLayout.LayoutParams sliderParams = (RelativeLayout.LayoutParams) advancedSliderLayout
                .getLayoutParams();

        final int sliderMargin = getContext().getResources().getDimensionPixelSize(
                R.dimen.camera_connected_slider_left_margin);

        // The slider counts as shifted when its current left margin equals the connected-slider
        // margin dimension.
        final boolean isShifted = sliderParams.leftMargin == sliderMargin;

        // The margins change only when the shifted state equals realignSlider. The new left margin
        // becomes the connected margin if the current left margin equals the top-menu padding
        // dimension, and the padding dimension otherwise. The right margin is always set to the
        // padding.
        if (isShifted == realignSlider) {
            sliderParams = (RelativeLayout.LayoutParams)
                    advancedSliderLayout.getLayoutParams();
            final int topMargin = getContext().getResources().getDimensionPixelSize(
                    R.dimen.camera_top_menu_button_padding);
            final int leftMargin = getContext().getResources().getDimensionPixelSize(
                    R.dimen.camera_connected_slider_left_margin);
            final int actualLeft = sliderParams.leftMargin == topMargin ? leftMargin : topMargin;

            sliderParams.setMargins(actualLeft, 0, topMargin, 0);
            advancedSliderLayout.setLayoutParams(sliderParams);
        }

        // The auto button is drawn at 160 of 255 (about 63%) while the manual setting is enabled,
        // and fully opaque otherwise.
        advancedAutoButton.setImageAlpha(realignSlider ? 160 : 255);
    }

    /**
     * Fills the slider and its label from the model for the selected feature. An unmatched feature
     * keeps the defaults, which means progress 0, empty text and both views hidden.
     */
    final void updateAdvancedSlider(final CameraModel cameraModel) {
        String displayAdvancedFeatureText = "";
        int sliderValue = 0;
        boolean enabled = false;

        AdvancedCameraController.ADVANCED_FEATURE selectedFeature = cameraModel.getSelectedAdvancedFeature();
        switch (selectedFeature) {
            case EXPOSURE_COMP:
                displayAdvancedFeatureText = cameraModel.getAdvancedExposureCompensationString();
                sliderValue = cameraModel.getAdvancedExposureCompensationSlider();
                enabled = cameraModel.getExposureCompensationEnabled();
                break;
            case FOCAL_DISTANCE:
                sliderValue = cameraModel.getAdvancedFocalDistanceSlider();
                enabled = cameraModel.getFocalDistanceEnabled();
                break;
            case ISO:
                displayAdvancedFeatureText = cameraModel.getAdvancedISOString();
                sliderValue = cameraModel.getAdvancedISOSlider();
                enabled = cameraModel.getIsoEnabled();
                break;
            case EXPOSURE_TIME:
                displayAdvancedFeatureText = cameraModel.getAdvancedExposureTimeString();
                sliderValue = cameraModel.getAdvancedExposureTimeSlider();
                enabled = cameraModel.getExposureTimeEnabled();
                break;
        }

        // Progress must be set before the label is placed, because setAdvancedFeatureText reads
        // the progress to position the text above the thumb.
        advancedSlider.setProgress(sliderValue);
        setAdvancedFeatureText(displayAdvancedFeatureText);
        // When the feature is in auto mode, the slider and label are hidden with GONE instead of
        // being disabled.
        advancedSlider.setVisibility(enabled ? View.VISIBLE : View.GONE);
        advancedFeatureText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Places the label centered over the slider thumb and clamps it so it stays within the
     * slider's width. The widths come from the last layout pass, so a label that just got longer
     * is placed using its previous width.
     */
    private void setAdvancedFeatureText(String text) {
        advancedFeatureText.setText(text);

        int advancedSliderWidth = advancedSlider.getWidth();
        int advancedFeatureTextWidth = advancedFeatureText.getWidth();

        // This assumes a progress range of 0 to 100. For example, with progress 50, slider width
        // 400, slider x 20 and text width 60, the label goes to 0.5 × 400 + 20 − 30 = 190.
        int newXCoor = (int) ((advancedSlider.getProgress() / 100f) *
                advancedSliderWidth + advancedSlider.getX()) - (advancedFeatureTextWidth / 2);

        // Clamping keeps the label within 0 to sliderWidth − textWidth. In the example, 190 + 60 =
        // 250 fits inside 400, so 190 is kept. At progress 100 the value would be 410 and is
        // pulled back to 340.
        if (newXCoor < 0) {
            newXCoor = 0;
        } else if (newXCoor + advancedFeatureTextWidth > advancedSliderWidth) {
            newXCoor = advancedSliderWidth - advancedFeatureTextWidth;
        }

        // AbsoluteLayout parameters only take effect if the label's parent is an AbsoluteLayout.
        // The y position puts the label's bottom edge at the top of the slider.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                newXCoor,
                advancedSlider.getTop() - advancedFeatureText.getHeight());
        advancedFeatureText.setLayoutParams(params);
    }

    /**
     * Restores the layout used when a solid bottom bar is shown: the preview stops above the bar,
     * margins are reset, and the bar gets its UI color.
     */
    private void setUpStandardBottomBar(boolean whiteUIEnabled) {
        // Set layout params
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewSection.getLayoutParams();
        // Anchors the bottom of the preview section to the top of the bottom bar. The removed-bar
        // branch of update clears this rule again.
        params.addRule(RelativeLayout.ABOVE, R.id.camera_bottom_bar);
        previewSection.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) advancedSliderPanel.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        advancedSliderPanel.setLayoutParams(params);

        // Set margins for thumbnail button
        int thumbnailMargin = (int) getContext().getResources().getDimension(R.dimen.camera_thumbnail_margin);

        params = (RelativeLayout.LayoutParams) thumbnailButton.getLayoutParams();
        params.setMargins(0, thumbnailMargin, thumbnailMargin, thumbnailMargin);
        thumbnailButton.setLayoutParams(params);

        // The thumbnail animation receives the same LayoutParams object as the thumbnail button,
        // so the two views share size and margins and any later change to one affects both.
        thumbnailAnimation.setLayoutParams(params);

        // Set bottom bar margins and background color
        params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        bottomBar.setLayoutParams(params);

        // White UI gives a white bar; otherwise the dark-gray color resource is used.
        int bgColor = whiteUIEnabled ? Color.WHITE : getResources().getColor(R.color.camera_ui_dark_gray);
        bottomBar.setBackgroundColor(bgColor);
    }

    /**
     * Alpha 0 hides the button but leaves it in the layout, so the bar does not shift;
     * clickability is switched together with the alpha.
     */
    final void setSwitchCameraEnabled(boolean enabled) {
        switchCameraButton.setAlpha(enabled ? 1f : 0f);
        switchCameraButton.setClickable(enabled);
    }

    /**
     * Picks the flash icon for the current mode and theme. Any mode other than auto or torch keeps
     * the flash-on icon, and only FLASH_OFF dims it.
     */
    private void updateFlashIcon(final CameraModel cameraModel) {
        CameraSettings.FLASH_MODES flashMode = cameraModel.getFlashMode();
        boolean whiteUI = cameraModel.getIsWhiteUIEnabled();
        boolean settingsBarRemoved = cameraModel.getRemoveSettingsBar();

        int drawableId = whiteUI ? R.drawable.camera_settings_flash_on : R.drawable.camera_settings_flash_on_white;

        switch (flashMode) {
            case FLASH_OFF:
                break;
            case FLASH_AUTO:
                drawableId = whiteUI ? R.drawable.camera_settings_flash_auto : R.drawable.camera_settings_flash_auto_white;
                break;
            case FLASH_TORCH:
                drawableId = whiteUI ? R.drawable.camera_settings_flash_torch : R.drawable.camera_settings_flash_torch_white;
                break;
        }
        flashButton.setImageResource(drawableId);
        // FLASH_OFF uses the dimmed alpha, so an "off" state is shown as a faded flash-on icon
        // rather than as a separate drawable.
        flashButton.setAlpha(flashMode == CameraSettings.FLASH_MODES.FLASH_OFF ? getDimmedAlpha(settingsBarRemoved) : 1.0f);
    }

    /**
     * Dimmed icons are drawn at 0.4 when the settings bar is removed, because the preview is
     * behind them, and at 0.2 over the solid bar.
     */
    private static float getDimmedAlpha(boolean settingsBarRemoved) {
        return settingsBarRemoved ? 0.4f : 0.2f;
    }

    /**
     * Updates the grid button and the overlay for the modes "off", "third" and "square". A null or
     * unknown mode matches no branch and leaves the icon as it was.
     */
    private void updateOverlayIcon(final CameraModel cameraModel) {
        final String overlayMode = cameraModel.getOverlayMode();
        final boolean whiteUI = cameraModel.getIsWhiteUIEnabled();
        final boolean settingsBarRemoved = cameraModel.getRemoveSettingsBar();

        if ("off".equals(overlayMode)) {
            gridButton.setImageResource(whiteUI ? R.drawable.camera_settings_overlay_on :
                    R.drawable.camera_settings_overlay_on_white);
            gridButton.setAlpha(getDimmedAlpha(settingsBarRemoved));
        } else if ("third".equals(overlayMode)) {
            gridButton.setImageResource(whiteUI ? R.drawable.camera_settings_overlay_thirds :
                    R.drawable.camera_settings_overlay_thirds_white);
            gridButton.setAlpha(1f);
        } else if ("square".equals(overlayMode)) {
            gridButton.setImageResource(whiteUI ? R.drawable.camera_settings_overlay_square :
                    R.drawable.camera_settings_overlay_square_white);
            gridButton.setAlpha(1f);
        }

        // The overlay view receives the mode string even when no icon branch matched.
        overlayView.updateOverlay(overlayMode);
    }

    /**
     * Does nothing when there is no image id. Otherwise the cache loads the ThreeUp size and hands
     * the result to a callback that holds both thumbnail views.
     */
    private void setThumbnailImage(String thumbnailImageUUID) {
        if (thumbnailImageUUID != null) {
            ImageCache cache = ImageCache.getInstance(getContext());
            cache.getImage(thumbnailImageUUID, CachedSize.ThreeUp, "normal",
                    new ThumbnailImageCallback(thumbnailButton, thumbnailAnimation));
        }
    }

    /**
     * Each trigger below is checked on its own, so several can be applied in one notification.
     * Some branches run every time the model notifies, without waiting for a trigger.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof CameraModel) {
            final CameraModel cameraModel = (CameraModel) observable;

            if (cameraModel.getTriggerWhiteBalanceButtonChange()) {
                setWhiteBalanceLockIcon(cameraModel);
            }

            if (cameraModel.getTriggerBigButtonChange()) {
                updateBigButton(cameraModel);
            }

            if (cameraModel.getTriggerFlashIcon()) {
                updateFlashIcon(cameraModel);
            }

            if (cameraModel.getTriggerUpdateCameraButton()) {
                boolean showSwitch = cameraModel.getShowSwitchCameraButton();
                setSwitchCameraEnabled(showSwitch);
            }

            if (cameraModel.getTriggerGridOverlayChange()) {
                updateOverlayIcon(cameraModel);
            }

            if (cameraModel.getTriggerSettingsTrayAnimation()) {
                final boolean settingsTrayOpen = cameraModel.getSettingsTrayOpen();
                // The switch-camera button is faded only when the device reports more than one
                // camera.
                final boolean overCameraLimit = cameraModel.getAmountOfCameras() > 1;

                float currentX = settingsTray.getX();
                // Target one tray width to the left of where the tray is now. For example, with x
                // at 0 and a width of 300, nextX is −300.
                int nextX = (int) currentX + -(settingsTray.getWidth());

                // The switch button cannot be tapped while the settings tray is open, because the
                // tray covers its area.
                switchCameraButton.setEnabled(!settingsTrayOpen);

                Animator.AnimatorListener settingListeners = null;

                // Opening places the tray off to the left and animates its translation back to 0.
                // Closing animates it off to the left, and the listener gets the starting x so it
                // can restore the tray's position when the animation ends.
                if (settingsTrayOpen) {
                    settingsTray.setX(nextX);
                    settingsTray.setVisibility(View.VISIBLE);
                    nextX = 0;
                } else {
                    setSwitchCameraEnabled(overCameraLimit);
                    settingListeners = new SettingsTrayAnimatorListener(this, currentX);
                }

                settingsTray.animate().setDuration(250).translationX(nextX).setListener(settingListeners);

                // The switch button fades out while the tray opens and fades back in when it
                // closes; its listener is told which direction was taken.
                if (overCameraLimit) {
                    switchCameraButton.animate().setDuration(250)
                            .alpha(settingsTrayOpen ? 0f : 1f)
                            .setListener(new SwitchCameraAnimatorListener(this, settingsTrayOpen));
                }
            }

            if (cameraModel.getTriggerManualSensorAvailableSet()) {
                // Shows the manual-sensor buttons once the model reports them available. The
                // advanced feature icon is set at the same time, so the button never appears
                // without an icon.
                settingsTray.findViewById(R.id.camera_wb_lock_button).setVisibility(View.VISIBLE);
                settingsTray.findViewById(R.id.camera_advanced_button).setVisibility(View.VISIBLE);
                setAdvancedFeatureButtonIcon(cameraModel);
            }

            if (cameraModel.getTriggerHidePreviewCover()) {
                // The anchor holder is enabled before the cover fades, so touches work as soon as
                // the preview can be seen.
                anchorHolder.setEnabled(true);
                previewCover.animate().alpha(0f).setDuration(300)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new PreviewCoverAnimatorListener(this));
            }

            if (cameraModel.getTriggerOnShutter()) {
                // Posted to the UI handler, because this flag can arrive from a thread other than
                // the UI thread.
                ThreadUtil.UI_HANDLER.post(new AdvancedTrayRunnable(this, cameraModel));
            }

            if (cameraModel.getTriggerRotateIcons()) {
                final int rotation = cameraModel.getCurrentViewRotation();

                // Every control that shows an icon is turned by the same amount, so the icons stay
                // upright when the device rotates.
                captureButton.animate().rotation(rotation);
                thumbnailButton.animate().rotation(rotation);
                thumbnailAnimation.animate().rotation(rotation);
                settingsButton.animate().rotation(rotation);
                switchCameraIcon.animate().rotation(rotation);
                flashButton.animate().rotation(rotation);
                gridButton.animate().rotation(rotation);
                bigButton.animate().rotation(rotation);
                advancedButton.animate().rotation(rotation);
                whiteBalanceButton.animate().rotation(rotation);

                uiColorButton.animate().rotation(rotation);
            }

            if (cameraModel.getTriggerSwitchButtonClickable()) {
                switchCameraButton.setEnabled(true);
            }

            if (cameraModel.getTriggerHideCameraSwitchButton()) {
                switchCameraButton.setVisibility(View.GONE);
            }

            if (cameraModel.getTriggerFlashAvailableChange()) {
                setFlashButtonVisibility(cameraModel.getFlashAvailable());
            }

            // Rebuilds the margins, sizes and colors of the top and bottom bars for the model's
            // current layout choices. The navigation bar is toggled first.
            if (cameraModel.getTriggerLayoutChange()) {
                controller.toggleNavBarVisibility(activity);

                // Top Bar Margins and Background Color
                if (cameraModel.getRemoveSettingsBar()) {
                    // With the settings bar removed, the preview is given the exact height from
                    // the model instead of being stacked below the top bar.
                    int previewHeight = cameraModel.getPreviewHeight();

                    topBar.setBackgroundColor(getResources().getColor(R.color.camera_transparent_button_background));
                    RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
                    topBarParams.setMargins(0, 0, 0, 0);
                    topBar.setLayoutParams(topBarParams);

                    RelativeLayout.LayoutParams previewLayoutParams =
                            (RelativeLayout.LayoutParams) previewSection.getLayoutParams();
                    previewLayoutParams.height = previewHeight;
                    previewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // Anchor id 0 clears the BELOW rule, so the preview is no longer placed under
                    // the top bar.
                    previewLayoutParams.addRule(RelativeLayout.BELOW, 0);
                } else {
                    RelativeLayout.LayoutParams previewLayoutParams =
                            (RelativeLayout.LayoutParams) previewSection.getLayoutParams();
                    previewLayoutParams.addRule(RelativeLayout.BELOW, R.id.camera_top_bar);
                    previewSection.setLayoutParams(previewLayoutParams);

                    RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
                    topBarParams.setMargins(0, 0, 0, 0);
                    topBar.setLayoutParams(topBarParams);
                }

                // Bottom Bar Margins and Background Color
                if (cameraModel.getRemoveBottomBar()) {
                    // The bottom-bar-margin dimension is used on three sides of the top bar and
                    // for the floating bottom bar and slider panel, so all of them are inset from
                    // the screen edge by the same amount.
                    RelativeLayout.LayoutParams topBarParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
                    final int bottomMargin = (int) getContext().getResources().getDimension(R.dimen.camera_bottom_bar_margin);
                    topBarParams.setMargins(bottomMargin, bottomMargin, bottomMargin, 0);

                    bottomBar.setBackgroundColor(getResources().getColor(R.color.camera_transparent_button_background));
                    final int margin = (int) getContext().getResources().getDimension(R.dimen.camera_bottom_bar_margin);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
                    params.setMargins(margin, 0, margin, margin);
                    bottomBar.setLayoutParams(params);

                    params = (RelativeLayout.LayoutParams) advancedSliderPanel.getLayoutParams();
                    params.setMargins(margin, 0, margin, 0);
                    advancedSliderPanel.setLayoutParams(params);

                    params = (RelativeLayout.LayoutParams) thumbnailButton.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);

                    thumbnailButton.setLayoutParams(params);
                    thumbnailAnimation.setLayoutParams(params);

                    // The preview fills the whole screen behind the floating bars, and its ABOVE
                    // rule is cleared with anchor id 0.
                    params = (RelativeLayout.LayoutParams) previewSection.getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.addRule(RelativeLayout.ABOVE, 0);
                    previewSection.setLayoutParams(params);
                } else {
                    // The standard bar also resets the thumbnail margins, and those margins are
                    // what the sizing step below subtracts.
                    setUpStandardBottomBar(cameraModel.getIsWhiteUIEnabled());
                }


                // Bottom Bar Height and Thumbnail Size
                int bottomBarHeight = cameraModel.getBottomBarHeight();
                boolean removeBottomBar = cameraModel.getRemoveBottomBar();

                RelativeLayout.LayoutParams bottomBarparams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
                bottomBarparams.height = bottomBarHeight;
                bottomBar.setLayoutParams(bottomBarparams);

                RelativeLayout.LayoutParams thumbnailLayoutParams = (RelativeLayout.LayoutParams) thumbnailButton.getLayoutParams();
                final int desiredThumbnailSize = getContext().getResources().getDimensionPixelSize(R.dimen.camera_advanced_thumb_size);
                // Margins are read after the bar branch above has set them, so the height left for
                // the thumbnail reflects the layout just chosen.
                int newThumbnailSize = bottomBarHeight - (thumbnailLayoutParams.topMargin + thumbnailLayoutParams.bottomMargin);

                // is the bottom bar large enough to fit the thumbnail?
                if (!removeBottomBar && desiredThumbnailSize <= bottomBarHeight) {
                    // The desired square size is used only when a solid bar is at least that tall.
                    // For example, a 48 px thumbnail in a 40 px bar takes the fallback instead:
                    // height 40, and width 40 minus the top and bottom margins, which is 24 with 8
                    // px margins.
                    thumbnailLayoutParams.height = desiredThumbnailSize;
                    thumbnailLayoutParams.width = desiredThumbnailSize;
                } else {
                    thumbnailLayoutParams.height = bottomBarHeight;
                    thumbnailLayoutParams.width = newThumbnailSize;
                }
                thumbnailButton.setLayoutParams(thumbnailLayoutParams);
                thumbnailAnimation.setLayoutParams(thumbnailLayoutParams);
            }

            // Reapplies the theme to every icon and bar. It ends by calling the same helpers the
            // individual triggers use, so both paths give the same result.
            if (cameraModel.getTriggerUIRefresh()) {
                boolean whiteUI = cameraModel.getIsWhiteUIEnabled();
                boolean settingsBarRemoved = cameraModel.getRemoveSettingsBar();
                final int darkColor = getResources().getColor(R.color.camera_ui_dark_gray);

                // A removed bar keeps its transparent background, so only the bars that are shown
                // take the theme color.
                if (!cameraModel.getRemoveSettingsBar()) {
                    topBar.setBackgroundColor(whiteUI ? Color.WHITE : darkColor);
                }

                if (!cameraModel.getRemoveBottomBar()) {
                    bottomBar.setBackgroundColor(whiteUI ? Color.WHITE : darkColor);
                }

                ((ImageView) captureButton).setImageResource(whiteUI ? R.drawable.circle_capture_button_black :
                        R.drawable.circle_capture_button_white);

                ((ImageView) settingsButton).setImageResource(whiteUI ? R.drawable.camera_settings :
                        R.drawable.camera_settings_white);
                ((ImageView) switchCameraIcon).setImageResource(whiteUI ? R.drawable.camera_switch_black :
                        R.drawable.camera_switch_white);
                exposureTimeButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_shutter_speed :
                        R.drawable.camera_advanced_settings_shutter_speed_white);

                exposureButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_exposure_compensation :
                        R.drawable.camera_advanced_settings_exposure_compensation_white);
                isoButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_iso :
                        R.drawable.camera_advanced_settings_iso_white);
                focusButton.setImageResource(whiteUI ? R.drawable.camera_advanced_settings_focus :
                        R.drawable.camera_advanced_settings_focus_white);

                // Reapplies the fall-through icon choice, because the white or dark drawable
                // depends on the theme.
                setAdvancedFeatureButtonIcon(cameraModel);
                setBigButtonIcon(cameraModel);

                uiColorButton.setImageResource(whiteUI ? R.drawable.camera_ui_color_black :
                        R.drawable.camera_ui_color_white);
                uiColorButton.setAlpha(getDimmedAlpha(settingsBarRemoved));

                setWhiteBalanceLockIcon(cameraModel);
                setAdvancedButtonIcon(cameraModel);
                setAdvancedFeaturesVisibility(cameraModel);
                updateFlashIcon(cameraModel);
                updateOverlayIcon(cameraModel);
                // This also turns focus on or off through the anchor listener, so a theme refresh
                // re-applies the big-button focus state.
                updateBigButton(cameraModel);
            }

            // The cover is reshown at full alpha on every notification while this flag is set. A
            // fade still running is stopped first, or its end would hide the cover again and a
            // camera thread's next notification would reshow it off the UI thread.
            if (cameraModel.getShowPreviewCover()) {
                previewCover.animate().cancel();
                previewCover.setVisibility(View.VISIBLE);
                previewCover.setAlpha(1f);
            }

            if (cameraModel.getShowFatalErrorMessage()) {
                // The error UI is posted to the UI handler, so it runs on that thread whichever
                // thread sent the notification.
                ThreadUtil.UI_HANDLER.post(new FatalErrorRunnable(this));
            }

            // Swaps the anchor strategy and installs it as the holder's touch listener. Combined
            // mode uses one anchor; split mode gets separate focus and exposure anchors.
            if (cameraModel.getTriggerFocusModeUpdate()) {
                CameraSettings.FocusMode newFocusMode = cameraModel.getFocusMode();

                // The focus-mode change is skipped entirely when no controller is attached,
                // because both strategies need it.
                if (controller != null) {
                    if (newFocusMode == CameraSettings.FocusMode.COMBINED) {
                        anchorListener = new CombinedAnchorListener(controller,
                                anchorHolder, surfaceView, combinedAnchor);
                        anchorHolder.setOnTouchListener(anchorListener);
                    } else if (newFocusMode == CameraSettings.FocusMode.SPLIT) {
                        anchorListener = new SplitAnchorListener(controller,
                                anchorHolder,
                                surfaceView,
                                combinedAnchor,
                                focusAnchor,
                                exposureAnchor);
                        anchorHolder.setOnTouchListener(anchorListener);
                    } else {
                        // For other modes, touches on the holder are ignored, but anchorListener
                        // keeps the previous object for the focus and reset calls below.
                        anchorHolder.setOnTouchListener(null);
                    }
                }
            }

            if (cameraModel.getTriggerFocusSuccess()) {
                boolean focusSuccess = cameraModel.getFocusSucceeded();
                boolean preFocus = cameraModel.getIsPreFocus();

                // Only a successful focus that was not a pre-focus counts as success; a successful
                // pre-focus is reported through onFocusFailed.
                if (focusSuccess && !preFocus) {
                    anchorListener.onFocusSucceeded();
                } else {
                    anchorListener.onFocusFailed();
                }
            }

            if (cameraModel.getTriggerResetAnchors()) {
                anchorListener.resetAnchors();
            }

            if (cameraModel.getTriggerManualControlsSet()) {
                // The bottom-bar feature button becomes visible once manual controls are set, with
                // its icon chosen by the fall-through rule.
                advancedFeatureButton.setVisibility(View.VISIBLE);
                setAdvancedFeatureButtonIcon(cameraModel);
            }

            if (cameraModel.getTriggerSetThumbnailImage()) {
                // A null id is ignored inside setThumbnailImage, so the current thumbnail stays.
                setThumbnailImage(cameraModel.getThumbnailImageUUID());
            }

            if (cameraModel.getTriggerAdvancedFeaturePanelAnimation()) {
                final boolean advancedFeaturePanelOpen = cameraModel.getAdvancedFeaturePanelOpen();

                // The panel's current y is passed to the close listener, and the bottom bar's y is
                // where the panel starts when it opens. The bar's width is used as the screen
                // width to center the capture button.
                float currentY = advancedSliderPanel.getY();
                int nextY = (int) bottomBar.getY();
                int screenWidth = bottomBar.getWidth();

                advancedButton.setAlpha(advancedFeaturePanelOpen ? 1f : .2f);

                Animator.AnimatorListener advancedSettingsListener = null;

                if (advancedFeaturePanelOpen) {
                    // When opening, the panel is placed at the bottom bar's position and its
                    // translation is animated back to 0, so it slides into place.
                    advancedSliderPanel.setY(nextY);
                    advancedSliderPanel.setVisibility(View.VISIBLE);
                    nextY = 0;
                } else {
                    // Closing the panel also hides the advanced settings tray immediately, so it
                    // does not linger while the panel slides away.
                    advancedSettingsTray.setVisibility(View.GONE);
                    advancedSettingsListener = new AdvancedPanelAnimatorListener(this, currentY);
                }

                // The feature button fades in or out with the panel, and its listener is told
                // which way, so it can act when the fade ends.
                advancedFeatureButton.animate()
                        .alpha(advancedFeaturePanelOpen ? 1f : 0f)
                        .setListener(new AdvancedFeatureButtonAnimatorListener(this, advancedFeaturePanelOpen));

                advancedSliderPanel.animate().setDuration(250).translationY(nextY).setListener(advancedSettingsListener);


                // translationX = width/2 − x − buttonWidth/2 centers the button. For example,
                // width 1080, x 700 and button width 120 give −220. Because getX includes any
                // current translation, closing animates the translation back to 0 instead of
                // reversing this value.
                captureButton.animate().setDuration(250).translationX(advancedFeaturePanelOpen ? screenWidth / 2 - captureButton.getX() - (captureButton.getWidth() / 2) : 0);
            }

            if (cameraModel.getTriggerAdvancedFeatureTrayAnimation()) {
                boolean advancedFeatureTrayOpen = cameraModel.getAdvancedFeatureTrayOpen();

                // Let animation listener know where to reset icon when done animating
                float currentX = advancedSettingsTray.getX();
                // The tray starts one full width to the left of its layout position, so opening
                // slides it in from the left edge.
                int nextX = -(advancedSettingsTray.getWidth());

                // The bottom bar stops reacting while the tray is open, so the hidden bar buttons
                // cannot be triggered underneath it.
                bottomBar.setEnabled(!advancedFeatureTrayOpen);

                Animator.AnimatorListener settingListeners = null;

                if (advancedFeatureTrayOpen) {
                    // hide the advanced buttons the camera doesn't support
                    setAdvancedFeaturesVisibility(cameraModel);

                    advancedSettingsTray.setX(nextX);
                    advancedSettingsTray.setVisibility(View.VISIBLE);
                    nextX = 0;

                    // hide the bottom bar buttons
                    advancedFeatureButton.setVisibility(View.INVISIBLE);
                    // INVISIBLE keeps the space of these buttons in the layout, so the bar's size
                    // and the tray's position do not change while they are hidden.
                    captureButton.setVisibility(View.INVISIBLE);
                    thumbnailButton.setVisibility(View.INVISIBLE);
                    thumbnailAnimation.setVisibility(View.INVISIBLE);
                } else {
                    // The close listener receives the tray's starting x and the model, so it can
                    // reset the tray and restore the bar buttons once the slide-out ends.
                    settingListeners = new AdvancedTrayAnimatorListener(this, currentX, cameraModel);
                }

                advancedSettingsTray.animate().setDuration(250).translationX(nextX).setListener(settingListeners);
            }

            if (cameraModel.getTriggerAutoButtonChange()) {
                updateAdvancedSliderLayout(cameraModel);
                updateAdvancedSlider(cameraModel);

                boolean resetAnchors = false;

                // Manual ISO or exposure time takes over exposure, so the controller clears the
                // tapped exposure regions. Manual focal distance does the same for the focus
                // regions.
                if (cameraModel.getIsoEnabled() || cameraModel.getExposureTimeEnabled()) {
                    controller.resetExposureRegions();
                    resetAnchors = true;
                }

                if (cameraModel.getFocalDistanceEnabled()) {
                    controller.resetFocusRegions();
                    resetAnchors = true;
                }

                // Anchors are reset once, even when both exposure and focus regions were cleared.
                if (resetAnchors) {
                    anchorListener.resetAnchors();
                }
            }

            if (cameraModel.getTriggerAdvancedSliderTextChange()) {
                AdvancedCameraController.ADVANCED_FEATURE advancedFeature = cameraModel.getSelectedAdvancedFeature();

                // The label is moved only while the slider is visible; focal distance always gets
                // an empty label.
                if (advancedSlider.getVisibility() == View.VISIBLE) {
                    String newText = "";
                    switch (advancedFeature) {
                        case EXPOSURE_COMP:
                            newText = cameraModel.getAdvancedExposureCompensationString();
                            break;
                        case FOCAL_DISTANCE:
                            break;
                        case ISO:
                            newText = cameraModel.getAdvancedISOString();
                            break;
                        case EXPOSURE_TIME:
                            newText = cameraModel.getAdvancedExposureTimeString();
                            break;
                    }
                    setAdvancedFeatureText(newText);
                }
            }

            // This runs on every notification, not only on a trigger. Because it is the last step,
            // its bottom-bar color overrides any color set earlier in the same call: gold while
            // the capture button is pressed, otherwise transparent, white or dark gray according
            // to the layout and theme.
            if (cameraModel.getIsCaptureButtonPressed()) {
                bottomBar.setBackgroundColor(getResources().getColor(R.color.vsco_gold));
                ((ImageView) captureButton).setImageResource(R.drawable.circle_capture_button_white);
            } else {
                bottomBar.setBackgroundColor(cameraModel.getRemoveBottomBar() ? getResources().getColor(R.color.camera_transparent_button_background) :
                        cameraModel.getIsWhiteUIEnabled() ? Color.WHITE : getResources().getColor(R.color.vsco_dark_gray));
                ((ImageView) captureButton).setImageResource(cameraModel.getIsWhiteUIEnabled() ? R.drawable.circle_capture_button_black :
                        R.drawable.circle_capture_button_white);
            }
        }
    }
}
