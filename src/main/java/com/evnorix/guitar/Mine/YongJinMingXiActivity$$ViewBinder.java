/*
 * Attaches the three views the list screen needs to its target activity. In bind, each view is
 * looked up by id in source with findRequiredView, which fails with an error naming the field if
 * the id is absent, and is then cast into the matching field. In unbind, those three fields are
 * set back to null, so the target no longer holds its views.
 */
package com.evnorix.guitar.Mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class YongJinMingXiActivity$$ViewBinder<T extends YongJinMingXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
    target.recycleList = finder.castView(view, R.id.recycle_lisst, "field 'recycleList'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override public void unbind(T target) {
    target.recycleList = null;
    target.emptyView = null;
    target.swipeRefresh = null;
  }
}
