/*
 * Static helpers that build and show Android alert dialogs for yes/no confirmations, notices that
 * need acknowledging, and a permission prompt. Each method does nothing when the context is null,
 * and any exception while building or showing is logged through Timber rather than thrown. Callers
 * pass a ConfirmationListener when only the positive choice matters, or a Listener when both
 * buttons need callbacks; a null listener is skipped. Except in the first showReasonDialog
 * overload, the button handlers call the listener before dismissing. No state is kept between
 * calls, and every method starts from a fresh builder.
 */
package app.taltavan.common.utils.helper_functions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.taltavan.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import timber.log.Timber;

public class DialogHelper {
    /**
     * Single-callback contract for dialogs where only the affirmative button reports back;
     * declining just closes the dialog without notifying anyone.
     */
    public interface ConfirmationListener {
        void onPositiveClick();
    }

    /**
     * Asks the user to confirm a deletion, with a resource message followed by an appended
     * question mark. The listener fires only on yes; no, a back press or an outside tap closes the
     * dialog without a callback, since this builder stays cancelable.
     */
    public static void showDeleteDialog(@Nullable final Context context, @Nullable final ConfirmationListener listener) {
        if (context != null) {
            try {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.toast_delete_message) + "?")
                        .setPositiveButton(context.getString(R.string.yes), (di, i) -> {
                            // The listener runs before dismiss, so anything it starts begins while
                            // this dialog is still on screen.
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), (di, i) -> di.dismiss())
                        .create()
                        .show();
            } catch (Exception ex) {
                // Any failure in building or showing, such as a window token that is no longer
                // valid, is logged and swallowed here, so the caller gets no signal that the
                // dialog never appeared.
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Same flow as showDeleteDialog, but built with MaterialAlertDialogBuilder so it picks up the
     * Material dialog styling, and it shows a general confirmation message.
     */
    public static void showConfirmDialog(@Nullable final Context context, @Nullable final ConfirmationListener listener) {
        if (context != null) {
            try {
                new MaterialAlertDialogBuilder(context)
                        .setMessage(context.getString(R.string.toast_confirm_dialog) + "?")
                        .setPositiveButton(context.getString(R.string.yes), (di, i) -> {
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), (di, i) -> di.dismiss())
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Single-button notice with caller text. setCancelable(false) means back presses and outside
     * taps are ignored, so the okay button is the only way out.
     */
    public static void showReasonDialog(@Nullable final Context context, String title, String message, @Nullable final ConfirmationListener listener) {
        if (context != null) {
            try {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.okay), (di, i) -> {
                            // Unlike the yes/no variants, the dialog is dismissed before the
                            // listener runs.
                            if (di != null) {
                                di.dismiss();
                            }
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                        })
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }


    /**
     * Non-cancelable yes/no prompt with caller text: yes notifies then closes, and no only closes.
     * For a call such as (context, title, message, false, listener), Java picks this overload when
     * listener is a ConfirmationListener and the Listener overload below when it is a Listener. A
     * bare null literal matches both and does not compile.
     */
    public static void showReasonDialog(@Nullable final Context context, String title, String message, boolean yes, @Nullable final ConfirmationListener listener) {
        if (context != null) {
            try {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.yes), (di, i) -> {
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (di != null) {
                                di.dismiss();
                            }
                        }).setNegativeButton(context.getString(R.string.no), (di, i) -> {
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }


    /**
     * Explains why a permission is needed and offers to open this app's system settings page.
     * activity provides the package name and hosts startActivityForResult, and code is the request
     * code handed back to that activity's onActivityResult when the user returns.
     */
    public static void showPermissionDialog(final Context context, final Activity activity, final String title, final String message, final int code) {
        if (context != null) {
            try {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.open_settings), (di, i) -> {
                            try {
                                // A package: URI naming this app makes the settings screen open
                                // straight on its details page.
                                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                activity.startActivityForResult(intent, code);
                                if (di != null) {
                                    di.dismiss();
                                }
                            } catch (Exception ex) {
                                // If the settings screen cannot be started, or activity is null,
                                // the exception ends up here and the dialog is still closed
                                // instead of being left open.
                                if (di != null) {
                                    di.dismiss();
                                }
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), (di, i) -> {
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Two-callback contract for the overloads that report a decline as well as an acceptance.
     */
    public interface Listener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Yes/no prompt where the caller decides whether it can be cancelled. With cancelable true, a
     * back press or outside tap closes it without calling either listener method.
     */
    public static void showReasonDialog(Context context, String title, String message, boolean cancelable, final Listener listener) {
        if (context != null) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setCancelable(cancelable);
                alertDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.yes),
                                (dialog, id) -> {
                                    // Exceptions thrown by the listener are caught and logged
                                    // inside the click handler instead of propagating out of the
                                    // UI callback.
                                    try {
                                        if (listener != null) {
                                            listener.onPositiveClick();
                                        }
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                })
                        .setNegativeButton(context.getString(R.string.no),
                                (dialog, id) -> {
                                    try {
                                        if (listener != null) {
                                            listener.onNegativeClick();
                                        }
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                })
                        .create();
                // Builder.show() builds and displays its own dialog instance, and that returned
                // instance is the one the dismiss listener is attached to.
                AlertDialog alertDialog = alertDialogBuilder.show();
                alertDialog.setOnDismissListener(DialogInterface::dismiss);
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Caller-labelled version of the Listener overload above. Its flow is identical, including
     * logging exceptions from the listener inside each click handler.
     */
    public static void showReasonDialog(Context context, String title, String message, boolean cancelable, String positiveTxt, String negativeTxt, String text, final Listener listener) {
        if (context != null) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setCancelable(cancelable);
                alertDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveTxt,
                                (dialog, id) -> {
                                    try {
                                        if (listener != null) {
                                            listener.onPositiveClick();
                                        }
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                })
                        .setNegativeButton(negativeTxt,
                                (dialog, id) -> {
                                    try {
                                        if (listener != null) {
                                            listener.onNegativeClick();
                                        }
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                })
                        .create();
                AlertDialog alertDialog = alertDialogBuilder.show();
                alertDialog.setOnDismissListener(DialogInterface::dismiss);
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Caller-labelled yes/no prompt whose click handlers do not catch exceptions, so anything the
     * listener throws leaves the click callback instead of being logged.
     */
    public static void showReasonDialog(Context context, String title, String message, boolean cancelable, String positiveTxt, String negativeTxt, final Listener listener) {
        if (context != null) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setCancelable(cancelable);
                alertDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveTxt, (dialog, id) -> {
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(negativeTxt, (dialog, id) -> {
                            if (listener != null) {
                                listener.onNegativeClick();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Single-button variant with a caller-chosen label and cancelability. Only onPositiveClick is
     * ever called, and with cancelable true, closing by back press calls neither method.
     */
    public static void showReasonDialog(Context context, String title, String message, boolean cancelable, String positiveTxt, final Listener listener) {
        if (context != null) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setCancelable(cancelable);
                alertDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveTxt, (dialog, id) -> {
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Sign-out confirmation with the same shape as showDeleteDialog, differing only in the
     * resource message.
     */
    public static void showSignOutDialog(@Nullable final Context context, @Nullable final ConfirmationListener listener) {
        if (context != null) {
            try {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.toast_logout_message) + "?")
                        .setPositiveButton(context.getString(R.string.yes), (di, i) -> {
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), (di, i) -> {
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }

    /**
     * Account-deletion confirmation on a plain AlertDialog; it follows the same flow as
     * showDeleteDialog.
     */
    public static void showDeleteAccountDialog(@Nullable final Context context, @Nullable final ConfirmationListener listener) {
        if (context != null) {
            try {
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.account_delete_toast) + "?")
                        .setPositiveButton(context.getString(R.string.yes), (di, i) -> {
                            if (listener != null) {
                                listener.onPositiveClick();
                            }
                            if (di != null) {
                                di.dismiss();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.no), (di, i) -> di.dismiss())
                        .create()
                        .show();
            } catch (Exception ex) {
                Timber.e(ex, "Error: ");
            }
        }
    }
}
