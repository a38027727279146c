/*
 * Static helpers that check whether sharing target apps are installed and build the Intents that
 * send images or text to them. Image intents go through ShareCompat.IntentBuilder, which here
 * needs the context to be an Activity, and most are limited to one target package with setPackage.
 * Text intents are plain ACTION_SEND intents with type text/plain. Every availability check
 * funnels into isPackageInstalled, which asks the PackageManager and turns a missing package into
 * false.
 */
package com.galledor.cam.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.text.Spanned;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.plus.PlusShare;
import com.galledor.logging.C;

import java.util.ArrayList;
import java.util.ListIterator;

import com.galledor.cam.R;

/**
 * Sharing utility helper functions
 */
public class SharingUtil {

    /**
     * Log tag taken from the class name.
     */
    private static final String TAG = SharingUtil.class.getSimpleName();


    public static boolean isTwitterAvailable(Context context) {
        // Either of the two Twitter packages counts, and the check stops at the first one found.
        return isPackageInstalled(context, "com.twitter.android") ||
               isPackageInstalled(context, "com.twitter.applib");
    }


    public static boolean isInstagramAvailable(Context context) {
        return isPackageInstalled(context, "com.instagram.android");
    }


    public static boolean isFacebookAvailable(Context context) {
        return isPackageInstalled(context, "com.facebook.katana");
    }


    public static boolean isWeChatAvailable(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }


