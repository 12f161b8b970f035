/*
 * Holds typed references to the views of the fragment_game layout, so a screen can reach its
 * balance row, phone verification form, game cards and buttons without doing its own view lookups.
 * A caller gets an instance from either inflate overload, which builds the view tree and hands its
 * root to bind, or calls bind directly on a tree that is already inflated. bind fetches every
 * required child by id, stops at the first one that is absent and throws, so a returned binding
 * never holds a null field. The instance only keeps references, and the views stay owned by
 * whatever hierarchy the root is attached to.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and set once in the private constructor, so an instance can only be
 * obtained through bind or inflate, which check each view first.
 */
public final class FragmentGameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceParent;

  @NonNull
  public final MaterialButton carRaceBtn;

  @NonNull
  public final MaterialCardView carRaceGameParent;

  /**
   * A nested binding for the included country code layout rather than a plain view. bind wraps the
   * found view with CountryCodeViewBinding.bind before storing it.
   */
  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final LinearLayout gameParentLayout;

  @NonNull
  public final ImageView gameWalletIcon;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextInputEditText inputNumber;

  @NonNull
  public final CardView inputParent;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final MaterialButton luckySevenBtn;

  @NonNull
  public final MaterialCardView luckySevenGameParent;

  @NonNull
  public final MaterialButton ludoBtn;

  @NonNull
  public final MaterialCardView ludoParent;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final LinearLayout playAndEarnBtn;

  @NonNull
  public final MaterialButton plinkoBtn;

  @NonNull
  public final MaterialCardView plinkoParent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton spinWinBtn;

  @NonNull
  public final MaterialCardView spinWinGameParent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView talktimeWalletIcon;

  @NonNull
  public final MaterialButton teenPattiBtn;

  @NonNull
  public final MaterialCardView teenPattiGameParent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton verifyBtn;

  @NonNull
  public final ConstraintLayout verifyPhoneLayout;

  @NonNull
  public final MaterialButton yesNoGameBtn;

  @NonNull
  public final MaterialCardView yesNoGameParent;

  /**
   * Private and reached only from bind, after each argument has been checked non-null. The
   * argument order must match the call in bind: several parameters share a type, so a swap would
   * still compile but wire the wrong view to a field.
   */
  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull LinearLayout balanceParent, @NonNull MaterialButton carRaceBtn,
      @NonNull MaterialCardView carRaceGameParent, @NonNull CountryCodeViewBinding countryCodeView,
      @NonNull LinearLayout gameParentLayout, @NonNull ImageView gameWalletIcon,
      @NonNull TextView homeTitle, @NonNull TextInputEditText inputNumber,
      @NonNull CardView inputParent, @NonNull TextView intTxt, @NonNull MaterialButton luckySevenBtn,
      @NonNull MaterialCardView luckySevenGameParent, @NonNull MaterialButton ludoBtn,
      @NonNull MaterialCardView ludoParent, @NonNull RelativeLayout noDataFound,
      @NonNull LinearLayout playAndEarnBtn, @NonNull MaterialButton plinkoBtn,
      @NonNull MaterialCardView plinkoParent, @NonNull ProgressBar progress,
      @NonNull MaterialButton spinWinBtn, @NonNull MaterialCardView spinWinGameParent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView talktimeWalletIcon,
      @NonNull MaterialButton teenPattiBtn, @NonNull MaterialCardView teenPattiGameParent,
      @NonNull Toolbar toolbar, @NonNull MaterialButton verifyBtn,
      @NonNull ConstraintLayout verifyPhoneLayout, @NonNull MaterialButton yesNoGameBtn,
      @NonNull MaterialCardView yesNoGameParent) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceParent = balanceParent;
    this.carRaceBtn = carRaceBtn;
    this.carRaceGameParent = carRaceGameParent;
    this.countryCodeView = countryCodeView;
    this.gameParentLayout = gameParentLayout;
    this.gameWalletIcon = gameWalletIcon;
    this.homeTitle = homeTitle;
    this.inputNumber = inputNumber;
    this.inputParent = inputParent;
    this.intTxt = intTxt;
    this.luckySevenBtn = luckySevenBtn;
    this.luckySevenGameParent = luckySevenGameParent;
    this.ludoBtn = ludoBtn;
    this.ludoParent = ludoParent;
    this.noDataFound = noDataFound;
    this.playAndEarnBtn = playAndEarnBtn;
    this.plinkoBtn = plinkoBtn;
    this.plinkoParent = plinkoParent;
    this.progress = progress;
    this.spinWinBtn = spinWinBtn;
    this.spinWinGameParent = spinWinGameParent;
    this.swipeRefresh = swipeRefresh;
    this.talktimeWalletIcon = talktimeWalletIcon;
    this.teenPattiBtn = teenPattiBtn;
    this.teenPattiGameParent = teenPattiGameParent;
    this.toolbar = toolbar;
    this.verifyBtn = verifyBtn;
    this.verifyPhoneLayout = verifyPhoneLayout;
    this.yesNoGameBtn = yesNoGameBtn;
    this.yesNoGameParent = yesNoGameParent;
  }

  /**
   * Returns the same top view that bind received, which is the view to hand back from a fragment's
   * onCreateView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It is passed to the inflater for layout
   * parameters, while attaching is done separately by addView.
   */
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach set to false, so the returned view is the layout root itself
    // rather than the parent, which bind needs in order to search children and cast.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      // Added only after inflation. With attachToParent true and a null parent this call throws,
      // so callers must supply a container in that case.
      parent.addView(root);
    }
    // bind runs after any addView, so if a missing id throws, the root has already been added to
    // the parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a ConstraintLayout that contains every id below. Otherwise a
   * NullPointerException names the first missing id, or the final cast fails with a
   * ClassCastException.
   */
  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching. When a break leaves this block, id still
    // holds the id that was not found, so the code after the block can report it by name.
    missingId: {
      id = R.id.balance;
      // findChildViewById searches the root's descendants. The result is cast to the declared
      // local type on assignment, so a view with this id but a different class throws
      // ClassCastException here instead of returning null.
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        // Leaves the labeled block at once, skipping every later lookup and the return. Lookups
        // run in a fixed order, so when several ids are absent only the first in sequence is
        // reported; for example, if carRaceBtn and ludoBtn are both absent, carRaceBtn is named.
        break missingId;
      }

      id = R.id.balanceParent;
      LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
      if (balanceParent == null) {
        break missingId;
      }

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

      id = R.id.countryCodeView;
      // Fetched as a plain View because the id belongs to an included layout. The typed wrapper is
      // built on the next line.
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here, because nothing in this method
      // catches it, and the remaining lookups are then not reached.
      CountryCodeViewBinding binding_countryCodeView = CountryCodeViewBinding.bind(countryCodeView);

      id = R.id.gameParentLayout;
      LinearLayout gameParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameParentLayout == null) {
        break missingId;
      }

      id = R.id.gameWalletIcon;
      ImageView gameWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameWalletIcon == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.input_number;
      TextInputEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.input_parent;
      CardView inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      id = R.id.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      id = R.id.luckySevenBtn;
      MaterialButton luckySevenBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenBtn == null) {
        break missingId;
      }

      id = R.id.luckySevenGameParent;
      MaterialCardView luckySevenGameParent = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGameParent == null) {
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
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.playAndEarnBtn;
      LinearLayout playAndEarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAndEarnBtn == null) {
        break missingId;
      }

      id = R.id.plinkoBtn;
      MaterialButton plinkoBtn = ViewBindings.findChildViewById(rootView, id);
      if (plinkoBtn == null) {
        break missingId;
      }

      id = R.id.plinkoParent;
      MaterialCardView plinkoParent = ViewBindings.findChildViewById(rootView, id);
      if (plinkoParent == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.talktimeWalletIcon;
      ImageView talktimeWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (talktimeWalletIcon == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      MaterialButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.verifyPhoneLayout;
      ConstraintLayout verifyPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneLayout == null) {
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

      // Reached only when every lookup succeeded. The cast assumes the layout's top element is a
      // ConstraintLayout, and the argument order mirrors the constructor's parameter list.
      return new FragmentGameBinding((ConstraintLayout) rootView, balance, balanceParent,
          carRaceBtn, carRaceGameParent, binding_countryCodeView, gameParentLayout, gameWalletIcon,
          homeTitle, inputNumber, inputParent, intTxt, luckySevenBtn, luckySevenGameParent, ludoBtn,
          ludoParent, noDataFound, playAndEarnBtn, plinkoBtn, plinkoParent, progress, spinWinBtn,
          spinWinGameParent, swipeRefresh, talktimeWalletIcon, teenPattiBtn, teenPattiGameParent,
          toolbar, verifyBtn, verifyPhoneLayout, yesNoGameBtn, yesNoGameParent);
    }
    // getResourceName gives the full resource name (package, type and entry), so the message
    // identifies the missing element rather than a bare number. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
