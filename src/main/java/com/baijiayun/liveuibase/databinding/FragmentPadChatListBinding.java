/*
 * Holds typed references to the views of the fragment_pad_chat_list layout, whose root must be a
 * RelativeLayout. Both inflate overloads end in bind. bind looks up each required view by ID under
 * the root, in a fixed order, and builds an instance only after every lookup has succeeded. The
 * first absent ID stops the search and raises a NullPointerException that names that ID. The
 * nested reference layout is wrapped in its own binding rather than stored as a bare View. All
 * fields are final, so a binding keeps pointing at the tree it was bound to.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the layout; every public
 * field below is non-null once bind has returned.
 */
public final class FragmentPadChatListBinding implements ViewBinding {
  /**
   * The same view object that was handed to bind, cast to RelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityLiveRoomNewMessageReminderContainer;

  @NonNull
  public final LinearLayout bjyBaseSomeoneAtYouContainer;

  @NonNull
  public final LinearLayout chatInputLl;

  /**
   * Declared as a LinearLayout because bind looks it up as one, so callers must treat it as a
   * container; it has no setText.
   */
  @NonNull
  public final LinearLayout chatNoMessageTv;

  @NonNull
  public final TextView chatPrivateStart;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout floatingContainer;

  @NonNull
  public final RecyclerView floatingRecycler;

  @NonNull
  public final ConstraintLayout fragmentChatCommandBubbleContainer;

  @NonNull
  public final ConstraintLayout fragmentChatCommandCountdownContainer;

  @NonNull
  public final TextView fragmentChatCommandCountdownTv;

  @NonNull
  public final RelativeLayout fragmentChatFilter;

  @NonNull
  public final TextView fragmentChatFilterClose;

  @NonNull
  public final View fragmentChatLineBottom;

  @NonNull
  public final View fragmentChatLineTop;

  @NonNull
  public final TextView fragmentChatPrivateEndBtn;

  @NonNull
  public final RelativeLayout fragmentChatPrivateStatusContainer;

  @NonNull
  public final TextView fragmentChatPrivateUser;

  @NonNull
  public final ConstraintLayout fragmentChatStickyContainer;

  @NonNull
  public final LinearLayout fragmentChatStickyItemContainer;

  @NonNull
  public final TextView fragmentChatStickyOutOf3;

  @NonNull
  public final AppCompatImageView fragmentChatStickyPackUp;

  @NonNull
  public final ScrollView fragmentChatStickyScrollContainer;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView languageSelectBtn;

  /**
   * A nested binding, not a View: the reference layout's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final BjyBaseLayoutMessageReferenceBinding layoutReference;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * An RTextView rather than a platform TextView; the lookup in bind casts to that type, so giving
   * this ID another view class in the layout makes binding fail with a ClassCastException.
   */
  @NonNull
  public final RTextView sendMessageBtn;

  @NonNull
  public final TextView sendMessageBtnBack;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final View viewDiv;

