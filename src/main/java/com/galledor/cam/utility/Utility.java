/*
 * Static helpers, most of which work on the activity passed in. Dialogs are views inflated into
 * the activity's content root rather than separate windows: addDialog replaces any dialog already
 * there, findDialog finds it again by walking up from R.id.dialog_modal, and its view tag records
 * whether back may close it. The progress dialog follows the same pattern, but ImportUtil inflates
 * and finds it. Files live under the public DCIM directory, and the device id falls back to a
 * value kept in the default shared preferences.
 */
package com.galledor.cam.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.studio.ImportUtil;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.logging.C;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers shared by the whole app: activity transitions, the in-window dialogs (error,
 * info, accept/cancel and progress), keyboard, screen metrics, links, device facts and files.
 */
public class Utility {
    public static final String TAG = Utility.class.getSimpleName();
    public static final String NEWLINE = System.getProperty("line.separator");
    /**
     * getVersionString returns this fixed text; it is not read from the package manager.
     */
    private static final String VERSION_NAME = "3.6.9";
    private static final String EXPORT_DIRECTORY_NAME = "Galledor";
    private static final String TEMP_DIRECTORY_NAME = "GalledorTemp";
    /**
     * Preference key for getDeviceId's fallback id; renaming it gives existing installations a new
     * id.
     */
    private static final String INSTALLATION_ID_KEY = "installation_id";
    /**
     * Account type passed to AccountManager.getAccountsByType when looking for Twitter sign-ins.
     */
    private static final String TWITTER_ACCOUNT_TYPE = "com.twitter.android.auth.login";

    /**
     * None selects the default branch of setTransition, which turns the animation off.
     */
    public enum Side {Top, Bottom, Left, Right, None}

    /**
     * Listener for showDialog; it is handed to DialogAcceptClickListener and
     * DialogCancelClickListener.
     */
    public interface DialogWindowInterface {
        void onAccept();

        void onCancel();
    }

    /**
     * Listener for the info and error messages; it is handed to ErrorWindowClickListener and may
     * be null.
     */
    public interface ErrorWindowInterface {
        void onDismiss();
    }

    public interface OnAnimationEndListener {
        void onFinishAnimation();
    }

    /**
     * An error window callback for callers that only need one method.
     */
    public static abstract class SimpleDialogCallback implements ErrorWindowInterface {
        /**
         * Subclasses put their single action here, and onDismiss forwards to it.
         */
        public abstract void callback();

        @Override
        public void onDismiss() {
            callback();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Transitions
    // ---------------------------------------------------------------------------------------

    public static void setTransition(Activity activity, Side side, boolean isExiting) {
        // Without background scaling, the screen underneath stays still.
        setTransition(activity, side, isExiting, false);
    }

    /**
     * Sets the activity transition. The side is where the moving screen comes from (entering) or
     * goes to (exiting); with scaleBackground the screen below scales out/in instead of staying.
     */
    public static void setTransition(Activity activity, Side side, boolean isExiting, boolean scaleBackground) {
        // When exiting, the screen below comes back, so it scales in. When entering, it is being
        // covered, so it scales out.
        int background = scaleBackground ? (isExiting ? R.anim.scale_page_in : R.anim.scale_page_out) : R.anim.anim_stationary;
        int moving;
        switch (side) {
            case Top:
                moving = isExiting ? R.anim.anim_up_out : R.anim.anim_down_in;
                break;
            case Bottom:
                moving = isExiting ? R.anim.anim_down_out : R.anim.anim_up_in;
                break;
            case Left:
                moving = isExiting ? R.anim.anim_left_out : R.anim.anim_right_in;
                break;
            case Right:
                moving = isExiting ? R.anim.anim_right_out : R.anim.anim_left_in;
                break;
            // Side None: overridePendingTransition(0, 0) turns the animation off, and the return
            // skips the call below.
            default:
                activity.overridePendingTransition(0, 0);
                return;
        }
        // overridePendingTransition takes (enter, exit). On exit the background screen enters, so
        // Right exiting gives (anim_stationary, anim_right_out); on entry the moving screen
        // enters, so Right entering gives (anim_left_in, anim_stationary).
        if (isExiting) {
            activity.overridePendingTransition(background, moving);
        } else {
            activity.overridePendingTransition(moving, background);
        }
    }

    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK starts the launch activity in a fresh task and drops the
            // current back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        // The activity finishes even when the package has no launch intent.
        activity.finish();
    }

    // ---------------------------------------------------------------------------------------
    // Dialogs: one in-window dialog (R.id.dialog) laid over the activity's content
    // ---------------------------------------------------------------------------------------

