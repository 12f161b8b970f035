/*
 * Turns the activity_call layout into typed view references, so callers do not have to look each
 * view up by id. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind finds twenty-six views below the root and either returns a binding holding them all
 * or throws an exception naming the first id it could not find. The binding keeps nothing beyond
 * these final references, and getRoot returns the same FrameLayout that bind received.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the layout root through
 * getRoot. Every public field is final and is set once by the private constructor, which only bind
 * calls.
 */
public final class ActivityCallBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object as
   * the public root field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView acceptCallBtn;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final LinearLayout actionUnansweredButtonLayout;

  @NonNull
  public final TextView adminTv;

  @NonNull
  public final AppCompatImageView callBtn;

  @NonNull
  public final LottieAnimationView callButton;

  @NonNull
  public final TextView callRole;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout encryptionLayout;

  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final AppCompatImageView hangUpBtn;

  @NonNull
  public final MaterialCardView levelParent;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView peerImage;

  @NonNull
  public final RelativeLayout peerImageLayout;

  @NonNull
  public final LinearLayout peerNumberLayout;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView priorityTag;

  @NonNull
  public final TextView randomCallText;

  @NonNull
  public final TextView randomCallTimeTv;

  /**
   * Same reference as rootView. It comes from a cast in bind rather than from a lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RelativeLayout searchingParent;

  @NonNull
  public final MaterialCardView tag;

  @NonNull
  public final TextView userCoin;

  @NonNull
  public final TextView userLevel;

  /**
   * Private, so every instance comes from bind, which has already checked that each looked-up
   * argument is non-null. The arguments follow field order, and root is passed separately from
   * rootView even though both are the same view.
   */
  private ActivityCallBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView acceptCallBtn, @NonNull LinearLayout actionButtonLayout,
      @NonNull LinearLayout actionUnansweredButtonLayout, @NonNull TextView adminTv,
      @NonNull AppCompatImageView callBtn, @NonNull LottieAnimationView callButton,
      @NonNull TextView callRole, @NonNull TextView callTv, @NonNull AppCompatImageView cancelBtn,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout encryptionLayout,
      @NonNull FrameLayout frameParent, @NonNull AppCompatImageView hangUpBtn,
      @NonNull MaterialCardView levelParent, @NonNull TextView name,
      @NonNull CircleImageView peerImage, @NonNull RelativeLayout peerImageLayout,
      @NonNull LinearLayout peerNumberLayout, @NonNull ImageView pic,
      @NonNull TextView priorityTag, @NonNull TextView randomCallText,
      @NonNull TextView randomCallTimeTv, @NonNull FrameLayout root,
      @NonNull RelativeLayout searchingParent, @NonNull MaterialCardView tag,
      @NonNull TextView userCoin, @NonNull TextView userLevel) {
    this.rootView = rootView;
    this.acceptCallBtn = acceptCallBtn;
    this.actionButtonLayout = actionButtonLayout;
    this.actionUnansweredButtonLayout = actionUnansweredButtonLayout;
    this.adminTv = adminTv;
    this.callBtn = callBtn;
    this.callButton = callButton;
    this.callRole = callRole;
    this.callTv = callTv;
    this.cancelBtn = cancelBtn;
    this.contentLayout = contentLayout;
    this.encryptionLayout = encryptionLayout;
    this.frameParent = frameParent;
    this.hangUpBtn = hangUpBtn;
    this.levelParent = levelParent;
    this.name = name;
    this.peerImage = peerImage;
    this.peerImageLayout = peerImageLayout;
    this.peerNumberLayout = peerNumberLayout;
    this.pic = pic;
    this.priorityTag = priorityTag;
    this.randomCallText = randomCallText;
    this.randomCallTimeTv = randomCallTimeTv;
    this.root = root;
    this.searchingParent = searchingParent;
    this.tag = tag;
    this.userCoin = userCoin;
    this.userLevel = userLevel;
  }

  /**
   * Returns the FrameLayout given to bind. The narrowed return type lets callers use it without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root. With true the inflater
    // would return parent instead, and bind would search and cast the wrong view. When parent is
    // non-null it still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // Attaching is done by hand after inflation, so the same root reaches bind either way. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. It runs one lookup per view in a fixed order that
   * matches the field declarations.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw below. The method returns from
    // inside the block only after every lookup has succeeded.
    missingId: {
      // Setting id before each lookup is what lets the error path report the failing view. If id
      // were assigned after the null check, the message would name the previous, successfully
      // found view.
      id = R.id.accept_call_btn;
      // findChildViewById searches the views below rootView, so null means no descendant has this
      // id. A descendant with this id but a different class fails on assignment with a
      // ClassCastException instead of reaching the null check.
      AppCompatImageView acceptCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptCallBtn == null) {
        break missingId;
      }

      id = R.id.action_button_layout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.action_unanswered_button_layout;
      LinearLayout actionUnansweredButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionUnansweredButtonLayout == null) {
        break missingId;
      }

      id = R.id.admin_tv;
      TextView adminTv = ViewBindings.findChildViewById(rootView, id);
      if (adminTv == null) {
        break missingId;
      }

      id = R.id.call_btn;
      AppCompatImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callButton;
      LottieAnimationView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.call_role;
      TextView callRole = ViewBindings.findChildViewById(rootView, id);
      if (callRole == null) {
        break missingId;
      }

      id = R.id.call_tv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.encryption_layout;
      LinearLayout encryptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (encryptionLayout == null) {
        break missingId;
      }

      id = R.id.frame_parent;
      FrameLayout frameParent = ViewBindings.findChildViewById(rootView, id);
      if (frameParent == null) {
        break missingId;
      }

      id = R.id.hang_up_btn;
      AppCompatImageView hangUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangUpBtn == null) {
        break missingId;
      }

      id = R.id.level_parent;
      MaterialCardView levelParent = ViewBindings.findChildViewById(rootView, id);
      if (levelParent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.peer_image;
      CircleImageView peerImage = ViewBindings.findChildViewById(rootView, id);
      if (peerImage == null) {
        break missingId;
      }

      id = R.id.peer_image_layout;
      RelativeLayout peerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (peerImageLayout == null) {
        break missingId;
      }

      id = R.id.peer_number_layout;
      LinearLayout peerNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (peerNumberLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.priority_tag;
      TextView priorityTag = ViewBindings.findChildViewById(rootView, id);
      if (priorityTag == null) {
        break missingId;
      }

      id = R.id.random_call_text;
      TextView randomCallText = ViewBindings.findChildViewById(rootView, id);
      if (randomCallText == null) {
        break missingId;
      }

      id = R.id.random_call_time_tv;
      TextView randomCallTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (randomCallTimeTv == null) {
        break missingId;
      }

      // root needs no lookup because it is the layout's own root. This cast, like the one in the
      // constructor call, throws ClassCastException if rootView is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.searching_parent;
      RelativeLayout searchingParent = ViewBindings.findChildViewById(rootView, id);
      if (searchingParent == null) {
        break missingId;
      }

      id = R.id.tag;
      MaterialCardView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.user_coin;
      TextView userCoin = ViewBindings.findChildViewById(rootView, id);
      if (userCoin == null) {
        break missingId;
      }

      id = R.id.user_level;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null, so every field of the new
      // binding holds a view.
      return new ActivityCallBinding((FrameLayout) rootView, acceptCallBtn, actionButtonLayout,
          actionUnansweredButtonLayout, adminTv, callBtn, callButton, callRole, callTv, cancelBtn,
          contentLayout, encryptionLayout, frameParent, hangUpBtn, levelParent, name, peerImage,
          peerImageLayout, peerNumberLayout, pic, priorityTag, randomCallText, randomCallTimeTv,
          root, searchingParent, tag, userCoin, userLevel);
    }
    // Converts the numeric id left behind by the break into its full resource name in
    // package:type/entry form. For example, a missing hang_up_btn is reported by that entry name
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block stops at the first null. Fixing
    // one id can reveal the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
