/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.net.URLConnection;

public final class ExtractorMediaSource implements MediaSource {
  private final Uri uri;
  private final DefaultDataSourceFactory dataSourceFactory;

  public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public URLConnection open() throws IOException {
    return dataSourceFactory.open(uri);
  }
}