    public static void showErrorMessage(String message, Activity activity) {
        showErrorMessage(message, activity, null);
    }

    public static void showErrorMessage(String message, Activity activity, ErrorWindowInterface listener) {
        showMessage(message, activity, listener, true);
    }

    public static void showInfoMessage(String message, Activity activity) {
        showInfoMessage(message, activity, null);
    }

    public static void showInfoMessage(String message, Activity activity, ErrorWindowInterface listener) {
        showMessage(message, activity, listener, false);
    }

    /**
     * Messages reuse the accept/cancel layout with cancel hidden, and they are always cancelable
     * by back.
     */
    private static void showMessage(String message, Activity activity, ErrorWindowInterface listener, boolean isError) {
        View dialog = addDialog(message, activity, true);
        if (dialog == null) {
            return;
        }
        // With cancel hidden, backButtonPressedOnDialog presses accept instead, so back dismisses
        // a message.
        dialog.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        View divider = dialog.findViewById(R.id.dialog_divider);
        // The divider is looked up with a null check, so a layout without it still works.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        View.OnClickListener dismiss = new ErrorWindowClickListener(activity, listener);
        dialog.findViewById(R.id.dialog_accept).setOnClickListener(dismiss);
        // Only errors are logged; info messages are not.
        if (isError) {
            C.i(TAG, "Showing error message: " + message);
        }
    }

    public static void showDialog(String message, Activity activity, DialogWindowInterface listener) {
        showDialog(message, true, activity, listener);
    }

    /**
     * Shows an accept/cancel dialog. When cancelableByBack is false the back button leaves the
     * dialog open, so the user must answer it.
     */
    public static void showDialog(String message, boolean cancelableByBack, Activity activity, DialogWindowInterface listener) {
        View dialog = addDialog(message, activity, cancelableByBack);
        if (dialog == null) {
            return;
        }
        // Both buttons get listeners; removing the dialog is left to these listener classes.
        dialog.findViewById(R.id.dialog_accept).setOnClickListener(new DialogAcceptClickListener(activity, listener));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogCancelClickListener(activity, listener));
    }

    private static View addDialog(String message, Activity activity, boolean cancelableByBack) {
        // A missing or finishing activity gets no dialog, and callers return without wiring
        // buttons, so the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Removes any dialog already shown, so a new one replaces the old one instead of stacking
        // on top.
        hideDialog(activity);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The NAVIGATION flag picks the layout, and a null decidee picks the old one. Both layouts
        // need the dialog_modal, dialog_text, dialog_accept and dialog_cancel ids that this class
        // looks up.
        int layout = VscoCamApplication.decidee != null && VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                ? R.layout.new_dialog : R.layout.dialog;
        // Inflating against root with attachToRoot false gives the view root's layout params; it
        // is attached by addView below.
        View dialog = LayoutInflater.from(activity).inflate(layout, root, false);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(message);
        // The Boolean tag is read by backButtonPressedOnDialog to decide whether back may act.
        dialog.setTag(cancelableByBack);
        // The dialog covers the screen and takes every touch so the views behind don't get them.
        dialog.setClickable(true);
        // Added last, the dialog is drawn above the content root's other children.
        root.addView(dialog);
        return dialog;
    }

    public static void hideDialog(Activity activity) {
        // findDialog gives the dialog's root, so the whole dialog is removed and not just the
        // modal view.
        View dialog = findDialog(activity);
        if (dialog != null) {
            ((ViewGroup) dialog.getParent()).removeView(dialog);
        }
    }

    /**
     * The dialog's root: the child of the content view that holds R.id.dialog_modal.
     */
    private static View findDialog(Activity activity) {
        // Walks up until the parent is the content view. For content > dialogRoot > frame >
        // dialog_modal, it goes modal → frame → dialogRoot and stops there. If no modal exists it
        // returns null; if the parent is not a View, the walk stops early.
        View dialog = activity.findViewById(R.id.dialog_modal);
        while (dialog != null && dialog.getParent() instanceof View
                && ((View) dialog.getParent()).getId() != android.R.id.content) {
            dialog = (View) dialog.getParent();
        }
        return dialog;
    }

    public static boolean isDialogOpen(Activity activity) {
        // Only looks for the modal id, so it does not need the dialog's root.
        return activity.findViewById(R.id.dialog_modal) != null;
    }

