/*
 * Connects the views of the listen screen's layout to the fields of a ListenActivity and routes
 * clicks on six buttons to its handler methods. bind looks up each view by its resource id in the
 * given source, casts it to the field's declared type and stores it on the target. For each button
 * it also installs a click listener that calls the matching method on that same target. unbind
 * later sets every field that bind filled back to null. The field and method names here must stay
 * in step with ListenActivity, which is why those members are package-private there.
 */
package com.melsaro.soundapp.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.melsaro.parrot.sounds.R;

/**
 * The type parameter lets the same binder serve ListenActivity or a subclass, so the field writes
 * and handler calls are checked against that type.
 */
public class ListenActivity$$ViewBinder<T extends com.melsaro.soundapp.app.ListenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the source has no view with an id, or the view is not of the
   * field's type, ButterKnife fails with an error quoting the description string, and the fields
   * after it stay unset. The one local view is reused for each id, so each listener is attached to
   * the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textTitle, "field 'tvNameSound'");
    target.tvNameSound = finder.castView(view, R.id.textTitle, "field 'tvNameSound'");
    view = finder.findRequiredView(source, R.id.backgroundImage, "field 'img_background'");
    target.img_background = finder.castView(view, R.id.backgroundImage, "field 'img_background'");
    // The lookup description names both the field and the handler, so a missing button reports
    // both of its uses.
    view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'pauseSound'");
    target.btnPause = finder.castView(view, R.id.btnPause, "field 'btnPause'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // listener of this kind is still pending in the same frame, so a double tap calls pauseSound
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pauseSound();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playSound'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    // Play and pause are separate views. ListenActivity shows one at a time, and each listener
    // calls only its own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.playSound();
      }
    });
    view = finder.findRequiredView(source, R.id.boxAdditionalSounds, "field 'boxAdditionalSounds'");
    target.boxAdditionalSounds = finder.castView(view, R.id.boxAdditionalSounds, "field 'boxAdditionalSounds'");
    view = finder.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'");
    target.seekBarVolume = finder.castView(view, R.id.seekBarVolume, "field 'seekBarVolume'");
    view = finder.findRequiredView(source, R.id.seekBarEffectVolume, "field 'seekBarEffectVolume'");
    target.seekBarEffectVolume = finder.castView(view, R.id.seekBarEffectVolume, "field 'seekBarEffectVolume'");
    view = finder.findRequiredView(source, R.id.seekBarEffectVolume1, "field 'seekBarEffectVolume1'");
    target.seekBarEffectVolume1 = finder.castView(view, R.id.seekBarEffectVolume1, "field 'seekBarEffectVolume1'");
    view = finder.findRequiredView(source, R.id.seekBarEffectVolume2, "field 'seekBarEffectVolume2'");
    target.seekBarEffectVolume2 = finder.castView(view, R.id.seekBarEffectVolume2, "field 'seekBarEffectVolume2'");
    // The three effect buttons map in order to clickOnEffect1, 2 and 3. Those handlers read
    // entries 0, 1 and 2 of the activity's effect list.
    view = finder.findRequiredView(source, R.id.btnEffect1, "field 'btnEffect1' and method 'clickOnEffect1'");
    target.btnEffect1 = finder.castView(view, R.id.btnEffect1, "field 'btnEffect1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOnEffect1();
      }
    });
    view = finder.findRequiredView(source, R.id.btnEffect2, "field 'btnEffect2' and method 'clickOnEffect2'");
    target.btnEffect2 = finder.castView(view, R.id.btnEffect2, "field 'btnEffect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOnEffect2();
      }
    });
    view = finder.findRequiredView(source, R.id.btnEffect3, "field 'btnEffect3' and method 'clickOnEffect3'");
    target.btnEffect3 = finder.castView(view, R.id.btnEffect3, "field 'btnEffect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOnEffect3();
      }
    });
    // These boxes and name texts get no listener. The activity's effect click handlers toggle
    // their visibility and set their text.
    view = finder.findRequiredView(source, R.id.boxEffectVolueControl, "field 'boxEffectVolueControl'");
    target.boxEffectVolueControl = finder.castView(view, R.id.boxEffectVolueControl, "field 'boxEffectVolueControl'");
    view = finder.findRequiredView(source, R.id.textEffectName, "field 'textEffectName'");
    target.textEffectName = finder.castView(view, R.id.textEffectName, "field 'textEffectName'");
    view = finder.findRequiredView(source, R.id.boxEffectVolueControl1, "field 'boxEffectVolueControl1'");
    target.boxEffectVolueControl1 = finder.castView(view, R.id.boxEffectVolueControl1, "field 'boxEffectVolueControl1'");
    view = finder.findRequiredView(source, R.id.boxEffectVolueControl2, "field 'boxEffectVolueControl2'");
    target.boxEffectVolueControl2 = finder.castView(view, R.id.boxEffectVolueControl2, "field 'boxEffectVolueControl2'");
    view = finder.findRequiredView(source, R.id.textEffectName1, "field 'textEffectName1'");
    target.textEffectName1 = finder.castView(view, R.id.textEffectName1, "field 'textEffectName1'");
    view = finder.findRequiredView(source, R.id.textEffectName2, "field 'textEffectName2'");
    target.textEffectName2 = finder.castView(view, R.id.textEffectName2, "field 'textEffectName2'");
    // Both this clock button and the running-timer button below lead to the same timer dialog in
    // ListenActivity.
    view = finder.findRequiredView(source, R.id.btnClock, "field 'btnClock' and method 'clickOnTimer'");
    target.btnClock = finder.castView(view, R.id.btnClock, "field 'btnClock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOnTimer();
      }
    });
    // The banner view is bound like any other view; ads are loaded later, in the activity's
    // prepareAds.
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.tv_volume1, "field 'tvVolume1'");
    target.tvVolume1 = finder.castView(view, R.id.tv_volume1, "field 'tvVolume1'");
    view = finder.findRequiredView(source, R.id.tv_volume2, "field 'tvVolume2'");
    target.tvVolume2 = finder.castView(view, R.id.tv_volume2, "field 'tvVolume2'");
    view = finder.findRequiredView(source, R.id.tv_volume3, "field 'tvVolume3'");
    target.tvVolume3 = finder.castView(view, R.id.tv_volume3, "field 'tvVolume3'");
    view = finder.findRequiredView(source, R.id.boxTimer, "field 'boxTimer'");
    target.boxTimer = finder.castView(view, R.id.boxTimer, "field 'boxTimer'");
    view = finder.findRequiredView(source, R.id.btnRunningTimer, "field 'btnRunningTimer' and method 'onClickBtnRunningTimer'");
    target.btnRunningTimer = finder.castView(view, R.id.btnRunningTimer, "field 'btnRunningTimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBtnRunningTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.textCountDown, "field 'textCountDown'");
    target.textCountDown = finder.castView(view, R.id.textCountDown, "field 'textCountDown'");
  }

  /**
   * Clears the field references so the target no longer points at its views. The click listeners
   * set in bind stay on the views, since nothing here touches them.
   */
  @Override public void unbind(T target) {
    target.tvNameSound = null;
    target.img_background = null;
    target.btnPause = null;
    target.btnPlay = null;
    target.boxAdditionalSounds = null;
    target.seekBarVolume = null;
    target.seekBarEffectVolume = null;
    target.seekBarEffectVolume1 = null;
    target.seekBarEffectVolume2 = null;
    target.btnEffect1 = null;
    target.btnEffect2 = null;
    target.btnEffect3 = null;
    target.boxEffectVolueControl = null;
    target.textEffectName = null;
    target.boxEffectVolueControl1 = null;
    target.boxEffectVolueControl2 = null;
    target.textEffectName1 = null;
    target.textEffectName2 = null;
    target.btnClock = null;
    target.adView = null;
    target.tvVolume1 = null;
    target.tvVolume2 = null;
    target.tvVolume3 = null;
    target.boxTimer = null;
    target.btnRunningTimer = null;
    target.textCountDown = null;
  }
}
