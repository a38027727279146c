package com.galledor.cam.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.galledor.logging.C;
import com.galledor.cam.analytics.events.UserSignedUpEvent;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.JobSequencer;
import com.galledor.cam.grid.UserNetworkController;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.galledor.cam.R;

/**
 * The main controller class for VSCO Sync. This class is responsible for interfacing with the UI and
 * passing information to the rest of the Sync subsystem.
 */
public class VscoSync {

    public static final String PUSH_FINISH_NOTIFICATION = "push_finished_notification";
    public static final String MESSAGE_NOTIFICATION = "sync_message_notification";
    public static final String MESSAGE_TAG = "sync_message_tag";

    /**
     * Enum Values for sync actions.
     */
    public static final int SYNC_ACTION_NONE = 0;
    public static final int SYNC_ACTION_ADD = 1;
    public static final int SYNC_ACTION_UPDATE = 2;
    public static final int SYNC_ACTION_DELETE = 3;
    public static final int SYNC_ACTION_DEACTIVATE = 4;
    public static final int SYNC_ACTION_UNDELETE = 5;
    public static final int SYNC_ACTION_ACTIVATE = 6;

    private static final String logTag = VscoSync.class.getSimpleName();

    // job queues for Sync downloads and uploads
    private static JobSequencer downloadQueue = new JobSequencer();
    private static JobSequencer uploadQueue = new JobSequencer();
    /**
     * Drives the poll interval. It is only read when polling is scheduled, so a new value takes
     * effect on the next start.
     */
    private static NetworkTaskInterface.NetworkResult lastErrorResult = null;

    private static ScheduledExecutorService pollExecutor;

    private static boolean fastPollingEnabled = false;

    /**
     * Pushes the pending changes of the given photos to Sync and queues the given photos for download.
     *
     * @param context    The context from which this is being called
     * @param toUpdate   List of VscoPhotos that need to be updated
     * @param toDownload List of VscoPhotos that need to be downloaded
     */
    public static void synchronize(Context context, List<VscoPhoto> toUpdate, List<VscoPhoto> toDownload) {
        C.i(logTag, "Running synchronize for Sync.");

        //prepare for push operations
        final int[] codes = {SYNC_ACTION_ADD, SYNC_ACTION_UPDATE, SYNC_ACTION_DELETE,
            SYNC_ACTION_DEACTIVATE, SYNC_ACTION_UNDELETE};
        SparseArray<List<VscoPhoto>> sparseArray = new SparseArray<List<VscoPhoto>>();

        // Photos are grouped by needed action so each action is pushed as one batch.
        for (VscoPhoto p : toUpdate) {
            List<VscoPhoto> photoList = sparseArray.get(p.getNeededSyncAction());
            if (photoList == null) {
                photoList = new ArrayList<VscoPhoto>();
                sparseArray.put(p.getNeededSyncAction(), photoList);
            }
            photoList.add(p);
        }

        for (int code : codes) {
            List<VscoPhoto> photoList = sparseArray.get(code);
            if (photoList != null) {
                VscoSyncPusher.pushPhotosToSync(photoList, code, context);
            }
        }

        // Queue downloads
        queueDownloads(context, toDownload);
    }

    public static int getCurrentDownloadQueueSize() {
        return downloadQueue.jobCount();
    }

    public static int getCurrentUploadQueueSize() {
        return uploadQueue.jobCount();
    }

    /**
     * One job is queued per photo, in list order.
     */
    private static void queueDownloads(Context context, List<VscoPhoto> toDownload) {
        C.i(logTag, "Synchronize found " + toDownload.size() + " images that need to be downloaded.");
        for (VscoPhoto photo : toDownload) {
            //add one job into the job sequencer per new image
            downloadQueue.queueData(new SyncDownloadJob(photo, context));
        }
    }

    /**
     * Gets the poll interval for the Sync executor.
     * @return The poll interval in milliseconds
     */
    private static int getPollInterval() {
        // Server-side errors take precedence over fast polling. The intervals are 90 s after a
        // 500-level or maintenance error, 10 s with fast polling, and 30 s otherwise.
        return isLastErrorAPIResultServerRelated() ?
                90000 : fastPollingEnabled ?
                10000 : 30000;
    }

