/*
 * Header bar for a user profile. It shows the user name and wires its left button to a back click
 * listener. setPersonalProfileColors switches to white text and icons on a black background, and
 * selecting a tab does nothing.
 */
package com.galledor.cam.explore.profiles.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galledor.cam.custom_views.IconView;
import com.galledor.cam.custom_views.recyclerviewwithheader.BaseHeaderView;

import com.galledor.cam.R;

/**
 * Header bar for a user profile
 */
public class ProfileHeaderBarView extends BaseHeaderView {
    /**
     * Looked up once in the constructor and reused by setUserName and setPersonalProfileColors.
     */
    private TextView userNameView;

    public ProfileHeaderBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The back listener is given this header so it can act on the view that owns it.
        setLeftButtonClickListener(new BackButtonClickListener(this));
        userNameView = (TextView) findViewById(R.id.header_user_name_textview);
    }

    public void setUserName(String userName) {
        userNameView.setText(userName);
    }

    //switch to the colors used on the personal profile
    public void setPersonalProfileColors() {
        userNameView.setTextColor(getContext().getResources().getColor(R.color.white));
        // Colors are read from resources through the Context, turning the name white and the
        // header background black.
        findViewById(R.id.profile_header_view).setBackgroundColor(getContext().getResources().getColor(R.color.vsco_black));
        ((IconView) leftButton.findViewById(R.id.header_left_button)).setImageResource(R.drawable.down_arrow_white);
        ((IconView) rightButton.findViewById(R.id.header_right_button)).setImageResource(R.drawable.options_icon_white);
    }

    /**
     * Left empty, so this header shows no tab selection.
     */
    @Override
    public void selectTab(int tab) {

    }

    @Override
    public int getLayout() {
        return R.layout.user_profile_header_bar;
    }
}
