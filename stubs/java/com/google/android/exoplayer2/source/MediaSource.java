/* Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. */
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.net.URLConnection;

/** The stand-in reads a source as one stream of bytes from its URL. */
public interface MediaSource {
  URLConnection open() throws IOException;
}
