/*
 * Runs the full-screen editor for one library photo, whose ID and return target come from the
 * launching intent. The committed photo record (vscoPhoto) is the base, and prospectiveVscoPhoto
 * is rebuilt from it on every change, with just the edit for the active preset or tool layered on
 * top. Each change is rendered by submitting a ProcessImageIdAction to the shared executor, and
 * the result reaches the preview through a handler. The bottom panels are absolute-positioned
 * views whose Y is animated as an offset from mainHeight. Committing copies the prospective photo
 * into vscoPhoto and the edit history, and saving writes those edits into a freshly loaded
 * database record before returning to the detail or grid screen.
 */
package com.galledor.cam.fullscreen;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.events.LibraryImageEditedEvent;
import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.detail.LibraryDetailActivity;
import com.galledor.cam.effects.CropRatio;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.effects.EffectDescriptionTable;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.imaging.Effect;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.imaging.ProcessImageIdAction;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.ImageOverlayView;
import com.galledor.cam.utility.ScalableImage;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import com.galledor.cam.R;

import java.util.Timer;

/**
 * The activity also serves as the executor Owner for its own render jobs, through the priority and
 * cancellation methods at the end of the class. It is also the GestureDetector listener, fed from
 * dispatchTouchEvent, and only onFling acts on a gesture.
 */
public class EditImageActivity extends VscoActivity implements Owner, GestureDetector.OnGestureListener {
    final static String logTag = EditImageActivity.class.getSimpleName();
    Context appContext;

    /**
     * Read once in onCreate from the IMAGE_ID extra. It keys the database lookup, every cache
     * decode and every render job.
     */
    public String imageID;

    /**
     * Chooses whether launchLastActivity opens the grid or the detail screen.
     */
    boolean returnToGrid;

    RelativeLayout rootLayout;
    RelativeLayout fullscreenLayout;

    HorizontalScrollView presetScroll;
    LinearLayout presetItemsLayout;

    HorizontalScrollView toolScroll;
    private LinearLayout toolItemsLayout;

    ScalableImage previewImage;
    private ImageButton showHideButton;

    /**
     * Extra inset in pixels (6dp) that updateSliderValue adds on both sides of the seek bar track
     * when placing the value label.
     */
    private static int seekBarPadding;
    RelativeLayout sliderLayout;
    private TextView sliderTitle;
    private TextView sliderValueText;
    private SeekBar sliderSeekBar;

    RelativeLayout highlightLayout;
    private TextView highlightTitle;

    RelativeLayout shadowLayout;
    private TextView shadowTitle;

    RelativeLayout straightenPanel;
    SeekBar straightenSeekBar;
    /**
     * Straighten angle in degrees, from -15 to 15, while the straighten tool is open.
     * startStraighten loads it from the committed photo.
     */
    float straightenValue;
    /**
     * Orientation of the committed photo, captured in startStraighten. updateEffect writes it back
     * as an orientation tool edit.
     */
    int orientation;

    ImageOverlayView cropOverlay;
    /**
     * Static, so set per onCreate but shared by all instances: touchRadius is 50dp and
     * snapDistance is twice that.
     */
    private static float touchRadius;
    private static float snapDistance;
    private static int edgeMargin;
    protected LinearLayout cropPanel;
    private LinearLayout cropAspectsLayout;
    /**
     * Active crop aspect. It may be null, and rotateCropRect and selectCropRatioButton both check
     * for that.
     */
    CropRatio cropRatio;
    private View.OnTouchListener cropTouchListener;

    /**
     * Height that every panel Y position is measured from. A panel at mainHeight minus 0dp sits
     * just below the visible area, and minus 120dp shows a 120dp panel.
     */
    protected int mainHeight;

    /**
     * True while the bar and scroll strip are raised by expandSliderPanel. dispatchTouchEvent and
     * onFling use it to collapse.
     */
    boolean panelExpanded;
    /**
     * True while a slider, tint, straighten or crop panel is up. onBackPressed then discards the
     * uncommitted edit.
     */
    boolean bottomPanelShown;
    /**
     * Selects between tool edits and preset edits in updateEffect, loadCurrentIntensity and
     * expandSliderPanel.
     */
    boolean toolMode;
    RelativeLayout bottomEditLayout;

    private ImageButton undoButton;
    private ImageButton resetButton;

    ImageButton wrenchButton;
    ImageButton presetButton;

    private ImageButton saveButton;
    private ImageButton cancelButton;

    /**
     * Crop in normalized image coordinates, where 0..1 spans the image on each axis.
     * setNormalizedCropRect converts to it and updateCropOverlay converts back from it.
     */
    RectF cropRect;
    /**
     * Seeded with the loaded photo. addCurrentEffect appends every commit to it, and
     * hasUnsavedEdits compares against its original.
     */
    EditHistory editHistory;

    /**
     * Set when a tint's intensity slider is opened from the tint panel, so that
     * collapseSliderPanel goes back to that tint panel once.
     */
    boolean returnToTintPanel = false;

    /**
     * Set to true by filterImage once a render job is submitted.
     */
    boolean filterInProgress;
    ImageView processingImage;

    /**
     * Bitmap held back by showOriginalImage so that restoreFilteredImage can put it back.
     */
    Bitmap filteredBitmap = null;
    boolean showingOriginal = false;

    /**
     * Last committed state, which resetProspectivePhoto copies from and saveOptionClicked
     * persists.
     */
    public VscoPhoto vscoPhoto;
    /**
     * Working copy that the preview renders. It is replaced rather than mutated when edits are
     * discarded.
     */
    public VscoPhoto prospectiveVscoPhoto;

    /**
     * Tag values written onto preset thumbnails by setupPresetItem: 0 for an unselected item and 1
     * for a selected one.
     */
    static int defaultPresetTag = 0;
    private static int selectedPresetTag = 1;

    /**
     * Only these two Integer instances are ever stored in the preset_click_state tag. Because of
     * that, the reference comparison in clearPresetSelection and the equals checks elsewhere
     * agree.
     */
    static final Integer stateUnselected = 0;
    static final Integer stateSelected = 1;
    /**
     * Definition of the empty preset item. It is compared by equals and by key to recognise "no
     * preset", which makes updateEffect strip presets instead of adding one.
     */
    private static final EffectDefinition noEffect = new EffectDefinition("", "—", "", "", 0, 0, "filter", Color.rgb(76, 76, 76));

    private GestureDetector gestureDetector;

    /**
     * Last tint panel shown, either highlights_tint or shadows_tint, which collapseSliderPanel
     * reopens when returnToTintPanel is set.
     */
    private String lastTintKey;

    private ImageButton crop1x1Button;
    private ImageButton crop3x4Button;
    private ImageButton crop2x3Button;
    private ImageButton crop4x5Button;
    private ImageButton crop3x2Button;
    private ImageButton crop4x3Button;
    private ImageButton crop5x4Button;

    /**
     * Analytics event started in onCreate, paused and resumed with the activity, and stopped by
     * trackEditEvent.
     */
    private LibraryImageEditedEvent editEvent;
    /**
     * Accessibility descriptions that showSliderPanel swaps onto the shared slider cancel and save
     * buttons, depending on whether a preset or a tool is being adjusted.
     */
    private String presetCancelDescription;
    private String presetSaveDescription;
    private String toolCancelDescription;
    private String toolSaveDescription;

    /**
     * Pushes the live straighten angle to the preview view without a render job, for instant
     * feedback while dragging.
     */
    final void applyStraightenToPreview() {
        previewImage.setCurrentStraighten(straightenValue);
    }

    /**
     * Rotates the normalized crop rect by 90 degrees and swaps the crop ratio to match.
     */
    final void rotateCropRect() {
        float top = cropRect.top;
        float bottom = cropRect.bottom;
        // Rotates the rect a quarter turn in unit space: x' = y and y' = 1 - x. For example, (0.1,
        // 0.2, 0.5, 0.6) becomes left 0.2, top 0.9, right 0.6, bottom 0.5. The y values end up
        // inverted, so they are reordered next.
        RectF rotated = new RectF(top, -cropRect.left + 1.0F, bottom, -cropRect.right + 1.0F);
        // Orders the edges so left is at most right and top is at most bottom. The example above
        // becomes (0.2, 0.5, 0.6, 0.9), still 0.4 by 0.4.
        cropRect = new RectF(Math.min(rotated.left, rotated.right), Math.min(rotated.top, rotated.bottom),
                Math.max(rotated.left, rotated.right), Math.max(rotated.top, rotated.bottom));
        // Each portrait or landscape ratio swaps with its transpose, while 1:1 and any other value
        // fall through unchanged.
        if (cropRatio != null) {
            switch (cropRatio) {
                case C3_2:
                    cropRatio = CropRatio.C2_3;
                    break;
                case C4_3:
                    cropRatio = CropRatio.C3_4;
                    break;
                case C5_4:
                    cropRatio = CropRatio.C4_5;
                    break;
                case C4_5:
                    cropRatio = CropRatio.C5_4;
                    break;
                case C3_4:
                    cropRatio = CropRatio.C4_3;
                    break;
                case C2_3:
                    cropRatio = CropRatio.C3_2;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the straighten tool. It loads the committed angle and orientation and saves the
     * current crop. It then renders the image with straighten 0 and a full-frame crop, so the
     * whole unrotated image is visible while adjusting.
     */
    final void startStraighten() {
        getCurrentEffectDefinition();
        VscoPhoto photo = this.vscoPhoto;
        straightenValue = photo.getStraightenValue();
        orientation = photo.getOrientation();
        // Inverse of progressToStraighten. The angle v maps to v / 15 * 45 + 45, so -15 gives 0, 0
        // gives 45 and 15 gives 90. The cast truncates, so 7.5 gives 67.
        straightenSeekBar.setProgress((int) (straightenValue / 15.0F * 45.0F + 45.0F));
        // Must be read before the full-frame crop edit below overwrites the prospective crop.
        cropRect = prospectiveVscoPhoto.getCropRect();
        // Preview without straighten and crop while the tool is open
        prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("straighten", 0));
        prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(new RectF(0.0F, 0.0F, 1.0F, 1.0F)));
        // The callback receives the rendered result after the job completes.
        filterImage(new StraightenStartCallback(this));
    }

    /**
     * Opens the crop tool. It saves the current crop and renders the uncropped image so the
     * overlay can show the whole frame.
     */
    final void startCrop() {
        cropRect = prospectiveVscoPhoto.getCropRect();
        // Taken before the full-frame edit replaces it, so the callback still gets the photo's
        // real crop edit.
        VscoEdit cropEdit = prospectiveVscoPhoto.getEdit("crop");
        // Preview the uncropped image while the tool is open
        prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(new RectF(0.0F, 0.0F, 1.0F, 1.0F)));
        // Renders asynchronously, and the callback receives the saved crop edit.
        filterImage(new CropStartCallback(this, cropEdit));
    }

