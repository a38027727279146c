package com.galledor.cam.utility;

import android.content.Context;

import java.io.File;

/**
 * The app's private directories, by name ("images" for the library, "cache" for thumbnails,
 * "xrays" and "enabled_xrays" for effects, ...), each under the app's files directory and made on
 * first use.
 */
public class DirectoryManager {

    private DirectoryManager() {
    }

    public static File getDirectory(String name, Context context) {
        File directory = new File(context.getFilesDir(), name);
        if (!directory.exists() && !directory.mkdirs()) {
            com.galledor.logging.C.e(DirectoryManager.class.getSimpleName(), "Could not make directory " + directory);
        }
        return directory;
    }

    /**
     * The app's data directory, whose disk the directories above live on.
     */
    public static String getDataDirectory(Context context) {
        return context.getApplicationInfo().dataDir;
    }
}
