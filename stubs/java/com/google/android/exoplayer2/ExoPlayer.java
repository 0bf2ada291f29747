/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Declares far fewer members than ExoPlayer 2's interface, which also has removeListener, release
 * and seekTo.
 */
public interface ExoPlayer {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  interface EventListener {
    void onLoadingChanged(boolean isLoading);
    void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    void onTimelineChanged(Timeline timeline, Object manifest);
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    void onPlayerError(ExoPlaybackException error);
    void onPositionDiscontinuity();
  }

  void addListener(EventListener listener);
  void prepare(MediaSource mediaSource);
  void setPlayWhenReady(boolean playWhenReady);
  void stop();
  int getPlaybackState();
}
