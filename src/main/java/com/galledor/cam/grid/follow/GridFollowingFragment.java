/*
 * Does the same assembly as the activity inside onCreateView: it restores or creates the model,
 * builds the component, creates the presenter, and wires the pager and listeners before
 * attachViews. It uses its own layout and fragment-specific listeners. It passes no tab header, so
 * the presenter's tab switches only touch the pager and the per-page headers. It refreshes when
 * the suggested users page returns a flag through onFragmentResult rather than through an activity
 * result. It belongs to the explore stack and reports the PEOPLE section for events.
 */
package com.galledor.cam.grid.follow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.Section;
import com.galledor.cam.grid.follow.followlist.FollowListViewContainer;
import com.galledor.cam.grid.follow.suggestedusers.SuggestedUsersFragment;
import com.galledor.cam.navigation.VscoFragment;

/**
 * GridFollowingActivity as a page of the navigation stack (NAVIGATION flag).
 */
public class GridFollowingFragment extends VscoFragment {
    private static final String MODEL_KEY = "grid_following_model_key";

    ViewPager viewPager;
    GridFollowingPagerAdapter listContainer;
    private GridFollowingPresenter presenter;

    /**
     * Setting an empty Bundle means getArguments returns a non-null value for this fragment.
     */
    public static GridFollowingFragment newInstance() {
        GridFollowingFragment fragment = new GridFollowingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getNavigationSection() {
        return EXPLORE_STACK;
    }

    @NonNull
    @Override
    public Section getEventSection() {
        return Section.PEOPLE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.grid_follow_new_main, container, false);

        // On the first creation savedInstanceState is null, so a new model with page counters at 1
        // is used and attachViews fetches both lists.
        GridFollowingModel model = savedInstanceState == null
                ? null
                : (GridFollowingModel) savedInstanceState.getParcelable(MODEL_KEY);
        if (model == null) {
            model = new GridFollowingModel();
        }
        GridFollowingComponent component = DaggerGridFollowingComponent.builder()
                .applicationComponent(VscoCamApplication.applicationComponent)
                .build();
        presenter = new GridFollowingPresenter(model, component.getFollowingFetcher(),
                component.getFollowerFetcher());

        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        // The adapter's constructor resets the static FollowListViewContainer positions, which
        // setCurrentItem two lines below reads, so this order matters.
        listContainer = new GridFollowingPagerAdapter(getActivity(), viewPager, presenter);
        viewPager.setAdapter(listContainer);
        viewPager.addOnPageChangeListener(new FragmentPageChangeListener(this));
        viewPager.setCurrentItem(FollowListViewContainer.POSITION_FOLLOWING);

        root.findViewById(R.id.follow_back_button).setOnTouchListener(
                new FragmentTouchListener(this, presenter, getActivity()));
        root.findViewById(R.id.follow_header_text_view).setOnClickListener(
                new FragmentScrollToTopClickListener(this));
        root.findViewById(R.id.suggested_users_icon).setOnClickListener(
                new FragmentSuggestedUsersClickListener(this, presenter));

        // A null tab header is allowed: the presenter checks tabHeader before each use.
        presenter.attachViews(getActivity(), viewPager, listContainer, root.findViewById(R.id.header),
                root.findViewById(R.id.grid_following_loading_icon), null);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved model carries rows, next pages and hasFollowers, which onCreateView reads back
        // under the same MODEL_KEY.
        outState.putParcelable(MODEL_KEY, presenter.getModel());
        super.onSaveInstanceState(outState);
    }

    /**
     * The suggested users page above this one reports whether follows changed there.
     */
    @Override
    public void onFragmentResult(@NonNull Bundle result) {
        // A missing key counts as false, so a result without it leaves the lists untouched.
        if (result.getBoolean(SuggestedUsersFragment.KEY_SHOULD_REFRESH_FOLLOWING_LIST, false)) {
            presenter.refresh(getActivity());
        }
    }
}
