/*
 * Connects ZuiXinHuoDongActivity's three view fields to the inflated layout and clears them again.
 * bind looks up each required view by id, casts it to the field's type and assigns it. unbind sets
 * the same fields back to null so the activity no longer holds the views.
 */
package com.evnorix.guitar.HdZuanTi;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class ZuiXinHuoDongActivity$$ViewBinder<T extends ZuiXinHuoDongActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these ids stops binding.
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
