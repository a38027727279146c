package com.galledor.cam.navigation;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.cam.analytics.A;
import com.galledor.cam.explore.views.ExploreFragment;
import com.galledor.cam.studio.views.StudioFragment;

import java.util.List;
import java.util.Stack;

import com.galledor.cam.R;

/**
 * Implementation of {@link PagerAdapter} for the main Explore and Studio fragments.
 * <p/>
 * Keeps one transaction stack per section, ie. explore and studio.
 * <p/>
 * When the user is on the explore/studio pages of the view pager, it's
 * like the user is on the bottom of two stacks. Adding fragments will push them to their
 * respective stack. The user will only be viewing the top fragment on each of these stacks
 * but will be able to switch between them. Back pressing from either stack will reveal lower
 * view on the respective stack.
 */
public class NavigationPagerAdapter extends PagerAdapter {

    private static final String TAG = NavigationPagerAdapter.class.getSimpleName();
    public static final String EXPLORE_TAG = "explore";
    public static final String STUDIO_TAG = "studio";

    private final int containerId;
    private final FragmentManager fragmentManager;
    /**
     * Each stack holds fragment tags, bottom first; the fragments themselves are looked up by tag
     * in the fragment manager. A tag is the section tag plus its depth, e.g. "explore0" for the
     * root and "explore2" two levels above it.
     */
    private final Stack<String> exploreStack = new Stack<>();
    private final Stack<String> studioStack = new Stack<>();
    /**
     * Pager position last set as primary item: 0 is explore and 1 is studio, matching
     * VscoFragment.EXPLORE_STACK and STUDIO_STACK.
     */
    private int currentStack;

    /**
     * Result of getBundle from the fragment last popped off this stack, delivered to the newly
     * revealed top in finishUpdate.
     */
    private Bundle exploreBundle;
    private Bundle studioBundle;
    /**
     * Section last pushed to or popped from; getItemPosition uses it to pick the one page to
     * rebuild.
     */
    private String currentStackTag;
    /**
     * One pending transaction shared by the add, attach, detach and remove steps. It is opened
     * lazily and committed in commitPendingTransaction.
     */
    private FragmentTransaction currentTransaction;
    /** Whether the next destroyed item was popped and has to be removed instead of detached. */
    private boolean fragmentPopped;

    /**
     * Initiates and populates both the main studio and explore stacks
     * with their root fragments.
     */
    public NavigationPagerAdapter(@NonNull final FragmentManager fm,
                                  @IdRes final int containerId,
                                  final Bundle savedInstanceState)
    {
        this.fragmentManager = fm;
        this.containerId = containerId;

        // On restore only the tag stacks are rebuilt; the fragment manager restores the fragments,
        // so nothing is added here.
        if (savedInstanceState != null) {
            restoreStacks(savedInstanceState);
        } else {
            // Roots get index 0, giving "explore0" and "studio0"; VscoFragment relies on the
            // "studio0" tag.
            final String exploreTag = buildFragmentTag(EXPLORE_TAG, 0);
            exploreStack.push(exploreTag);
            addFragmentWithTag(ExploreFragment.newInstance(), exploreTag);

            final String studioTag = buildFragmentTag(STUDIO_TAG, 0);
            studioStack.push(studioTag);
            addFragmentWithTag(StudioFragment.newInstance(), studioTag);

            // Committed at once so both roots exist in the manager before instantiateItem looks
            // them up.
            commitPendingTransaction();
        }
    }

    /**
     * Saves both of the fragment stacks to the bundle.
     *
     * @param outState the current activity bundle.
     */
    public void onSaveInstanceState(final @NonNull Bundle outState)
    {
        // save the contents of the stacks
        outState.putStringArray(EXPLORE_TAG, exploreStack.toArray(
                new String[exploreStack.size()]));
        // Stack.toArray keeps bottom-to-top order, which restoreStacks relies on.
        outState.putStringArray(STUDIO_TAG, studioStack.toArray(
                new String[studioStack.size()]));
    }

    /**
     * Restores the stack from the bundle.
     *
     * @param bundle the current instance state bundle with the stored stack data.
     */
    private void restoreStacks(final @NonNull Bundle bundle)
    {
        // The bundle must hold both arrays written by onSaveInstanceState. Pushing in array order
        // rebuilds the same top.
        for (String s : bundle.getStringArray(EXPLORE_TAG)) {
            exploreStack.push(s);
        }

        for (String s : bundle.getStringArray(STUDIO_TAG)) {
            studioStack.push(s);
        }
    }

