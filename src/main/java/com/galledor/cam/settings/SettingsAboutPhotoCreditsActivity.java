/*
 * Builds a fixed list of photo credits and shows one text row per entry in a vertical container.
 * The navigation flag picks the layout, the row style and row height, which back control gets a
 * listener, and which exit animation onBackPressed plays. The list is filled in onCreate before
 * populateCredits runs, and populateCredits reads only each entry's label.
 */
package com.galledor.cam.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoActivity;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

public class SettingsAboutPhotoCreditsActivity extends VscoActivity {

    /**
     * Entries in display order; each becomes one row, added in list order.
     */
    private List<NameValuePair> credits;

    /**
     * Row container, looked up in onCreate before populateCredits adds rows to it.
     */
    private LinearLayout creditsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                R.layout.settings_photo_credits_new :
                R.layout.settings_about_photo_credits);

        creditsLayout = (LinearLayout) findViewById(R.id.settings_about_photo_credits_buttons_layout);
        // The initial capacity matches the 21 entries added below, so the list never grows while
        // it is filled.
        credits = new ArrayList<>(21);
        credits.add(new NameValuePair("Avery Stone", "507"));
        credits.add(new NameValuePair("Blake Rivers", "15"));
        credits.add(new NameValuePair("Casey Morgan", "49"));
        credits.add(new NameValuePair("Dana Fielding", "13"));
        credits.add(new NameValuePair("Eli Brooks", "12518"));
        credits.add(new NameValuePair("Finley Hart", "70"));
        credits.add(new NameValuePair("Gale Summers", "21"));
        credits.add(new NameValuePair("Harper Quinn", "19"));
        credits.add(new NameValuePair("Indigo Lane", "17"));
        credits.add(new NameValuePair("Jordan Vale", "16"));
        credits.add(new NameValuePair("Kai Winters", "37"));
        credits.add(new NameValuePair("Lee Ashford", "11"));
        credits.add(new NameValuePair("Marlow Reyes", "129"));
        credits.add(new NameValuePair("Noel Whitby", "5216"));
        credits.add(new NameValuePair("Oakley Price", "297"));
        credits.add(new NameValuePair("Parker Dunn", "44"));
        credits.add(new NameValuePair("Quincy Hale", "68"));
        credits.add(new NameValuePair("Riley Frost", "13740"));
        credits.add(new NameValuePair("Sage Holloway", "90"));
        credits.add(new NameValuePair("Taylor Brand", "74"));
        credits.add(new NameValuePair("Umber Voss", "10"));

        // Runs only after the list is filled and the container is found, since it iterates credits
        // and adds to creditsLayout.
        populateCredits();

        // With the flag on, the close button gets a click listener; otherwise the back button gets
        // a touch listener instead.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.close_button).setOnClickListener(new PhotoCreditsBackClickListener(this));
        } else {
            findViewById(R.id.back_button).setOnTouchListener(new PhotoCreditsBackTouchListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        finish();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            overridePendingTransition(R.anim.scale_page_in, R.anim.anim_down_out);
        } else {
            Utility.setTransition(this, Utility.Side.Right, true, true);
        }
    }

    private void populateCredits() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (NameValuePair credit: credits) {
            // Inflated with no parent and attachToRoot false, so the row carries no parent layout
            // params and takes the ones built below when it is added.
            TextView bt = (TextView) inflater.inflate(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                    R.layout.photo_credit_item :
                    R.layout.photo_credit_button, null, false);

            // Rows default to wrap-content height; with the flag on they get a fixed height in
            // pixels taken from the header height dimension.
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                height = getResources().getDimensionPixelSize(R.dimen.header_height);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (
                        LinearLayout.LayoutParams.MATCH_PARENT, height
                    );

            bt.setText(credit.label);
            creditsLayout.addView(bt, layoutParams);
        }
    }
}
