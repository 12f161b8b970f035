/*
 * Binds the tickets screen's layout to typed view references. inflate builds the view tree from
 * the layout resource and passes its root to bind, which finds each required child by ID and
 * stores it in a final field. Lookups run in order, and the first missing one ends bind with a
 * NullPointerException naming that ID; the root must be a ConstraintLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout createTicket;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final RecyclerView myTicketsRv;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, so every field is set from a lookup that returned a view.
   */
  private ActivityTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout createTicket, @NonNull TextView homeTitle,
      @NonNull RecyclerView myTicketsRv, @NonNull RelativeLayout noDataFound,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createTicket = createTicket;
    this.homeTitle = homeTitle;
    this.myTicketsRv = myTicketsRv;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is the layout's own root
    // rather than parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id left at the failing ID; if home_title is
    // missing, create_ticket has already been found, id is R.id.home_title, and the later lookups
    // such as toolbar never run.
    missingId: {
      id = R.id.create_ticket;
      LinearLayout createTicket = ViewBindings.findChildViewById(rootView, id);
      if (createTicket == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.myTicketsRv;
      RecyclerView myTicketsRv = ViewBindings.findChildViewById(rootView, id);
      if (myTicketsRv == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout; it
      // runs only after all seven lookups have succeeded.
      return new ActivityTicketsBinding((ConstraintLayout) rootView, createTicket, homeTitle,
          myTicketsRv, noDataFound, progress, swipeRefresh, toolbar);
    }
    // Turns the integer ID of the failed lookup into its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