    /**
     * Requires both the app and a Google Play services result of SUCCESS. Any other status, such
     * as an update being required, gives false.
     */
    public static boolean isGooglePlusAvailable(Context context) {
        return isPackageInstalled(context, "com.google.android.apps.plus") &&
               GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static void shareToGallery(Context context, ArrayList<Uri> uris) {
        // One scan intent is reused, with its data replaced before each broadcast, so each URI
        // gets its own broadcast. An empty list sends nothing.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        for(Uri item: uris) {
            mediaScanIntent.setData(item);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    private static Intent createShareIntent(Context context, ArrayList<Uri> uris) {
        // The cast makes a context that is not an Activity throw ClassCastException.
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from((Activity) context)
                .setType(("image/*"));
        Intent shareIntent;
        // One URI uses setStream, which gives ACTION_SEND. Several URIs are added with addStream,
        // which makes ShareCompat produce ACTION_SEND_MULTIPLE. An empty list takes the else
        // branch and yields an intent with no stream.
        if (1 == uris.size()) {
            shareIntent = intentBuilder.setStream(uris.get(0)).getIntent();
        } else {
            for (Uri uri : uris) {
                intentBuilder.addStream(uri);
            }
            shareIntent = intentBuilder.getIntent();
        }
        // Lets the receiving app read the content URIs without holding its own permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    public static Intent prepareShareToMoreIntent(Context context, ArrayList<Uri> uris) {
        Intent shareIntent = createShareIntent(context, uris);
        // Adds a fixed hashtag as the text that goes with the images.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "#vscocam");
        return shareIntent;
    }

    public static Intent prepareShareToMailIntent(Context context, ArrayList<Uri> uris) {
        Intent shareIntent = createShareIntent(context, uris);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                context.getString(R.string.share_menu_mail_subject));
        // Set after the builder's image type, so mail apps are the ones matched; the streams stay
        // attached.
        shareIntent.setType("message/rfc822");
        return shareIntent;
    }

    public static Intent prepareShareStringToMailIntent(String emailSubject, Spanned emailBody) {
        // Text-only email with no attachments; the Spanned body keeps its formatting spans.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("message/rfc822");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        return shareIntent;
    }

    public static Intent prepareShareToTwitterIntent(Context context, Uri uri) {
        Intent shareIntent;
        String twitterHashtag = context.getString(R.string.vsco_hashtag_twitter);

        // Prefers the main Twitter package. The fallback package is picked without checking that
        // it is installed.
        if (isPackageInstalled(context, "com.twitter.android")) {
            shareIntent = createShareIntentForPackage(uri, "com.twitter.android", twitterHashtag, context);
        } else {
            shareIntent = createShareIntentForPackage(uri, "com.twitter.applib", twitterHashtag, context);
        }

        return shareIntent;
    }

    public static Intent prepareShareStringToTwitterIntent(Context context, String text) {
        Intent shareIntent;

        // Uses the same package choice as prepareShareToTwitterIntent, but sends only text.
        if (isPackageInstalled(context, "com.twitter.android")) {
            shareIntent = prepareShareStringToIntent("com.twitter.android", text);
        } else {
            shareIntent = prepareShareStringToIntent("com.twitter.applib", text);
        }

        return shareIntent;
    }

    public static Intent prepareShareToFacebookIntent(ArrayList<Uri> binImages, Context context) {
        return createMultiImageIntentForPackage(binImages, "com.facebook.katana", context);
    }

    public static Intent prepareShareStringToFacebookIntent(String text) {
        return prepareShareStringToIntent("com.facebook.katana", text);
    }

    public static Intent prepareShareToInstagramIntent(Context context, Uri imageUri) {
        String instagramHashtag = context.getString(R.string.vsco_hashtag_instagram);
        return createShareIntentForPackage(imageUri, "com.instagram.android", instagramHashtag, context);
    }

    public static Intent prepareShareToGooglePlusIntent(Context context, ArrayList<Uri> binImages) {
        // Uses the Google+ PlusShare builder with a fixed caption and adds each URI as a stream.
        PlusShare.Builder share = new PlusShare.Builder(context)
                .setType("image/*")
                .setText(context.getString(R.string.share_menu_share_to_gplus_caption));
        ListIterator<Uri> imagesListIterator = binImages.listIterator();
        while(imagesListIterator.hasNext()){
            share.addStream(imagesListIterator.next());
        }
        return share.getIntent();
    }

    public static Intent prepareShareStringToGooglePlusIntent(Context context, String url) {
        // Sends the URL as plain text through the Google+ share builder.
        return new PlusShare.Builder(context)
                .setType("text/plain")
                .setText(url)
                .getIntent();
    }

    public static Intent prepareShareToWeChatIntent(ArrayList<Uri> binImages, Context context) {
        return createMultiImageIntentForPackage(binImages, "com.tencent.mm", context);
    }

    public static Intent prepareShareStringToWechatIntent(String text) {
        return prepareShareStringToIntent("com.tencent.mm", text);
    }


    // ############################
    // HELPER FUNCTIONS
    // ############################

    private static Intent createShareIntentForPackage(Uri uri, String packageName, String hashtag, Context context){
        // Builds a single image plus hashtag text, then uses setPackage to restrict resolution to
        // packageName.
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from((Activity) context)
                .setStream(uri)
                .setText(hashtag)
                .setType("image/*");
        Intent intent = intentBuilder.getIntent();
        intent.setPackage(packageName);
        return intent;
    }

    private static Intent createMultiImageIntentForPackage(ArrayList<Uri> images, String packageName, Context context){
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from((Activity) context)
                .setType("image/*");
        // Every image goes through addStream. ShareCompat switches to ACTION_SEND_MULTIPLE only
        // when more than one stream is added.
        for(Uri item: images){
            intentBuilder.addStream(item);
        }
        Intent intent = intentBuilder.getIntent();
        intent.setPackage(packageName);
        return intent;
    }

    public static Intent prepareShareStringToIntent(String packageName, String text){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null package leaves the intent open to any app that handles text/plain.
        if( null != packageName) {
            intent.setPackage(packageName);
        }
        return intent;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        boolean isPackageInstalled = true;
        try {
            // The returned info is not used; only whether this call throws decides the result.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException exception) {
            // A missing package is an expected answer, so the exception is logged and turned into
            // false instead of being rethrown.
            C.i(TAG, "Package " + packageName + " not found on device.");
            isPackageInstalled = false;
        }

        return isPackageInstalled;
    }

}
