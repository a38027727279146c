package com.galledor.cam.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.fullscreen.Host;
import com.galledor.cam.gallery.*;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.sync.DBManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

/** The library photo viewer, opened by a double tap in the library (gallery.ImageDoubleClickListener). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LibraryDetailActivityTest {
    private ActivityController<LibraryDetailActivity> controller;
    private ActivityController<ImageGridActivity> library;

    @Before
    public void up() throws Exception {
        Host.up();
    }

    @After
    public void down() {
        stubserver.ApiServer.stop();
        for (ActivityController<?> screen : new ActivityController<?>[] {controller, library}) {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
        }
    }

    private LibraryDetailActivity open(String imageId) throws Exception {
        controller = Robolectric.buildActivity(LibraryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LibraryDetailActivity.class).putExtra("com.galledor.cam.IMAGE_ID", imageId)).setup();
        Host.settle(10);
        return controller.get();
    }

    /** The pager holds the library from the tapped photo; a tap toggles the menus; info opens its InfoActivity; back returns to the grid. */
    @Test
    public void pagesLibraryFromTappedPhoto() throws Exception {
        Host.photo(RuntimeEnvironment.getApplication(), 0xff202020);
        String second = Host.photo(RuntimeEnvironment.getApplication(), 0xffe0e0e0);
        LibraryDetailActivity detail = open(second);
        assertEquals(2, detail.getViewPager().getAdapter().getCount());
        assertEquals(second, detail.presenter.getCurrentImageId(detail.getViewPager().getCurrentItem()));
        assertTrue(detail.selectionMenu.isVisible());
        detail.onTap();
        assertFalse(detail.selectionMenu.isVisible());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_top_icon_container).getVisibility());
        detail.onTap();
        assertTrue(detail.selectionMenu.isVisible());

        Finger.click(detail.findViewById(R.id.detail_image_info_button));
        Intent info = shadowOf(detail).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertNotNull(info.getExtras().get("IMAGE_MODEL_BUNDLE_KEY"));
        assertTrue(info.getBooleanExtra("image_is_from_library_key", false));

        detail.onBackPressed();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("com.galledor.cam.CLEAR_LIBRARY_SELECTION", false));
        assertEquals(second, back.getStringExtra("com.galledor.cam.IMAGE_ID"));
    }

    /** A finger's tap at the view's middle, which the window must hand to the view; frames before and after, as the menus slide. */
    private static void tap(View view) throws InterruptedException {
        Finger.frames(view, 3);
        Host.touch(view, new long[] {MotionEvent.ACTION_DOWN, 0}, new long[] {MotionEvent.ACTION_UP, 40});
        Finger.frames(view, 15);
    }

    /** Opened from the launcher's library by a double tap, the detail's more menu opens on screen; a tap on
     * the photo still toggles the menu; delete asks, cancel keeps all, accept removes the photo's row and file and the
     * next photo shows. */
    @Test
    public void moreMenuDeletesShownPhoto() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] ids = {Host.photo(app, 0xff202020), Host.photo(app, 0xff808080), Host.photo(app, 0xffe0e0e0)};
        library = Robolectric.buildActivity(ImageGridActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, ImageGridActivity.class)).setup();
        Host.settle(20);
        View drawer = library.get().findViewById(R.id.drawer_layout); // the side panel opens beside the library; a tap beside it closes it
        Finger.frames(drawer, 1);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(0, 40, action, drawer.getWidth() - 20, drawer.getHeight() / 2f, 0));
        }
        Finger.frames(drawer, 40);
        Host.touch(library.get().gridLayout.findViewWithTag(ids[2]), Host.DOUBLE_TAP);
        controller = Robolectric.buildActivity(LibraryDetailActivity.class, shadowOf(library.get()).getNextStartedActivity()).setup();
        Host.settle(10);
        LibraryDetailActivity detail = controller.get();
        int shown = detail.getViewPager().getCurrentItem();
        assertEquals(ids[2], detail.presenter.getCurrentImageId(shown));
        String next = detail.presenter.getCurrentImageId(shown + 1);

        tap(detail.getViewPager());
        assertFalse(detail.selectionMenu.isVisible());
        tap(detail.getViewPager());
        assertTrue(detail.selectionMenu.isVisible());

        tap(detail.selectionMenu.findViewById(R.id.studio_selection_menu_more));
        tap(detail.selectionMenu.findViewById(R.id.studio_more_menu_share)); // its share menu opens on screen too
        View more = Finger.reach(detail.selectionMenu.findViewById(R.id.share_menu_more));
        Finger.takes(more, more.getWidth() / 2f, more.getHeight() / 2f);
        detail.onBackPressed();
        Finger.frames(more, 15);
        for (int id : new int[] {R.id.dialog_cancel, R.id.dialog_accept}) { // after cancel the more menu stays open
            tap(detail.selectionMenu.findViewById(R.id.studio_more_menu_delete));
            Host.settle(5);
            tap(detail.findViewById(id));
            Host.settle(10);
            assertEquals(id == R.id.dialog_cancel ? 3 : 2, DBManager.getVscoPhotosWithImagesCount(app));
        }
        assertNull(DBManager.getVSCOPhotoFromUUID(app, ids[2]));
        assertFalse(CamLibrary.getFileByID(ids[2], app).exists());
        assertEquals(next, detail.presenter.getCurrentImageId(detail.getViewPager().getCurrentItem()));
    }
}
