/*
 * Holds typed references to the views of the fragment_streamer_stats_home layout, so callers reach
 * each widget through a field instead of looking it up by id. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up every required view under the
 * root in one fixed order, and builds an instance through the private constructor only when every
 * lookup has found a view. If any lookup fails, it throws NullPointerException naming the first id
 * not found. The root must be a ConstraintLayout; getRoot returns it, and
 * streamerMainFragmentParent refers to the same object.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.samanjafari.easycountdowntimer.EasyCountDownTextview;

/**
 * Instances are immutable holders: every field is final, set once by the constructor, and only
 * bind creates instances. Holding an instance keeps every referenced view, and through them the
 * whole tree, reachable, so its lifetime should not exceed that of the views it was bound to.
 */
public final class FragmentStreamerStatsHomeBinding implements ViewBinding {
    /**
     * Outermost view of the bound tree, exposed through getRoot. The same object is also stored in
     * streamerMainFragmentParent, because bind takes both from its rootView argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * AppBarLayout found under R.id.appBar. It is the first lookup in bind, so a tree with none of
     * the required views reports this id.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * MaterialCardView found under R.id.approval_timer; the id is snake_case while the field is
     * camelCase, so search the layout for the underscore form.
     */
    @NonNull
    public final MaterialCardView approvalTimer;

    /**
     * ImageView found under R.id.bean_icon; any ImageView subclass under that id also satisfies
     * the typed lookup.
     */
    @NonNull
    public final ImageView beanIcon;

    /**
     * LinearLayout found under R.id.call_details_parent.
     */
    @NonNull
    public final LinearLayout callDetailsParent;

    /**
     * Chip found under R.id.chip_last_week, the first of the four Chip lookups that run back to
     * back in bind.
     */
    @NonNull
    public final Chip chipLastWeek;

    /**
     * Chip found under R.id.chip_livestream; bind checks it right after chipLastWeek.
     */
    @NonNull
    public final Chip chipLivestream;

    /**
     * Chip found under R.id.chip_one_to_one.
     */
    @NonNull
    public final Chip chipOneToOne;

    /**
     * Chip found under R.id.chip_this_week, the last of the four consecutive Chip lookups.
     */
    @NonNull
    public final Chip chipThisWeek;

    /**
     * CollapsingToolbarLayout found under R.id.collapsingToolbar, an id that already uses the
     * camelCase form of the field.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * TextView found under R.id.conversion_rate.
     */
    @NonNull
    public final TextView conversionRate;

    /**
     * MaterialButton found under R.id.dailyBtn; weeklyBtn is the other MaterialButton whose id
     * follows the same naming pattern.
     */
    @NonNull
    public final MaterialButton dailyBtn;

    /**
     * TextView found under R.id.dailyEarning; not the same view as dailyEarningRV, whose id
     * differs only by its suffix.
     */
    @NonNull
    public final TextView dailyEarning;

    /**
     * RecyclerView found under R.id.dailyEarningRV. Only the widget is bound here; any adapter or
     * layout manager has to be set by the caller.
     */
    @NonNull
    public final RecyclerView dailyEarningRV;

    /**
     * LinearLayout found under R.id.data_pending_parent.
     */
    @NonNull
    public final LinearLayout dataPendingParent;

    /**
     * TextView found under R.id.earning, distinct from the other earning views, which all use
     * longer ids.
     */
    @NonNull
    public final TextView earning;

    /**
     * EasyCountDownTextview found under R.id.easyCountDownTextview; its type comes from an
     * imported library, and the typed lookup fails with ClassCastException if the layout holds
     * another class under this id.
     */
    @NonNull
    public final EasyCountDownTextview easyCountDownTextview;

    /**
     * TextView found under R.id.first_streamer_score, paired by name with secondStreamerScore and
     * thirdStreamerScore.
     */
    @NonNull
    public final TextView firstStreamerScore;

    /**
     * LinearLayout found under R.id.first_title_heading, one of three parallel heading containers.
     */
    @NonNull
    public final LinearLayout firstTitleHeading;

    /**
     * PointerSpeedometer found under R.id.gauge, a widget type from an imported library.
     */
    @NonNull
    public final PointerSpeedometer gauge;

    /**
     * TextView found under R.id.gift_earning.
     */
    @NonNull
    public final TextView giftEarning;

    /**
     * ExtendedFloatingActionButton found under R.id.go_live_btn.
     */
    @NonNull
    public final ExtendedFloatingActionButton goLiveBtn;

    /**
     * LinearLayout found under R.id.header_parent.
     */
    @NonNull
    public final LinearLayout headerParent;

    /**
     * LinearLayout found under R.id.help_content_parent.
     */
    @NonNull
    public final LinearLayout helpContentParent;

    /**
     * ImageView found under R.id.imageView3.
     */
    @NonNull
    public final ImageView imageView3;

    /**
     * ImageView found under R.id.imageView6, looked up right after imageView3.
     */
    @NonNull
    public final ImageView imageView6;

    /**
     * MaterialButton found under R.id.inviteFriendsBtn.
     */
    @NonNull
    public final MaterialButton inviteFriendsBtn;

    /**
     * LinearLayout found under R.id.livestream_details_parent.
     */
    @NonNull
    public final LinearLayout livestreamDetailsParent;

    /**
     * TextView found under R.id.livestream_week_gift_earning.
     */
    @NonNull
    public final TextView livestreamWeekGiftEarning;

    /**
     * LinearLayout found under R.id.ll.
     */
    @NonNull
    public final LinearLayout ll;

    /**
     * LinearLayout found under R.id.llUnblock; a different view from unblockRequestBox, which has
     * its own id.
     */
    @NonNull
    public final LinearLayout llUnblock;

    /**
     * ConstraintLayout found under R.id.meter_layout; a nested ConstraintLayout, separate from the
     * root.
     */
    @NonNull
    public final ConstraintLayout meterLayout;

    /**
     * LinearLayout found under R.id.missCallCountParent.
     */
    @NonNull
    public final LinearLayout missCallCountParent;

    /**
     * TextView found under R.id.missedCallsCount; its id spells "missed" while the parent above
     * spells "miss", so both spellings must be kept when editing the layout.
     */
    @NonNull
    public final TextView missedCallsCount;

    /**
     * LinearLayout found under R.id.next_call_rate_parent.
     */
    @NonNull
    public final LinearLayout nextCallRateParent;

    /**
     * TextView found under R.id.next_week.
     */
    @NonNull
    public final TextView nextWeek;