  private FragmentPadChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLiveRoomNewMessageReminderContainer,
      @NonNull LinearLayout bjyBaseSomeoneAtYouContainer, @NonNull LinearLayout chatInputLl,
      @NonNull LinearLayout chatNoMessageTv, @NonNull TextView chatPrivateStart,
      @NonNull RecyclerView chatRecyclerView, @NonNull ConstraintLayout floatingContainer,
      @NonNull RecyclerView floatingRecycler,
      @NonNull ConstraintLayout fragmentChatCommandBubbleContainer,
      @NonNull ConstraintLayout fragmentChatCommandCountdownContainer,
      @NonNull TextView fragmentChatCommandCountdownTv, @NonNull RelativeLayout fragmentChatFilter,
      @NonNull TextView fragmentChatFilterClose, @NonNull View fragmentChatLineBottom,
      @NonNull View fragmentChatLineTop, @NonNull TextView fragmentChatPrivateEndBtn,
      @NonNull RelativeLayout fragmentChatPrivateStatusContainer,
      @NonNull TextView fragmentChatPrivateUser,
      @NonNull ConstraintLayout fragmentChatStickyContainer,
      @NonNull LinearLayout fragmentChatStickyItemContainer,
      @NonNull TextView fragmentChatStickyOutOf3,
      @NonNull AppCompatImageView fragmentChatStickyPackUp,
      @NonNull ScrollView fragmentChatStickyScrollContainer, @NonNull ImageView iv1,
      @NonNull ImageView iv6, @NonNull ImageView ivEmoji, @NonNull ImageView languageSelectBtn,
      @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RTextView sendMessageBtn,
      @NonNull TextView sendMessageBtnBack, @NonNull TextView tv, @NonNull TextView tvCommand,
      @NonNull View viewDiv) {
    this.rootView = rootView;
    this.activityLiveRoomNewMessageReminderContainer = activityLiveRoomNewMessageReminderContainer;
    this.bjyBaseSomeoneAtYouContainer = bjyBaseSomeoneAtYouContainer;
    this.chatInputLl = chatInputLl;
    this.chatNoMessageTv = chatNoMessageTv;
    this.chatPrivateStart = chatPrivateStart;
    this.chatRecyclerView = chatRecyclerView;
    this.floatingContainer = floatingContainer;
    this.floatingRecycler = floatingRecycler;
    this.fragmentChatCommandBubbleContainer = fragmentChatCommandBubbleContainer;
    this.fragmentChatCommandCountdownContainer = fragmentChatCommandCountdownContainer;
    this.fragmentChatCommandCountdownTv = fragmentChatCommandCountdownTv;
    this.fragmentChatFilter = fragmentChatFilter;
    this.fragmentChatFilterClose = fragmentChatFilterClose;
    this.fragmentChatLineBottom = fragmentChatLineBottom;
    this.fragmentChatLineTop = fragmentChatLineTop;
    this.fragmentChatPrivateEndBtn = fragmentChatPrivateEndBtn;
    this.fragmentChatPrivateStatusContainer = fragmentChatPrivateStatusContainer;
    this.fragmentChatPrivateUser = fragmentChatPrivateUser;
    this.fragmentChatStickyContainer = fragmentChatStickyContainer;
    this.fragmentChatStickyItemContainer = fragmentChatStickyItemContainer;
    this.fragmentChatStickyOutOf3 = fragmentChatStickyOutOf3;
    this.fragmentChatStickyPackUp = fragmentChatStickyPackUp;
    this.fragmentChatStickyScrollContainer = fragmentChatStickyScrollContainer;
    this.iv1 = iv1;
    this.iv6 = iv6;
    this.ivEmoji = ivEmoji;
    this.languageSelectBtn = languageSelectBtn;
    this.layoutReference = layoutReference;
    this.refreshLayout = refreshLayout;
    this.sendMessageBtn = sendMessageBtn;
    this.sendMessageBtnBack = sendMessageBtnBack;
    this.tv = tv;
    this.tvCommand = tvCommand;
    this.viewDiv = viewDiv;
  }

  /**
   * Returns the root given to bind without repeating any lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to build LayoutParams
   * from and are dropped; use the three-argument form when the view will sit inside a known
   * parent.
   */
  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build matching LayoutParams; the inflate
   * always runs with attach set to false, and the view is added by hand afterwards when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pad_chat_list, parent, false);
    // parent is @Nullable, but attachToParent true with a null parent throws a
    // NullPointerException at addView, so callers must supply a parent whenever they ask to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches beneath root, not beneath parent, so views elsewhere in parent that share
    // these IDs are never picked up.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, but rootView must be a RelativeLayout that contains
   * every ID below, or this method throws.
   */
  @NonNull
  public static FragmentPadChatListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the error path after the block can still report
    // which ID failed.
    int id;
    // Each failed lookup runs break missingId, which jumps past the return to the error code; the
    // block therefore ends either with a finished binding or with a jump to the throw.
    missingId: {
      id = R.id.activity_live_room_new_message_reminder_container;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when none has the ID; its result is cast to the declared type, so a view with
      // this ID that is not a LinearLayout fails with a ClassCastException instead of null.
      LinearLayout activityLiveRoomNewMessageReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomNewMessageReminderContainer == null) {
        break missingId;
      }

      id = R.id.bjy_base_someone_at_you_container;
      LinearLayout bjyBaseSomeoneAtYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSomeoneAtYouContainer == null) {
        break missingId;
      }

      id = R.id.chat_input_ll;
      LinearLayout chatInputLl = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLl == null) {
        break missingId;
      }

      // Lookups run in the order written. If both chat_no_message_tv and a later ID such as
      // refresh_layout are absent, the exception names only chat_no_message_tv, so adding one
      // missing view can reveal the next.
      id = R.id.chat_no_message_tv;
      LinearLayout chatNoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMessageTv == null) {
        break missingId;
      }

      id = R.id.chat_private_start;
      TextView chatPrivateStart = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateStart == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.floating_container;
      ConstraintLayout floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.floating_recycler;
      RecyclerView floatingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatingRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_bubble_container;
      ConstraintLayout fragmentChatCommandBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandBubbleContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_countdown_container;
      ConstraintLayout fragmentChatCommandCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandCountdownContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_countdown_tv;
      TextView fragmentChatCommandCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandCountdownTv == null) {
        break missingId;
      }

      id = R.id.fragment_chat_filter;
      RelativeLayout fragmentChatFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatFilter == null) {
        break missingId;
      }

      id = R.id.fragment_chat_filter_close;
      TextView fragmentChatFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatFilterClose == null) {
        break missingId;
      }

      id = R.id.fragment_chat_line_bottom;
      View fragmentChatLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatLineBottom == null) {
        break missingId;
      }

      id = R.id.fragment_chat_line_top;
      View fragmentChatLineTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatLineTop == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_end_btn;
      TextView fragmentChatPrivateEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateEndBtn == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_status_container;
      RelativeLayout fragmentChatPrivateStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateStatusContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_user;
      TextView fragmentChatPrivateUser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateUser == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_container;
      ConstraintLayout fragmentChatStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_item_container;
      LinearLayout fragmentChatStickyItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyItemContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_out_of_3;
      TextView fragmentChatStickyOutOf3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyOutOf3 == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_pack_up;
      AppCompatImageView fragmentChatStickyPackUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyPackUp == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_scroll_container;
      ScrollView fragmentChatStickyScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyScrollContainer == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.language_select_btn;
      ImageView languageSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectBtn == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      // Looked up as a plain View and handed to the nested binding's bind, which resolves the
      // reference layout's children beneath it.
      View layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised by the nested bind surfaces
      // even when a later ID in this layout is also missing.
      BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding.bind(layoutReference);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      RTextView sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.send_message_btn_back;
      TextView sendMessageBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtnBack == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvCommand;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.viewDiv;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the cast of rootView throws a
      // ClassCastException when the root is not a RelativeLayout, after all the searches have
      // already run.
      return new FragmentPadChatListBinding((RelativeLayout) rootView,
          activityLiveRoomNewMessageReminderContainer, bjyBaseSomeoneAtYouContainer, chatInputLl,
          chatNoMessageTv, chatPrivateStart, chatRecyclerView, floatingContainer, floatingRecycler,
          fragmentChatCommandBubbleContainer, fragmentChatCommandCountdownContainer,
          fragmentChatCommandCountdownTv, fragmentChatFilter, fragmentChatFilterClose,
          fragmentChatLineBottom, fragmentChatLineTop, fragmentChatPrivateEndBtn,
          fragmentChatPrivateStatusContainer, fragmentChatPrivateUser, fragmentChatStickyContainer,
          fragmentChatStickyItemContainer, fragmentChatStickyOutOf3, fragmentChatStickyPackUp,
          fragmentChatStickyScrollContainer, iv1, iv6, ivEmoji, languageSelectBtn,
          binding_layoutReference, refreshLayout, sendMessageBtn, sendMessageBtnBack, tv, tvCommand,
          viewDiv);
    }
    // id still holds the ID of the lookup that broke out; getResourceName turns it into the
    // resource's full name for the message, and throws Resources.NotFoundException instead if
    // these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout without a required
    // view fails as soon as binding runs rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
