/*
 * Routes taps on bt_ok through a debouncing listener to RegisterOkActivity.onClick. The screen
 * binds no fields, so unbind has nothing to clear.
 */
package com.evnorix.guitar.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class RegisterOkActivity$$ViewBinder<T extends com.evnorix.guitar.Login.RegisterOkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {

  }
}
