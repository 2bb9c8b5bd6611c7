/*
 * Binds one pad chat list item to a message model and a chat adapter. Each setter stores its
 * variable, ORs a bit into mDirtyFlags (1 for message, 2 for adapter, 4 for a full invalidate) and
 * requests a rebind. executeBindings later takes those bits and refreshes only the views whose
 * inputs changed. The sender's type sets the visibility of the two role labels and the space view,
 * and the sender's avatar goes to the image view. The adapter supplies the name and time text.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.ralbeno.common.BR;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatMessageAdapter;
import com.baijiayun.liveuibase.utils.DatabindingUtils;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class ItemPadChatBindingImpl extends ItemPadChatBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no binding expressions; slots 7 and 8 follow the seven tagged
     * views at 0 to 6, which is why mapBindings is given 9.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll, 7);
        sparseIntArray.put(R.id.chat_container, 8);
    }

    public ItemPadChatBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and fills a 9-slot array, which the private
        // constructor casts into the typed fields.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ItemPadChatBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 0 is the count of observable local fields, which is why onFieldChange never reacts.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[8], (RImageView) objArr[1], (LinearLayout) objArr[7], (View) objArr[6], (TextView) objArr[5], (RTextView) objArr[2], (TextView) objArr[4], (RTextView) objArr[3]);
        this.mDirtyFlags = -1L;
        this.iv.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.space.setTag(null);
        this.tvChattime.setTag(null);
        this.tvLaoshi.setTag(null);
        this.tvUsername.setTag(null);
        this.tvZhujiao.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then makes the first
        // executeBindings fill every view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the constructor's -1 with just the
            // full-invalidate bit, which both masks 5 and 7 include.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BR.message == variableId) {
            setMessage((IMessageModel) variable);
            return true;
        } else if (BR.adapter != variableId) {
            return false;
        } else {
            setAdapter((ChatMessageAdapter) variable);
            return true;
        }
    }

    @Override // com.baijiayun.liveuibase.databinding.ItemPadChatBinding
    public void setMessage(IMessageModel iMessageModel) {
        this.mMessage = iMessageModel;
        synchronized (this) {
            // Bit 1 falls in masks 5 and 7, so a new message refreshes the avatar, the role
            // labels, the space and both text views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override // com.baijiayun.liveuibase.databinding.ItemPadChatBinding
    public void setAdapter(ChatMessageAdapter chatMessageAdapter) {
        this.mAdapter = chatMessageAdapter;
        synchronized (this) {
            // Bit 2 is only in mask 7, so a new adapter alone re-sets the name and time text but
            // leaves the image and visibilities untouched.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int laoshiVisibility;
        int zhujiaoVisibility;
        int spaceVisibility;
        String name;
        String time;
        String avatar;
        boolean isTeacher;
        boolean isAssistant;
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter called during binding sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IMessageModel iMessageModel = this.mMessage;
        ChatMessageAdapter chatMessageAdapter = this.mAdapter;
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                // A null message or sender leaves type null, so both role checks are false and
                // avatar stays null.
                IUserModel from = iMessageModel != null ? iMessageModel.getFrom() : null;
                LPConstants.LPUserType type;
                if (from != null) {
                    type = from.getType();
                    avatar = from.getAvatar();
                } else {
                    type = null;
                    avatar = null;
                }
                isTeacher = type == LPConstants.LPUserType.Teacher;
                isAssistant = type == LPConstants.LPUserType.Assistant;
                if (isTeacher) {
                    dirtyFlags |= 256 | 1024;
                } else {
                    dirtyFlags |= 128 | 512;
                }
                dirtyFlags |= isAssistant ? 16 : 8;
                // 0 and 8 are View.VISIBLE and View.GONE; for a Teacher sender tvLaoshi is shown
                // and tvZhujiao hidden.
                laoshiVisibility = isTeacher ? 0 : 8;
                zhujiaoVisibility = isAssistant ? 0 : 8;
            } else {
                avatar = null;
                // These values are never applied, because without bit 1 or 4 the visibility block
                // below is skipped.
                laoshiVisibility = 0;
                zhujiaoVisibility = 0;
                isTeacher = false;
                isAssistant = false;
            }
            if (chatMessageAdapter != null) {
                // The message is passed even when it is null.
                name = chatMessageAdapter.getNameFromMessage(iMessageModel);
                time = chatMessageAdapter.getMessageTime(iMessageModel);
            } else {
                name = null;
                time = null;
            }
        } else {
            name = null;
            time = null;
            avatar = null;
            laoshiVisibility = 0;
            zhujiaoVisibility = 0;
            isTeacher = false;
            isAssistant = false;
        }
        // Worked case: a Teacher or Assistant sender shows the space; any other type, or no
        // sender, hides it along with both role labels.
        if ((dirtyFlags & 5) != 0) {
            // the space is shown when the sender is a teacher or an assistant
            boolean isStaff = isTeacher || isAssistant;
            dirtyFlags |= isStaff ? 64 : 32;
            spaceVisibility = isStaff ? 0 : 8;
        } else {
            spaceVisibility = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // avatar is null here when the message has no sender.
            DatabindingUtils.loadImg(this.iv, avatar);
            this.space.setVisibility(spaceVisibility);
            this.tvLaoshi.setVisibility(laoshiVisibility);
            this.tvZhujiao.setVisibility(zhujiaoVisibility);
        }
        if ((dirtyFlags & 7) != 0) {
            // Runs on any dirty bit, since name and time depend on both the message and the
            // adapter; the adapter skips the set when the text is unchanged.
            TextViewBindingAdapter.setText(this.tvChattime, time);
            TextViewBindingAdapter.setText(this.tvUsername, name);
        }
    }
}
