/*
 * Checks the upgrade path from the old per-photo files: a JPEG and a serialized ImageMetadata are
 * written into the library directory under one UUID, then the migration screen is started. After
 * its work settles, the test checks the database record and that the .meta file is gone. It also
 * checks that the screen launched the grid, then starts the grid with that same intent to check
 * the thumbnail cache, the record's image flag and the tile.
 */
package com.galledor.cam.sync;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.library.ImageMetadata;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

/** The move of an old install's per-photo .meta files into the photo database (sync.SQLiteMigrationActivity). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SQLiteMigrationActivityTest extends PhoneTest {

    /** An old photo and its flagged .meta become a flagged photo record waiting to sync; the library opens after and shows it, with its thumbnails. */
    @Test
    public void migratesMetadataFilesIntoPhotoRecords() throws Exception {
        String id = "3f1c2b9a-0d4e-4b7a-9c61-2a5e8f7d1b00";
        // The file name is the UUID alone, the same key later used for the database lookup, the
        // image cache and the grid tile's tag.
        try (FileOutputStream out = new FileOutputStream(new File(CamLibrary.getDirectory(app), id + ".jpg"))) {
            out.write(Phone.jpeg(320, 240, 0xff556677));
        }
        ImageMetadata metadata = new ImageMetadata();
        metadata.isFlagged = true;
        File meta = new File(CamLibrary.getDirectory(app), id + ".meta");
        // The .meta body is a Java-serialized ImageMetadata whose only field set is isFlagged, so
        // the flag is the one value the migration can carry over.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(meta))) {
            out.writeObject(metadata);
        }

        SQLiteMigrationActivity screen = start(SQLiteMigrationActivity.class, new Intent(app, SQLiteMigrationActivity.class));
        Phone.settle(20);

        VscoPhoto photo = DBManager.getVSCOPhotoFromUUID(app, id);
        assertNotNull(photo);
        assertTrue(photo.isFlagged());
        // A needed sync action of 1 is what the test requires of a flagged photo waiting to
        // upload.
        assertEquals(1, (int) photo.getNeededSyncAction());
        // The width 320 appears only in the JPEG written above, so it must be read from the image
        // file, not from the .meta.
        assertEquals(320, (int) photo.getImageWidth());
        // Each .meta that has been moved into the database must be deleted.
        assertFalse(meta.exists());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());

        // The migration screen is closed before the grid is started with the very intent the
        // migration screen launched.
        close();
        Phone.settle(20);
        ImageGridActivity library = start(ImageGridActivity.class, next);
        // Opening the grid must cache the photo's thumbnail, mark the record as having its image
        // and add a view tagged with the UUID.
        assertTrue(ImageCache.getInstance(app).isImageCached(id));
        assertTrue(DBManager.getVSCOPhotoFromUUID(app, id).getHasImage());
        assertNotNull(library.gridLayout.findViewWithTag(id));
    }
}
