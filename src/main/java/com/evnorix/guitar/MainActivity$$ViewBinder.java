/*
 * Binds the view fields of a MainActivity to views looked up by id and attaches click listeners.
 * Each field takes two calls: findRequiredView locates the view in source, then castView converts
 * it to the field's declared type. The quoted description names the field or method that is
 * reported when a view is missing or of the wrong type. Every click listener here forwards to
 * target.onClick, which tells the views apart by id. unbind reverses only the field assignments.
 */
package com.evnorix.guitar;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.MyView.MyListView;
import com.evnorix.MyView.VpSwipeRefreshLayout;

/**
 * Generic over T so the same binder also serves subclasses of MainActivity, since it only needs
 * the package-visible fields and onClick that MainActivity declares.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works one view at a time, reusing the local view for each lookup; an absent required id stops
   * binding at that point, so fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = (VpSwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.hdlistview, "field 'hdlistview'");
    target.hdlistview = (MyListView) finder.castView(view, R.id.hdlistview, "field 'hdlistview'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.v4_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.v4_drawerlayout, "field 'drawerLayout'");
    // img_photo is the only view here that gets both a field and a click listener, so its
    // description mentions both and the listener below is attached to the same view object.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onClick'");
    target.imgPhoto = (CircleImageView) finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    // DebouncingOnClickListener is ButterKnife's listener that drops a second click arriving
    // before the first click's reset has run on the main thread; target is final so the anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_gexing, "field 'tvGexing'");
    target.tvGexing = (TextView) finder.castView(view, R.id.tv_gexing, "field 'tvGexing'");
    view = finder.findRequiredView(source, R.id.slider_shouye_lunbo, "field 'sliderShouyeLunbo'");
    target.sliderShouyeLunbo = (SliderLayout) finder.castView(view, R.id.slider_shouye_lunbo, "field 'sliderShouyeLunbo'");
    view = finder.findRequiredView(source, R.id.custom_indicator, "field 'indicator'");
    target.indicator = (PagerIndicator) finder.castView(view, R.id.custom_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = (SelectableRoundedImageView) finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = (TextView) finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = (SelectableRoundedImageView) finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = (TextView) finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = (SelectableRoundedImageView) finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.tv_name3, "field 'tvName3'");
    target.tvName3 = (TextView) finder.castView(view, R.id.tv_name3, "field 'tvName3'");
    // From here on the views are looked up only to receive click listeners and are not stored in
    // any field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_mine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hdmore, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order; the click listeners stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.swipe_refresh = null;
    target.hdlistview = null;
    target.listView = null;
    target.drawerLayout = null;
    target.imgPhoto = null;
    target.tvNickname = null;
    target.tvGexing = null;
    target.sliderShouyeLunbo = null;
    target.indicator = null;
    target.img1 = null;
    target.tvName1 = null;
    target.img2 = null;
    target.tvName2 = null;
    target.img3 = null;
    target.tvName3 = null;
  }
}
