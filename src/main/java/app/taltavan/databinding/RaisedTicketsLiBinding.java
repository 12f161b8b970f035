/*
 * Holds typed references into the raised_tickets_li layout: a ConstraintLayout root with four
 * TextViews, a MaterialButton and a LinearLayout. Instances come only from bind, reached directly
 * or through either inflate overload. Each field is set once in the private constructor, so a
 * binding never carries a null view. bind fails fast with a NullPointerException when any of the
 * six ids has no matching descendant.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class RaisedTicketsLiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final MaterialButton deleteTicketBtn;

  @NonNull
  public final TextView ticketId;

  @NonNull
  public final TextView ticketStatus;

  @NonNull
  public final LinearLayout timeBoxLL;

  @NonNull
  public final TextView topicTxt;

  /**
   * Parameter order matches the call at the end of bind. Four of the six children are TextViews,
   * so swapping two of them would still compile.
   */
  private RaisedTicketsLiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createdAt,
      @NonNull MaterialButton deleteTicketBtn, @NonNull TextView ticketId,
      @NonNull TextView ticketStatus, @NonNull LinearLayout timeBoxLL, @NonNull TextView topicTxt) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.deleteTicketBtn = deleteTicketBtn;
    this.ticketId = ticketId;
    this.ticketStatus = ticketStatus;
    this.timeBoxLL = timeBoxLL;
    this.topicTxt = topicTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaisedTicketsLiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaisedTicketsLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of parent. addView
    // attaches it when asked, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.raised_tickets_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaisedTicketsLiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The block ends in a return, so control reaches the error lines below only through one of the
    // breaks.
    missingId: {
      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.deleteTicketBtn;
      MaterialButton deleteTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteTicketBtn == null) {
        break missingId;
      }

      id = R.id.ticketId;
      TextView ticketId = ViewBindings.findChildViewById(rootView, id);
      if (ticketId == null) {
        break missingId;
      }

      id = R.id.ticketStatus;
      TextView ticketStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatus == null) {
        break missingId;
      }

      id = R.id.timeBoxLL;
      LinearLayout timeBoxLL = ViewBindings.findChildViewById(rootView, id);
      if (timeBoxLL == null) {
        break missingId;
      }

      id = R.id.topicTxt;
      TextView topicTxt = ViewBindings.findChildViewById(rootView, id);
      if (topicTxt == null) {
        break missingId;
      }

      // The root cast happens after all six lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new RaisedTicketsLiBinding((ConstraintLayout) rootView, createdAt, deleteTicketBtn,
          ticketId, ticketStatus, timeBoxLL, topicTxt);
    }
    // Example: on a view lacking both ticketStatus and timeBoxLL, the fourth lookup (ticketStatus)
    // breaks first, so only that id is named and timeBoxLL is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
