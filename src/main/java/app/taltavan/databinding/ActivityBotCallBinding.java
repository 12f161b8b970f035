/*
 * Holds typed references to the views of the activity_bot_call layout, among them the accept and
 * hang-up cards, the slide control and the peer image views. inflate inflates the layout and hands
 * its root to bind, and bind can also be called on a root that is already inflated. bind checks
 * fifteen ids in a fixed order and builds an instance only if all of them are found; otherwise it
 * throws, naming the first missing one. The root FrameLayout is stored twice: privately for
 * getRoot and publicly as root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;
import com.ncorti.slidetoact.SlideToActView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Built only through bind, because the constructor is private.
 */
public final class ActivityBotCallBinding implements ViewBinding {
  /**
   * Same object as the public root field; both come from rootView in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView acceptCallBtn;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final LinearLayout actionButtonLayout2;

  @NonNull
  public final LinearLayout actionButtonLayout3;

  @NonNull
  public final TextView callRole;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout encryptionLayout;

  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final MaterialCardView hangUpBtn;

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

  /**
   * Not looked up by id. It is the layout's root view itself, cast in bind, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SlideToActView swipeCallPicker;

  /**
   * Receives views only after bind has confirmed that each one is present, so no field is ever
   * null.
   */
  private ActivityBotCallBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView acceptCallBtn, @NonNull LinearLayout actionButtonLayout,
      @NonNull LinearLayout actionButtonLayout2, @NonNull LinearLayout actionButtonLayout3,
      @NonNull TextView callRole, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout encryptionLayout, @NonNull FrameLayout frameParent,
      @NonNull MaterialCardView hangUpBtn, @NonNull TextView name, @NonNull CircleImageView peerImage,
      @NonNull RelativeLayout peerImageLayout, @NonNull LinearLayout peerNumberLayout,
      @NonNull ImageView pic, @NonNull FrameLayout root, @NonNull SlideToActView swipeCallPicker) {
    this.rootView = rootView;
    this.acceptCallBtn = acceptCallBtn;
    this.actionButtonLayout = actionButtonLayout;
    this.actionButtonLayout2 = actionButtonLayout2;
    this.actionButtonLayout3 = actionButtonLayout3;
    this.callRole = callRole;
    this.contentLayout = contentLayout;
    this.encryptionLayout = encryptionLayout;
    this.frameParent = frameParent;
    this.hangUpBtn = hangUpBtn;
    this.name = name;
    this.peerImage = peerImage;
    this.peerImageLayout = peerImageLayout;
    this.peerNumberLayout = peerNumberLayout;
    this.pic = pic;
    this.root = root;
    this.swipeCallPicker = swipeCallPicker;
  }

  /**
   * Returns the FrameLayout at the top of the activity_bot_call tree, the same instance as root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate with a null parent and no attaching, so the root is created without
   * container layout params.
   */
  @NonNull
  public static ActivityBotCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBotCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root and not parent,
    // and that root is what bind searches below.
    View root = inflater.inflate(R.layout.activity_bot_call, parent, false);
    // A true flag with a null parent fails at addView, so a parent must be supplied whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBotCallBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order here decides which id the error names when more than one view is missing; for
      // example, accept_call_btn is reported before hang_up_btn.
      id = R.id.accept_call_btn;
      MaterialCardView acceptCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptCallBtn == null) {
        break missingId;
      }

      id = R.id.action_button_layout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.action_button_layout_2;
      LinearLayout actionButtonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout2 == null) {
        break missingId;
      }

      id = R.id.action_button_layout_3;
      LinearLayout actionButtonLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout3 == null) {
        break missingId;
      }

      id = R.id.call_role;
      TextView callRole = ViewBindings.findChildViewById(rootView, id);
      if (callRole == null) {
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
      MaterialCardView hangUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangUpBtn == null) {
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

      // The root needs no lookup. The cast assumes the top element is a FrameLayout and throws
      // ClassCastException otherwise, before swipe_call_picker is even checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.swipe_call_picker;
      SlideToActView swipeCallPicker = ViewBindings.findChildViewById(rootView, id);
      if (swipeCallPicker == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside root, so both constructor
      // arguments are the same object.
      return new ActivityBotCallBinding((FrameLayout) rootView, acceptCallBtn, actionButtonLayout,
          actionButtonLayout2, actionButtonLayout3, callRole, contentLayout, encryptionLayout,
          frameParent, hangUpBtn, name, peerImage, peerImageLayout, peerNumberLayout, pic, root,
          swipeCallPicker);
    }
    // id still names the lookup that broke out of the block; a missing pic, for example, gives a
    // message ending in id/pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
