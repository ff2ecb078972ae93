/*
 * Binds ZhiFuMiMaActivity's three views and sends debounced clicks on tv_yzm and tv_tijiao to
 * target.onClick(View), which tells them apart by id. tv_yzm is stored in a field and also given a
 * listener, so one lookup serves both. unbind nulls only the three fields.
 */
package com.evnorix.guitar.Setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class ZhiFuMiMaActivity$$ViewBinder<T extends com.evnorix.guitar.Setting.ZhiFuMiMaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error for a missing view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClick'");
    target.tv_yzm = finder.castView(view, R.id.tv_yzm, "field 'tv_yzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shouji, "field 'tvShouji'");
    target.tvShouji = finder.castView(view, R.id.tv_shouji, "field 'tvShouji'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
    target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
    // tv_tijiao gets no field; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_yzm = null;
    target.tvShouji = null;
    target.et_yzm = null;
  }
}
