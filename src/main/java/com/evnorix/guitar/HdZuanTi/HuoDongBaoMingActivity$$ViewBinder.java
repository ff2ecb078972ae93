/*
 * Binds six views of the sign-up form into a HuoDongBaoMingActivity and routes taps on tv_yzm and
 * bt_baoming to its onClick. bt_baoming gets a listener but no field, so unbind clears the six
 * fields only.
 */
package com.evnorix.guitar.HdZuanTi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class HuoDongBaoMingActivity$$ViewBinder<T extends HuoDongBaoMingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_ophone, "field 'etOphone'");
    target.etOphone = finder.castView(view, R.id.et_ophone, "field 'etOphone'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.et_yzm, "field 'etYzm'");
    // tvYzm is both a field and a click target, so the same found view is cast and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
    // The debouncing listener drops taps that arrive before its reset runs, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    // bt_baoming is looked up only to attach its click listener; there is no field for it.
    view = finder.findRequiredView(source, R.id.bt_baoming, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etOphone = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.tvJiage = null;
    target.etBeizhu = null;
  }
}
