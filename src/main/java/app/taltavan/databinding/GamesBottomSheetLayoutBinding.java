/*
 * Gives typed access to the games_bottom_sheet_layout tree: a LinearLayout root with seventeen
 * required child views, made up of six game buttons, six MaterialCardView containers, a close
 * ImageView, two LinearLayouts, a no-data RelativeLayout and a ProgressBar. The inflate overloads
 * create the tree and pass it to bind. bind walks the seventeen ids in a fixed order and builds
 * the binding only when every lookup succeeds. Otherwise it throws with the resource name of the
 * first id missing. The class only stores references: it sets no listeners, text or visibility, so
 * all behaviour belongs to the caller using these fields.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class GamesBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six MaterialButton fields and the six MaterialCardView fields pair up only by name prefix
   * (carRace, luckySeven, ludo, spinWin, teenPatti, yesNoGame); nothing in this class links a
   * button to its card.
   */
  @NonNull
  public final MaterialButton carRaceBtn;

  @NonNull
  public final MaterialCardView carRaceGameParent;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final LinearLayout gameParentLayout;

  @NonNull
  public final LinearLayout headingLL;

  @NonNull
  public final MaterialCardView luckySevenGameParent;

  @NonNull
  public final MaterialButton luckySevenPattiBtn;

  @NonNull
  public final MaterialButton ludoBtn;

  @NonNull
  public final MaterialCardView ludoParent;

  /**
   * noDataFound and progress are required like the game views, so the layout must declare both.
   * Whether either is visible is left entirely to the caller.
   */
  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton spinWinBtn;

  @NonNull
  public final MaterialCardView spinWinGameParent;

  @NonNull
  public final MaterialButton teenPattiBtn;

  @NonNull
  public final MaterialCardView teenPattiGameParent;

  @NonNull
  public final MaterialButton yesNoGameBtn;

  @NonNull
  public final MaterialCardView yesNoGameParent;

  /**
   * The arguments come in the same order that bind finds them, which is alphabetical by field
   * name. A new view needs a matching field, parameter, assignment and lookup.
   */
  private GamesBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton carRaceBtn, @NonNull MaterialCardView carRaceGameParent,
      @NonNull ImageView crossBtn, @NonNull LinearLayout gameParentLayout,
      @NonNull LinearLayout headingLL, @NonNull MaterialCardView luckySevenGameParent,
      @NonNull MaterialButton luckySevenPattiBtn, @NonNull MaterialButton ludoBtn,
      @NonNull MaterialCardView ludoParent, @NonNull RelativeLayout noDataFound,
      @NonNull ProgressBar progress, @NonNull MaterialButton spinWinBtn,
      @NonNull MaterialCardView spinWinGameParent, @NonNull MaterialButton teenPattiBtn,
      @NonNull MaterialCardView teenPattiGameParent, @NonNull MaterialButton yesNoGameBtn,
      @NonNull MaterialCardView yesNoGameParent) {
    this.rootView = rootView;
    this.carRaceBtn = carRaceBtn;
    this.carRaceGameParent = carRaceGameParent;
    this.crossBtn = crossBtn;
    this.gameParentLayout = gameParentLayout;
    this.headingLL = headingLL;
    this.luckySevenGameParent = luckySevenGameParent;
    this.luckySevenPattiBtn = luckySevenPattiBtn;
    this.ludoBtn = ludoBtn;
    this.ludoParent = ludoParent;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.spinWinBtn = spinWinBtn;
    this.spinWinGameParent = spinWinGameParent;
    this.teenPattiBtn = teenPattiBtn;
    this.teenPattiGameParent = teenPattiGameParent;
    this.yesNoGameBtn = yesNoGameBtn;
    this.yesNoGameParent = yesNoGameParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching happens below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.games_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the error.
    int id;
    // The seventeen lookups stop at the first null, so only one missing view is reported per
    // attempt. If a layout lacks both crossBtn and progress, the error names crossBtn, and
    // progress is reported only once crossBtn exists again.
    missingId: {
      id = R.id.carRaceBtn;
      MaterialButton carRaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (carRaceBtn == null) {
        break missingId;
      }

      id = R.id.carRaceGameParent;
      MaterialCardView carRaceGameParent = ViewBindings.findChildViewById(rootView, id);
      if (carRaceGameParent == null) {
        break missingId;
      }

      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.gameParentLayout;
      // gameParentLayout and headingLL are bound as LinearLayout. A view of another class under
      // these ids throws ClassCastException from the generic assignment instead of reaching the
      // missing-view error.
      LinearLayout gameParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameParentLayout == null) {
        break missingId;
      }

      id = R.id.headingLL;
      LinearLayout headingLL = ViewBindings.findChildViewById(rootView, id);
      if (headingLL == null) {
        break missingId;
      }

      id = R.id.luckySevenGameParent;
      MaterialCardView luckySevenGameParent = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGameParent == null) {
        break missingId;
      }

      id = R.id.luckySevenPattiBtn;
      MaterialButton luckySevenPattiBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenPattiBtn == null) {
        break missingId;
      }

      id = R.id.ludoBtn;
      MaterialButton ludoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ludoBtn == null) {
        break missingId;
      }

      id = R.id.ludoParent;
      MaterialCardView ludoParent = ViewBindings.findChildViewById(rootView, id);
      if (ludoParent == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      // The id no_data_found is snake_case while the field is noDataFound, so an error raised here
      // shows no_data_found in its message.
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinWinBtn;
      MaterialButton spinWinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinWinBtn == null) {
        break missingId;
      }

      id = R.id.spinWinGameParent;
      MaterialCardView spinWinGameParent = ViewBindings.findChildViewById(rootView, id);
      if (spinWinGameParent == null) {
        break missingId;
      }

      id = R.id.teenPattiBtn;
      MaterialButton teenPattiBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenPattiBtn == null) {
        break missingId;
      }

      id = R.id.teenPattiGameParent;
      MaterialCardView teenPattiGameParent = ViewBindings.findChildViewById(rootView, id);
      if (teenPattiGameParent == null) {
        break missingId;
      }

      id = R.id.yesNoGameBtn;
      MaterialButton yesNoGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameBtn == null) {
        break missingId;
      }

      id = R.id.yesNoGameParent;
      MaterialCardView yesNoGameParent = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameParent == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new GamesBottomSheetLayoutBinding((LinearLayout) rootView, carRaceBtn,
          carRaceGameParent, crossBtn, gameParentLayout, headingLL, luckySevenGameParent,
          luckySevenPattiBtn, ludoBtn, ludoParent, noDataFound, progress, spinWinBtn,
          spinWinGameParent, teenPattiBtn, teenPattiGameParent, yesNoGameBtn, yesNoGameParent);
    }
    // getResourceName converts the id still held in id into a readable package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
