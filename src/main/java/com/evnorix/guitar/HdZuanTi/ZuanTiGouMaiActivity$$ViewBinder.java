/*
 * Binds the purchase screen's views into the activity's fields and routes its two clickable views
 * to the activity's single onClick handler. bind must run after the layout is set, because every
 * lookup is required; unbind clears the fields afterwards.
 */
package com.evnorix.guitar.HdZuanTi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.R;

public class ZuanTiGouMaiActivity$$ViewBinder<T extends ZuanTiGouMaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the description string when the layout has no
    // view with this id, so one missing id stops binding at that point.
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = finder.castView(view, R.id.images, "field 'images'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_yanzouiqian, "field 'tvYanzouiqian' and method 'onClick'");
    target.tvYanzouiqian = finder.castView(view, R.id.tv_yanzouiqian, "field 'tvYanzouiqian'");
    // The debouncing listener drops rapid repeat taps, and onClick tells its two sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qians, "field 'tv_qians'");
    target.tv_qians = finder.castView(view, R.id.tv_qians, "field 'tv_qians'");
    view = finder.findRequiredView(source, R.id.tv_qian, "field 'tvQian'");
    target.tvQian = finder.castView(view, R.id.tv_qian, "field 'tvQian'");
    view = finder.findRequiredView(source, R.id.cb_ych, "field 'cb_ych'");
    target.cb_ych = finder.castView(view, R.id.cb_ych, "field 'cb_ych'");
    // This view has no field, only a click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_goumai, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.images = null;
    target.tvName = null;
    target.tvYanzouiqian = null;
    target.tv_qians = null;
    target.tvQian = null;
    target.cb_ych = null;
  }
}
