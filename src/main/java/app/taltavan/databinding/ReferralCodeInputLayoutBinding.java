/*
 * Wraps the referral_code_input_layout view tree: an EditText and two MaterialButtons under a
 * LinearLayout root. Either inflate overload builds the tree and calls bind, which resolves code,
 * submit and cancel in that order and throws on the first absent one; callers reach the three
 * views through the public final fields and the root through getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

/** Binds referral_code_input_layout.xml. All its views are required. */
public final class ReferralCodeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final MaterialButton cancel;

  private ReferralCodeInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText code, @NonNull MaterialButton submit, @NonNull MaterialButton cancel) {
    this.rootView = rootView;
    this.code = code;
    this.submit = submit;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.referral_code_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCodeInputLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that failed; for
    // example, if submit is missing, the message names submit and cancel is never looked up.
    int id;
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all three children are found.
      return new ReferralCodeInputLayoutBinding((LinearLayout) rootView, code, submit, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
