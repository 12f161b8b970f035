/*
 * Turns the fragment_account layout into typed references to its views. The two inflate methods
 * build the view tree without attaching it, add it to a parent only on request, and pass the root
 * to bind. bind looks up twenty-eight child views by id in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names it. Only when every lookup
 * succeeds does it call the private constructor. The result holds the root and each child as final
 * fields that never change after construction, so callers reach each view through a field.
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
 * Instances come only from bind, because the constructor is private, and bind hands over a view
 * for every field. The binding keeps strong references to all these views, so a holder that
 * outlives the view hierarchy keeps them in memory.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a LinearLayout because bind casts it to that type; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final TextView availableGameBalance;

  @NonNull
  public final MaterialCardView blockListBtn;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final MaterialCardView explainerBtn;

  @NonNull
  public final MaterialCardView gameTransaction;

  @NonNull
  public final MaterialCardView gameWallet;

  @NonNull
  public final MaterialCardView levelBtn;

  @NonNull
  public final MaterialCardView myBalanceBtn;

  @NonNull
  public final MaterialCardView myDepositBtn;

  @NonNull
  public final MaterialCardView myRefCode;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final CircleImageView profileImageSmall;

  @NonNull
  public final MaterialCardView rateBtn;

  @NonNull
  public final MaterialCardView rateStatusBtn;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final MaterialCardView settingBtn;

  @NonNull
  public final MaterialCardView supportBtn;

  /**
   * Found by id among the root's descendants like every other field, so it is a child of the
   * LinearLayout root, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userGender;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final MaterialCardView verifyBtn;

  @NonNull
  public final MaterialCardView vipBtn;

  @NonNull
  public final TextView vipTimer;

  @NonNull
  public final LinearLayout vipTimerParent;

  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableBalance, @NonNull TextView availableGameBalance,
      @NonNull MaterialCardView blockListBtn, @NonNull MaterialButton editProfile,
      @NonNull MaterialCardView explainerBtn, @NonNull MaterialCardView gameTransaction,
      @NonNull MaterialCardView gameWallet, @NonNull MaterialCardView levelBtn,
      @NonNull MaterialCardView myBalanceBtn, @NonNull MaterialCardView myDepositBtn,
      @NonNull MaterialCardView myRefCode, @NonNull TextView notificationCount,
      @NonNull CircleImageView profileImageSmall, @NonNull MaterialCardView rateBtn,
      @NonNull MaterialCardView rateStatusBtn, @NonNull TextView referralCode,
      @NonNull MaterialCardView settingBtn, @NonNull MaterialCardView supportBtn,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView userAge,
      @NonNull TextView userGender, @NonNull TextView userId, @NonNull TextView userLevel,
      @NonNull TextView userName, @NonNull MaterialCardView verifyBtn,
      @NonNull MaterialCardView vipBtn, @NonNull TextView vipTimer,
      @NonNull LinearLayout vipTimerParent) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.availableGameBalance = availableGameBalance;
    this.blockListBtn = blockListBtn;
    this.editProfile = editProfile;
    this.explainerBtn = explainerBtn;
    this.gameTransaction = gameTransaction;
    this.gameWallet = gameWallet;
    this.levelBtn = levelBtn;
    this.myBalanceBtn = myBalanceBtn;
    this.myDepositBtn = myDepositBtn;
    this.myRefCode = myRefCode;
    this.notificationCount = notificationCount;
    this.profileImageSmall = profileImageSmall;
    this.rateBtn = rateBtn;
    this.rateStatusBtn = rateStatusBtn;
    this.referralCode = referralCode;
    this.settingBtn = settingBtn;
    this.supportBtn = supportBtn;
    this.swipeRefresh = swipeRefresh;
    this.userAge = userAge;
    this.userGender = userGender;
    this.userId = userId;
    this.userLevel = userLevel;
    this.userName = userName;
    this.verifyBtn = verifyBtn;
    this.vipBtn = vipBtn;
    this.vipTimer = vipTimer;
    this.vipTimerParent = vipTimerParent;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters against,
   * and the view is left unattached.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout parameters for the parent's type.
    // Inflating with true would return the parent instead of the layout root, which bind could not
    // use, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; if it throws, a root already added to parent
    // stays there.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one made by inflate. The root
   * must be a LinearLayout, or the cast at the end throws ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding exactly the failing
    // resource. For example, if available_balance is found but available_game_balance is not, the
    // second check breaks with id equal to R.id.available_game_balance, and the view already found
    // is discarded.
    missingId: {
      id = R.id.available_balance;
      // findChildViewById searches the views below rootView and infers its return type from this
      // variable. A view with the right id but the wrong class therefore raises ClassCastException
      // here rather than returning null.
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.available_game_balance;
      TextView availableGameBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableGameBalance == null) {
        break missingId;
      }

      id = R.id.blockListBtn;
      MaterialCardView blockListBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockListBtn == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      MaterialButton editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.explainerBtn;
      MaterialCardView explainerBtn = ViewBindings.findChildViewById(rootView, id);
      if (explainerBtn == null) {
        break missingId;
      }

      id = R.id.gameTransaction;
      MaterialCardView gameTransaction = ViewBindings.findChildViewById(rootView, id);
      if (gameTransaction == null) {
        break missingId;
      }

      id = R.id.gameWallet;
      MaterialCardView gameWallet = ViewBindings.findChildViewById(rootView, id);
      if (gameWallet == null) {
        break missingId;
      }

      id = R.id.levelBtn;
      MaterialCardView levelBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelBtn == null) {
        break missingId;
      }

      id = R.id.myBalanceBtn;
      MaterialCardView myBalanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceBtn == null) {
        break missingId;
      }

      id = R.id.myDepositBtn;
      MaterialCardView myDepositBtn = ViewBindings.findChildViewById(rootView, id);
      if (myDepositBtn == null) {
        break missingId;
      }

      id = R.id.myRefCode;
      MaterialCardView myRefCode = ViewBindings.findChildViewById(rootView, id);
      if (myRefCode == null) {
        break missingId;
      }

      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.profile_image_small;
      CircleImageView profileImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (profileImageSmall == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      MaterialCardView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.rateStatusBtn;
      MaterialCardView rateStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateStatusBtn == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      MaterialCardView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.support_btn;
      MaterialCardView supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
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

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      MaterialCardView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.vipBtn;
      MaterialCardView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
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

      // Reached only when all twenty-eight lookups returned views, so no field is ever null.
      return new FragmentAccountBinding((LinearLayout) rootView, availableBalance,
          availableGameBalance, blockListBtn, editProfile, explainerBtn, gameTransaction, gameWallet,
          levelBtn, myBalanceBtn, myDepositBtn, myRefCode, notificationCount, profileImageSmall,
          rateBtn, rateStatusBtn, referralCode, settingBtn, supportBtn, swipeRefresh, userAge,
          userGender, userId, userLevel, userName, verifyBtn, vipBtn, vipTimer, vipTimerParent);
    }
    // getResourceName returns the full package:type/entry form, for example app.taltavan:id/user_id,
    // which identifies the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind needs no throws clause and callers are not forced
    // to catch it. No partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