    /**
     * @return the fragment that is at the top of the active stack.
     */
    public VscoFragment getCurrentActiveFragment()
    {
        // Only 0 means explore; any other value is treated as studio.
        return getCurrentStack() == 0 ? getCurrentExploreFragment() :
                getCurrentStudioFragment();
    }

    public VscoFragment getCurrentExploreFragment()
    {
        // The root is never popped, so peek has a tag here after construction.
        return findFragmentByTag(exploreStack.peek());
    }

    public VscoFragment getCurrentStudioFragment()
    {
        return findFragmentByTag(studioStack.peek());
    }

    /**
     * Adds a new fragment to the stack of its section.
     *
     * @param frag the fragment to add.
     */
    public void pushVscoFragmentToStack(@NonNull final VscoFragment frag)
    {
        // The commit runs before notifyDataSetChanged so the new fragment already exists when the
        // pager asks getItemPosition and instantiateItem.
        addFragmentToStack(frag);
        commitPendingTransaction();
        notifyDataSetChanged();
    }

    /**
     * Adds new fragments of one section to the stack of that section.
     *
     * @param frags the list of fragments to add.
     */
    public void pushVscoFragmentsToStack(@NonNull final List<VscoFragment> frags)
    {
        // An empty list pushes nothing and does not notify the pager.
        if (frags.isEmpty()) {
            return;
        }

        // Every fragment must share the first one's section. When a mismatch throws, the fragments
        // before it are already on the stack and in the pending transaction.
        final int navigationSection = frags.get(0).getNavigationSection();
        for (VscoFragment frag : frags) {
            if (frag.getNavigationSection() != navigationSection) {
                throw new IllegalArgumentException("VscoFragments must belong to the same stack!");
            }

            addFragmentToStack(frag);
        }

        commitPendingTransaction();
        notifyDataSetChanged();
    }

    private void addFragmentToStack(@NonNull final VscoFragment frag)
    {
        String currentFragTag = null;

        // Pushes a new tag onto the stack of the fragment's section
        if (frag.getNavigationSection() == VscoFragment.EXPLORE_STACK) {
            // Marks this section so getItemPosition rebuilds only its page.
            currentStackTag = EXPLORE_TAG;
            // The new index is the stack size before the push, e.g. with "explore0" and "explore1"
            // on the stack the new tag is "explore2".
            currentFragTag = buildFragmentTag(EXPLORE_TAG, exploreStack.size());
            exploreStack.push(currentFragTag);
        } else if (frag.getNavigationSection() == VscoFragment.STUDIO_STACK) {
            currentStackTag = STUDIO_TAG;
            currentFragTag = buildFragmentTag(STUDIO_TAG, studioStack.size());
            studioStack.push(currentFragTag);
        }

        addFragmentWithTag(frag, currentFragTag);
    }

    /**
     * Pops the top fragment from the given section's stack.
     *
     * @return true if the fragment was popped and false otherwise.
     */
    public boolean popVscoFragmentFromStack(final int stackId)
    {
        if (stackId == VscoFragment.EXPLORE_STACK) {
            // A stack never drops below its root; false tells the caller nothing was popped.
            if (exploreStack.size() == 1) {
                // the root fragment stays
                return false;
            }

            currentStackTag = EXPLORE_TAG;
            // The popped fragment's result is read now, while it is still in the manager; it is
            // removed later in destroyItem.
            exploreBundle = findFragmentByTag(exploreStack.pop()).getBundle();
        } else if (stackId == VscoFragment.STUDIO_STACK) {
            if (studioStack.size() == 1) {
                // the root fragment stays
                return false;
            }

            currentStackTag = STUDIO_TAG;
            studioBundle = findFragmentByTag(studioStack.pop()).getBundle();
        }

        // Makes the next destroyItem remove the old top instead of detaching it.
        fragmentPopped = true;
        notifyDataSetChanged();
        return true;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position)
    {
        // Each page shows the top of its stack. That fragment was already added on push, so it is
        // only attached here, not created.
        String tag = null;
        if (position == 0) {
            tag = exploreStack.peek();
        } else if (position == 1) {
            tag = studioStack.peek();
        }

        final VscoFragment currentFrag = findFragmentByTag(tag);

        // need to re-attach view
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        currentTransaction.setCustomAnimations(R.anim.scale_page_in, R.anim.scale_page_out,
                R.anim.scale_page_in, R.anim.slide_page_down);
        currentTransaction.attach(currentFrag);
        return currentFrag;
    }

