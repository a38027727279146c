/*
 * Turns incoming share intents into a list of image Uris, runs an ImportingAsyncTask on them and
 * drives the progress dialog while that task reports back. importUris shows the dialog, hides its
 * cancel button and executes the task with the activity cast to ImportProgressInterface, so the
 * activity must implement that interface. onImportProgress, onComplete and onCancelled then update
 * or tear down the same dialog. Each view lookup and the inflate method choose between two sets of
 * ids and layouts by the NAVIGATION decider flag, so the flag must match the layout actually on
 * screen.
 */
package com.galledor.cam.studio;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.ImportProgressInterface;
import com.galledor.cam.ImportingAsyncTask;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.events.LibraryImageImportedEvent;
import com.galledor.cam.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

public class ImportUtil
{
    private static final String logTag = ImportUtil.class.getSimpleName();

    private ImportUtil()
    {
    }

    /**
     * Checks for an ACTION_SEND or ACTION_SEND_MULTIPLE image intent and returns the Uris attached to it.
     */
    public static List<Uri> checkIntentForImport(Intent intent)
    {
        // Starts empty so the caller gets an empty list, never null, for a null intent, another
        // action, a non-image type or a missing stream.
        List<Uri> uris = new ArrayList<>();

        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();

            if ((Intent.ACTION_SEND.equals(action)) && (type != null)) {
                if (type.startsWith("image/")) {
                    C.i(logTag, "App launched with ACTION_SEND: " + action);
                    Uri input = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (input != null) {
                        uris.add(input);
                    }
                }
            } else if ((Intent.ACTION_SEND_MULTIPLE.equals(action)) && (type != null)) {
                if (type.startsWith("image/")) {
                    C.i(logTag, "App launched with ACTION_SEND_MULTIPLE: " + action);
                    if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                        // For multiple sends the list returned from the extra is used as it is,
                        // replacing the empty list rather than being copied into it.
                        ArrayList<Uri> streamUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                        if (streamUris != null) {
                            uris = streamUris;
                        }
                    }
                }
            }
        }

        return uris;
    }

    public static ImportingAsyncTask importUris(List<Uri> imageUris, Activity activity, LibraryImageImportedEvent event)
    {
        // Analytics properties are added only when there is at least one Uri; a null or empty list
        // still shows the dialog and starts the task.
        if (imageUris != null && !imageUris.isEmpty()) {
            final String firstPath = imageUris.get(0).getPath();
            // The import source sent to analytics is the first Uri's path up to its last slash:
            // "/a/b/c.jpg" gives "/a/b". A path without a slash is sent whole.
            final String importFrom = firstPath.lastIndexOf("/") >= 0
                    ? firstPath.substring(0, firstPath.lastIndexOf("/")) : firstPath;
            event.addCountAndFromProperties(imageUris.size(), importFrom);
        }

        Utility.showProgressDialog(activity.getString(R.string.import_started), activity);
        // The cancel button stays hidden for the whole import; onComplete makes it visible again
        // with an accept image.
        getCancelButton(activity).setVisibility(View.GONE);
        ImportingAsyncTask importTask = new ImportingAsyncTask(imageUris);
        // The activity is the task's progress listener; the cast throws ClassCastException if it
        // does not implement ImportProgressInterface.
        importTask.execute((ImportProgressInterface) activity);
        C.i(logTag, "Importing image from the Gallery.");

        // The returned task is what onCancelled expects to be handed back in order to stop it.
        return importTask;
    }

    public static void onImportProgress(final Activity activity, int progress, int total)
    {
        ProgressBar progressBar = getProgressBar(activity);
        // The bar is missing when the dialog layout chosen by the flag is not in the activity's
        // views.
        if (progressBar == null) {
            C.e(logTag, "Progress bar was null. Not showing progress.");
            return;
        }

        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        TextView textView = getTextView(activity);
        // Max and target are both scaled by 100 so the animation has fine steps: item 2 of 5 sets
        // max 500 and animates to 200, 40%, over 1.5 seconds, slowing near the end.
        progressBar.setMax(total * 100);

        // Animate the progress update.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "Progress", (progress * 100));
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        // Update the message.
        if (total != progress) {
            textView.setText(activity.getString(R.string.import_in_progress));
        }
    }

    public static void onComplete(final Activity activity, ImportingAsyncTask.IMPORT_RESULTS result)
    {
        // The success text is set before the result is checked; on failure the dialog is then
        // hidden and destroyed and an error message is shown instead.
        TextView textView = getTextView(activity);
        if (textView != null) {
            textView.setText(activity.getString(R.string.import_success));
        }

        ImageView cancelButton = getCancelButton(activity);
        if (cancelButton != null) {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                cancelButton.setImageResource(R.drawable.new_slider_accept_selector);
            } else {
                cancelButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.slider_accept));
            }
            cancelButton.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = getProgressBar(activity);
        if (progressBar != null) {
            // Max 1 with progress 1 shows a full bar whatever the item count, replacing the scaled
            // values set during progress.
            progressBar.setMax(1);
            progressBar.setProgress(1);

            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                // The layout params object is changed in place; only the navigation layout gets
                // its right margin set to 0.
                ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
                progressParams.rightMargin = 0;
            }
        }

        // Cases if this was a failure.
        if (result != ImportingAsyncTask.IMPORT_RESULTS.SUCCESS) {
            Utility.hideProgressDialog(activity);
            Utility.destroyProgressDialog(activity);

            String errorStr;
            if (result == ImportingAsyncTask.IMPORT_RESULTS.ERROR_WRONG_MIME) {
                errorStr = activity.getString(R.string.import_error_unsupported_file_type);
                Utility.showErrorMessage(errorStr, activity);
                logImportFailure(errorStr);
            } else if (result == ImportingAsyncTask.IMPORT_RESULTS.ERROR_STORAGE) {
                errorStr = activity.getString(R.string.import_error_internal_storage);
                Utility.showErrorMessage(errorStr, activity);
                logImportFailure(errorStr);
            } else if (result == ImportingAsyncTask.IMPORT_RESULTS.ERROR_STORAGE_MULTIPLE) {
                errorStr = activity.getString(R.string.import_error_internal_storage_multiple);
                Utility.showErrorMessage(errorStr, activity);
                logImportFailure(errorStr);
            } else {
                errorStr = activity.getString(R.string.import_error_generic);
                Utility.showErrorMessage(errorStr, activity);
                logImportFailure(errorStr);
            }
        } else {
            // On success the dialog is only destroyed; the hide call is made on the failure path.
            Utility.destroyProgressDialog(activity);
        }
    }

    public static ProgressBar getProgressBar(final Activity activity)
    {
        // findViewById returns null when the chosen id is not in the activity's views; onComplete
        // checks each view for null before using it.
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                (ProgressBar) activity.findViewById(R.id.vsco_progress_dialog_progress_bar) :
                (ProgressBar) activity.findViewById(R.id.generic_progress_bar);
    }

    public static ImageView getCancelButton(final Activity activity)
    {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                (ImageView) activity.findViewById(R.id.vsco_progress_dialog_cancel) :
                (ImageView) activity.findViewById(R.id.generic_progress_close);
    }

    public static TextView getTextView(final Activity activity)
    {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                (TextView) activity.findViewById(R.id.vsco_progress_dialog_text) :
                (TextView) activity.findViewById(R.id.generic_progress_text);
    }

    public static ViewGroup getProgressLayout(final Activity activity)
    {
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                (ViewGroup) activity.findViewById(R.id.dialog) :
                (ViewGroup) activity.findViewById(R.id.generic_progress_dialog);
    }

    public static ViewGroup inflateProgressDialog(final Activity activity)
    {
        // Inflated with no parent and attachToRoot false, so the caller must add the returned
        // group to a view hierarchy itself.
        return VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ?
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.vsco_export_dialog_new, null, false) :
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null, false);
    }

    private static void logImportFailure(final String errorStr)
    {
        // The shown error text goes both into the log message and into the name of a new
        // Exception, built here only to pass to C.exe.
        C.exe(logTag, "Failure on Import!  Issue while attempting to import an image.  User was " +
                "shown this error: " + errorStr, new Exception("import_" + errorStr));
    }

    public static void onCancelled(Activity context, ImportingAsyncTask.IMPORT_RESULTS result,
                                   ImportingAsyncTask task)
    {
        C.i(logTag, "Cancelling share operation for TopMenuController. Result was: " + result);
        if (task != null) {
            C.i(logTag, "About to cancel importing task due to onCancelled.");
            // cancel(false) does not interrupt a running background thread; the dialog is
            // destroyed only when a task was passed, so a null task leaves the dialog showing.
            task.cancel(false);
            Utility.destroyProgressDialog(context);
        }
    }
}
