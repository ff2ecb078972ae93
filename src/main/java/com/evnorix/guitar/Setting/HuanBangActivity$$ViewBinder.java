/*
 * Attaches the views of the new-number screen to its activity. Here tvShouji is cast to the
 * activity's EditText field, since the user types the new number into it. Clicks on the code
 * button and the submit button both go to target.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears only the three stored
 * fields; the click listeners stay attached.
 */
package com.evnorix.guitar.Setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class HuanBangActivity$$ViewBinder<T extends HuanBangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClick'");
    target.tv_yzm = finder.castView(view, R.id.tv_yzm, "field 'tv_yzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shouji, "field 'tvShouji'");
    target.tvShouji = finder.castView(view, R.id.tv_shouji, "field 'tvShouji'");
    view = finder.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'");
    target.et_yzm = finder.castView(view, R.id.et_yzm, "field 'et_yzm'");
    view = finder.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_yzm = null;
    target.tvShouji = null;
    target.et_yzm = null;
  }
}
