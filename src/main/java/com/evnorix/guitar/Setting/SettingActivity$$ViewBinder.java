/*
 * Wires a SettingActivity's views for ButterKnife. bind looks up three views by id and stores them
 * in the target's fields. It then attaches a debouncing click listener to eight more views, and
 * every one of them forwards to the single target.onClick(View), which tells them apart by id.
 * findRequiredView throws when a view is absent from the source, so the activity must call
 * setContentView before bind runs. unbind nulls only the three stored fields and leaves the
 * listeners on their views.
 */
package com.evnorix.guitar.Setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class SettingActivity$$ViewBinder<T extends com.evnorix.guitar.Setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup; castView returns it as the declared type of
    // the receiving field (LinearLayout or TextView).
    view = finder.findRequiredView(source, R.id.ll_zhifu, "field 'llZhifu'");
    target.llZhifu = finder.castView(view, R.id.ll_zhifu, "field 'llZhifu'");
    view = finder.findRequiredView(source, R.id.tv_huancun, "field 'tvHuancun'");
    target.tvHuancun = finder.castView(view, R.id.tv_huancun, "field 'tvHuancun'");
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tvBanben'");
    target.tvBanben = finder.castView(view, R.id.tv_banben, "field 'tvBanben'");
    view = finder.findRequiredView(source, R.id.tv_changemima, "method 'onClick'");
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not open a screen
    // or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so SettingActivity.onClick can switch on its id; the
        // seven listeners below follow the same pattern for their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fankui, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhifumima, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aboutus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_huancun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields assigned in bind are cleared here.
   */
  @Override public void unbind(T target) {
    target.llZhifu = null;
    target.tvHuancun = null;
    target.tvBanben = null;
  }
}
