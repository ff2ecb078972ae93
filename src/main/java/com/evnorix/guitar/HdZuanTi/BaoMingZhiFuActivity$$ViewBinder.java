/*
 * Binds the payment screen's views into a BaoMingZhiFuActivity. Each required view is found in the
 * source and cast to its field's type. The order button and the minus and plus images send their
 * taps to the activity's single onClick. unbind clears the same nine fields that bind filled. The
 * quoted descriptions only label the error ButterKnife raises when a required id is absent or the
 * cast fails.
 */
package com.evnorix.guitar.HdZuanTi;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.R;

public class BaoMingZhiFuActivity$$ViewBinder<T extends BaoMingZhiFuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view long enough to cast it and, for clickable ones, to
    // attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_huodongname, "field 'tvHuodongname'");
    target.tvHuodongname = finder.castView(view, R.id.tv_huodongname, "field 'tvHuodongname'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'");
    target.tvZongjia = finder.castView(view, R.id.tv_zongjia, "field 'tvZongjia'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    target.tvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'tvBeizhu'");
    // bt_dd is both a field and a click target, so the same found view is cast and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.bt_dd, "field 'bt_dd' and method 'onClick'");
    target.bt_dd = finder.castView(view, R.id.bt_dd, "field 'bt_dd'");
    // DebouncingOnClickListener drops taps that arrive before its pending reset runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // img_jian and img_jia have no field; they are looked up only to attach the listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_jian, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_jia, "method 'onClick'");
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
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.image = null;
    target.tvHuodongname = null;
    target.tvJiage = null;
    target.tvNum = null;
    target.tvZongjia = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvBeizhu = null;
    target.bt_dd = null;
  }
}
