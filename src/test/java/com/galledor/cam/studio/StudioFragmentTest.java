package com.galledor.cam.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.*;
import com.galledor.cam.detail.*;
import com.galledor.cam.explore.profiles.adapters.ProfileImagesAdapter;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.views.ExploreActivityTest;
import com.galledor.cam.fullscreen.Host;
import com.galledor.cam.gallery.ImageGridActivityTest;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.grid.GridTest;
import com.galledor.cam.library.ThumbnailGenerator;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.studio.models.*;
import com.galledor.cam.studio.views.*;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.vscodaogenerator.*;

import java.io.*;
import java.text.DateFormat;
import java.util.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboCursor;

/** The studio tab, saved-images page and saved-image viewer of the nav build (navigation flag on, as the debug settings set it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StudioFragmentTest {
    private ActivityController<NavigationBaseActivity> controller;
    private ActivityController<BinDetailActivity> detailController;
    private NavigationBaseActivity activity;
    private final List<String> ids = new ArrayList<>();
    private String bo, ada;

    @Before
    public void up() throws Exception {
        Host.up();
        Host.freeSpace();
        RuntimeEnvironment.getApplication();
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
    }

    @After
    public void down() {
        stubserver.ApiServer.stop();
        if (detailController != null) {
            detailController.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
    }

    private StudioFragment studio(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(NavigationBaseActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), NavigationBaseActivity.class)).setup();
        activity = controller.get();
        Host.settle(40);
        activity.transitionToStudio();
        Host.settle(10);
        return (StudioFragment) activity.getCurrentActiveFragment();
    }

    private static List<String> shownIds() {
        List<String> shown = new ArrayList<>();
        for (StudioPhoto photo : LibraryPhotosSharedData.getInstance().getStudioPhotos()) {
            shown.add(photo.isPlaceholder() ? "placeholder" : photo.getVscoPhoto().getImageUUID());
        }
        return shown;
    }

    private void broadcast(String action, String imageId) throws Exception {
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(action).putExtra("image_id", imageId));
        Host.settle(3);
    }

    /** An empty library shows 8 placeholders; a "new_image" replaces them; a "delete_image" takes it out. */
    @Test
    public void emptyLibraryThenNewAndDeletedImages() throws Exception {
        studio(new Intent());
        assertEquals(Collections.nCopies(8, "placeholder"), shownIds());
        String photo = Host.photo(activity, 0xff336699);
        broadcast("new_image", photo);
        assertEquals(List.of(photo), shownIds());
        broadcast("delete_image", photo);
        assertFalse(shownIds().contains(photo));
    }

    /** A "new_image" taken before every shown photo goes in at the end, after them. */
    @Test
    public void olderNewImageGoesLast() throws Exception {
        String newer = Host.photo(RuntimeEnvironment.getApplication(), 0xff336699);
        studio(new Intent());
        String older = Host.photo(activity, 0xff996633);
        VscoPhoto photo = DBManager.getVSCOPhotoFromUUID(activity, older);
        photo.setCreationDate(DBManager.getVSCOPhotoFromUUID(activity, newer).getCreationDate() - 60000);
        DBManager.saveVscoPhoto(activity, photo);
        broadcast("new_image", older);
        assertEquals(List.of(newer, older), shownIds());
    }

    /** A 3:4 photo (the middle half of a 3:2 one, cropped) gets a 3:4 cell: it shows whole at its column's width. */
    @Test
    public void portraitPhotoFillsItsColumnWidth() throws Exception {
        String id = Host.photo(RuntimeEnvironment.getApplication(), 0xff336699);
        VscoPhoto photo = DBManager.getVSCOPhotoFromUUID(RuntimeEnvironment.getApplication(), id);
        photo.setEdits(new ArrayList<>(List.of(VscoEdit.createCropEdit(new RectF(0.25f, 0f, 0.75f, 1f)))));
        DBManager.saveVscoPhoto(RuntimeEnvironment.getApplication(), photo);
        new ThumbnailGenerator(RuntimeEnvironment.getApplication(), id).updateThumbnails(null);
        StudioFragment studio = studio(new Intent());
        View cell = Finger.reach(Host.find(studio.getRecyclerView(), R.id.studio_photo_view, new ArrayList<>()).get(0));
        assertEquals(cell.getWidth() * 4 / 3f, cell.getHeight(), 1f);
    }

    /** Newest first; a double tap opens the detail view there; the filter overlay (as the joystick reveals it) keeps only edited photos. */
    @Test
    public void photosDoubleTapAndEditedFilter() throws Exception {
        String plain = Host.photo(RuntimeEnvironment.getApplication(), 0xff202020);
        Thread.sleep(5);
        String edited = Host.photo(RuntimeEnvironment.getApplication(), 0xff808080);
        // As after a GC, which may drop a photo from the session's weakly held cache: it is read anew from the database.
        GreenDAOHelper.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().clear();
        VscoPhoto photo = DBManager.getVSCOPhotoFromUUID(RuntimeEnvironment.getApplication(), edited);
        photo.addEdit(VscoEdit.createCropEdit(new RectF(0.1f, 0f, 0.9f, 1f)));
        DBManager.saveVscoPhoto(RuntimeEnvironment.getApplication(), photo);
        StudioFragment studio = studio(new Intent());
        assertEquals(List.of(edited, plain), shownIds());
        Host.touch(Host.find(studio.getRecyclerView(), R.id.studio_photo_view, new ArrayList<>()).get(0), Host.DOUBLE_TAP);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibraryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(edited, detail.getStringExtra("com.galledor.cam.IMAGE_ID"));
        assertEquals(0, detail.getIntExtra("position", -1));
        ActivityController<LibraryDetailActivity> opened = Robolectric.buildActivity(LibraryDetailActivity.class, detail).setup();
        Host.settle(10); // the shown page's info label holds text that reads on the detail's black
        TextView info = (TextView) Finger.reach(Host.find(opened.get().getViewPager(), R.id.library_detail_image_info, new ArrayList<>()).get(0));
        assertTrue("info \"" + info.getText() + "\" reads on black", info.getText().length() > 0
                && ColorUtils.calculateContrast(ColorUtils.compositeColors(info.getCurrentTextColor(), Color.BLACK), Color.BLACK) > 3);
        opened.pause().stop().destroy();

        StudioFilterView filter = (StudioFilterView) activity.findViewById(R.id.studio_filter_view);
        filter.updateAlpha(0.6f);
        filter.showCompletely(studio.getRecyclerView());
        Host.settle(5);
        Host.touch(filter.findViewById(R.id.studio_filter_edited), Host.DOUBLE_TAP[0], Host.DOUBLE_TAP[1]);
        Host.settle(5);
        assertEquals("edited", SettingsProcessor.getFilterState(activity));
        assertEquals(List.of(edited), shownIds());
    }

    /** In Japanese, whose date and time have one space between them, a studio photo's detail page shows its date. */
    @Test
    public void detailPageShowsDateInJapanese() throws Exception {
        String id = Host.photo(RuntimeEnvironment.getApplication(), 0xff336699);
        studio(new Intent());
        Locale locale = android.content.res.Resources.getSystem().getConfiguration().locale;
        android.content.res.Resources.getSystem().getConfiguration().setLocale(Locale.JAPANESE); // the phone's language
        try {
            ActivityController<LibraryDetailActivity> opened = Robolectric.buildActivity(LibraryDetailActivity.class,
                    new Intent(activity, LibraryDetailActivity.class).putExtra("com.galledor.cam.IMAGE_ID", id).putExtra("position", 0)).setup();
            Host.settle(10);
            String info = ((TextView) Host.find(opened.get().getViewPager(), R.id.library_detail_image_info, new ArrayList<>()).get(0)).getText().toString();
            assertTrue(info, info.contains("\u5e74")); // the year mark
            opened.pause().stop().destroy();
        } finally {
            android.content.res.Resources.getSystem().getConfiguration().setLocale(locale);
        }
    }

    /** A tap selects a photo: its frame lies over the image; the selection menu's more button opens the more menu. */
    @Test
    public void tapSelectsPhotoAndMoreOpensMoreMenu() throws Exception {
        Host.photo(RuntimeEnvironment.getApplication(), 0xff202020);
        StudioFragment studio = studio(new Intent());
        View photo = Host.find(studio.getRecyclerView(), R.id.studio_photo_view, new ArrayList<>()).get(0);
        Host.touch(photo, Host.DOUBLE_TAP[0], Host.DOUBLE_TAP[1]);
        View border = Finger.reach(Host.find(studio.getRecyclerView(), R.id.border, new ArrayList<>()).get(0));
        assertEquals(photo.getWidth() + "x" + photo.getHeight(), border.getWidth() + "x" + border.getHeight());
        Finger.click(activity.findViewById(R.id.studio_selection_menu_more));
        Host.settle(5);
        Finger.reach(activity.findViewById(R.id.studio_more_menu_delete));
    }

    /** A photo shared from another app (ACTION_SEND image/jpeg, studio.ImportUtil) lands in the library and the studio. */
    @Test
    public void sharedPhotoIsImported() throws Exception {
        Uri shared = Uri.parse("content://com.example.gallery.files/shared/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The sharing app's provider: the photo's bytes and its size.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(shared, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        RoboCursor size = new RoboCursor();
        size.setColumnNames(List.of(OpenableColumns.SIZE));
        size.setResults(new Object[][] {{(long) jpeg.size()}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(shared, size);
        studio(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared));
        assertEquals(1, DBManager.getVscoPhotosWithImagesCount(activity));
        assertEquals(1, shownIds().size());
        assertNotEquals("placeholder", shownIds().get(0));
    }

    /** The import button opens the picker (the phone's photos): two photos picked are imported by the accept in its
     * header, tapped where the window shows it; the header's cancel closes the picker. */
    @Test
    public void importButtonPickerAcceptsTwoPhotosAndCancels() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        File[] photos = {new File(camera, "1.jpg"), new File(camera, "2.jpg")};
        for (File photo : photos) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(Phone.jpeg(300, 200, 0xff778899));
            }
        }
        // The phone's media store as the library's picker test gives it.
        ImageGridActivityTest.MediaStore.photos = photos;
        Robolectric.setupContentProvider(ImageGridActivityTest.MediaStore.class, "media");
        BitmapFactory.decodeFile(camera + "/1.jpg"); // the native graphics' JNI cache, before a pool thread decodes
        StudioFragment studio = studio(new Intent());
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.navigation_activity_container);
        Finger.click(studio.getView().findViewById(R.id.header_left_button));
        Host.settle(10);
        View picker = container.findViewWithTag("grid_picker_view");
        List<View> cells = new ArrayList<>();
        GridTest.rows(picker, R.id.import_image_preview, cells);
        GridTest.tap(cells.get(0));
        GridTest.tap(cells.get(1));
        View accept = Finger.tappable(picker.findViewById(R.id.grid_picker_accept_wrapper));
        int[] at = new int[2];
        accept.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * action, action,
                    at[0] + accept.getWidth() / 2f, at[1] + accept.getHeight() / 2f, 0));
        }
        Host.settle(30);
        assertEquals(2, DBManager.getVscoPhotosWithImagesCount(activity));
        assertNull(container.findViewWithTag("grid_picker_view"));

        Finger.click(studio.getView().findViewById(R.id.header_left_button));
        Host.settle(10);
        Finger.click(Finger.tappable(container.findViewWithTag("grid_picker_view").findViewById(R.id.grid_picker_cancel_wrapper)));
        Host.settle(5);
        assertNull(container.findViewWithTag("grid_picker_view"));
    }

    /** Bo publishes count images, Ada saves them all (another phone), then opens her saved images here. */
    private void savedImages(int count) throws Exception {
        saves(count);
        studio(new Intent());
        controller.newIntent(new Intent(activity, NavigationBaseActivity.class)
                .putExtra(NavigationBaseActivity.INTENT_EXTRA_OPEN_SAVED_IMAGES_SECTION, true));
        Host.settle(30);
        assertTrue(activity.getCurrentActiveFragment() instanceof SavedImagesFragment);
    }

    /** Bo publishes count images, Ada saves them all (another phone). */
    private void saves(int count) throws Exception {
        bo = Host.account("bo@mail.example", "bogrid");
        for (int i = 0; i < count; i++) {
            ids.add(Host.publish(bo, "light " + i));
        }
        ada = Host.signIn(Host.account("ada@mail.example", "adagrid"));
        for (String id : ids) {
            Host.collect(ada, "bin", id);
        }
    }

    /** Ada's saved images opened by a tap on the studio's saved-images card. */
    private RecyclerView savedFromCard(int count) throws Exception {
        saves(count);
        StudioFragment studio = studio(new Intent());
        Host.touch(Host.find(studio.getView(), R.id.stackedPhotosLayout, new ArrayList<>()).get(0), Host.DOUBLE_TAP[0], Host.DOUBLE_TAP[1]);
        Host.settle(30);
        assertTrue(activity.getCurrentActiveFragment() instanceof SavedImagesFragment);
        return (RecyclerView) activity.getCurrentActiveFragment().getView().findViewById(R.id.recycler_view);
    }

    private BinDetailActivity detail(Intent intent) throws Exception {
        detailController = Robolectric.buildActivity(BinDetailActivity.class, intent).setup();
        Host.settle(10);
        return detailController.get();
    }

    private static String imageId(BinDetailActivity detail, int position) {
        return ((BinImageModel) detail.getPresenter().getImageModel(position)).getImageId();
    }

    /** Saved images newest first with their owner; a double tap opens the viewer on that image. */
    @Test
    public void savedImagesOpenInDetailViewer() throws Exception {
        savedImages(2);
        assertEquals(ids.get(1), SavedImagesSharedData.getInstance().getSavedImages().get(0).getFeedModel().getImageId());
        android.view.View page = activity.getCurrentActiveFragment().getView();
        assertEquals("bogrid", ((TextView) Host.find(page, R.id.user_name, new ArrayList<>()).get(0)).getText().toString());
        Host.touch(Host.find(page, R.id.studio_photo_view, new ArrayList<>()).get(1), Host.DOUBLE_TAP);
        BinDetailActivity detail = detail(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, detail.getViewPager().getAdapter().getCount());
        assertEquals(1, detail.getViewPager().getCurrentItem());
        assertEquals(ids.get(0), imageId(detail, 1));
    }

    /** The bin detail, opened by a touch on a saved image of Bo's, shows his name, the description and the info
     * on its black, readable; a touch on his name, its link handed on as the host does for the manifest's launch mode,
     * shows his profile with his images. */
    @Test
    public void savedImageDetailReadsOnBlackAndOwnerNameOpensProfile() throws Exception {
        RecyclerView list = savedFromCard(2);
        Host.touch(Host.find(list, R.id.studio_photo_view, new ArrayList<>()).get(0), Host.DOUBLE_TAP);
        BinDetailActivity detail = detail(shadowOf(activity).getNextStartedActivity());
        JSONObject media = new JSONObject(Host.call("GET", "/2.0/medias/" + ids.get(1), null, null)).getJSONObject("media");
        DateFormat day = DateFormat.getDateInstance(DateFormat.LONG, Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        View page = detail.getViewPager().getChildAt(0);
        String[] shown = {media.getString("grid_name"), media.getString("description"), day.format(new Date(media.getLong("capture_date_ms")))};
        int[] labels = {R.id.saved_images_detail_username, R.id.saved_images_detail_description, R.id.saved_images_detail_image_info};
        for (int i = 0; i < labels.length; i++) {
            TextView label = (TextView) Finger.reach(page.findViewById(labels[i]));
            assertTrue(label.getText() + " / " + shown[i], label.getText().toString().startsWith(shown[i]));
            assertTrue(shown[i] + " reads on black", ColorUtils.calculateContrast(
                    ColorUtils.compositeColors(label.getCurrentTextColor(), Color.BLACK), Color.BLACK) > 3);
        }
        Host.touch(page.findViewById(labels[0]), Host.DOUBLE_TAP[0], Host.DOUBLE_TAP[1]);
        Finger.handOn(controller, shadowOf(detail).getNextStartedActivity());
        Host.settle(30);
        UserProfileFragment profile = (UserProfileFragment) activity.getCurrentActiveFragment();
        assertTrue(com.galledor.cam.explore.Host.texts(profile.getView()).contains(shown[0]));
        Set<String> grid = new HashSet<>(), server = new HashSet<>();
        for (View images : Host.find(profile.getView(), R.id.recycler_view, new ArrayList<>())) {
            if (((RecyclerView) images).getAdapter() instanceof ProfileImagesAdapter) {
                for (FeedModel image : ((ProfileImagesAdapter) ((RecyclerView) images).getAdapter()).items) {
                    grid.add(image.getImageId());
                }
            }
        }
        JSONArray medias = new JSONObject(Host.call("GET", "/2.0/medias?site_id=" + media.getString("site_id"), null, null)).getJSONArray("media");
        for (int i = 0; i < medias.length(); i++) {
            server.add(medias.getJSONObject(i).getString("_id"));
        }
        assertEquals(server, grid);
    }

    /** 35 saved images: the page holds 30; paging near the end of the viewer fetches the other 5, once. */
    @Test
    public void detailViewerFetchesNextPageNearTheEnd() throws Exception {
        savedImages(35);
        assertEquals(30, SavedImagesSharedData.getInstance().getSavedImages().size());
        SavedImagesSharedData.getInstance().setDetailStartPosition(0);
        BinDetailActivity detail = detail(new Intent(activity, BinDetailActivity.class));
        assertEquals(30, detail.getViewPager().getAdapter().getCount());
        detail.getViewPager().setCurrentItem(22, false);
        Host.settle(20);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < detail.getViewPager().getAdapter().getCount(); i++) {
            seen.add(imageId(detail, i));
        }
        assertEquals(35, detail.getViewPager().getAdapter().getCount());
        assertEquals(new HashSet<>(ids), seen);
    }

    /** Ada's one saved image is deleted by Bo: her saved page's pull to refresh finds the bin empty. An image she saves
     * then (another phone) is on the studio's card when she leaves the saved page and comes back to the app. */
    @Test
    public void imageSavedAfterAnEmptyRefreshShowsOnTheStudioCard() throws Exception {
        RecyclerView list = savedFromCard(1);
        Host.call("DELETE", "/2.0/medias/" + ids.get(0), bo, null);
        ExploreActivityTest.pullToRefresh(list);
        String later = Host.publish(bo, "later");
        Host.collect(ada, "bin", later);
        Finger.click(activity.getCurrentActiveFragment().getView().findViewById(R.id.header_left_button));
        Host.settle(10);
        controller.pause().stop();
        controller.restart().start().resume();
        Host.settle(20);
        assertEquals(List.of(later), savedIds());
        View card = Host.find(activity.getCurrentActiveFragment().getView(), R.id.stackedPhotosLayout, new ArrayList<>()).get(0);
        assertNotNull(((ImageView) Finger.reach(card).findViewById(R.id.savedImageTop)).getDrawable());
    }

    /** 35 saved images: the saved page, opened from the studio's card and scrolled to its end, shows all 35; after a pull to
     * refresh, scrolled to its end again, the same 35 as the server's bin. The published filter (all 35 are), picked on the
     * filter overlay as the joystick reveals it, still shows them after a refresh. */
    @Test
    public void savedPageRefreshedPagesToItsEndAgain() throws Exception {
        RecyclerView list = savedFromCard(35);
        int headers = list.getAdapter().getItemCount() - 30;
        ExploreActivityTest.scrollToEnd(list, headers + 35);
        ExploreActivityTest.pullToRefresh(list);
        ExploreActivityTest.scrollToEnd(list, headers + 35);
        List<String> bin = new ArrayList<>(ids), shown = savedIds();
        Collections.sort(bin);
        Collections.sort(shown);
        assertEquals(bin, shown);

        SavedImagesFilterView filter = (SavedImagesFilterView) activity.findViewById(R.id.saved_images_filter_view);
        filter.updateAlpha(0.6f);
        filter.showCompletely((SavedImagesRecyclerView) activity.getCurrentActiveFragment().getView().findViewById(R.id.recycler_view_container));
        Host.settle(5);
        Host.touch(filter.findViewById(R.id.saved_images_filter_published), Host.DOUBLE_TAP[0], Host.DOUBLE_TAP[1]);
        ExploreActivityTest.pullToRefresh(list);
        assertEquals(headers + 35, list.getAdapter().getItemCount());
    }

    private static List<String> savedIds() {
        List<String> saved = new ArrayList<>();
        for (SavedImage image : SavedImagesSharedData.getInstance().getSavedImages()) {
            saved.add(image.getFeedModel().getImageId());
        }
        return saved;
    }
}
