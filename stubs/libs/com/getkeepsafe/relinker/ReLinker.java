// Stand-in for ReLinker (com.getkeepsafe.relinker.ReLinker): recursively().log(..).loadLibrary(..)
// loads the library with System.loadLibrary; a missing library throws UnsatisfiedLinkError.
package com.getkeepsafe.relinker;

import android.content.Context;

/**
 * This stub only calls System.loadLibrary; real ReLinker falls back to unpacking the library from
 * the APK.
 */
public class ReLinker {

    public interface Logger {
        void log(String message);
    }

    public static ReLinkerInstance recursively() {
        return new ReLinkerInstance();
    }

    public static class ReLinkerInstance {
        private Logger logger;

        public ReLinkerInstance log(Logger logger) {
            this.logger = logger;
            return this;
        }

        public void loadLibrary(Context context, String library, String version) {
            if (logger != null) {
                logger.log("Beginning load of " + library + " version " + version);
            }
            System.loadLibrary(library);
            if (logger != null) {
                logger.log(library + " was loaded normally");
            }
        }
    }
}
