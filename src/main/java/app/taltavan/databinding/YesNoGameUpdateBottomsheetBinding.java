/*
 * Holds typed references to the ConstraintLayout root and fourteen child views of the
 * yes_no_game_update_bottomsheet layout. inflate builds the tree from that layout, attaches it to
 * a parent only on request, and passes it to bind. bind also accepts an existing tree. bind looks
 * up each child by id in a fixed order, throws naming the first one absent, and otherwise builds
 * the binding through the private constructor. After that, the fields and getRoot give direct
 * access to the same view objects.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class YesNoGameUpdateBottomsheetBinding implements ViewBinding {
  /**
   * The top view; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adviceTv;

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final TextView betForTxt;

  @NonNull
  public final ImageView crossBtn;

  /**
   * A nested ConstraintLayout found by id, distinct from the root even though both share a type.
   */
  @NonNull
  public final ConstraintLayout defaultBox;

  @NonNull
  public final MaterialButton deleteBetBtn;

  @NonNull
  public final MaterialCardView ll;

  @NonNull
  public final MaterialButton noTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView questionTxt;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final MaterialButton updateBtn;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vvview;

  @NonNull
  public final MaterialButton yesTxt;

  /**
   * Called only by bind once all fourteen lookups succeed. Five parameters are MaterialButton, so
   * callers must keep the positional order exactly or views land in the wrong fields without a
   * compile error.
   */
  private YesNoGameUpdateBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adviceTv, @NonNull EditText amountEt, @NonNull TextView betForTxt,
      @NonNull ImageView crossBtn, @NonNull ConstraintLayout defaultBox,
      @NonNull MaterialButton deleteBetBtn, @NonNull MaterialCardView ll,
      @NonNull MaterialButton noTxt, @NonNull ProgressBar progressBar,
      @NonNull TextView questionTxt, @NonNull MaterialButton submitBtn,
      @NonNull MaterialButton updateBtn, @NonNull View vvview, @NonNull MaterialButton yesTxt) {
    this.rootView = rootView;
    this.adviceTv = adviceTv;
    this.amountEt = amountEt;
    this.betForTxt = betForTxt;
    this.crossBtn = crossBtn;
    this.defaultBox = defaultBox;
    this.deleteBetBtn = deleteBetBtn;
    this.ll = ll;
    this.noTxt = noTxt;
    this.progressBar = progressBar;
    this.questionTxt = questionTxt;
    this.submitBtn = submitBtn;
    this.updateBtn = updateBtn;
    this.vvview = vvview;
    this.yesTxt = yesTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YesNoGameUpdateBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YesNoGameUpdateBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view rather than parent,
    // which bind must receive to cast it. When attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.yes_no_game_update_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YesNoGameUpdateBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break out of this block skips the constructor, leaving id at the lookup that failed.
    missingId: {
      id = R.id.advice_tv;
      LinearLayout adviceTv = ViewBindings.findChildViewById(rootView, id);
      if (adviceTv == null) {
        break missingId;
      }

      id = R.id.amountEt;
      EditText amountEt = ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.betForTxt;
      TextView betForTxt = ViewBindings.findChildViewById(rootView, id);
      if (betForTxt == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.default_box;
      ConstraintLayout defaultBox = ViewBindings.findChildViewById(rootView, id);
      if (defaultBox == null) {
        break missingId;
      }

      id = R.id.deleteBetBtn;
      MaterialButton deleteBetBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBetBtn == null) {
        break missingId;
      }

      id = R.id.ll;
      MaterialCardView ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.noTxt;
      MaterialButton noTxt = ViewBindings.findChildViewById(rootView, id);
      if (noTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionTxt;
      TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.vvview;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id, which triggers the break.
      View vvview = ViewBindings.findChildViewById(rootView, id);
      if (vvview == null) {
        break missingId;
      }

      id = R.id.yesTxt;
      MaterialButton yesTxt = ViewBindings.findChildViewById(rootView, id);
      if (yesTxt == null) {
        break missingId;
      }

      // The cast requires the tree's top view to be a ConstraintLayout; otherwise it throws
      // ClassCastException even though every child lookup passed.
      return new YesNoGameUpdateBottomsheetBinding((ConstraintLayout) rootView, adviceTv, amountEt,
          betForTxt, crossBtn, defaultBox, deleteBetBtn, ll, noTxt, progressBar, questionTxt,
          submitBtn, updateBtn, vvview, yesTxt);
    }
    // Example: if advice_tv and amountEt are found but betForTxt is not, id remains
    // R.id.betForTxt. That resource name is put into the exception message, and none of the later
    // ids are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
