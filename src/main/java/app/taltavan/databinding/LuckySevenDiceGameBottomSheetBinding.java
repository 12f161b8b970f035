/*
 * Binds a bottom-sheet layout whose FrameLayout root holds one included layout. That layout is
 * bound in turn by LuckySevenDiceGameMainBinding.bind and kept as a nested binding, not as a plain
 * view.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LuckySevenDiceGameBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding whose getRoot is the child view with id ll_game_main.
   */
  @NonNull
  public final LuckySevenDiceGameMainBinding llGameMain;

  private LuckySevenDiceGameBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LuckySevenDiceGameMainBinding llGameMain) {
    this.rootView = rootView;
    this.llGameMain = llGameMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckySevenDiceGameBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckySevenDiceGameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lucky_seven_dice_game_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySevenDiceGameBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.ll_game_main;
      View llGameMain = ViewBindings.findChildViewById(rootView, id);
      if (llGameMain == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, so it must be a FrameLayout that
      // holds all of that binding's children. If one of them is absent, the nested bind throws and
      // names that inner ID, not ll_game_main.
      LuckySevenDiceGameMainBinding binding_llGameMain = LuckySevenDiceGameMainBinding.bind(llGameMain);

      return new LuckySevenDiceGameBottomSheetBinding((FrameLayout) rootView, binding_llGameMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
