/*
 * Checks, under Robolectric, that the share menu's save-to-library item puts another account's
 * published image in the signed-in account's bin on the server and sets the bin's refresh and
 * first-image flags. menuFor reads the media from the server, turns it into the model the menu
 * takes, hosts the menu in the library activity's content view and opens it. The test then taps
 * save and reads the bin back with the same token.
 */
package com.galledor.cam.sharing;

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
import co.galledor.vsn.response.MediaApiObject;
import com.galledor.cam.R;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.detail.grid.GridImageModel;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.utility.SettingsProcessor;
import com.google.gson.Gson;
import org.json.JSONObject;

/** The share menu of a grid image (sharing.GridImageLinkShareMenuView), as the detail screens host it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class GridImageLinkShareMenuViewTest extends PhoneTest {

    private GridImageLinkShareMenuView menuFor(String media, String token) throws Exception {
        // Only the response's "media" object is kept, so that Gson maps its fields straight onto
        // MediaApiObject.
        String json = new JSONObject(Phone.call("GET", "/2.0/medias/" + media, token, null)).getJSONObject("media").toString();
        ImageGridActivity grid = library();
        GridImageLinkShareMenuView menu = new GridImageLinkShareMenuView(grid);
        ((ViewGroup) grid.findViewById(android.R.id.content)).addView(menu);
        menu.setImageMeta(new GridImageModel(new Gson().fromJson(json, MediaApiObject.class)));
        menu.open(); // as the detail screens' share button does
        Phone.settle(5);
        return menu;
    }

    /** Save to library puts someone's image in the signed-in user's saved images, and the bin is told to refresh. */
    @Test
    public void saveToLibraryAddsImageToBin() throws Exception {
        // The image belongs to an account other than the signed-in one, so the save is of someone
        // else's image.
        String author = Phone.account("painter@example.com", "painter");
        String media = Phone.publish(author, "sky");
        String token = Phone.signedIn("fan2@example.com", "fantwo");
        GridImageLinkShareMenuView menu = menuFor(media, token);

        tap(menu.findViewById(R.id.share_menu_save_to_library));
        Phone.settle(20);

        // The bin's first page of up to 30 is read with the signed-in token, and it holds the
        // media id only if the save reached the server.
        assertTrue(Phone.call("GET", "/2.0/collections/bin/medias?page=1&size=30", token, null).contains(media));
        assertTrue(SettingsProcessor.getBinNeedsRefresh(app));
        assertTrue(SettingsProcessor.getFirstBinImageAdded(app));
    }
}
