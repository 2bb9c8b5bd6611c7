/*
 * Maps a layout id to its binding. A view inflated from item_pad_chat is checked by its root tag
 * and wrapped in ItemPadChatBindingImpl. Other layouts and multi-root views give null, which
 * leaves them to other mappers.
 */
package com.baijiayun.liveuibase;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.databinding.ItemPadChatBindingImpl;

/**
 * The data-binding layouts of this package, for DataBindingUtil: item_pad_chat only. The app's
 * androidx.databinding.DataBinderMapperImpl must add this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The root tag the binding layout carries, which ties the tag to R.layout.item_pad_chat in
     * both directions.
     */
    private static final String TAG_ITEM_PAD_CHAT = "layout/item_pad_chat_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.item_pad_chat) return null;
        // A different root tag means the view did not come from this layout, so the call throws
        // instead of returning null.
        if (!TAG_ITEM_PAD_CHAT.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for item_pad_chat is invalid. Received: " + view.getTag());
        }
        return new ItemPadChatBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag gives 0, meaning no layout.
        return TAG_ITEM_PAD_CHAT.equals(tag) ? R.layout.item_pad_chat : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Names for ids of the common module's BR; an unknown id gives null.
        switch (id) {
            case com.ralbeno.common.BR.adapter:
                return "adapter";
            case com.ralbeno.common.BR.message:
                return "message";
            default:
                return null;
        }
    }
}