    /**
     * TextView found under R.id.next_week_call_rate.
     */
    @NonNull
    public final TextView nextWeekCallRate;

    /**
     * TextView found under R.id.notExclusiveText.
     */
    @NonNull
    public final TextView notExclusiveText;

    /**
     * TextView found under R.id.online_earning.
     */
    @NonNull
    public final TextView onlineEarning;

    /**
     * TextView found under R.id.other_bonus.
     */
    @NonNull
    public final TextView otherBonus;

    /**
     * TextView found under R.id.performance_balance.
     */
    @NonNull
    public final TextView performanceBalance;

    /**
     * TextView found under R.id.performance_balance_message.
     */
    @NonNull
    public final TextView performanceBalanceMessage;

    /**
     * ConstraintLayout found under R.id.performance_meter; not the root, even though it has the
     * root's type.
     */
    @NonNull
    public final ConstraintLayout performanceMeter;

    /**
     * TextView found under R.id.performance_meter_tv.
     */
    @NonNull
    public final TextView performanceMeterTv;

    /**
     * RecyclerView found under R.id.popular_rv.
     */
    @NonNull
    public final RecyclerView popularRv;

    /**
     * CircleImageView found under R.id.profile_pic; the type comes from an imported library and
     * also serves the three per-streamer pictures.
     */
    @NonNull
    public final CircleImageView profilePic;

    /**
     * MaterialCardView found under R.id.progress, the second MaterialCardView after approvalTimer.
     */
    @NonNull
    public final MaterialCardView progress;

    /**
     * LinearLayout found under R.id.rewardBoxParent.
     */
    @NonNull
    public final LinearLayout rewardBoxParent;

    /**
     * TextView found under R.id.second_streamer_score.
     */
    @NonNull
    public final TextView secondStreamerScore;

    /**
     * LinearLayout found under R.id.second_title_heading.
     */
    @NonNull
    public final LinearLayout secondTitleHeading;

    /**
     * LinearLayout found under R.id.share_app; typed as a container, so it can hold any child
     * views.
     */
    @NonNull
    public final LinearLayout shareApp;

    /**
     * RelativeLayout found under R.id.speedView_parent_layout, whose id mixes camelCase and
     * underscores and maps to a fully camelCase field.
     */
    @NonNull
    public final RelativeLayout speedViewParentLayout;

    /**
     * ChipGroup found under R.id.status_group; tabStatusGroup is a separate ChipGroup.
     */
    @NonNull
    public final ChipGroup statusGroup;

    /**
     * TextView found under R.id.status_text.
     */
    @NonNull
    public final TextView statusText;

    /**
     * TextView found under R.id.streamer_first_earning. The first, second and third streamer
     * groups each bind the same seven kinds of view with parallel ids: earning, name, pic, status,
     * status_bg, status_icon and tag.
     */
    @NonNull
    public final TextView streamerFirstEarning;

    /**
     * TextView found under R.id.streamer_first_name.
     */
    @NonNull
    public final TextView streamerFirstName;

    /**
     * CircleImageView found under R.id.streamer_first_pic.
     */
    @NonNull
    public final CircleImageView streamerFirstPic;

    /**
     * TextView found under R.id.streamer_first_status.
     */
    @NonNull
    public final TextView streamerFirstStatus;

    /**
     * LinearLayout found under R.id.streamer_first_status_bg.
     */
    @NonNull
    public final LinearLayout streamerFirstStatusBg;

    /**
     * ImageView found under R.id.streamer_first_status_icon.
     */
    @NonNull
    public final ImageView streamerFirstStatusIcon;

    /**
     * LinearLayout found under R.id.streamer_first_tag, the last lookup of the first streamer
     * group.
     */
    @NonNull
    public final LinearLayout streamerFirstTag;

    /**
     * Not looked up by id: bind casts its rootView argument into this field, so it is the same
     * object as rootView and getRoot. Changing one changes what the other sees.
     */
    @NonNull
    public final ConstraintLayout streamerMainFragmentParent;

    /**
     * TextView found under R.id.streamer_second_earning.
     */
    @NonNull
    public final TextView streamerSecondEarning;

    /**
     * TextView found under R.id.streamer_second_name.
     */
    @NonNull
    public final TextView streamerSecondName;

    /**
     * CircleImageView found under R.id.streamer_second_pic.
     */
    @NonNull
    public final CircleImageView streamerSecondPic;

    /**
     * TextView found under R.id.streamer_second_status.
     */
    @NonNull
    public final TextView streamerSecondStatus;

    /**
     * LinearLayout found under R.id.streamer_second_status_bg.
     */
    @NonNull
    public final LinearLayout streamerSecondStatusBg;

    /**
     * ImageView found under R.id.streamer_second_status_icon.
     */
    @NonNull
    public final ImageView streamerSecondStatusIcon;

    /**
     * LinearLayout found under R.id.streamer_second_tag.
     */
    @NonNull
    public final LinearLayout streamerSecondTag;

    /**
     * LinearLayout found under R.id.streamer_status_parent; bind looks it up between the second
     * and third streamer groups because the lookups run in alphabetical order of field name.
     */
    @NonNull
    public final LinearLayout streamerStatusParent;

    /**
     * TextView found under R.id.streamer_third_earning.
     */
    @NonNull
    public final TextView streamerThirdEarning;

    /**
     * TextView found under R.id.streamer_third_name.
     */
    @NonNull
    public final TextView streamerThirdName;

    /**
     * CircleImageView found under R.id.streamer_third_pic.
     */
    @NonNull
    public final CircleImageView streamerThirdPic;

    /**
     * TextView found under R.id.streamer_third_status.
     */
    @NonNull
    public final TextView streamerThirdStatus;

    /**
     * LinearLayout found under R.id.streamer_third_status_bg.
     */
    @NonNull
    public final LinearLayout streamerThirdStatusBg;

    /**
     * ImageView found under R.id.streamer_third_status_icon.
     */
    @NonNull
    public final ImageView streamerThirdStatusIcon;

    /**
     * LinearLayout found under R.id.streamer_third_tag.
     */
    @NonNull
    public final LinearLayout streamerThirdTag;

    /**
     * LinearLayout found under R.id.support_chat.
     */
    @NonNull
    public final LinearLayout supportChat;

    /**
     * TextView found under R.id.supportMessageCount.
     */
    @NonNull
    public final TextView supportMessageCount;

    /**
     * TextView found under R.id.support_service_btn_tit; the field keeps the shortened ending of
     * the id.
     */
    @NonNull
    public final TextView supportServiceBtnTit;

