/*
 * Connects PingJiaListActivity's layout to its fields and click handler. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target, then routes
 * taps on tv_pj and tv_fabiao to the same target.onClick(View), which tells them apart by id.
 * unbind clears only the four view fields and leaves the click listeners on their views.
 */
package com.evnorix.guitar.HdZuanTi;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class PingJiaListActivity$$ViewBinder<T extends PingJiaListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so every field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
        target.recycleList = (RecyclerView) finder.castView(view, R.id.recycle_lisst, "field 'recycleList'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.ll_pj, "field 'll_pj'");
        target.ll_pj = (LinearLayout) finder.castView(view, R.id.ll_pj, "field 'll_pj'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.tv_pj, "method 'onClick'");
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // first one, so a quick double tap opens one dialog instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fabiao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recycleList = null;
        target.emptyView = null;
        target.ll_pj = null;
        target.swipeRefresh = null;
    }
}
