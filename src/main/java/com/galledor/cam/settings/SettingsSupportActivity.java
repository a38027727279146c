/*
 * Support screen that wires the debug info and restore purchase rows to listeners, points two rows
 * at help links from resources, and handles closing. A back press goes first to an open dialog,
 * then to the billing controller if one exists and takes it, and only otherwise finishes the
 * activity. initBillingController creates the billing controller and attaches a
 * query-inventory-finished listener bound to this activity.
 */
package com.galledor.cam.settings;

import android.content.Intent;
import android.os.Bundle;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.billing.InAppBillingController;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class SettingsSupportActivity extends VscoActivity {
    static final String TAG = SettingsSupportActivity.class.getSimpleName();

    InAppBillingController billingController;

    static void initBillingController(SettingsSupportActivity activity) {
        activity.billingController = new InAppBillingController(activity);
        activity.billingController.setCustomQueryInventoryFinishedListener(new RestorePurchasesListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                R.layout.settings_support_new :
                R.layout.settings_support);

        findViewById(R.id.settings_debugging_crash_report).setOnClickListener(new SupportDebugInfoClickListener(this));

        findViewById(R.id.settings_purchases_restore).setOnClickListener(new SupportRestoreClickListener(this));

        Utility.setViewToLink(this,
                findViewById(R.id.settings_transfer_purchases),
                getString(R.string.link_how_to_restore));

        Utility.setViewToLink(this,
                findViewById(R.id.settings_about_help),
                getString(R.string.link_help_desk));

        findViewById(R.id.close_button).setOnClickListener(new SupportBackClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code zero is handled: the error report runnable is posted to the UI thread.
        // Results for any other request code are ignored.
        if (requestCode == 0) {
            runOnUiThread(new ErrorReportRunnable(this));
        }
    }

    @Override
    public void onBackPressed() {
        // An open dialog is hidden and consumes the press, so the screen stays open.
        if (Utility.isDialogOpen(this)) {
            Utility.hideDialog(this);
        } else if (billingController != null && billingController.onBackPressed()) {
            // The billing controller handled the back press.
        } else {
            finish();

            // The exit animation is overridden right after finish, so it replaces the default one;
            // without the nav build, the helper animates toward the bottom side.
            if (VscoCamApplication.isNavBuild()) {
                overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
            } else {
                Utility.setTransition(this, Utility.Side.Bottom, true);
            }
        }
    }
}
