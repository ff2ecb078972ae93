/*
 * Connects the course activity's layout to its fields and click handling. bind looks up each id
 * through the Finder, casts the view to the field's type and stores it on the target. It also
 * gives five views a debounced listener that forwards to the target's single onClick. unbind sets
 * the same twenty-one fields back to null. bind must run after the content view is set, because
 * every lookup is required.
 */
package com.evnorix.guitar.HdZuanTi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorix.guitar.R;

/**
 * T is bounded to the activity so bind can assign its package-visible fields directly, without
 * reflection.
 */
public class ZuanTiInfo2Activity$$ViewBinder<T extends com.evnorix.guitar.HdZuanTi.ZuanTiInfo2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs a required lookup with a cast. The order here only decides which missing id is
   * reported first when the layout lacks several.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It also carries the listener in the cases where a
    // method is bound.
    View view;
    // findRequiredView throws if source has no view with this id. The quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.web_jianjie, "field 'webJianjie'");
    // castView casts to the type inferred from the field being assigned, so a layout element of
    // another class fails here instead of later.
    target.webJianjie = finder.castView(view, R.id.web_jianjie, "field 'webJianjie'");
    view = finder.findRequiredView(source, R.id.web_jiangshi, "field 'webJiangshi'");
    target.webJiangshi = finder.castView(view, R.id.web_jiangshi, "field 'webJiangshi'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'");
    target.mAliyunVodPlayerView = finder.castView(view, R.id.video_view, "field 'mAliyunVodPlayerView'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ll_z, "field 'll_z'");
    target.ll_z = finder.castView(view, R.id.ll_z, "field 'll_z'");
    // The description mentions both a field and onClick because this view is stored and also given
    // a listener.
    view = finder.findRequiredView(source, R.id.tv_goumai, "field 'tv_goumai' and method 'onClick'");
    target.tv_goumai = finder.castView(view, R.id.tv_goumai, "field 'tv_goumai'");
    // DebouncingOnClickListener ignores a click that arrives before its reset after a previous
    // one, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, and the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titless, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_titless, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_biaoqian, "field 'llBiaoqian'");
    target.llBiaoqian = finder.castView(view, R.id.ll_biaoqian, "field 'llBiaoqian'");
    // The id and the field name differ here, as they also do for recycleList and tvTitle, so
    // search by id when renaming either.
    view = finder.findRequiredView(source, R.id.lishi_tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.lishi_tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.ll_gm, "field 'llGm'");
    target.llGm = finder.castView(view, R.id.ll_gm, "field 'llGm'");
    view = finder.findRequiredView(source, R.id.fl_bf, "field 'fl_bf' and method 'onClick'");
    target.fl_bf = finder.castView(view, R.id.fl_bf, "field 'fl_bf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bom, "field 'll_bom'");
    target.ll_bom = finder.castView(view, R.id.ll_bom, "field 'll_bom'");
    view = finder.findRequiredView(source, R.id.ll_jiejian, "field 'llJiejian'");
    target.llJiejian = finder.castView(view, R.id.ll_jiejian, "field 'llJiejian'");
    view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
    target.recycleList = finder.castView(view, R.id.recycle_lisst, "field 'recycleList'");
    view = finder.findRequiredView(source, R.id.myMainScrollView, "field 'myMainScrollView'");
    target.myMainScrollView = finder.castView(view, R.id.myMainScrollView, "field 'myMainScrollView'");
    view = finder.findRequiredView(source, R.id.lay_refresh, "field 'mLayRefresh'");
    target.mLayRefresh = finder.castView(view, R.id.lay_refresh, "field 'mLayRefresh'");
    view = finder.findRequiredView(source, R.id.ll_zans, "field 'llZans'");
    target.llZans = finder.castView(view, R.id.ll_zans, "field 'llZans'");
    view = finder.findRequiredView(source, R.id.tv_pj, "field 'tvPj'");
    target.tvPj = finder.castView(view, R.id.tv_pj, "field 'tvPj'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    // ll_fenxiang, ll_pl and ll_zan get only a click binding and no field, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_fenxiang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only references are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.webJianjie = null;
    target.webJiangshi = null;
    target.mAliyunVodPlayerView = null;
    target.ll_top = null;
    target.ll_z = null;
    target.tv_goumai = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvType = null;
    target.llBiaoqian = null;
    target.tablayout = null;
    target.llGm = null;
    target.fl_bf = null;
    target.ll_bom = null;
    target.llJiejian = null;
    target.recycleList = null;
    target.myMainScrollView = null;
    target.mLayRefresh = null;
    target.llZans = null;
    target.tvPj = null;
    target.tvZan = null;
  }
}
