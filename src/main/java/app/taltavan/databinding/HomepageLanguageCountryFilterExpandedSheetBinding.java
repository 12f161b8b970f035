/*
 * Gives typed access to the homepage_language_country_filter_expanded_sheet layout, whose root is
 * a LinearLayout holding a close image, a title and two IndexFastScroll lists. inflate creates the
 * tree and hands it to bind. bind resolves the four children by id and builds the holder through
 * the private constructor, or throws if one is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.IndexFastScroll;

public final class HomepageLanguageCountryFilterExpandedSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Both list fields have the same type, so a mix-up of their ids in the layout would not fail at
   * bind and would only show at run time as swapped content.
   */
  @NonNull
  public final IndexFastScroll recyclerViewCountry;

  @NonNull
  public final IndexFastScroll recyclerViewLanguage;

  @NonNull
  public final TextView title;

  private HomepageLanguageCountryFilterExpandedSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull IndexFastScroll recyclerViewCountry,
      @NonNull IndexFastScroll recyclerViewLanguage, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerViewCountry = recyclerViewCountry;
    this.recyclerViewLanguage = recyclerViewLanguage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root receives no layout params from a container.
   */
  @NonNull
  public static HomepageLanguageCountryFilterExpandedSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageLanguageCountryFilterExpandedSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only supplies layout params until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.homepage_language_country_filter_expanded_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageLanguageCountryFilterExpandedSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // First of four lookups, so a missing close view is reported even if later ones are missing
      // too.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recyclerViewCountry;
      IndexFastScroll recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.recyclerViewLanguage;
      IndexFastScroll recyclerViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found; the LinearLayout cast fails with ClassCastException if the
      // layout's root is another type.
      return new HomepageLanguageCountryFilterExpandedSheetBinding((LinearLayout) rootView, close,
          recyclerViewCountry, recyclerViewLanguage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
