/*
 * Animates a five-bar level meter by sliding a black cover view over each bar image to a new
 * random offset on a timer, so the uncovered part of each bar appears to jump. start and stop flip
 * the playing flag and post or remove a single repeating runnable on a Handler. That runnable
 * moves all five covers and posts itself again every 300 ms until killTimer removes it. The flag
 * stops repeated start calls from queuing a second chain of callbacks, which would double the
 * update rate.
 */
package com.alsarex.onlineradioplayer.UI;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsarex.onlineradioplayer.R;

import java.util.Random;

public class EqualizerView extends LinearLayout {
  //region - Public methods
  public void start() {
    // Returning early keeps exactly one runnable chain queued, however often start is called.
    if (playing)
      return;
    playing = true;
    startTimer();
  }

  public void stop() {
    if (!playing)
      return;
    playing = false;
    killTimer();
  }
//endregion

  //region - Private methods
  public EqualizerView(Context context) {
    super(context);
    initViews();
  }

  public EqualizerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public EqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // The inflated layout has to define bar1 to bar5 and obt1 to obt5, because the lookups below
    // assign them straight into the typed fields.
    inflater.inflate(R.layout.equalizer_view, this, true);

    bar1 = findViewById(R.id.bar1);
    bar2 = findViewById(R.id.bar2);
    bar3 = findViewById(R.id.bar3);
    bar4 = findViewById(R.id.bar4);
    bar5 = findViewById(R.id.bar5);

    obturator1 = findViewById(R.id.obt1);
    obturator1.setBackgroundColor(Color.BLACK);
    obturator2 = findViewById(R.id.obt2);
    obturator2.setBackgroundColor(Color.BLACK);
    obturator3 = findViewById(R.id.obt3);
    obturator3.setBackgroundColor(Color.BLACK);
    obturator4 = findViewById(R.id.obt4);
    obturator4.setBackgroundColor(Color.BLACK);
    obturator5 = findViewById(R.id.obt5);
    obturator5.setBackgroundColor(Color.BLACK);
  }

  /**
   * Moves the obturator over its bar by a random amount.
   *
   * @param bar       - ImageView: one of bar1..bar5
   * @param obturator - View: one view from obt1..obt5
   */
  private void animateBar(ImageView bar, View obturator) {
    // r is a random lift in the range 0 to the view height minus 1; Math.max with 1 keeps the
    // modulus non-zero before the view has a height. For example, a height of 60 gives an r from 0
    // to 59.
    int r = (Math.abs(randomGenerator.nextInt())) % Math.max(getLayoutParams().height, 1);
    int h = bar.getHeight();
    int w = bar.getWidth();
    int l = bar.getLeft();
    int t = bar.getTop();
    // The cast requires every cover view to sit directly inside a FrameLayout.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) obturator.getLayoutParams();
    params.height = h;
    params.width = w;
    params.leftMargin = l;
    // The cover takes the bar's size and position, then moves up by r + 2. With h = 50 and r = 10,
    // the cover spans t - 12 to t + 38, so the bottom 12 pixels of the bar show.
    params.topMargin = t - r - 2;
    obturator.setLayoutParams(params);
  }

  private void doAnimations() {
    animateBar(bar1, obturator1);
    animateBar(bar2, obturator2);
    animateBar(bar3, obturator3);
    animateBar(bar4, obturator4);
    animateBar(bar5, obturator5);
  }

  //endregion

  //region - Handlers

  protected void startTimer() {
    // The first frame comes after 200 ms; each later frame is spaced 300 ms apart by the runnable.
    handler.postDelayed(runnable, 200);
  }

  protected void killTimer() {
    try {
      // Removes every pending post of this runnable, which ends the self-posting chain.
      handler.removeCallbacks(runnable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  //endregion

  boolean playing;
  ImageView bar1, bar2, bar3, bar4, bar5;
  View obturator1, obturator2, obturator3, obturator4, obturator5;

  Random randomGenerator = new Random();

  /**
   * A Handler built without a Looper binds to the thread that creates the view, so the animation
   * runs on that thread.
   */
  Handler handler = new Handler();
  Runnable runnable = new Runnable() {
    @Override
    public void run() {
      doAnimations();
      // Posting itself again is what keeps the loop alive; only killTimer breaks it.
      handler.postDelayed(this, 300);
    }
  };
}
