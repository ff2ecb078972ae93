// A working replacement of the Flyco dialog library's alert dialog base: a real android.app.Dialog,
// built in code, showing a title, a content text and up to three buttons (plain TextViews). A
// button calls its OnBtnClickL (given in button order); without one it dismisses the dialog.
package com.flyco.dialog.widget.internal;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    protected final LinearLayout root;
    protected final TextView titleView;
    protected final TextView contentView;
    protected final View divider;
    protected final LinearLayout buttonBar;
    protected final List<TextView> buttons = new ArrayList<>();
    private final GradientDrawable background = new GradientDrawable();
    private final float density;
    private OnBtnClickL[] listeners;
    private BaseAnimatorSet showAnim;
    private float widthScale = 0.88f;

    public BaseAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        density = context.getResources().getDisplayMetrics().density;
        int pad = dp(15);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(3));
        root.setBackgroundDrawable(background);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] defaults = {"取消", "确定", "继续"};
        for (int i = 0; i < defaults.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(defaults[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setTextColor(Color.parseColor("#0091EA"));
            button.setPadding(pad, dp(12), pad, dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners != null && index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.add(button);
            buttonBar.addView(button);
        }
        btnNum(2);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public T title(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return (T) this;
    }

    public T titleTextSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return (T) this;
    }

    public T titleTextColor(int color) {
        titleView.setTextColor(color);
        return (T) this;
    }

    public T content(String content) {
        contentView.setText(content);
        return (T) this;
    }

    public T contentTextSize(float sp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return (T) this;
    }

    /** Shows the first num buttons (1 to 3). */
    public T btnNum(int num) {
        // Unlike the Flyco library, which throws for a button count outside 1 to 3, this stub does
        // no range check: 0 or less hides every button, and any count above 3 shows all three.
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setVisibility(i < num ? View.VISIBLE : View.GONE);
        }
        return (T) this;
    }

    public T btnText(String... texts) {
        for (int i = 0; i < texts.length && i < buttons.size(); i++) {
            buttons.get(i).setText(texts[i]);
        }
        return (T) this;
    }

    public T btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < buttons.size(); i++) {
            buttons.get(i).setTextColor(colors[i]);
        }
        return (T) this;
    }

    public T btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < buttons.size(); i++) {
            buttons.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
        }
        return (T) this;
    }

    /** Width of the dialog as a share of the screen width. */
    public T widthScale(float scale) {
        widthScale = scale;
        return (T) this;
    }

    public T cornerRadius(float dp) {
        background.setCornerRadius(dp(dp));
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

    /** Listeners in button order: left, (middle,) right. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        listeners = onBtnClickLs;
    }

    @Override
    public void show() {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
        if (showAnim != null) {
            showAnim.playOn(root);
        }
    }
}