    /**
     * SwipeRefreshLayout found under R.id.swipeRefresh. Only the widget is bound; refresh
     * listeners and the refreshing state are left to the caller.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * LinearLayout found under R.id.tabGroupLL.
     */
    @NonNull
    public final LinearLayout tabGroupLL;

    /**
     * ChipGroup found under R.id.tabStatusGroup.
     */
    @NonNull
    public final ChipGroup tabStatusGroup;

    /**
     * TextView found under R.id.third_streamer_score.
     */
    @NonNull
    public final TextView thirdStreamerScore;

    /**
     * LinearLayout found under R.id.third_title_heading.
     */
    @NonNull
    public final LinearLayout thirdTitleHeading;

    /**
     * TextView found under R.id.today_calls; totalCalls is a separate view.
     */
    @NonNull
    public final TextView todayCalls;

    /**
     * TextView found under R.id.today_livestream_gift_earning.
     */
    @NonNull
    public final TextView todayLivestreamGiftEarning;

    /**
     * TextView found under R.id.today_online_time.
     */
    @NonNull
    public final TextView todayOnlineTime;

    /**
     * LinearLayout found under R.id.topThreePerformerBox.
     */
    @NonNull
    public final LinearLayout topThreePerformerBox;

    /**
     * TextView found under R.id.total_calls.
     */
    @NonNull
    public final TextView totalCalls;

    /**
     * LinearLayout found under R.id.unblockRequestBox.
     */
    @NonNull
    public final LinearLayout unblockRequestBox;

    /**
     * MaterialButton found under R.id.unblockRequestBtn.
     */
    @NonNull
    public final MaterialButton unblockRequestBtn;

    /**
     * LinearLayout found under R.id.userActionRvBox; typed as a container, unlike userActionsRv,
     * which is the list widget.
     */
    @NonNull
    public final LinearLayout userActionRvBox;

    /**
     * RecyclerView found under R.id.userActionsRv.
     */
    @NonNull
    public final RecyclerView userActionsRv;

    /**
     * TextView found under R.id.video_call_earning.
     */
    @NonNull
    public final TextView videoCallEarning;

    /**
     * Found under R.id.view and typed as plain View, so any widget class under that id passes the
     * lookup without a type failure.
     */
    @NonNull
    public final View view;

    /**
     * ImageView found under R.id.week_bean_icon.
     */
    @NonNull
    public final ImageView weekBeanIcon;

    /**
     * TextView found under R.id.week_earning; not the same view as weeklyEarning, whose id differs
     * only by "ly".
     */
    @NonNull
    public final TextView weekEarning;

    /**
     * MaterialButton found under R.id.weeklyBtn.
     */
    @NonNull
    public final MaterialButton weeklyBtn;

    /**
     * TextView found under R.id.weeklyEarning.
     */
    @NonNull
    public final TextView weeklyEarning;

    /**
     * RecyclerView found under R.id.weeklyEarningRV, the last lookup in bind; if only this view is
     * missing, every earlier lookup has already run before bind throws.
     */
    @NonNull
    public final RecyclerView weeklyEarningRV;

