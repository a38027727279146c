/*
 * Receives the result of the opt-out request sent by OptOutDialogListener. The row is removed
 * before the request is sent, so neither outcome changes the list. On success, if the removal left
 * the adapter empty and the NAVIGATION flag is on, the page closes through the host's
 * onBackPressed.
 */
package com.galledor.cam.detail.collections;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

final class OptOutCompleteListener
        implements NetworkTaskWrapper.OnCompleteListener
{
    final OptOutDialogListener parentListener;

    OptOutCompleteListener(final OptOutDialogListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public final void onComplete(final JSONObject jsonObject)
    {
        C.i(CollectorUserItemAdapter.TAG, "Successfully opted image out of collection");
        if (parentListener.parentListener.adapter.items.isEmpty() &&
                VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((NavigationBaseActivity) parentListener.view.getContext()).onBackPressed();
        }
    }

    @Override
    public final void onError(
            final NetworkTaskInterface.NetworkResult networkResult,
            final JSONObject error)
    {
        // A failed request does not put the removed row back into the list.
        C.e(CollectorUserItemAdapter.TAG, "Error opting image out of collection" + error);
    }
}
