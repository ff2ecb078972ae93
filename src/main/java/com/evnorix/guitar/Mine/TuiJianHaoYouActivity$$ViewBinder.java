/*
 * Binds TuiJianHaoYouActivity's tv_share view to its no-argument onClick through a debouncing
 * listener; binding fails with the given description if that id is missing from the layout.
 */
package com.evnorix.guitar.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

public class TuiJianHaoYouActivity$$ViewBinder<T extends TuiJianHaoYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nothing to release, because no view field is kept on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
