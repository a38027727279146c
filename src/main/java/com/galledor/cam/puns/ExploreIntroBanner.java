/*
 * Shows an intro banner whose look depends on the NAVIGATION decider flag. With the flag on, it
 * uses the base banner view with double-tap-to-collect text; with it off, it uses a separate
 * explore intro layout. Clicks go to ExploreIntroClickListener, hiding animates out through
 * ExploreIntroAnimatorListener, and removing the banner records that the first-time explore banner
 * was seen.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.SettingsProcessor;

import com.galledor.cam.R;

public class ExploreIntroBanner extends Banner {
    static final String TAG = ExploreIntroBanner.class.getSimpleName();

    public ExploreIntroBanner(final Context context) {
        super(context);
        // The text is set only when the flag is on; with it off, bannerText is left unchanged.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            bannerText.setText(R.string.banner_double_tap_to_collect);
        }
        banner.setOnClickListener(new ExploreIntroClickListener(this, context));
    }

    @Override
    protected View inflateView() {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            return super.inflateView();
        } else {
            return inflate(getContext(), R.layout.banner_explore_intro, this);
        }
    }

    @Override
    public void hideBannerAndRemove(Context context) {
        super.hideBannerAndRemove(context);
        // This runs after the base removal, so the banner counts as seen each time it is removed
        // this way.
        SettingsProcessor.setHasSeenFirstTimeExploreBanner(context);
    }

    @Override
    public void hide(final Context context) {
        animateOutIfShown(new ExploreIntroAnimatorListener(this, context));
    }

}
