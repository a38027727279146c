package com.galledor.cam.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import com.galledor.cam.Finger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.R;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

/** The library screen (gallery.ImageGridActivity): its grid of local photos, imports, selection and its menus. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ImageGridActivityTest extends PhoneTest {

    /** The library lists the photos on the device, each filling its slot of the row but for a small margin; an image shared from another app (ACTION_SEND) is imported into it. */
    @Test
    public void listsPhotosAndImportsSharedImage() throws Exception {
        String first = Phone.photo(app, 0xff202020);
        String second = Phone.photo(app, 0xffe0e0e0);
        File shared = new File(app.getCacheDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            out.write(Phone.jpeg(300, 200, 0xff4488cc));
        }
        Intent send = new Intent(Intent.ACTION_SEND).setClass(app, ImageGridActivity.class).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        ImageGridActivity grid = besidePanel(start(ImageGridActivity.class, send));
        Phone.settle(30);

        assertEquals(3, DBManager.getVscoPhotosWithImagesCount(app));
        assertNotEquals(first, second);
        assertTrue(grid.adapter.getCount() > 0);
        View photo = Finger.reach(grid.gridLayout.findViewWithTag(first));
        assertTrue(photo.getWidth() + " px in a slot of " + ((View) photo.getParent()).getWidth(),
                photo.getWidth() >= ((View) photo.getParent()).getWidth() - 10);
    }

    /** The phone's media store (authority "media") as the picker reads it: its photos, all in the album "Camera" (null: a photo listed without a file path). */
    public static class MediaStore extends android.content.ContentProvider {
        public static File[] photos;
        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            for (int i = 1; i <= photos.length; i++) {
                if (!uri.getLastPathSegment().equals("media") && !uri.getLastPathSegment().equals("" + i)) continue;
                Object[] row = new Object[columns.length];
                for (int k = 0; k < columns.length; k++) {
                    row[k] = new Object[] {i, photos[i - 1] == null ? null : photos[i - 1].getPath(), "Camera", photos[i - 1] == null ? 0 : photos[i - 1].length(), 0}[
                            Math.max(0, Arrays.asList("_id", "_data", "bucket_display_name", "_size", "orientation").indexOf(columns[k]))];
                }
                c.addRow(row);
            }
            return c;
        }
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(photos[Integer.parseInt(uri.getLastPathSegment()) - 1], android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return "image/jpeg"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The header's import button opens the picker over the library with the phone's albums: a photo tapped in an album (its photos end where the cancel and accept tray begins) is imported; then the images picked in the system picker (a multi-pick ClipData, result of request 1) are imported and the picker closes. */
    @Test
    public void importButtonPicksSeveralImages() throws Exception {
        File camera = new File(app.getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        MediaStore.photos = new File[] {new File(camera, "1.jpg"), new File(camera, "2.jpg")};
        for (File photo : MediaStore.photos) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(Phone.jpeg(300, 200, 0xff778899));
            }
        }
        Robolectric.setupContentProvider(MediaStore.class, "media");
        // Robolectric's native graphics fills its JNI class cache on the first decode; a pool thread can't (it aborts the JVM).
        android.graphics.BitmapFactory.decodeFile(MediaStore.photos[0].getPath());
        ImageGridActivity grid = library();

        tap(grid.findViewById(R.id.studio_header_import_button));
        Phone.settle(10);
        View picker = grid.findViewById(android.R.id.content).findViewWithTag("grid_picker_view");
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < 50 && cells.size() < 2; i++) { // the albums load on a pool thread, slower on a busy machine
            Phone.settle(1);
            cells.clear();
            com.galledor.cam.grid.GridTest.rows(picker, R.id.import_album_display_name, cells);
        }
        assertEquals(2, cells.size()); // all photos and "Camera"
        com.galledor.cam.grid.GridTest.tap(cells.get(0));
        cells.clear();
        com.galledor.cam.grid.GridTest.rows(picker, R.id.import_image_preview, cells);
        View page = picker.findViewById(R.id.picker_recycler_view), tray = picker.findViewById(R.id.grid_picker_control_tray);
        assertEquals("the album's last row ends where the tray begins", page.getY() + page.getHeight(), tray.getY(), 0.5f);
        com.galledor.cam.grid.GridTest.tap(cells.get(0));
        com.galledor.cam.grid.GridTest.tap(picker.findViewById(R.id.grid_picker_accept));
        Phone.settle(30);
        assertEquals(1, DBManager.getVscoPhotosWithImagesCount(app));

        tap(grid.findViewById(R.id.studio_header_import_button));
        Phone.settle(5);
        assertNotNull(grid.findViewById(android.R.id.content).findViewWithTag("grid_picker_view"));

        ClipData picked = null;
        for (int color : new int[] {0xff112233, 0xff445566}) {
            File file = new File(app.getCacheDir(), color + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Phone.jpeg(300, 200, color));
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (picked == null) {
                picked = new ClipData("images", new String[] {"image/jpeg"}, item);
            } else {
                picked.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(grid).callOnActivityResult(1, Activity.RESULT_OK, result);
        Phone.settle(40);

        assertEquals(3, DBManager.getVscoPhotosWithImagesCount(app));
        assertNull(grid.findViewById(android.R.id.content).findViewWithTag("grid_picker_view"));
    }

    /** Back at a photo (a new intent naming it, as the editor sends) the library keeps its place; a photo taken after
     * that shows when the library comes back again. */
    @Test
    public void photoTakenAfterReturningToAPhotoShowsOnTheNextReturn() throws Exception {
        String first = Phone.photo(app, 0xff202020);
        ImageGridActivity grid = library();
        @SuppressWarnings("unchecked")
        org.robolectric.android.controller.ActivityController<ImageGridActivity> screen =
                (org.robolectric.android.controller.ActivityController<ImageGridActivity>) controller;
        screen.pause().stop().newIntent(new Intent(app, ImageGridActivity.class).putExtra("com.galledor.cam.IMAGE_ID", first));
        screen.restart().start().resume();
        Phone.settle(20);
        screen.pause().stop();
        String second = Phone.photo(app, 0xffe0e0e0);
        screen.restart().start().resume();
        Phone.settle(20);
        assertNotNull("grid shows " + second, grid.gridLayout.findViewWithTag(second));
    }

    /** A photo the media store lists without a file path is left out; the picker still shows the albums of the others. */
    @Test
    public void pickerLeavesOutPhotoWithoutPath() throws Exception {
        File camera = new File(app.getExternalFilesDir(null), "DCIM");
        camera.mkdirs();
        MediaStore.photos = new File[] {new File(camera, "1.jpg"), null};
        try (FileOutputStream out = new FileOutputStream(MediaStore.photos[0])) {
            out.write(Phone.jpeg(300, 200, 0xff778899));
        }
        Robolectric.setupContentProvider(MediaStore.class, "media");
        android.graphics.BitmapFactory.decodeFile(MediaStore.photos[0].getPath());
        ImageGridActivity grid = library();

        tap(grid.findViewById(R.id.studio_header_import_button));
        Phone.settle(10);
        View picker = grid.findViewById(android.R.id.content).findViewWithTag("grid_picker_view");
        List<View> albums = new ArrayList<>();
        for (int i = 0; i < 50 && albums.size() < 2; i++) {
            Phone.settle(1);
            albums.clear();
            com.galledor.cam.grid.GridTest.rows(picker, R.id.import_album_display_name, albums);
        }
        assertEquals(2, albums.size()); // all photos and "Camera"
    }

    /** A library photo with the given edits saved, as the editor saves them. */
    private String photo(int color, VscoEdit... edits) throws Exception {
        String id = Phone.photo(app, color);
        VscoPhoto photo = new VscoPhoto(DBManager.getVSCOPhotoFromUUID(app, id));
        for (VscoEdit edit : edits) {
            photo.addEdit(edit);
        }
        DBManager.saveVscoPhoto(app, photo);
        return id;
    }

    private void select(ImageGridActivity grid, String... ids) {
        for (String id : ids) {
            View photo = grid.gridLayout.findViewWithTag(id);
            assertNotNull("grid shows " + id, photo);
            tap(photo);
        }
        assertEquals(Arrays.asList(ids), grid.adapter.selected);
        click(grid, R.id.studio_selection_menu_more);
    }

    /** Copy takes the first selected photo's edits without its crop; paste puts them on the other selected photo, which keeps its own crop. */
    @Test
    public void copyAndPasteEditsKeepTargetCrop() throws Exception {
        String source = photo(0xff202020, VscoEdit.createToolEdit("exposure", 5),
                VscoEdit.createCropEdit(new android.graphics.RectF(0.1f, 0.1f, 0.9f, 0.9f)));
        String target = photo(0xffe0e0e0, VscoEdit.createCropEdit(new android.graphics.RectF(0.2f, 0.2f, 0.8f, 0.8f)));
        ImageGridActivity grid = library();

        select(grid, source);
        tap(grid.findViewById(R.id.studio_more_menu_copy_edit));
        Phone.settle(10);
        assertEquals(source, grid.selectionMenuView.getCopiedImageId());
        select(grid, target);
        tap(grid.findViewById(R.id.studio_more_menu_paste_edit));
        Phone.settle(20);

        VscoPhoto pasted = DBManager.getVSCOPhotoFromUUID(app, target);
        assertTrue(pasted.hasEdit("exposure"));
        assertEquals(0.2f, pasted.getEdit(VscoEdit.CROP_KEY).getCropValue().left, 1e-4);
    }

    /** The more menu offers copy only for a single edited photo: after an edited photo was selected and then unselected, an unedited one offers neither copy nor paste. */
    @Test
    public void copyIsOfferedOnlyForEditedPhoto() throws Exception {
        String plain = Phone.photo(app, 0xff202020);
        String edited = photo(0xffe0e0e0, VscoEdit.createToolEdit("exposure", 5));
        ImageGridActivity grid = library();

        select(grid, edited);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.studio_more_menu_copy_edit).getVisibility());
        grid.onBackPressed(); // the menu over the grid is closed first
        Phone.settle(5);
        tap(grid.gridLayout.findViewWithTag(edited));
        select(grid, plain);
        assertEquals(View.GONE, grid.findViewById(R.id.studio_more_menu_copy_edit).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.studio_more_menu_paste_edit).getVisibility());
    }

    /** Delete in the more menu asks first; on accept an unsynced photo leaves the library with its file. */
    @Test
    public void deleteRemovesUnsyncedPhotoAfterConfirmation() throws Exception {
        String keep = Phone.photo(app, 0xff202020);
        String gone = Phone.photo(app, 0xffe0e0e0);
        ImageGridActivity grid = library();

        select(grid, gone);
        tap(grid.findViewById(R.id.studio_more_menu_delete));
        Phone.settle(10);
        View accept = grid.findViewById(R.id.dialog_accept);
        assertNotNull("confirmation dialog", accept);
        tap(accept);
        Phone.settle(20);

        assertNull(DBManager.getVSCOPhotoFromUUID(app, gone));
        assertNotNull(DBManager.getVSCOPhotoFromUUID(app, keep));
        assertFalse(CamLibrary.getFileByID(gone, app).exists());
        assertTrue(grid.adapter.selected.isEmpty());
    }

    /** "Save to gallery" exports the selected photo: once the export surface exists (handed to the app's SurfaceHolder callback as a phone's compositor does) a JPEG lands in the export folder and the media scanner is told of it. */
    @Test
    public void saveToGalleryExportsSelectedPhoto() throws Exception {
        String photo = Phone.photo(app, 0xff3366aa);
        ImageGridActivity grid = library();

        select(grid, photo);
        tap(grid.findViewById(R.id.studio_more_menu_save_gallery));
        ViewGroup root = (ViewGroup) grid.findViewById(android.R.id.content).getRootView();
        SurfaceView surface = (SurfaceView) root.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Phone.settle(40);

        List<Intent> scans = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                scans.add(sent);
            }
        }
        assertEquals(1, scans.size());
        File exported = new File(scans.get(0).getData().getPath());
        assertTrue(exported.getName().endsWith(".jpg"));
        assertTrue(exported.length() > 0);
        assertNull("export surface removed", surface.getParent());
    }

    /** The header's filter shows only edited photos; the display size switches the grid's columns. */
    @Test
    public void filterShowsEditedPhotosAndDisplaySizeSwitchesColumns() throws Exception {
        String plain = Phone.photo(app, 0xff202020);
        String edited = photo(0xffe0e0e0, VscoEdit.createToolEdit("exposure", 5));
        ImageGridActivity grid = library();
        assertNotNull(grid.gridLayout.findViewWithTag(plain));

        tap(grid.findViewById(R.id.studio_header_filter_button));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(grid.findViewById(R.id.library_filter_edited));
        Phone.settle(10);
        assertEquals("edited", SettingsProcessor.getFilterState(app));
        assertNotNull(grid.gridLayout.findViewWithTag(edited));
        assertNull(grid.gridLayout.findViewWithTag(plain));

        int columns = SettingsProcessor.getImageGridState(app);
        tap(grid.findViewById(R.id.studio_header_filter_button));
        tap(grid.findViewById(R.id.library_display_size));
        Phone.settle(5);
        assertNotEquals(columns, SettingsProcessor.getImageGridState(app));
    }

    /** Edit opens the editor on the selected photo; publish asks a signed-out user to sign in first. */
    @Test
    public void editOpensEditorAndPublishNeedsAccount() throws Exception {
        String photo = Phone.photo(app, 0xff202020);
        ImageGridActivity grid = library();
        shadowOf(grid).clearNextStartedActivities();

        tap(grid.gridLayout.findViewWithTag(photo));
        tap(grid.findViewById(R.id.studio_selection_menu_edit));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent edit = shadowOf(grid).getNextStartedActivity();
        // The VSFX flag (on in the server's decider features) picks the newer editor.
        assertEquals(com.galledor.cam.fullscreen.EditImageActivityNew.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getStringExtra("com.galledor.cam.IMAGE_ID"));
        assertTrue(edit.getBooleanExtra("com.galledor.cam.RETURN_TO_GRID", false));

        tap(grid.findViewById(R.id.studio_selection_menu_publish_to_grid));
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(grid.getString(R.string.publish_to_grid_not_logged_in_error),
                ((TextView) grid.findViewById(R.id.dialog_text)).getText().toString());
    }
}
