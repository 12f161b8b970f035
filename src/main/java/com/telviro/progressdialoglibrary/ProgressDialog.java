/*
 * Wraps a platform Dialog whose content is the inflated binding: the constructor fixes which views
 * show, the setters write into the binding, and show and dismiss drive the dialog.
 */
package com.telviro.progressdialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telviro.progressdialoglibrary.databinding.LayoutProgressdialogBinding;

/**
 * A progress dialog on layout_progressdialog. The call screens use mode 4: a spinner with a title
 * and a message, which the user cannot cancel; the determinate bar, its texts and the cancel
 * button stay hidden.
 */
public class ProgressDialog {
    private final Dialog dialog;
    private final LayoutProgressdialogBinding binding;
    private int mode;

    public ProgressDialog(Context context) {
        binding = LayoutProgressdialogBinding.inflate(LayoutInflater.from(context));
        // These stay hidden for the dialog's whole life, since no method shows them again.
        binding.progressbarDeterminate.setVisibility(View.GONE);
        binding.textViewDeterminate.setVisibility(View.GONE);
        binding.progressTextView.setVisibility(View.GONE);
        binding.timeElapsedTextView.setVisibility(View.GONE);
        binding.negativeButton.setVisibility(View.GONE);
        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        // Back presses and touches outside do not close it; only dismiss does.
        dialog.setCancelable(false);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        binding.titleView.setText(title);
    }

    public void setMessage(String message) {
        // The message goes to the indeterminate text, the only message view left visible.
        binding.textViewIndeterminate.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Checking isShowing makes repeated calls do nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
