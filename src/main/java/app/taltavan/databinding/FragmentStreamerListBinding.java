/*
 * Gives a caller typed, non-null references to the views of the fragment_streamer_list layout in
 * one object, instead of separate lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It looks up
 * each required id beneath the root in a fixed order, stops at the first one it cannot find and
 * throws, and otherwise hands every reference to the private constructor, which stores them in
 * final fields. The rvError view is wrapped in its own RvErrorBinding. Each call returns a new
 * instance, and instances share no state.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import app.taltavan.common.utils.custom.NestedScrollableHost;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. Instances can only come from inflate or bind because the constructor is private, and
 * that is what guarantees every non-null field below was actually found.
 */
public final class FragmentStreamerListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the view it receives to
     * ConstraintLayout before storing it here, so the root element of the layout must be of that
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout balanceParent;

    @NonNull
    public final LinearLayout carRaceBtn;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView couponCount;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView filterDot;

    @NonNull
    public final ImageView filterDotLive;

    @NonNull
    public final FrameLayout filterParent;

    @NonNull
    public final FrameLayout filterParentLive;

    @NonNull
    public final MaterialCardView freeCallBtn;

    @NonNull
    public final ConstraintLayout freeMatchLayout;

    @NonNull
    public final MaterialCardView homeCountryFilterBtn;

    @NonNull
    public final ImageView homeCountryFilterBtnImg;

    @NonNull
    public final TextView homeCountryFilterBtnTxt;

    @NonNull
    public final LinearLayout homeFilterParent;

    @NonNull
    public final MaterialCardView homeLanguageFilterBtn;

    @NonNull
    public final ImageView homeLanguageFilterBtnImg;

    @NonNull
    public final TextView homeLanguageFilterBtnTxt;

    @NonNull
    public final TextView homeTitle;

    @NonNull
    public final RecyclerView imageSliderRecyclerView;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final LinearLayout luckySevenGame;

    @NonNull
    public final LinearLayout ludoBtn;

    @NonNull
    public final RelativeLayout matchLayout;

    @NonNull
    public final MaterialCardView materialCardView3;

    @NonNull
    public final MaterialCardView materialCardView4;

    /**
     * Declared as a class from the app's own package, so the view carrying this id in the layout
     * must be that class or a subclass for bind's typed lookup to succeed.
     */
    @NonNull
    public final NestedScrollableHost nestedScrollableHost;

    @NonNull
    public final RelativeLayout noDataFound;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView onlineRv;

    @NonNull
    public final LinearLayout playAndEarnBtn;

    @NonNull
    public final LinearLayout plinkoBtn;

    @NonNull
    public final LinearLayout premiumBox;

    @NonNull
    public final ConstraintLayout premiumBoxHeader;

    @NonNull
    public final RecyclerView premiumRv;

    @NonNull
    public final MaterialCardView premiumStreamerParent;

    @NonNull
    public final TextView premiumTv;

    @NonNull
    public final ProgressBar progress;

    /**
     * Holds a nested binding rather than a view: bind first finds the rvError view, then passes it
     * to RvErrorBinding.bind, and the object that call returns is what is stored here.
     */
    @NonNull
    public final RvErrorBinding rvError;

    @NonNull
    public final TextView noStrm;

    @NonNull
    public final ProgressBar premiumStreamerLoading;

    @NonNull
    public final TextView randomAmount;

    @NonNull
    public final TextView randomAmountStrikedOff;

    @NonNull
    public final MaterialCardView randomCallBtn;

    @NonNull
    public final ConstraintLayout randomMatchLayout;

    @NonNull
    public final MaterialCardView scratchBtn;

    @NonNull
    public final TextView scratchCouponCount;

    @NonNull
    public final ConstraintLayout scratchMatchLayout;

    @NonNull
    public final MaterialCardView searchBtn;

    @NonNull
    public final RelativeLayout sliderParent;

    /**
     * Typed as plain View, so any view class carrying the spacer id satisfies bind, and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View spacer;

    @NonNull
    public final LottieAnimationView spinAndWinBtn;

    @NonNull
    public final ChipGroup statusGroup;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final LinearLayout teenPattiBtn;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView userBalanceLeft;

    @NonNull
    public final TextView viewAll;

    @NonNull
    public final LinearLayout yesNoGameBtn;

    /**
     * Private and positional: every argument is a view bind has already found. Many parameters
     * share a type, such as the long runs of TextView and LinearLayout, so swapping two of them
     * would still compile but would wire the wrong view to a field. The last three parameters,
     * rvError, noStrm and premiumStreamerLoading, come after yesNoGameBtn rather than in the order
     * bind looks them up.
     */
    private FragmentStreamerListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout balanceParent, @NonNull LinearLayout carRaceBtn,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView couponCount,
            @NonNull TextView duration, @NonNull ImageView filterDot, @NonNull ImageView filterDotLive,
            @NonNull FrameLayout filterParent, @NonNull FrameLayout filterParentLive,
            @NonNull MaterialCardView freeCallBtn, @NonNull ConstraintLayout freeMatchLayout,
            @NonNull MaterialCardView homeCountryFilterBtn, @NonNull ImageView homeCountryFilterBtnImg,
            @NonNull TextView homeCountryFilterBtnTxt, @NonNull LinearLayout homeFilterParent,
            @NonNull MaterialCardView homeLanguageFilterBtn, @NonNull ImageView homeLanguageFilterBtnImg,
            @NonNull TextView homeLanguageFilterBtnTxt, @NonNull TextView homeTitle,
            @NonNull RecyclerView imageSliderRecyclerView, @NonNull LinearLayout indicatorLayout,
            @NonNull LinearLayout luckySevenGame, @NonNull LinearLayout ludoBtn,
            @NonNull RelativeLayout matchLayout, @NonNull MaterialCardView materialCardView3,
            @NonNull MaterialCardView materialCardView4, @NonNull NestedScrollableHost nestedScrollableHost,
            @NonNull RelativeLayout noDataFound, @NonNull TextView noDataText, @NonNull RecyclerView onlineRv,
            @NonNull LinearLayout playAndEarnBtn, @NonNull LinearLayout plinkoBtn, @NonNull LinearLayout premiumBox,
            @NonNull ConstraintLayout premiumBoxHeader, @NonNull RecyclerView premiumRv,
            @NonNull MaterialCardView premiumStreamerParent, @NonNull TextView premiumTv,
            @NonNull ProgressBar progress, @NonNull TextView randomAmount,
            @NonNull TextView randomAmountStrikedOff, @NonNull MaterialCardView randomCallBtn,
            @NonNull ConstraintLayout randomMatchLayout, @NonNull MaterialCardView scratchBtn,
            @NonNull TextView scratchCouponCount, @NonNull ConstraintLayout scratchMatchLayout,
            @NonNull MaterialCardView searchBtn, @NonNull RelativeLayout sliderParent, @NonNull View spacer,
            @NonNull LottieAnimationView spinAndWinBtn, @NonNull ChipGroup statusGroup,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout teenPattiBtn,
            @NonNull Toolbar toolbar, @NonNull TextView userBalanceLeft, @NonNull TextView viewAll,
            @NonNull LinearLayout yesNoGameBtn, @NonNull RvErrorBinding rvError, @NonNull TextView noStrm,
            @NonNull ProgressBar premiumStreamerLoading) {
        // The order of these assignments has no effect, since each final field is set exactly once
        // from its matching parameter. The three parameters that sit at the end of the list are
        // simply assigned first.
        this.rootView = rootView;
        this.rvError = rvError;
        this.noStrm = noStrm;
        this.premiumStreamerLoading = premiumStreamerLoading;
        this.appBar = appBar;
        this.balanceParent = balanceParent;
        this.carRaceBtn = carRaceBtn;
        this.collapsingToolbar = collapsingToolbar;
        this.couponCount = couponCount;
        this.duration = duration;
        this.filterDot = filterDot;
        this.filterDotLive = filterDotLive;
        this.filterParent = filterParent;
        this.filterParentLive = filterParentLive;
        this.freeCallBtn = freeCallBtn;
        this.freeMatchLayout = freeMatchLayout;
        this.homeCountryFilterBtn = homeCountryFilterBtn;
        this.homeCountryFilterBtnImg = homeCountryFilterBtnImg;
        this.homeCountryFilterBtnTxt = homeCountryFilterBtnTxt;
        this.homeFilterParent = homeFilterParent;
        this.homeLanguageFilterBtn = homeLanguageFilterBtn;
        this.homeLanguageFilterBtnImg = homeLanguageFilterBtnImg;
        this.homeLanguageFilterBtnTxt = homeLanguageFilterBtnTxt;
        this.homeTitle = homeTitle;
        this.imageSliderRecyclerView = imageSliderRecyclerView;
        this.indicatorLayout = indicatorLayout;
        this.luckySevenGame = luckySevenGame;
        this.ludoBtn = ludoBtn;
        this.matchLayout = matchLayout;
        this.materialCardView3 = materialCardView3;
        this.materialCardView4 = materialCardView4;
        this.nestedScrollableHost = nestedScrollableHost;
        this.noDataFound = noDataFound;
        this.noDataText = noDataText;
        this.onlineRv = onlineRv;
        this.playAndEarnBtn = playAndEarnBtn;
        this.plinkoBtn = plinkoBtn;
        this.premiumBox = premiumBox;
        this.premiumBoxHeader = premiumBoxHeader;
        this.premiumRv = premiumRv;
        this.premiumStreamerParent = premiumStreamerParent;
        this.premiumTv = premiumTv;
        this.progress = progress;
        this.randomAmount = randomAmount;
        this.randomAmountStrikedOff = randomAmountStrikedOff;
        this.randomCallBtn = randomCallBtn;
        this.randomMatchLayout = randomMatchLayout;
        this.scratchBtn = scratchBtn;
        this.scratchCouponCount = scratchCouponCount;
        this.scratchMatchLayout = scratchMatchLayout;
        this.searchBtn = searchBtn;
        this.sliderParent = sliderParent;
        this.spacer = spacer;
        this.spinAndWinBtn = spinAndWinBtn;
        this.statusGroup = statusGroup;
        this.swipeRefresh = swipeRefresh;
        this.teenPattiBtn = teenPattiBtn;
        this.toolbar = toolbar;
        this.userBalanceLeft = userBalanceLeft;
        this.viewAll = viewAll;
        this.yesNoGameBtn = yesNoGameBtn;
    }

    /**
     * Overrides the interface method with the narrower ConstraintLayout return type, so callers
     * get the root without a cast. It returns the stored field without any lookup, so every call
     * yields the same object bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy itself. With a null parent, LayoutInflater does not build layout params for the
     * root from its XML layout attributes.
     */
    @NonNull
    public static FragmentStreamerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch below calls
     * addView on it.
     */
    @NonNull
    public static FragmentStreamerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach. Given a
        // parent, LayoutInflater still uses it to build the root's layout params. Passing false
        // also makes it return the inflated root itself rather than the parent, and the inflated
        // root is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_streamer_list, parent, false);
        // Attaching is done here by hand, after inflation, so the binding's root is the layout
        // root and is also a child of parent. With attachToParent false, the view is left detached
        // for the caller to place.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks a required id. In the attach case the root has
        // already been added to parent by the time that happens.
        return bind(root);
    }

    /**
     * Also usable on a view tree created elsewhere. rootView must be the root of this layout, of
     * type ConstraintLayout, with every listed id somewhere beneath it.
     */
    @NonNull
    public static FragmentStreamerListBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported after the block.
        int id;
        // Labeled block used as a structured jump. Any failed lookup breaks out to the throw below
        // with id still holding that lookup's id, while full success returns from inside the
        // block. Control therefore reaches the code after the block only on failure.
        missingId: {
            // Each step sets id before its lookup so the failure path knows which one failed.
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // rootView itself. Its generic result is cast to the declared local type on
            // assignment, so a view of an unexpected class with this id throws ClassCastException
            // here instead of yielding null.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Lookups continue in a fixed order. If appBar is found but balanceParent is not, the
            // block is left here with id equal to R.id.balanceParent and none of the later ids are
            // checked, so only the first missing view is ever reported.
            id = R.id.balanceParent;
            LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
            if (balanceParent == null) {
                break missingId;
            }

            id = R.id.carRaceBtn;
            LinearLayout carRaceBtn = ViewBindings.findChildViewById(rootView, id);
            if (carRaceBtn == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.couponCount;
            TextView couponCount = ViewBindings.findChildViewById(rootView, id);
            if (couponCount == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.filter_dot;
            ImageView filterDot = ViewBindings.findChildViewById(rootView, id);
            if (filterDot == null) {
                break missingId;
            }

            id = R.id.filter_dot_live;
            ImageView filterDotLive = ViewBindings.findChildViewById(rootView, id);
            if (filterDotLive == null) {
                break missingId;
            }

            id = R.id.filter_parent;
            FrameLayout filterParent = ViewBindings.findChildViewById(rootView, id);
            if (filterParent == null) {
                break missingId;
            }

            id = R.id.filter_parent_live;
            FrameLayout filterParentLive = ViewBindings.findChildViewById(rootView, id);
            if (filterParentLive == null) {
                break missingId;
            }

            id = R.id.freeCallBtn;
            MaterialCardView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (freeCallBtn == null) {
                break missingId;
            }

            id = R.id.free_match_layout;
            ConstraintLayout freeMatchLayout = ViewBindings.findChildViewById(rootView, id);
            if (freeMatchLayout == null) {
                break missingId;
            }

            id = R.id.home_country_filter_btn;
            MaterialCardView homeCountryFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeCountryFilterBtn == null) {
                break missingId;
            }

            id = R.id.home_country_filter_btn_img;
            ImageView homeCountryFilterBtnImg = ViewBindings.findChildViewById(rootView, id);
            if (homeCountryFilterBtnImg == null) {
                break missingId;
            }

            id = R.id.home_country_filter_btn_txt;
            TextView homeCountryFilterBtnTxt = ViewBindings.findChildViewById(rootView, id);
            if (homeCountryFilterBtnTxt == null) {
                break missingId;
            }

            id = R.id.home_filter_parent;
            LinearLayout homeFilterParent = ViewBindings.findChildViewById(rootView, id);
            if (homeFilterParent == null) {
                break missingId;
            }

            id = R.id.home_language_filter_btn;
            MaterialCardView homeLanguageFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (homeLanguageFilterBtn == null) {
                break missingId;
            }

            id = R.id.home_language_filter_btn_img;
            ImageView homeLanguageFilterBtnImg = ViewBindings.findChildViewById(rootView, id);
            if (homeLanguageFilterBtnImg == null) {
                break missingId;
            }

            id = R.id.home_language_filter_btn_txt;
            TextView homeLanguageFilterBtnTxt = ViewBindings.findChildViewById(rootView, id);
            if (homeLanguageFilterBtnTxt == null) {
                break missingId;
            }

            id = R.id.home_title;
            TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }

            id = R.id.imageSliderRecyclerView;
            RecyclerView imageSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (imageSliderRecyclerView == null) {
                break missingId;
            }

            id = R.id.indicatorLayout;
            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.luckySevenGame;
            LinearLayout luckySevenGame = ViewBindings.findChildViewById(rootView, id);
            if (luckySevenGame == null) {
                break missingId;
            }

            id = R.id.ludoBtn;
            LinearLayout ludoBtn = ViewBindings.findChildViewById(rootView, id);
            if (ludoBtn == null) {
                break missingId;
            }

            id = R.id.match_layout;
            RelativeLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
            if (matchLayout == null) {
                break missingId;
            }

            id = R.id.materialCardView3;
            MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView3 == null) {
                break missingId;
            }

            id = R.id.materialCardView4;
            MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView4 == null) {
                break missingId;
            }

            // The local's type is the app's own class, so the assignment from the lookup succeeds
            // only if the view with this id is that class or a subclass.
            id = R.id.nestedScrollableHost;
            NestedScrollableHost nestedScrollableHost = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollableHost == null) {
                break missingId;
            }

            id = R.id.no_data_found;
            RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.no_data_text;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.online_rv;
            RecyclerView onlineRv = ViewBindings.findChildViewById(rootView, id);
            if (onlineRv == null) {
                break missingId;
            }

            id = R.id.playAndEarnBtn;
            LinearLayout playAndEarnBtn = ViewBindings.findChildViewById(rootView, id);
            if (playAndEarnBtn == null) {
                break missingId;
            }

            id = R.id.plinkoBtn;
            LinearLayout plinkoBtn = ViewBindings.findChildViewById(rootView, id);
            if (plinkoBtn == null) {
                break missingId;
            }

            id = R.id.premiumBox;
            LinearLayout premiumBox = ViewBindings.findChildViewById(rootView, id);
            if (premiumBox == null) {
                break missingId;
            }

            id = R.id.premiumBoxHeader;
            ConstraintLayout premiumBoxHeader = ViewBindings.findChildViewById(rootView, id);
            if (premiumBoxHeader == null) {
                break missingId;
            }

            id = R.id.premium_rv;
            RecyclerView premiumRv = ViewBindings.findChildViewById(rootView, id);
            if (premiumRv == null) {
                break missingId;
            }

            id = R.id.premium_streamer_parent;
            MaterialCardView premiumStreamerParent = ViewBindings.findChildViewById(rootView, id);
            if (premiumStreamerParent == null) {
                break missingId;
            }

            id = R.id.premium_tv;
            TextView premiumTv = ViewBindings.findChildViewById(rootView, id);
            if (premiumTv == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Looked up as a plain View because it is not stored directly. Its null check must
            // come before the RvErrorBinding.bind call on the next step, which receives the found
            // view.
            id = R.id.rvError;
            View rvError = ViewBindings.findChildViewById(rootView, id);
            if (rvError == null) {
                break missingId;
            }
            // The nested binding is created in the middle of the sequence, so whatever
            // RvErrorBinding.bind does runs before noStrm and the later ids are checked. Its
            // result is used only in the constructor call at the end.
            RvErrorBinding binding_rvError = RvErrorBinding.bind(rvError);

            // noStrm and premiumStreamerLoading are looked up here, between progress and
            // random_amount, yet passed as the last constructor arguments. The lookup order only
            // decides which id gets reported when several are missing.
            id = R.id.noStrm;
            TextView noStrm = ViewBindings.findChildViewById(rootView, id);
            if (noStrm == null) {
                break missingId;
            }

            id = R.id.premiumStreamerLoading;
            ProgressBar premiumStreamerLoading = ViewBindings.findChildViewById(rootView, id);
            if (premiumStreamerLoading == null) {
                break missingId;
            }

            id = R.id.random_amount;
            TextView randomAmount = ViewBindings.findChildViewById(rootView, id);
            if (randomAmount == null) {
                break missingId;
            }

            id = R.id.random_amount_striked_off;
            TextView randomAmountStrikedOff = ViewBindings.findChildViewById(rootView, id);
            if (randomAmountStrikedOff == null) {
                break missingId;
            }

            id = R.id.randomCallBtn;
            MaterialCardView randomCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (randomCallBtn == null) {
                break missingId;
            }

            id = R.id.random_match_layout;
            ConstraintLayout randomMatchLayout = ViewBindings.findChildViewById(rootView, id);
            if (randomMatchLayout == null) {
                break missingId;
            }

            id = R.id.scratchBtn;
            MaterialCardView scratchBtn = ViewBindings.findChildViewById(rootView, id);
            if (scratchBtn == null) {
                break missingId;
            }

            id = R.id.scratchCouponCount;
            TextView scratchCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (scratchCouponCount == null) {
                break missingId;
            }

            id = R.id.scratch_match_layout;
            ConstraintLayout scratchMatchLayout = ViewBindings.findChildViewById(rootView, id);
            if (scratchMatchLayout == null) {
                break missingId;
            }

            id = R.id.searchBtn;
            MaterialCardView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.slider_parent;
            RelativeLayout sliderParent = ViewBindings.findChildViewById(rootView, id);
            if (sliderParent == null) {
                break missingId;
            }

            // spacer is matched as a plain View, so its lookup can fail only by the id being
            // absent, never by the view's class.
            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.spinAndWinBtn;
            LottieAnimationView spinAndWinBtn = ViewBindings.findChildViewById(rootView, id);
            if (spinAndWinBtn == null) {
                break missingId;
            }

            id = R.id.status_group;
            ChipGroup statusGroup = ViewBindings.findChildViewById(rootView, id);
            if (statusGroup == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.teenPattiBtn;
            LinearLayout teenPattiBtn = ViewBindings.findChildViewById(rootView, id);
            if (teenPattiBtn == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user_balance_left;
            TextView userBalanceLeft = ViewBindings.findChildViewById(rootView, id);
            if (userBalanceLeft == null) {
                break missingId;
            }

            id = R.id.view_all;
            TextView viewAll = ViewBindings.findChildViewById(rootView, id);
            if (viewAll == null) {
                break missingId;
            }

            id = R.id.yesNoGameBtn;
            LinearLayout yesNoGameBtn = ViewBindings.findChildViewById(rootView, id);
            if (yesNoGameBtn == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The cast to ConstraintLayout throws
            // ClassCastException if rootView is another type. The arguments follow the
            // constructor's parameter order, not the lookup order, with binding_rvError, noStrm
            // and premiumStreamerLoading last.
            return new FragmentStreamerListBinding((ConstraintLayout) rootView, appBar, balanceParent, carRaceBtn,
                    collapsingToolbar, couponCount, duration, filterDot, filterDotLive, filterParent, filterParentLive,
                    freeCallBtn, freeMatchLayout, homeCountryFilterBtn, homeCountryFilterBtnImg,
                    homeCountryFilterBtnTxt, homeFilterParent, homeLanguageFilterBtn, homeLanguageFilterBtnImg,
                    homeLanguageFilterBtnTxt, homeTitle, imageSliderRecyclerView, indicatorLayout, luckySevenGame,
                    ludoBtn, matchLayout, materialCardView3, materialCardView4, nestedScrollableHost, noDataFound,
                    noDataText, onlineRv, playAndEarnBtn, plinkoBtn, premiumBox, premiumBoxHeader, premiumRv,
                    premiumStreamerParent, premiumTv, progress, randomAmount, randomAmountStrikedOff, randomCallBtn,
                    randomMatchLayout, scratchBtn, scratchCouponCount, scratchMatchLayout, searchBtn, sliderParent,
                    spacer, spinAndWinBtn, statusGroup, swipeRefresh, teenPattiBtn, toolbar, userBalanceLeft, viewAll,
                    yesNoGameBtn, binding_rvError, noStrm, premiumStreamerLoading);
        }
        // Reached only through a break, so id is the first id whose view was absent.
        // getResourceName turns that integer into the full resource name in package:type/entry
        // form, which is far easier to match against the layout than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException rather than returning null, which is what lets every
        // field be declared non-null. The inflate overloads do not catch it, so it reaches their
        // callers unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
