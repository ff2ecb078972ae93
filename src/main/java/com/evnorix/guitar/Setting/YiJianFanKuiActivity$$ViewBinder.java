/*
 * Binds YiJianFanKuiActivity's list and text field by id and sends debounced clicks on the send
 * button to the target's no-argument onClick. findRequiredView throws for a missing view, so the
 * layout must be set before bind. unbind clears the two fields but leaves the listener in place.
 */
package com.evnorix.guitar.Setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class YiJianFanKuiActivity$$ViewBinder<T extends com.evnorix.guitar.Setting.YiJianFanKuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yijian_recycle, "field 'listview'");
    target.listview = finder.castView(view, R.id.yijian_recycle, "field 'listview'");
    view = finder.findRequiredView(source, R.id.et_yijian, "field 'etYijian'");
    target.etYijian = finder.castView(view, R.id.et_yijian, "field 'etYijian'");
    view = finder.findRequiredView(source, R.id.bt_yijianfasong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The call matches onClick() in the activity, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.etYijian = null;
  }
}
