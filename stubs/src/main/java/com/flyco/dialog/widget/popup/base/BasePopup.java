// A working replacement of the Flyco dialog library's BasePopup: a real PopupWindow showing the
// view the subclass builds in onCreatePopupView() (asked for in the constructor), placed below or
// above an anchor view.
package com.flyco.dialog.widget.popup.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.flyco.animation.BaseAnimatorSet;

@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup<T>> {
    protected Context mContext;
    protected View mContentView;
    protected PopupWindow mPopupWindow;
    private View anchorView;
    private int gravity = Gravity.BOTTOM;
    private boolean alignCenter;
    private int xOffset;
    private int yOffset;
    private boolean dimEnabled = true;
    private BaseAnimatorSet showAnim;

    public BasePopup(Context context) {
        mContext = context;
        mContentView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
            }
        });
    }

    public abstract View onCreatePopupView();

    /** Called on every show(), before the window appears. */
    public abstract void setUiBeforShow();

    public T anchorView(View anchorView) {
        this.anchorView = anchorView;
        return (T) this;
    }

    /** Gravity.BOTTOM shows the popup below the anchor, Gravity.TOP above it. */
    public T gravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    /** Centres the popup horizontally on the anchor. */
    public T alignCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;
        return (T) this;
    }

    /** Offsets in dp. */
    public T offset(float xOffset, float yOffset) {
        float d = mContext.getResources().getDisplayMetrics().density;
        this.xOffset = (int) (xOffset * d);
        this.yOffset = (int) (yOffset * d);
        return (T) this;
    }

    /** Dims the screen behind the popup while it shows. */
    public T dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return (T) this;
    }

    public T showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return (T) this;
    }

    /** Accepted for the caller; the window closes at once on dismiss(), so callers see it closed. */
    public T dismissAnim(BaseAnimatorSet anim) {
        return (T) this;
    }

    public void show() {
        setUiBeforShow();
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int x = xOffset;
        int y = yOffset;
        if (alignCenter) {
            x += (anchorView.getWidth() - mContentView.getMeasuredWidth()) / 2;
        }
        if (gravity == Gravity.TOP) {
            y -= anchorView.getHeight() + mContentView.getMeasuredHeight();
        }
        mPopupWindow.showAsDropDown(anchorView, x, y);
        if (dimEnabled) {
            setDim(0.6f);
        }
        if (showAnim != null) {
            showAnim.playOn(mContentView);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setDim(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
