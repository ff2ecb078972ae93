/*
 * Binds five views of the promotion-code screen into the target's fields and attaches click
 * handling to three more ids. The back button, the share button and the save text each get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which switches on the
 * view's id. The three listeners are not kept in fields, so unbind clears only the five view
 * references.
 */
package com.evnorix.guitar.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.MyView.CircleImageView;
import com.evnorix.guitar.R;

public class MyCodeActivity$$ViewBinder<T extends MyCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic'");
        target.ll_pic = finder.castView(view, R.id.ll_pic, "field 'll_pic'");
        view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
        target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.img_erweima, "field 'imgErweima'");
        target.imgErweima = finder.castView(view, R.id.img_erweima, "field 'imgErweima'");
        // The description says method rather than field, so a missing img_back id is reported
        // against onClick.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its posted reset, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_baocun, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_pic = null;
        target.imgPhoto = null;
        target.tvName = null;
        target.tvPhone = null;
        target.imgErweima = null;
    }
}
