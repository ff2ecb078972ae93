/*
 * Binds YeJiActivity's three money labels and its line chart by id and attaches click handlers.
 * The ll_yongjin row calls the no-argument onClick, while rb_1 to rb_4 call onClick(View) with the
 * tapped view so the target can switch on its id. unbind clears only the four view fields; the
 * click listeners stay on their views.
 */
package com.evnorix.guitar.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class YeJiActivity$$ViewBinder<T extends YeJiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yongjin, "field 'tvYongjin'");
    target.tvYongjin = finder.castView(view, R.id.tv_yongjin, "field 'tvYongjin'");
    view = finder.findRequiredView(source, R.id.tv_jinri, "field 'tvJinri'");
    target.tvJinri = finder.castView(view, R.id.tv_jinri, "field 'tvJinri'");
    view = finder.findRequiredView(source, R.id.tv_zongyongjin, "field 'tvZongyongjin'");
    target.tvZongyongjin = finder.castView(view, R.id.tv_zongyongjin, "field 'tvZongyongjin'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    // Click targets are also looked up with findRequiredView, so a missing id throws at bind time.
    view = finder.findRequiredView(source, R.id.ll_yongjin, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The four period buttons share one handler; passing p0 is what lets onClick(View) tell them
    // apart.
    view = finder.findRequiredView(source, R.id.rb_1, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_2, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_3, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_4, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvYongjin = null;
    target.tvJinri = null;
    target.tvZongyongjin = null;
    target.lineChart = null;
  }
}
