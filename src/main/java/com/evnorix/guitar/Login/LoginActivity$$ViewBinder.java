/*
 * Connects LoginActivity to its layout: the phone and password inputs fill edPhone and edPsd. The
 * login, forgot-password, WeChat and QQ views all send their taps to one onClick(View), which
 * tells them apart by id.
 */
package com.evnorix.guitar.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class LoginActivity$$ViewBinder<T extends com.evnorix.guitar.Login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_psd, "field 'edPsd'");
    target.edPsd = finder.castView(view, R.id.ed_psd, "field 'edPsd'");
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    // A debouncing listener drops a repeated tap that comes before the first has been handled, so
    // a quick double tap sends a single login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wangji, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the two fields; the four click listeners stay set.
   */
  @Override public void unbind(T target) {
    target.edPhone = null;
    target.edPsd = null;
  }
}
