/*
 * Installs or re-enables a list of effects off the UI thread, then reports the outcome to an
 * optional progress dialog, listener, handler and analytics event. doInBackground reads a nonce
 * and a "keys" array from a JSON string and passes them to downloadPack. download() takes the same
 * path for one effect, but first looks up its nonce and runs on the caller's thread. For each
 * effect, downloadPack either posts to the store download URL and passes the returned bytes on, or
 * enables the copy already stored, publishing three progress steps per effect. onPostExecute or
 * onCancelled then closes the dialog and notifies the others.
 */
package com.galledor.cam.billing;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.android.vsfx.VscoEffectDBManager;
import com.galledor.android.vsfx.XrayManager;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.StoreItemDownloadedEvent;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.EffectNetworkController;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoDownloadProgressDialog;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.vsfxdaogenerator.VscoEffect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.galledor.cam.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single String parameter is the JSON pack description, and the Boolean result says whether
 * every effect was handled.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

	//Interface to implement after a product download is successful
	public interface DownloadProductSucceededListener
	{
		public void onDownloadProductSucceeded();
	}

	private static String logTag = DownloadTask.class.getSimpleName();

	private Context context;
	private VscoDownloadProgressDialog progressDialog;
	private Requester requester;
	private DownloadProductSucceededListener listener;
	private DownloadResponseHandler handler;

	/**
	 * Set only when at least one effect needed a network request, so the analytics event is
	 * tracked only for real downloads.
	 */
	private boolean downloading = false;

	/**
	 * Three progress steps per effect, so a pack of 4 effects gives a maximum of 12.
	 */
	private int maxProgress;
	private int totalItems;

	private StoreItemDownloadedEvent event;

	public DownloadTask(Context context, VscoDownloadProgressDialog progressDialog)
	{
		this(context, progressDialog, null, null);
	}

	public DownloadTask(Context context, VscoDownloadProgressDialog progressDialog, DownloadProductSucceededListener listener, StoreItemDownloadedEvent event)
	{
		this.progressDialog = progressDialog;
		this.listener = listener;
		this.context = context;
		this.event = event;

		if (progressDialog != null) {
			// The cancel listener is attached here, before execution starts, so the user can
			// cancel while the task runs.
			progressDialog.setOnCancelClickListener(new DownloadCancelListener(this, progressDialog));
		}
	}

	@Override
	protected void onPreExecute()
	{
		// Created on the UI thread before doInBackground runs; downloadPack creates its own when
		// download() is called without execute.
		requester = new Requester();
		if (progressDialog != null)
		{
			// A handler exists only when there is a dialog, so every dispatch below checks it for
			// null.
			handler = new DownloadResponseHandler();
		}
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		Utility.printThread("THREAD in VscoNetworkTask");
		Boolean success = true;

		try
		{
			if (event != null)
			{
				event.start();
			}

			// params[0] must be JSON with "nonce" and "keys"; a missing key throws a
			// JSONException, which is caught below.
			JSONObject obj = new JSONObject(params[0]);

			String nonce = obj.getString(Consts.KEY_NONCE);

			JSONArray jsonArray = obj.getJSONArray("keys");
			List<String> effectsList = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++)
			{
				effectsList.add(jsonArray.get(i).toString());
			}

			success = downloadPack(nonce, effectsList, true);		
		}
		catch (JSONException exception)
		{
			C.exe(logTag, "Error processing downloaded xrays", exception);

			// dispatchMessage runs the handler at once on this background thread instead of
			// posting the message to a queue.
			if (handler != null)
				handler.dispatchMessage(Message.obtain(
						handler, Consts.DOWNLOAD_FINISHED, Consts.MESSAGE_ERROR));

			if (event != null)
			{
				event.addErrorProperties("Error processing downloaded xrays: " + exception.getMessage());
			}

			success = false;
		}
		catch (Exception e)
		{
			C.exe(logTag, "Error processing downloaded xrays", e);

			if (handler != null)
				handler.dispatchMessage(Message.obtain(
						handler, Consts.DOWNLOAD_FINISHED, Consts.MESSAGE_ERROR));

			if (event != null)
			{
				event.addErrorProperties("Error processing downloaded xrays: " + e.getMessage());
			}

			success = false;
		}
		return success;
	}

	/**
	 * Runs synchronously on the calling thread. A null nonce is thrown as an IOException, so that
	 * failure and any other are logged and returned as false.
	 */
	public Boolean download(VscoEdit effect)
	{
		Boolean returnValue;
		try
		{
			String nonce = EffectNetworkController.checkIfEffectWithKeyIsPurchased(
					VscoSecure.getAuthToken(context), effect.getEffectName(), Utility.getDeviceId(context),
					context);

			if (nonce != null) 
			{
				downloadPack(nonce, Arrays.asList(effect.getEffectName()),false);
				returnValue = true;
			} 
			else
			{
				throw new IOException("Failed to retrieve nonce for the XRay:" + effect.getEffectName());
			}
		}
		catch(Exception ex)
		{
			C.exe(logTag, "Failed to download the xray:" + effect, ex);
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * Returns false as soon as one response is null or forbidden, and throws if a response carries
	 * no bytes. Either way, the effects after it in the list are skipped.
	 */
	private final Boolean downloadPack(String nonce, List<String> effectsList, boolean showProgress) throws Exception
	{
		int counter = 0;
		Boolean success = true;
		String deviceId = Utility.getDeviceId(context);

		if (requester == null)
		{
			requester = new Requester();
		}

		HashMap<String, String> params = new HashMap<>();
		// Every effect uses the same parameters; only the effect name appended to the URL changes.
		params.put(Consts.KEY_AUTH, Consts.AUTH_SECRET);
		params.put(Consts.KEY_APP_ID, deviceId);
		params.put(Consts.KEY_NONCE, nonce);

		String requestUrl = NetworkUtils.getBaseStoreUrl(context)
				+ Consts.PATH_DOWNLOAD;

		totalItems = effectsList.size();
		// Set before the loop, because onProgressUpdate reads both values when it receives the
		// first step.
		maxProgress = totalItems * 3;

		for (String effectName : effectsList)
		{
			// The flag is read again for each effect and decides both the local lookup and where
			// the downloaded bytes go.
			boolean vsfxEnabled = VscoCamApplication.decidee.isEnabled(DeciderFlag.VSFX);
			byte[] bytes = null;
			EffectDefinition originalEffect = null;
			VscoEffect dbEffect = null;

			if (vsfxEnabled)
			{
				dbEffect = VscoEffectDBManager.getVscoEffect(effectName, context);
			}
			else
			{
				originalEffect = VscoCamApplication.effects.searchAssets(effectName);
			}
			
			// We can download this product
			if (originalEffect == null && dbEffect == null) 
			{
				downloading = true;

				String response = requester.post(requestUrl + effectName, params);

				// A forbidden answer is treated like a missing response: the whole pack fails
				// without throwing.
				if (response != null && !Requester.FORBIDDEN.equals(response))
				{
					if (showProgress) {
						publishProgress(++counter);
					}

					// The bytes belong to the post just made; a null here throws, and
					// doInBackground catches it.
					bytes = requester.getLatestBytes();
					if (bytes != null)
					{
						if (showProgress) {
							publishProgress(++counter);
						}

						if (vsfxEnabled)
						{
							XrayManager.addXray(effectName, bytes, nonce, context);
						}
						else
						{
							VscoCamApplication.effects.addEffect(bytes, nonce);
						}

						if (showProgress) {
							publishProgress(++counter);
						}
					}
					else
					{
						throw new Exception("Unable to process");
					}
				}
				else
				{
					if (event != null)
					{
						event.addErrorProperties("Download API endpoint response was null.");
					}
					return false;
				}
			}
			else 
			{
				//Advance the counter by three steps in two updates if this effect exists
				publishProgress(++counter);

				if (vsfxEnabled)
				{
					XrayManager.enableVscoEffect(effectName, context);
				}
				else
				{
					VscoCamApplication.effects.enableEffect(effectName);
				}

				// With one step before enabling and two after, the counter is again a multiple of
				// three after each effect. For example, a second effect moves it from 3 to 4 and
				// then to 6.
				counter += 2;
				publishProgress(counter);
			}
			
			// If the task was cancelled, stop processing and tell a listening handler
			if (isCancelled())
			{
				if (handler != null)
					handler.dispatchMessage(Message.obtain(
						handler, Consts.DOWNLOAD_FINISHED, Consts.MESSAGE_CANCEL));
				// Cancellation is checked only once an effect is finished, so the effect in
				// progress always completes first.
				return false;
			}
		}

		// An empty list skips the loop entirely, so an empty pack counts as a failure rather than
		// a success.
		if (effectsList.isEmpty())
		{
			C.i(logTag, "Return xray pack array was empty.");
			if (handler != null)
				handler.dispatchMessage(Message.obtain(
						handler, Consts.DOWNLOAD_FINISHED, Consts.MESSAGE_ERROR));

			if (event != null)
			{
				event.addErrorProperties("Return xray pack array was empty.");
			}

			success = false;
		}
		return success;
	}

	@Override
	protected void onCancelled()
	{
		// Android calls this instead of onPostExecute after a cancel, so no handler or listener
		// notification happens here.
		super.onCancelled();
		if (progressDialog != null)
		{
			progressDialog.hide();
		}

		if (context instanceof Activity)
		{
			Utility.showErrorMessage(context.getString(R.string.store_error_download_canceled),
					                 (Activity) context);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		if (progressDialog != null)
		{
			// Value 1 arrives only for the first effect, so the dialog is sized once. Each value
			// advances the bar one step, and multiples of three move the text to the next item;
			// for example, values 1, 2 and 3 complete the first item.
			if (values[0] == 1)
			{
				progressDialog.setTotalStepsAndProgressMax(totalItems, maxProgress);
			}
			progressDialog.increaseProgress();
			if (values[0] % 3 == 0)
			{
				progressDialog.increaseTextByOneStep();
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean success)
	{
		if (success)
		{
			if (progressDialog != null) 
			{
				progressDialog.complete();
			}

			if (listener != null)
			{
				listener.onDownloadProductSucceeded();
			}

			if (handler != null)
			{
				handler.dispatchMessage(Message.obtain(
						handler, Consts.DOWNLOAD_FINISHED, Consts.MESSAGE_OK));
			}

			// Tracked only when something was actually fetched, so a pack whose effects were all
			// stored locally records no event.
			if (event != null && downloading)
			{
				A.with(context).track(event.stop(AttemptEvent.Result.SUCCESS));
			}
		}
		else
		{
			if (progressDialog != null)
			{
				progressDialog.hide();
			}

			if (handler != null)
			{
				handler.dispatchMessage(Message.obtain(
						handler, Consts.DOWNLOAD_FINISHED, Consts.MESSAGE_ERROR));
			}

			if (event != null && downloading)
			{
				// Failure is tracked under the same condition, so a failure on an effect that was
				// stored locally is not reported.
				A.with(context).track(event.stop(AttemptEvent.Result.FAILURE));
			}
		}
	}

}