    /**
     * Maps seek bar progress (0..90) to a straighten angle (-15..15).
     */
    static float progressToStraighten(int progress) {
        // For example, progress 60 gives 15 / 45 * 15 = 5 degrees, and progress 0 gives -15.
        return (progress - 45) / 45.0F * 15.0F;
    }

    /**
     * Fits the largest rect of the chosen aspect, centred, into the image size from the last
     * computeImageBounds. It then normalizes it, redraws the overlay and rebuilds the prospective
     * photo.
     */
    final void applyCropRatio(CropRatio ratio) {
        cropRatio = ratio;
        selectCropRatioButton();
        float aspect = ratio.getAspect();
        // Starts at full width, which fits whenever the ratio is at least as wide as the image.
        float width = imageWidth;
        float height = imageWidth / aspect;
        // A narrower ratio uses full height instead. For a 1000x750 image at 1:1, the aspect 1 is
        // below 1.33, so the rect is 750x750 at left 125 and normalizes to (0.125, 0, 0.875, 1).
        if (aspect < imageAspect) {
            width = imageHeight * aspect;
            height = imageHeight;
        }
        // Centres the rect on both axes, so one of the two offsets is always 0.
        float left = (imageWidth - width) * 0.5F;
        float top = (imageHeight - height) * 0.5F;
        setNormalizedCropRect(new RectF(left, top, width + left, height + top));
        updateCropOverlay();
        updateEffect();
    }

    /**
     * Sets the preset-mode layout at once, without animation. Hidden panels are parked at
     * mainHeight, the edit bar shows 25dp and the preset strip 120dp.
     */
    final void placePanelsForPresets() {
        presetButton.setSelected(true);
        wrenchButton.setSelected(false);
        // Y at which a panel is fully below the visible area.
        int hiddenY = mainHeight - Utility.getPixelFromDp(appContext, 0);
        bottomEditLayout.setY(mainHeight - Utility.getPixelFromDp(appContext, 25));
        presetScroll.setY(mainHeight - Utility.getPixelFromDp(appContext, 120));
        toolScroll.setY(hiddenY);
        sliderLayout.setY(hiddenY);
        highlightLayout.setY(hiddenY);
        shadowLayout.setY(hiddenY);
        straightenPanel.setY(hiddenY);
        cropPanel.setY(hiddenY);
        fullscreenLayout.setY(Utility.getPixelFromDp(appContext, 0));
    }

    /**
     * Shows the unedited image on the preview, keeping the filtered one so restoreFilteredImage
     * can reinstate it.
     */
    final void showOriginalImage() {
        // Must run before the bitmap is replaced, or restoreFilteredImage would have nothing to
        // return to.
        filteredBitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
        showingOriginal = true;
        Bitmap original = ImageCache.getInstance(appContext).decodeImage(imageID, CachedSize.OneUp, "one_up_base");
        previewImage.setImageBitmap(original);
    }

    /**
     * Expects showOriginalImage to have stored filteredBitmap first.
     */
    final void restoreFilteredImage() {
        previewImage.setImageBitmap(filteredBitmap);
        showingOriginal = false;
    }

    /**
     * Deselects every selected preset item and redraws only the items whose state changed.
     */
    final void clearPresetSelection() {
        for (int i = 0; i < presetItemsLayout.getChildCount(); i++) {
            View itemLayout = presetItemsLayout.getChildAt(i);
            // A reference comparison works here because the tag only ever holds the stateSelected
            // or stateUnselected instance.
            if (itemLayout.getTag(R.id.preset_click_state) == stateSelected) {
                itemLayout.setTag(R.id.preset_click_state, stateUnselected);
                setupPresetItem(itemLayout);
            }
        }
    }