    /**
     * Sets the polling frequency to be fast or slow.
     * NOTE: If this function's state is changed syncPulling will be paused to restart with the new state.
     * @param enabled Whether or not fast polling should be enabled.
     */
    public static void setFastPolling(boolean enabled, Context context) {
        // The executor is only restarted on an actual change, because each restart records a pause
        // timestamp that delays the next first poll.
        if (VscoSync.fastPollingEnabled != enabled) {
            C.i(logTag, "Setting fast polling enabled: " + enabled);
            VscoSync.fastPollingEnabled = enabled;
            // pauseSyncPulling clears syncRunning, which lets startSyncPulling pass its guard. The
            // fresh pause timestamp makes the first poll after the switch wait about one full new
            // interval.
            pauseSyncPulling(context);
            startSyncPulling(context);
        }
    }

    public static boolean isLastErrorAPIResultServerRelated() {
        return lastErrorResult != null && (lastErrorResult == NetworkTaskInterface.NetworkResult.ERROR_500_LEVEL ||
                lastErrorResult == NetworkTaskInterface.NetworkResult.MAINTENANCE_MODE);
    }

    /**
     * Stops the Sync executor and its scheduled tasks from running. New GridJobs can still be added to
     * the queues.
     */
    public static void pauseSyncPulling(Context context) {
        if (pollExecutor != null) {
            // The scheduled executor drops periodic tasks on shutdown; a run already in progress
            // finishes.
            pollExecutor.shutdown();
            pollExecutor = null;
            // Read by startSyncPulling to spread out polls across pause/start cycles. Only
            // recorded when an executor was actually running.
            SyncState.setSyncPausedTimestamp(context, System.currentTimeMillis());
        }
        // Cleared even when no executor existed, so a later start is never blocked.
        syncRunning = false;
    }

    private static boolean syncRunning = false;

    public static boolean isSyncRunning() {
        return syncRunning;
    }

