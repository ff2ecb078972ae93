/*
 * Binds the views of a HuoDongInfoActivity to its annotated fields and sends clicks on four of
 * those views to the activity's onClick. bind resolves each view by id, casts it to the field's
 * type and stores it on the target. unbind clears the same six fields so the activity no longer
 * holds those views.
 */
package com.evnorix.guitar.HdZuanTi;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class HuoDongInfoActivity$$ViewBinder<T extends HuoDongInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a missing view is reported at bind time rather than later as a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleLisst'");
        target.recycleLisst = (RecyclerView) finder.castView(view, R.id.recycle_lisst, "field 'recycleLisst'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tv_pj, "field 'tvPj' and method 'onClick'");
        target.tvPj = (TextView) finder.castView(view, R.id.tv_pj, "field 'tvPj'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still being handled, then forwards the view to target.onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
        target.tvZan = (TextView) finder.castView(view, R.id.tv_zan, "field 'tvZan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_shocuang, "field 'tvShocuang' and method 'onClick'");
        target.tvShocuang = (TextView) finder.castView(view, R.id.tv_shocuang, "field 'tvShocuang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
        target.imgTitleRigth = (ImageView) finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
        // et_pj gets only a click listener and no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.et_pj, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycleLisst = null;
        target.swipeRefresh = null;
        target.tvPj = null;
        target.tvZan = null;
        target.tvShocuang = null;
        target.imgTitleRigth = null;
    }
}
