/*
 * Wraps one inflated account-screen layout and holds typed references to its views: a LinearLayout
 * root, several clickable cards, an edit button, a round profile image, a pull-to-refresh
 * container, text fields for user details and a timer row. Both inflate overloads end in bind,
 * which looks up every child by resource ID and passes them all to the private constructor. The
 * instance only holds references fixed at bind time; callers read the public fields to set text or
 * attach listeners.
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

public final class FragmentNonliveAccountTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout before storing it here.
   */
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
  public final TextView userAge;

  @NonNull
  public final TextView userGender;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipTimer;

  @NonNull
  public final LinearLayout vipTimerParent;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private FragmentNonliveAccountTwoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton editProfile, @NonNull MaterialCardView languageBtn,
      @NonNull MaterialCardView logOutBtn, @NonNull MaterialCardView myInterestBtn,
      @NonNull MaterialCardView myPhotosBtn, @NonNull MaterialCardView pricingPolicyBtn,
      @NonNull CircleImageView profileImageSmall, @NonNull MaterialCardView rateStatusBtn,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView userAge,
      @NonNull TextView userGender, @NonNull TextView userId, @NonNull TextView userName,
      @NonNull TextView vipTimer, @NonNull LinearLayout vipTimerParent) {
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
    this.userAge = userAge;
    this.userGender = userGender;
    this.userId = userId;
    this.userName = userName;
    this.vipTimer = vipTimer;
    this.vipTimerParent = vipTimerParent;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; with no parent, the inflater has no parent from which to build layout
   * parameters for the root.
   */
  @NonNull
  public static FragmentNonliveAccountTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonliveAccountTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so this method decides on attachment itself. A non-null parent still
    // lets the inflater build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_nonlive_account_two, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the fifteen child views in a fixed order and stops at the first one that is absent. Any
   * earlier lookups are dropped, and no partial binding is returned.
   */
  @NonNull
  public static FragmentNonliveAccountTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the exception, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.edit_profile;
      // The lookup searches the views below rootView; a view whose ID matches rootView itself is
      // not returned.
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

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_gender;
      TextView userGender = ViewBindings.findChildViewById(rootView, id);
      if (userGender == null) {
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

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root of
      // the view passed to bind is not a LinearLayout.
      return new FragmentNonliveAccountTwoBinding((LinearLayout) rootView, editProfile, languageBtn,
          logOutBtn, myInterestBtn, myPhotosBtn, pricingPolicyBtn, profileImageSmall, rateStatusBtn,
          swipeRefresh, userAge, userGender, userId, userName, vipTimer, vipTimerParent);
    }
    // Turns the numeric ID into its full resource name, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the view hierarchy lacks one of the required views, for example a view that was
    // bound to a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
