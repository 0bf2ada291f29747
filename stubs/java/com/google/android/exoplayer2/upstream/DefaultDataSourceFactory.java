/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** Opens a source's URL with the platform's URL handlers, so an http stream goes through the app's own. */
public final class DefaultDataSourceFactory {
  private final String userAgent;

  public DefaultDataSourceFactory(Context context, String userAgent, Object listener) {
    this.userAgent = userAgent;
  }

  public URLConnection open(Uri uri) throws IOException {
    URLConnection connection = new URL(uri.toString()).openConnection();
    connection.setConnectTimeout(8000);
    connection.setReadTimeout(8000);
    connection.setRequestProperty("User-Agent", userAgent);
    return connection;
  }
}
