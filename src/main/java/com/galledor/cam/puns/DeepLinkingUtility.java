package com.galledor.cam.puns;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.UserSignedUpEvent.Referrer;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.billing.StoreActivity;
import com.galledor.cam.billing.StoreActivityNew;
import com.galledor.cam.camera.CameraActivity;
import com.galledor.cam.detail.collections.CollectorsListActivity;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.profiles.views.UserProfileFragment.TabDestination;
import com.galledor.cam.explore.search.SearchActivity;
import com.galledor.cam.explore.search.SearchFragment;
import com.galledor.cam.explore.views.ExploreActivity;
import com.galledor.cam.freepackcampaign.FreePackCampaignActivity;
import com.galledor.cam.freepackcampaign.FreePackCampaignSettings;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.GridStatus;
import com.galledor.cam.grid.follow.GridFollowingActivity;
import com.galledor.cam.grid.follow.suggestedusers.SuggestedUsersActivity;
import com.galledor.cam.grid.home.GridHomeActivity;
import com.galledor.cam.grid.signin.SignInActivity;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.grid.user.UserGridActivity;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileActivity;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.VscoFragment;
import com.galledor.cam.notificationcenter.NotificationCenterActivity;
import com.galledor.cam.settings.SettingsActivity;
import com.galledor.cam.settings.SettingsActivityNew;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity.InitialDrawerState;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.vscodaogenerator.PunsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkingUtility {

    // Strings for checking the source of potential deep links
    public static final String DEEP_LINK = "deep_link";
    /**
     * Extra key for the id parsed from a link. Depending on the branch it holds a product id, site
     * id, image id, storage key or search query.
     */
    public static final String PUSH_TARGET_EXTRA_STRING_KEY = "push_target_extra_string";
    /**
     * Extra key that carries the unparsed link string along with the resolved intent.
     */
    public static final String DEEP_LINK_SIGN_IN_KEY = "deep_link_key";
    private static final String TAG = DeepLinkingUtility.class.getSimpleName();

    //http://username.vsco.co(/grid/p)
    public final static Pattern USER_PROFILE_WITH_SUBDOMAIN_PATTERN = Pattern
            .compile("^http://([\\w-]+).vsco.co(/((grid|journal|collection)((/p)?/\\d*)?)?)?$");
    //http://galledor.co/username(/grid/p)
    public final static Pattern USER_PROFILE_PATTERN = Pattern
            .compile("^http://vsco.co/([\\w-]+)(/((grid|journal|collection)((/p)?/\\d*)?)?)?$");
    public final static Pattern HTTP_JOURNAL_ARTICLE_PATTERN = Pattern
            .compile("^http://vsco.co/([\\w-]+)/journal/([\\w-]+)/?$");
    public final static Pattern HTTP_JOURNAL_ARTICLE_WITH_SUBDOMAIN_PATTERN = Pattern
            .compile("^http://([\\w-]+).vsco.co/journal/([\\w-]+)/?$");

    /**
     * @param event   the PunsEvent object we use to initialize the Intent, if it exists
     * @param context used for creating the Intent
     */
    public static Intent getIntentFromDeepLink(PunsEvent event, Context context) {
        // event must be non-null. A null deep link inside it gives a null intent.
        return getIntentFromDeepLink(event.getDeepLink(), context);
    }

    /**
     * Fills the given fragment stack from the deep link.
     *
     * @return true if the deep link was handled
     */
    public static boolean getNavigationStackFromDeepLink(String deepLinkString, List<VscoFragment> fragmentStack,
                                                         Context context) {
        boolean handled = false;
        // Null or empty input returns false and leaves the stack untouched.
        if (!TextUtils.isEmpty(deepLinkString)) {
            // A feed link counts as handled without adding fragments, so the caller keeps its
            // current stack.
            if (deepLinkString.matches("^vsco(cam)?://feed")) {
                handled = true;
            } else {
                List<VscoFragment> fragments = getFragmentFromDeepLink(deepLinkString, context);
                if (fragments != null) {
                    fragmentStack.addAll(fragments);
                }
                // This checks the whole stack, so entries that were already there before the call
                // also make the method return true.
                if (!fragmentStack.isEmpty()) {
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * Gets the intent for the uri sent by the deep link, or null if the uri isn't recognized.
     */
    public static Intent getIntentFromDeepLink(String deepLinkString, Context context) {
        Intent intent = null;
        if (deepLinkString == null) {
            return intent;
        }
        // DEEP LINK TARGETS
        // Because all of the deep link targets have uris that begin with
        // vsco://, we will parse the deep link for all of our backend experiences
        // here

        // STORE
        if (deepLinkString.matches("vsco(cam)?://shop")) {
            Class storeActivityClass;
            // The NAVIGATION flag selects the newer store screen. The same switch is repeated for
            // product links below.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                storeActivityClass = StoreActivityNew.class;
            } else {
                storeActivityClass = StoreActivity.class;
            }
            intent = new Intent(context, storeActivityClass);
        }
        // JOURNAL
        else if (deepLinkString.matches("^vsco:\\/\\/journal\\/.+\\/.+$")) {
            String temp = deepLinkString.substring("vsco://journal/".length());
            String subdomain = temp.substring(0, temp.indexOf("/"));
            String permalink = temp.substring(temp.lastIndexOf("/") + 1);
            intent = new Intent(context, ArticleActivity.class);
            intent.putExtra("key_article_subdomain", subdomain);
            intent.putExtra("key_article_permalink", permalink);
        } else if (deepLinkString.matches("vsco://user/\\d+/journal/\\w+")) {
            intent = new Intent(context, ArticleActivity.class);
            String collection = deepLinkString.split("/")[5];
            intent.putExtra("key_article_id", collection);
        } else if (deepLinkString.matches("vsco://user/\\d+/journal")) {
            String siteId = deepLinkString.split("/")[3];
            intent = ProfileUtils.getProfileActivityIntentForSiteId(context, siteId, false, true);
        } else if (deepLinkString.matches("^vsco://username/([\\w-]+)/(grid|journal|collection)?$")) {
            String username = deepLinkString.substring(16, deepLinkString.lastIndexOf('/'));
            String destination = deepLinkString.substring(deepLinkString.lastIndexOf('/') + 1);
            // "grid" and "vsco" open the VSCO profile itself
            if ("grid".equals(username) || "vsco".equals(username)) {

                intent = new Intent(context, VscoUserProfileActivity.class);
                if ("journal".equals(destination)) {
                    intent.putExtra("openArticleTab", true);
                }
            } else {
                // Handle USER GRID
                intent = new Intent(context, UserGridActivity.class);
                intent.putExtra("subdomain", username);
                if ("journal".equals(destination)) {
                    intent.putExtra("SHOULD_OPEN_JOURNAL", true);
                }
                if ("collection".equals(destination)) {
                    intent.putExtra("SHOULD_OPEN_COLLECTIONS", true);
                }
            }
        }
        // Collectors of an image
        else if (deepLinkString.matches("vsco://mystuff/grid/\\w+/collections")) {
            String storageKey = deepLinkString.replaceFirst("vsco://mystuff/grid/", "");
            storageKey = storageKey.replaceAll("/collections", "");
            // Users who are not logged in get SignInActivity instead, and the extras still go with
            // it.
            Class gridLikersClass = resolveActivityClass(CollectorsListActivity.class, context);
            intent = new Intent(context, gridLikersClass);
            intent.putExtra("referrer_key", Referrer.COLLECTIONS.toString());
            intent.putExtra("launched_from_deep_link_key", true);
            intent.putExtra(DEEP_LINK_SIGN_IN_KEY, deepLinkString);
            intent.putExtra(PUSH_TARGET_EXTRA_STRING_KEY, storageKey);
            // CollectorsListActivity reads the image id from its own key.
            intent.putExtra(CollectorsListActivity.IMAGE_ID, storageKey);
        }
        //User Collection
        else if (deepLinkString.matches("vsco://user/\\w+/collection")) {
            intent = UserGridActivity.prepareDeepLink(context, deepLinkString);
            intent.putExtra("SHOULD_OPEN_COLLECTIONS", true);
        }
        //Personal Collection
        else if ("vsco://mystuff/collection".equals(deepLinkString)) {
            // This is an exact string compare. It must come before the general mystuff pattern,
            // which also matches this link and would open the personal grid.
            Class profileClass = resolveActivityClass(GridHomeActivity.class, context);
            intent = new Intent(context, profileClass);
            intent.putExtra("referrer_key", Referrer.COLLECTIONS.toString());
            intent.putExtra(DEEP_LINK_SIGN_IN_KEY, deepLinkString);
            intent.putExtra("open_personal_collection", true);
        } else if (deepLinkString.matches("vsco(cam)?://shop/[\\p{Alpha}\\p{Digit}]+")) {
            Class storeActivityClass;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                storeActivityClass = StoreActivityNew.class;
            } else {
                storeActivityClass = StoreActivity.class;
            }
            intent = new Intent(context, storeActivityClass);
            String productIdentifier = deepLinkString.replaceFirst("vsco(cam)?://shop/", "");
            productIdentifier = productIdentifier.toLowerCase();
            intent.putExtra(PUSH_TARGET_EXTRA_STRING_KEY, productIdentifier);
        }
        // GRID page
        else if (deepLinkString.matches("^vsco(cam)?://grid")) {
            // Handle explore grid
            intent = new Intent(context, ExploreActivity.class);
        }
        // EXPLORE page
        else if (deepLinkString.matches("^vsco(cam)?://explore")) {
            // Handle explore grid
            intent = new Intent(context, ExploreActivity.class);
        }
        // EXTERNAL PROFILE WITHOUT DEEPLINK
        else if (deepLinkString.matches("^vsco(cam)?://grid/\\w+")) {
            intent = new Intent(context, VscoUserProfileActivity.class);
            // This is used by the grid to direct the user to the correct profile page
            String userSiteId = deepLinkString.replaceFirst("vsco(cam)?://grid(/)?", "");
            intent.putExtra(PUSH_TARGET_EXTRA_STRING_KEY, userSiteId);
        }
        // EXTERNAL GRID
        else if (deepLinkString.matches("^vsco(cam)?://user/\\w+(/grid)?")) {
            intent = UserGridActivity.prepareDeepLink(context, deepLinkString);
        }
        // EXTERNAL IMAGE
        else if (deepLinkString.matches("^vsco(cam)?://user/\\w+/grid/\\w+")) {
            // Prepare UserGridActivity to be launched to open an external image
            // Directly after associating with the grid
            intent = UserGridActivity.prepareDeepLink(context, deepLinkString);
            // For this image, this is the id of the image that we are opening
            String userSiteId = deepLinkString.replaceAll("^vsco(cam)?://user/\\w+/grid/", "");
            intent.putExtra(PUSH_TARGET_EXTRA_STRING_KEY, userSiteId);
        }
        // MYSTUFF page
        else if (deepLinkString.matches("^vsco(cam)?://mystuff(/\\w+)*")) {
            // (/\w+)* accepts any depth under mystuff, so more specific mystuff links must be
            // tested earlier.
            Class mystuffActivityClass = resolveActivityClass(GridHomeActivity.class, context);
            intent = new Intent(context, mystuffActivityClass);
            intent.putExtra("referrer_key", Referrer.PERSONAL_GRID.toString());
            intent.putExtra(DEEP_LINK_SIGN_IN_KEY, deepLinkString);
            intent.putExtra("open_personal_grid", true);
        }
        // SEARCH
        else if (deepLinkString.matches("^vsco(cam)?://search(/people/\\w+)") ||
                deepLinkString.matches("^vsco(cam)?://search")) {
            // Handle search; launch search activity directly with the query
            intent = new Intent(context, SearchActivity.class);
            // For the search page, we use this as the search query param
            String query = deepLinkString.replaceAll("^vsco(cam)?://search(/people/)?", "");
            intent.putExtra(PUSH_TARGET_EXTRA_STRING_KEY, query);

        }
        //FOLLOWING grid
        else if (deepLinkString.equals("vsco://following")) {
            intent = createFollowingIntent(context);
            intent.putExtra(DEEP_LINK_SIGN_IN_KEY, deepLinkString);
        }
        // SUGGESTED USERS
        else if (deepLinkString.equals("vsco://suggestedusers")) {
            Class activityClass = resolveActivityClass(SuggestedUsersActivity.class, context);
            intent = new Intent(context, activityClass);
            intent.putExtra("referrer_key", Referrer.FEED.toString());
            intent.putExtra(DEEP_LINK_SIGN_IN_KEY, deepLinkString);
            // When the user is logged in, the following feed starts right away as a side effect,
            // and the suggested-users intent is still returned. NEW_TASK is required because
            // context may not be an Activity; the push path passes the application context.
            if (!activityClass.equals(SignInActivity.class)) {
                Intent followIntent = createFollowingIntent(context);
                followIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(followIntent);
            }

            // NOTIFICATIONS page
        } else if (deepLinkString.equals("vsco://notifications")) {
            // Users who are not authed get null here, the same result as an unrecognized link.
            if (GridManager.isAuthed(context)) {
                intent = new Intent(context, NotificationCenterActivity.class);
            }
        }
        //SPECIFIC USER notifications
        else if (deepLinkString.matches("^vsco(cam)?://notifications/user/\\w+")) {
            intent = UserGridActivity.prepareDeepLink(context, deepLinkString, false);
            intent.putExtra("launched_from_deep_link_key", true);
        }
        // FEED
        else if (deepLinkString.matches("^vsco(cam)?://feed")) {
            // Handle feed, which is now the explore grid
            intent = new Intent(context, ExploreActivity.class);
        }
        // PLAY STORE
        else if (deepLinkString.equals("vsco://playstore")) {
            intent = createPlayStoreIntent(context);
        }
        // SETTINGS
        else if (deepLinkString.equals("vsco://settings")) {
            Class settingsClass;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                settingsClass = SettingsActivityNew.class;
            } else {
                settingsClass = SettingsActivity.class;
            }
            intent = new Intent(context, settingsClass);
        }
        // NOT RECOGNIZED AS ANY OTHER DEEP LINK AT THIS POINT, SO IT MIGHT BE A WEBSITE LINK AND WE WILL
        // OPEN IN THE DEFAULT BROWSER
        else if (deepLinkString.matches("^(https?)://.*$")) {
            // Handle http and https links
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkString));
        }

        return intent;
    }

    /**
     * Returns the given activity class if the user is logged in, otherwise the sign in activity.
     */
    private static Class resolveActivityClass(Class activityClass, Context context) {
        // Any status other than LOGGED_IN routes to SignInActivity.
        return (GridManager.getGridStatus(context) == GridStatus.LOGGED_IN) ? activityClass : SignInActivity.class;
    }

    /**
     * @return true if this deep link leads to the store
     */
    public static boolean shouldDisplayDotNotification(String deepLink) {
        // Must stay in step with the two shop patterns in getIntentFromDeepLink.
        return deepLink != null &&
                (deepLink.matches("vsco(cam)?://shop") || deepLink.matches("vsco(cam)?://shop/[\\p{Alpha}\\p{Digit}]+"));
    }

    private static Intent createFollowingIntent(Context context) {
        Class followingFeedClass = resolveActivityClass(GridFollowingActivity.class, context);
        Intent followIntent = new Intent(context, followingFeedClass);
        followIntent.putExtra("referrer_key", Referrer.FEED.toString());
        return followIntent;
    }

    private static Intent createPlayStoreIntent(final Context context) {
        final String appPackageName = context.getPackageName();
        Intent intent;
        intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appPackageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // Fall back to the Google Play Store web url
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
        }
        return intent;
    }

    /**
     * Load the initial activity onto the stack. An external link or share intent takes precedence;
     * otherwise the camera is opened if the user chose to launch into it, and the image grid is
     * opened when requested or when the free pack campaign is enabled.
     */
    public static void loadInitialActivity(Activity activity, boolean pushExplore) {
        // A link, push or share intent takes precedence. The launch-camera setting is consulted
        // only when none of them resolves.
        Intent intent = getInitialIntent(activity);
        if (intent == null) {
            // Open the camera if the user chose to launch into it
            final boolean alwaysCaptureOnLaunch = SettingsProcessor.getLaunchCameraData(activity.getApplicationContext());
            if (alwaysCaptureOnLaunch) {
                Class cls;
                // ADVANCED_CAMERA picks the newer camera; otherwise the one in the oldcamera
                // package is used.
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.ADVANCED_CAMERA)) {
                    cls = CameraActivity.class;
                } else {
                    cls = com.galledor.cam.oldcamera.CameraActivity.class;
                }
                intent = new Intent(activity.getApplicationContext(), cls);
            }
        }
        // And also load explore grid if necessary as well as the free pack campaign
        if (intent == null && (pushExplore || VscoCamApplication.decidee.isEnabled(DeciderFlag.FREE_PACK_CAMPAIGN))) {
            // Reached when no intent was found and either pushExplore is set or FREE_PACK_CAMPAIGN
            // is on; a link or camera intent is never replaced with the grid.
            Class gridActivity;
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                gridActivity = NavigationBaseActivity.class;
            } else {
                gridActivity = ImageGridActivity.class;
            }
            // The grid itself starts no other grid: it hands over to the campaign screen (which
            // opens the grid again when closed) only while the campaign has not been introduced.
            if (gridActivity.isInstance(activity)) {
                if (FreePackCampaignSettings.getFreePackCampaignIntroduced(activity)) {
                    return;
                }
                activity.finish();
            }
            intent = new Intent(activity, gridActivity);
        }
        if (intent != null) {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // While the campaign is on and has not been marked introduced, the campaign screen
                // starts instead. The intended intent goes with it as the
                // "initial_activity_intent" extra.
                if (VscoCamApplication.decidee.isEnabled(DeciderFlag.FREE_PACK_CAMPAIGN) &&
                        !FreePackCampaignSettings.getFreePackCampaignIntroduced(activity)) {
                    Intent freePackIntent = new Intent(activity, FreePackCampaignActivity.class);
                    freePackIntent.putExtra("initial_activity_intent", intent);
                    activity.startActivity(freePackIntent);
                } else {
                    activity.startActivity(intent);
                }
            } else {
                // Without NAVIGATION, every start goes through the side panel, which applies the
                // same campaign check.
                startSidePanelWithDeepLink(intent, activity);
            }
        }
    }

    /**
     * Immediately follow the deep link specified in this activity's intent, if any.
     */
    public static void followDeepLinkIfAvailable(Activity activity) {
        // Same resolution as at launch, but with no camera or grid fallback. Nothing starts when
        // no link is found.
        Intent intent = getInitialIntent(activity);
        if (intent != null) {
            startSidePanelWithDeepLink(intent, activity);
        }
    }

    private static void startSidePanelWithDeepLink(Intent intent, Activity activity) {
        // The drawer stays open only when the target is ImageGridActivity. A null intent, or one
        // without a component, gets a closed drawer.
        boolean keepSlideOut = intent != null && intent.getComponent() != null &&
                ImageGridActivity.class.getCanonicalName()
                        .equals(intent.getComponent().getClassName());
        InitialDrawerState initialDrawerState = keepSlideOut ?
                InitialDrawerState.KEEP_OPEN :
                InitialDrawerState.CLOSED;
        // Same campaign check as in loadInitialActivity, except the drawer state is passed along
        // too.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.FREE_PACK_CAMPAIGN) &&
                !FreePackCampaignSettings.getFreePackCampaignIntroduced(activity)) {
            Intent freePackIntent = new Intent(activity, FreePackCampaignActivity.class);
            freePackIntent.putExtra("initial_activity_intent", intent);
            freePackIntent.putExtra("initial_drawer_state", initialDrawerState);
            activity.startActivity(freePackIntent);
        } else {
            VscoSidePanelActivity.startSidePanelActivity(
                    activity, intent, initialDrawerState);
        }
    }

    /**
     * Resolves the intent from an external link or a push notification deep link; if there is
     * none and the app was opened by sharing images, the image grid is opened.
     *
     * @param activity activity to get intent from.
     * @return the intent
     */
    private static Intent getInitialIntent(Activity activity) {
        Intent intent = null;

        // Check intent to see if an external link initiated the app
        Intent externalLinkIntent = null;
        Intent braze = activity.getIntent();
        // Only ACTION_VIEW launches carry a link in their data. A null data string resolves to
        // null.
        if (Intent.ACTION_VIEW.equals(braze.getAction())) {
            final String dataString = braze.getDataString();
            // Resolve the deep link intent
            externalLinkIntent = getIntentFromDeepLink(dataString, activity);
        }
        // Push extras are read only when the view data gave no intent.
        if (externalLinkIntent == null) {
            Intent pushIntentTest = activity.getIntent();
            // Check if the main activity was opened via a deep link from a push notification
            if (pushIntentTest.getExtras() != null) {
                PunsEvent punsEvent = PunsEvent.getEventFromBundle(pushIntentTest.getExtras());
                externalLinkIntent = getIntentFromDeepLink(punsEvent, activity.getApplicationContext());
            }
        }
        if (externalLinkIntent != null) {
            intent = externalLinkIntent;
        }

        // EXPLORE LINKED FROM SHARING
        if ((externalLinkIntent == null) && openedBySharing(activity.getIntent())) {
            // Sharing opens the image grid only when neither a link nor a push resolved.
            intent = new Intent(activity, ImageGridActivity.class);
        }

        return intent;
    }

    public static boolean openedBySharing(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        // Launches from Recents don't count as sharing
        boolean launchedFromHistory = 0 != (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        // Example: ACTION_SEND or ACTION_SEND_MULTIPLE with type "image/jpeg" counts, while
        // "video/mp4" or a null type does not. A relaunch from Recents redelivers the original
        // intent, which is why the history flag is checked.
        return !launchedFromHistory &&
                type != null && type.startsWith("image/") &&
                (Intent.ACTION_SEND_MULTIPLE.equals(action)
                        || Intent.ACTION_SEND.equals(action));
    }

    public static String getDeepLinkIfPossible(String deepLink) {
        String parsedLink = deepLink;
        // deepLink must be non-null, because Pattern.matcher throws on null. Profile patterns are
        // tried before journal patterns, and input that matches none is returned unchanged.
        Matcher usernameMatch = USER_PROFILE_PATTERN.matcher(deepLink);
        if (usernameMatch.matches()) {
            parsedLink = buildUsernameDeepLink(usernameMatch);
        } else {
            usernameMatch = USER_PROFILE_WITH_SUBDOMAIN_PATTERN.matcher(deepLink);
            if (usernameMatch.matches()) {
                parsedLink = buildUsernameDeepLink(usernameMatch);
            } else {
                Matcher journalMatch = HTTP_JOURNAL_ARTICLE_PATTERN.matcher(deepLink);
                if (journalMatch.matches()) {
                    parsedLink = buildJournalDeepLink(journalMatch);
                } else {
                    journalMatch = HTTP_JOURNAL_ARTICLE_WITH_SUBDOMAIN_PATTERN.matcher(deepLink);
                    if (journalMatch.matches()) {
                        parsedLink = buildJournalDeepLink(journalMatch);
                    }
                }
            }
        }
        return parsedLink;
    }

    /**
     * Build a deeplink for a username/article pair
     *
     * @param matcher store values matching Patterns from {@link #HTTP_JOURNAL_ARTICLE_PATTERN},
     *                {@link #HTTP_JOURNAL_ARTICLE_WITH_SUBDOMAIN_PATTERN}
     * @return a deeplink for the journal article
     */
    private static String buildJournalDeepLink(Matcher matcher) {
        return "vsco://journal/" + matcher.group(1) + "/" + matcher.group(2);
    }

    /**
     * Build a deeplink for a username/grid/page/collection tuple
     *
     * @param matcher store values matching Patterns from {@link #USER_PROFILE_PATTERN},
     *                {@link #USER_PROFILE_WITH_SUBDOMAIN_PATTERN}
     * @return a deeplink for the user's profile
     */
    private static String buildUsernameDeepLink(Matcher matcher) {
        String newLink = "vsco://username/" + matcher.group(1) + "/";
        //find optional page/collection/grid...
        String page = matcher.group(4);
        if (page != null) {
            page = page.replace("/p", "");
            newLink = newLink + page;
        }
        return newLink;
    }

    public static List<VscoFragment> getFragmentFromDeepLink(String deepLinkString, Context context) {
        List<VscoFragment> fragmentList = null;
        // Null or empty input returns null. Any other input returns a list, which is empty when
        // nothing matches.
        if (TextUtils.isEmpty(deepLinkString)) {
            return fragmentList;
        }
        fragmentList = new ArrayList<>();

        // DEEP LINK
        // Because all of the deep link targets have uris that begin with
        // vsco:// or vscocam://, we will parse the deep link for all of our backend experiences
        // here

        //User Image
        if (deepLinkString.matches("^vsco(cam)?://user/\\w+/grid/\\w+")) {
            fragmentList.add(createUserProfileFragment(deepLinkString, TabDestination.IMAGES));
        }
        //User Profile
        else if (deepLinkString.matches("^vsco(cam)?://user/\\w+(/grid)?")) {
            fragmentList.add(createUserProfileFragment(deepLinkString, TabDestination.IMAGES));
        }
        //User Collections
        else if (deepLinkString.matches("vsco://user/\\w+/collection")) {
            fragmentList.add(createUserProfileFragment(deepLinkString, TabDestination.COLLECTION));
        }
        //User Journal
        else if (deepLinkString.matches("vsco://user/\\d+/journal")) {
            fragmentList.add(createUserProfileFragment(deepLinkString, TabDestination.ARTICLES));
        }
        // USERNAME SITE
        else if (deepLinkString.matches("^vsco://username/([\\w-]+)/(grid|journal|collection)?$")) {
            fragmentList.add(createUserFragmentFromUsername(deepLinkString));
        }
        //User Journal article
        else if (deepLinkString.matches("vsco://user/\\d+/journal/\\w+")) {
            List<VscoFragment> fragmentPairList = new ArrayList<>();
            String siteid = deepLinkString.split("/")[5];
            fragmentPairList.add(createUserProfileFragment(deepLinkString, TabDestination.ARTICLES));
            fragmentPairList.add(ArticleFragment.newInstance(siteid));
            fragmentList.addAll(fragmentPairList);
        }
        //JOURNAL
        else if (deepLinkString.matches("^vsco://journal/\\w+$")) {
            String id = deepLinkString.split("/")[3];
            List<VscoFragment> fragmentPairList = new ArrayList<>();
            // The article is paired with a fixed profile link, opened on its articles tab.
            fragmentPairList.add(createUserProfileFragment("vsco://user/113950/journal", TabDestination.ARTICLES));
            fragmentPairList.add(ArticleFragment.newInstance(id));
            fragmentList.addAll(fragmentPairList);
        }
        //VSCO Journal
        else if (deepLinkString.matches("vsco://journal")) {
            fragmentList.add(createUserProfileFragment("vsco://user/113950/journal", TabDestination.ARTICLES));
        }
        //Personal collections
        else if (deepLinkString.matches("vsco://mystuff/collection")) {
            TabDestination tabDestination = TabDestination.COLLECTION;
            UserProfileFragment userProfileFragment = null;
            if (GridManager.isAuthed(context)) {
                userProfileFragment = UserProfileFragment.newInstance(AccountSettings.getSiteId(context), null, tabDestination, true);
            }
            // When the user is not authed, a null entry is added. The list still has one element,
            // so getNavigationStackFromDeepLink reports the link as handled.
            fragmentList.add(userProfileFragment);
        }
        // SEARCH (the number is the search tab)
        else if (deepLinkString.matches("^vsco(cam)?://search")) {
            // Tab numbers are 0 for people, 1 for images and 2 for journal. A bare search opens
            // the images tab.
            fragmentList.add(createSearchFragment(deepLinkString, 1));
        } else if (deepLinkString.matches("^vsco(cam)?://search(/people/\\w+)")) {
            fragmentList.add(createSearchFragment(deepLinkString, 0));
        } else if (deepLinkString.matches("^vsco(cam)?://search(/images/\\w+)")) {
            fragmentList.add(createSearchFragment(deepLinkString, 1));
        } else if (deepLinkString.matches("^vsco(cam)?://search(/journal/\\w+)")) {
            fragmentList.add(createSearchFragment(deepLinkString, 2));
        }

        return fragmentList;
    }

    private static VscoFragment createSearchFragment(String queryString, int searchTabType) {
        return (queryString.split("/").length < 5) ?
                SearchFragment.newInstance("", searchTabType) :
                SearchFragment.newInstance(queryString.split("/")[4], searchTabType);
    }

    private static VscoFragment createUserProfileFragment(String queryString, TabDestination tabDestination) {
        String siteid = queryString.split("/")[3];
        // If the tab destination isn't specified by the method, we instead
        // parse it using the given query string
        if (tabDestination == null) {
            try {
                tabDestination = getTabDestination(queryString.split("/")[4]);
            } catch (IndexOutOfBoundsException e) {
                // Handle the situation where the tab destination isn't
                // given by going to the image grid
                tabDestination = TabDestination.IMAGES;
            }
        }
        return UserProfileFragment.newInstance(siteid, null, tabDestination, false);
    }

    private static TabDestination getTabDestination(String destString) {
        TabDestination tabDestination;
        // Any value other than "journal" or "collection", including "grid", maps to IMAGES.
        switch (destString) {
            case "journal":
                tabDestination = TabDestination.ARTICLES;
                break;
            case "collection":
                tabDestination = TabDestination.COLLECTION;
                break;
            default:
                tabDestination = TabDestination.IMAGES;
        }
        return tabDestination;
    }

    private static VscoFragment createUserFragmentFromUsername(String queryString) {
        String username = queryString.split("/")[3];
        // Parse the tab destination from the given query string, defaulting to the image grid
        TabDestination tabDestination;
        try {
            tabDestination = getTabDestination(queryString.split("/")[4]);
        } catch (IndexOutOfBoundsException e) {
            tabDestination = TabDestination.IMAGES;
        }
        return UserProfileFragment.newInstance(null, username, tabDestination, false);
    }
}
