/*
 * Shows a Material alert dialog with Continue and Abort buttons and reports the choice back as a
 * fragment result. The result key is TAG, and the bundle carries a ConnectDlgResult under
 * "result".
 */
package com.belrolin.android.edin.ui.connect;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.EdinRepository;

/**
 * This is used by ConnectToSite to alert the user if we can't find the site that was
 * selected.
 */
public class ConnectDlgFragment extends DialogFragment {
    /**
     * TAG is also the fragment-result request key, so a listener must register under this same
     * string to receive the choice.
     */
    public static final String TAG = "ConnectDlgFragment";
    private static final String ARG_STATUS = "connectionStatus";

    public static ConnectDlgFragment newInstance(EdinRepository.ResultCode status) {
        ConnectDlgFragment frag = new ConnectDlgFragment();

        Bundle args = new Bundle();
        // The status goes into the arguments bundle, which the fragment keeps when it is
        // recreated.
        args.putSerializable(ARG_STATUS, status);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        builder.setTitle(R.string.connection_dialogue_title)
                .setMessage(R.string.connection_dialogue_message)
                .setPositiveButton(R.string.connection_continue, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putSerializable("result", ConnectDlgResult.CONTINUE);
                    // getParentFragmentManager is the manager the dialog was shown with.
                    // ConnectToSite shows it with the parent's child manager and registers its
                    // listener on that same manager.
                    getParentFragmentManager().setFragmentResult(TAG, result);
                })
                .setNegativeButton(R.string.connection_abort, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putSerializable("result", ConnectDlgResult.ABORT);
                    getParentFragmentManager().setFragmentResult(TAG, result);
                });
        return builder.create();
    }

    /**
     * Each button puts one of these values into the result bundle as a Serializable, and the
     * receiver casts it back.
     */
    public enum ConnectDlgResult {CONTINUE, ABORT}
}
