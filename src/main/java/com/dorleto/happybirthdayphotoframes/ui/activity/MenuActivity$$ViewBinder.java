/*
 * Binds the menu screen's views to the activity's fields and wires four of them to its click
 * handler. bind looks up each view by ID in the given source, casts it to the field's type and
 * stores it on the target. The slide show, my video, more apps and rate buttons each get a
 * listener that forwards to target.onClick. unbind clears the same ten fields, so it is meant to
 * follow a bind on that target.
 */
package com.dorleto.happybirthdayphotoframes.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleto.happybirthdayphotoframes.R;

public class MenuActivity$$ViewBinder<T extends MenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an ID is absent the finder fails the bind, and the quoted text
   * names the field (and method) in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.list_slider_menu, "field 'mDrawerList'");
    target.mDrawerList = finder.castView(view, R.id.list_slider_menu, "field 'mDrawerList'");
    view = finder.findRequiredView(source, R.id.layoutPhoto, "field 'layoutPhoto'");
    target.layoutPhoto = finder.castView(view, R.id.layoutPhoto, "field 'layoutPhoto'");
    view = finder.findRequiredView(source, R.id.btnSlideShow, "field 'btnSlideShow' and method 'onClick'");
    target.btnSlideShow = finder.castView(view, R.id.btnSlideShow, "field 'btnSlideShow'");
    // The listener goes on the view just found, before the variable is reassigned by the next
    // lookup; the debouncing base class drops repeated clicks in quick succession and then calls
    // doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnMyVideo, "field 'btnMyVideo' and method 'onClick'");
    target.btnMyVideo = finder.castView(view, R.id.btnMyVideo, "field 'btnMyVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp' and method 'onClick'");
    target.btnMoreApp = finder.castView(view, R.id.btnMoreApp, "field 'btnMoreApp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnRate, "field 'btnRate' and method 'onClick'");
    target.btnRate = finder.castView(view, R.id.btnRate, "field 'btnRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iconMyVideo, "field 'iconMyVideo'");
    target.iconMyVideo = finder.castView(view, R.id.iconMyVideo, "field 'iconMyVideo'");
    view = finder.findRequiredView(source, R.id.iconSlideShow, "field 'iconSlideShow'");
    target.iconSlideShow = finder.castView(view, R.id.iconSlideShow, "field 'iconSlideShow'");
    view = finder.findRequiredView(source, R.id.iconRate, "field 'iconRate'");
    target.iconRate = finder.castView(view, R.id.iconRate, "field 'iconRate'");
  }

  /**
   * Releases the view references only; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.layoutPhoto = null;
    target.btnSlideShow = null;
    target.btnMyVideo = null;
    target.btnMoreApp = null;
    target.btnRate = null;
    target.iconMyVideo = null;
    target.iconSlideShow = null;
    target.iconRate = null;
  }
}
