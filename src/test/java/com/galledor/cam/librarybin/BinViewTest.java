package com.galledor.cam.librarybin;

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
import com.galledor.cam.R;
import com.galledor.cam.gallery.PhoneTest;
import com.galledor.cam.gallery.Phone;
import com.galledor.cam.gallery.ImageGridActivity;
import stubserver.ApiServer;

/** The library's second page, the saved images (librarybin.BinView), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BinViewTest extends PhoneTest {

    /** The library's header toggle (it takes touches) pages over to the bin. */
    private BinView openBin() throws Exception {
        ImageGridActivity grid = library();
        touch(grid.findViewById(R.id.studio_header_toggle_button));
        com.galledor.cam.Finger.frames(grid.binView, 60);
        Phone.settle(10);
        return grid.binView;
    }

    private static int shownPage(BinView bin) {
        return ((ViewFlipper) bin.findViewById(R.id.bin_view_flipper)).getDisplayedChild();
    }

    /** Signed out, the bin asks to sign in; signed in, it lists the images saved to the account's library. */
    @Test
    public void listsSavedImagesOfSignedInUser() throws Exception {
        assertEquals(2, shownPage(openBin())); // logged out
        close();

        String author = Phone.account("author@example.com", "author");
        String first = Phone.publish(author, "first");
        String second = Phone.publish(author, "second");
        String token = Phone.signedIn("saver@example.com", "saver");
        Phone.collect(token, "bin", first);
        Phone.collect(token, "bin", second);

        BinView bin = openBin();
        assertEquals(0, shownPage(bin));
        assertEquals(2, bin.getBinController().getModel().getImageModels().size());
    }

    /** A tap selects a saved image; delete in the bin's more menu, once confirmed, takes it out of the bin here and on the server. */
    @Test
    public void deleteSelectedImageFromBin() throws Exception {
        String author = Phone.account("author2@example.com", "authortwo");
        String kept = Phone.publish(author, "kept");
        String gone = Phone.publish(author, "gone");
        String token = Phone.signedIn("saver2@example.com", "savertwo");
        Phone.collect(token, "bin", kept);
        Phone.collect(token, "bin", gone);
        BinView bin = openBin();
        BinModel model = bin.getBinController().getModel();
        assertEquals(2, model.getImageModels().size());

        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) bin.findViewById(R.id.bin_recycler_view);
        View cell = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (position > 0 && gone.equals(model.getBinImageModelsOfCurrentFilter().get(position - 1).getImageId())) {
                cell = list.getChildAt(i);
            }
        }
        assertNotNull("bin shows the image", cell);
        touch(cell);
        Phone.settle(5);
        assertEquals(1, model.getSelectedImages().size());

        View menu = bin.findViewById(R.id.bin_selection_menu);
        tap(menu.findViewById(R.id.studio_selection_menu_more));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(menu.findViewById(R.id.studio_more_menu_delete));
        Phone.settle(2);
        tap(((Activity) bin.getContext()).findViewById(R.id.dialog_accept));
        Phone.settle(20);

        assertEquals(1, model.getImageModels().size());
        assertEquals(kept, model.getImageModels().get(0).getImageId());
        String onServer = Phone.call("GET", "/2.0/collections/bin/medias?page=1&size=30", token, null);
        assertTrue(onServer.contains(kept));
        assertFalse(onServer.contains(gone));
    }

    /** When the server can't be reached the bin shows the no-connection page; its retry loads the images once it can. */
    @Test
    public void unreachableServerShowsRetryThatLoadsLater() throws Exception {
        Phone.signedIn("saver3@example.com", "saverthree");
        ApiServer.stop();

        BinView bin = openBin();
        assertEquals(3, shownPage(bin));
        // The stand-in comes back empty: the account is made again and the app signed in to it.
        ApiServer.start();
        String author = Phone.account("author3@example.com", "authorthree");
        String saved = Phone.publish(author, "saved");
        String token = Phone.signedIn("saver3@example.com", "saverthree");
        Phone.collect(token, "bin", saved);
        tap(bin.findViewById(R.id.bin_no_connection_layout));
        Phone.settle(30);

        assertEquals(0, shownPage(bin));
        assertEquals(1, bin.getBinController().getModel().getImageModels().size());
    }

    /** With two photos and an image in the bin, the nav button opens the side panel on the bin page and, back on the library, there too. */
    @Test
    public void navButtonOpensSidePanelOnBinAndLibrary() throws Exception {
        Phone.photo(app, 0xff202020);
        Phone.photo(app, 0xffe0e0e0);
        String saved = Phone.publish(Phone.account("author4@example.com", "authorfour"), "saved");
        Phone.collect(Phone.signedIn("saver4@example.com", "saverfour"), "bin", saved);
        BinView bin = openBin();
        ImageGridActivity grid = (ImageGridActivity) controller.get();
        for (int page = 0; page < 2; page++) {
            tap(grid.findViewById(R.id.nav_option));
            com.galledor.cam.Finger.frames(bin, 40);
            assertTrue(grid.getSidePanelController().isMenuVisible());
            assertFalse(besidePanel(grid).getSidePanelController().isMenuVisible());
            if (page == 0) {
                touch(grid.findViewById(R.id.studio_header_toggle_button));
                com.galledor.cam.Finger.frames(bin, 60);
            }
        }
    }

    /** A saved image whose location_coords came as an empty array is parcelled and read back whole. */
    @Test
    public void savedImageWithEmptyCoordinatesSurvivesParcel() {
        co.galledor.vsn.response.CollectionMediaApiObject media = new co.galledor.vsn.response.CollectionMediaApiObject();
        media._id = "saved";
        media.location_coords = new double[0];
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new BinImageModel(media).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("saved", BinImageModel.CREATOR.createFromParcel(parcel).getImageId());
    }
}
