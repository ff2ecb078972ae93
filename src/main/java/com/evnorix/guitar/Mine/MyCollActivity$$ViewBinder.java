/*
 * Finds the list, the empty-state layout and the pull-to-refresh wrapper by id, casts each into
 * its field on the target, and sets the same three fields back to null in unbind.
 */
package com.evnorix.guitar.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class MyCollActivity$$ViewBinder<T extends MyCollActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The field recycleList is bound from the id spelled recycle_lisst, so renaming that id in
        // the layout means changing both of these lines.
        view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
        target.recycleList = finder.castView(view, R.id.recycle_lisst, "field 'recycleList'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.recycleList = null;
        target.emptyView = null;
        target.swipeRefresh = null;
    }
}
