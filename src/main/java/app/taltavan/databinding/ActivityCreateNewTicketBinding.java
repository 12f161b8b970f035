/*
 * Gives typed access to twelve views in the activity_create_new_ticket layout, held under a
 * ConstraintLayout root; these include two RecyclerViews, a Toolbar, a ProgressBar and a
 * TextInputEditText with a TextInputLayout. inflate builds the tree and passes its root to bind.
 * bind looks up the twelve views one by one below that root and stops at the first missing id,
 * throwing an exception that carries the id's resource name. The binding holds no listeners,
 * adapters or other state, so callers attach those to the fields after bind returns.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every view field is final and non-null once construction succeeds, so callers need no null
 * checks.
 */
public final class ActivityCreateNewTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView addMedia;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LinearLayout submitTicket;

  /**
   * ticketDes and ticketDesParent are looked up separately, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final TextInputEditText ticketDes;

  @NonNull
  public final TextView ticketDesCount;

  @NonNull
  public final TextInputLayout ticketDesParent;

  @NonNull
  public final RecyclerView ticketMediaRv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView topicsRv;

  /**
   * Private, so instances come only from bind; the arguments match the field order one for one.
   */
  private ActivityCreateNewTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addMedia, @NonNull TextView homeTitle,
      @NonNull RelativeLayout noDataFound, @NonNull ProgressBar progress,
      @NonNull TextView submitText, @NonNull LinearLayout submitTicket,
      @NonNull TextInputEditText ticketDes, @NonNull TextView ticketDesCount,
      @NonNull TextInputLayout ticketDesParent, @NonNull RecyclerView ticketMediaRv,
      @NonNull Toolbar toolbar, @NonNull RecyclerView topicsRv) {
    this.rootView = rootView;
    this.addMedia = addMedia;
    this.homeTitle = homeTitle;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.submitText = submitText;
    this.submitTicket = submitTicket;
    this.ticketDes = ticketDes;
    this.ticketDesCount = ticketDesCount;
    this.ticketDesParent = ticketDesParent;
    this.ticketMediaRv = ticketMediaRv;
    this.toolbar = toolbar;
    this.topicsRv = topicsRv;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params until it is added somewhere.
   */
  @NonNull
  public static ActivityCreateNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs for its search and its
    // cast.
    View root = inflater.inflate(R.layout.activity_create_new_ticket, parent, false);
    // The view is attached after inflation, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twelve ids. The view itself must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityCreateNewTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids in this layout mix camelCase, as in addMedia and ticketDes, with snake_case, as in
      // home_title. Each R.id constant mirrors its layout id exactly, so renaming an id in the
      // layout needs the same rename here.
      id = R.id.addMedia;
      MaterialCardView addMedia = ViewBindings.findChildViewById(rootView, id);
      if (addMedia == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.submit_ticket;
      LinearLayout submitTicket = ViewBindings.findChildViewById(rootView, id);
      if (submitTicket == null) {
        break missingId;
      }

      id = R.id.ticketDes;
      // A view with this id that is not a TextInputEditText fails the assignment's cast with
      // ClassCastException rather than returning null.
      TextInputEditText ticketDes = ViewBindings.findChildViewById(rootView, id);
      if (ticketDes == null) {
        break missingId;
      }

      id = R.id.ticket_des_count;
      TextView ticketDesCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketDesCount == null) {
        break missingId;
      }

      id = R.id.ticketDesParent;
      TextInputLayout ticketDesParent = ViewBindings.findChildViewById(rootView, id);
      if (ticketDesParent == null) {
        break missingId;
      }

      id = R.id.ticketMediaRv;
      RecyclerView ticketMediaRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketMediaRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topicsRv;
      RecyclerView topicsRv = ViewBindings.findChildViewById(rootView, id);
      if (topicsRv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new ActivityCreateNewTicketBinding((ConstraintLayout) rootView, addMedia, homeTitle,
          noDataFound, progress, submitText, submitTicket, ticketDes, ticketDesCount,
          ticketDesParent, ticketMediaRv, toolbar, topicsRv);
    }
    // Turns the id left by the break into its readable resource name, for example the
    // ticket_des_count entry rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the block stops at the first null, only one missing id is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
