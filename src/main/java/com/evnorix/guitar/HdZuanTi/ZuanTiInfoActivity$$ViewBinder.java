/*
 * Connects each view field of ZuanTiInfoActivity to the layout view with the matching id and sends
 * clicks on tv_goumai and fl_bf to the activity's onClick. bind fills all twelve fields in turn,
 * and unbind sets the same twelve fields back to null. The activity calls bind through
 * ButterKnife.bind after setContentView, so every id must already be in the inflated layout.
 */
package com.evnorix.guitar.HdZuanTi;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnorix.guitar.R;

public class ZuanTiInfoActivity$$ViewBinder<T extends com.evnorix.guitar.HdZuanTi.ZuanTiInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws and shows the quoted description when the id is missing. castView
    // throws when the view is not the field's type. Binding stops at the first failure, so the
    // fields after it stay unset.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'");
    target.mAliyunVodPlayerView = (AliyunVodPlayerView) finder.castView(view, R.id.video_view, "field 'mAliyunVodPlayerView'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ll_z, "field 'll_z'");
    target.ll_z = (LinearLayout) finder.castView(view, R.id.ll_z, "field 'll_z'");
    // The description names both the field and the method because this view also gets the click
    // listener set just below.
    view = finder.findRequiredView(source, R.id.tv_goumai, "field 'tv_goumai' and method 'onClick'");
    target.tv_goumai = (TextView) finder.castView(view, R.id.tv_goumai, "field 'tv_goumai'");
    // The debouncing listener drops clicks that arrive too close together and passes the rest to
    // onClick with the tapped view. onClick tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titless, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_titless, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'llBiaoqian'");
    target.llBiaoqian = (LinearLayout) finder.castView(view, R.id.ll_biaoqian, "field 'llBiaoqian'");
    view = finder.findRequiredView(source, R.id.lishi_tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.lishi_tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_gm, "field 'llGm'");
    target.llGm = (LinearLayout) finder.castView(view, R.id.ll_gm, "field 'llGm'");
    view = finder.findRequiredView(source, R.id.fl_bf, "field 'fl_bf' and method 'onClick'");
    target.fl_bf = (FrameLayout) finder.castView(view, R.id.fl_bf, "field 'fl_bf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mAliyunVodPlayerView = null;
    target.ll_top = null;
    target.ll_z = null;
    target.tv_goumai = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvType = null;
    target.llBiaoqian = null;
    target.tablayout = null;
    target.viewpager = null;
    target.llGm = null;
    target.fl_bf = null;
  }
}