    private FragmentStreamerStatsHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull MaterialCardView approvalTimer, @NonNull ImageView beanIcon,
            @NonNull LinearLayout callDetailsParent, @NonNull Chip chipLastWeek, @NonNull Chip chipLivestream,
            @NonNull Chip chipOneToOne, @NonNull Chip chipThisWeek,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView conversionRate,
            @NonNull MaterialButton dailyBtn, @NonNull TextView dailyEarning,
            @NonNull RecyclerView dailyEarningRV, @NonNull LinearLayout dataPendingParent, @NonNull TextView earning,
            @NonNull EasyCountDownTextview easyCountDownTextview, @NonNull TextView firstStreamerScore,
            @NonNull LinearLayout firstTitleHeading, @NonNull PointerSpeedometer gauge,
            @NonNull TextView giftEarning, @NonNull ExtendedFloatingActionButton goLiveBtn,
            @NonNull LinearLayout headerParent, @NonNull LinearLayout helpContentParent,
            @NonNull ImageView imageView3, @NonNull ImageView imageView6,
            @NonNull MaterialButton inviteFriendsBtn, @NonNull LinearLayout livestreamDetailsParent,
            @NonNull TextView livestreamWeekGiftEarning, @NonNull LinearLayout ll,
            @NonNull LinearLayout llUnblock, @NonNull ConstraintLayout meterLayout,
            @NonNull LinearLayout missCallCountParent, @NonNull TextView missedCallsCount,
            @NonNull LinearLayout nextCallRateParent, @NonNull TextView nextWeek, @NonNull TextView nextWeekCallRate,
            @NonNull TextView notExclusiveText, @NonNull TextView onlineEarning, @NonNull TextView otherBonus,
            @NonNull TextView performanceBalance, @NonNull TextView performanceBalanceMessage,
            @NonNull ConstraintLayout performanceMeter, @NonNull TextView performanceMeterTv,
            @NonNull RecyclerView popularRv, @NonNull CircleImageView profilePic,
            @NonNull MaterialCardView progress, @NonNull LinearLayout rewardBoxParent,
            @NonNull TextView secondStreamerScore, @NonNull LinearLayout secondTitleHeading,
            @NonNull LinearLayout shareApp, @NonNull RelativeLayout speedViewParentLayout,
            @NonNull ChipGroup statusGroup, @NonNull TextView statusText,
            @NonNull TextView streamerFirstEarning, @NonNull TextView streamerFirstName,
            @NonNull CircleImageView streamerFirstPic, @NonNull TextView streamerFirstStatus,
            @NonNull LinearLayout streamerFirstStatusBg, @NonNull ImageView streamerFirstStatusIcon,
            @NonNull LinearLayout streamerFirstTag, @NonNull ConstraintLayout streamerMainFragmentParent,
            @NonNull TextView streamerSecondEarning, @NonNull TextView streamerSecondName,
            @NonNull CircleImageView streamerSecondPic, @NonNull TextView streamerSecondStatus,
            @NonNull LinearLayout streamerSecondStatusBg, @NonNull ImageView streamerSecondStatusIcon,
            @NonNull LinearLayout streamerSecondTag, @NonNull LinearLayout streamerStatusParent,
            @NonNull TextView streamerThirdEarning, @NonNull TextView streamerThirdName,
            @NonNull CircleImageView streamerThirdPic, @NonNull TextView streamerThirdStatus,
            @NonNull LinearLayout streamerThirdStatusBg, @NonNull ImageView streamerThirdStatusIcon,
            @NonNull LinearLayout streamerThirdTag, @NonNull LinearLayout supportChat,
            @NonNull TextView supportMessageCount, @NonNull TextView supportServiceBtnTit,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tabGroupLL,
            @NonNull ChipGroup tabStatusGroup, @NonNull TextView thirdStreamerScore,
            @NonNull LinearLayout thirdTitleHeading, @NonNull TextView todayCalls,
            @NonNull TextView todayLivestreamGiftEarning, @NonNull TextView todayOnlineTime,
            @NonNull LinearLayout topThreePerformerBox, @NonNull TextView totalCalls,
            @NonNull LinearLayout unblockRequestBox, @NonNull MaterialButton unblockRequestBtn,
            @NonNull LinearLayout userActionRvBox, @NonNull RecyclerView userActionsRv,
            @NonNull TextView videoCallEarning, @NonNull View view, @NonNull ImageView weekBeanIcon,
            @NonNull TextView weekEarning, @NonNull MaterialButton weeklyBtn,
            @NonNull TextView weeklyEarning, @NonNull RecyclerView weeklyEarningRV) {
        // rootView is stored first; the same object arrives again as streamerMainFragmentParent
        // further down the list.
        this.rootView = rootView;
        this.appBar = appBar;
        this.approvalTimer = approvalTimer;
        this.beanIcon = beanIcon;
        this.callDetailsParent = callDetailsParent;
        this.chipLastWeek = chipLastWeek;
        this.chipLivestream = chipLivestream;
        this.chipOneToOne = chipOneToOne;
        this.chipThisWeek = chipThisWeek;
        this.collapsingToolbar = collapsingToolbar;
        this.conversionRate = conversionRate;
        this.dailyBtn = dailyBtn;
        this.dailyEarning = dailyEarning;
        this.dailyEarningRV = dailyEarningRV;
        this.dataPendingParent = dataPendingParent;
        this.earning = earning;
        this.easyCountDownTextview = easyCountDownTextview;
        this.firstStreamerScore = firstStreamerScore;
        this.firstTitleHeading = firstTitleHeading;
        this.gauge = gauge;
        this.giftEarning = giftEarning;
        this.goLiveBtn = goLiveBtn;
        this.headerParent = headerParent;
        this.helpContentParent = helpContentParent;
        this.imageView3 = imageView3;
        this.imageView6 = imageView6;
        this.inviteFriendsBtn = inviteFriendsBtn;
        this.livestreamDetailsParent = livestreamDetailsParent;
        this.livestreamWeekGiftEarning = livestreamWeekGiftEarning;
        this.ll = ll;
        this.llUnblock = llUnblock;
        this.meterLayout = meterLayout;
        this.missCallCountParent = missCallCountParent;
        this.missedCallsCount = missedCallsCount;
        this.nextCallRateParent = nextCallRateParent;
        this.nextWeek = nextWeek;
        this.nextWeekCallRate = nextWeekCallRate;
        this.notExclusiveText = notExclusiveText;
        this.onlineEarning = onlineEarning;
        this.otherBonus = otherBonus;
        this.performanceBalance = performanceBalance;
        this.performanceBalanceMessage = performanceBalanceMessage;
        this.performanceMeter = performanceMeter;
        this.performanceMeterTv = performanceMeterTv;
        this.popularRv = popularRv;
        this.profilePic = profilePic;
        this.progress = progress;
        this.rewardBoxParent = rewardBoxParent;
        this.secondStreamerScore = secondStreamerScore;
        this.secondTitleHeading = secondTitleHeading;
        this.shareApp = shareApp;
        this.speedViewParentLayout = speedViewParentLayout;
        this.statusGroup = statusGroup;
        this.statusText = statusText;
        this.streamerFirstEarning = streamerFirstEarning;
        this.streamerFirstName = streamerFirstName;
        this.streamerFirstPic = streamerFirstPic;
        this.streamerFirstStatus = streamerFirstStatus;
        this.streamerFirstStatusBg = streamerFirstStatusBg;
        this.streamerFirstStatusIcon = streamerFirstStatusIcon;
        this.streamerFirstTag = streamerFirstTag;
        // Receives the same object as rootView, because bind passes its rootView argument for
        // both.
        this.streamerMainFragmentParent = streamerMainFragmentParent;
        this.streamerSecondEarning = streamerSecondEarning;
        this.streamerSecondName = streamerSecondName;
        this.streamerSecondPic = streamerSecondPic;
        this.streamerSecondStatus = streamerSecondStatus;
        this.streamerSecondStatusBg = streamerSecondStatusBg;
        this.streamerSecondStatusIcon = streamerSecondStatusIcon;
        this.streamerSecondTag = streamerSecondTag;
        this.streamerStatusParent = streamerStatusParent;
        this.streamerThirdEarning = streamerThirdEarning;
        this.streamerThirdName = streamerThirdName;
        this.streamerThirdPic = streamerThirdPic;
        this.streamerThirdStatus = streamerThirdStatus;
        this.streamerThirdStatusBg = streamerThirdStatusBg;
        this.streamerThirdStatusIcon = streamerThirdStatusIcon;
        this.streamerThirdTag = streamerThirdTag;
        this.supportChat = supportChat;
        this.supportMessageCount = supportMessageCount;
        this.supportServiceBtnTit = supportServiceBtnTit;
        this.swipeRefresh = swipeRefresh;
        this.tabGroupLL = tabGroupLL;
        this.tabStatusGroup = tabStatusGroup;
        this.thirdStreamerScore = thirdStreamerScore;
        this.thirdTitleHeading = thirdTitleHeading;
        this.todayCalls = todayCalls;
        this.todayLivestreamGiftEarning = todayLivestreamGiftEarning;
        this.todayOnlineTime = todayOnlineTime;
        this.topThreePerformerBox = topThreePerformerBox;
        this.totalCalls = totalCalls;
        this.unblockRequestBox = unblockRequestBox;
        this.unblockRequestBtn = unblockRequestBtn;
        this.userActionRvBox = userActionRvBox;
        this.userActionsRv = userActionsRv;
        this.videoCallEarning = videoCallEarning;
        this.view = view;
        this.weekBeanIcon = weekBeanIcon;
        this.weekEarning = weekEarning;
        this.weeklyBtn = weeklyBtn;
        this.weeklyEarning = weeklyEarning;
        this.weeklyEarningRV = weeklyEarningRV;
    }

    /**
     * Implements ViewBinding.getRoot. The returned view is the top of the tree that holds every
     * bound view, so it is the one a host such as Fragment.onCreateView should return or attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root without a new lookup; every call yields the same object.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater ignores
     * the layout_ attributes on the layout's root element, so the returned root carries no
     * LayoutParams until the caller adds it to a container.
     */
    @NonNull
    public static FragmentStreamerStatsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with a null parent and attachToParent false, so the
        // parent branch there is never taken.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; if attachToParent is true,
     * parent.addView runs on it.
     */
    @NonNull
    public static FragmentStreamerStatsHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, even when attaching, because with true
        // LayoutInflater.inflate returns the parent instead of the layout's root, and bind needs
        // the root. A non-null parent is still used to build LayoutParams from the root element's
        // layout_ attributes.
        View root = inflater.inflate(R.layout.fragment_streamer_stats_home, parent, false);
        // Attaching is done by hand after inflation, so the root joins the parent with the
        // LayoutParams the inflater built from it.
        if (attachToParent) {
            // addView with one argument appends the root as the last child of parent.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Binds an already-inflated tree, for example one a host inflated from
     * R.layout.fragment_streamer_stats_home. rootView must be a ConstraintLayout and must contain
     * every required id; otherwise bind throws. Each call makes a new instance; nothing is cached.
     */
    @NonNull
    public static FragmentStreamerStatsHomeBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. Each step overwrites it before
        // searching, so when a check fails, control falls through the closing braces to the throw
        // with id still naming the view that was not found.
        int id = R.id.appBar;
        // ViewBindings.findChildViewById searches rootView's children and does not match rootView
        // itself. Its result is generic, so the assignment casts it, and a view of another class
        // under this id throws ClassCastException here rather than returning null.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        // Each check guards every later step by nesting, so the first missing view stops the
        // search: with both bean_icon and weeklyEarningRV missing, only bean_icon is reported.
        if (appBar != null) {
            id = R.id.approval_timer;
            // Reached only after appBar is found. A tree lacking just approval_timer runs two
            // lookups and then reports R.id.approval_timer.
            MaterialCardView approvalTimer = ViewBindings.findChildViewById(rootView, id);
            if (approvalTimer != null) {
                id = R.id.bean_icon;
                // Before this lookup, id holds R.id.approval_timer; reassigning it is what lets
                // the final message name bean_icon rather than the previous id.
                ImageView beanIcon = ViewBindings.findChildViewById(rootView, id);
                if (beanIcon != null) {
                    id = R.id.call_details_parent;
                    // Each lookup searches the whole tree under rootView again, so the cost of
                    // bind grows with the number of required views times the size of the tree.
                    LinearLayout callDetailsParent = ViewBindings.findChildViewById(rootView, id);
                    if (callDetailsParent != null) {
                        id = R.id.chip_last_week;
                        // Start of four consecutive Chip lookups. Suppose only chip_livestream is
                        // missing: appBar through chipLastWeek succeed, id becomes
                        // R.id.chip_livestream, the lookup returns null, and the throw reports
                        // that id.
                        Chip chipLastWeek = ViewBindings.findChildViewById(rootView, id);
                        if (chipLastWeek != null) {
                            id = R.id.chip_livestream;
                            Chip chipLivestream = ViewBindings.findChildViewById(rootView, id);
                            if (chipLivestream != null) {
                                id = R.id.chip_one_to_one;
                                // A view under R.id.chip_one_to_one that is not a Chip, for
                                // example a plain TextView, throws ClassCastException at this
                                // assignment instead of producing the missing-view message.
                                Chip chipOneToOne = ViewBindings.findChildViewById(rootView, id);
                                if (chipOneToOne != null) {
                                    id = R.id.chip_this_week;
                                    Chip chipThisWeek = ViewBindings.findChildViewById(rootView, id);
                                    if (chipThisWeek != null) {
                                        id = R.id.collapsingToolbar;
                                        // The cast to CollapsingToolbarLayout is the only type
                                        // check made; where the view sits in the tree is not
                                        // checked.
                                        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (collapsingToolbar != null) {
                                            id = R.id.conversion_rate;
                                            // The search is by id alone, so if the tree holds two
                                            // views with R.id.conversion_rate, the view found
                                            // first is the one bound.
                                            TextView conversionRate = ViewBindings.findChildViewById(rootView, id);
                                            if (conversionRate != null) {
                                                id = R.id.dailyBtn;
                                                // The id keeps the camelCase form of the field, so
                                                // the message would read like
                                                // "app.taltavan:id/dailyBtn" if only this view were
                                                // missing.
                                                MaterialButton dailyBtn = ViewBindings.findChildViewById(rootView, id);
                                                if (dailyBtn != null) {
                                                    id = R.id.dailyEarning;
                                                    TextView dailyEarning = ViewBindings.findChildViewById(rootView, id);
                                                    if (dailyEarning != null) {
                                                        id = R.id.dailyEarningRV;
                                                        // dailyEarningRV is looked up right after
                                                        // dailyEarning, in alphabetical order of field name.
                                                        RecyclerView dailyEarningRV = ViewBindings.findChildViewById(rootView, id);
                                                        if (dailyEarningRV != null) {
                                                            id = R.id.data_pending_parent;
                                                            // All lookups use rootView as the search root, never
                                                            // a previously found view, so moving
                                                            // data_pending_parent within the layout does not
                                                            // affect binding as long as it stays under the root.
                                                            LinearLayout dataPendingParent = ViewBindings.findChildViewById(rootView, id);
                                                            if (dataPendingParent != null) {
                                                                id = R.id.earning;
                                                                // The id R.id.earning is a plain word; the other
                                                                // earning views are kept apart only by their longer
                                                                // ids.
                                                                TextView earning = ViewBindings.findChildViewById(rootView, id);
                                                                if (earning != null) {
                                                                    id = R.id.easyCountDownTextview;
                                                                    // Requires the library class EasyCountDownTextview
                                                                    // or a subclass under this id; another class fails
                                                                    // the assignment's cast.
                                                                    EasyCountDownTextview easyCountDownTextview = ViewBindings.findChildViewById(rootView, id);
                                                                    if (easyCountDownTextview != null) {
                                                                        id = R.id.first_streamer_score;
                                                                        // Start of the scattered leaderboard lookups:
                                                                        // first_streamer_score and first_title_heading come
                                                                        // here, while the second and third counterparts come
                                                                        // much later because the order is alphabetical.
                                                                        TextView firstStreamerScore = ViewBindings.findChildViewById(rootView, id);
                                                                        if (firstStreamerScore != null) {
                                                                            id = R.id.first_title_heading;
                                                                            LinearLayout firstTitleHeading = ViewBindings.findChildViewById(rootView, id);
                                                                            if (firstTitleHeading != null) {
                                                                                id = R.id.gauge;
                                                                                // PointerSpeedometer is an imported library type;
                                                                                // the cast rejects any other class under R.id.gauge.
                                                                                PointerSpeedometer gauge = ViewBindings.findChildViewById(rootView, id);
                                                                                if (gauge != null) {
                                                                                    id = R.id.gift_earning;
                                                                                    TextView giftEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (giftEarning != null) {
                                                                                        id = R.id.go_live_btn;
                                                                                        // The id uses underscores (go_live_btn) while the
                                                                                        // field is goLiveBtn.
                                                                                        ExtendedFloatingActionButton goLiveBtn = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (goLiveBtn != null) {
                                                                                            id = R.id.header_parent;
                                                                                            LinearLayout headerParent = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (headerParent != null) {
                                                                                                id = R.id.help_content_parent;
                                                                                                // From here on, indentation stops growing, but each
                                                                                                // if still encloses every later step down to the
                                                                                                // constructor call.
                                                                                                LinearLayout helpContentParent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (helpContentParent != null) {
                                                                                                id = R.id.imageView3;
                                                                                                // imageView3 and imageView6 are checked back to
                                                                                                // back; a tree lacking both reports only imageView3.
                                                                                                ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imageView3 != null) {
                                                                                                id = R.id.imageView6;
                                                                                                ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (imageView6 != null) {
                                                                                                id = R.id.inviteFriendsBtn;
                                                                                                // inviteFriendsBtn is the only MaterialButton
                                                                                                // checked between dailyBtn and unblockRequestBtn.
                                                                                                MaterialButton inviteFriendsBtn = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (inviteFriendsBtn != null) {
                                                                                                id = R.id.livestream_details_parent;
                                                                                                LinearLayout livestreamDetailsParent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (livestreamDetailsParent != null) {
                                                                                                id = R.id.livestream_week_gift_earning;
                                                                                                TextView livestreamWeekGiftEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (livestreamWeekGiftEarning != null) {
                                                                                                id = R.id.ll;
                                                                                                // Binds the LinearLayout under R.id.ll.
                                                                                                LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ll != null) {
                                                                                                id = R.id.llUnblock;
                                                                                                // llUnblock is looked up directly after ll, in
                                                                                                // alphabetical order.
                                                                                                LinearLayout llUnblock = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llUnblock != null) {
                                                                                                id = R.id.meter_layout;
                                                                                                // A nested ConstraintLayout found by id; only the
                                                                                                // root is taken by cast.
                                                                                                ConstraintLayout meterLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (meterLayout != null) {
                                                                                                id = R.id.missCallCountParent;
                                                                                                LinearLayout missCallCountParent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (missCallCountParent != null) {
                                                                                                id = R.id.missedCallsCount;
                                                                                                // missedCallsCount comes after missCallCountParent
                                                                                                // in alphabetical order even though the two ids
                                                                                                // spell "miss" differently.
                                                                                                TextView missedCallsCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (missedCallsCount != null) {
                                                                                                id = R.id.next_call_rate_parent;
                                                                                                LinearLayout nextCallRateParent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (nextCallRateParent != null) {
                                                                                                id = R.id.next_week;
                                                                                                // next_week and next_week_call_rate are separate
                                                                                                // ids; renaming either in the layout breaks only its
                                                                                                // own lookup.
                                                                                                TextView nextWeek = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (nextWeek != null) {
                                                                                                id = R.id.next_week_call_rate;
                                                                                                TextView nextWeekCallRate = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (nextWeekCallRate != null) {
                                                                                                id = R.id.notExclusiveText;
                                                                                                // notExclusiveText keeps the same camelCase form in
                                                                                                // the id and the field.
                                                                                                TextView notExclusiveText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (notExclusiveText != null) {
                                                                                                id = R.id.online_earning;
                                                                                                TextView onlineEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (onlineEarning != null) {
                                                                                                id = R.id.other_bonus;
                                                                                                TextView otherBonus = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (otherBonus != null) {
                                                                                                id = R.id.performance_balance;
                                                                                                // performance_balance and
                                                                                                // performance_balance_message are checked in that
                                                                                                // order, so a tree missing both reports
                                                                                                // performance_balance.
                                                                                                TextView performanceBalance = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (performanceBalance != null) {
                                                                                                id = R.id.performance_balance_message;
                                                                                                TextView performanceBalanceMessage = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (performanceBalanceMessage != null) {
                                                                                                id = R.id.performance_meter;
                                                                                                // Second nested ConstraintLayout, distinct from
                                                                                                // meterLayout and from the root.
                                                                                                ConstraintLayout performanceMeter = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (performanceMeter != null) {
                                                                                                id = R.id.performance_meter_tv;
                                                                                                TextView performanceMeterTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (performanceMeterTv != null) {
                                                                                                id = R.id.popular_rv;
                                                                                                // popular_rv binds the widget only; its contents
                                                                                                // come from whatever adapter the caller sets.
                                                                                                RecyclerView popularRv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (popularRv != null) {
                                                                                                id = R.id.profile_pic;
                                                                                                // First of the CircleImageView lookups; the three
                                                                                                // per-streamer pictures use the same library type.
                                                                                                CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (profilePic != null) {
                                                                                                id = R.id.progress;
                                                                                                // The MaterialCardView under R.id.progress; the cast
                                                                                                // accepts only MaterialCardView or a subclass.
                                                                                                MaterialCardView progress = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (progress != null) {
                                                                                                id = R.id.rewardBoxParent;
                                                                                                LinearLayout rewardBoxParent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rewardBoxParent != null) {
                                                                                                id = R.id.second_streamer_score;
                                                                                                TextView secondStreamerScore = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (secondStreamerScore != null) {
                                                                                                id = R.id.second_title_heading;
                                                                                                LinearLayout secondTitleHeading = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (secondTitleHeading != null) {
                                                                                                id = R.id.share_app;
                                                                                                LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (shareApp != null) {
                                                                                                id = R.id.speedView_parent_layout;
                                                                                                // A RelativeLayout is required under
                                                                                                // R.id.speedView_parent_layout; any other container
                                                                                                // class here throws ClassCastException rather than
                                                                                                // the missing-view message.
                                                                                                RelativeLayout speedViewParentLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (speedViewParentLayout != null) {
                                                                                                id = R.id.status_group;
                                                                                                // statusGroup is found well before tabStatusGroup
                                                                                                // even though both are ChipGroups.
                                                                                                ChipGroup statusGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (statusGroup != null) {
                                                                                                id = R.id.status_text;
                                                                                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (statusText != null) {
                                                                                                id = R.id.streamer_first_earning;
                                                                                                // Start of the first streamer group, seven lookups
                                                                                                // in a row: earning, name, pic, status, status_bg,
                                                                                                // status_icon, tag.
                                                                                                TextView streamerFirstEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerFirstEarning != null) {
                                                                                                id = R.id.streamer_first_name;
                                                                                                TextView streamerFirstName = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerFirstName != null) {
                                                                                                id = R.id.streamer_first_pic;
                                                                                                CircleImageView streamerFirstPic = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerFirstPic != null) {
                                                                                                id = R.id.streamer_first_status;
                                                                                                TextView streamerFirstStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerFirstStatus != null) {
                                                                                                id = R.id.streamer_first_status_bg;
                                                                                                LinearLayout streamerFirstStatusBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                // The status background of the first group must be a
                                                                                                // LinearLayout; the second and third groups require
                                                                                                // the same type.
                                                                                                if (streamerFirstStatusBg != null) {
                                                                                                id = R.id.streamer_first_status_icon;
                                                                                                ImageView streamerFirstStatusIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerFirstStatusIcon != null) {
                                                                                                id = R.id.streamer_first_tag;
                                                                                                LinearLayout streamerFirstTag = ViewBindings.findChildViewById(rootView, id);
                                                                                                // Last check of the first group; past it, all seven
                                                                                                // of its views are bound.
                                                                                                if (streamerFirstTag != null) {
                                                                                                // Taken from rootView by cast because
                                                                                                // findChildViewById never matches rootView itself.
                                                                                                // If rootView is not a ConstraintLayout, bind throws
                                                                                                // ClassCastException here, and only after every
                                                                                                // earlier lookup has found its view.
                                                                                                ConstraintLayout streamerMainFragmentParent = (ConstraintLayout) rootView;
                                                                                                // id is not changed for the cast above, so it still
                                                                                                // holds R.id.streamer_first_tag until this line.
                                                                                                id = R.id.streamer_second_earning;
                                                                                                TextView streamerSecondEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                // Start of the second streamer group, whose seven
                                                                                                // lookups mirror the first group's order.
                                                                                                if (streamerSecondEarning != null) {
                                                                                                id = R.id.streamer_second_name;
                                                                                                TextView streamerSecondName = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerSecondName != null) {
                                                                                                id = R.id.streamer_second_pic;
                                                                                                CircleImageView streamerSecondPic = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerSecondPic != null) {
                                                                                                id = R.id.streamer_second_status;
                                                                                                TextView streamerSecondStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerSecondStatus != null) {
                                                                                                id = R.id.streamer_second_status_bg;
                                                                                                LinearLayout streamerSecondStatusBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerSecondStatusBg != null) {
                                                                                                id = R.id.streamer_second_status_icon;
                                                                                                ImageView streamerSecondStatusIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerSecondStatusIcon != null) {
                                                                                                id = R.id.streamer_second_tag;
                                                                                                LinearLayout streamerSecondTag = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerSecondTag != null) {
                                                                                                id = R.id.streamer_status_parent;
                                                                                                // streamer_status_parent sits between the second and
                                                                                                // third groups only because of alphabetical
                                                                                                // ordering, not because of where it lies in the
                                                                                                // layout.
                                                                                                LinearLayout streamerStatusParent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerStatusParent != null) {
                                                                                                id = R.id.streamer_third_earning;
                                                                                                // Start of the third streamer group, again seven
                                                                                                // lookups in the same order.
                                                                                                TextView streamerThirdEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerThirdEarning != null) {
                                                                                                id = R.id.streamer_third_name;
                                                                                                TextView streamerThirdName = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerThirdName != null) {
                                                                                                id = R.id.streamer_third_pic;
                                                                                                CircleImageView streamerThirdPic = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerThirdPic != null) {
                                                                                                id = R.id.streamer_third_status;
                                                                                                TextView streamerThirdStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerThirdStatus != null) {
                                                                                                id = R.id.streamer_third_status_bg;
                                                                                                LinearLayout streamerThirdStatusBg = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerThirdStatusBg != null) {
                                                                                                id = R.id.streamer_third_status_icon;
                                                                                                ImageView streamerThirdStatusIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streamerThirdStatusIcon != null) {
                                                                                                id = R.id.streamer_third_tag;
                                                                                                LinearLayout streamerThirdTag = ViewBindings.findChildViewById(rootView, id);
                                                                                                // Last check of the third group; all three streamer
                                                                                                // groups are bound once this passes.
                                                                                                if (streamerThirdTag != null) {
                                                                                                id = R.id.support_chat;
                                                                                                // support_chat, supportMessageCount and
                                                                                                // support_service_btn_tit are checked in a row
                                                                                                // despite their mixed id styles.
                                                                                                LinearLayout supportChat = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (supportChat != null) {
                                                                                                id = R.id.supportMessageCount;
                                                                                                TextView supportMessageCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (supportMessageCount != null) {
                                                                                                id = R.id.support_service_btn_tit;
                                                                                                TextView supportServiceBtnTit = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (supportServiceBtnTit != null) {
                                                                                                id = R.id.swipeRefresh;
                                                                                                // SwipeRefreshLayout under R.id.swipeRefresh; typed
                                                                                                // lookup, so a plain container under this id fails
                                                                                                // the cast.
                                                                                                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (swipeRefresh != null) {
                                                                                                id = R.id.tabGroupLL;
                                                                                                LinearLayout tabGroupLL = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tabGroupLL != null) {
                                                                                                id = R.id.tabStatusGroup;
                                                                                                // tabStatusGroup is the second ChipGroup, checked
                                                                                                // well after statusGroup.
                                                                                                ChipGroup tabStatusGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tabStatusGroup != null) {
                                                                                                id = R.id.third_streamer_score;
                                                                                                TextView thirdStreamerScore = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (thirdStreamerScore != null) {
                                                                                                id = R.id.third_title_heading;
                                                                                                LinearLayout thirdTitleHeading = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (thirdTitleHeading != null) {
                                                                                                id = R.id.today_calls;
                                                                                                // today_calls is checked long before total_calls;
                                                                                                // the two are separate lookups.
                                                                                                TextView todayCalls = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (todayCalls != null) {
                                                                                                id = R.id.today_livestream_gift_earning;
                                                                                                // today_livestream_gift_earning is not the same id
                                                                                                // as livestream_week_gift_earning.
                                                                                                TextView todayLivestreamGiftEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (todayLivestreamGiftEarning != null) {
                                                                                                id = R.id.today_online_time;
                                                                                                TextView todayOnlineTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (todayOnlineTime != null) {
                                                                                                id = R.id.topThreePerformerBox;
                                                                                                // topThreePerformerBox keeps the camelCase form in
                                                                                                // both the id and the field.
                                                                                                LinearLayout topThreePerformerBox = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (topThreePerformerBox != null) {
                                                                                                id = R.id.total_calls;
                                                                                                TextView totalCalls = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (totalCalls != null) {
                                                                                                id = R.id.unblockRequestBox;
                                                                                                LinearLayout unblockRequestBox = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (unblockRequestBox != null) {
                                                                                                id = R.id.unblockRequestBtn;
                                                                                                // The second of the unblock lookups; the pair
                                                                                                // llUnblock and unblockRequestBox refers to separate
                                                                                                // ids.
                                                                                                MaterialButton unblockRequestBtn = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (unblockRequestBtn != null) {
                                                                                                id = R.id.userActionRvBox;
                                                                                                LinearLayout userActionRvBox = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (userActionRvBox != null) {
                                                                                                id = R.id.userActionsRv;
                                                                                                // userActionsRv differs from userActionRvBox by an
                                                                                                // "s" and a suffix; both must exist.
                                                                                                RecyclerView userActionsRv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (userActionsRv != null) {
                                                                                                id = R.id.video_call_earning;
                                                                                                TextView videoCallEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (videoCallEarning != null) {
                                                                                                id = R.id.view;
                                                                                                // Typed as View, so this step can fail only by a
                                                                                                // missing id, never by a wrong class.
                                                                                                View view = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view != null) {
                                                                                                id = R.id.week_bean_icon;
                                                                                                // week_bean_icon is an ImageView like bean_icon, but
                                                                                                // under its own id.
                                                                                                ImageView weekBeanIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (weekBeanIcon != null) {
                                                                                                id = R.id.week_earning;
                                                                                                // week_earning and weeklyEarning are different ids
                                                                                                // and both must exist.
                                                                                                TextView weekEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (weekEarning != null) {
                                                                                                id = R.id.weeklyBtn;
                                                                                                MaterialButton weeklyBtn = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (weeklyBtn != null) {
                                                                                                id = R.id.weeklyEarning;
                                                                                                // weeklyEarning is checked before weeklyEarningRV,
                                                                                                // in alphabetical order.
                                                                                                TextView weeklyEarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (weeklyEarning != null) {
                                                                                                id = R.id.weeklyEarningRV;
                                                                                                // Final lookup. If it succeeds, every required view
                                                                                                // has been found and the constructor call below
                                                                                                // runs.
                                                                                                RecyclerView weeklyEarningRV = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (weeklyEarningRV != null) {
                                                                                                // rootView is cast again for the first argument, so
                                                                                                // it and streamerMainFragmentParent are the same
                                                                                                // object. The argument order must match the
                                                                                                // constructor's parameter order one for one, because
                                                                                                // same-typed neighbours would still compile if
                                                                                                // swapped.
                                                                                                return new FragmentStreamerStatsHomeBinding((ConstraintLayout) rootView, appBar,
                                                                                                        approvalTimer, beanIcon, callDetailsParent, chipLastWeek,
                                                                                                        chipLivestream, chipOneToOne, chipThisWeek, collapsingToolbar,
                                                                                                        conversionRate, dailyBtn, dailyEarning, dailyEarningRV,
                                                                                                        dataPendingParent, earning, easyCountDownTextview,
                                                                                                        firstStreamerScore, firstTitleHeading, gauge, giftEarning,
                                                                                                        goLiveBtn, headerParent, helpContentParent, imageView3,
                                                                                                        imageView6, inviteFriendsBtn, livestreamDetailsParent,
                                                                                                        livestreamWeekGiftEarning, ll, llUnblock, meterLayout,
                                                                                                        missCallCountParent, missedCallsCount, nextCallRateParent,
                                                                                                        nextWeek, nextWeekCallRate, notExclusiveText, onlineEarning,
                                                                                                        otherBonus, performanceBalance, performanceBalanceMessage,
                                                                                                        performanceMeter, performanceMeterTv, popularRv,
                                                                                                        profilePic, progress, rewardBoxParent, secondStreamerScore,
                                                                                                        secondTitleHeading, shareApp, speedViewParentLayout,
                                                                                                        statusGroup, statusText, streamerFirstEarning,
                                                                                                        streamerFirstName, streamerFirstPic, streamerFirstStatus,
                                                                                                        streamerFirstStatusBg, streamerFirstStatusIcon,
                                                                                                        streamerFirstTag, streamerMainFragmentParent,
                                                                                                        streamerSecondEarning, streamerSecondName,
                                                                                                        streamerSecondPic, streamerSecondStatus,
                                                                                                        streamerSecondStatusBg, streamerSecondStatusIcon,
                                                                                                        streamerSecondTag, streamerStatusParent,
                                                                                                        streamerThirdEarning, streamerThirdName, streamerThirdPic,
                                                                                                        streamerThirdStatus, streamerThirdStatusBg,
                                                                                                        streamerThirdStatusIcon, streamerThirdTag, supportChat,
                                                                                                        supportMessageCount, supportServiceBtnTit, swipeRefresh,
                                                                                                        tabGroupLL, tabStatusGroup, thirdStreamerScore,
                                                                                                        thirdTitleHeading, todayCalls, todayLivestreamGiftEarning,
                                                                                                        todayOnlineTime, topThreePerformerBox, totalCalls,
                                                                                                        unblockRequestBox, unblockRequestBtn, userActionRvBox,
                                                                                                        userActionsRv, videoCallEarning, view, weekBeanIcon,
                                                                                                        weekEarning, weeklyBtn, weeklyEarning, weeklyEarningRV);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. The message names the id of the first view not
        // found, for example "app.taltavan:id/gauge" if only the gauge is missing. The resource name
        // is read from rootView's Resources, so the id must belong to the same package.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