    /**
     * Starts the Sync executor for pulling and run the GridJob sequencers if possible.
     */
    public static void startSyncPulling(Context context) {
        // Does nothing when Sync is disabled or polling is already scheduled, so repeated calls do
        // not stack tasks.
        if (SyncState.isSyncEnabled(context) && !isSyncRunning()) {
            C.i(logTag, "Starting Sync.");
            // Re-enables queues disabled by pauseAllSyncActivity. Queued jobs resume even if
            // polling was never paused.
            uploadQueue.setEnabled(true);
            downloadQueue.setEnabled(true);

            int poll_interval = getPollInterval();

            // find the offset based off of the last time syncPulling was paused, using that to prevent a burst of api calls
            long initialDelay = 0;
            long lastTimestamp = SyncState.getSyncPausedTimestamp(context);
            long currentTimestamp = System.currentTimeMillis();
            long diffPause = currentTimestamp - lastTimestamp;
            // This keeps the poll spacing across a pause. With a 30000 ms interval and a pause
            // 12000 ms ago, the first poll waits 18000 ms. A pause older than one interval, or no
            // recorded pause (0), polls immediately.
            if (diffPause <= poll_interval && lastTimestamp != 0) {
                initialDelay = poll_interval - diffPause;
            }

            // The period is fixed when scheduled. A later setLastErrorAPIResult or fast-polling
            // change only applies after a restart.
            final long SYNC_POLL_INTERVAL = getPollInterval();

            if (pollExecutor == null) {
                pollExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            pollExecutor.scheduleAtFixedRate(
                    new SyncAllPhotosRunnable(context), initialDelay, SYNC_POLL_INTERVAL,
                    TimeUnit.MILLISECONDS);

            syncRunning = true;
        }
    }

    /**
     * Stops the Sync executor and sequencer queues from running. New GridJobs can still be added to the queues.
     */
    public static void pauseAllSyncActivity(Context context) {
        // Unlike pauseSyncPulling, this also stops the upload and download queues from running
        // jobs.
        pauseSyncPulling(context);
        uploadQueue.setEnabled(false);
        downloadQueue.setEnabled(false);
    }

    /**
     * Completely stops all Sync activity.  Clears the upload/download queues and pauses all Sync-related activity.
     */
    public static void stopAllSyncActivity(Context context) {
        // Queued jobs are dropped before pausing, so nothing resumes on the next start.
        downloadQueue.clear();
        uploadQueue.clear();
        pauseAllSyncActivity(context);
    }

    /**
     * Adds a SyncDownloadJob to the download sequencer queue.
     */
    public static void addJobToDownloadQueue(SyncDownloadJob job) {
        downloadQueue.queueData(job);
    }

    /**
     * Adds a SyncUploadJob to the uploads sequencer queue.
     */
    public static void addJobToUploadQueue(SyncUploadJob job) {
        uploadQueue.queueData(job);
    }

    /**
     * Sets up the user to sync their images. If the user is not authed then show the sign in dialog. If no user has
     * signed up for sync yet, a verified user is asked to activate sync and an unverified user is asked to verify
     * their email. If another user is synced, an error message is shown. If sync is turned off in the settings,
     * the user is asked to enable it, otherwise, let them sync.
     *
     * @param activity The activity this is being called from.
     * @param listener A listener that will be called when the user can sync
     */
    public static void handleSyncState(Activity activity, VscoSync.CanSyncListener listener) {
        Context context = activity.getApplicationContext();
        Resources resources = activity.getResources();
        // An unauthenticated user goes to sign-in first. An authenticated one is checked for a
        // synced account, then whether it is this account, then the settings option.
        if (GridManager.isAuthed(context)) {
            // if user does not have sync signed up, but is verified, let them sign up
            if (!SyncState.isAnyUserSynced(context)) {
                if (AccountSettings.getEmailVerified(context)) {
                    showEnableSyncDialog(activity, true);
                } else {
                    Utility.showDialog(resources.getString(R.string.sync_unverified_user),
                            activity, new ResendVerificationEmailListener(activity));
                }
            } else if (SyncState.isSyncUserLoggedIn(context)) {
                if (SyncState.isSyncSettingsOptionEnabled(context)) {
                    listener.onCanSync();
                } else {
                    showEnableSyncDialog(activity, false);
                }
            } else {
                Utility.showErrorMessage(String.format(resources.getString(R.string.sync_wrong_user_email),
                        SyncState.getSyncUserEmail(context)), activity);
            }
        } else {
            showSignInDialogToEnableSync(activity, UserSignedUpEvent.Referrer.FLAGGED.toString());
        }
    }

    /**
     * Opens the sign-in modal, passing along the referrer.
     */
    static void openSignInModal(Activity activity, String referrer) {
        Intent intent = new Intent(activity, SignInModalActivity.class);
        intent.putExtra("referrer_key", referrer);
        // The sign-in modal is started with request code 101 for the result.
        activity.startActivityForResult(intent, SignInModalActivity.SIGNIN_REQUEST_CODE);
        Utility.setTransition(activity, Utility.Side.Bottom, false);
    }

    /**
     * Runs once the grid auth was cleared from the sign-in dialog: the library redraws its sync
     * flags, and the sign-in modal opens for the referrer.
     */
    static void clearTableSyncFlags(Activity activity, String referrer) {
        sendLocalFlagBroadcast(activity);
        openSignInModal(activity, referrer);
    }

    /**
     * Shows a dialog telling the user to sign in in order to sync.
     */
    public static void showSignInDialogToEnableSync(Activity activity, String origin) {
        Context context = activity.getApplicationContext();
        Resources resources = activity.getResources();
        String signInMessage = resources.getString(R.string.sync_sign_in);
        String noEmailErrorMessage = resources.getString(R.string.sync_sign_in_no_saved_email);
        String email = SyncState.getSyncUserEmail(context);
        // Without a stored Sync email, the fallback message fills the format slot instead of
        // "null".
        Utility.showDialog(
                String.format(signInMessage, email != null ? email : noEmailErrorMessage),
                activity, new ClearAuthListener(context, activity, origin));
    }

    /**
     * Shows a dialog asking whether the user wants to enable or activate sync.
     */
    public static void showEnableSyncDialog(Activity activity, boolean firstTime) {
        int message = firstTime ? R.string.sync_activate_sync : R.string.sync_enable_message;
        Utility.showDialog(activity.getResources().getString(message), activity,
                new EnableSyncListener(activity));
    }

    /**
     * Sends a local broadcast that an image has been flagged.
     */
    public static void sendLocalFlagBroadcast(Context context) {
        Intent flagIntent = new Intent("flag_image");
        LocalBroadcastManager.getInstance(context).sendBroadcast(flagIntent);
    }

    /**
     * Sends a request for a new verification email for VSCO Grid.
     *
     * @param activity The activity that initiated this request.
     */
    public static void resendVerificationEmail(Activity activity) {
        UserNetworkController.resendVerificationEmail(activity, new VerificationEmailResponseListener(activity));
    }

    public static void setLastErrorAPIResult(NetworkTaskInterface.NetworkResult lastErrorAPIResult) {
        VscoSync.lastErrorResult = lastErrorAPIResult;
    }

    /**
     * Used by VscoSync to signify to the caller that it is ready to do Grid Sync related activities.
     */
    public interface CanSyncListener {
        /**
         * Called when the user is able to perform sync activities. This is called after all sign up steps are completed.
         */
        void onCanSync();
    }
}
