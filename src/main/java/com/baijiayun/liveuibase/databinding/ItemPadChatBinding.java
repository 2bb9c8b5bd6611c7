/*
 * Base data binding for the item_pad_chat layout, holding its child views and two bindable
 * variables, a ChatMessageAdapter and an IMessageModel. Every inflate and bind path goes through
 * the data binding library and uses the default binding component unless one is passed in. The
 * setters are abstract, so a concrete subclass decides how setting a variable updates the views.
 * The getters only read the protected fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatMessageAdapter;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public abstract class ItemPadChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final RImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvChattime;

  @NonNull
  public final RTextView tvLaoshi;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RTextView tvZhujiao;

  @Bindable
  protected ChatMessageAdapter mAdapter;

  /**
   * Same rules as mAdapter: null until assigned, and returned unchanged by getMessage.
   */
  @Bindable
  protected IMessageModel mMessage;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the child views
   * are stored as given, without any lookup or check here.
   */
  protected ItemPadChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatContainer, RImageView iv, LinearLayout ll, View space, TextView tvChattime,
      RTextView tvLaoshi, TextView tvUsername, RTextView tvZhujiao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainer = chatContainer;
    this.iv = iv;
    this.ll = ll;
    this.space = space;
    this.tvChattime = tvChattime;
    this.tvLaoshi = tvLaoshi;
    this.tvUsername = tvUsername;
    this.tvZhujiao = tvZhujiao;
  }

  public abstract void setAdapter(@Nullable ChatMessageAdapter adapter);

  @Nullable
  public ChatMessageAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setMessage(@Nullable IMessageModel message);

  @Nullable
  public IMessageModel getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment is left to the library's inflateInternal rather than done with addView, and the
    // layout resource is fixed to item_pad_chat.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPadChatBinding>inflateInternal(inflater, R.layout.item_pad_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPadChatBinding>inflateInternal(inflater, R.layout.item_pad_chat, null, false, component);
  }

  /**
   * Uses the default component and casts the library's result to this type; view must be the root
   * of an item_pad_chat layout.
   */
  public static ItemPadChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPadChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPadChatBinding)bind(component, view, R.layout.item_pad_chat);
  }
}
