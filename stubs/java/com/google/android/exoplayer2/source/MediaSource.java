/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.net.URLConnection;

/** The stand-in reads a source as one stream of bytes from its URL. */
public abstract class MediaSource {
  private final Uri uri;
  private final DefaultDataSourceFactory dataSourceFactory;

  protected MediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  public URLConnection open() throws IOException {
    return dataSourceFactory.open(uri);
  }
}
