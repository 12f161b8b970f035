/*
 * Holds typed references to the views of the fragment_agent_account layout, so callers can reach
 * each card, label, image, row layout and the swipe-refresh container without repeated lookups.
 * Creation goes through inflate, which builds the view tree from the layout resource, or directly
 * through bind when a tree already exists. Both paths end in bind, which looks up every required
 * child by ID and passes them all to the private constructor. If any lookup fails, bind reports
 * the first absent ID and produces no binding, so every public view field of a constructed
 * instance is non-null. The root is the ConstraintLayout returned by getRoot.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets code that holds only the interface still reach the root through
 * getRoot. Instances are immutable: every reference is final and is set once by the private
 * constructor.
 */
public final class FragmentAgentAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts whatever view it receives to ConstraintLayout, so a
   * layout whose top-level element is another type fails with ClassCastException there, not here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points at a view that bind found below the root by ID, and it is never null
   * on a constructed binding. Because the fields are final, pointing them at another tree means
   * building a new binding.
   */
  @NonNull
  public final MaterialCardView agentBroadcastBtn;

  @NonNull
  public final MaterialCardView bindAgency;

  @NonNull
  public final MaterialCardView broadcastBtn;

  @NonNull
  public final TextView callRate;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final ImageView icImageAgent;

  /**
   * This starts the important set: an icon, a message label, the LinearLayout holding them, a
   * card, a count label, and a sender name that is split from its colon label. The support set
   * further down has the same seven view types in the same order.
   */
  @NonNull
  public final ImageView importantIcImage;

  @NonNull
  public final TextView importantMessage;

  @NonNull
  public final LinearLayout importantMessageParent;

  @NonNull
  public final MaterialCardView importantNotificationBtn;

  @NonNull
  public final TextView importantNotificationCount;

  @NonNull
  public final TextView importantSenderColon;

  @NonNull
  public final TextView importantSenderName;

  @NonNull
  public final ImageView kycForwardClick;

  @NonNull
  public final MaterialCardView kycParent;

  @NonNull
  public final TextView kycStatus;

  /**
   * The latest fields and their Agent-suffixed twins form two parallel sets with identical view
   * types. messageParent, notificationCount and icImage, together with their Agent variants,
   * belong to the same pairing.
   */
  @NonNull
  public final TextView latestMessage;

  @NonNull
  public final TextView latestMessageAgent;

  @NonNull
  public final TextView latestSenderColon;

  @NonNull
  public final TextView latestSenderColonAgent;

  @NonNull
  public final TextView latestSenderName;

  @NonNull
  public final TextView latestSenderNameAgent;

  @NonNull
  public final MaterialCardView levelBtn;

  @NonNull
  public final LinearLayout messageParent;

  @NonNull
  public final LinearLayout messageParentAgent;

  @NonNull
  public final MaterialCardView myAgentBtn;

  @NonNull
  public final MaterialCardView myEarningBtn;

  @NonNull
  public final TextView myEarnings;

  @NonNull
  public final MaterialCardView myRefCode;

  @NonNull
  public final MaterialCardView myRefEarn;

  @NonNull
  public final MaterialCardView myReferrals;

  @NonNull
  public final MaterialCardView myStreamerBtn;

  @NonNull
  public final MaterialCardView myWithdrawBtn;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final TextView notificationCountAgent;

  @NonNull
  public final TextView referralCode;

  @NonNull
  public final MaterialCardView settingBtn;

  @NonNull
  public final ImageView supportIcImage;

  @NonNull
  public final TextView supportMessage;

  @NonNull
  public final LinearLayout supportMessageParent;

  @NonNull
  public final MaterialCardView supportNotificationBtn;

  @NonNull
  public final TextView supportNotificationCount;

  @NonNull
  public final TextView supportSenderColon;

  @NonNull
  public final TextView supportSenderName;

  /**
   * This is the only SwipeRefreshLayout in the binding. Like every other field it is found by
   * searching below the root, so it is never the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView userId;

  /**
   * Only bind calls this, and it passes each argument after checking that it is non-null. The
   * argument order must match the call in bind exactly, because many neighbouring parameters share
   * a type and a swap would still compile but wire the wrong view to a field.
   */
  private FragmentAgentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView agentBroadcastBtn, @NonNull MaterialCardView bindAgency,
      @NonNull MaterialCardView broadcastBtn, @NonNull TextView callRate,
      @NonNull ImageView icImage, @NonNull ImageView icImageAgent,
      @NonNull ImageView importantIcImage, @NonNull TextView importantMessage,
      @NonNull LinearLayout importantMessageParent,
      @NonNull MaterialCardView importantNotificationBtn,
      @NonNull TextView importantNotificationCount, @NonNull TextView importantSenderColon,
      @NonNull TextView importantSenderName, @NonNull ImageView kycForwardClick,
      @NonNull MaterialCardView kycParent, @NonNull TextView kycStatus,
      @NonNull TextView latestMessage, @NonNull TextView latestMessageAgent,
      @NonNull TextView latestSenderColon, @NonNull TextView latestSenderColonAgent,
      @NonNull TextView latestSenderName, @NonNull TextView latestSenderNameAgent,
      @NonNull MaterialCardView levelBtn, @NonNull LinearLayout messageParent,
      @NonNull LinearLayout messageParentAgent, @NonNull MaterialCardView myAgentBtn,
      @NonNull MaterialCardView myEarningBtn, @NonNull TextView myEarnings,
      @NonNull MaterialCardView myRefCode, @NonNull MaterialCardView myRefEarn,
      @NonNull MaterialCardView myReferrals, @NonNull MaterialCardView myStreamerBtn,
      @NonNull MaterialCardView myWithdrawBtn, @NonNull TextView notificationCount,
      @NonNull TextView notificationCountAgent, @NonNull TextView referralCode,
      @NonNull MaterialCardView settingBtn, @NonNull ImageView supportIcImage,
      @NonNull TextView supportMessage, @NonNull LinearLayout supportMessageParent,
      @NonNull MaterialCardView supportNotificationBtn, @NonNull TextView supportNotificationCount,
      @NonNull TextView supportSenderColon, @NonNull TextView supportSenderName,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView userId) {
    // Only stores references. Text, listeners and visibility are left untouched, so whatever the
    // layout XML declares is what the caller sees right after binding.
    this.rootView = rootView;
    this.agentBroadcastBtn = agentBroadcastBtn;
    this.bindAgency = bindAgency;
    this.broadcastBtn = broadcastBtn;
    this.callRate = callRate;
    this.icImage = icImage;
    this.icImageAgent = icImageAgent;
    this.importantIcImage = importantIcImage;
    this.importantMessage = importantMessage;
    this.importantMessageParent = importantMessageParent;
    this.importantNotificationBtn = importantNotificationBtn;
    this.importantNotificationCount = importantNotificationCount;
    this.importantSenderColon = importantSenderColon;
    this.importantSenderName = importantSenderName;
    this.kycForwardClick = kycForwardClick;
    this.kycParent = kycParent;
    this.kycStatus = kycStatus;
    this.latestMessage = latestMessage;
    this.latestMessageAgent = latestMessageAgent;
    this.latestSenderColon = latestSenderColon;
    this.latestSenderColonAgent = latestSenderColonAgent;
    this.latestSenderName = latestSenderName;
    this.latestSenderNameAgent = latestSenderNameAgent;
    this.levelBtn = levelBtn;
    this.messageParent = messageParent;
    this.messageParentAgent = messageParentAgent;
    this.myAgentBtn = myAgentBtn;
    this.myEarningBtn = myEarningBtn;
    this.myEarnings = myEarnings;
    this.myRefCode = myRefCode;
    this.myRefEarn = myRefEarn;
    this.myReferrals = myReferrals;
    this.myStreamerBtn = myStreamerBtn;
    this.myWithdrawBtn = myWithdrawBtn;
    this.notificationCount = notificationCount;
    this.notificationCountAgent = notificationCountAgent;
    this.referralCode = referralCode;
    this.settingBtn = settingBtn;
    this.supportIcImage = supportIcImage;
    this.supportMessage = supportMessage;
    this.supportMessageParent = supportMessageParent;
    this.supportNotificationBtn = supportNotificationBtn;
    this.supportNotificationCount = supportNotificationCount;
    this.supportSenderColon = supportSenderColon;
    this.supportSenderName = supportSenderName;
    this.swipeRefresh = swipeRefresh;
    this.userId = userId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind. Adding it to a parent therefore attaches the
    // bound tree itself, and the field references stay valid.
    return rootView;
  }

  /**
   * With no parent and no attachment, layout parameters declared on the root element are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentAgentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_agent_account and binds it. When attachToParent is true the parent must be
   * non-null, because the new root is added through parent.addView and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static FragmentAgentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // rather than the parent. A non-null parent is still used to generate layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.fragment_agent_account, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, before bind runs, so the view is already in the parent
      // while the lookups take place.
      parent.addView(root);
    }
    // Shares the same lookup path as callers that already hold an inflated tree.
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order inside a labelled block. Each successful lookup
   * continues to the next, and the first null result breaks out with id still holding that ID. For
   * example, if the first three IDs resolve but call_rate does not, the block exits after the
   * fourth lookup with id equal to R.id.call_rate, and the exception names that resource. Only the
   * first absent ID is reported, even if later ones are missing too.
   */
  @NonNull
  public static FragmentAgentAccountBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and identifies the
    // failing lookup.
    int id;
    // Every check jumps to the same error path. Leaving the block any other way is impossible,
    // because the block ends in a return.
    missingId: {
      id = R.id.agent_broadcast_btn;
      // findChildViewById searches the views under rootView, so the root itself never matches. A
      // result of the wrong class throws ClassCastException at this assignment.
      MaterialCardView agentBroadcastBtn = ViewBindings.findChildViewById(rootView, id);
      if (agentBroadcastBtn == null) {
        break missingId;
      }

      id = R.id.bindAgency;
      MaterialCardView bindAgency = ViewBindings.findChildViewById(rootView, id);
      if (bindAgency == null) {
        break missingId;
      }

      id = R.id.broadcast_btn;
      MaterialCardView broadcastBtn = ViewBindings.findChildViewById(rootView, id);
      if (broadcastBtn == null) {
        break missingId;
      }

      id = R.id.call_rate;
      TextView callRate = ViewBindings.findChildViewById(rootView, id);
      if (callRate == null) {
        break missingId;
      }

      id = R.id.ic_image;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.ic_image_agent;
      ImageView icImageAgent = ViewBindings.findChildViewById(rootView, id);
      if (icImageAgent == null) {
        break missingId;
      }

      id = R.id.important_ic_image;
      ImageView importantIcImage = ViewBindings.findChildViewById(rootView, id);
      if (importantIcImage == null) {
        break missingId;
      }

      id = R.id.important_message;
      TextView importantMessage = ViewBindings.findChildViewById(rootView, id);
      if (importantMessage == null) {
        break missingId;
      }

      id = R.id.important_message_parent;
      LinearLayout importantMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (importantMessageParent == null) {
        break missingId;
      }

      id = R.id.important_notification_btn;
      MaterialCardView importantNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (importantNotificationBtn == null) {
        break missingId;
      }

      id = R.id.important_notification_count;
      TextView importantNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (importantNotificationCount == null) {
        break missingId;
      }

      id = R.id.important_sender_colon;
      TextView importantSenderColon = ViewBindings.findChildViewById(rootView, id);
      if (importantSenderColon == null) {
        break missingId;
      }

      id = R.id.important_sender_name;
      TextView importantSenderName = ViewBindings.findChildViewById(rootView, id);
      if (importantSenderName == null) {
        break missingId;
      }

      id = R.id.kyc_forward_click;
      ImageView kycForwardClick = ViewBindings.findChildViewById(rootView, id);
      if (kycForwardClick == null) {
        break missingId;
      }

      id = R.id.kyc_parent;
      MaterialCardView kycParent = ViewBindings.findChildViewById(rootView, id);
      if (kycParent == null) {
        break missingId;
      }

      id = R.id.kyc_status;
      TextView kycStatus = ViewBindings.findChildViewById(rootView, id);
      if (kycStatus == null) {
        break missingId;
      }

      id = R.id.latest_message;
      TextView latestMessage = ViewBindings.findChildViewById(rootView, id);
      if (latestMessage == null) {
        break missingId;
      }

      id = R.id.latest_message_agent;
      TextView latestMessageAgent = ViewBindings.findChildViewById(rootView, id);
      if (latestMessageAgent == null) {
        break missingId;
      }

      id = R.id.latest_sender_colon;
      TextView latestSenderColon = ViewBindings.findChildViewById(rootView, id);
      if (latestSenderColon == null) {
        break missingId;
      }

      id = R.id.latest_sender_colon_agent;
      TextView latestSenderColonAgent = ViewBindings.findChildViewById(rootView, id);
      if (latestSenderColonAgent == null) {
        break missingId;
      }

      id = R.id.latest_sender_name;
      TextView latestSenderName = ViewBindings.findChildViewById(rootView, id);
      if (latestSenderName == null) {
        break missingId;
      }

      id = R.id.latest_sender_name_agent;
      TextView latestSenderNameAgent = ViewBindings.findChildViewById(rootView, id);
      if (latestSenderNameAgent == null) {
        break missingId;
      }

      // IDs here mix camelCase and snake_case. Each R.id name must match the layout's android:id
      // exactly, so renaming one side without the other breaks compilation.
      id = R.id.levelBtn;
      MaterialCardView levelBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelBtn == null) {
        break missingId;
      }

      id = R.id.message_parent;
      LinearLayout messageParent = ViewBindings.findChildViewById(rootView, id);
      if (messageParent == null) {
        break missingId;
      }

      id = R.id.message_parent_agent;
      LinearLayout messageParentAgent = ViewBindings.findChildViewById(rootView, id);
      if (messageParentAgent == null) {
        break missingId;
      }

      id = R.id.myAgentBtn;
      MaterialCardView myAgentBtn = ViewBindings.findChildViewById(rootView, id);
      if (myAgentBtn == null) {
        break missingId;
      }

      id = R.id.myEarningBtn;
      MaterialCardView myEarningBtn = ViewBindings.findChildViewById(rootView, id);
      if (myEarningBtn == null) {
        break missingId;
      }

      id = R.id.my_earnings;
      TextView myEarnings = ViewBindings.findChildViewById(rootView, id);
      if (myEarnings == null) {
        break missingId;
      }

      id = R.id.myRefCode;
      MaterialCardView myRefCode = ViewBindings.findChildViewById(rootView, id);
      if (myRefCode == null) {
        break missingId;
      }

      id = R.id.myRefEarn;
      MaterialCardView myRefEarn = ViewBindings.findChildViewById(rootView, id);
      if (myRefEarn == null) {
        break missingId;
      }

      id = R.id.myReferrals;
      MaterialCardView myReferrals = ViewBindings.findChildViewById(rootView, id);
      if (myReferrals == null) {
        break missingId;
      }

      id = R.id.myStreamerBtn;
      MaterialCardView myStreamerBtn = ViewBindings.findChildViewById(rootView, id);
      if (myStreamerBtn == null) {
        break missingId;
      }

      id = R.id.myWithdrawBtn;
      MaterialCardView myWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (myWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.notification_count_agent;
      TextView notificationCountAgent = ViewBindings.findChildViewById(rootView, id);
      if (notificationCountAgent == null) {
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

      id = R.id.support_ic_image;
      ImageView supportIcImage = ViewBindings.findChildViewById(rootView, id);
      if (supportIcImage == null) {
        break missingId;
      }

      id = R.id.support_message;
      TextView supportMessage = ViewBindings.findChildViewById(rootView, id);
      if (supportMessage == null) {
        break missingId;
      }

      id = R.id.support_message_parent;
      LinearLayout supportMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (supportMessageParent == null) {
        break missingId;
      }

      id = R.id.support_notification_btn;
      MaterialCardView supportNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportNotificationBtn == null) {
        break missingId;
      }

      id = R.id.support_notification_count;
      TextView supportNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (supportNotificationCount == null) {
        break missingId;
      }

      id = R.id.support_sender_colon;
      TextView supportSenderColon = ViewBindings.findChildViewById(rootView, id);
      if (supportSenderColon == null) {
        break missingId;
      }

      id = R.id.support_sender_name;
      TextView supportSenderName = ViewBindings.findChildViewById(rootView, id);
      if (supportSenderName == null) {
        break missingId;
      }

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

      // Reached only when every lookup above returned a view. The cast assumes the layout's
      // top-level element is a ConstraintLayout.
      return new FragmentAgentAccountBinding((ConstraintLayout) rootView, agentBroadcastBtn,
          bindAgency, broadcastBtn, callRate, icImage, icImageAgent, importantIcImage,
          importantMessage, importantMessageParent, importantNotificationBtn,
          importantNotificationCount, importantSenderColon, importantSenderName, kycForwardClick,
          kycParent, kycStatus, latestMessage, latestMessageAgent, latestSenderColon,
          latestSenderColonAgent, latestSenderName, latestSenderNameAgent, levelBtn, messageParent,
          messageParentAgent, myAgentBtn, myEarningBtn, myEarnings, myRefCode, myRefEarn,
          myReferrals, myStreamerBtn, myWithdrawBtn, notificationCount, notificationCountAgent,
          referralCode, settingBtn, supportIcImage, supportMessage, supportMessageParent,
          supportNotificationBtn, supportNotificationCount, supportSenderColon, supportSenderName,
          swipeRefresh, userId);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as
    // app.taltavan:id/call_rate, and it throws Resources.NotFoundException for an ID absent from
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view as a NullPointerException whose message carries the resource name.
    // The caller gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
