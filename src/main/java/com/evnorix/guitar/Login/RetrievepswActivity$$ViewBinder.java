/*
 * Connects RetrievepswActivity's six view fields to the layout and sends clicks on two of them to
 * the activity's single onClick. bind looks up each id in source, casts the view to the field's
 * type and stores it on target, while unbind clears the same fields afterwards.
 */
package com.evnorix.guitar.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class RetrievepswActivity$$ViewBinder<T extends com.evnorix.guitar.Login.RetrievepswActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and each quoted description
        // is used only in that error message, so a layout lacking any of these ids fails at bind
        // time.
        view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
        target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
        view = finder.findRequiredView(source, R.id.ed_yzm, "field 'edYzm'");
        target.edYzm = finder.castView(view, R.id.ed_yzm, "field 'edYzm'");
        view = finder.findRequiredView(source, R.id.ed_psd, "field 'edPsd'");
        target.edPsd = finder.castView(view, R.id.ed_psd, "field 'edPsd'");
        view = finder.findRequiredView(source, R.id.img_eye, "field 'imgEye'");
        target.imgEye = finder.castView(view, R.id.img_eye, "field 'imgEye'");
        view = finder.findRequiredView(source, R.id.bt_xiugai, "field 'btXiugai' and method 'onClick'");
        target.btXiugai = finder.castView(view, R.id.bt_xiugai, "field 'btXiugai'");
        // Both click targets share target.onClick, which tells them apart by view id; the
        // debouncing wrapper drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onClick'");
        target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views.
        target.edPhone = null;
        target.edYzm = null;
        target.edPsd = null;
        target.imgEye = null;
        target.btXiugai = null;
        target.tvYzm = null;
    }
}