    /**
     * Back on an open dialog: a message is dismissed, a question is cancelled, unless it was shown
     * as not cancelable by back.
     */
    public static void backButtonPressedOnDialog(Activity activity) {
        View dialog = findDialog(activity);
        // Only an explicit false tag blocks back; any other tag lets it through.
        if (dialog == null || Boolean.FALSE.equals(dialog.getTag())) {
            return;
        }
        View cancel = activity.findViewById(R.id.dialog_cancel);
        if (cancel != null && cancel.getVisibility() == View.VISIBLE) {
            // performClick runs the same listener a tap would, so back cancels a question.
            cancel.performClick();
        } else {
            activity.findViewById(R.id.dialog_accept).performClick();
        }
    }

    public static void showProgressDialog(String message, Activity activity) {
        // Any existing progress layout is removed first, so repeated calls do not stack overlays.
        if (ImportUtil.getProgressLayout(activity) != null) {
            completeDestroyProgressDialog(activity);
        }
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup progress = ImportUtil.inflateProgressDialog(activity);
        // Clickable, so touches stop at the overlay and do not reach the screen behind.
        progress.setClickable(true);
        root.addView(progress);
        TextView text = ImportUtil.getTextView(activity);
        // The text view is null-checked, so a progress layout without one still shows.
        if (text != null) {
            text.setText(message);
        }
    }

    public static void hideProgressDialog(Activity activity) {
        View progress = ImportUtil.getProgressLayout(activity);
        if (progress != null) {
            // Hiding only sets GONE; the view stays attached and keeps its alpha.
            progress.setVisibility(View.GONE);
        }
    }

    public static void destroyProgressDialog(Activity activity) {
        destroyProgressDialog(activity, null);
    }

    /**
     * Fades the progress dialog out, then removes it and calls the listener.
     */
    public static void destroyProgressDialog(Activity activity, OnAnimationEndListener listener) {
        View progress = ImportUtil.getProgressLayout(activity);
        // With no progress dialog, the listener is called at once, so callers waiting on it still
        // proceed.
        if (progress == null) {
            if (listener != null) {
                listener.onFinishAnimation();
            }
            return;
        }
        // Starts from the current alpha, so a fade already under way continues from where it is
        // instead of jumping back to opaque.
        ObjectAnimator fade = ObjectAnimator.ofFloat(progress, "alpha", progress.getAlpha(), 0f);
        fade.setDuration(300);
        fade.addListener(new ProgressBarFadeListener(activity, listener));
        fade.start();
    }

    public static void completeDestroyProgressDialog(Activity activity) {
        View progress = ImportUtil.getProgressLayout(activity);
        // A layout that is already detached is skipped, so calling this twice is harmless.
        if (progress != null && progress.getParent() != null) {
            ((ViewGroup) progress.getParent()).removeView(progress);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Keyboard and screen
    // ---------------------------------------------------------------------------------------

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view; a null view or a missing input manager does
        // nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus first: the soft input attaches to the focused view. SHOW_IMPLICIT lets the
            // system decline if the user did not ask for input.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getPixelFromDp(Context context, int dp) {
        // Multiplies by the display density and truncates. At density 1.5, 10 dp gives 15 px and 3
        // dp gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The view's top on the screen, in pixels.
     */
    public static int getYCoord(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // getLocationOnScreen fills the x at index 0 and the y at index 1.
        return location[1];
    }

    public static void smoothScrollToItem(List<?> items, int position, ListView listView) {
        // The position is checked against items, then shifted by the header count, because
        // ListView positions count headers. Item 2 with one header scrolls to row 3, with its top
        // at offset 0.
        if (items != null && position >= 0 && position < items.size()) {
            listView.smoothScrollToPositionFromTop(position + listView.getHeaderViewsCount(), 0);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Links
    // ---------------------------------------------------------------------------------------

    public static void setViewToLink(final Activity activity, View view, final String url) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Links opened this way always enter from the right.
                openContentUrlInOtherApp(activity, url, false);
            }
        });
    }

    public static void openContentUrl(Context context, String url) {
        openContentUrlInOtherApp(context, url, false);
    }

    /**
     * Opens the url in the app that handles it (the browser for web pages); with fromBottom the
     * activity transition comes from the bottom.
     */
    public static void openContentUrlInOtherApp(Context context, String url, boolean fromBottom) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity can start an activity only in a new task; only
        // activities get the transition below.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            // An entering screen from the right uses anim_left_in, and one from the bottom uses
            // anim_up_in.
            setTransition((Activity) context, fromBottom ? Side.Bottom : Side.Right, false);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Device and app
    // ---------------------------------------------------------------------------------------

