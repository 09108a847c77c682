/*
 * Shows a one-button alert whose title and button label come from the fragment arguments; it must
 * be created through newInstance, since onCreateDialog reads those arguments back.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A notice with a title and one button that closes it.
 */
public class SelectDialog extends DialogFragment {

    public static SelectDialog newInstance(Context context, String title, String button, boolean cancelable) {
        SelectDialog dialog = new SelectDialog();
        // Title and label go into the arguments rather than fields so they survive the fragment
        // being recreated, for example after rotation.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("button", button);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setPositiveButton(requireArguments().getString("button"), null)
                .create();
    }
}