    /**
     * Adds the fragment with the given tag to the pending transaction.
     */
    private void addFragmentWithTag(
            @NonNull final Fragment fragment,
            @NonNull final String tag)
    {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        currentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Custom animations apply only to operations added after this call, so it must come before
        // add.
        currentTransaction.setCustomAnimations(R.anim.slide_page_up, R.anim.scale_page_out,
                R.anim.scale_page_in, R.anim.slide_page_down);

        // adds the fragment to the container
        currentTransaction.add(containerId, fragment, tag);
    }

    @Override
    public void finishUpdate(@NonNull final ViewGroup container)
    {
        // The revealed fragment gets its result only after the commit, once it is attached again.
        final boolean isCommitted = commitPendingTransaction();
        if (isCommitted) {
            if (EXPLORE_TAG.equals(currentStackTag) && exploreBundle != null) {
                findFragmentByTag(exploreStack.peek()).onFragmentResult(exploreBundle);
                exploreBundle = null;
            } else if (STUDIO_TAG.equals(currentStackTag) && studioBundle != null) {
                findFragmentByTag(studioStack.peek()).onFragmentResult(studioBundle);
                studioBundle = null;
            }
        }

        A.with(container.getContext())
                       .setCurrentSection(getCurrentActiveFragment().getEventSection());
    }

    /** @return returns whether a transaction needed to be committed. */
    private boolean commitPendingTransaction()
    {
        // commitAllowingStateLoss lets this run after state was saved. executePendingTransactions
        // applies it at once, so findFragmentByTag sees the change right after.
        final boolean hadPendingTransaction = currentTransaction != null;
        if (hadPendingTransaction) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }

        return hadPendingTransaction;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,
                            @NonNull final Object object)
    {
        final Fragment fragment = (Fragment)object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // check if the reason the item is being detached is popping it
        if (fragmentPopped) {
            // The flag is cleared on first use, so only one destroyed item per pop is removed.
            fragmentPopped = false;
            currentTransaction.setCustomAnimations(R.anim.scale_page_in,
                    R.anim.slide_page_down, R.anim.scale_page_in,
                    R.anim.slide_page_down);
            currentTransaction.remove(fragment);
            currentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        } else {
            currentTransaction.setCustomAnimations(R.anim.scale_page_in, R.anim.scale_page_out,
                    R.anim.scale_page_in, R.anim.scale_page_out);
            // Detach keeps the fragment and its state in the manager, so instantiateItem can
            // attach it again.
            currentTransaction.detach(fragment);

            currentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        }
    }

    @Override
    public int getItemPosition(@NonNull final Object object)
    {
        // POSITION_NONE makes the pager destroy and re-instantiate the page. Only the changed
        // section matches, e.g. "studio" matches "studio0" and "studio3".
        return ((VscoFragment)object).getTag().startsWith(currentStackTag) ?
                POSITION_NONE : POSITION_UNCHANGED;
    }

    public boolean onBackPressed()
    {
        // The top fragment handles back first; only if it does not is its stack popped. At a root
        // that does not handle back this returns false.
        if (currentStack == 0 && !exploreStack.isEmpty()) {
            final VscoFragment fragment = findFragmentByTag(exploreStack.peek());
            return fragment.onBackPressed() || popVscoFragmentFromStack(0);
        } else if (currentStack == 1 && !studioStack.isEmpty()) {
            final VscoFragment fragment = findFragmentByTag(studioStack.peek());
            return fragment.onBackPressed() || popVscoFragmentFromStack(1);
        }
        return false;
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position,
                               @NonNull final Object object)
    {
        currentStack = position;
    }

    @Override
    public int getCount() {return 2;}

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        // A detached fragment has no view, so it matches no page view.
        return ((Fragment)object).getView() == view;
    }

    private VscoFragment findFragmentByTag(@NonNull final String tag)
    {
        return (VscoFragment)fragmentManager.findFragmentByTag(tag);
    }

    private static String buildFragmentTag(@NonNull final String tag,
                                           final int stackIndex)
    {
        // E.g. ("studio", 2) gives "studio2".
        return tag + stackIndex;
    }

    public int getCurrentStack()
    {
        return currentStack;
    }

    public void popStudioStackUntilStudioFragment()
    {
        final String studioFragTag = buildFragmentTag(NavigationPagerAdapter.STUDIO_TAG, 0);
        // The loop stops at "studio0", which popVscoFragmentFromStack never removes.
        while (!studioStack.peek().equals(studioFragTag)) {
            popVscoFragmentFromStack(VscoFragment.STUDIO_STACK);
        }
    }
}
