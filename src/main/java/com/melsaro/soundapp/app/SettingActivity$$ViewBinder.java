/*
 * Wires SettingActivity's views. bind finds each required view by id in the source, casts six of
 * them into the activity's text fields, and attaches debounced click listeners to two menu items
 * that call gotoMoreApp and gotoRateApp. unbind clears only the six fields. A missing id makes
 * findRequiredView fail, naming the field or method in its message.
 */
package com.melsaro.soundapp.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsaro.parrot.sounds.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends com.melsaro.soundapp.app.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_settings_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text_settings_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_please_support_us, "field 'tvSupportUs'");
    target.tvSupportUs = finder.castView(view, R.id.text_please_support_us, "field 'tvSupportUs'");
    view = finder.findRequiredView(source, R.id.text_ad_free_version, "field 'tvAdFreeVersion'");
    target.tvAdFreeVersion = finder.castView(view, R.id.text_ad_free_version, "field 'tvAdFreeVersion'");
    view = finder.findRequiredView(source, R.id.text_rate_us, "field 'tvRateUs'");
    target.tvRateUs = finder.castView(view, R.id.text_rate_us, "field 'tvRateUs'");
    view = finder.findRequiredView(source, R.id.text_more_sounds, "field 'tvMoreSounds'");
    target.tvMoreSounds = finder.castView(view, R.id.text_more_sounds, "field 'tvMoreSounds'");
    view = finder.findRequiredView(source, R.id.text_more_free_apps, "field 'tvMoreApps'");
    target.tvMoreApps = finder.castView(view, R.id.text_more_free_apps, "field 'tvMoreApps'");
    // The two menu items are bound only as click targets, with no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.menu_item_more_free_apps, "method 'gotoMoreApp'");
    // The debounced listener drops a repeated tap that arrives before the first one is handled, so
    // a quick double tap does not open two store screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMoreApp();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_item_rate_us, "method 'gotoRateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoRateApp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSupportUs = null;
    target.tvAdFreeVersion = null;
    target.tvRateUs = null;
    target.tvMoreSounds = null;
    target.tvMoreApps = null;
  }
}
