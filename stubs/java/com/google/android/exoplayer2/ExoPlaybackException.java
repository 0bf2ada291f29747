/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
  public ExoPlaybackException(Throwable cause) {
    super(cause);
  }
}
