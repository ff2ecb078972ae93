// A working replacement of the Flyco dialog library's NormalDialog: a real Dialog with a title,
// a content text and buttons of equal width under a divider; style(STYLE_TWO) centres title and content.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public NormalDialog style(int style) {
        int gravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        titleView.setGravity(gravity);
        contentView.setGravity(gravity);
        return this;
    }
}
