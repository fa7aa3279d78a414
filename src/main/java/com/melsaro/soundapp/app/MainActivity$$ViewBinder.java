/*
 * Wires MainActivity's views. bind looks up each required view by id in the given source, casts it
 * into the matching activity field, and hooks the settings button to moveToSettting through a
 * debounced click listener. unbind clears those fields again. A missing id makes findRequiredView
 * fail with the field name in its message.
 */
package com.melsaro.soundapp.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsaro.parrot.sounds.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.melsaro.soundapp.app.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'lv_menu'");
    target.lv_menu = finder.castView(view, R.id.listview, "field 'lv_menu'");
    view = finder.findRequiredView(source, R.id.header, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.footer, "field 'tv_footer'");
    target.tv_footer = finder.castView(view, R.id.footer, "field 'tv_footer'");
    view = finder.findRequiredView(source, R.id.settings_button, "field 'linearSetting' and method 'moveToSettting'");
    target.linearSetting = finder.castView(view, R.id.settings_button, "field 'linearSetting'");
    // The same settings view serves both as the linearSetting field and as the click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moveToSettting();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv_menu = null;
    target.tv_header = null;
    target.tv_footer = null;
    target.linearSetting = null;
    target.adView = null;
  }
}
