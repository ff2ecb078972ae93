/*
 * Wires the six TextView fields of TiXianInfoActivity to views found by id in the source that
 * ButterKnife.bind passes in, and clears them again in unbind. bind must run after the layout is
 * set, since every lookup is required.
 */
package com.evnorix.guitar.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnorix.guitar.R;

public class TiXianInfoActivity$$ViewBinder<T extends TiXianInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; findRequiredView throws if an id is absent, naming the field from
    // the description string, so a layout without any of these ids fails at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'");
    target.tvZhuangtai = finder.castView(view, R.id.tv_zhuangtai, "field 'tvZhuangtai'");
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'");
    target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
    view = finder.findRequiredView(source, R.id.tv_zhichu, "field 'tvZhichu'");
    target.tvZhichu = finder.castView(view, R.id.tv_zhichu, "field 'tvZhichu'");
    view = finder.findRequiredView(source, R.id.tv_zifu, "field 'tvZifu'");
    target.tvZifu = finder.castView(view, R.id.tv_zifu, "field 'tvZifu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
  }

  @Override
  public void unbind(T target) {
    target.tvZhuangtai = null;
    target.tvLeixing = null;
    target.tvZhichu = null;
    target.tvZifu = null;
    target.tvTime = null;
    target.tvYue = null;
  }
}
