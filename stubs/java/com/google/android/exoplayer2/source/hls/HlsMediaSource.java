/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** The stand-in reads the playlist URL itself; it follows no segments. */
public final class HlsMediaSource extends MediaSource {
  public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, int minLoadableRetryCount, Handler eventHandler, Object eventListener) {
    super(uri, dataSourceFactory);
  }
}
