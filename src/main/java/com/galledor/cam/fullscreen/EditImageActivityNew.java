/*
 * Runs the full-screen photo editor. onCreate inflates every tray and tool panel into rootLayout,
 * loads the stored photo into vscoPhoto and builds a second working photo, prospectiveVscoPhoto.
 * Each preset or tool change rebuilds the working photo through updateEffect, and filterImage
 * renders it in the background on IP_EXECUTOR. addCurrentEffect commits the working photo into
 * vscoPhoto and editHistory, and saveOptionClicked writes the committed edits to the database
 * before returning to the grid or detail screen. Crop, straighten and perspective map a normalized
 * cropRect between image pixels and the overlay, while the shared edits object carries geometry to
 * GL renders.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.Effects;
import com.galledor.logging.C;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.analytics.events.LibraryImageEditedEvent;
import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.billing.StoreActivityNew;
import com.galledor.cam.detail.LibraryDetailActivity;
import com.galledor.cam.effects.CropRatio;
import com.galledor.cam.effects.EffectDescriptionTable;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.imaging.ProcessImageIdAction;
import com.galledor.cam.library.CachedSize;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.CustomFontTextView;
import com.galledor.cam.utility.ImageOverlayView;
import com.galledor.cam.utility.ScalableImage;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.imaging.stack.Edits;
import com.galledor.imaging.stack.VscoGLSurfaceView;
import com.vsfxdaogenerator.VscoEffect;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Acts as its own fling listener through gestureDetector, and as the Owner handed to every
 * image-processing action it submits. That role is reported through cancelAllTasks and
 * isOwnerDestroyed.
 */
