/*
 * Stand-in for ExoPlayer 2 (not served): only the members that Play.Player calls. It opens the
 * media source's URL, reads the stream on a worker thread and reports the player states to its
 * listeners on the thread that created it. It decodes and plays no audio (that is the device's).
 */
package com.google.android.exoplayer2;

import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
  private final Handler handler = new Handler();
  private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
  private int state = STATE_IDLE;
  private boolean playWhenReady;
  private MediaSource source;
  private Loader loader;

  @Override
  public void addListener(EventListener listener) {
    listeners.add(listener);
  }

  /** Kept for the device's audio track, which reports underruns; the stand-in has none. */
  public void setAudioDebugListener(AudioRendererEventListener listener) {
  }

  @Override
  public void prepare(MediaSource mediaSource) {
    source = mediaSource;
    setState(STATE_BUFFERING);
    if (playWhenReady) {
      load();
    }
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    if (playWhenReady && source != null && loader == null) {
      load();
    }
  }

  @Override
  public void stop() {
    source = null;
    if (loader != null) {
      loader.cancel();
      loader = null;
    }
    setState(STATE_IDLE);
  }

  @Override
  public int getPlaybackState() {
    return state;
  }

  private void load() {
    loader = new Loader(source);
    loader.start();
  }

  private void setState(int newState) {
    if (state != newState) {
      state = newState;
      for (EventListener listener : listeners) {
        listener.onPlayerStateChanged(playWhenReady, newState);
      }
    }
  }

  /** Runs on the creating thread, and only while the loader is still the current one. */
  private void post(final Loader from, final Runnable event) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (loader == from) {
          event.run();
        }
      }
    });
  }

  private final class Loader extends Thread {
    private final MediaSource mediaSource;
    private volatile boolean cancelled;
    private volatile InputStream stream;

    Loader(MediaSource mediaSource) {
      this.mediaSource = mediaSource;
      setDaemon(true);
    }

    void cancel() {
      cancelled = true;
      try {
        if (stream != null) {
          stream.close();
        }
      } catch (IOException ignored) {
      }
    }

    @Override
    public void run() {
      try {
        stream = mediaSource.open().getInputStream();
        byte[] buffer = new byte[4096];
        boolean ready = false;
        int read;
        while (!cancelled && (read = stream.read(buffer)) != -1) {
          if (read > 0 && !ready) {
            ready = true;
            post(this, new Runnable() {
              @Override
              public void run() {
                setState(STATE_READY);
              }
            });
          }
        }
        post(this, new Runnable() {
          @Override
          public void run() {
            setState(STATE_ENDED);
          }
        });
      } catch (final IOException e) {
        if (cancelled) {
          return;
        }
        post(this, new Runnable() {
          @Override
          public void run() {
            for (EventListener listener : listeners) {
              listener.onPlayerError(new ExoPlaybackException(e));
            }
            stop();
          }
        });
      } finally {
        cancel();
      }
    }
  }
}
