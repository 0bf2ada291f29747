package com.alsarex.onlineradioplayer.Play;

import android.os.Handler;
import android.os.Looper;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The connection for every http URL that the app opens. It wraps the platform's own connection,
 * so the platform's proxy settings still apply, asks the server for in-stream (ICY) metadata and,
 * where the response carries icy-metaint, takes the metadata blocks out of the bytes that the
 * reader gets and hands their text to the Player on the main thread.
 */
public class IcyURLConnection extends HttpURLConnection {

    public interface IcyMetadataListener {
        void onMetadataUpdate(String metadata);
    }

    /**
     * Made before the factory is installed, so it keeps the platform's http handler; URLs built
     * against it use that handler too.
     */
    private static URL sPlatformUrl;

    public static synchronized void register() {
        if (sPlatformUrl != null) {
            return;
        }
        try {
            sPlatformUrl = new URL("http://localhost/");
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    if (!"http".equals(protocol)) {
                        return null;
                    }
                    return new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL u) throws IOException {
                            return new IcyURLConnection(u);
                        }
                    };
                }
            });
        } catch (Throwable e) {
            // A factory can be installed only once per process.
            e.printStackTrace();
        }
    }

    private final HttpURLConnection mConnection;
    private InputStream mInputStream;

    IcyURLConnection(URL url) throws IOException {
        super(url);
        mConnection = (HttpURLConnection) new URL(sPlatformUrl, url.toString()).openConnection();
        mConnection.setRequestProperty("Icy-MetaData", "1");
    }

    @Override
    public void connect() throws IOException {
        mConnection.connect();
    }

    @Override
    public void disconnect() {
        mConnection.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return mConnection.usingProxy();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        mConnection.setConnectTimeout(timeout);
    }

    @Override
    public void setReadTimeout(int timeout) {
        mConnection.setReadTimeout(timeout);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        mConnection.setRequestProperty(key, value);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return mConnection.getHeaderFields();
    }

    @Override
    public String getHeaderField(String name) {
        return mConnection.getHeaderField(name);
    }

    @Override
    public synchronized InputStream getInputStream() throws IOException {
        if (mInputStream == null) {
            InputStream stream = mConnection.getInputStream();
            String interval = mConnection.getHeaderField("icy-metaint");
            mInputStream = interval == null ? stream
                    : new MetadataInputStream(stream, Integer.parseInt(interval.trim()));
        }
        return mInputStream;
    }

    /**
     * After every "interval" audio bytes the server sends one length byte (in units of 16 bytes)
     * and that many bytes of metadata text, padded with zeros.
     */
    private static class MetadataInputStream extends FilterInputStream {
        private final int mInterval;
        private int mRemaining;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        MetadataInputStream(InputStream in, int interval) {
            super(in);
            mInterval = interval;
            mRemaining = interval;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (mRemaining == 0) {
                if (!readMetadata()) {
                    return -1;
                }
                mRemaining = mInterval;
            }
            int read = in.read(b, off, Math.min(len, mRemaining));
            if (read > 0) {
                mRemaining -= read;
            }
            return read;
        }

        private boolean readMetadata() throws IOException {
            int length = in.read();
            if (length == -1) {
                return false;
            }
            byte[] metadata = new byte[length * 16];
            for (int done = 0; done < metadata.length; ) {
                int read = in.read(metadata, done, metadata.length - done);
                if (read == -1) {
                    return false;
                }
                done += read;
            }
            final String text = new String(metadata, StandardCharsets.UTF_8).replace("\0", "").trim();
            if (!text.isEmpty()) {
                final IcyMetadataListener listener = Player.getInstance();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMetadataUpdate(text);
                    }
                });
            }
            return true;
        }
    }
}
