/*
 * Binds an infofragment's views from a ButterKnife source. Five required views are looked up by
 * id, cast to their field types and stored on the target, and three more get click handlers that
 * forward to target.onClick. bind must run before the fragment touches those fields, and unbind
 * sets the five fields back to null.
 */
package com.evnorix.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class infofragment$$ViewBinder<T extends com.evnorix.fragment.infofragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.web_jianjie, "field 'webJianjie'");
    target.webJianjie = finder.castView(view, R.id.web_jianjie, "field 'webJianjie'");
    view = finder.findRequiredView(source, R.id.web_jiangshi, "field 'webJiangshi'");
    target.webJiangshi = finder.castView(view, R.id.web_jiangshi, "field 'webJiangshi'");
    view = finder.findRequiredView(source, R.id.ll_zans, "field 'llZans'");
    target.llZans = finder.castView(view, R.id.ll_zans, "field 'llZans'");
    view = finder.findRequiredView(source, R.id.tv_pj, "field 'tvPj'");
    target.tvPj = finder.castView(view, R.id.tv_pj, "field 'tvPj'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.ll_fenxiang, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webJianjie = null;
    target.webJiangshi = null;
    target.llZans = null;
    target.tvPj = null;
    target.tvZan = null;
  }
}
