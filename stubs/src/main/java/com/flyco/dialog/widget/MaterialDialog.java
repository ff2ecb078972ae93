// A working replacement of the Flyco dialog library's MaterialDialog: a real Dialog with a
// left-aligned title and content and its buttons at the right end of the bottom row.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
        divider.setVisibility(View.GONE);
        buttonBar.setGravity(Gravity.END);
    }
}
