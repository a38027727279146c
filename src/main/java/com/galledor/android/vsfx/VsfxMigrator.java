/*
 * Copies the bundled "effects-db" asset into the app's databases directory once, and records
 * success in Settings. migrate reads the has-migrated flag and starts MigrationThread only while
 * the flag is false. copyEffectsDatabase writes the file through AtomicFile and sets the flag only
 * after the write finishes. If the copy fails, the file is deleted and the flag stays false, so
 * the next migrate call tries again.
 */
package com.galledor.android.vsfx;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.v4.util.AtomicFile;

import com.galledor.logging.C;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Copies the populated effects database ("effects-db") from the assets into the application's
 * databases directory.
 */
public class VsfxMigrator {

    public static final String TAG = VsfxMigrator.class.getSimpleName();

    /**
     * Starts the copy on a background thread unless it has already been done.
     */
    public static void migrate(Context context) {
        final boolean hasMigratedEffects = Settings.hasMigratedEffects(context);

        if (!hasMigratedEffects) {
            C.i(TAG, "Moving populated effects database to application's database directory.");
            new MigrationThread(context).start();
        } else {
            C.i(TAG, "Effects database already moved to database directory.");
        }
    }

    static void copyEffectsDatabase(Context context) {
        FileOutputStream outputStream = null;
        final long startTime = System.nanoTime();
        final AssetManager assetManager = context.getAssets();

        // The databases directory is a sibling of the files directory.
        final String filesPath = context.getFilesDir().getPath();
        // Takes the parent of the files directory and adds "/databases". For example,
        // /data/data/app/files becomes /data/data/app/databases.
        File databaseDirectory = new File(filesPath.substring(0, filesPath.lastIndexOf("/")) + "/databases");
        if (!databaseDirectory.exists() && !databaseDirectory.mkdirs()) {
            C.e(TAG, "Basic directory was not created: " + databaseDirectory.getAbsolutePath());
            // A directory that can't be created skips the copy. The flag stays unset, so a later
            // migrate retries.
            databaseDirectory = null;
        }

        if (databaseDirectory != null) {
            final File databaseFile = new File(databaseDirectory.getPath(), "effects-db");
            try {
                databaseFile.createNewFile();
                final InputStream inputStream = assetManager.open("effects-db");
                try {
                    final AtomicFile atomicFile = new AtomicFile(databaseFile);
                    // startWrite writes to a separate new file. finishWrite then swaps it in, so a
                    // partly written copy never replaces the database file.
                    outputStream = atomicFile.startWrite();
                    IOUtils.copy(inputStream, outputStream);
                    atomicFile.finishWrite(outputStream);
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
                C.i(TAG, "Successfully moved database file in " + (System.nanoTime() - startTime) + " ns.");
                // Set only after the copy succeeds; an exception skips it.
                Settings.setHasMigratedEffects(context, true);
            } catch (IOException e) {
                C.e(TAG, "Failed to copy database file.");
                // Removes the empty or partial file created above, so nothing unusable stays under
                // that name.
                databaseFile.delete();
                e.printStackTrace();
            }
        }
    }
}
