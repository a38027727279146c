/*
 * Test-classpath stand-in for android.os.Build as seen by the JVM's own class loader (not by
 * Robolectric's sandbox, which takes the real class from the android-all jar it loads first).
 * RxJava 1 (rx.internal.util.PlatformDependent) and Conscrypt look up android.os.Build$VERSION
 * through the system class loader; the android-all class there cannot initialise outside the
 * sandbox (its SystemProperties natives are missing), and the NoClassDefFoundError then breaks
 * every Rx scheduler. This class answers "not Android" (SDK_INT 0) to those lookups instead.
 */
package android.os;

public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
