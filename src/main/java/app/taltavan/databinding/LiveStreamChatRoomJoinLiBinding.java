/*
 * Binds the live_stream_chat_room_join_li layout, whose LinearLayout root holds three nested
 * LinearLayouts and four TextViews. The two inflate overloads create the tree and pass it to bind.
 * bind requires all seven children before calling the private constructor, so no field is ever
 * null.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LiveStreamChatRoomJoinLiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guidelineText;

  @NonNull
  public final TextView levelOnRoomJoin;

  @NonNull
  public final LinearLayout roomJoinGuidelines;

  @NonNull
  public final LinearLayout roomJoinInfo;

  /**
   * A LinearLayout child distinct from rootView, even though both are LinearLayouts; bind looks it
   * up by its own ID.
   */
  @NonNull
  public final LinearLayout roomJoinParent;

  @NonNull
  public final TextView senderNameOnRoomJoin;

  @NonNull
  public final TextView vipTag;

  private LiveStreamChatRoomJoinLiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guidelineText, @NonNull TextView levelOnRoomJoin,
      @NonNull LinearLayout roomJoinGuidelines, @NonNull LinearLayout roomJoinInfo,
      @NonNull LinearLayout roomJoinParent, @NonNull TextView senderNameOnRoomJoin,
      @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.guidelineText = guidelineText;
    this.levelOnRoomJoin = levelOnRoomJoin;
    this.roomJoinGuidelines = roomJoinGuidelines;
    this.roomJoinInfo = roomJoinInfo;
    this.roomJoinParent = roomJoinParent;
    this.senderNameOnRoomJoin = senderNameOnRoomJoin;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamChatRoomJoinLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes without LayoutParams; use the
    // three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamChatRoomJoinLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because LayoutInflater would then return the parent rather than
    // the root that bind needs. If attachToParent is true, the root is added to a non-null parent
    // by hand.
    View root = inflater.inflate(R.layout.live_stream_chat_room_join_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamChatRoomJoinLiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves for the throw below with id holding the failing ID. For example, if
    // guideline_text and level_on_room_join resolve but room_join_guidelines does not, that ID is
    // reported.
    missingId: {
      id = R.id.guideline_text;
      TextView guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.id.level_on_room_join;
      TextView levelOnRoomJoin = ViewBindings.findChildViewById(rootView, id);
      if (levelOnRoomJoin == null) {
        break missingId;
      }

      id = R.id.room_join_guidelines;
      LinearLayout roomJoinGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (roomJoinGuidelines == null) {
        break missingId;
      }

      id = R.id.room_join_info;
      LinearLayout roomJoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomJoinInfo == null) {
        break missingId;
      }

      // The ID constant is roomJoinParent, in camelCase, unlike the snake_case IDs around it.
      // findChildViewById skips rootView itself, so this view must be a descendant of the root and
      // not the root.
      id = R.id.roomJoinParent;
      LinearLayout roomJoinParent = ViewBindings.findChildViewById(rootView, id);
      if (roomJoinParent == null) {
        break missingId;
      }

      id = R.id.sender_name_on_room_join;
      TextView senderNameOnRoomJoin = ViewBindings.findChildViewById(rootView, id);
      if (senderNameOnRoomJoin == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new LiveStreamChatRoomJoinLiBinding((LinearLayout) rootView, guidelineText,
          levelOnRoomJoin, roomJoinGuidelines, roomJoinInfo, roomJoinParent, senderNameOnRoomJoin,
          vipTag);
    }
    // The numeric ID is converted to its package:id/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
