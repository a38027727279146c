/*
 * Each test signs in a new user through Phone on Wi-Fi and makes the Play billing bind intent
 * resolve to InAppBillingStandIn. It then opens the store, taps a product's row the way a finger
 * does and asks the server for that product's status with the user's token. Purchases go through
 * the Play purchase screen and onActivityResult; a comped pack is expected to be fulfilled without
 * that screen.
 */
package com.galledor.cam.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.view.View;
import android.widget.*;
import com.android.vending.billing.InAppBillingStandIn;
import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.Finger;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.Phone;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

/** The store against the server stand-in and the Play billing stand-in (nothing owned, purchases cancelled). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StoreTest {
    /**
     * Static, so it counts across all tests in the class; pre-incrementing gives the first test
     * the suffix 1, and no two tests sign in the same account.
     */
    static int users;
    /**
     * The signed-in user's token, which status sends so the server answers for this user.
     */
    String token;

    @Before
    public void up() throws Exception {
        Phone.up();
        Phone.onWifi();
        token = Phone.signedIn("store" + ++users + "@t7.example", "storet7" + users);
        Application app = RuntimeEnvironment.getApplication();
        // The bind intent needs a matching resolve entry in the package manager before the app
        // binds it; the second registration makes bindService connect to InAppBillingStandIn under
        // the Play component.
        ResolveInfo play = new ResolveInfo();
        play.serviceInfo = new ServiceInfo();
        play.serviceInfo.packageName = "com.android.vending";
        play.serviceInfo.name = "InAppBillingService";
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, play);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), new InAppBillingStandIn(app));
    }

    /**
     * The activity goes through setup (create, start, resume); 40 settles follow so the product
     * list has loaded before any row is looked up.
     */
    StoreActivity store() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        Phone.settle(40);
        return store;
    }

    /** The product's row as shown, scrolled to the top of the list as a finger scrolls it. */
    View row(StoreActivity store, String name) throws Exception {
        ListView list = (ListView) store.findViewById(R.id.listview);
        // Footer rows are left out of the loop, since they are not StoreProductModel items.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (((StoreProductModel) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.setSelection(i);
                Phone.settle(2);
                // Converts the adapter position into a child index: with i = 5 and the first
                // visible position at 5, the row is child 0.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Reached only when no listed product has that name.
        throw new AssertionError(name + " not listed");
    }

    /** The product's status for this user, as the server answers the store. */
    String status(String sku) throws Exception {
        // Asks the server for the camstore product list, then returns the product_status of the
        // entry whose sku matches, or null if no entry does.
        for (com.google.gson.JsonElement p : new com.google.gson.JsonParser().parse(Phone.call("GET",
                "/2.1/camstore/android?app_id=t7", token, null)).getAsJsonObject().getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                return p.getAsJsonObject().get("product_status").getAsString();
            }
        }
        return null;
    }

    @Test
    public void paidPackStaysUnownedWhenThePurchaseDoesNotComplete() throws Exception {
        StoreActivity store = store();
        assertFalse("the side-panel store has no close button", store.findViewById(R.id.store_close_button_wrapper).isShown());
        Finger.click(row(store, "Film Pack").findViewById(R.id.store_product_item_detail_container));
        Phone.settle(20);
        ShadowActivity.IntentSenderRequest buy = shadowOf(store).getLastIntentSenderRequest();
        assertNotNull("the Play purchase screen opens", buy);
        // The purchase result from InAppBillingStandIn goes straight into onActivityResult under
        // the request code the store used, as the purchase screen would return it.
        store.onActivityResult(buy.requestCode, InAppBillingStandIn.purchaseResultCode(), InAppBillingStandIn.purchaseResultData());
        Phone.settle(20);
        assertEquals("unpurchased", status("PACK2"));
        assertFalse(store.isFinishing());
    }

    @Test
    public void navStoreClosesFromItsCloseButton() throws Exception {
        // VscoCamApplication.decidee is static, so the flag is reset in finally; otherwise later
        // tests would see the navigation store.
        VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, true);
        try {
            StoreActivityNew store = Robolectric.buildActivity(StoreActivityNew.class).setup().get();
            Phone.settle(10);
            Finger.click(store.findViewById(R.id.store_close_button_wrapper));
            assertTrue(store.isFinishing());
        } finally {
            VscoCamApplication.decidee.forceSetFlag(DeciderFlag.NAVIGATION, false);
        }
    }

    @Test
    public void compedPackIsFulfilledForTheSignedInUser() throws Exception {
        StoreActivity store = store();
        Finger.click(row(store, "Starter Pack").findViewById(R.id.store_product_item_detail_container));
        Phone.settle(40);
        // For a comped pack no purchase screen may be requested, yet the server must report it as
        // purchased.
        assertNull(shadowOf(store).getLastIntentSenderRequest());
        assertEquals("purchased", status("FREEPACK1"));
    }
}
