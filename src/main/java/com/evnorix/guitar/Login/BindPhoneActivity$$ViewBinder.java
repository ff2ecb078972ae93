/*
 * Binds BindPhoneActivity's seven view fields to the inflated layout and unbinds them. Each id is
 * looked up as a required view, cast to the field's type and assigned. The code-request text tvYzm
 * and the bind button btBd also get a DebouncingOnClickListener that forwards the click to the
 * activity's onClick, which tells the two apart by view id. unbind nulls every field set here but
 * leaves the listeners on the views.
 */
package com.evnorix.guitar.Login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ed_yzm, "field 'edYzm'");
    target.edYzm = finder.castView(view, R.id.ed_yzm, "field 'edYzm'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onClick'");
    target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before its posted
    // re-enable runs, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_bd, "field 'btBd' and method 'onClick'");
    target.btBd = finder.castView(view, R.id.bt_bd, "field 'btBd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_psd, "field 'edPsd'");
    target.edPsd = finder.castView(view, R.id.ed_psd, "field 'edPsd'");
    view = finder.findRequiredView(source, R.id.img_eye, "field 'imgEye'");
    target.imgEye = finder.castView(view, R.id.img_eye, "field 'imgEye'");
  }

  @Override
  public void unbind(T target) {
    target.edPhone = null;
    target.edYzm = null;
    target.tv_title = null;
    target.tvYzm = null;
    target.btBd = null;
    target.edPsd = null;
    target.imgEye = null;
  }
}
