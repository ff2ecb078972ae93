/*
 * Fills MyHuoDongActivity's list, empty view and refresh layout fields from the layout ids
 * recycle_lisst, empty_view and swipe_refresh, and clears all three on unbind.
 */
package com.evnorix.guitar.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class MyHuoDongActivity$$ViewBinder<T extends MyHuoDongActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
        // castView casts to the field's declared type, so a view of another type in the layout
        // makes bind fail.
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