    /**
     * The device's Android id; where the system has none, an id made once for this installation
     * and kept in the preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.ANDROID_ID can be null, which triggers the fallback.
        if (id == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            id = preferences.getString(INSTALLATION_ID_KEY, null);
            if (id == null) {
                // A random UUID with its dashes removed is 32 hex digits; the first 16 are kept.
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                // The id is stored so later calls return the same value; apply writes
                // asynchronously.
                preferences.edit().putString(INSTALLATION_ID_KEY, id).apply();
            }
        }
        return id;
    }

    public static String getDeviceModel() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getVersionString() {
        return VERSION_NAME;
    }

    public static String getCarrierNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when there is no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means there is no active network, and the method returns false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isPermissionGranted(String permission, Context context) {
        // checkCallingOrSelfPermission also checks the caller during an IPC call, not only this
        // app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The licence text written into exported images, from the user's licensing settings.
     */
    public static String getCopyrightString(Context context) {
        return SettingsProcessor.getCopyrightSettings(context).getCopyrightString(context);
    }

    public static boolean isUserLoggedInToTwitter(Context context) {
        return !findTwitterAccounts(context).isEmpty();
    }

    public static List<Account> findTwitterAccounts(Context context) {
        // Copied into an ArrayList so callers can change the list; no accounts gives an empty
        // list.
        return new ArrayList<>(Arrays.asList(AccountManager.get(context).getAccountsByType(TWITTER_ACCOUNT_TYPE)));
    }

    // ---------------------------------------------------------------------------------------
    // Misc
    // ---------------------------------------------------------------------------------------

    public static boolean isEmailValid(String email) {
        // Null returns false instead of reaching the matcher.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * "r,g,b" (0-255 each) to an opaque colour int.
     */
    public static int colorStringToInt(String rgb) {
        // Needs at least three comma-separated integers, with spaces allowed. "255, 128,0" gives
        // 0xFF000000 | 0xFF0000 | 0x8000 | 0 = 0xFFFF8000. Each value must be 0-255 for the
        // channels to stay separate.
        String[] parts = rgb.split(",");
        return 0xFF000000 | (Integer.parseInt(parts[0].trim()) << 16)
                | (Integer.parseInt(parts[1].trim()) << 8) | Integer.parseInt(parts[2].trim());
    }

    public static String getNameWithoutExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot: ".nomedia" stays whole, "a.b.jpg" gives
        // "a.b", and "photo" stays "photo".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getAllExceptionMessages(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        // Walks the cause chain, outermost first. An IOException caused by an EOFException with no
        // message gives "IOException: x | EOFException: null".
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append(t.getClass().getSimpleName()).append(": ").append(t.getMessage());
        }
        return sb.toString();
    }

    public static int hashCode(Object... objects) {
        // Combines the hashes in argument order, so the same values in another order usually
        // differ; null arguments count as 0.
        return Arrays.hashCode(objects);
    }

    public static void printThread(String message) {
        C.i(TAG, message + ": " + Thread.currentThread().getName());
    }

    // ---------------------------------------------------------------------------------------
    // Files
    // ---------------------------------------------------------------------------------------

    public static File getExportDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), EXPORT_DIRECTORY_NAME);
        // mkdirs does nothing when the directory exists, and the File is returned whatever the
        // outcome.
        dir.mkdirs();
        return dir;
    }

    public static File getTempDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), TEMP_DIRECTORY_NAME);
        dir.mkdirs();
        return dir;
    }

    public static String getTempDirectoryName() {
        return TEMP_DIRECTORY_NAME;
    }

    public static void deleteTempDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), TEMP_DIRECTORY_NAME);
        // listFiles returns null when the directory is missing. Only direct children are deleted,
        // so a non-empty subdirectory stays and the final delete of the directory fails.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    public static boolean saveImageToFile(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100; compress returns false when encoding fails, and the finally
            // block still closes the stream.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // C.exe logs with the exception attached; a close failure below is logged without it.
            C.exe(TAG, "Failed to save image to " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    C.e(TAG, "Failed to close " + file);
                }
            }
        }
    }

    /**
     * Adds the original file's EXIF rotation to the photo's orientation edit, since the export
     * renders the stored (unrotated) pixels.
     */
    public static void accountForExifOrientation(String imageId, VscoPhoto vscoPhoto, Context context) {
        // A zero from the EXIF reading adds no edit.
        int exifDegrees = ExifUtility.getOrientationFromFilePath(CamLibrary.getImagePath(imageId, context));
        if (exifDegrees != 0) {
            // Orientations combine as quarter turns modulo 4: a stored 3 plus a converted 2 gives
            // 5 % 4 = 1.
            int quarterTurns = (vscoPhoto.getOrientation() + VscoPhoto.getOrientationFromDegrees(exifDegrees)) % 4;
            vscoPhoto.addEdit(VscoEdit.createToolEdit(VscoEdit.ORIENTATION_KEY, quarterTurns));
        }
    }
}
