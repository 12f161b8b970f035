/*
 * Connects one inflated screen layout to typed Java references so callers can reach its views
 * without repeated id lookups. Either inflate method builds the view tree from
 * R.layout.activity_streamer_detail and hands its root to bind. bind can also be called directly
 * on a tree that already exists. bind resolves every child view by resource id, one after another,
 * and stops at the first one it cannot find by throwing an exception that names that id. Only when
 * every lookup succeeds does it call the private constructor, so an instance always holds a
 * complete set of non-null references.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds a CoordinatorLayout root and 50 public view references, all taken from a single layout
 * tree. Instances are immutable and can only be obtained through inflate or bind, because the
 * constructor is private.
 */
public final class ActivityStreamerDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as the narrower
     * CoordinatorLayout type. That narrower type is guaranteed by the cast in bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field from here on is final and assigned once by the constructor. bind throws
     * rather than constructing when any lookup returns null, so a caller can use any field without
     * a null check.
     */
    @NonNull
    public final TextView age;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LottieAnimationView callButton;

    @NonNull
    public final ShapeableImageView countryFlag;

    @NonNull
    public final TextView countryName;

    @NonNull
    public final LinearLayout countryParentBox;

    @NonNull
    public final ImageView fakeCallButton;

    @NonNull
    public final TextView fakeDisplayRate;

    @NonNull
    public final TextView fakeTv11;

    @NonNull
    public final MaterialCardView fakeVideoCallBtn;

    @NonNull
    public final LinearLayout fakeVideoLinearLayout;

    @NonNull
    public final TextView followBtn;

    @NonNull
    public final TextView followCount;

    @NonNull
    public final TextView followTxt;

    @NonNull
    public final LottieAnimationView hiAnim;

    @NonNull
    public final LottieAnimationView hiAnimBg;

    @NonNull
    public final FrameLayout hiAnimParent;

    @NonNull
    public final ImageView icVideo;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final TextView lastActive;

    @NonNull
    public final TextView location;

    @NonNull
    public final MaterialCardView messageBtn;

    @NonNull
    public final LinearLayout messageTvParent;

    @NonNull
    public final ImageView more;

    @NonNull
    public final TextView onlineStatus;

    @NonNull
    public final MaterialCardView pendingUnblockRequest;

    @NonNull
    public final TextView premiumText;

    @NonNull
    public final ShapeableImageView profileImage;

    @NonNull
    public final MaterialCardView rejectedByStreamer;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final TextView requestBtnTxtInfo;

    @NonNull
    public final MaterialCardView requestUnblockBtn;

    @NonNull
    public final LottieAnimationView sendWhatsappMessage;

    /**
     * Declared as plain View, so only the base View API is available through this field. Any view
     * class carrying the shine id satisfies the lookup in bind.
     */
    @NonNull
    public final View shine;

    @NonNull
    public final RelativeLayout shineRL;

    @NonNull
    public final MaterialCardView statusCV;

    @NonNull
    public final TextView streamerId;

    @NonNull
    public final ImageView streamerLiveIcon;

    @NonNull
    public final TextView streamerName;

    @NonNull
    public final TextView streamerNameInfo;

    @NonNull
    public final LinearLayout streamerStatusBg;

    @NonNull
    public final ImageView streamerStatusIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final MaterialCardView unblockStreamerBtn;

    @NonNull
    public final ImageView verifiedTag;

    @NonNull
    public final MaterialCardView videoCallBtn;

    @NonNull
    public final LinearLayout videoLinearLayout;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Parameters are positional and several share a type, for example the many TextView and
     * MaterialCardView arguments. Swapping two of them in the call at the end of bind would still
     * compile, but it would attach the wrong view to a field, so the argument order there must
     * follow this list exactly.
     */
    private ActivityStreamerDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView age,
            @NonNull ImageView back, @NonNull LottieAnimationView callButton,
            @NonNull ShapeableImageView countryFlag, @NonNull TextView countryName,
            @NonNull LinearLayout countryParentBox, @NonNull ImageView fakeCallButton,
            @NonNull TextView fakeDisplayRate, @NonNull TextView fakeTv11,
            @NonNull MaterialCardView fakeVideoCallBtn, @NonNull LinearLayout fakeVideoLinearLayout,
            @NonNull TextView followBtn, @NonNull TextView followCount, @NonNull TextView followTxt,
            @NonNull LottieAnimationView hiAnim, @NonNull LottieAnimationView hiAnimBg,
            @NonNull FrameLayout hiAnimParent, @NonNull ImageView icVideo,
            @NonNull TextView languageText, @NonNull TextView lastActive, @NonNull TextView location,
            @NonNull MaterialCardView messageBtn, @NonNull LinearLayout messageTvParent,
            @NonNull ImageView more, @NonNull TextView onlineStatus,
            @NonNull MaterialCardView pendingUnblockRequest, @NonNull TextView premiumText,
            @NonNull ShapeableImageView profileImage, @NonNull MaterialCardView rejectedByStreamer,
            @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
            @NonNull TextView requestBtnTxtInfo, @NonNull MaterialCardView requestUnblockBtn,
            @NonNull LottieAnimationView sendWhatsappMessage, @NonNull View shine,
            @NonNull RelativeLayout shineRL, @NonNull MaterialCardView statusCV,
            @NonNull TextView streamerId, @NonNull ImageView streamerLiveIcon,
            @NonNull TextView streamerName, @NonNull TextView streamerNameInfo,
            @NonNull LinearLayout streamerStatusBg, @NonNull ImageView streamerStatusIcon,
            @NonNull TabLayout tabLayout, @NonNull TextView tv11,
            @NonNull MaterialCardView unblockStreamerBtn, @NonNull ImageView verifiedTag,
            @NonNull MaterialCardView videoCallBtn, @NonNull LinearLayout videoLinearLayout,
            @NonNull ViewPager2 viewpager) {
        // Plain reference assignments. The fields point at the same view objects that live in the
        // tree, so changes made through a field show on screen directly.
        this.rootView = rootView;
        this.age = age;
        this.back = back;
        this.callButton = callButton;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.countryParentBox = countryParentBox;
        this.fakeCallButton = fakeCallButton;
        this.fakeDisplayRate = fakeDisplayRate;
        this.fakeTv11 = fakeTv11;
        this.fakeVideoCallBtn = fakeVideoCallBtn;
        this.fakeVideoLinearLayout = fakeVideoLinearLayout;
        this.followBtn = followBtn;
        this.followCount = followCount;
        this.followTxt = followTxt;
        this.hiAnim = hiAnim;
        this.hiAnimBg = hiAnimBg;
        this.hiAnimParent = hiAnimParent;
        this.icVideo = icVideo;
        this.languageText = languageText;
        this.lastActive = lastActive;
        this.location = location;
        this.messageBtn = messageBtn;
        this.messageTvParent = messageTvParent;
        this.more = more;
        this.onlineStatus = onlineStatus;
        this.pendingUnblockRequest = pendingUnblockRequest;
        this.premiumText = premiumText;
        this.profileImage = profileImage;
        this.rejectedByStreamer = rejectedByStreamer;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.requestBtnTxtInfo = requestBtnTxtInfo;
        this.requestUnblockBtn = requestUnblockBtn;
        this.sendWhatsappMessage = sendWhatsappMessage;
        this.shine = shine;
        this.shineRL = shineRL;
        this.statusCV = statusCV;
        this.streamerId = streamerId;
        this.streamerLiveIcon = streamerLiveIcon;
        this.streamerName = streamerName;
        this.streamerNameInfo = streamerNameInfo;
        this.streamerStatusBg = streamerStatusBg;
        this.streamerStatusIcon = streamerStatusIcon;
        this.tabLayout = tabLayout;
        this.tv11 = tv11;
        this.unblockStreamerBtn = unblockStreamerBtn;
        this.verifiedTag = verifiedTag;
        this.videoCallBtn = videoCallBtn;
        this.videoLinearLayout = videoLinearLayout;
        this.viewpager = viewpager;
    }

    /**
     * Returns the root given to bind. On the inflate path that is the inflated layout root, not
     * the parent ViewGroup, even when attachToParent was true.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment. The caller then places getRoot()
     * into a container itself, for example as an activity's content view.
     */
    @NonNull
    public static ActivityStreamerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and then binds. The result comes from
     * bind, so a layout that lacks any required id fails here with the same NullPointerException
     * that bind throws.
     */
    @NonNull
    public static ActivityStreamerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than parent. bind therefore always receives the root it expects, and the parent
        // is still used only for the returned view's layout parameters.
        View root = inflater.inflate(R.layout.activity_streamer_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // unguarded. Passing null together with true throws a NullPointerException before any
        // binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after attaching is fine, because every lookup searches from root and not from
        // parent. Attaching first or last yields the same references.
        return bind(root);
    }

    /**
     * Resolves each of the 50 ids in a fixed order and returns a fully populated binding. It
     * throws NullPointerException on the first id that is not found. rootView must itself be a
     * CoordinatorLayout, which is checked only after all lookups succeed.
     */
    @NonNull
    public static ActivityStreamerDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // Labeled block used as a single exit for failures. Each null check breaks out to the code
        // after the block, which builds the error message, so the return statement is reached only
        // when all 50 lookups have succeeded.
        missingId: {
            id = R.id.age;
            // findChildViewById returns null when no view under rootView has this id, which
            // triggers the break below. Its type is taken from the target variable, so a view that
            // exists under this id but has an incompatible class throws ClassCastException here
            // instead of following the null path.
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.callButton;
            LottieAnimationView callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            // Lookups follow this fixed order, not the on-screen order. When several ids are
            // absent, only the earliest one checked appears in the message. For example, if both
            // country_flag and viewpager are missing, the error names country_flag.
            id = R.id.country_flag;
            ShapeableImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
            if (countryFlag == null) {
                break missingId;
            }

            id = R.id.country_name;
            TextView countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            id = R.id.countryParentBox;
            LinearLayout countryParentBox = ViewBindings.findChildViewById(rootView, id);
            if (countryParentBox == null) {
                break missingId;
            }

            id = R.id.fake_callButton;
            ImageView fakeCallButton = ViewBindings.findChildViewById(rootView, id);
            if (fakeCallButton == null) {
                break missingId;
            }

            id = R.id.fake_display_rate;
            TextView fakeDisplayRate = ViewBindings.findChildViewById(rootView, id);
            if (fakeDisplayRate == null) {
                break missingId;
            }

            id = R.id.fake_tv11;
            TextView fakeTv11 = ViewBindings.findChildViewById(rootView, id);
            if (fakeTv11 == null) {
                break missingId;
            }

            id = R.id.fake_videoCallBtn;
            MaterialCardView fakeVideoCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (fakeVideoCallBtn == null) {
                break missingId;
            }

            id = R.id.fake_videoLinearLayout;
            LinearLayout fakeVideoLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (fakeVideoLinearLayout == null) {
                break missingId;
            }

            id = R.id.followBtn;
            TextView followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.followCount;
            TextView followCount = ViewBindings.findChildViewById(rootView, id);
            if (followCount == null) {
                break missingId;
            }

            id = R.id.follow_txt;
            TextView followTxt = ViewBindings.findChildViewById(rootView, id);
            if (followTxt == null) {
                break missingId;
            }

            // hi_anim, hi_anim_bg and hi_anim_parent are resolved independently from rootView.
            // bind does not check that the two animation views are actually children of the
            // FrameLayout.
            id = R.id.hi_anim;
            LottieAnimationView hiAnim = ViewBindings.findChildViewById(rootView, id);
            if (hiAnim == null) {
                break missingId;
            }

            id = R.id.hi_anim_bg;
            LottieAnimationView hiAnimBg = ViewBindings.findChildViewById(rootView, id);
            if (hiAnimBg == null) {
                break missingId;
            }

            id = R.id.hi_anim_parent;
            FrameLayout hiAnimParent = ViewBindings.findChildViewById(rootView, id);
            if (hiAnimParent == null) {
                break missingId;
            }

            id = R.id.ic_video;
            ImageView icVideo = ViewBindings.findChildViewById(rootView, id);
            if (icVideo == null) {
                break missingId;
            }

            id = R.id.languageText;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.lastActive;
            TextView lastActive = ViewBindings.findChildViewById(rootView, id);
            if (lastActive == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.messageBtn;
            MaterialCardView messageBtn = ViewBindings.findChildViewById(rootView, id);
            if (messageBtn == null) {
                break missingId;
            }

            id = R.id.message_tv_parent;
            LinearLayout messageTvParent = ViewBindings.findChildViewById(rootView, id);
            if (messageTvParent == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.onlineStatus;
            TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatus == null) {
                break missingId;
            }

            id = R.id.pendingUnblockRequest;
            MaterialCardView pendingUnblockRequest = ViewBindings.findChildViewById(rootView, id);
            if (pendingUnblockRequest == null) {
                break missingId;
            }

            id = R.id.premium_text;
            TextView premiumText = ViewBindings.findChildViewById(rootView, id);
            if (premiumText == null) {
                break missingId;
            }

            id = R.id.profile_image;
            ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.rejectedByStreamer;
            MaterialCardView rejectedByStreamer = ViewBindings.findChildViewById(rootView, id);
            if (rejectedByStreamer == null) {
                break missingId;
            }

            // relative_layout and relative_layout2 are separate ids with separate lookups.
            // Renaming or removing either in the layout breaks bind at its own step.
            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.requestBtnTxtInfo;
            TextView requestBtnTxtInfo = ViewBindings.findChildViewById(rootView, id);
            if (requestBtnTxtInfo == null) {
                break missingId;
            }

            id = R.id.requestUnblockBtn;
            MaterialCardView requestUnblockBtn = ViewBindings.findChildViewById(rootView, id);
            if (requestUnblockBtn == null) {
                break missingId;
            }

            id = R.id.send_whatsapp_message;
            LottieAnimationView sendWhatsappMessage = ViewBindings.findChildViewById(rootView, id);
            if (sendWhatsappMessage == null) {
                break missingId;
            }

            // Because the target type is View, this lookup fails only when the id is absent. It
            // cannot fail for a mismatched class.
            id = R.id.shine;
            View shine = ViewBindings.findChildViewById(rootView, id);
            if (shine == null) {
                break missingId;
            }

            id = R.id.shineRL;
            RelativeLayout shineRL = ViewBindings.findChildViewById(rootView, id);
            if (shineRL == null) {
                break missingId;
            }

            id = R.id.statusCV;
            MaterialCardView statusCV = ViewBindings.findChildViewById(rootView, id);
            if (statusCV == null) {
                break missingId;
            }

            id = R.id.streamer_id;
            TextView streamerId = ViewBindings.findChildViewById(rootView, id);
            if (streamerId == null) {
                break missingId;
            }

            id = R.id.streamer_live_icon;
            ImageView streamerLiveIcon = ViewBindings.findChildViewById(rootView, id);
            if (streamerLiveIcon == null) {
                break missingId;
            }

            id = R.id.streamerName;
            TextView streamerName = ViewBindings.findChildViewById(rootView, id);
            if (streamerName == null) {
                break missingId;
            }

            id = R.id.streamerNameInfo;
            TextView streamerNameInfo = ViewBindings.findChildViewById(rootView, id);
            if (streamerNameInfo == null) {
                break missingId;
            }

            id = R.id.streamer_status_bg;
            LinearLayout streamerStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (streamerStatusBg == null) {
                break missingId;
            }

            id = R.id.streamer_status_icon;
            ImageView streamerStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (streamerStatusIcon == null) {
                break missingId;
            }

            // Both the TabLayout and the ViewPager2 at the end are only looked up here. bind does
            // not link them, so any pairing between tabs and pages must be set up by the caller.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.unblockStreamerBtn;
            MaterialCardView unblockStreamerBtn = ViewBindings.findChildViewById(rootView, id);
            if (unblockStreamerBtn == null) {
                break missingId;
            }

            id = R.id.verifiedTag;
            ImageView verifiedTag = ViewBindings.findChildViewById(rootView, id);
            if (verifiedTag == null) {
                break missingId;
            }

            id = R.id.videoCallBtn;
            MaterialCardView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoCallBtn == null) {
                break missingId;
            }

            id = R.id.videoLinearLayout;
            LinearLayout videoLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLinearLayout == null) {
                break missingId;
            }

            // Last lookup. Once it passes, control falls through to the return, and the labeled
            // block is left without reaching the throw.
            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after every child lookup has passed. A root of
            // another class, such as a FrameLayout holding all 50 ids, gets through every null
            // check and then throws ClassCastException at this point rather than the missing-view
            // exception.
            return new ActivityStreamerDetailBinding((CoordinatorLayout) rootView, age, back,
                    callButton, countryFlag, countryName, countryParentBox, fakeCallButton,
                    fakeDisplayRate, fakeTv11, fakeVideoCallBtn, fakeVideoLinearLayout, followBtn,
                    followCount, followTxt, hiAnim, hiAnimBg, hiAnimParent, icVideo, languageText,
                    lastActive, location, messageBtn, messageTvParent, more, onlineStatus,
                    pendingUnblockRequest, premiumText, profileImage, rejectedByStreamer, relativeLayout,
                    relativeLayout2, requestBtnTxtInfo, requestUnblockBtn, sendWhatsappMessage,
                    shine, shineRL, statusCV, streamerId, streamerLiveIcon, streamerName,
                    streamerNameInfo, streamerStatusBg, streamerStatusIcon, tabLayout, tv11,
                    unblockStreamerBtn, verifiedTag, videoCallBtn, videoLinearLayout, viewpager);
        }
        // Reached only through a break, so id still holds the value assigned just before the
        // failed lookup. getResourceName turns it into the package:type/entry form. For example, a
        // missing onlineStatus produces a name ending in id/onlineStatus.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly bound object. The message carries the resource name, which points to the exact
        // layout id that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
