/*
 * Gives the streamer account screen typed access to its views: a SwipeRefreshLayout, text views
 * for user id, call rate, earnings, referral code and KYC status, and a row of MaterialCardView
 * tiles. inflate creates the tree under a LinearLayout root and passes it to bind. bind resolves
 * 22 ids in declaration order and constructs the binding only when all are found. A failure stops
 * at the first absent id and names it, so later ids are never looked up in that call. The binding
 * holds no other state and handles no clicks itself.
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

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.card.MaterialCardView;

/** Binds fragment_streamer_account.xml. All its views are required. */
public final class FragmentStreamerAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the LinearLayout root rather than being the root, so getRoot never returns it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView callRate;

  @NonNull
  public final TextView myEarnings;

  @NonNull
  public final TextView referralCode;

  /**
   * kycParent, kycStatus and kycForwardClick are three separate lookups. Their nesting comes from
   * the layout, not from this class.
   */
  @NonNull
  public final MaterialCardView kycParent;

  @NonNull
  public final TextView kycStatus;

  @NonNull
  public final ImageView kycForwardClick;

  /**
   * Each card from here to myReferrals is typed as MaterialCardView. Replacing one in the layout
   * with a view of another class makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView bindAgency;

  @NonNull
  public final MaterialCardView settingBtn;

  @NonNull
  public final MaterialCardView myEarningBtn;

  @NonNull
  public final MaterialCardView myTopFanBtn;

  @NonNull
  public final MaterialCardView myFollowerBtn;

  @NonNull
  public final MaterialCardView myCallRateBtn;

  @NonNull
  public final MaterialCardView myProfileBtn;

  @NonNull
  public final MaterialCardView myWithdrawBtn;

  @NonNull
  public final MaterialCardView myRefCode;

  @NonNull
  public final MaterialCardView myPicAndVideoBtn;

  @NonNull
  public final MaterialCardView guideBtn;

  @NonNull
  public final MaterialCardView supportBtn;

  @NonNull
  public final MaterialCardView myRefEarn;

  @NonNull
  public final MaterialCardView myReferrals;

  /**
   * Twenty-three parameters, most of them MaterialCardView. Their order must match the call at the
   * end of bind exactly, since a swapped pair would compile yet wire the wrong card to the wrong
   * field.
   */
  private FragmentStreamerAccountBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView userId, @NonNull TextView callRate, @NonNull TextView myEarnings, @NonNull TextView referralCode, @NonNull MaterialCardView kycParent, @NonNull TextView kycStatus, @NonNull ImageView kycForwardClick, @NonNull MaterialCardView bindAgency, @NonNull MaterialCardView settingBtn, @NonNull MaterialCardView myEarningBtn, @NonNull MaterialCardView myTopFanBtn, @NonNull MaterialCardView myFollowerBtn, @NonNull MaterialCardView myCallRateBtn, @NonNull MaterialCardView myProfileBtn, @NonNull MaterialCardView myWithdrawBtn, @NonNull MaterialCardView myRefCode, @NonNull MaterialCardView myPicAndVideoBtn, @NonNull MaterialCardView guideBtn, @NonNull MaterialCardView supportBtn, @NonNull MaterialCardView myRefEarn, @NonNull MaterialCardView myReferrals) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.userId = userId;
    this.callRate = callRate;
    this.myEarnings = myEarnings;
    this.referralCode = referralCode;
    this.kycParent = kycParent;
    this.kycStatus = kycStatus;
    this.kycForwardClick = kycForwardClick;
    this.bindAgency = bindAgency;
    this.settingBtn = settingBtn;
    this.myEarningBtn = myEarningBtn;
    this.myTopFanBtn = myTopFanBtn;
    this.myFollowerBtn = myFollowerBtn;
    this.myCallRateBtn = myCallRateBtn;
    this.myProfileBtn = myProfileBtn;
    this.myWithdrawBtn = myWithdrawBtn;
    this.myRefCode = myRefCode;
    this.myPicAndVideoBtn = myPicAndVideoBtn;
    this.guideBtn = guideBtn;
    this.supportBtn = supportBtn;
    this.myRefEarn = myRefEarn;
    this.myReferrals = myReferrals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamerAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamerAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_streamer_account, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamerAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // swipeRefresh is checked first, so a layout missing several views reports this one before
      // any of the text or card ids.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.callRate;
      TextView callRate = ViewBindings.findChildViewById(rootView, id);
      if (callRate == null) {
        break missingId;
      }

      id = R.id.myEarnings;
      TextView myEarnings = ViewBindings.findChildViewById(rootView, id);
      if (myEarnings == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      // The KYC card is checked before its inner views. A layout missing the whole KYC block is
      // therefore reported as missing kycParent.
      id = R.id.kycParent;
      MaterialCardView kycParent = ViewBindings.findChildViewById(rootView, id);
      if (kycParent == null) {
        break missingId;
      }

      id = R.id.kycStatus;
      TextView kycStatus = ViewBindings.findChildViewById(rootView, id);
      if (kycStatus == null) {
        break missingId;
      }

      id = R.id.kycForwardClick;
      ImageView kycForwardClick = ViewBindings.findChildViewById(rootView, id);
      if (kycForwardClick == null) {
        break missingId;
      }

      // From here on every lookup expects a MaterialCardView. A null result breaks out, while a
      // view of the wrong type throws ClassCastException instead.
      id = R.id.bindAgency;
      MaterialCardView bindAgency = ViewBindings.findChildViewById(rootView, id);
      if (bindAgency == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      MaterialCardView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.myEarningBtn;
      MaterialCardView myEarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (myEarningBtn == null) {
        break missingId;
      }

      id = R.id.myTopFanBtn;
      MaterialCardView myTopFanBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTopFanBtn == null) {
        break missingId;
      }

      id = R.id.myFollowerBtn;
      MaterialCardView myFollowerBtn = ViewBindings.findChildViewById(rootView, id);
      if (myFollowerBtn == null) {
        break missingId;
      }

      id = R.id.myCallRateBtn;
      MaterialCardView myCallRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (myCallRateBtn == null) {
        break missingId;
      }

      id = R.id.myProfileBtn;
      MaterialCardView myProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBtn == null) {
        break missingId;
      }

      id = R.id.myWithdrawBtn;
      MaterialCardView myWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (myWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.myRefCode;
      MaterialCardView myRefCode = ViewBindings.findChildViewById(rootView, id);
      if (myRefCode == null) {
        break missingId;
      }

      id = R.id.myPicAndVideoBtn;
      MaterialCardView myPicAndVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (myPicAndVideoBtn == null) {
        break missingId;
      }

      id = R.id.guideBtn;
      MaterialCardView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.supportBtn;
      MaterialCardView supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.myRefEarn;
      MaterialCardView myRefEarn = ViewBindings.findChildViewById(rootView, id);
      if (myRefEarn == null) {
        break missingId;
      }

      // This is the final check; getting past it means all 22 lookups succeeded.
      id = R.id.myReferrals;
      MaterialCardView myReferrals = ViewBindings.findChildViewById(rootView, id);
      if (myReferrals == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentStreamerAccountBinding((LinearLayout) rootView, swipeRefresh, userId, callRate, myEarnings, referralCode, kycParent, kycStatus, kycForwardClick, bindAgency, settingBtn, myEarningBtn, myTopFanBtn, myFollowerBtn, myCallRateBtn, myProfileBtn, myWithdrawBtn, myRefCode, myPicAndVideoBtn, guideBtn, supportBtn, myRefEarn, myReferrals);
    }
    // id still holds the last id assigned, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
