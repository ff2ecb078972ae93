/*
 * Wires SettingzhifumimaActivity: both password fields are looked up and cast into the target, and
 * tv_tijiao gets a debouncing listener that forwards the clicked view to onClick. If any of the
 * three ids is missing, binding fails with the matching description.
 */
package com.evnorix.guitar.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class SettingzhifumimaActivity$$ViewBinder<T extends com.evnorix.guitar.Setting.SettingzhifumimaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mima, "field 'etMima'");
    target.etMima = finder.castView(view, R.id.et_mima, "field 'etMima'");
    view = finder.findRequiredView(source, R.id.et_mima2, "field 'etMima2'");
    target.etMima2 = finder.castView(view, R.id.et_mima2, "field 'etMima2'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a double tap does not send two requests.
    view = finder.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the two fields set in bind so the activity no longer holds its views; the click
   * listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.etMima = null;
    target.etMima2 = null;
  }
}
