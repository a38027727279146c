/*
 * Tests app-level jobs under Robolectric: importing JPEG files into the camera library, exporting
 * a library photo for sharing, and ordering work on VscoExecutorService. Import and export each
 * run an async task whose callbacks write into a local array or list, and the helpers return that
 * holder once Phone.settle returns. Free space is simulated with ShadowStatFs to drive the
 * storage-error branches. The executor test holds the pool's only thread with a latch, so the
 * remaining actions queue up and then run in the pool's own order.
 */
package com.galledor.cam.core;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import com.galledor.cam.ImportProgressInterface;
import com.galledor.cam.ImportingAsyncTask;
import com.galledor.cam.executor.*;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.PhoneTest;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.utility.ExifUtility;
import com.galledor.cam.utility.SettingsProcessor;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs of the app root: importing photos (space check, EXIF location by setting), share export and the executor's rules. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ImportAndExecutorTest extends PhoneTest {
    /**
     * Activity that supplies the context, cache directory and content resolver used by every
     * helper; rebuilt before each test.
     */
    private Activity host;

    @Before
    public void up() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Writes a 400x300 JPEG into the cache directory and tags it with a fixed GPS position; the
     * assertion proves the source really carries a latitude, so a missing tag after import can
     * only come from the import.
     */
    private File geotagged(String name) throws Exception {
        File jpg = new File(host.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(jpg)) {
            out.write(Phone.jpeg(400, 300, 0xff884422));
        }
        Location here = new Location("gps");
        here.setLatitude(59.33);
        here.setLongitude(18.06);
        ExifUtility.addLocationData(here, jpg.getAbsolutePath());
        assertNotNull(new ExifInterface(jpg.getAbsolutePath()).getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        return jpg;
    }

    private Object[] runImport(File... files) throws Exception {
        List<Uri> uris = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
        }
        final Object[] out = new Object[2];
        new ImportingAsyncTask(uris).execute(new ImportProgressInterface() {
            public Activity getContext() { return host; }
            public void onComplete(List<String> ids, ImportingAsyncTask.IMPORT_RESULTS r) { out[0] = ids; out[1] = r; }
            public void onCancelled(ImportingAsyncTask.IMPORT_RESULTS r) { out[1] = r; }
            public void onProgress(int p, int max) { }
        });
        Phone.settle(30);
        return out;
    }

    @SuppressWarnings("unchecked")
    private String gpsOfImported(Object[] result) throws Exception {
        assertEquals(ImportingAsyncTask.IMPORT_RESULTS.SUCCESS, result[1]);
        String id = ((List<String>) result[0]).get(0);
        File file = CamLibrary.getFileByID(id, host);
        assertTrue(file.length() > 0);
        return new ExifInterface(file.getAbsolutePath()).getAttribute(ExifInterface.TAG_GPS_LATITUDE);
    }

    @Test
    public void importKeepsOrStripsLocationByTheSetting() throws Exception {
        // default: the import keeps the photo's location
        assertNotNull(gpsOfImported(runImport(geotagged("a.jpg"))));
        // Each import gets its own source file, so the second result reflects only the changed
        // setting.
        SettingsProcessor.saveLocationDataOnImport(false, host);
        assertNull(gpsOfImported(runImport(geotagged("b.jpg"))));
    }

    @Test
    public void importWithoutFreeSpaceCopiesNothing() throws Exception {
        // Registers 100000 blocks with 0 free and 0 available for the data directory, and the same
        // for external storage, so no size of import fits.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 0, 0);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
        File dir = CamLibrary.getDirectory(host);
        // list() returns null for a directory that doesn't exist yet, which counts as zero files.
        int before = dir.list() == null ? 0 : dir.list().length;
        // A single file fails with ERROR_STORAGE, while two files fail with
        // ERROR_STORAGE_MULTIPLE.
        assertEquals(ImportingAsyncTask.IMPORT_RESULTS.ERROR_STORAGE, runImport(geotagged("c.jpg"))[1]);
        assertEquals(ImportingAsyncTask.IMPORT_RESULTS.ERROR_STORAGE_MULTIPLE, runImport(geotagged("d.jpg"), geotagged("e.jpg"))[1]);
        // Neither failed import may leave a file behind in the library directory.
        assertEquals(before, dir.list() == null ? 0 : dir.list().length);
    }

    private List<Uri> runExport(final String id) throws Exception {
        android.view.SurfaceView surface = new android.view.SurfaceView(host);
        host.setContentView(surface);
        final List<Uri> out = new ArrayList<>();
        new com.galledor.cam.ExportingAsyncTask(host, true, surface.getHolder()).execute(new com.galledor.cam.ExportProgressInterface() {
            public boolean getSaveToGallery() { return false; }
            public String getCopyrightString() { return ""; }
            public List<String> getIds() { return Collections.singletonList(id); }
            public void onProgress(int processed, int total, String currentId) { }
            public void onProgress(int p, int max) { }
            public void onFailure(com.galledor.cam.effects.ProcessingState error) { fail("export failed: " + error); }
            public void onComplete(ArrayList<Uri> uris) { out.addAll(uris); }
            public Activity getContext() { return host; }
        });
        Phone.settle(40);
        return out;
    }

    /** Sharing exports each photo as "<date> N.jpg" in temp, handed out through the FileProvider; no space, no export. */
    @Test
    public void shareExportNamesFilesInTurnAndNeedsSpace() throws Exception {
        // host: Robolectric puts public DCIM outside its external storage root; on a phone DCIM lies under it
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        String id = Phone.photo(host, 0xff3366aa);
        // Exporting the same id twice shows the sequence number in the file name: the first ends "
        // 1.jpg" and the second " 2.jpg".
        Uri first = runExport(id).get(0);
        Uri second = runExport(id).get(0);
        assertEquals("content", first.getScheme());
        assertEquals("com.galledor.cam.fileprovider", first.getAuthority());
        assertTrue(first.getPath(), first.getPath().endsWith(" 1.jpg"));
        assertTrue(second.getPath(), second.getPath().endsWith(" 2.jpg"));
        // read() returns -1 only at end of stream, so a value of zero or more proves the provider
        // URI opens onto real content.
        assertTrue(host.getContentResolver().openInputStream(second).read() >= 0);
        // With no space left in the data directory, the third export is expected to hand back no
        // URIs.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 0, 0);
        assertTrue(runExport(id).isEmpty());
    }

    /** An action that records its name when run and can hold the single pool thread. */
    static class Step extends Action<String> {
        /**
         * Recorded in the log and returned as the action's result.
         */
        final String name;
        final List<String> log;
        /**
         * When null the step runs at once; otherwise it blocks on the latch first.
         */
        final CountDownLatch gate;

        Step(String name, Priority p, Owner owner, List<String> log, CountDownLatch gate, Callback<String> cb) {
            super(p, owner, cb);
            this.name = name;
            this.log = log;
            this.gate = gate;
        }

        @Override
        public String execute() throws VscoActionException {
            try {
                if (gate != null) gate.await();
            } catch (InterruptedException e) {
                // An interruption while waiting is rethrown as the action's own exception type.
                throw new VscoActionException(e);
            }
            log.add(name);
            return name;
        }
    }

    /**
     * Owner whose destroyed flag the test flips after submitting; it always reports HIGH priority
     * and never cancels.
     */
    static class Owned implements Owner {
        boolean destroyed;
        public boolean cancelAllTasks() { return false; }
        public boolean isOwnerDestroyed() { return destroyed; }
        public void setPriority(Priority priority) { }
        public Priority getPriority() { return Priority.HIGH; }
    }

    @Test
    public void executorRunsHigherPriorityFirstAndSkipsActionsOfDestroyedOwner() throws Exception {
        // A single thread makes the order in the log equal to the order in which the pool takes
        // actions.
        VscoExecutorService executor = new VscoExecutorService(1);
        // Synchronized because the pool thread writes these lists while the test thread reads
        // them.
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        final List<Exception> errors = Collections.synchronizedList(new ArrayList<Exception>());
        final List<String> completed = Collections.synchronizedList(new ArrayList<String>());
        Callback<String> cb = new Callback<String>() {
            public void updateProgress(float progress) { }
            public void onCompleted(String result) { completed.add(String.valueOf(result)); }
            public void onError(Exception e) { errors.add(e); }
        };
        CountDownLatch gate = new CountDownLatch(1);
        Owned gone = new Owned();
        executor.submit(new Step("busy", Priority.LOW, null, log, gate, cb));
        // The pause lets the gated step occupy the thread before the others are queued, so "busy"
        // runs first whatever its priority.
        Thread.sleep(200);
        executor.submit(new Step("low", Priority.LOW, null, log, null, cb));
        executor.submit(new Step("regular", Priority.REGULAR, null, log, null, cb));
        executor.submit(new Step("high", Priority.HIGH, null, log, null, cb));
        executor.submit(new Step("orphan", Priority.HIGH, gone, log, null, cb));
        // The owner is marked destroyed after submission but before the thread frees up, so the
        // check must happen when the action is taken.
        gone.destroyed = true;
        gate.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // After "busy", actions run from HIGH down to LOW, and the orphan never runs its body.
        assertEquals(Arrays.asList("busy", "high", "regular", "low"), log);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof InterruptedException);
        assertEquals(5, completed.size());
        // String.valueOf turns a null result into "null", and the test expects exactly one such
        // completion among the five.
        assertTrue(completed.contains("null"));
        try {
            // The test expects submitting a plain Callable to throw AbstractMethodError.
            new VscoExecutorService(1).submit(new Callable<String>() { public String call() { return ""; } });
            fail("callables are refused");
        } catch (AbstractMethodError expected) {
        }
    }
}
