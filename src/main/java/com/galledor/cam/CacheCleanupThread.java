/*
 * Runs cleanup off the calling thread: deletes the temporary directory, then checks and clears the
 * old grid cache through the application context.
 */
package com.galledor.cam;

import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VSCOCache;

final class CacheCleanupThread extends Thread {
    final VscoCamApplication application;
    CacheCleanupThread(final VscoCamApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        Utility.deleteTempDirectory();
        VSCOCache.checkAndClearOldGridCache(application.getApplicationContext());
    }
}
