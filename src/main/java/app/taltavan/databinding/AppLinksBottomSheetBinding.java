/*
 * Binds the views of the app_links_bottom_sheet layout to final fields. inflate loads the layout
 * and passes its root to bind, which finds eight required children by id, in order. It either
 * builds the binding or throws, naming the first missing id. The root must be a LinearLayout,
 * because bind casts it to one.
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

import com.google.android.material.card.MaterialCardView;

public final class AppLinksBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView androidTxt;

  @NonNull
  public final TextView comingSoonAndroid;

  @NonNull
  public final TextView comingSoonIos;

  @NonNull
  public final MaterialCardView copyAndroidLink;

  @NonNull
  public final MaterialCardView copyIosLink;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView iPhoneTxt;

  /**
   * Private; only bind calls it, and only after every view was found. Most parameters are
   * TextViews, so the argument order must match that call or views would land in the wrong fields.
   */
  private AppLinksBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView androidTxt,
      @NonNull TextView comingSoonAndroid, @NonNull TextView comingSoonIos,
      @NonNull MaterialCardView copyAndroidLink, @NonNull MaterialCardView copyIosLink,
      @NonNull ImageView crossBtn, @NonNull TextView heading, @NonNull TextView iPhoneTxt) {
    this.rootView = rootView;
    this.androidTxt = androidTxt;
    this.comingSoonAndroid = comingSoonAndroid;
    this.comingSoonIos = comingSoonIos;
    this.copyAndroidLink = copyAndroidLink;
    this.copyIosLink = copyIosLink;
    this.crossBtn = crossBtn;
    this.heading = heading;
    this.iPhoneTxt = iPhoneTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false and adds the root itself when asked, so the binding always wraps the
   * layout's own root rather than parent. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static AppLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_links_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLinksBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.androidTxt;
      TextView androidTxt = ViewBindings.findChildViewById(rootView, id);
      if (androidTxt == null) {
        break missingId;
      }

      // The XML ids coming_soon_android and coming_soon_ios use underscores while the fields use
      // camel case, so the layout must be searched by the ids.
      id = R.id.coming_soon_android;
      TextView comingSoonAndroid = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonAndroid == null) {
        break missingId;
      }

      id = R.id.coming_soon_ios;
      TextView comingSoonIos = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonIos == null) {
        break missingId;
      }

      id = R.id.copyAndroidLink;
      MaterialCardView copyAndroidLink = ViewBindings.findChildViewById(rootView, id);
      if (copyAndroidLink == null) {
        break missingId;
      }

      id = R.id.copyIosLink;
      MaterialCardView copyIosLink = ViewBindings.findChildViewById(rootView, id);
      if (copyIosLink == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.iPhoneTxt;
      TextView iPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (iPhoneTxt == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new AppLinksBottomSheetBinding((LinearLayout) rootView, androidTxt,
          comingSoonAndroid, comingSoonIos, copyAndroidLink, copyIosLink, crossBtn, heading,
          iPhoneTxt);
    }
    // If copyIosLink were missing, id would still hold R.id.copyIosLink and the message would end
    // in :id/copyIosLink; crossBtn, heading and iPhoneTxt would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
