/*
 * Binds the views of the fragment_nonlive_account layout, a LinearLayout root holding buttons,
 * cards, text views, a CircleImageView and a SwipeRefreshLayout, to final public fields. Callers
 * either inflate the layout with one of the inflate methods or hand an inflated root to bind. bind
 * looks up each child by ID in a fixed order and builds the binding only when all are found. The
 * first missing ID stops the lookups and is reported in a NullPointerException, so no binding with
 * a null field is ever returned.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are final and set once by the private constructor, which only bind calls after checking
 * every view, so callers may use each field without a null check.
 */
public final class FragmentNonliveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final MaterialCardView languageBtn;

  @NonNull
  public final MaterialCardView logOutBtn;

  @NonNull
  public final MaterialCardView myInterestBtn;

  @NonNull
  public final MaterialCardView myPhotosBtn;

  @NonNull
  public final MaterialCardView pricingPolicyBtn;

  @NonNull
  public final CircleImageView profileImageSmall;

  @NonNull
  public final MaterialCardView rateStatusBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipTimer;

  @NonNull
  public final LinearLayout vipTimerParent;

  /**
   * Only assigns its arguments; most are MaterialCardView, so swapping two in the call from bind
   * would compile but attach the wrong card to a field.
   */
  private FragmentNonliveAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton editProfile, @NonNull MaterialCardView languageBtn,
      @NonNull MaterialCardView logOutBtn, @NonNull MaterialCardView myInterestBtn,
      @NonNull MaterialCardView myPhotosBtn, @NonNull MaterialCardView pricingPolicyBtn,
      @NonNull CircleImageView profileImageSmall, @NonNull MaterialCardView rateStatusBtn,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView userId,
      @NonNull TextView userName, @NonNull TextView vipTimer, @NonNull LinearLayout vipTimerParent) {
    this.rootView = rootView;
    this.editProfile = editProfile;
    this.languageBtn = languageBtn;
    this.logOutBtn = logOutBtn;
    this.myInterestBtn = myInterestBtn;
    this.myPhotosBtn = myPhotosBtn;
    this.pricingPolicyBtn = pricingPolicyBtn;
    this.profileImageSmall = profileImageSmall;
    this.rateStatusBtn = rateStatusBtn;
    this.swipeRefresh = swipeRefresh;
    this.userId = userId;
    this.userName = userName;
    this.vipTimer = vipTimer;
    this.vipTimerParent = vipTimerParent;
  }

  /**
   * Returns the root as a LinearLayout, so callers need no cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentNonliveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonliveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only shapes layout params; adding to the parent
    // happens below, and a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_nonlive_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found under the given root; the root must
   * also be a LinearLayout for construction to succeed.
   */
  @NonNull
  public static FragmentNonliveAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup so that, after a break, the error path reports
      // the view that failed rather than the one before it.
      id = R.id.edit_profile;
      MaterialButton editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.languageBtn;
      MaterialCardView languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.logOutBtn;
      MaterialCardView logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.myInterestBtn;
      MaterialCardView myInterestBtn = ViewBindings.findChildViewById(rootView, id);
      if (myInterestBtn == null) {
        break missingId;
      }

      id = R.id.myPhotosBtn;
      MaterialCardView myPhotosBtn = ViewBindings.findChildViewById(rootView, id);
      if (myPhotosBtn == null) {
        break missingId;
      }

      id = R.id.pricingPolicyBtn;
      MaterialCardView pricingPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pricingPolicyBtn == null) {
        break missingId;
      }

      id = R.id.profile_image_small;
      CircleImageView profileImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (profileImageSmall == null) {
        break missingId;
      }

      id = R.id.rateStatusBtn;
      MaterialCardView rateStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateStatusBtn == null) {
        break missingId;
      }

      // The ID here is swipe_refresh, while the streamers list layout uses swipeRefresh; the field
      // names match but the lookup IDs differ, so each binding must be given only its own layout's
      // root.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_timer;
      TextView vipTimer = ViewBindings.findChildViewById(rootView, id);
      if (vipTimer == null) {
        break missingId;
      }

      id = R.id.vip_timer_parent;
      LinearLayout vipTimerParent = ViewBindings.findChildViewById(rootView, id);
      if (vipTimerParent == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout fails with ClassCastException for a root of another
      // class, after all child lookups have passed.
      return new FragmentNonliveAccountBinding((LinearLayout) rootView, editProfile, languageBtn,
          logOutBtn, myInterestBtn, myPhotosBtn, pricingPolicyBtn, profileImageSmall, rateStatusBtn,
          swipeRefresh, userId, userName, vipTimer, vipTimerParent);
    }
    // getResourceName gives the ID as a package:type/entry name, so the thrown message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