public class EditImageActivityNew
        extends VscoActivity
        implements GestureDetector.OnGestureListener, Owner
{
    // Logging tag
    final static String logTag3 = EditImageActivityNew.class.getSimpleName();

    /**
     * Other constants
     */
    static int normalImageTag = 0;
    /**
     * Tag values put on a preset item's image view: normalImageTag while it shows a rendered
     * thumbnail, this one while it shows the selected-state slider drawable.
     */
    private static int selectedImageTag = 1;

    /**
     * Dimensions
     */
    private static float touchRadius;
    /**
     * Both values are static and assigned in onCreate. touchRadius is 50 dp, the reach of a corner
     * hit test. snapTolerance is twice that, and is the smallest width or height a corner drag may
     * leave the crop rect.
     */
    private static float snapTolerance;
    /**
     * Margin in pixels (10 dp) around the preview image, and the starting value of imageOffsetX
     * and imageOffsetY.
     */
    static int imagePadding;
    /**
     * Inset (6 dp) taken off each end of the seek bar track when updateSliderValue positions the
     * value label.
     */
    private static int sliderPadding;
    /**
     * Marker effect for the no-preset item. It is compared by equals or by key to tell that item
     * apart from real presets, and choosing it removes presets instead of adding one.
     */
    private static final VscoEffect noneEffect =
            new VscoEffect(null, "", "—", "", Color.rgb(76, 76, 76), false, true, 0, 0, true, false);

    private TextView highlightNameText;
    private TextView shadowNameText;
    /**
     * Label that updateSliderValue moves along the main seek bar so it sits over the thumb.
     */
    private TextView sliderValueText;
    RelativeLayout straightenPanel;
    RelativeLayout perspectivePanel;
    private LinearLayout cropAspectsLayout;
    /**
     * Read from the launching intent. When true, launchLastActivity returns to ImageGridActivity
     * instead of LibraryDetailActivity.
     */
    boolean returnToGrid;
    /**
     * Values of the preset_click_state tag on preset items. deselectPresets compares them with ==,
     * which holds because every such tag set in this class is one of these two instances.
     */
    final static Integer presetStateOff = 0;
    final static Integer presetStateOn = 1;
    /**
     * intensity is the slider value applied to the working photo. currentIntensity is the value
     * loadCurrentEffectState read from the committed photo for the active effect.
     */
    int intensity;
    int currentIntensity;
    /**
     * Key of the effect being edited, on which updateEffect branches. While a tint panel is open
     * it holds the group key (highlights_tint or shadows_tint) until a single tint is chosen.
     */
    String currentEffectKey;
    /**
     * Tint group shown last. closeBottomPanel reopens that panel when pendingTintReturn is set.
     */
    private String lastTintGroupKey;
    LinearLayout presetsLayout;
    private LinearLayout toolsLayout;
    private SeekBar mainSeekBar;
    /**
     * True while the tools tray is active and false for presets. It decides how updateEffect,
     * loadCurrentEffectState and closeBottomPanel treat the current key.
     */
    boolean toolMode;
    /**
     * True while openBottomPanel has lifted the tray. A down touch above getSwipeThresholdY or a
     * downward fling then closes it.
     */
    boolean bottomPanelShown;
    ImageButton wrenchButton;
    ImageButton presetButton;
    /**
     * Set for tools whose initial intensity is 7, so the value label reads relative to the middle
     * of the slider.
     */
    private boolean centeredIntensity;

    /**
     * Edit flow
     */
    boolean subPanelShown;

    /**
     * Geometry edit state
     */
    float straightenValue;
    /**
     * Orientation index read from the photo. updateSurfaceGeometry treats any value other than 0
     * or 2 as swapping the bitmap's width and height.
     */
    int orientation;
    SeekBar straightenSeekBar;
    SeekBar perspectiveSeekBar;
    /**
     * Crop bounds as fractions of the image, each side within 0 to 1. setNormalizedCropRect writes
     * it from crop-area pixels, and updateCropOverlay and updateSurfaceGeometry map it back to
     * overlay pixels.
     */
    RectF cropRect;
    ImageOverlayView cropOverlay;
    /**
     * Ratio chosen from the crop buttons. When it is null, selectCropRatioButton logs the case and
     * rotateCropRect skips the swap.
     */
    CropRatio cropRatio;

    /**
     * Buttons related to crop and straighten
     */
    private ImageButton crop32Button;
    private ImageButton crop43Button;
    private ImageButton crop54Button;
    private ImageButton crop11Button;
    private ImageButton crop45Button;
    private ImageButton crop34Button;
    private ImageButton crop23Button;
    private View.OnTouchListener cropTouchListener;

    /**
     * Geometry filled in by updateImageGeometry or updateSurfaceGeometry. cropAreaWidth and
     * cropAreaHeight are the pixel size of the fitted image, and imageOffsetX and imageOffsetY are
     * its top-left corner in overlay coordinates, padding included.
     */
    float imageAspect;
    int cropAreaWidth;
    int cropAreaHeight;
    int imageOffsetX;
    int imageOffsetY;
    float viewWidth;
    float viewHeight;
    float viewAspect;

    // Image processing indicator
    ImageView processingImage;
    /**
     * Set by filterImage once a render has been submitted.
     */
    boolean filtering;

    // store a reference for the duration of this Edit
    private LibraryImageEditedEvent _editedEvent;

    /**
     * References to various UI elements
     */
    protected LinearLayout cropPanel;
    public String imageID;
    private String presetCancelDescription;
    private String presetSaveDescription;
    private String toolCancelDescription;
    private String toolSaveDescription;
    /**
     * Drag state kept across calls to checkAndSnapControlPoints: the held corner's view position,
     * the crop rect in crop-area pixels, and the touch point of a rect drag, all taken at the
     * start of the touch. lastCorner is -1 while no corner is held.
     */
    protected PointF lastCornerPos;

    protected RectF lastRect;
    protected PointF lastRectPos;
    protected int mainHeight;
    /**
     * Built from the photo as first loaded. Its getOriginal is the baseline for hasUnsavedEdits,
     * and addCurrentEffect pushes each committed photo onto it.
     */
    EditHistory editHistory;
    private GestureDetector gestureDetector;
    RelativeLayout rootLayout;
    /**
     * Working photo shown in previews. resetProspectivePhoto and updateEffect rebuild it from
     * vscoPhoto, and addCurrentEffect turns it into the new vscoPhoto.
     */
    public VscoPhoto prospectiveVscoPhoto;
    RelativeLayout imageLayout;
    ScalableImage previewImage;
    RelativeLayout bottomEditPanel;
    private ImageButton showHideButton;
    HorizontalScrollView presetsScroll;
    HorizontalScrollView toolsScroll;
    /**
     * Photo holding the committed edits. Its edits are the ones saveOptionClicked writes.
     */
    public VscoPhoto vscoPhoto;
    RelativeLayout sliderPanel;
    RelativeLayout highlightTintPanel;
    RelativeLayout shadowTintPanel;
    private TextView sliderNameText;

    /**
     * Other state variables
     */
    protected int lastCorner = -1;
    /**
     * Edited preview kept by showOriginalImage while showingOriginal is true, and put back by
     * restoreEditedImage.
     */
    Bitmap savedPreviewBitmap = null;
    boolean showingOriginal = false;
    /**
     * Set when a selected tint swatch is tapped again and its intensity slider opens. Closing that
     * slider then returns once to the tint panel.
     */
    boolean pendingTintReturn = false;
    /**
     * Tracks the unsaved-edits dialog, so a second back press hides it instead of opening it
     * again.
     */
    boolean exitDialogShown = false;
    /**
     * Set by cancelAllTasks in onStop and onDestroy and cleared in onResume. isOwnerDestroyed
     * reports it.
     */
    private boolean ownerCancelled = false;
    /**
     * Created on first use by showScrollbriefly and cancelled in onDestroy.
     */
    private Timer scrollFadeTimer;

    private Priority priority = Priority.REGULAR;

    /**
     * Objects used for filtering
     */
    final Edits edits = new Edits(0.0F, 0.0F, 0.0F);
    boolean straightenEnabled = true;
    boolean perspectiveEnabled = true;

    /**
     * Receives the user's choice from the unsaved-edits dialog that onBackPressed shows.
     */
    private final Utility.DialogWindowInterface exitDialogListener = new SaveDialogListener(this);

    /**
     * Broadcast receiver for "delete_image" events, registered while the activity is resumed.
     */
    private final BroadcastReceiver deleteImageReceiver = new SyncDeletedReceiver(this);

    /**
     * Various buttons
     */
    private ImageButton sliderCancelButton;
    private ImageButton sliderSaveButton;
    private ImageButton undoButton;
    private ImageButton resetButton;
    private Effects effects;
    VscoGLSurfaceView glSurfaceView;
    /**
     * Bitmap drawn on the GL surface in onResume and measured by updateSurfaceGeometry.
     */
    Bitmap sourceBitmap;

    // Perspective values used for the GL preview
    float horizontalPerspective;
    /**
     * Perspective values loaded from the committed photo by the previews. updateEffect turns them
     * into edits while a perspective tool is active.
     */
    float verticalPerspective;

    /**
     * Application context kept from onCreate for resources, dp conversion and cache lookups.
     */
    Context appContext;


    /**
     * Rotate the normalized crop rect by 90 degrees and swap the crop ratio accordingly.
     */
    final void rotateCropRect()
    {
        // Turning the rect by 90 degrees maps (left, top, right, bottom) to (top, 1 - left,
        // bottom, 1 - right). For example, (0.1, 0.2, 0.5, 0.6) becomes (0.2, 0.9, 0.6, 0.5).
        float top = cropRect.top;
        float bottom = cropRect.bottom;
        RectF rotated = new RectF(top, -cropRect.left + 1.0F, bottom, -cropRect.right + 1.0F);
        // Sorting the corners restores left <= right and top <= bottom, giving (0.2, 0.5, 0.6,
        // 0.9). The new width is the old height.
        cropRect = new RectF(Math.min(rotated.left, rotated.right), Math.min(rotated.top, rotated.bottom),
                Math.max(rotated.left, rotated.right), Math.max(rotated.top, rotated.bottom));
        // The ratio turns with the rect, so 3:2 becomes 2:3 and the reverse. 1:1 and any other
        // value are left unchanged.
        if (cropRatio != null) {
            switch (cropRatio) {
                case C3_2:    cropRatio = CropRatio.C2_3; break;
                case C4_3:    cropRatio = CropRatio.C3_4; break;
                case C5_4:    cropRatio = CropRatio.C4_5; break;
                case C4_5:    cropRatio = CropRatio.C5_4; break;
                case C3_4:    cropRatio = CropRatio.C4_3; break;
                case C2_3:    cropRatio = CropRatio.C3_2; break;
                default: break;
            }
        }
    }

    /**
     * Update the image geometry from the GL surface and its source bitmap, then move the crop overlay.
     */
    final void updateSurfaceGeometry()
    {
        // Odd orientations swap the bitmap's width and height
        if (orientation != 0 && orientation != 2) {
            // For example, a 4000 by 3000 bitmap gives 0.75 when its sides are swapped and 1.333
            // otherwise.
            imageAspect = (float) sourceBitmap.getHeight() / sourceBitmap.getWidth();
        } else {
            imageAspect = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
        }
        viewWidth = glSurfaceView.getWidth();
        viewHeight = glSurfaceView.getHeight();
        viewAspect = viewWidth / viewHeight;

        // Fitting to width comes first. A 1080 by 1200 view with aspect 1.333 gives a 1080 by 810
        // area, placed 195 px below the padding so it is centered vertically.
        cropAreaWidth = (int) viewWidth;
        cropAreaHeight = (int) (viewWidth / imageAspect);
        imageOffsetX = imagePadding;
        imageOffsetY = imagePadding + (int) ((viewHeight - cropAreaHeight) * 0.5F);

        // Image is taller than the view: fit to height
        if (imageAspect < viewAspect) {
            // With aspect 0.75 the same view gives a 900 by 1200 area, placed 90 px in from the
            // padding so it is centered horizontally.
            cropAreaWidth = (int) (viewHeight * imageAspect);
            cropAreaHeight = (int) viewHeight;
            imageOffsetX += (int) ((viewWidth - cropAreaWidth) * 0.5F);
            imageOffsetY = imagePadding;
        }

        // The overlay rect is cropRect scaled to the area and shifted by the offsets, so cropRect
        // and sourceBitmap must be set before this runs.
        cropOverlay.updateRect(new RectF(imageOffsetX + cropRect.left * cropAreaWidth,
                imageOffsetY + cropRect.top * cropAreaHeight,
                imageOffsetX + cropRect.right * cropAreaWidth,
                imageOffsetY + cropRect.bottom * cropAreaHeight));
    }

    /**
     * Show the GL surface and render the current photo without geometric edits for the perspective tool.
     */
    final void showPerspectivePreview()
    {
        // The surface and the processing spinner become visible before the render is queued.
        glSurfaceView.setVisibility(View.VISIBLE);
        processingImage.setVisibility(View.VISIBLE);
        VscoPhoto photo = vscoPhoto;
        // The crop comes from the working photo, while straighten, perspective and orientation
        // come from the committed photo. The same values are written into the shared edits so they
        // travel with the surface holder.
        cropRect = prospectiveVscoPhoto.getCropRect();
        horizontalPerspective = photo.getHorizontalPerspectiveValue();
        verticalPerspective = photo.getVerticalPerspectiveValue();
        straightenValue = photo.getStraightenValue();
        orientation = photo.getOrientation();
        edits.setHorizontalPerspective(horizontalPerspective);
        edits.setVerticalPerspective(verticalPerspective);
        edits.setStraighten(straightenValue);
        edits.setOrientation(orientation);
        // The base image is decoded on this thread and handed to the action with the working photo
        // at high priority, with this activity as owner.
        ProcessImageIdAction action = new ProcessImageIdAction(this,
                ImageCache.getInstance(appContext).decodeImage(imageID, CachedSize.OneUp, "one_up_base"),
                imageID, CachedSize.OneUp, "one_up_base", prospectiveVscoPhoto, Priority.HIGH, this,
                new PerspectivePreviewHandler(this));
        action.setSurfaceHolderAndEdits(glSurfaceView.getHolder(), edits);
        // The action itself is told to apply no geometric edits, no crop and no vignette.
        action.setShouldRunGeometricEdits(false);
        action.setShouldRunCrop(false);
        action.setNoVignette(true);
        VscoCamApplication.IP_EXECUTOR.submit(action);
    }

    /**
     * Show the GL surface and render the current photo without geometric edits for the straighten tool.
     */
    final void showStraightenPreview()
    {
        // Same setup as showPerspectivePreview. Only the result handler differs, and it is used
        // for the straighten tool.
        glSurfaceView.setVisibility(View.VISIBLE);
        processingImage.setVisibility(View.VISIBLE);
        VscoPhoto photo = vscoPhoto;
        cropRect = prospectiveVscoPhoto.getCropRect();
        horizontalPerspective = photo.getHorizontalPerspectiveValue();
        verticalPerspective = photo.getVerticalPerspectiveValue();
        straightenValue = photo.getStraightenValue();
        orientation = photo.getOrientation();
        edits.setHorizontalPerspective(horizontalPerspective);
        edits.setVerticalPerspective(verticalPerspective);
        edits.setStraighten(straightenValue);
        edits.setOrientation(orientation);
        ProcessImageIdAction action = new ProcessImageIdAction(this,
                ImageCache.getInstance(appContext).decodeImage(imageID, CachedSize.OneUp, "one_up_base"),
                imageID, CachedSize.OneUp, "one_up_base", prospectiveVscoPhoto, Priority.HIGH, this,
                new StraightenPreviewHandler(this));
        action.setSurfaceHolderAndEdits(glSurfaceView.getHolder(), edits);
        action.setShouldRunCrop(false);
        action.setShouldRunGeometricEdits(false);
        action.setNoVignette(true);
        VscoCamApplication.IP_EXECUTOR.submit(action);
    }

    /**
     * Render the uncropped image for cropping, keeping the previous crop edit for the callback.
     */
    final void startCropEditing()
    {
        // cropRect keeps the current crop, and the existing crop edit is captured before a
        // full-frame crop replaces it. The render therefore shows the whole image, and
        // CropEditCallback receives the previous edit.
        cropRect = prospectiveVscoPhoto.getCropRect();
        VscoEdit cropEdit = prospectiveVscoPhoto.getEdit("crop");
        prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(new RectF(0.0F, 0.0F, 1.0F, 1.0F)));
        filterImage(new CropEditCallback(this, cropEdit));
    }

    final void scheduleDelayedSurfaceRunnable()
    {
        // Posts the runnable on the GL surface's message queue to run after 100 ms.
        glSurfaceView.postDelayed(new DelayedSurfaceRunnable(this), 100L);
    }

    /**
     * Convert straighten slider progress (0 to 90) to degrees (-15 to 15).
     */
    static float progressToStraighten(int progress)
    {
        // Progress 45 is level. For example, progress 60 gives (15 / 45) * 15 = 5 degrees, and
        // progress 0 gives -15.
        return (progress - 45) / 45.0F * 15.0F;
    }

    /**
     * Convert a straighten value in degrees to slider progress.
     */
    static int straightenToProgress(float value)
    {
        // Inverse of progressToStraighten, truncated by the cast. 5 degrees gives 60, and -7.5
        // gives 22.5, stored as 22.
        return (int) (value / 15.0F * 45.0F + 45.0F);
    }

    /**
     * Select a crop ratio and center the largest crop rect of that ratio.
     */
    final void applyCropRatio(CropRatio ratio)
    {
        // The button highlight is updated first. Then the largest rect with the ratio's aspect
        // that fits the crop area is centered in it.
        cropRatio = ratio;
        selectCropRatioButton();
        float aspect = ratio.getAspect();
        // The rect fits to width unless the ratio is narrower than the image. For example, in a
        // 1080 by 810 area (image aspect 1.333), aspect 1.0 is narrower, giving an 810 by 810 rect
        // with left 135 and top 0.
        float width = cropAreaWidth;
        float height = cropAreaWidth / aspect;
        if (aspect < imageAspect) {
            width = cropAreaHeight * aspect;
            height = cropAreaHeight;
        }
        float left = (cropAreaWidth - width) * 0.5F;
        float top = (cropAreaHeight - height) * 0.5F;
        // That rect normalizes to (0.125, 0, 0.875, 1). The overlay is then redrawn and the
        // working photo rebuilt with the new crop.
        setNormalizedCropRect(new RectF(left, top, width + left, height + top));
        updateCropOverlay();
        updateEffect();
    }

    /**
     * Put all panels at their initial positions with the presets tray shown.
     */
    final void resetPanelPositions()
    {
        // Positions are set directly, without animation. The tray bar rests 25 dp above
        // mainHeight, the presets scroller 120 dp above it, and every other panel and scroller
        // with its top at mainHeight.
        presetButton.setSelected(true);
        wrenchButton.setSelected(false);
        int hiddenY = mainHeight - Utility.getPixelFromDp(appContext, 0);
        bottomEditPanel.setY(mainHeight - Utility.getPixelFromDp(appContext, 25));
        presetsScroll.setY(mainHeight - Utility.getPixelFromDp(appContext, 120));
        toolsScroll.setY(hiddenY);
        sliderPanel.setY(hiddenY);
        highlightTintPanel.setY(hiddenY);
        shadowTintPanel.setY(hiddenY);
        straightenPanel.setY(hiddenY);
        perspectivePanel.setY(hiddenY);
        cropPanel.setY(hiddenY);
        imageLayout.setY(Utility.getPixelFromDp(appContext, 0));
    }

    /**
     * Show the unedited image, remembering the edited preview.
     */
    final void showOriginalImage()
    {
        // The preview's drawable must be a BitmapDrawable for this cast. Its bitmap is kept so
        // restoreEditedImage can put it back.
        savedPreviewBitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
        showingOriginal = true;
        // The base image is decoded on this thread and shown without any edits.
        Bitmap original = ImageCache.getInstance(appContext).decodeImage(imageID, CachedSize.OneUp, "one_up_base");
        previewImage.setImageBitmap(original);
    }

    /**
     * Show the edited preview again.
     */
    final void restoreEditedImage()
    {
        // Relies on showOriginalImage having stored savedPreviewBitmap first.
        previewImage.setImageBitmap(savedPreviewBitmap);
        showingOriginal = false;
    }

    /**
     * Turn off every selected preset item and rebind it.
     */
    final void deselectPresets()
    {
        // Each preset item in the on state is switched off and rebound. Rebinding submits a new
        // thumbnail render in bindPresetItem.
        for (int i = 0; i < presetsLayout.getChildCount(); i++) {
            View child = presetsLayout.getChildAt(i);
            if (child.getTag(com.galledor.cam.R.id.preset_click_state) == presetStateOn) {
                child.setTag(com.galledor.cam.R.id.preset_click_state, presetStateOff);
                bindPresetItem(child);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The application context, effects catalog and gesture detector are set up before any
        // view, because later steps and listeners use them.
        appContext = this.getApplicationContext();
        effects = Effects.getInstance(this.getApplicationContext());
        gestureDetector = new GestureDetector(appContext, this);
        Intent intent = getIntent();

        // The image id and return target come from the launching intent. The id selects the photo,
        // the cache entries and every render for the whole session.
        synchronized (intent) {
            imageID = intent.getStringExtra("com.galledor.cam.IMAGE_ID");
            returnToGrid = intent.getBooleanExtra("com.galledor.cam.RETURN_TO_GRID", false);
        }
        C.i(logTag3, String.format("Edit opened with image: %s", imageID));


        // Create the main layout and add the image
        rootLayout = new RelativeLayout(this);

        // Inflate the fullscreen image layout
        imageLayout = (RelativeLayout) LayoutInflater.from(this).
                inflate(com.galledor.cam.R.layout.fullscreen_image, null);
        // Long presses on the preview go to ImageLongPressListener.
        previewImage = (ScalableImage) imageLayout.findViewById(com.galledor.cam.R.id.preview_image);
        previewImage.setListener(new ImageLongPressListener(this));
        glSurfaceView = (VscoGLSurfaceView) imageLayout.findViewById(com.galledor.cam.R.id.gl_surface_view);

        processingImage = (ImageView) imageLayout.findViewById(com.galledor.cam.R.id.edit_processing_image);
        // The spinner's frame animation is started once here. filterImage and the GL previews make
        // the view visible when they queue work.
        processingImage.setImageResource(com.galledor.cam.R.drawable.processing_white);
        ((AnimationDrawable) processingImage.getDrawable()).start();

        // imagePadding must be set before updatePreviewLayout, which uses it for the preview
        // margins.
        imagePadding = Utility.getPixelFromDp(appContext, 10);

        updatePreviewLayout();

        ViewTreeObserver vto = previewImage.getViewTreeObserver();
        // This listener on the preview's tree observer runs after layout passes, once the preview
        // has real sizes.
        vto.addOnGlobalLayoutListener(new LayoutListener(this));

        // Set up crop rectangle and interaction
        cropOverlay = (ImageOverlayView) imageLayout.findViewById(com.galledor.cam.R.id.crop_straighten_overlay);
        // The image layout fills the root at the origin. Each later tray and panel is added on top
        // of it.
        rootLayout.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageLayout.setX(0);
        imageLayout.setY(0);

        // Inflate the bottom options layouts
        presetsScroll = (HorizontalScrollView) LayoutInflater.from(this).
                inflate(com.galledor.cam.R.layout.bottom_scroll_presets, null);
        presetsLayout = (LinearLayout) presetsScroll.findViewById(com.galledor.cam.R.id.items_layout);
        RelativeLayout.LayoutParams presetsLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 100));
        presetsScroll.setLayoutParams(presetsLayoutParams);
        // Each scroller (100 dp high) and tool panel (120 dp high) is a child of rootLayout, and
        // is placed only by setting its y.
        rootLayout.addView(presetsScroll);
        // The presets tray is the one shown first, so its scrollbar is flashed now.
        showScrollbriefly(presetsScroll);

        toolsScroll = (HorizontalScrollView) LayoutInflater.from(this).
                inflate(com.galledor.cam.R.layout.bottom_scroll_tools, null);
        toolsLayout = (LinearLayout) toolsScroll.findViewById(com.galledor.cam.R.id.items_layout);
        RelativeLayout.LayoutParams toolsLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 100));
        toolsScroll.setLayoutParams(toolsLayoutParams);
        rootLayout.addView(toolsScroll);

        // Slider panel
        sliderPanel = (RelativeLayout) LayoutInflater.from(this)
                .inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_slider_new :
                                com.galledor.cam.R.layout.bottom_slider,
                        null);
        RelativeLayout.LayoutParams sliderPanelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 120));
        sliderPanel.setLayoutParams(sliderPanelParams);
        sliderNameText = (TextView) sliderPanel.findViewById(com.galledor.cam.R.id.slider_edit_item_name);
        sliderValueText = (TextView) sliderPanel.findViewById(com.galledor.cam.R.id.slider_value);
        mainSeekBar = (SeekBar) sliderPanel.findViewById(com.galledor.cam.R.id.slider_seekbar);
        mainSeekBar.setOnSeekBarChangeListener(new CropSeekBarListener(this));
        sliderCancelButton = (ImageButton) sliderPanel.findViewById(com.galledor.cam.R.id.cancel_option);
        sliderCancelButton.setOnClickListener(new ApplyToolClickListener(this));
        sliderSaveButton = (ImageButton) sliderPanel.findViewById(com.galledor.cam.R.id.save_option);
        sliderSaveButton.setOnClickListener(new AddEffectClickListener2(this));
        rootLayout.addView(sliderPanel);

        // Highlights tint panel
        highlightTintPanel = (RelativeLayout) LayoutInflater.from(this)
                .inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_slider_highlight_tint_new :
                                com.galledor.cam.R.layout.bottom_slider_highlight_tint,
                        null);
        RelativeLayout.LayoutParams highlightTintParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 120));
        highlightTintPanel.setLayoutParams(highlightTintParams);
        highlightNameText = (TextView) highlightTintPanel.findViewById(com.galledor.cam.R.id.slider_edit_item_name);
        ((ImageButton) highlightTintPanel.findViewById(com.galledor.cam.R.id.cancel_option)).setOnClickListener(
                new ApplyToolTwoClickListener(this));
        ((ImageButton) highlightTintPanel.findViewById(com.galledor.cam.R.id.save_option)).setOnClickListener(
                new AddEffectTwoClickListener(this));
        rootLayout.addView(highlightTintPanel);

        // Shadows tint panel
        shadowTintPanel = (RelativeLayout) LayoutInflater.from(this)
                .inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_slider_shadow_tint_new :
                                com.galledor.cam.R.layout.bottom_slider_shadow_tint,
                        null);
        RelativeLayout.LayoutParams shadowTintParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 120));
        shadowTintPanel.setLayoutParams(shadowTintParams);
        shadowNameText = (TextView) shadowTintPanel.findViewById(com.galledor.cam.R.id.slider_edit_item_name);
        ((ImageButton) shadowTintPanel.findViewById(com.galledor.cam.R.id.cancel_option)).setOnClickListener(
                new ApplyToolThreeClickListener(this));
        ((ImageButton) shadowTintPanel.findViewById(com.galledor.cam.R.id.save_option)).setOnClickListener(
                new AddEffectThreeClickListener(this));
        rootLayout.addView(shadowTintPanel);

        // Straighten panel
        straightenPanel = (RelativeLayout) LayoutInflater.from(this).
                inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_straighten_tool_new :
                                com.galledor.cam.R.layout.bottom_straighten_tool,
                        null);
        // With the NAVIGATION flag the panel title is set from a string resource in title case.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((TextView)straightenPanel.findViewById(com.galledor.cam.R.id.slider_edit_item_name))
                    .setText(WordUtils.capitalizeFully(getString(com.galledor.cam.R.string.edit_straighten)));
        }
        RelativeLayout.LayoutParams straightenLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 120));
        straightenPanel.setLayoutParams(straightenLayoutParams);
        straightenSeekBar = (SeekBar) straightenPanel.findViewById(com.galledor.cam.R.id.slider_seekbar);
        straightenSeekBar.setOnSeekBarChangeListener(new StraightenSeekBarListener(this));
        ((ImageButton) straightenPanel.findViewById(com.galledor.cam.R.id.orientation_button)).setOnClickListener(
                new RotateClickListener(this));
        ((ImageButton) straightenPanel.findViewById(com.galledor.cam.R.id.cancel_option)).setOnClickListener(
                new ApplyAllClickListener(this));
        ((ImageButton) straightenPanel.findViewById(com.galledor.cam.R.id.save_option)).setOnClickListener(
                new PerspectiveApplyTwoClickListener(this));
        rootLayout.addView(straightenPanel);

        // Perspective panel
        perspectivePanel = (RelativeLayout) LayoutInflater.from(this)
                .inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_perspective_tool_new :
                                com.galledor.cam.R.layout.bottom_perspective_tool,
                        null);
        RelativeLayout.LayoutParams perspectiveLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 120));
        perspectivePanel.setLayoutParams(perspectiveLayoutParams);
        perspectiveSeekBar = (SeekBar) perspectivePanel.findViewById(com.galledor.cam.R.id.slider_seekbar);
        perspectiveSeekBar.setOnSeekBarChangeListener(new PerspectiveSeekBarListener(this));
        ((ImageButton) perspectivePanel.findViewById(com.galledor.cam.R.id.cancel_option)).setOnClickListener(
                new ApplyAndSaveClickListener(this));
        ((ImageButton) perspectivePanel.findViewById(com.galledor.cam.R.id.save_option)).setOnClickListener(
                new PerspectiveApplyClickListener(this));
        rootLayout.addView(perspectivePanel);

        // Crop panel
        cropPanel = (LinearLayout) LayoutInflater.from(this)
                .inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_crop_tool_new :
                                com.galledor.cam.R.layout.bottom_crop_tool,
                        null);
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((TextView) cropPanel.findViewById(com.galledor.cam.R.id.slider_edit_item_name))
                    .setText(WordUtils.capitalizeFully(getString(com.galledor.cam.R.string.edit_crop)));
        }
        RelativeLayout.LayoutParams cropLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.getPixelFromDp(appContext, 120));
        cropPanel.setLayoutParams(cropLayoutParams);
        cropAspectsLayout = (LinearLayout) cropPanel.findViewById(com.galledor.cam.R.id.crop_aspects);

        // These are all the aspect ratio crop buttons
        crop32Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_3_2);
        crop32Button.setOnClickListener(new CropRatio32ClickListener(this));
        crop43Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_4_3);
        crop43Button.setOnClickListener(new CropRatio43ClickListener(this));
        crop54Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_5_4);
        crop54Button.setOnClickListener(new CropRatio54ClickListener(this));
        crop11Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_1_1);
        crop11Button.setOnClickListener(new CropRatio11ClickListener(this));
        crop45Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_4_5);
        crop45Button.setOnClickListener(new CropRatio45ClickListener(this));
        crop34Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_3_4);
        crop34Button.setOnClickListener(new CropRatio34ClickListener(this));
        crop23Button = (ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.crop_2_3);
        crop23Button.setOnClickListener(new CropRatio23ClickListener(this));

        ((ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.cancel_option)).setOnClickListener(
                new ResetZoomClickListener(this));
        ((ImageButton) cropPanel.findViewById(com.galledor.cam.R.id.save_option)).setOnClickListener(
                new AddEffectZoomClickListener(this));

        // Touch interaction on the crop overlay
        cropTouchListener = new CropTouchListener2(this);
        cropOverlay.setOnTouchListener(cropTouchListener);
        rootLayout.addView(cropPanel);

        // Bottom panel with tool icons
        bottomEditPanel = (RelativeLayout) LayoutInflater.from(this).
                inflate(
                        VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                                com.galledor.cam.R.layout.bottom_edit_new :
                                com.galledor.cam.R.layout.bottom_edit,
                        null);
        showHideButton = (ImageButton)bottomEditPanel.findViewById(com.galledor.cam.R.id.show_hide_bottom);
        showHideButton.setOnClickListener(new ToggleClickListener(this));
        wrenchButton = (ImageButton) bottomEditPanel.findViewById(com.galledor.cam.R.id.wrench_option);
        wrenchButton.setOnClickListener(new ApplyClickListener2(this));
        presetButton = (ImageButton) bottomEditPanel.findViewById(com.galledor.cam.R.id.preset_option);
        presetButton.setOnClickListener(new CancelClickListener2(this));
        undoButton = (ImageButton) bottomEditPanel.findViewById(com.galledor.cam.R.id.undo_option);
        undoButton.setOnClickListener(new UndoClickListener2(this));

        resetButton = (ImageButton) bottomEditPanel.findViewById(com.galledor.cam.R.id.reset_option);
        resetButton.setOnClickListener(new ResetEditsNewClickListener(this));

        ((ImageButton) bottomEditPanel.findViewById(com.galledor.cam.R.id.cancel_option)).setOnClickListener(
                new CancelNewClickListener(this));
        ((ImageButton) bottomEditPanel.findViewById(com.galledor.cam.R.id.save_option)).setOnClickListener(
                new SaveClickListener(this));
        // bottomEditPanel is added last, so it draws above every tray and panel.
        rootLayout.addView(bottomEditPanel);

        // Display the view
        setContentView(rootLayout);

         //Set up layout listener to capture activity height
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(this));

        // Load the database object
        vscoPhoto = DBManager.getVSCOPhotoFromUUID(this.getApplicationContext(), imageID);

        // A photo counts as edited when its edit date is after its creation date or its has-edits
        // flag is set. A photo that cannot be loaded counts as unedited.
        boolean hasEdits = false;
        if (vscoPhoto != null) {
            hasEdits = vscoPhoto.getCreationDate() < vscoPhoto.getEditDate() || vscoPhoto.getHasEdits();
        }

        // The event is started here, resumed and paused with the activity, and stopped by
        // trackEditedEvent.
        _editedEvent = new LibraryImageEditedEvent(hasEdits);
        _editedEvent.start();

        // History starts from the photo as loaded. The working photo is a new VscoPhoto built from
        // it, and previews change only that working photo.
        editHistory = new EditHistory(vscoPhoto);
        prospectiveVscoPhoto = new VscoPhoto(vscoPhoto);

        // Inflate the column for no effect
        View item = LayoutInflater.from(this).inflate(com.galledor.cam.R.layout.bottom_preset_item, null);
        // The no-preset item is built like a preset item but bound to noneEffect and starting off.
        // updatePresetSelection turns it on when no real preset is on.
        item.setPadding(0, 0, Utility.getPixelFromDp(appContext, 16), 0);
        item.setTag(com.galledor.cam.R.id.preset_click_state, presetStateOff);
        item.setTag(com.galledor.cam.R.id.preset_effect, noneEffect);
        item.setContentDescription(getResources().getString(com.galledor.cam.R.string.preset_empty));
        item.setOnClickListener(new PresetClickListener2(this));

        // Bind the image and text
        bindPresetItem(item);
        // Index max(0, count - 1) inserts before the layout's last child, keeping that child at
        // the end, and is 0 on an empty layout. Because this item is added before any preset, it
        // stays ahead of all of them.
        presetsLayout.addView(item, Math.max(0, presetsLayout.getChildCount()-1));

        // Initialize the undo and reset buttons
        updateUndoButton();
        // The undo and reset states depend on editHistory and the working photo, so they follow
        // the creation of both.
        updateResetButton();
        // Tool buttons and preset items are built from the enabled purchased effects, and the
        // no-preset item is then synced.
        populateToolsAndPresets();

        // Decode the bitmap and set it to display first
        Bitmap imageBitmap = ImageCache.getInstance(appContext).decodeImage(imageID, CachedSize.OneUp, "normal");
        // The cached normal version is shown at once while filterImage renders the edited preview
        // in the background.
        previewImage.setImageBitmap(imageBitmap);
        filterImage();

        // Snap tolerance is twice the touch radius
        touchRadius = (float) Utility.getPixelFromDp(appContext, 50);
        snapTolerance = touchRadius * 2;
        sliderPadding = Utility.getPixelFromDp(appContext, 6);
        // Accessibility descriptions that showSliderPanel puts on the slider's cancel and save
        // buttons, one pair for presets and one for tools.
        presetCancelDescription = getResources().getString(com.galledor.cam.R.string.preset_strength_cancel_cd);
        presetSaveDescription = getResources().getString(com.galledor.cam.R.string.preset_strength_save_cd);
        toolCancelDescription = getResources().getString(com.galledor.cam.R.string.tool_strength_cancel_cd);
        toolSaveDescription = getResources().getString(com.galledor.cam.R.string.tool_strength_save_cd);
    }

    /**
     * Touches go to the views first and then to gestureDetector, and the detector's result is what
     * is returned. This lets flings anywhere reach onFling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Consume and close pane if tapped outside
        float y = event.getY();
        boolean used;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down touch above getSwipeThresholdY while the tray is lifted closes the tray
                // and is consumed. Any other down touch falls through to the default case.
                used = bottomPanelShown && y < getSwipeThresholdY();
                if (used) {
                    closeBottomPanel();
                    return true;
                }

            default:
                // An IllegalArgumentException thrown while dispatching is logged, and the event is
                // reported as unhandled.
                try {
                    super.dispatchTouchEvent(event);

                    used = gestureDetector.onTouchEvent(event);
                }
                catch (IllegalArgumentException ex) {
                    C.exe(logTag3, "Zoom bug exception caught.", ex);
                    return false;
                }

                return used;
        }
    }

    /**
     * Update layout sizes based on the new activity height
     */
    final void updatePreviewLayout()
    {
        // The preview is mainHeight minus 170 dp tall, top-aligned, with imagePadding on every
        // side. For example, mainHeight 1920 at 3 px per dp leaves 1410 px.
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mainHeight - Utility.getPixelFromDp(appContext, 170));
        previewLayoutParams.setMargins(imagePadding, imagePadding, imagePadding, imagePadding);
        previewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        previewImage.setLayoutParams(previewLayoutParams);
    }

    /**
     * Enabled only while editHistory reports a step to undo.
     */
    final void updateUndoButton(){
        undoButton.setEnabled(editHistory.isUndoAvailable());
    }

    /**
     * Enabled while the working photo holds any edit.
     */
    final void updateResetButton(){
        resetButton.setEnabled(!prospectiveVscoPhoto.getEdits().isEmpty());
    }

    /**
     * Clears tint selection.
     */
    private void clearTintSelections() {
        // Only the selected state of the six highlight and six shadow swatches is cleared. The
        // photo's edits are not touched.
        highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightorange).setSelected(false);
        highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightcream).setSelected(false);
        highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightyellow).setSelected(false);
        highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightgreen).setSelected(false);
        highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightblue).setSelected(false);
        highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightmagenta).setSelected(false);

        shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowpurple).setSelected(false);
        shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowred).setSelected(false);
        shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowbrown).setSelected(false);
        shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowyellow).setSelected(false);
        shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowgreen).setSelected(false);
        shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowblue).setSelected(false);
    }

    /**
     * Removes highlight or shadow tint edits.
     *
     * @param effectKey The VscoEffect key to remove.
     */
    private void removeTintEdits(String effectKey) {
        // matches() needs the whole key to be highlight followed by two or more word characters.
        // highlightblue matches, and so does the group key highlights_tint, because the underscore
        // is a word character. highlight alone does not match.
        if (effectKey.matches("^highlight\\w{2,}")) {
            // All six highlight tints are removed, so after the caller adds its own, one highlight
            // tint remains.
            prospectiveVscoPhoto.removeEdit("highlightblue");
            prospectiveVscoPhoto.removeEdit("highlightcream");
            prospectiveVscoPhoto.removeEdit("highlightgreen");
            prospectiveVscoPhoto.removeEdit("highlightmagenta");
            prospectiveVscoPhoto.removeEdit("highlightorange");
            prospectiveVscoPhoto.removeEdit("highlightyellow");
        }
        // Shadow keys follow the same rule. No key can match both patterns.
        if(effectKey.matches("^shadow\\w{2,}")) {
            prospectiveVscoPhoto.removeEdit("shadowblue");
            prospectiveVscoPhoto.removeEdit("shadowgreen");
            prospectiveVscoPhoto.removeEdit("shadowpurple");
            prospectiveVscoPhoto.removeEdit("shadowbrown");
            prospectiveVscoPhoto.removeEdit("shadowred");
            prospectiveVscoPhoto.removeEdit("shadowyellow");
        }
    }

    /**
     * Selects a highlight or shadow tint.
     *
     * @param v
     *      The tapped tint view, tagged with its effect key.
     */
    public void changeTint(final View v) {
        // The tapped swatch's tag is its effect key. The group's existing tint edits are removed,
        // so only the tint chosen now is applied.
        String effectKey = (String) v.getTag();
        // Get the current effect
        VscoEffect effect = effects.getVscoEffect(effectKey);

        // should remove anything that matches the regex of the current effect's key prepended with "shadow"
        // or "highlight"
        removeTintEdits(effectKey);
        currentEffectKey = effectKey;

        // The intensity starts from the committed photo's stored value for this key, or else the
        // effect's initial intensity.
        loadCurrentEffectState();
        intensity = currentIntensity;

        // A tap on a swatch that is already selected also opens the main slider for its intensity.
        // It marks pendingTintReturn so closing the slider comes back to the tint panel.
        if (v.isSelected()) {
            // Show the slider panel
            showSliderPanel(sliderPanel, 0);

            // Localized effect name
            String capLong;
            String longName = EffectDescriptionTable.getLocalizedText(appContext, effect.getLongName());

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)){
                capLong = WordUtils.capitalizeFully(longName);
            } else {
                capLong = longName;
            }

            sliderNameText.setText(capLong);
            pendingTintReturn = true;
        }

        // make sure you 1) clear any selection and 2) refresh the tint data
        clearTintSelections();
        // After every swatch is cleared, the tint edit is added. updateEffect then rebuilds the
        // working photo from vscoPhoto and, in tool mode, adds the tint again before the render.
        // Finally the tapped swatch is reselected.
        prospectiveVscoPhoto.addEdit(VscoEdit.createHighlightsShadowsTintEdit(currentEffectKey, intensity));
        updateEffect();
        filterImage();
        v.setSelected(true);
    }

    /**
     * Hide the crop overlay
     */
    final void hideCropOverlay()
    {
        cropOverlay.setVisibility(View.GONE);
    }

    /**
     * This function mediates the interaction between the touch end/move and the PointF set.
     * @param point The point to be snapped to the crop rect.
     */
    protected void checkAndSnapControlPoints(PointF point)
    {
        /**
         * Get crop rectangle geometry
         */
        RectF rect = new RectF();
        // Every move starts from lastRect, the rect at touch start, and measures the drag from the
        // touch-start point. Moves therefore replace the previous result instead of adding to it.
        // With no lastRect the rect is empty.
        if (lastRect != null) {
            // start from the rect at the beginning of the touch
            rect = new RectF(lastRect);
        }

        // The method is in one of three states. A corner is held (lastCorner 0 top-left, 1
        // top-right, 2 bottom-right, 3 bottom-left), or the rect is held (lastRectPos set), or
        // neither, in which case the touch is hit-tested. This method never clears these fields.
        if (lastCorner != -1) {
            /**
             * Corner drag in progress
             */
            PointF displacementVector = subtractPoints(point, lastCornerPos);

            // left corners (0 and 3) are bounded by the left edge, the others by the right edge
            if (lastCorner == 0 || lastCorner == 3) {
                // A left corner may move left as far as the image edge and right until
                // snapTolerance of width remains. For example, left 100 and width 400 with
                // snapTolerance 300 px allow -100 to 100.
                displacementVector.x = Math.max(-rect.left, Math.min(rect.width() - snapTolerance, displacementVector.x));
            }
            else {
                // A right corner may move right up to the crop area's right edge and left until
                // snapTolerance of width remains.
                displacementVector.x = Math.max(-rect.width() + snapTolerance, Math.min(cropAreaWidth - rect.right, displacementVector.x));
            }

            // top corners (0 and 1) are bounded by the top edge, the others by the bottom edge
            if (lastCorner == 0 || lastCorner == 1) {
                // Vertical bounds follow the same rule, using the top and bottom edges.
                displacementVector.y = Math.max(-rect.top, Math.min(rect.height() - snapTolerance, displacementVector.y));
            }
            else {
                displacementVector.y = Math.max(-rect.height() + snapTolerance, Math.min(cropAreaHeight - rect.bottom, displacementVector.y));
            }

            // rotate the displacement into the frame of the dragged corner
            float normX = displacementVector.x;
            float normY = displacementVector.y;

            // The displacement is turned so that, for each corner, positive normX and normY grow
            // the rect outward, with corner 2 as the reference. For corners 1 and 3 the axes swap,
            // so normX is the vertical growth.
            switch (lastCorner) {
                case 0:
                    normX = -normX;
                    normY = -normY;
                    break;
                case 1:
                    normX = -displacementVector.y;
                    normY = displacementVector.x;
                    break;
                case 2:
                    break;
                case 3:
                    normX = displacementVector.y;
                    normY = -displacementVector.x;
                    break;
                default:
                    normX = 0;
                    normY = 0;
                    break;
            }

            // keep the aspect ratio of the crop rect
            float ratio = rect.width() / rect.height();
            // Width over height, inverted for corners 1 and 3 because their normX is vertical.
            ratio = (lastCorner == 1 || lastCorner == 3) ? 1 / ratio : ratio;

            // The smaller growth wins and the other is derived from it to keep the ratio. For
            // example, corner 2 on a 400 by 300 rect moved by (40, 10) gives normY 10 and normX 10
            // * 1.333 = 13.3, ending at 413.3 by 310.
            if (normX < normY) {
                // choose x
                normY = normX / ratio;
            }
            else {
                normX = normY * ratio;
            }

            // The growth is applied to the two edges that meet at the dragged corner.
            switch (lastCorner) {
                case 0:
                    rect.left = rect.left - normX;
                    rect.top = rect.top - normY;
                    break;
                case 1:
                    rect.right = rect.right + normY;
                    rect.top = rect.top - normX;
                    break;
                case 2:
                    rect.right = rect.right + normX;
                    rect.bottom = rect.bottom + normY;
                    break;
                case 3:
                    rect.left = rect.left - normY;
                    rect.bottom = rect.bottom + normX;
                    break;
                default:
                    break;
            }
        }
        else {
            // First call of a touch: lastRect becomes the overlay's rect with the image offset
            // removed, in crop-area pixels.
            if (lastRectPos == null) {
                /**
                 * This is a new contact
                 * Failing hit-test to original corners, then set up for a new drag
                 */
                // Find which corner was touched, if any
                lastRect = new RectF(cropOverlay.getCrop());
                lastRect.left -= imageOffsetX;
                lastRect.right -= imageOffsetX;
                lastRect.top -= imageOffsetY;
                lastRect.bottom -= imageOffsetY;

                // determine the hit area, if any
                for (int i = 0; i < 4; i++) {
                    PointF corner = null;
                    RectF currentRect = lastRect;
                    switch (i) {
                        case 0:
                            corner = new PointF(currentRect.left, currentRect.top);
                            break;
                        case 1:
                            corner = new PointF(currentRect.right, currentRect.top);
                            break;
                        case 2:
                            corner = new PointF(currentRect.right, currentRect.bottom);
                            break;
                        case 3:
                            corner = new PointF(currentRect.left, currentRect.bottom);
                            break;
                        default:
                            break;

                    }
                    // Corners are tested in view coordinates, so the image offset is added back.
                    if (corner != null) {
                        corner.offset(imageOffsetX, imageOffsetY);
                    }
                    lastCornerPos = corner;

                    // The first corner within touchRadius of the touch is held, and lastCornerPos
                    // stays at that corner. The rect does not change until the next move.
                    boolean isNear = subtractPoints(point, lastCornerPos).length() <= touchRadius;

                    if (isNear) {
                        lastCorner = i;
                        return;
                    }
                }

                // With no corner hit, a touch inside the rect starts a rect drag from this point.
                // A touch outside leaves the state unset, so later moves run this hit test again.
                PointF correctedPos = new PointF(point.x, point.y);
                correctedPos.offset(-imageOffsetX, -imageOffsetY);

                if (lastRect.contains(correctedPos.x, correctedPos.y)) {
                    lastRectPos = new PointF(point.x, point.y);
                }
                return;
            }
            else {
                /**
                 * Drag the rect being held
                 */
                PointF vectorR = subtractPoints(point, lastRectPos);

                // These bounds keep the moved rect inside the crop area. For example, left 20
                // dragged by -50 is clamped to -20 and stops at the edge.
                float boundLeft = -rect.left;
                float boundRight = cropAreaWidth - rect.right;
                float boundUpper = -rect.top;
                float boundBottom = cropAreaHeight - rect.bottom;

                vectorR.x = Math.min(boundRight, Math.max(boundLeft, vectorR.x));
                vectorR.y = Math.min(boundBottom, Math.max(boundUpper, vectorR.y));

                // move the rect by the clamped drag vector
                rect.offset(vectorR.x, vectorR.y);
            }
        }

        // Both drag paths end by storing the rect normalized and redrawing the overlay. The
        // hit-test path has already returned.
        setNormalizedCropRect(rect);
        // Crop may have changed, so update the display
        updateCropOverlay();
    }

    /**
     * Returns the difference of two points.
     * @param point1 The point to begin the difference with.
     * @param point2 The point to subtract by.
     * @return The difference.
     */
    private static PointF subtractPoints(PointF point1, PointF point2) {
        // Returns point1 minus point2 as a new point, leaving both arguments unchanged.
        PointF v1 = new PointF(point2.x, point2.y);
        v1.negate();
        v1.x += point1.x;
        v1.y += point1.y;
        return new PointF(v1.x, v1.y);
    }

    /**
     * Takes a rect in crop-area pixels, as built by applyCropRatio and checkAndSnapControlPoints,
     * so cropAreaWidth and cropAreaHeight must be current. For example, (135, 0, 945, 810) in a
     * 1080 by 810 area becomes (0.125, 0, 0.875, 1).
     */
    public void setNormalizedCropRect(RectF rect){
        // Store the fully normalized crop region bounds
        // Update the internal crop rect
        RectF croppedRegion = new RectF(rect);

        croppedRegion.left /= cropAreaWidth;
        croppedRegion.right /= cropAreaWidth;
        croppedRegion.top /= cropAreaHeight;
        croppedRegion.bottom /= cropAreaHeight;

        // Crop region must lie in the bounds 0 to 1 in height/width of original
        croppedRegion.left = Math.max(0.f, croppedRegion.left);
        croppedRegion.top = Math.max(0.f, croppedRegion.top);
        croppedRegion.right = Math.min(1.f, croppedRegion.right);
        croppedRegion.bottom = Math.min(1.f, croppedRegion.bottom);

        // Validate the crop ranges
        if (croppedRegion.right <= croppedRegion.left ||
                croppedRegion.bottom <= croppedRegion.top) {
            // An empty or inverted region is logged, but it is still stored.
            C.e(logTag3,
                    String.format("Crop region bad value: %s", croppedRegion.toShortString()));
        }


        cropRect = croppedRegion;
    }

    /**
     * Set the crop overlay to the current cropRect
     */
    final void updateCropOverlay()
    {
        // Recompute the image geometry before mapping the crop rect
        updateImageGeometry();

        // The geometry was just measured from the preview image by updateImageGeometry.
        // updateSurfaceGeometry does the same mapping from the GL surface's size.
        float left = imageOffsetX + cropRect.left * cropAreaWidth;
        float top = imageOffsetY + cropRect.top * cropAreaHeight;
        float right = imageOffsetX + cropRect.right * cropAreaWidth;
        float bottom = imageOffsetY + cropRect.bottom * cropAreaHeight;

        cropOverlay.updateRect(new RectF(left, top, right, bottom));
    }

    /**
     * Update the buttons according to the current crop aspect ratio
     */
    final void selectCropRatioButton()
    {
        // All aspect buttons are cleared first, so at most one stays selected.
        for (int i = 0; i < cropAspectsLayout.getChildCount(); i++) {
            cropAspectsLayout.getChildAt(i).setSelected(false);
        }

        if (cropRatio == null) {
            // A null ratio is logged with a new exception, and every button stays off.
            C.exe(logTag3, "CurrentCropRatio is null in selectCurrentCropRatio.", new Exception("Failed to select currentCropRatio."));
        }
        else {
            switch (cropRatio) {
                case C3_2:    crop32Button.setSelected(true); break;
                case C4_3:    crop43Button.setSelected(true); break;
                case C5_4:    crop54Button.setSelected(true); break;
                case C1_1:    crop11Button.setSelected(true); break;
                case C4_5:    crop45Button.setSelected(true); break;
                case C3_4:    crop34Button.setSelected(true); break;
                case C2_3:    crop23Button.setSelected(true); break;
                default: break;
            }
        }
    }

    /**
     * Update the slider value text with the input value.
     *
     * @param value the value to display
     *
     */
    void updateSliderValue(int value) {
        // value is the intensity, which is seek bar progress plus one. Centered tools show value -
        // 7, so 1 to 13 reads -6 to +6. Other effects show value - 1, so 1 reads 0.
        int maxIntensity = 12;
        int sliderValue;

        if (centeredIntensity) {
           sliderValue = value - 7;
        } else {
            sliderValue = value - 1;
        }

        // The %+d format adds the sign, so 3 shows as +3. Zero is written without a sign.
        sliderValueText.setText(sliderValue == 0 ? "0" : String.format("%+d", sliderValue));
        // textWidth already holds half the label width and is used to center the label over the
        // thumb.
        float textWidth = sliderValueText.getWidth() * 0.5f;

        int sliderLeft = mainSeekBar.getLeft() + mainSeekBar.getPaddingLeft() + sliderPadding;
        int sliderRight = mainSeekBar.getRight() - mainSeekBar.getPaddingRight() - sliderPadding;
        // position spreads value over 12 steps. For example, value 7 on a track from 40 to 1040
        // puts the label's center at 540.
        float position = (float) (value - 1) / (float) maxIntensity;
        int translation = (int) (sliderLeft + (sliderRight - sliderLeft) * position - textWidth);
        sliderValueText.setX(translation);
    }

    /**
     * Refresh tools or presets
     */
    private void populateToolsAndPresets()
    {
        // Inflate the columns from the enabled effects
        ImageButton item;
        // Tools come first, each appended to toolsLayout. Presets follow, each inserted before the
        // presets layout's last child, after the no-preset item.
        List<VscoEffect> enabledEffects = effects.getEnabledPurchasedToolkitEffects();
        List<VscoEffect> presetEffects = effects.getEnabledPurchasedPresetEffects();
        for (VscoEffect effect : enabledEffects) {
            // Inflated with rootLayout as parent only to get layout params, without attaching to
            // it.
            item = (ImageButton) LayoutInflater.from(this).inflate(
                    VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                            com.galledor.cam.R.layout.bottom_toolkit_item_new :
                            com.galledor.cam.R.layout.bottom_toolkit_item, rootLayout, false);

            // With NAVIGATION the icon is a drawable looked up from the effect's long name;
            // otherwise it is the effect's own bitmap. A missing icon is logged, and the button
            // keeps its inflated look.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                Integer iconId = EffectDescriptionTable.getIconDrawableId(effect.getLongName());
                if (iconId != null) {
                    item.setImageDrawable(ContextCompat.getDrawable(this, iconId));
                } else {
                    C.exe(logTag3,
                            "Cannot find the icon for the tool.",
                            new Exception("MissingIconException"));
                }
            } else {
                Bitmap iconImage = effect.getIcon(appContext);
                if (iconImage != null) {
                    item.setImageBitmap(iconImage);
                } else {
                    C.exe(logTag3,
                            "Cannot find the icon for the tool.",
                            new Exception("MissingIconException"));
                }
            }

            // OnClickListener
            if ("vertical_perspective".equals(effect.getKey())) {
                item.setOnClickListener(new VerticalPerspectiveClickListener(this, effect));
            } else if ("horizontal_perspective".equals(effect.getKey())) {
                item.setOnClickListener(new HorizontalPerspectiveClickListener(this, effect));
            } else if (effect.getKey().equals("straighten")) {
                item.setOnClickListener(new EffectClickListener2(this, effect));
            } else if (effect.getKey().equals("crop")) {
                item.setOnClickListener(new CropClickListener(this, effect));
            } else {
                item.setOnClickListener(new TintClickListener(this, effect));
            }

            // The key doubles as the content description. The click handler was picked by key: the
            // two perspective tools, straighten and crop each get their own, and every other tool
            // gets TintClickListener.
            item.setContentDescription(effect.getKey());
            toolsLayout.addView(item);
        }

        for (VscoEffect effect : presetEffects) {
            // A preset starts on when the working photo's preset name equals its key, ignoring
            // case. With no photo or no preset it starts off.
            boolean enabled = (prospectiveVscoPhoto == null) || (prospectiveVscoPhoto.getPreset() == null) ?
                    false : prospectiveVscoPhoto.getPreset().getEffectName().equalsIgnoreCase(
                    effect.getKey());
            View presetItem = LayoutInflater.from(this).inflate(com.galledor.cam.R.layout.bottom_preset_item, null);
            presetItem.setPadding(0, 0, Utility.getPixelFromDp(appContext, 16), 0);
            presetItem.setTag(com.galledor.cam.R.id.preset_effect, effect);
            presetItem.setContentDescription(effect.getShortName());

            if (enabled) {
                presetItem.setTag(com.galledor.cam.R.id.preset_click_state, presetStateOn);
            }
            else {
                presetItem.setTag(com.galledor.cam.R.id.preset_click_state, presetStateOff);
            }

            presetItem.setOnClickListener(new PresetToggleClickListener2(this));
            // Bind the image and text
            bindPresetItem(presetItem);
            presetsLayout.addView(presetItem, Math.max(0, presetsLayout.getChildCount() - 1));
        }

        // The no-preset item is then switched on or off to match.
        updatePresetSelection();
    }

    /**
     * Redirect user to store.
     * @param unused the clicked view
     */
    public void onStoreButtonClick(View unused)
    {
        // Edits are saved first, which also starts the return screen and finishes this activity.
        // Static fields on ImageGridActivity then record edit-return mode and this image id, and
        // the store is started.
        saveOptionClicked();
        ImageGridActivity.returnToEditMode = true;
        ImageGridActivity.returnImageId = imageID;
        launchStoreActivity();
    }

    /**
     * Binds preset item.
     *
     * @param item
     *      The preset item to bind.
     */
    void bindPresetItem(View item)
    {
        // Get the bound effect
        VscoEffect effect = (VscoEffect) item.getTag(com.galledor.cam.R.id.preset_effect);

        // Assign the image and text
        final ImageView image = (ImageView) item.findViewById(com.galledor.cam.R.id.preset_image);
        CustomFontTextView text = (CustomFontTextView) item.findViewById(com.galledor.cam.R.id.preset_text);

        // The item's preset_effect tag must hold its effect and its preset_click_state tag an
        // Integer. Every caller in this class sets both first.
        text.setText(effect.getShortName());

        // Without NAVIGATION the label gets the font named by a string resource.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            text.setFont(
                    getResources().getString(com.galledor.cam.R.string.proxima_semibold),
                    this);
        }

        // Off state: the label sits on the effect's color, and the image is cleared until a
        // thumbnail rendered with this preset arrives.
        if (((Integer) item.getTag(com.galledor.cam.R.id.preset_click_state)).equals(presetStateOff)) {
            text.setBackgroundColor(effect.getColor());
            image.setImageDrawable(null);
            image.setTag(normalImageTag);

            // Construct a temporary prospective VSCOEdit
            VscoPhoto tempVscoPhoto = new VscoPhoto();
            // The thumbnail photo starts fresh, with only this preset at intensity 13, or with no
            // edit for the no-preset item. The thumbnail therefore shows the effect alone over the
            // base.
            tempVscoPhoto.initializeNewPhoto();

            // Only real presets get a preset edit
            if (!noneEffect.equals(effect)) {
                tempVscoPhoto.addEdit(VscoEdit.createPresetEdit(effect.getKey(), 13));
            }

            // Thumbnail queuing
            ImageCache.getInstance(appContext).
                    decodeImage(imageID, CachedSize.FilterPreview, effect.getKey());

            // Preview image handler
            PreviewImageHandler previewImageHandler = new PreviewImageHandler(
                    image);
            // The shared edits take the committed photo's geometry, replacing what the last render
            // left there, so thumbnails keep the saved straighten, perspective and orientation.
            edits.setHorizontalPerspective(vscoPhoto.getHorizontalPerspectiveValue());
            edits.setVerticalPerspective(vscoPhoto.getVerticalPerspectiveValue());
            edits.setStraighten(vscoPhoto.getStraightenValue());
            edits.setOrientation(vscoPhoto.getOrientation());

            // Process image id action attributes
            FilterPreviewAction2 action = new FilterPreviewAction2(
                    this, tempVscoPhoto, imageID, edits, effect.getKey(), previewImageHandler, this);

            // The preview action runs on IP_EXECUTOR with this activity as owner, and its handler
            // is bound to this item's image view.
            VscoCamApplication.IP_EXECUTOR.submit(action);
        }
        else {

            // On state: a black label and the slider drawable in place of a thumbnail.
            image.setBackgroundColor(Color.BLACK);
            image.setImageResource(com.galledor.cam.R.drawable.edit_preset_small_slider);
            image.setTag(selectedImageTag);

            text.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Update the selection of the empty preset item: it is on only when no other preset is on.
     */
    final void updatePresetSelection()
    {
        // The scan stops at the first real preset in the on state. The no-preset item sits before
        // all presets, so it has been seen by then.
        synchronized (presetsLayout) {
            boolean selected = false;
            View noneItem = null;
            // Look for a selected preset, remembering the empty preset item seen before it
            for (int i = 0; i < presetsLayout.getChildCount(); i++) {
                View item = presetsLayout.getChildAt(i);
                VscoEffect effect = (VscoEffect) item.getTag(com.galledor.cam.R.id.preset_effect);
                if (noneEffect.equals(effect)) {
                    noneItem = item;
                }
                else if (presetStateOn.equals(
                        item.getTag(com.galledor.cam.R.id.preset_click_state))) {
                    selected = true;
                    break;
                }
            }

            // The no-preset item is on exactly when no real preset is on. It is rebound only when
            // that state changed, so no extra thumbnail render is submitted.
            if (noneItem != null) {
                Integer oldNoneItemState = (Integer) noneItem.getTag(com.galledor.cam.R.id.preset_click_state);
                if (selected) {
                    noneItem.setTag(com.galledor.cam.R.id.preset_click_state,
                            presetStateOff);
                }
                else {
                    noneItem.setTag(com.galledor.cam.R.id.preset_click_state,
                            presetStateOn);
                }
                if (!noneItem.getTag(com.galledor.cam.R.id.preset_click_state).equals(
                        oldNoneItemState)) {
                    // Rebind the item when its state changed
                    bindPresetItem(noneItem);
                }
            }
        }
    }

    /**
     * Set up the prospective photo. Must be called when any of the tracking VSCOEdit objects are updated
     */
    protected void updateEffect()
    {
        // Straighten and orientation are read from the working photo before it is rebuilt, so the
        // straighten branch can keep the old value.
        float temporaryStraighten = prospectiveVscoPhoto.getStraightenValue();
        float temporaryOrientation = prospectiveVscoPhoto.getOrientation();

        // Reset to the saved photo and add only the current edit
        resetProspectivePhoto();

        /**
         * Add specified edit to the newly cleared current state
         */
        if (toolMode) {
            // In tool mode the key picks one edit built from this activity's fields. Every other
            // edit comes from the committed photo.
            if (currentEffectKey.equals("horizontal_perspective")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createHorizontalPerspectiveEdit(horizontalPerspective));
            }
            else if (currentEffectKey.equals("vertical_perspective")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createVerticalPerspectiveEdit(verticalPerspective));
            }
            else if (currentEffectKey.equals("straighten")) {
                // Keep the previous straighten value if the orientation changed
                if (temporaryOrientation != orientation) {
                    // When the orientation field differs from the working photo's orientation, the
                    // previous straighten value is kept instead of straightenValue. The
                    // orientation edit is added in both cases.
                    prospectiveVscoPhoto.addEdit(VscoEdit.createStraightenEdit(temporaryStraighten));
                }
                else {
                    prospectiveVscoPhoto.addEdit(VscoEdit.createStraightenEdit(straightenValue));
                }
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("orientation", orientation));
            }
            else if (currentEffectKey.equals("crop")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createCropEdit(cropRect));
            }
            else if (currentEffectKey.equals("vignette")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("vignette", intensity));
            }
            else if (currentEffectKey.equals("sharpen")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("sharpen", intensity));
            }
            else if (currentEffectKey.equals("grain")) {
                prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit("grain", intensity));
            }
            else {

                // Any other key is treated as a tint or a general tool. The group's tints are
                // cleared, then either a tint edit or a tool edit is added at intensity.
                removeTintEdits(currentEffectKey);

                if (VscoEdit.isHighlightsOrShadowsKey(currentEffectKey)) {
                    prospectiveVscoPhoto.addEdit(
                            VscoEdit.createHighlightsShadowsTintEdit(currentEffectKey, intensity));
                }
                else {
                    prospectiveVscoPhoto.addEdit(VscoEdit.createToolEdit(currentEffectKey, intensity));
                }

            }
        }
        else {
            // Preset mode: the no-preset key removes presets, and any other key adds that preset
            // at intensity.
            if (noneEffect.getKey().equals(currentEffectKey)) {
                prospectiveVscoPhoto.removePresets();
            }
            else {
                prospectiveVscoPhoto.addEdit(VscoEdit.createPresetEdit(currentEffectKey, intensity));
            }
        }
    }

    /**
     * Clear the shadow photo context object, resetting to vanilla edits.
     */
    final void resetProspectivePhoto()
    {
        // Rebuilds the working photo from vscoPhoto, dropping every uncommitted change.
        prospectiveVscoPhoto = new VscoPhoto(vscoPhoto);
    }

    /**
     * Retrieve the VscoEffect associated with the current effect.
     */
    private VscoEffect getCurrentEffect()
    {
        // The no-preset key returns noneEffect instead of looking it up in the effects catalog.
        return noneEffect.getKey().equals(
                currentEffectKey) ? noneEffect : effects.getVscoEffect(currentEffectKey);
    }

    /**
     * Load the state of the proposed photo to the current effect key.
     */
    final void loadCurrentEffectState()
    {
        // Get the photo
        VscoPhoto photo = vscoPhoto;
        // Reads from vscoPhoto, the committed photo, not the working one. For the no-preset item
        // it removes presets from vscoPhoto itself.
        VscoEffect effect = getCurrentEffect();

        if (noneEffect.equals(effect)) {
            photo.removePresets();
        }

        // Retrieve the intensity
        currentIntensity = effect.getInitialIntensity();

        // Tools starting at 7 use a centered slider
        centeredIntensity = effect.getIsTool() && effect.getInitialIntensity() == 7;

        // In tool mode a stored value replaces the effect default. Vignette, grain and sharpen
        // fall back to 1 when the photo holds 0 or less, and other tools use the edit stored under
        // the key when its name matches.
        if (toolMode) {
            if (currentEffectKey.equalsIgnoreCase("vignette")) {
                currentIntensity = (photo.getVignetteIntensity() > 0) ? photo.getVignetteIntensity() : 1;
            }
            else if (currentEffectKey.equalsIgnoreCase("grain")) {
                currentIntensity = (photo.getGrainIntensity() > 0) ? photo.getGrainIntensity() : 1;
            }
            else if (currentEffectKey.equalsIgnoreCase("sharpen")) {
                currentIntensity = (photo.getSharpenIntensity() > 0) ? photo.getSharpenIntensity() : 1;
            }

            else {

                VscoEdit toolEdit = photo.getEdit(currentEffectKey);
                if (toolEdit != null) {
                    if (toolEdit.getEffectName().equals(currentEffectKey)) {
                        currentIntensity = toolEdit.getIntensity();
                    }
                }
            }
        }
        else {

            // Seek the preset intensity
            if (!noneEffect.equals(effect) && photo.getPreset() != null) {
                // In preset mode the stored intensity is used only when the photo's preset is this
                // one.
                if (photo.getPreset().getEffectName().equals(currentEffectKey)) {
                    currentIntensity = photo.getPreset().getIntensity();
                }
            }
        }

        // Progress is intensity minus one, so intensity 7 sets progress 6. The title and the value
        // label follow.
        mainSeekBar.setProgress(currentIntensity - 1);
        String longName = EffectDescriptionTable.getLocalizedText(appContext, effect.getLongName());
        String capLong;

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)){
            capLong = WordUtils.capitalizeFully(longName);
        } else {
            capLong = longName;
        }

        sliderNameText.setText(capLong);
        updateSliderValue(currentIntensity);
    }


    /**
     * Add the current effect to the database photo
     */
    public void addCurrentEffect()
    {
        // Commits: vscoPhoto becomes a new photo built from the working one and is pushed onto the
        // history, then undo and reset are refreshed.
        vscoPhoto = new VscoPhoto(prospectiveVscoPhoto);
        editHistory.saveToHistory(vscoPhoto);
        updateUndoButton();
        updateResetButton();
    }

    /**
     * Run the filter processor action.
     * @param callback EditCallback to perform processes after image is rendered
     */
    public void filterImage(EditCallback callback)
    {
        // The spinner shows at once. The render runs on IP_EXECUTOR, and BitmapLoadHandler
        // receives its result together with the optional callback.
        processingImage.setVisibility(View.VISIBLE);
        // Asks the cache for the base image; the bitmap it returns is not used here.
        ImageCache.getInstance(appContext).
                decodeImage(imageID, CachedSize.OneUp, "one_up_base");
        BitmapLoadHandler handler = new BitmapLoadHandler(this, callback);

        // The working photo's geometry goes into the shared edits, which the action carries with
        // the surface holder.
        edits.setHorizontalPerspective(prospectiveVscoPhoto.getHorizontalPerspectiveValue());
        edits.setVerticalPerspective(prospectiveVscoPhoto.getVerticalPerspectiveValue());
        edits.setStraighten(prospectiveVscoPhoto.getStraightenValue());
        edits.setOrientation(prospectiveVscoPhoto.getOrientation());

        ProcessImageIdAction action = new ProcessImageIdAction(this, imageID, CachedSize.OneUp,
                "one_up_base", prospectiveVscoPhoto, Priority.HIGH, this, handler);
        action.setSurfaceHolderAndEdits(glSurfaceView.getHolder(), edits);

        VscoCamApplication.IP_EXECUTOR.submit(action);

        // Set after submission; this method never clears it.
        filtering = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clearing the flag lets isOwnerDestroyed report the owner as alive again after onStop.
        ownerCancelled = false;
        // This registration is paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteImageReceiver,
                new IntentFilter("delete_image"));

        _editedEvent.resume();

        // Report the editing section
        A.with(this).setCurrentSection(Section.EDITING);

        // Redraw the surface view contents on resume
        if (glSurfaceView.getVisibility() == View.VISIBLE) {
            // A visible GL surface is redrawn with sourceBitmap and the current edits.
            glSurfaceView.draw(sourceBitmap, edits);
        }
    }

    /**
     * Same render with no callback.
     */
    public void filterImage()
    {
        filterImage(null);
    }

    /**
     * Update image geometry.
     */
    final void updateImageGeometry()
    {
        // Measures the preview's drawable and view rather than the GL surface, and does not look
        // at orientation. For example, a 1200 by 900 drawable in a 1080 by 1200 view fits to width
        // as 1080 by 810.
        Drawable d = previewImage.getDrawable();
        imageAspect = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
        viewWidth = (float) previewImage.getWidth();
        viewHeight = (float) previewImage.getHeight();
        viewAspect = viewWidth / viewHeight;

        // crop area not the view bound, but this is the image as represented by the ratio
        cropAreaWidth = (int) viewWidth;
        cropAreaHeight = (int) (viewWidth / imageAspect);
        imageOffsetX = imagePadding;
        imageOffsetY = imagePadding + (int) ((viewHeight - cropAreaHeight) * 0.5f);

        // Image is taller than the view: fit to height
        if (imageAspect < viewAspect) {
            cropAreaWidth = (int) (viewHeight * imageAspect);
            cropAreaHeight = (int) viewHeight;
            imageOffsetX += (int) ((viewWidth - cropAreaWidth) * 0.5f);
            imageOffsetY = imagePadding;
        }
    }

    /**
     * Animate a shift on the y axis of a view.
     * @param view The view to shift.
     * @param y The target y position.
     */
    private static void animateViewY(View view, float y) {
        // Animates the view's y property to the target over 200 ms with deceleration. Each call
        // starts its own animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", y);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Animate tool panels down, leaving the bottom bar visible.
     */
    private void animateToolPanelsDown() {
        // Sends each of the six tool panels to y = mainHeight.
        animateViewY(sliderPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(highlightTintPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(shadowTintPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(straightenPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(perspectivePanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(cropPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
    }

    /**
     * Transition to slider panel.
     * @param panel The slider panel to show.
     * @param isPreset 1 for preset strength, 0 for tool strength descriptions
     */
    void showSliderPanel(View panel, int isPreset) {
        // Animate exit of bottom panels
        animateViewY(bottomEditPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));

        // Set the content description based on the slider type
        if (isPreset == 1){
            // isPreset 1 sets the preset descriptions and 0 the tool descriptions. Any other value
            // leaves them as they were.
            sliderCancelButton.setContentDescription(presetCancelDescription);
            sliderSaveButton.setContentDescription(presetSaveDescription);
        } else if (isPreset == 0) {
            sliderCancelButton.setContentDescription(toolCancelDescription);
            sliderSaveButton.setContentDescription(toolSaveDescription);
        }

        // While set, back presses and flings treat a slider panel as open.
        subPanelShown = true;

        // Hide the preset and tool scrollers
        animateViewY(presetsScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(toolsScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));

        // Animate tool panels down, requires individual animation calls
        animateViewY(sliderPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(highlightTintPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(shadowTintPanel, mainHeight - Utility.getPixelFromDp(appContext, 0));

        // Only the requested panel rises, to mainHeight minus its own 120 dp height.
        animateViewY(panel, mainHeight - Utility.getPixelFromDp(appContext, 120));
        animateViewY(imageLayout, Utility.getPixelFromDp(appContext, 0));

    }

    /**
     * Switch to the presets tray.
     */
    final void switchToPresets()
    {
        // Reflect the state of the selected tabs
        presetButton.setSelected(true);
        wrenchButton.setSelected(false);
        showHideButton.setSelected(false);
        // Flags are set before animating: presets mode, with no tray lift and no sub panel open.
        toolMode = false;
        bottomPanelShown = false;
        subPanelShown = false;

        // Bring the bottom edit panel to resting position
        animateViewY(bottomEditPanel, mainHeight - Utility.getPixelFromDp(appContext, 25));

        // Present the presets scroller
        animateViewY(presetsScroll, mainHeight - Utility.getPixelFromDp(appContext, 120));
        animateViewY(toolsScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateToolPanelsDown();
        animateViewY(imageLayout, Utility.getPixelFromDp(appContext, 0));

        // Preset states are re-read from the working photo before the scrollbar flash.
        refreshPresetStates();
        showScrollbriefly(presetsScroll);
    }

    /**
     * Shows the scrollbar of the selected horizontal scroller briefly to indicate
     * to the user that the panel is horizontally scrollable.
     */
    private void showScrollbriefly(HorizontalScrollView scroller) {
        // Fading is turned off so the scrollbar shows, and a ScrollFadeTask runs after 3000 ms.
        // All calls share one Timer, which is cancelled in onDestroy.
        scroller.setScrollbarFadingEnabled(false);
        scroller.invalidate();

        // The timer is created on first use, and each call schedules one more task on it.
        if (scrollFadeTimer == null) {
            scrollFadeTimer = new Timer();
        }
        TimerTask fadeTask = new ScrollFadeTask(this, scroller);
        scrollFadeTimer.schedule(fadeTask, 3000);
    }

    /**
     * Refresh the preset states in the preset scroll from the prospective photo
     */
    final void refreshPresetStates()
    {
        for (int i = 0; i < presetsLayout.getChildCount(); i++) {
            View v = presetsLayout.getChildAt(i);
            if (v != null) {
                VscoEffect effect = (VscoEffect) v.getTag(com.galledor.cam.R.id.preset_effect);
                // The no-preset item is skipped here; updatePresetSelection handles it.
                if (effect == null || !noneEffect.getKey().equals(effect.getKey())) {
                    // Assign the selection state
                    v.setTag(com.galledor.cam.R.id.preset_click_state, presetStateOff);

                    // Retrieve the current preset
                    if (prospectiveVscoPhoto != null && prospectiveVscoPhoto.getPreset() != null) {
                        // Only the item matching the working photo's preset is turned on and
                        // rebound. The others only receive the off tag here.
                        if (effect != null && prospectiveVscoPhoto.getPreset().getEffectName()
                                .equalsIgnoreCase(effect.getKey())) {
                            // Reclick to  correct the current state
                            v.setTag(com.galledor.cam.R.id.preset_click_state, presetStateOn);
                            bindPresetItem(v);
                        }
                    }
                }
            }
        }
    }

    /**
     * Switch to the tools tray.
     */
    final void switchToTools()
    {
        // Reflect the state of the selected tabs
        presetButton.setSelected(false);
        wrenchButton.setSelected(true);
        showHideButton.setSelected(false);
        // Tools mode: the tools scroller rises to 120 dp above mainHeight and the presets scroller
        // drops away.
        toolMode = true;
        bottomPanelShown = false;
        subPanelShown = false;

        // Bring the bottom edit panel to resting position
        animateViewY(bottomEditPanel, mainHeight - Utility.getPixelFromDp(appContext, 25));

        // Present the tools scroller
        animateViewY(presetsScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        animateViewY(toolsScroll, mainHeight - Utility.getPixelFromDp(appContext, 120));
        animateToolPanelsDown();
        animateViewY(imageLayout, Utility.getPixelFromDp(appContext, 0));

        showScrollbriefly(toolsScroll);
    }

    /**
     * Returns the y position above which a tap closes the open bottom panel.
     * @return the swipe threshold y position
     */
    private int getSwipeThresholdY() {
        // For example, mainHeight 1920 at 3 px per dp gives 1530. A lifted tray bar also rests at
        // this y.
        return mainHeight - Utility.getPixelFromDp(appContext, 130);
    }

    /**
     * Open the bottom panel.
     */
    final void openBottomPanel()
    {
        bottomPanelShown = true;
        showHideButton.setSelected(true);

        // Animate the bottom edit panel
        animateViewY(bottomEditPanel, (float) getSwipeThresholdY());

        // Animate the mode scroller
        if (toolMode) {
            // The scroller of the active mode lifts to 170 dp above mainHeight and the other drops
            // away. The image layout moves up 60 dp.
            animateViewY(toolsScroll, mainHeight - Utility.getPixelFromDp(appContext, 170));
            animateViewY(presetsScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        }
        else {
            animateViewY(presetsScroll, mainHeight - Utility.getPixelFromDp(appContext, 170));
            animateViewY(toolsScroll, mainHeight - Utility.getPixelFromDp(appContext, 0));
        }

        // Animate tool panels down
        animateToolPanelsDown();
        animateViewY(imageLayout, Utility.getPixelFromDp(appContext, -60));
    }

    /**
     * Show a tint panel.
     *
     * @param intensityKey
     *      The tint grouping identifier to display.
     */
    void showTintPanel(String intensityKey) {
        // currentEffectKey becomes the group key. Swatches whose tint is present in the working
        // photo are selected again after the reset.
        currentEffectKey = intensityKey;
        clearTintSelections();

        // Highlights and shadows run the same steps on their own panel. A key that is neither only
        // clears the swatches.
        if (intensityKey.equals("highlights_tint")) {

            lastTintGroupKey = "highlights_tint";
            if (prospectiveVscoPhoto.hasEdit("highlightblue")) {
                highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightblue).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("highlightcream")) {
                highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightcream).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("highlightgreen")) {
                highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightgreen).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("highlightmagenta")) {
                highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightmagenta).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("highlightorange")) {
                highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightorange).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("highlightyellow")) {
                highlightTintPanel.findViewById(com.galledor.cam.R.id.highlightyellow).setSelected(true);
            }

            // The title uses the group effect's localized short name, in title case with
            // NAVIGATION.
            VscoEffect effect = getCurrentEffect();

            // Localized effect name
            String shortName = EffectDescriptionTable.getLocalizedText(appContext, effect.getShortName());

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)){
                shortName = WordUtils.capitalizeFully(shortName);
            }
            highlightNameText.setText(shortName);

            showSliderPanel(highlightTintPanel, 0);
        }

        if (intensityKey.equals("shadows_tint")) {
            lastTintGroupKey = "shadows_tint";

            if (prospectiveVscoPhoto.hasEdit("shadowblue")) {
                shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowblue).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("shadowgreen")) {
                shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowgreen).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("shadowpurple")) {
                shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowpurple).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("shadowbrown")) {
                shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowbrown).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("shadowred")) {
                shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowred).setSelected(true);
            }
            if (prospectiveVscoPhoto.hasEdit("shadowyellow")) {
                shadowTintPanel.findViewById(com.galledor.cam.R.id.shadowyellow).setSelected(true);
            }

            VscoEffect effect = getCurrentEffect();

            // Localized effect name
            String shortName = EffectDescriptionTable.getLocalizedText(appContext, effect.getShortName());

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)){
                shortName = WordUtils.capitalizeFully(shortName);
            }

            shadowNameText.setText(shortName);
            showSliderPanel(shadowTintPanel, 0);
        }
    }

    /**
     * Closes the bottom options panel depending on the current mode.
     */
    final void closeBottomPanel() {
        // A pending tint return takes precedence and fires once. Otherwise the tray of the current
        // mode comes back.
        if (pendingTintReturn && lastTintGroupKey != null) {
            showTintPanel(lastTintGroupKey);
            pendingTintReturn = false;
        } else if (toolMode) {
            switchToTools();
        } else {
            switchToPresets();
        }
    }

    /**
     * Cancel user edits and return to the originating grid or detail activity.
     */
    public void cancelOptionClicked()
    {
        // Returns with the library selection cleared and finishes without saving.
        launchLastActivity(true);
        finish();
    }

    /**
     * Fills the event begun in onCreate from the photo, stops it and records it.
     */
    void trackEditedEvent(VscoPhoto photo)
    {
        // track edit
        _editedEvent.putPropertiesFromVscoPhoto(photo);
        // finish event tracking
        A.with(this).track(_editedEvent.stop());
    }

    /**
     * Compares the history's original photo with the committed vscoPhoto, so uncommitted working
     * changes do not count.
     */
    private boolean hasUnsavedEdits()
    {
       return editHistory.getOriginal().isEditedLocal(vscoPhoto);
    }

    /**
     * Saves the edits and returns the editing user to wherever they came from.
     */
    public void saveOptionClicked()
    {
        // Edits are sanitized before the comparison, so it sees the cleaned set.
        vscoPhoto.sanitizeVscoEdits(getApplicationContext());

        if (!hasUnsavedEdits()) {
            // Nothing changed: only track the edited event
            trackEditedEvent(vscoPhoto);
        }
        else {
            // Reload the photo from the database and copy the edits onto it before saving
            VscoPhoto sanitizedPhoto = DBManager.getVSCOPhotoFromUUID(
                    appContext,
                    vscoPhoto.getImageUUID());

            // When the photo cannot be reloaded, nothing is saved. Otherwise SaveCompleteListener2
            // receives the saved photo.
            if (sanitizedPhoto != null) {
                sanitizedPhoto.setEdits(vscoPhoto.getEdits());
                DBManager.saveVscoPhoto(appContext,
                        sanitizedPhoto,
                        new SaveCompleteListener2(this, sanitizedPhoto));
            }
        }

        // For example, filter edited with a working photo that has no edits clears the selection,
        // as does unedited with edits. Any other filter value keeps it.
        final String filterState = SettingsProcessor.getFilterState(getApplicationContext());

        // Clear the library selection if the photo no longer matches the library filter
        launchLastActivity("unedited".equals(filterState) && !prospectiveVscoPhoto.getEdits().isEmpty()
                            || "edited".equals(filterState) && prospectiveVscoPhoto.getEdits().isEmpty());
        finish();
    }

    public void launchLastActivity(boolean clearSelection) {
        // Defaults to the detail screen. returnToGrid switches to the grid and passes
        // clearSelection, which the detail intent does not carry.
        Intent intent = new Intent(this, LibraryDetailActivity.class);

        if (returnToGrid) {
            intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", clearSelection);
        }

        intent.putExtra("com.galledor.cam.IMAGE_ID", imageID);
        // If the target already runs in this task, it is reused and the activities above it are
        // removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


        // The transition animation depends on isNavBuild.
        if (VscoCamApplication.isNavBuild()) {
            overridePendingTransition(com.galledor.cam.R.anim.scale_page_in, com.galledor.cam.R.anim.anim_down_out);
        } else {
            overridePendingTransition(com.galledor.cam.R.anim.fade_in_activity, com.galledor.cam.R.anim.fade_out_activity);
        }
    }

    public void launchStoreActivity()
    {
        // NAVIGATION picks StoreActivityNew with a bottom transition; otherwise StoreActivity with
        // none.
        Intent intent = new Intent(this,
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                        StoreActivityNew.class :
                        StoreActivity.class
        );
        startActivity(intent);
        Utility.setTransition(this, VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? Utility.Side.Bottom : Utility.Side.None, false);
    }

    /**
     * Hide the crop overlay and the GLSurfaceView and show the preview image.
     */
    final void hideGlSurface() {
        // INVISIBLE keeps the surface's layout space while the preview image shows.
        hideCropOverlay();
        glSurfaceView.setVisibility(View.INVISIBLE);
        previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        // Back unwinds one level at a time: an open sub panel, then a lifted tray, then the open
        // dialog, then leaving the screen, either directly or through the save dialog.
        if (subPanelShown) {
            // Return to tools scroll when user presses back on the primary sublevel panel

            if (currentEffectKey.equals("crop")) {
                // If doing a crop, user throws out changes
                hideCropOverlay();
                // Crop discards its changes: zooming is turned back on and the working photo
                // rebuilt before a new render.
                previewImage.setZoomingEnabled(true);
                resetProspectivePhoto();

                if (currentEffectKey.equals("straighten"))
                {
                    filterImage(new ResetSizeCallback(this));
                }
                else
                {
                    filterImage();
                }
            }
            else if ("straighten".equals(currentEffectKey) ||
                    "vertical_perspective".equals(currentEffectKey) ||
                    "horizontal_perspective".equals(currentEffectKey))
            {
                // If doing a straighten or perspective, user throws out changes and hides second glSurface
                resetProspectivePhoto();
                // Straighten and perspective discard their changes and hide the GL surface,
                // showing the preview image again.
                hideGlSurface();
            } else {
                // Other tools and presets discard their changes and render again.
                resetProspectivePhoto();
                filterImage();
            }

            // Animate return to tool scroller
            closeBottomPanel();
        }
        else {
            if (bottomPanelShown) {
                // Return to tool scroller from edit panel
                if (toolMode) {
                    switchToTools();
                }
                else {
                    switchToPresets();
                }
            }
            else {
                if (exitDialogShown) {
                    // A second back press while the dialog shows dismisses it.
                    Utility.hideDialog(this);
                    exitDialogShown = false;

                }
                else {
                    // Check if edits were saved
                    if (!hasUnsavedEdits()) {
                        // Exit activity immediately
                        cancelOptionClicked();
                    }
                    else {
                        // Show warning dialog
                        Utility.showDialog(
                                getString(com.galledor.cam.R.string.edit_exit_save_edits),
                                this,
                                exitDialogListener);

                        exitDialogShown = true;
                    }
                }
            }
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Marks the owner cancelled, so isOwnerDestroyed returns true while stopped.
        cancelAllTasks();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        try {
            // An IllegalArgumentException from unregistering is logged instead of propagating.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteImageReceiver);
        }
        catch (IllegalArgumentException ex) {
            C.exe(logTag3, "Failed to unregister receiver.", ex);
        }

        // Paused here and resumed in onResume.
        _editedEvent.pause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels tasks, stops pending scrollbar fades with the timer and releases the GL surface.
        cancelAllTasks();
        if (scrollFadeTimer != null) {
            scrollFadeTimer.cancel();
        }
        glSurfaceView.destroy();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY)
    {
        // While the preview's bottom slider is off, a fling that starts inside the preview's
        // on-screen box is left unhandled. Flings starting outside it, or any fling with the
        // slider on, go on to the tray checks.
        if (!previewImage.bottomSliderEnabled()) {
            int left;
            int top;
            int width;
            int height;

            // x & y represent the location of the touchevents
            float x = e1.getX();
            float y = e1.getY();

            int[] topLeft = new int[2];
            previewImage.getLocationOnScreen(topLeft);
            left = topLeft[0];
            top = topLeft[1];
            width = previewImage.getWidth();
            height = previewImage.getHeight();

            boolean outOfBounds = x < left || x > left + width
                    || y < top || y > top + height;

            if(!outOfBounds) {
               return false;
            }
        }
        // A fling is vertical when its y speed exceeds its x speed. Upward (negative) opens the
        // tray when nothing is open, and downward closes a lifted tray.
        boolean isVerticalSwipe = Math.abs(velocityY) > Math.abs(velocityX);

        if (isVerticalSwipe) {
            if (velocityY < 0 && !bottomPanelShown && !subPanelShown) {
                openBottomPanel();
                return true;
            }

            if (velocityY > 0 && bottomPanelShown) {
                closeBottomPanel();
                return true;
            }
        }

        return false;
    }

    /**
     * This and the other gesture callbacks below handle nothing and return false where a value is
     * needed.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY)
    {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    /**
     * Only sets the flag, and always returns true.
     */
    @Override
    public boolean cancelAllTasks()
    {
        ownerCancelled = true;
        return ownerCancelled;
    }

    /**
     * Priority stored for the Owner interface, starting at REGULAR.
     */
    @Override
    public void setPriority(Priority priority)
    {
        this.priority = priority;
    }

    @Override
    public Priority getPriority()
    {
        return this.priority;
    }

    /**
     * True after cancelAllTasks until the next onResume, or while the activity is finishing.
     */
    @Override
    public boolean isOwnerDestroyed()
    {
        return this.ownerCancelled || this.isFinishing();
    }
}
