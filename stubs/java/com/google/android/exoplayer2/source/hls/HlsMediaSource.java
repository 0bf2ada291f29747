/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.net.URLConnection;

/** The stand-in reads the playlist URL itself; it follows no segments. */
public final class HlsMediaSource implements MediaSource {
  private final Uri uri;
  private final DefaultDataSourceFactory dataSourceFactory;

  public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, int minLoadableRetryCount, Handler eventHandler, Object eventListener) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public URLConnection open() throws IOException {
    return dataSourceFactory.open(uri);
  }
}
