/*
 * Binds the live-room activity layout to typed fields, so callers reach its child views without
 * their own id lookups. The inflate overloads turn R.layout.bjy_ee_activity_live_room into a view
 * tree and hand its root to bind. bind finds each required descendant by id, checks it, and then
 * calls the private constructor, which only stores the references. If any view is missing, bind
 * throws before an instance exists, so a binding that is returned has every field set.
 */
package com.baijiayun.liveuiee.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuiee.R;
import com.baijiayun.liveuiee.widget.ClickFrameLayout;
import com.ruffian.library.widget.RImageView;

/**
 * Pairs one layout's root with its named descendants; getRoot satisfies the ViewBinding contract.
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class BjyEeActivityLiveRoomBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; bind casts the passed root to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View activityClassEyeCareLayer;

    @NonNull
    public final DragFrameLayout activityDialogTimerPad;

    @NonNull
    public final LiveCountdownView activityLiveCountdownView;

    /**
     * Holds the same object as rootView, because bind assigns the cast root to this field instead
     * of looking it up by id.
     */
    @NonNull
    public final ConstraintLayout activityLiveEeRoomRootContainer;

    @NonNull
    public final FrameLayout activityLiveRoomLotteryPad;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomErrorContainer;

    @NonNull
    public final AwardView awardView;

    @NonNull
    public final FrameLayout branchHallFragmentContainer;

    @NonNull
    public final TextView coverPlayerControllerTextViewVideoTitle;

    @NonNull
    public final FrameLayout discussionFragmentContainer;

    @NonNull
    public final FrameLayout fullscreenContainer;

    @NonNull
    public final FrameLayout interactionFragmentContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivRef;

    @NonNull
    public final RImageView ivTeacherAvatar;

    @NonNull
    public final ImageView ivToggleSwitch;

    /**
     * Declared as BaseLayer, as responderButtonContainer is, so code holding either field sees
     * only BaseLayer's members unless it casts.
     */
    @NonNull
    public final BaseLayer liveToolboxLayer;

    @NonNull
    public final FrameLayout liveToolboxShadowContainer;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final View llDivider;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LotteryCommandBubbleView lotteryCommandBubbleView;

    /**
     * Typed as ClickFrameLayout rather than a plain FrameLayout, so callers can use that class's
     * own members on the main video area without a cast.
     */
    @NonNull
    public final ClickFrameLayout mainVideoFragmentContainer;

    @NonNull
    public final ImageView moreItemIv;

    @NonNull
    public final BaseLayer responderButtonContainer;

    @NonNull
    public final TextView roomTitleTv;

    @NonNull
    public final FrameLayout speakContainer;

    @NonNull
    public final RelativeLayout timerShowyContainer;

    @NonNull
    public final FrameLayout toolsFragmentContainer;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvTeacher;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references it is given and checks nothing itself; non-null fields depend on
     * bind having tested every lookup before this call. The argument order must match the
     * parameter list exactly, since many neighbouring parameters share a type (FrameLayout,
     * ImageView, TextView) and a swap would still compile.
     */
    private BjyEeActivityLiveRoomBinding(@NonNull ConstraintLayout rootView,
        @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
        @NonNull LiveCountdownView activityLiveCountdownView,
        @NonNull ConstraintLayout activityLiveEeRoomRootContainer,
        @NonNull FrameLayout activityLiveRoomLotteryPad,
        @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer, @NonNull AwardView awardView,
        @NonNull FrameLayout branchHallFragmentContainer,
        @NonNull TextView coverPlayerControllerTextViewVideoTitle,
        @NonNull FrameLayout discussionFragmentContainer, @NonNull FrameLayout fullscreenContainer,
        @NonNull FrameLayout interactionFragmentContainer, @NonNull ImageView ivBack,
        @NonNull ImageView ivFull, @NonNull ImageView ivRef, @NonNull RImageView ivTeacherAvatar,
        @NonNull ImageView ivToggleSwitch, @NonNull BaseLayer liveToolboxLayer,
        @NonNull FrameLayout liveToolboxShadowContainer, @NonNull LinearLayout llBottom,
        @NonNull View llDivider, @NonNull LinearLayout llInfo, @NonNull LinearLayout llTop,
        @NonNull LotteryCommandBubbleView lotteryCommandBubbleView,
        @NonNull ClickFrameLayout mainVideoFragmentContainer, @NonNull ImageView moreItemIv,
        @NonNull BaseLayer responderButtonContainer, @NonNull TextView roomTitleTv,
        @NonNull FrameLayout speakContainer, @NonNull RelativeLayout timerShowyContainer,
        @NonNull FrameLayout toolsFragmentContainer, @NonNull TextView tvRating,
        @NonNull TextView tvTeacher, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.activityClassEyeCareLayer = activityClassEyeCareLayer;
        this.activityDialogTimerPad = activityDialogTimerPad;
        this.activityLiveCountdownView = activityLiveCountdownView;
        this.activityLiveEeRoomRootContainer = activityLiveEeRoomRootContainer;
        this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
        this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
        this.awardView = awardView;
        this.branchHallFragmentContainer = branchHallFragmentContainer;
        this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
        this.discussionFragmentContainer = discussionFragmentContainer;
        this.fullscreenContainer = fullscreenContainer;
        this.interactionFragmentContainer = interactionFragmentContainer;
        this.ivBack = ivBack;
        this.ivFull = ivFull;
        this.ivRef = ivRef;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.ivToggleSwitch = ivToggleSwitch;
        this.liveToolboxLayer = liveToolboxLayer;
        this.liveToolboxShadowContainer = liveToolboxShadowContainer;
        this.llBottom = llBottom;
        this.llDivider = llDivider;
        this.llInfo = llInfo;
        this.llTop = llTop;
        this.lotteryCommandBubbleView = lotteryCommandBubbleView;
        this.mainVideoFragmentContainer = mainVideoFragmentContainer;
        this.moreItemIv = moreItemIv;
        this.responderButtonContainer = responderButtonContainer;
        this.roomTitleTv = roomTitleTv;
        this.speakContainer = speakContainer;
        this.timerShowyContainer = timerShowyContainer;
        this.toolsFragmentContainer = toolsFragmentContainer;
        this.tvRating = tvRating;
        this.tvTeacher = tvTeacher;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view that bind received, so the caller can attach it or pass it on; it is the
     * same object as activityLiveEeRoomRootContainer.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. The root's layout params are then not built
     * against any parent, and the caller must attach getRoot() itself.
     */
    @NonNull
    public static BjyEeActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and binds the result, so a missing view
     * throws from bind here too. When attachToParent is true, parent must be non-null, because
     * addView is called on it.
     */
    @NonNull
    public static BjyEeActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always with attachToRoot false. The inflater can then build layout
        // params suited to parent, while the returned view stays the layout's own root. With true
        // it would return parent itself, and bind would cast and search the wrong view.
        View root = inflater.inflate(R.layout.bjy_ee_activity_live_room, parent, false);
        // Attaching here, after inflation, gives the same result as attachToRoot true while
        // keeping root as the layout's view. addView uses the layout params the inflater already
        // set from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached; a missing id throws only after any
        // addView, so the view can remain in parent when the exception escapes.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated view tree, for example one inflated elsewhere from
     * this layout. rootView must be a ConstraintLayout, or the casts throw ClassCastException.
     * Each lookup searches rootView's descendants, and every required id has to resolve to a view
     * of the declared type.
     */
    @NonNull
    public static BjyEeActivityLiveRoomBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view breaks out and is reported by id.
        int id;
        // The labelled block lets each failed check jump straight to the error path after the
        // block. A full pass reaches the return inside the block, so falling out of it always
        // means a lookup came back null.
        missingId: {
            // Lookups run in field order and stop at the first miss. If both iv_back and tv_title
            // were absent, id would still hold R.id.iv_back when the block exits, and only that
            // name would be reported.
            id = R.id.activity_class_eye_care_layer;
            // findChildViewById returns a generically typed result, so each assignment below is an
            // unchecked cast. A view that has the right id but the wrong class fails with
            // ClassCastException here, not with the missing-view error.
            View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
            if (activityClassEyeCareLayer == null) {
                break missingId;
            }

            id = R.id.activity_dialog_timer_pad;
            DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
            if (activityDialogTimerPad == null) {
                break missingId;
            }

            id = R.id.activity_live_countdown_view;
            LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveCountdownView == null) {
                break missingId;
            }

            // The root container is the root view itself, so it is cast instead of searched for. A
            // lookup by id would not return the root, because the search covers its descendants,
            // and a null there would wrongly abort the bind.
            ConstraintLayout activityLiveEeRoomRootContainer = (ConstraintLayout) rootView;

            id = R.id.activity_live_room_lottery_pad;
            FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomLotteryPad == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_error_container;
            FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomErrorContainer == null) {
                break missingId;
            }

            id = R.id.award_view;
            AwardView awardView = ViewBindings.findChildViewById(rootView, id);
            if (awardView == null) {
                break missingId;
            }

            id = R.id.branch_hall_fragment_container;
            FrameLayout branchHallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (branchHallFragmentContainer == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_text_view_video_title;
            TextView coverPlayerControllerTextViewVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTextViewVideoTitle == null) {
                break missingId;
            }

            id = R.id.discussion_fragment_container;
            FrameLayout discussionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (discussionFragmentContainer == null) {
                break missingId;
            }

            id = R.id.fullscreen_container;
            FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContainer == null) {
                break missingId;
            }

            id = R.id.interaction_fragment_container;
            FrameLayout interactionFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (interactionFragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_full;
            ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
            if (ivFull == null) {
                break missingId;
            }

            id = R.id.iv_ref;
            ImageView ivRef = ViewBindings.findChildViewById(rootView, id);
            if (ivRef == null) {
                break missingId;
            }

            id = R.id.iv_teacher_avatar;
            RImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTeacherAvatar == null) {
                break missingId;
            }

            id = R.id.iv_toggle_switch;
            ImageView ivToggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivToggleSwitch == null) {
                break missingId;
            }

            id = R.id.live_toolbox_layer;
            BaseLayer liveToolboxLayer = ViewBindings.findChildViewById(rootView, id);
            if (liveToolboxLayer == null) {
                break missingId;
            }

            id = R.id.live_toolbox_shadow_container;
            FrameLayout liveToolboxShadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveToolboxShadowContainer == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // Declared as a plain View, so this id may be any view class in the layout without a
            // cast failing. The same holds for activity_class_eye_care_layer.
            id = R.id.ll_divider;
            View llDivider = ViewBindings.findChildViewById(rootView, id);
            if (llDivider == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.lottery_command_bubble_view;
            LotteryCommandBubbleView lotteryCommandBubbleView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryCommandBubbleView == null) {
                break missingId;
            }

            id = R.id.main_video_fragment_container;
            ClickFrameLayout mainVideoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainVideoFragmentContainer == null) {
                break missingId;
            }

            id = R.id.more_item_iv;
            ImageView moreItemIv = ViewBindings.findChildViewById(rootView, id);
            if (moreItemIv == null) {
                break missingId;
            }

            id = R.id.responder_button_container;
            BaseLayer responderButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (responderButtonContainer == null) {
                break missingId;
            }

            id = R.id.room_title_tv;
            TextView roomTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (roomTitleTv == null) {
                break missingId;
            }

            id = R.id.speak_container;
            FrameLayout speakContainer = ViewBindings.findChildViewById(rootView, id);
            if (speakContainer == null) {
                break missingId;
            }

            id = R.id.timer_showy_container;
            RelativeLayout timerShowyContainer = ViewBindings.findChildViewById(rootView, id);
            if (timerShowyContainer == null) {
                break missingId;
            }

            id = R.id.tools_fragment_container;
            FrameLayout toolsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolsFragmentContainer == null) {
                break missingId;
            }

            id = R.id.tv_rating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tv_teacher;
            TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
            if (tvTeacher == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup above returned non-null, which is what makes the
            // @NonNull annotations on the fields hold. rootView is cast again here, giving the
            // same object that was assigned to activityLiveEeRoomRootContainer.
            return new BjyEeActivityLiveRoomBinding((ConstraintLayout) rootView,
                    activityClassEyeCareLayer, activityDialogTimerPad, activityLiveCountdownView,
                    activityLiveEeRoomRootContainer, activityLiveRoomLotteryPad,
                    activityLiveRoomPadRoomErrorContainer, awardView, branchHallFragmentContainer,
                    coverPlayerControllerTextViewVideoTitle, discussionFragmentContainer,
                    fullscreenContainer, interactionFragmentContainer, ivBack, ivFull, ivRef,
                    ivTeacherAvatar, ivToggleSwitch, liveToolboxLayer, liveToolboxShadowContainer,
                    llBottom, llDivider, llInfo, llTop, lotteryCommandBubbleView,
                    mainVideoFragmentContainer, moreItemIv, responderButtonContainer, roomTitleTv,
                    speakContainer, timerShowyContainer, toolsFragmentContainer, tvRating,
                    tvTeacher, tvTitle);
        }
        // id still holds the value from the failing step, so the message names exactly that view.
        // getResourceName turns the int into a readable name of the form package:id/entry, such as
        // one ending in id/iv_back. It throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate are not forced to catch it. A
        // missing view means the layout and this class disagree, and the binding cannot be used at
        // all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
