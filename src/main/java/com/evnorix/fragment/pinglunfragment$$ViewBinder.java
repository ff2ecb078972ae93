/*
 * Binds pinglunfragment's recycleList to the required view R.id.recycle_lisst, failing when that
 * view is absent, and unbind sets the field back to null.
 */
package com.evnorix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class pinglunfragment$$ViewBinder<T extends com.evnorix.fragment.pinglunfragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
    target.recycleList = finder.castView(view, R.id.recycle_lisst, "field 'recycleList'");
  }

  @Override
  public void unbind(T target) {
    target.recycleList = null;
  }
}
