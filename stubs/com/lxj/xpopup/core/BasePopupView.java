// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A full-screen overlay shown in its own Dialog window. The subclass layout (getImplLayoutId) is
 * inflated on the first show() into a content box placed by getContentLayoutParams() (as wide as the
 * screen when the layout asks for match_parent); onCreate()
 * then runs once. Touching the overlay outside the box dismisses it when allowed.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo;
    protected View popupImplView;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout contentBox;
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** A positive value fixes the width of the popup's layout, in px. */
    protected int getPopupWidth() {
        return 0;
    }

    /** A positive value caps the width of the popup's layout, in px. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the content box sits in the full-screen overlay. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Builds the popup's own view; by default it inflates getImplLayoutId(). */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            contentBox = new ContentBox(getContext());
            addView(contentBox, getContentLayoutParams());
            popupImplView = createImplView(contentBox);
            if (getPopupWidth() > 0) {
                ViewGroup.LayoutParams lp = popupImplView.getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp.width = getPopupWidth();
                }
                popupImplView.setLayoutParams(lp);
            }
            ViewGroup.LayoutParams implLp = popupImplView.getLayoutParams();
            if (implLp != null && implLp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // A layout that asks for match_parent spans the screen, less its own margins.
                contentBox.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            contentBox.addView(popupImplView);
            onCreate();
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            watchHost();
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setOnDismissListener(d -> {
                if (showing) {
                    showing = false;
                    afterDismiss();
                }
            });
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(false);
        showing = true;
        dialog.show();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        afterDismiss();
    }

    private void afterDismiss() {
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
    }

    /** Follows the hosting activity: when it is destroyed, the popup is closed and destroyed too. */
    private void watchHost() {
        Activity activity = findActivity();
        if (!(activity instanceof LifecycleOwner)) return;
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                source.getLifecycle().removeObserver(this);
                showing = false;
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            }
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentBox != null) {
            Rect box = new Rect();
            contentBox.getHitRect(box);
            if (box.contains((int) event.getX(), (int) event.getY())) return true;
        }
        if (popupInfo != null && (popupInfo.isTouchThrough || popupInfo.isClickThrough)) {
            Activity activity = findActivity();
            if (activity != null) activity.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private Activity findActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Holds the popup's layout and applies getMaxWidth() to it. */
    private final class ContentBox extends FrameLayout {
        ContentBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int max = BasePopupView.this.getMaxWidth();
            if (max > 0) {
                int mode = MeasureSpec.getMode(widthMeasureSpec);
                int size = MeasureSpec.getSize(widthMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(max,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