    /**
     * Builds the whole view tree in code: the preview layer, the preset and tool strips, the
     * slider, the tint, straighten and crop panels, and the bottom bar. Each is inflated without a
     * parent and added to rootLayout. After that it loads the photo record, seeds history and the
     * prospective copy, and starts the first render.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();
        // Receives events forwarded from dispatchTouchEvent, and only flings are acted on.
        gestureDetector = new GestureDetector(appContext, this);

        Intent intent = getIntent();

        //Get the intent image ID in a thread safe manner.
        synchronized (intent) {
            // A missing extra leaves imageID null, and that null is passed on to the database
            // lookup and the cache decodes below.
            imageID = intent.getStringExtra("com.galledor.cam.IMAGE_ID");
            returnToGrid = intent.getBooleanExtra("com.galledor.cam.RETURN_TO_GRID", false);
        }
        C.i(logTag, String.format("Edit opened with image: %s", imageID));

        rootLayout = new RelativeLayout(this);

        // Holds both the preview and the crop overlay, so moving it in Y moves the image and
        // overlay together.
        fullscreenLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fullscreen_image, null);
        previewImage = (ScalableImage) fullscreenLayout.findViewById(R.id.preview_image);
        // The listener receives the preview's own gestures.
        previewImage.setListener(new ImageGestureListener(this));

        //setup the view to display the processing image that starts out with the resource drawable as the image
        processingImage = (ImageView) fullscreenLayout.findViewById(R.id.edit_processing_image);
        // Starts the animated processing spinner, which filterImage makes visible while a render
        // is pending.
        processingImage.setImageResource(R.drawable.processing_white);
        ((AnimationDrawable) processingImage.getDrawable()).start();

        //When scaling to fit within the device, leave this amount of space around
        //the image (useful for the crop box)
        edgeMargin = Utility.getPixelFromDp(appContext, 10);
        // Applies edgeMargin to the preview. computeImageBounds adds the same margin to its
        // offsets, so the two must stay in step.
        updatePreviewLayout();
        // Runs on each layout pass of the preview, after real sizes are known.
        previewImage.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRestoreListener(this));

        cropOverlay = (ImageOverlayView) fullscreenLayout.findViewById(R.id.crop_straighten_overlay);
        rootLayout.addView(fullscreenLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fullscreenLayout.setX(0);
        fullscreenLayout.setY(0);

        presetScroll = (HorizontalScrollView) LayoutInflater.from(this).inflate(R.layout.bottom_scroll_presets, null);
        presetItemsLayout = (LinearLayout) presetScroll.findViewById(R.id.items_layout);
        //empty preset
        View itemLayout = LayoutInflater.from(this).inflate(R.layout.bottom_preset_item, null);
        // Right padding of 16dp, the same spacing used for every preset item.
        itemLayout.setPadding(0,0, Utility.getPixelFromDp(appContext, 16), 0);
        itemLayout.setTag(R.id.preset_click_state, stateUnselected);
        itemLayout.setTag(R.id.preset_effect, noEffect);
        itemLayout.setContentDescription(this.getResources().getString(R.string.preset_empty));
        itemLayout.setOnClickListener(new PresetClickListener(this));
        setupPresetItem(itemLayout);
        // Inserts before the layout's last child, or at index 0 if it is empty. Presets added
        // later use the same index, so they land after this empty item.
        presetItemsLayout.addView(itemLayout, Math.max(0, presetItemsLayout.getChildCount() - 1));

        RelativeLayout.LayoutParams presetScrollParamsY = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 100));
        presetScroll.setLayoutParams(presetScrollParamsY);
        rootLayout.addView(presetScroll);

        // Keeps the strip's scrollbars visible for about 3 seconds to hint that it scrolls.
        flashScrollbars(presetScroll);

        toolScroll = (HorizontalScrollView) LayoutInflater.from(this).inflate(R.layout.bottom_scroll_tools, null);
        toolItemsLayout = (LinearLayout) toolScroll.findViewById(R.id.items_layout);
        RelativeLayout.LayoutParams toolScrollParamsY = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 100));
        toolScroll.setLayoutParams(toolScrollParamsY);
        rootLayout.addView(toolScroll);

        // Panels from here on share the pattern of MATCH_PARENT width and a fixed height, and only
        // their Y is changed afterwards.
        sliderLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_slider, null);
        RelativeLayout.LayoutParams sliderLayoutParamsY = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 120));
        sliderLayout.setLayoutParams(sliderLayoutParamsY);
        sliderTitle = (TextView) sliderLayout.findViewById(R.id.slider_edit_item_name);
        sliderValueText = (TextView) sliderLayout.findViewById(R.id.slider_value);
        sliderSeekBar = (SeekBar) sliderLayout.findViewById(R.id.slider_seekbar);
        // Slider changes go to this listener.
        sliderSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        cancelButton = (ImageButton) sliderLayout.findViewById(R.id.cancel_option);
        cancelButton.setOnClickListener(new ResetClickListener(this));
        saveButton = (ImageButton) sliderLayout.findViewById(R.id.save_option);
        saveButton.setOnClickListener(new AddEffectClickListener3(this));
        rootLayout.addView(sliderLayout);

        highlightLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_slider_highlight_tint, null);
        RelativeLayout.LayoutParams highlightLayoutParamsY = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 120));
        highlightLayout.setLayoutParams(highlightLayoutParamsY);
        highlightTitle = (TextView) highlightLayout.findViewById(R.id.slider_edit_item_name);
        ImageButton highlightCancelButton = (ImageButton) highlightLayout.findViewById(R.id.cancel_option);
        highlightCancelButton.setOnClickListener(new RestoreClickListener(this));
        ImageButton highlightSaveButton = (ImageButton) highlightLayout.findViewById(R.id.save_option);
        highlightSaveButton.setOnClickListener(new AddToolClickListener(this));
        rootLayout.addView(highlightLayout);

        //shadows layout
        shadowLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_slider_shadow_tint, null);
        RelativeLayout.LayoutParams shadowLayoutParamsY = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 120));
        shadowLayout.setLayoutParams(shadowLayoutParamsY);
        shadowTitle = (TextView) shadowLayout.findViewById(R.id.slider_edit_item_name);
        ImageButton shadowCancelButton = (ImageButton) shadowLayout.findViewById(R.id.cancel_option);
        shadowCancelButton.setOnClickListener(new ClearClickListener(this));
        ImageButton shadowSaveButton = (ImageButton) shadowLayout.findViewById(R.id.save_option);
        shadowSaveButton.setOnClickListener(new AddPresetClickListener(this));
        rootLayout.addView(shadowLayout);

        straightenPanel = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_straighten_tool, null);
        RelativeLayout.LayoutParams straightenLayoutParamsY = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 120));
        straightenPanel.setLayoutParams(straightenLayoutParamsY);
        straightenSeekBar = (SeekBar) straightenPanel.findViewById(R.id.slider_seekbar);
        straightenSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(this));
        ImageButton orientationButton = (ImageButton) straightenPanel.findViewById(R.id.orientation_button);
        orientationButton.setOnClickListener(new CropRotateClickListener(this));
        ImageButton straightenCancelButton = (ImageButton) straightenPanel.findViewById(R.id.cancel_option);
        straightenCancelButton.setOnClickListener(new EditApplyClickListener(this));
        ImageButton straightenSaveButton = (ImageButton) straightenPanel.findViewById(R.id.save_option);
        straightenSaveButton.setOnClickListener(new CropApplyClickListener(this));
        rootLayout.addView(straightenPanel);

        // The crop panel holds the seven aspect buttons in cropAspectsLayout, which
        // selectCropRatioButton walks.
        cropPanel = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_crop_tool, null);
        RelativeLayout.LayoutParams cropPanelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.getPixelFromDp(appContext, 120));
        cropPanel.setLayoutParams(cropPanelLayoutParams);

        cropAspectsLayout = (LinearLayout) cropPanel.findViewById(R.id.crop_aspects);

        crop3x2Button = (ImageButton) cropPanel.findViewById(R.id.crop_3_2);
        crop3x2Button.setOnClickListener(new Crop32ClickListener(this));

        crop4x3Button = (ImageButton) cropPanel.findViewById(R.id.crop_4_3);
        crop4x3Button.setOnClickListener(new Crop43ClickListener(this));

        crop5x4Button = (ImageButton) cropPanel.findViewById(R.id.crop_5_4);
        crop5x4Button.setOnClickListener(new Crop54ClickListener(this));

        crop1x1Button = (ImageButton) cropPanel.findViewById(R.id.crop_1_1);
        crop1x1Button.setOnClickListener(new Crop11ClickListener(this));

        crop4x5Button = (ImageButton) cropPanel.findViewById(R.id.crop_4_5);
        crop4x5Button.setOnClickListener(new Crop45ClickListener(this));

        crop3x4Button = (ImageButton) cropPanel.findViewById(R.id.crop_3_4);
        crop3x4Button.setOnClickListener(new Crop34ClickListener(this));

        crop2x3Button = (ImageButton) cropPanel.findViewById(R.id.crop_2_3);
        crop2x3Button.setOnClickListener(new CropRatioClickListener(this));

        ImageButton cropCancelButton = (ImageButton) cropPanel.findViewById(R.id.cancel_option);
        cropCancelButton.setOnClickListener(new ApplyEditClickListener(this));

        ImageButton cropSaveButton = (ImageButton) cropPanel.findViewById(R.id.save_option);
        cropSaveButton.setOnClickListener(new AddEffectClickListener(this));

        // Drags on the overlay are handled by this listener, which is kept in a field.
        cropTouchListener = new CropTouchListener(this);
        cropOverlay.setOnTouchListener(cropTouchListener);
        rootLayout.addView(cropPanel);

        // Bottom bar with the mode toggles, undo, reset, cancel and save.
        bottomEditLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bottom_edit, null);

        showHideButton = (ImageButton) bottomEditLayout.findViewById(R.id.show_hide_bottom);
        showHideButton.setOnClickListener(new ApplyOrCancelClickListener(this));

        wrenchButton = (ImageButton) bottomEditLayout.findViewById(R.id.wrench_option);
        wrenchButton.setOnClickListener(new ApplyClickListener(this));

        presetButton = (ImageButton) bottomEditLayout.findViewById(R.id.preset_option);
        presetButton.setOnClickListener(new CancelClickListener(this));

        undoButton = (ImageButton) bottomEditLayout.findViewById(R.id.undo_option);
        undoButton.setOnClickListener(new UndoClickListener(this));

        resetButton = (ImageButton) bottomEditLayout.findViewById(R.id.reset_option);
        resetButton.setOnClickListener(new ResetEditsClickListener(this));

        ImageButton cancelOptionButton = (ImageButton) bottomEditLayout.findViewById(R.id.cancel_option);
        cancelOptionButton.setOnClickListener(new CancelOptionClickListener(this));

        ImageButton saveOptionButton = (ImageButton) bottomEditLayout.findViewById(R.id.save_option);
        saveOptionButton.setOnClickListener(new SaveOptionClickListener(this));

        rootLayout.addView(bottomEditLayout);
        // The view tree is complete before it becomes the content view. Sizes are only available
        // after layout, which the listener below observes.
        setContentView(rootLayout);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));

        // May return null. isEditedPhoto handles that case, and the code below uses the value as
        // returned.
        vscoPhoto = DBManager.getVSCOPhotoFromUUID(getApplicationContext(), imageID);

        // A photo counts as already edited if its edit date is later than its creation date or if
        // it is flagged as having edits.
        boolean isEditedPhoto = ((vscoPhoto != null) && ((vscoPhoto.getCreationDate() < vscoPhoto.getEditDate()) || vscoPhoto.getHasEdits()));
        editEvent = new LibraryImageEditedEvent(isEditedPhoto);
        editEvent.start();

        // History and the prospective copy both start from the loaded record.
        editHistory = new EditHistory(vscoPhoto);
        prospectiveVscoPhoto = new VscoPhoto(vscoPhoto);

        // Requires editHistory and prospectiveVscoPhoto. populateToolsAndPresets also reads the
        // prospective preset to mark the active item.
        updateUndoButton();
        updateResetButton();
        populateToolsAndPresets();

        // Shows the cached normal image at once, and filterImage then replaces it with the edited
        // render.
        Bitmap thumb = ImageCache.getInstance(appContext).decodeImage(imageID, CachedSize.OneUp, "normal");
        previewImage.setImageBitmap(thumb);
        filterImage();

        // The corner grab radius is 50dp, and snapDistance (100dp) is also the smallest width or
        // height a corner drag allows.
        touchRadius = Utility.getPixelFromDp(appContext, 50);
        snapDistance = touchRadius * 2;

        // Read only by updateSliderValue, which also runs from loadCurrentIntensity; this
        // assignment comes after the tool lists are built.
        seekBarPadding = Utility.getPixelFromDp(appContext, 6);

        presetCancelDescription = this.getResources().getString(R.string.preset_strength_cancel_cd);
        presetSaveDescription = this.getResources().getString(R.string.preset_strength_save_cd);
        toolCancelDescription = this.getResources().getString(R.string.tool_strength_cancel_cd);
        toolSaveDescription = this.getResources().getString(R.string.tool_strength_save_cd);
    }

    /**
     * A touch-down above the slider top while expanded only collapses the panel and is consumed.
     * Every other event goes through normal dispatch and then the gesture detector.
     */
    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        float y = ev.getY();
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The if has no break on the false branch, so a touch-down elsewhere falls through
                // to the default case.
                if (panelExpanded && y < getSliderTopY()) {
                    collapseSliderPanel();
                    handled = true;
                    break;
                }
            // The view hierarchy sees the event first. The value returned is the detector's
            // result, not super's.
            default:
                super.dispatchTouchEvent(ev);
                handled = gestureDetector.onTouchEvent(ev);
        }
        // Returns false unless the panel was collapsed here or the detector reported handling the
        // event.
        return handled;
    }

    /**
     * Sizes the preview to full width and mainHeight minus 170dp, inset by edgeMargin on all
     * sides, pinned to the top.
     */
    final void updatePreviewLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mainHeight - Utility.getPixelFromDp(appContext, 170));
        params.setMargins(edgeMargin, edgeMargin, edgeMargin, edgeMargin);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        previewImage.setLayoutParams(params);
    }

    /**
     * Enabled exactly when history reports an undo step.
     */
    final void updateUndoButton() {
        undoButton.setEnabled(editHistory.isUndoAvailable());
    }

    /**
     * Enabled while the prospective photo holds any edit.
     */
    final void updateResetButton() {
        resetButton.setEnabled(!prospectiveVscoPhoto.getEdits().isEmpty());
    }

    /**
     * Deselects all six highlight and all six shadow swatches, whichever panel is showing.
     */
    private void clearTintSelection() {
        highlightLayout.findViewById(R.id.highlightorange).setSelected(false);
        highlightLayout.findViewById(R.id.highlightcream).setSelected(false);
        highlightLayout.findViewById(R.id.highlightyellow).setSelected(false);
        highlightLayout.findViewById(R.id.highlightgreen).setSelected(false);
        highlightLayout.findViewById(R.id.highlightblue).setSelected(false);
        highlightLayout.findViewById(R.id.highlightmagenta).setSelected(false);

        shadowLayout.findViewById(R.id.shadowpurple).setSelected(false);
        shadowLayout.findViewById(R.id.shadowred).setSelected(false);
        shadowLayout.findViewById(R.id.shadowbrown).setSelected(false);
        shadowLayout.findViewById(R.id.shadowyellow).setSelected(false);
        shadowLayout.findViewById(R.id.shadowgreen).setSelected(false);
        shadowLayout.findViewById(R.id.shadowblue).setSelected(false);
    }

    /**
     * A key can match at most one pattern. "highlights_tint" also matches the highlight pattern,
     * because "s_tint" counts as word characters, so updateEffect clears all highlight tints for
     * it.
     */
    private void removeTintEdits(String tintKey) {
        /*
         * Only one highlight tint and one shadow tint may be present at a time. Highlight tint
         * keys start with 'highlight' and shadow tint keys with 'shadow', each followed by 2 or
         * more word characters; for such a key all existing tints of that kind are removed
         * from the prospectiveVscoPhoto.
         */
        if (tintKey.matches("^highlight\\w{2,}")) {
            prospectiveVscoPhoto.removeEdit("highlightblue");
            prospectiveVscoPhoto.removeEdit("highlightcream");
            prospectiveVscoPhoto.removeEdit("highlightgreen");
            prospectiveVscoPhoto.removeEdit("highlightmagenta");
            prospectiveVscoPhoto.removeEdit("highlightorange");
            prospectiveVscoPhoto.removeEdit("highlightyellow");
        }

        // Keys that match neither pattern, such as tool keys, leave the photo unchanged.
        if (tintKey.matches("^shadow\\w{2,}")) {
            prospectiveVscoPhoto.removeEdit("shadowblue");
            prospectiveVscoPhoto.removeEdit("shadowgreen");
            prospectiveVscoPhoto.removeEdit("shadowpurple");
            prospectiveVscoPhoto.removeEdit("shadowbrown");
            prospectiveVscoPhoto.removeEdit("shadowred");
            prospectiveVscoPhoto.removeEdit("shadowyellow");
        }
    }

    /**
     * Click handler for a tint swatch, whose tag is the tint key. It replaces any tint of the same
     * kind, renders, and marks the swatch. A second tap on an already selected swatch also opens
     * its intensity slider.
     */
    public void changeTint (View v) {
        // The swatch's tag must hold a String key with a definition. Otherwise the title lookup
        // below fails on tint.
        String tintKey = (String) v.getTag();
        EffectDefinition tint = VscoCamApplication.effects.getDefinition(tintKey);
        removeTintEdits(tintKey);

        // Switch the currentEffectKey to the new tint and load its intensity
        currentEffectKey = tintKey;
        // Sets defaultIntensity from the committed edit for this key, if there is one, and moves
        // the slider to match.
        loadCurrentIntensity();
        // New tints start at that loaded intensity.
        intensity = defaultIntensity;

        // If the tint is already selected, open its intensity panel
        if (v.isSelected()) {
            // Checked before clearTintSelection, so it reflects the state before this tap.
            showSliderPanel(sliderLayout, 0);
            sliderTitle.setText(EffectDescriptionTable.getLocalizedText(appContext, tint.longName));
            returnToTintPanel = true;
        }

        // Clears both panels so that exactly one swatch ends up selected.
        clearTintSelection();

        // Add the tint edit & apply it, then select it.
        prospectiveVscoPhoto.addEdit(VscoEdit.createHighlightsShadowsTintEdit(currentEffectKey, intensity));
        // Rebuilds prospectiveVscoPhoto from vscoPhoto with this tint at the current intensity, so
        // the edit added just above is replaced by an equivalent one.
        updateEffect();
        filterImage();
        v.setSelected(true);
    }

    /**
     * Hides the crop overlay but leaves cropRect alone.
     */
    final void hideCropOverlay() {
        cropOverlay.setVisibility(View.GONE);
    }

    /**
     * Corner currently being dragged, or -1; dragging a corner keeps the aspect ratio.
     */
    protected int lastCorner = -1;

    /**
     * Location of the dragged corner in view coordinates.
     */
    protected PointF lastCornerPos;

    /**
     * Crop rect relative to the image when the drag started.
     */
    protected RectF lastRect;

    /**
     * Position of last touch determined to be inside the snap rect
     */
    protected PointF lastRectPos;

    /**
     * Moves the crop rect or its dragged corner to the touch position, kept within bounds of the image.
     */
    protected void checkAndSnapControlPoints(PointF pos) {
        // Handles one drag step. While lastCorner is -1 and lastRectPos is null it only hit-tests
        // and returns: a corner within touchRadius starts a ratio-locked corner drag, and a point
        // inside the rect starts a move. Otherwise it rebuilds r from the rect as it was when the
        // drag started, applies the total offset since the press, normalizes it and redraws.
        RectF r = new RectF();
        // An empty rect stands in when no drag has started yet.
        if (lastRect != null) {
            r = new RectF(lastRect);
        }

        // Corners are indexed clockwise: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
        if (lastCorner != -1) {
            // Total movement since the corner was grabbed, not since the previous event.
            PointF newPos = EditImageActivity.subtractPoints(pos, lastCornerPos);

            PointF adj = new PointF();

            /*
             * Limit delta-x so the rect stays inside the image and at least snapDistance wide.
             */
            if (lastCorner == 0 || lastCorner == 3) {
                // Corners 0 and 3 move the left edge. With left 50, width 400 and snapDistance
                // 100, dx is clamped to [-50, 300].
                newPos.x =  Math.max(-r.left, Math.min(r.width() - snapDistance, newPos.x));
            } else {
                // Corners 1 and 2 move the right edge, which may not pass imageWidth or shrink the
                // width below snapDistance.
                newPos.x =  Math.max(-r.width() + snapDistance, Math.min(imageWidth - r.right, newPos.x));
            }

            /*
             * Limit delta-y so the rect stays inside the image and at least snapDistance high.
             */
            if (lastCorner == 0 || lastCorner == 1) {
                // Corners 0 and 1 move the top edge, with the same limits vertically.
                newPos.y =  Math.max(-r.top, Math.min(r.height() - snapDistance, newPos.y));
            } else {
                // Corners 2 and 3 move the bottom edge, bounded by imageHeight and snapDistance.
                newPos.y =  Math.max(-r.height() + snapDistance, Math.min(imageHeight - r.bottom, newPos.y));
            }

            // Holds the clamped delta before it is rotated into the corner-2 frame.
            float delX = newPos.x, delY = newPos.y;

            // Transform off of the locked corner
            switch (lastCorner) {
                // Rotates the delta so that, for every corner, growing outward is positive on both
                // axes as it is for corner 2. Corners 1 and 3 swap axes, for example (-dy, dx) for
                // corner 1.
                case 0:
                    adj.x = -delX;
                    adj.y = -delY;
                    break;
                case 1:
                    adj.x = -delY;
                    adj.y = delX;
                    break;
                case 2:
                    adj.x = delX;
                    adj.y = delY;
                    break;
                case 3:
                    adj.x = delY;
                    adj.y = -delX;
                    break;
            }

            // Compute intersection with locked aspect ratio
            float aspect = r.width() / r.height();

            // The swapped axes of corners 1 and 3 measure height against width, so the ratio is
            // inverted for them.
            if (lastCorner == 1 || lastCorner == 3) {
                aspect = 1.0f / aspect;
            }

            // The smaller axis change decides and the other follows the ratio. For corner 2 on a
            // 400x300 rect dragged by (40, 60): 40 < 60, so adj.y = 40 / 1.33 = 30, giving
            // 440x330.
            if (adj.x < adj.y) {
                adj.y = adj.x / aspect;
            } else {
                adj.x = aspect * adj.y;
            }

            // Ratio-adjusted amounts, still in the rotated frame.
            delX = adj.x;
            delY = adj.y;

            // Transform back to top-left
            switch (lastCorner) {
                // Undoes the rotation, so the grabbed corner moves and the opposite corner stays
                // fixed.
                case 0:
                    r.left -= delX;
                    r.top -= delY;
                    break;
                case 1:
                    r.right += delY;
                    r.top -= delX;
                    break;
                case 2:
                    r.right += delX;
                    r.bottom += delY;
                    break;
                case 3:
                    r.left -= delY;
                    r.bottom += delX;
                    break;
            }

        } else {
            // If there is no lock selected right now, then we'll either drag
            // the whole rect (if snap rect is hit)
            // or set the closest snap to a corner (if not)
            if (lastRectPos == null) {
                // Snapshot of the overlay rect at the press, converted below to image coordinates.
                // Later drag steps start from it.
                this.lastRect = new RectF(cropOverlay.getCrop());

                /*
                 * Get coordinates relative to the image, not the view.
                 */
                lastRect.left -= imageOffsetX;
                // Removing the image offsets puts (0, 0) at the image's top-left, which is what
                // the clamps and setNormalizedCropRect expect.
                lastRect.right -= imageOffsetX;

                lastRect.top -= imageOffsetY;
                lastRect.bottom -= imageOffsetY;

                // Tests the corners in order, and the first within touchRadius wins.
                for (int i = 0; i < 4; ++i) {
                    // Control points
                    PointF cp = null;

                    switch (i) {
                        case 0:
                            cp = new PointF(lastRect.left, lastRect.top);
                            break;
                        case 1:
                            cp = new PointF(lastRect.right, lastRect.top);
                            break;
                        case 2:
                            cp = new PointF(lastRect.right, lastRect.bottom);
                            break;
                        case 3:
                            cp = new PointF(lastRect.left, lastRect.bottom);
                            break;
                    }

                    /*
                     * Offset points from image coordinates back to view coordinates
                     */
                    if (cp != null) {
                        cp.offset(imageOffsetX, imageOffsetY);
                    }

                    // Saved so later steps can measure the drag from the corner's original view
                    // position.
                    lastCornerPos = cp;

                    // Compared in view coordinates, because pos has not been offset.
                    boolean contained = EditImageActivity.subtractPoints(pos, lastCornerPos).length() <= touchRadius;

                    if (contained) {
                        lastCorner = i;
                        // The press only selects a corner. The rect changes on later moves.
                        return;
                    }
                }

                // See if the point is inside the snap rect.
                final PointF ptRotationSpace = new PointF(pos.x,pos.y);

                /*
                 * Offset points from view coordinates to image coordinates
                 */
                ptRotationSpace.offset(-imageOffsetX,-imageOffsetY);
                // Inside test in image coordinates against the snapshot rect.
                boolean contained = lastRect.contains(ptRotationSpace.x, ptRotationSpace.y);

                if(contained) {
                    // Anchor for the whole-rect move, kept in view coordinates like later touch
                    // positions.
                    lastRectPos = new PointF(pos.x, pos.y);
                }

                // A press outside both the corners and the rect leaves all drag state unset, so
                // the next event hit-tests again.
                return;
            }

            // Offset since the press. Since r is rebuilt from lastRect each time, the move is
            // absolute, not cumulative.
            PointF newPos = EditImageActivity.subtractPoints(pos, lastRectPos);
            float leftLimit = -r.left;
            float rightLimit = imageWidth-r.right;

            float topLimit = -r.top;
            float bottomLimit = imageHeight-r.bottom;

            // Keeps the moved rect inside the image. With r.left 20, r.right 700 and image width
            // 800, dx is limited to [-20, 100].
            newPos.x = Math.min(rightLimit, Math.max(leftLimit, newPos.x));
            newPos.y = Math.min(bottomLimit, Math.max(topLimit, newPos.y));

            // Moves without resizing, so the aspect is preserved.
            r.offset(newPos.x, newPos.y);
        }

        // Converts from image pixels to unit coordinates, then maps back to view space for
        // drawing.
        setNormalizedCropRect(r);
        updateCropOverlay();
    }

    /**
     * Returns a - b.
     */
    private static PointF subtractPoints(PointF a, PointF b) {
        // Computes a + (-b) on a copy, so neither argument is modified.
        PointF ptA = new PointF(b.x,b.y);

        ptA.negate();

        return new PointF(a.x + ptA.x, a.y + ptA.y);
    }

    /**
     * Takes a rect in image pixel coordinates, scales it to 0..1 by the current image size, and
     * clips each edge into range. For a 800x600 image, (100, 50, 500, 350) becomes (0.125, 0.083,
     * 0.625, 0.583).
     */
    public void setNormalizedCropRect(RectF normalizedRect) {
        RectF normalizedRectAdj = new RectF(normalizedRect);

        // Requires non-zero imageWidth and imageHeight from computeImageBounds.
        normalizedRectAdj.left /= imageWidth;
        normalizedRectAdj.right /= imageWidth;

        normalizedRectAdj.top /= imageHeight;
        normalizedRectAdj.bottom /= imageHeight;

        // Clip to range (0, 1)
        normalizedRectAdj.left = Math.max(0, normalizedRectAdj.left);
        // Clipping only touches the outer edge on each side, so a rect lying wholly outside the
        // image collapses to empty or inverted.
        normalizedRectAdj.top = Math.max(0, normalizedRectAdj.top);

        normalizedRectAdj.right = Math.min(1, normalizedRectAdj.right);
        normalizedRectAdj.bottom = Math.min(1, normalizedRectAdj.bottom);

        // rect is invalid, therefore broken.
        if (normalizedRectAdj.right <= normalizedRectAdj.left || normalizedRectAdj.bottom <= normalizedRectAdj.top) {
            C.e(logTag, String.format("Crop region bad value: %s", normalizedRectAdj.toShortString()));
        }

        // The result is stored even when the check above finds it empty or inverted.
        cropRect = normalizedRectAdj;
    }

    /**
     * Recomputes image bounds first, because the preview size or drawable may have changed since
     * the last drag.
     */
    final void updateCropOverlay() {
        computeImageBounds();
        // Scales the unit rect to pixels of the displayed image.
        RectF crop = new RectF(cropRect.left * imageWidth, cropRect.top * imageHeight, cropRect.right * imageWidth, cropRect.bottom * imageHeight);
        // Shifts from image space to the view space the overlay draws in.
        crop.offset(imageOffsetX, imageOffsetY);
        cropOverlay.updateRect(crop);
    }

    /**
     * Clears all aspect buttons and then selects the one for cropRatio. A null ratio leaves every
     * button unselected.
     */
    final void selectCropRatioButton() {
        for (int i = 0; i < cropAspectsLayout.getChildCount(); i++) {
            cropAspectsLayout.getChildAt(i).setSelected(false);
        }
        // The null branch reports an error and selects nothing.
        if (cropRatio == null) {
            C.exe(logTag, "CurrentCropRatio is null in selectCurrentCropRatio.", new Exception("Failed to select currentCropRatio."));
        } else {
            switch(cropRatio) {
                case C3_2:
                    crop3x2Button.setSelected(true);
                    break;
                case C4_3:
                    crop4x3Button.setSelected(true);
                    break;
                case C5_4:
                    crop5x4Button.setSelected(true);
                    break;
                case C1_1:
                    crop1x1Button.setSelected(true);
                    break;
                case C4_5:
                    crop4x5Button.setSelected(true);
                    break;
                case C3_4:
                    crop3x4Button.setSelected(true);
                    break;
                case C2_3:
                    crop2x3Button.setSelected(true);
                    break;
            }
        }
    }

    /**
     * pos is the 1-based intensity, so the seek progress is pos - 1. Stepped tools centre zero at
     * 7, so pos 4 shows "-3". Other effects count from 1, so pos 6 shows "+5", and a value of 0
     * shows "0" without a sign.
     */
    void updateSliderValue (int pos) {
        String s;
        // steppedTool is set in loadCurrentIntensity, which must run first for a new effect.
        int val = steppedTool ? pos - 7 : pos - 1;
        if (val == 0)
            s = "0";
        else
            s = String.format("%+d", val);

        sliderValueText.setText(s);

        // Half the label width, so the label centres on the thumb.
        float w = sliderValueText.getWidth() * 0.5f;
        int min = sliderSeekBar.getLeft() + sliderSeekBar.getPaddingLeft() + seekBarPadding;
        int max = sliderSeekBar.getRight() - sliderSeekBar.getPaddingRight() - seekBarPadding;
        // Assumes 13 positions (progress 0..12) spread over the padded track. Pos 7 lands at the
        // midpoint between min and max.
        int x = (int) ((float) (max - min) * ((float) (pos - 1) / 12.0f) + min - w);
        sliderValueText.setX(x);
    }

    /**
     * Builds one tool button per enabled toolkit item and one preset item per enabled preset, each
     * in the user's order. Presets matching the prospective photo's preset are marked selected,
     * and the empty item is selected when none match.
     */
    private void populateToolsAndPresets() {
        Context applicationContext = getApplicationContext();
        // Ordering is applied first, and the enabled filter keeps that order.
        EffectDefinition[] toolkitItems = ImgUtil.getEnabledToolkitItems(ImgUtil.getOrderedToolkitItems(applicationContext), applicationContext);
        EffectDefinition[] presetItems = ImgUtil.getEnabledPresetItems(ImgUtil.getOrderedPresetItems(applicationContext), applicationContext);

        for (EffectDefinition effectDef : toolkitItems) {
            ImageButton itemLayout = (ImageButton) LayoutInflater.from(this).inflate(R.layout.bottom_toolkit_item, rootLayout, false);
            Effect effect = VscoCamApplication.effects.get(effectDef.key);
            // A missing effect or icon throws NullPointerException here. It is caught, so the
            // button is still added without an image.
            try {
                Bitmap b = effect.getIcon();
                itemLayout.setImageBitmap(b);
            } catch(NullPointerException e) {
                C.exe(logTag, "Cannot find the icon for the tool.", e);
            }
            // Straighten and crop get their own click listeners, and every other tool gets the
            // tone listener.
            if (effectDef.key.equals("straighten")) {
                itemLayout.setOnClickListener(new EffectClickListener(this, effectDef));
            } else if (effectDef.key.equals("crop")) {
                itemLayout.setOnClickListener(new CropEffectClickListener(this, effectDef));
            } else {
                itemLayout.setOnClickListener(new ToneEffectClickListener(this, effectDef));
            }
            itemLayout.setContentDescription(effectDef.key);
            toolItemsLayout.addView(itemLayout);
        }
        for (EffectDefinition effectDef : presetItems) {
            // Matches by effect name, ignoring case, against the prospective photo's current
            // preset.
            boolean isSelected = (prospectiveVscoPhoto != null && prospectiveVscoPhoto.getPreset() != null) && prospectiveVscoPhoto.getPreset().getEffectName().equalsIgnoreCase(effectDef.key);
            View itemLayout = LayoutInflater.from(this).inflate(R.layout.bottom_preset_item, null);
            itemLayout.setPadding(0,0, Utility.getPixelFromDp(appContext, 16), 0);
            itemLayout.setTag(R.id.preset_effect, effectDef);
            itemLayout.setContentDescription(effectDef.shortName);
            if (isSelected) {
                itemLayout.setTag(R.id.preset_click_state, stateSelected);
            } else {
                itemLayout.setTag(R.id.preset_click_state, stateUnselected);
            }
            itemLayout.setOnClickListener(new PresetToggleClickListener(this));
            setupPresetItem(itemLayout);
            // Same index rule as the empty item, so presets keep their order after it and before
            // the layout's final child.
            presetItemsLayout.addView(itemLayout, Math.max(0, presetItemsLayout.getChildCount() - 1));
        }
        // Runs after all presets are present, so it can judge whether any is selected.
        updatePresetSelection();
    }

    /**
     * Commits and saves the edits, which also starts the previous screen and finishes this
     * activity. It then sets the grid's static flags to come back to editing this image, and opens
     * the store on top.
     */
    public void onStoreButtonClick(View v) {
        saveOptionClicked();
        // Static, so the flag is read by the grid activity rather than passed in an intent.
        ImageGridActivity.returnToEditMode = true;
        ImageGridActivity.returnImageId = imageID;
        // Started after launchLastActivity, so the store appears above the returned-to screen.
        launchStoreActivity();
    }

    /**
     * Draws a preset item from its tags. An unselected item gets its colour and a
     * background-rendered thumbnail of the image with that preset at intensity 13. A selected item
     * shows a black slider icon instead.
     */
    void setupPresetItem(View itemLayout) {
        EffectDefinition effectDef = (EffectDefinition) itemLayout.getTag(R.id.preset_effect);
        ImageView effectThumbnail = (ImageView) itemLayout.findViewById(R.id.preset_image);
        TextView effectTextView = (TextView) itemLayout.findViewById(R.id.preset_text);
        effectTextView.setText(effectDef.shortName);

        // The click-state tag must already be set, because unboxing a null tag here would throw.
        if (((Integer) itemLayout.getTag(R.id.preset_click_state)).equals(stateUnselected)) {
            effectTextView.setBackgroundColor(effectDef.color);
            effectThumbnail.setImageDrawable(null);
            // Marks the thumbnail as awaiting a preview. The selected branch uses the other tag
            // value.
            effectThumbnail.setTag(defaultPresetTag);
            VscoPhoto previewPhoto = new VscoPhoto();
            previewPhoto.initializeNewPhoto();
            // The empty item previews the unedited image, because its blank photo gets no preset.
            if (!noEffect.equals(effectDef)) {
                previewPhoto.addEdit(VscoEdit.createPresetEdit(effectDef.key, 13));
            }
            // The preview job renders a blank photo rather than prospectiveVscoPhoto, so
            // thumbnails never include the user's other edits.
            FilterPreviewAction previewAction = new FilterPreviewAction(this, previewPhoto, imageID, effectDef.key, new ThumbnailHandler(this, effectThumbnail), this);
            VscoCamApplication.IP_EXECUTOR.submit(previewAction);
        } else { // selected
            // Selected items show the slider icon, which signals that tapping again adjusts
            // strength.
            effectThumbnail.setBackgroundColor(Color.BLACK);
            effectThumbnail.setImageResource(R.drawable.edit_preset_small_slider);
            effectThumbnail.setTag(selectedPresetTag);
            effectTextView.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Selects the empty preset exactly when no other preset is selected.
     */
    final void updatePresetSelection() {
        // Locked on the layout object, so concurrent callers of this method update the empty item
        // in turn.
        synchronized(presetItemsLayout) {
            View emptyPresetLayout = null;
            boolean presetSelected = false;
            // Stops at the first selected preset. The empty item is only seen if it comes before
            // that preset, which onCreate ensures by adding it first.
            for (int i = 0; i < presetItemsLayout.getChildCount(); i++) {
                View itemLayout = presetItemsLayout.getChildAt(i);
                EffectDefinition effectDef = (EffectDefinition) itemLayout.getTag(R.id.preset_effect);
                if (noEffect.equals(effectDef)) {
                    emptyPresetLayout = itemLayout;
                } else if (stateSelected.equals(itemLayout.getTag(R.id.preset_click_state))) {
                    presetSelected = true;
                    break;
                }
            }
            // If the empty item is absent, nothing changes.
            if (emptyPresetLayout != null) {
                Integer oldState = (Integer) emptyPresetLayout.getTag(R.id.preset_click_state);
                if (presetSelected) {
                    emptyPresetLayout.setTag(R.id.preset_click_state, stateUnselected);
                } else {
                    emptyPresetLayout.setTag(R.id.preset_click_state, stateSelected);
                }
                // Redraws only on a state change, because setupPresetItem may submit a render job.
                if (!emptyPresetLayout.getTag(R.id.preset_click_state).equals(oldState)) {
                    setupPresetItem(emptyPresetLayout);
                }
            }
        }
    }

    /**
     * True for tools whose neutral value is 7 on the slider, so displayed values run negative and
     * positive.
     */
    private boolean steppedTool;
    /**
     * Rebuilds prospectiveVscoPhoto from the committed photo, plus the single edit for the current
     * effect at the current intensity. Every slider move therefore replaces the previous
     * uncommitted edit instead of stacking on it.
     */
    protected void updateEffect() {
        // Read before the reset below, which would otherwise discard the prospective values.
        float straightenValue = prospectiveVscoPhoto.getStraightenValue();
        float orientationValue = prospectiveVscoPhoto.getOrientation();

        // Drops all uncommitted edits, including the full-frame crop that startStraighten and
        // startCrop added.
        resetProspectivePhoto();

        // toolMode and currentEffectKey must be set, because a null key fails the equals calls.
        if (toolMode) {
            if (currentEffectKey.equals("straighten")) {
                // If the prospective orientation differs from the captured one, the prospective
                // angle is kept. Otherwise the live straightenValue from the slider is used.
                if (orientationValue != orientation) {
                    prospectiveVscoPhoto.addEdit(VscoEdit.createStraightenEdit(straightenValue));
                } else {
                    prospectiveVscoPhoto.addEdit(VscoEdit.createStraightenEdit(this.straightenValue));
                }
                // Always adds the captured orientation, so rotation made in the tool lands in the
                // same rebuild.
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("orientation", orientation));
            } else if (currentEffectKey.equals("crop")) {
                // cropRect is the normalized rect kept by the overlay drag and ratio code.
                prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(cropRect));
            } else if (currentEffectKey.equals("vignette")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("vignette", intensity));
            } else if (currentEffectKey.equals("sharpen")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("sharpen", intensity));
            } else if (currentEffectKey.equals("grain")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("grain", intensity));
            } else {
                // Removes any other tint of the same kind first, so a highlight or shadow tint
                // never coexists with a second one.
                removeTintEdits(currentEffectKey);
                if (VscoEdit.isHighlightsOrShadowsKey(currentEffectKey)) {
                    prospectiveVscoPhoto.addEdit(VscoEdit.createHighlightsShadowsTintEdit(currentEffectKey, intensity));
                } else {
                    prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit(currentEffectKey, intensity));
                }
            }
        } else {
            // The empty preset strips any preset, and any other preset key is added at the current
            // intensity.
            if (noEffect.key.equals(currentEffectKey)) {
                prospectiveVscoPhoto.removePresets();
            } else {
                prospectiveVscoPhoto.addEdit(VscoEdit.createPresetEdit(currentEffectKey, intensity));
            }
        }
    }

    /**
     * Discards uncommitted edits by copying the committed photo again.
     */
    final void resetProspectivePhoto() {
        prospectiveVscoPhoto = new VscoPhoto(vscoPhoto);
    }

    String currentEffectKey;
    /**
     * Maps the empty preset's key to noEffect, because the shared definition table is not
     * consulted for it.
     */
    final EffectDefinition getCurrentEffectDefinition() {
        return noEffect.key.equals(currentEffectKey) ? noEffect : VscoCamApplication.effects.getDefinition(currentEffectKey);
    }

    /**
     * Current slider intensity, written into preset and tool edits by updateEffect.
     */
    int intensity;
    /**
     * Starting intensity that loadCurrentIntensity derives for the current effect.
     */
    int defaultIntensity;

    /**
     * Works out the starting intensity for currentEffectKey from the committed photo, falling back
     * to the definition's initial value. It then moves the slider, title and label to match.
     */
    final void loadCurrentIntensity() {
        VscoPhoto photo = this.vscoPhoto;
        EffectDefinition effectDef = getCurrentEffectDefinition();

        // This removes presets from the committed vscoPhoto itself, not only from the prospective
        // copy.
        if (noEffect.equals(effectDef)) {
            photo.removePresets();
        }

        defaultIntensity = effectDef.initialIntensity;
        // A tool whose initial intensity is 7 is stepped, with 7 meaning no change.
        steppedTool = effectDef.type.equals("tool") && effectDef.initialIntensity == 7;

        // For vignette, grain and sharpen, a stored 0 falls back to 1, the lowest slider value.
        if (toolMode) {
            if (currentEffectKey.equalsIgnoreCase("vignette")) {
                defaultIntensity = photo.getVignetteIntensity() > 0 ? photo.getVignetteIntensity() : 1;
            } else if (currentEffectKey.equalsIgnoreCase("grain")) {
                defaultIntensity = photo.getGrainIntensity() > 0 ? photo.getGrainIntensity() : 1;
            } else if (currentEffectKey.equalsIgnoreCase("sharpen")) {
                defaultIntensity = photo.getSharpenIntensity() > 0 ? photo.getSharpenIntensity() : 1;
            } else {
                // Other tools and tints reuse their stored intensity only when the edit found
                // under the key has that same effect name.
                VscoEdit edit = photo.getEdit(currentEffectKey);
                if ((edit != null) && edit.getEffectName().equals(currentEffectKey)) {
                    defaultIntensity = edit.getIntensity();
                }
            }
        } else {
            // A preset resumes its saved strength only if it is the photo's current preset.
            // Switching to another preset uses that preset's initial intensity.
            if (!noEffect.equals(effectDef) && (photo.getPreset() != null)) {
                if (photo.getPreset().getEffectName().equals(currentEffectKey)) {
                    defaultIntensity = photo.getPreset().getIntensity();
                }
            }
        }

        // Progress is the intensity minus 1, so intensity 1 puts the thumb at 0.
        sliderSeekBar.setProgress(defaultIntensity - 1);
        sliderTitle.setText(EffectDescriptionTable.getLocalizedText(appContext, effectDef.longName));
        updateSliderValue(defaultIntensity);
    }

    /**
     * Commits the prospective state as a new committed photo, records it in history, and refreshes
     * undo and reset.
     */
    public void addCurrentEffect() {
        // Built through the copy constructor, and the history stores this new object.
        vscoPhoto = new VscoPhoto(prospectiveVscoPhoto);
        editHistory.saveToHistory(vscoPhoto);
        updateUndoButton();
        updateResetButton();
    }

    /**
     * Renders prospectiveVscoPhoto from the one_up_base cache image at high priority, with this
     * activity as owner. The handler receives the optional callback, so callers can chain tool
     * setup after the render.
     */
    public void filterImage(FilterPreviewCallback callback) {
        // Shows the spinner until the handler swaps in the result.
        processingImage.setVisibility(View.VISIBLE);

        //update the bitmap
        ProcessImageIdAction action = new ProcessImageIdAction(this, imageID, CachedSize.OneUp, "one_up_base",
                prospectiveVscoPhoto, Priority.HIGH, this, new FilteredImageHandler(this, callback));

        // Runs on the shared executor, so several renders can be pending at once.
        VscoCamApplication.IP_EXECUTOR.submit(action);
        // Set after submission.
        filterInProgress = true;
    }

    /**
     * Only marks the owner as cancelled through cancelAllTasks.
     */
    public void clearAndCancelFilterJobs() {
        cancelAllTasks();
    }

    /**
     * Clears the cancellation flag set by onStop, so new jobs are treated as live again.
     */
    @Override
    public void onResume() {
        super.onResume();
        tasksCancelled = false;

        // Paired with the unregister in onPause, so deletions are only received while visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteReceiver,
                new IntentFilter("delete_image"));

        // Resume editing event
        editEvent.resume();
        // Marks the current analytics section as editing while this screen is resumed.
        A.with(this).setCurrentSection(Section.EDITING);
    }

    /**
     * Renders with no follow-up callback.
     */
    public void filterImage () {     filterImage(null);   }

    /**
     * Fits the drawable's intrinsic aspect inside the preview view. For a 1000x800 view and a 4:3
     * image, it gives 1000x750 with a vertical offset of edgeMargin + 25. For a 3:4 image it gives
     * 600x800 with a horizontal offset of edgeMargin + 200.
     */
    final void computeImageBounds() {
        Drawable d = previewImage.getDrawable();

        // Needs a drawable with non-zero intrinsic height on the preview.
        imageAspect = d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
        viewWidth = previewImage.getWidth();
        viewHeight = previewImage.getHeight();
        // Both sizes are floats, so the division is not truncated.
        viewAspect = viewWidth / viewHeight;

        // Starts by fitting the width, letterboxing top and bottom.
        imageWidth = (int) viewWidth;
        imageHeight = (int) (viewWidth / imageAspect);
        imageOffsetX =  edgeMargin;
        imageOffsetY =  edgeMargin + (int) ((viewHeight - imageHeight) * 0.5f);

        // A narrower image is fitted by height and centred horizontally instead.
        if (imageAspect < viewAspect) {
            imageWidth = (int) (viewHeight * imageAspect);
            imageHeight = (int) viewHeight;
            imageOffsetX =  edgeMargin + (int) ((viewWidth - imageWidth) * 0.5f);
            imageOffsetY =  edgeMargin;
        }
    }

    /**
     * Width over height of the preview drawable, compared in applyCropRatio against the chosen
     * ratio.
     */
    float imageAspect;

    private float viewWidth;
    private float viewHeight;

    private float viewAspect;

    /**
     * Displayed image size in pixels, the space that crop drags and clamps work in.
     */
    int imageWidth;
    int imageHeight;

    /**
     * Offsets from view coordinates to the image's top-left, including edgeMargin.
     */
    private int imageOffsetX;
    private int imageOffsetY;

    /**
     * Set by cancelAllTasks and cleared in onResume, and read by isOwnerDestroyed.
     */
    private boolean tasksCancelled = false;

    /**
     * Priority stored for the executor through setPriority and getPriority.
     */
    private Priority priority = Priority.REGULAR;
    /**
     * Registered in onResume and unregistered in onPause for "delete_image" local broadcasts.
     */
    private BroadcastReceiver deleteReceiver = new ImageDeletedReceiver(this);
    private Utility.DialogWindowInterface dialogListener = new EditDialogListener(this);
    /**
     * Runs the delayed scrollbar nudges. onDestroy cancels it.
     */
    private final Timer scrollbarTimer = new Timer();

    /**
     * Animates the view's absolute y to the target over 200 ms, slowing toward the end.
     */
    private static void animateY(View v,float y) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "y", y);

        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Parks all five tool panels just below the visible area.
     */
    private void animateBottomPanels() {
        animateY(sliderLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(highlightLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(shadowLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(straightenPanel,  mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(cropPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
    }

    // type = 0 is tool panel, type = 1 is preset panel
    void showSliderPanel(View panel, int type) {
        // The bottom bar moves out of view while a panel is shown.
        animateY(bottomEditLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));

        // Only types 0 and 1 change the descriptions. Any other value leaves the previous ones.
        if (type == 1) {
            cancelButton.setContentDescription(presetCancelDescription);
            saveButton.setContentDescription(presetSaveDescription);
        } else if (type == 0) {
            cancelButton.setContentDescription(toolCancelDescription);
            saveButton.setContentDescription(toolSaveDescription);
        }

        // onBackPressed and onFling read this flag to decide between discarding and expanding.
        bottomPanelShown = true;
        animateY(presetScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(toolScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(sliderLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(highlightLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateY(shadowLayout, mainHeight - Utility.getPixelFromDp(appContext, 0));
        // Raises the requested panel so its 120dp height is visible.
        animateY(panel, mainHeight - Utility.getPixelFromDp(appContext, 120));
        animateY(fullscreenLayout, Utility.getPixelFromDp(appContext, 0));
    }

    /**
     * Switches to preset mode: the edit bar shows 25dp, the preset strip 120dp, and every other
     * panel is hidden. Preset items are then resynced with the prospective photo.
     */
    final void showPresetsPanel() {
        presetButton.setSelected(true);
        wrenchButton.setSelected(false);
        showHideButton.setSelected(false);
        toolMode = false;
        panelExpanded = false;
        bottomPanelShown = false;

        // Bar and strip heights match placePanelsForPresets.
        animateY(bottomEditLayout, mainHeight - Utility.getPixelFromDp(appContext, 25));
        animateY(presetScroll, mainHeight - Utility.getPixelFromDp(appContext, 120));
        animateY(toolScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateBottomPanels();

        animateY(fullscreenLayout, Utility.getPixelFromDp(appContext, 0));
        // Needed because edits may have changed the selected preset while the strip was hidden.
        refreshPresetStates();
        flashScrollbars(presetScroll);
    }

    /**
     * Stops the scrollbars from fading so they show. A Timer task then runs on the timer's thread
     * after 3 seconds.
     */
    private void flashScrollbars(HorizontalScrollView scroll) {
        // Fading stays disabled until the scheduled task runs.
        scroll.setScrollbarFadingEnabled(false);
        scroll.invalidate();
        // Each call schedules another task on the same timer.
        scrollbarTimer.schedule(new ScrollNudgeTask(this, scroll), 3000);
    }

    /**
     * call this method when preset has been updated
     */
    final void refreshPresetStates() {
        // Marks every non-empty preset item unselected, then selects the one matching the
        // prospective preset, comparing case-insensitively. Items are redrawn only when now
        // selected or previously selected.
        for (int i = 0; i < presetItemsLayout.getChildCount(); i++) {
            View itemLayout = presetItemsLayout.getChildAt(i);
            if (itemLayout != null) {
                EffectDefinition effectDef = (EffectDefinition) itemLayout.getTag(R.id.preset_effect);
                // Items without an effect tag are still reset, and the empty item is left to
                // updatePresetSelection.
                if ((effectDef == null) || !noEffect.key.equals(effectDef.key)) {
                    Object oldState = itemLayout.getTag(R.id.preset_click_state);
                    itemLayout.setTag(R.id.preset_click_state, stateUnselected);
                    // Null checks cover a missing prospective photo, a photo with no preset, and
                    // an item without a definition.
                    if (prospectiveVscoPhoto != null && prospectiveVscoPhoto.getPreset() != null
                            && effectDef != null && prospectiveVscoPhoto.getPreset().getEffectName().equalsIgnoreCase(effectDef.key)) {
                        itemLayout.setTag(R.id.preset_click_state, stateSelected);
                        setupPresetItem(itemLayout);
                    } else if (stateSelected.equals(oldState)) {
                        setupPresetItem(itemLayout);
                    }
                }
            }
        }
    }

    /**
     * Tool-mode counterpart of showPresetsPanel, with the tool strip raised and the preset strip
     * hidden.
     */
    final void showToolsPanel() {
        presetButton.setSelected(false);
        wrenchButton.setSelected(true);
        showHideButton.setSelected(false);
        toolMode = true;
        panelExpanded = false;
        bottomPanelShown = false;

        animateY(bottomEditLayout, mainHeight - Utility.getPixelFromDp(appContext,25));
        animateY(presetScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        // Raised to the same 120dp height that the preset strip uses in preset mode.
        animateY(toolScroll, mainHeight - Utility.getPixelFromDp(appContext, 120));
        animateBottomPanels();

        animateY(fullscreenLayout, Utility.getPixelFromDp(appContext, 0));
        flashScrollbars(toolScroll);
    }

    /**
     * Slider top is 130dp above mainHeight. Touches above it collapse an expanded panel.
     */
    private int getSliderTopY() {
        return mainHeight - Utility.getPixelFromDp(appContext, 130);
    }

    /**
     * Raises the bar to the slider top and the active strip to 170dp. It lifts the preview by 60dp
     * so the expanded controls do not cover as much of it.
     */
    final void expandSliderPanel() {
        panelExpanded = true;
        showHideButton.setSelected(true);

        // Same Y that dispatchTouchEvent uses as its collapse threshold.
        animateY(bottomEditLayout, getSliderTopY());

        // Only the strip for the current mode is raised, and the other is hidden.
        if (toolMode) {
            animateY(toolScroll, mainHeight - Utility.getPixelFromDp(appContext, 170));
            animateY(presetScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        } else {
            animateY(presetScroll, mainHeight - Utility.getPixelFromDp(appContext, 170));
            animateY(toolScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        }

        animateBottomPanels();
        // Negative offset moves the preview layer up.
        animateY(fullscreenLayout,  Utility.getPixelFromDp(appContext, -60));
    }

    /**
     * Opens the highlight or shadow tint panel with the photo's existing tint swatches selected.
     * Any other key only sets currentEffectKey and clears the swatches.
     */
    void showTintPanel(String tintKey) {
        // Set before the title lookup below, which reads it.
        currentEffectKey = tintKey;
        clearTintSelection();

        // lastTintKey is recorded so collapseSliderPanel can come back here.
        if (tintKey.equals("highlights_tint")) {
            lastTintKey = "highlights_tint";
            if (prospectiveVscoPhoto.hasEdit("highlightblue"))
                highlightLayout.findViewById(R.id.highlightblue).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("highlightcream"))
                highlightLayout.findViewById(R.id.highlightcream).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("highlightgreen"))
                highlightLayout.findViewById(R.id.highlightgreen).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("highlightmagenta"))
                highlightLayout.findViewById(R.id.highlightmagenta).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("highlightorange"))
                highlightLayout.findViewById(R.id.highlightorange).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("highlightyellow"))
                highlightLayout.findViewById(R.id.highlightyellow).setSelected(true);

            // Resolves the panel key itself, so its definition supplies the title.
            EffectDefinition tint = getCurrentEffectDefinition();
            highlightTitle.setText(EffectDescriptionTable.getLocalizedText(appContext, tint.shortName));
            showSliderPanel(highlightLayout, 0);
        }

        // Same steps as above for the shadow swatches.
        if (tintKey.equals("shadows_tint")) {
            lastTintKey = "shadows_tint";
            if (prospectiveVscoPhoto.hasEdit("shadowblue"))
                shadowLayout.findViewById(R.id.shadowblue).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("shadowgreen"))
                shadowLayout.findViewById(R.id.shadowgreen).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("shadowpurple"))
                shadowLayout.findViewById(R.id.shadowpurple).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("shadowbrown"))
                shadowLayout.findViewById(R.id.shadowbrown).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("shadowred"))
                shadowLayout.findViewById(R.id.shadowred).setSelected(true);
            if (prospectiveVscoPhoto.hasEdit("shadowyellow"))
                shadowLayout.findViewById(R.id.shadowyellow).setSelected(true);

            EffectDefinition tint = getCurrentEffectDefinition();
            shadowTitle.setText(EffectDescriptionTable.getLocalizedText(appContext, tint.shortName));
            showSliderPanel(shadowLayout, 0);
        }
    }

    /**
     * Returns to the tint panel once if an intensity slider was opened from it. Otherwise it shows
     * the tools or presets panel for the current mode.
     */
    final void collapseSliderPanel() {
        // The flag is cleared after reopening, so the next collapse goes to the mode panel.
        if (returnToTintPanel && (lastTintKey != null)) {
            showTintPanel(lastTintKey);
            returnToTintPanel = false;
        } else if (toolMode) {
            showToolsPanel();
        } else {
            showPresetsPanel();
        }
    }

    /**
     * Leaves without saving and asks the previous screen to clear its selection.
     */
    public void cancelOptionClicked() {
        launchLastActivity(true);
        finish();
    }

    /**
     * Copies the photo's properties into the event, then stops and records it.
     */
    void trackEditEvent(VscoPhoto photo) {
        editEvent.putPropertiesFromVscoPhoto(photo);
        // Called from the no-change save path in saveOptionClicked.
        A.with(this).track(editEvent.stop());
    }

    /**
     * Asks history's original whether the committed photo differs locally from it.
     */
    private boolean hasUnsavedEdits() {
        return editHistory.getOriginal().isEditedLocal(vscoPhoto);
    }

    /**
     * Sanitizes the committed edits. If nothing differs from the original it only records
     * analytics. Otherwise it copies the edits onto a freshly loaded record and saves it. Either
     * way it returns to the previous screen and finishes.
     */
    public void saveOptionClicked() {
        // Runs before the unsaved check, so that check sees the sanitized edits.
        vscoPhoto.sanitizeVscoEdits(getApplicationContext());

        // Nothing changed, so there is no database write.
        if (!hasUnsavedEdits()) {
            // Track analytics and return to last activity
            trackEditEvent(vscoPhoto);
        } else {
            // Reloaded so that only the edit list is written onto the stored record's other
            // fields. If the record is gone, nothing is saved.
            VscoPhoto newPhoto = DBManager.getVSCOPhotoFromUUID(appContext, vscoPhoto.getImageUUID());
            if (newPhoto != null) {
                newPhoto.setEdits(vscoPhoto.getEdits());
                // Completion is handled by the listener.
                DBManager.saveVscoPhoto(appContext, newPhoto, new SaveCompleteListener(this, newPhoto));
            }
        }
        // Returns without waiting for the save to complete in this method.
        launchLastActivity(false);
        finish();
    }

    /**
     * Opens the detail screen for this image, or the grid when returnToGrid is set. Only the grid
     * receives the clear-selection extra.
     */
    public void launchLastActivity(boolean clearSelection) {
        Intent intent = new Intent(this, LibraryDetailActivity.class);
        // The detail intent built above is replaced when returning to the grid.
        if (returnToGrid) {
            intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", clearSelection);
        }
        intent.putExtra("com.galledor.cam.IMAGE_ID", imageID);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
    }

    /**
     * Opens the store with no directional transition.
     */
    public void launchStoreActivity() {
        Intent intent = new Intent(this, StoreActivity.class);
        startActivity(intent);
        Utility.setTransition(this, Utility.Side.None, false);
    }

    /**
     * Tracks whether the save-edits dialog is up, so a second back press closes it.
     */
    boolean exitDialogShown = false;

    /**
     * Back steps out one level at a time. From an open panel, the uncommitted edit is discarded
     * and re-rendered. An expanded bar collapses to the mode panel. At the top level, a shown
     * dialog closes, an unchanged photo exits, and otherwise the save prompt appears.
     */
    @Override
    public void onBackPressed() {
        // Here currentEffectKey must be non-null for the equals calls.
        if (bottomPanelShown) {
            // Straighten and crop also hide the overlay and turn zooming back on.
            if (currentEffectKey.equals("straighten") || currentEffectKey.equals("crop")) {
                hideCropOverlay();
                previewImage.setZoomingEnabled(true);
                resetProspectivePhoto();
                // Straighten re-renders with a callback and crop re-renders without one.
                if (currentEffectKey.equals("straighten")) {
                    filterImage(new StraightenBackFilterCallback(this));
                } else {
                    filterImage();
                }
            } else {
                // Other effects only drop the prospective edit and re-render.
                resetProspectivePhoto();
                filterImage();
            }
            // Also reopens the tint panel when the slider came from it.
            collapseSliderPanel();
        } else if (panelExpanded) {
            // Collapses the expanded bar back to the current mode's panel.
            if (toolMode) {
                showToolsPanel();
            } else {
                showPresetsPanel();
            }
        } else {
            // A second back press while the dialog is up only closes it.
            if (exitDialogShown) {
                Utility.hideDialog(this);
                exitDialogShown = false;
            } else if (!hasUnsavedEdits()) {
                // Nothing to save, so it exits directly.
                cancelOptionClicked();
            } else {
                // The dialog listener handles the save or discard choice.
                Utility.showDialog(getString(R.string.edit_exit_save_edits), this, dialogListener);
                exitDialogShown = true;
            }
        }
    }

    /**
     * Called when the Activity is no longer visible at all
     */
    @Override
    protected void onStop() {
        // Marks the owner cancelled once the screen is hidden, which isOwnerDestroyed then
        // reports.
        super.onStop();
        cancelAllTasks();
    }

    /**
     * Pairs with onResume by unregistering the receiver and pausing the event timer.
     */
    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver);

        // Pause editing event
        editEvent.pause();
    }

    /**
     * Last chance to do things before activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Stops pending scrollbar tasks in addition to marking the owner cancelled.
        super.onDestroy();
        cancelAllTasks();
        scrollbarTimer.cancel();
    }

    /**
     * Gesture
     */
    @Override
    public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // When the preview's bottom slider is disabled, flings starting on the preview are
        // ignored. The start point is compared against the view's on-screen bounds.
        if (!previewImage.bottomSliderEnabled()) {
            float x = e1.getX();
            float y = e1.getY();

            // getLocationOnScreen fills index 0 with x and index 1 with y.
            int[] location = new int[2];
            previewImage.getLocationOnScreen(location);
            int imageX = location[0];
            int imageY = location[1];

            int w = previewImage.getWidth();
            int h = previewImage.getHeight();

            // Flings starting on the image are ignored
            boolean inside = !(x < imageX) && !(x > imageX + w) && !(y < imageY) && !(y > imageY + h);
            if (inside) {
                return false;
            }
        }

        // Only vertical flings count, meaning the vertical speed exceeds the horizontal speed.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            // An upward fling (negative velocity) expands the bar, but only when nothing is raised
            // or expanded.
            if (velocityY < 0 && !panelExpanded && !bottomPanelShown) {
                expandSliderPanel();
                return true;
            } else if (velocityY > 0 && panelExpanded) {
                // A downward fling collapses an expanded bar.
                collapseSliderPanel();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false, leaving the event to the detector's later checks.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    //Owner implementation

    @Override
    public boolean cancelAllTasks () {
        // Sets the flag and returns true. onResume clears it again.
        tasksCancelled = true;
        return tasksCancelled;
    }

    /**
     * Stores the priority set by the executor for later getPriority calls.
     */
    @Override
    public void setPriority (Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority () {
        return priority;
    }

    /**
     * Reports the owner as gone once tasks are cancelled or the activity is finishing.
     */
    @Override
    public boolean isOwnerDestroyed () {
        // Either condition is enough, so jobs queued before onStop see the owner as destroyed
        // until onResume.
        return tasksCancelled || isFinishing();
    }
}
