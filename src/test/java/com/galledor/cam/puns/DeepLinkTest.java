package com.galledor.cam.puns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.grid.signin.SignInActivity;

/** Deep links (puns.DeepLinkingUtility) as the app's first screen follows them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DeepLinkTest extends PhoneTest {

    /** Launches the first screen with the intent and returns the screen it starts next. */
    private Intent launch(Intent intent) throws Exception {
        return shadowOf(start(ImageGridActivity.class, intent)).getNextStartedActivity();
    }

    /** A link to an image's collectors, sent from another app (the package manager finds the app's screen for it), opens them
     * for a signed-in user, and sends a signed-out user to sign in with the link kept for afterwards. */
    @Test
    public void collectorsLinkNeedsSignIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vsco://mystuff/grid/abc123/collections"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(link.resolveActivity(app.getPackageManager()));
        assertEquals(ImageGridActivity.class.getName(), link.getComponent().getClassName());

        Intent signIn = launch(new Intent(link));
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("vsco://mystuff/grid/abc123/collections", signIn.getStringExtra(DeepLinkingUtility.DEEP_LINK_SIGN_IN_KEY));
        close();

        Phone.signedIn("collected@example.com", "collected");
        Intent collectors = launch(new Intent(link));
        assertEquals(CollectorsListActivity.class.getName(), collectors.getComponent().getClassName());
        assertEquals("abc123", collectors.getStringExtra(CollectorsListActivity.IMAGE_ID));
    }
}
