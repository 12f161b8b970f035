/*
 * Toast shortcuts for contexts, fragments and views; every variant ends in Context.toast with
 * LENGTH_SHORT.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows [message] in a short toast. */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Shows [message] in a short toast; a fragment no longer attached shows nothing. */
fun Fragment.toast(message: String) {
    context?.toast(message)
}

fun Fragment.toast(@StringRes resId: Int) {
    // The string is looked up only when the fragment still has a context; otherwise nothing
    // happens.
    context?.let { it.toast(it.getString(resId)) }
}

/** Shows [message] (nothing when null) in a short toast. */
fun Context.showToast(message: String?) {
    message?.let { toast(it) }
}

fun Fragment.showToast(message: String?) {
    context?.showToast(message)
}

fun View.showToast(message: String?) {
    // A view's context is never null, so no check is made here.
    context.showToast(message)
}
