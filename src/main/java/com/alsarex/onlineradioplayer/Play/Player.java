/*
 * Keeps one process-wide radio player that wraps an ExoPlayer instance, drives a set of bound
 * playback widgets and tells registered listeners about starts, stops, titles and favourite
 * changes. A caller first calls initialize with a Context and bindControls with the control view.
 * startPlay then starts PlayerService, builds an HLS or extractor-based media source and prepares
 * the player. ExoPlayer state changes return through onPlayerStateChanged, which updates the
 * button and equalizer and fires the listeners, while ICY stream titles arrive through
 * onMetadataUpdate. The station name, URL, latest title and playing flag are shared state that the
 * service and the UI read back.
 */
package com.alsarex.onlineradioplayer.Play;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.Data.RadioStation;
import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.R;
import com.alsarex.onlineradioplayer.UI.EqualizerView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

/**
 * Acts as its own listener for ExoPlayer events, ICY metadata, audio renderer events, clicks,
 * touches and the volume bar, so every callback reads and writes the same fields.
 */
public class Player implements ExoPlayer.EventListener, IcyURLConnection.IcyMetadataListener,
        AudioRendererEventListener,
        View.OnClickListener,View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener
{
    /**
     * Listeners that the fire methods call in registration order.
     */
    ArrayList<PlayerCallbacks> mCallbacks = new ArrayList<>();

    /**
     * Appends the callback without checking for duplicates, so a callback registered twice
     * receives every event twice.
     */
    public void registerCallbacks(PlayerCallbacks callback)
    {
        try
        {
            mCallbacks.add(callback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Removes one occurrence, matched by equals; a callback that was never registered leaves the
     * list unchanged.
     */
    public void unregisterCallbacks(PlayerCallbacks callback)
    {
        try
        {
            mCallbacks.remove(callback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * События плеера
     */
    public interface PlayerCallbacks
    {
        void onPlayStarted();
        void onPlayStopped();
        /**
         * Receives the cleaned stream title, or the R.string.you_Are_listenning fallback built in
         * onMetadataUpdate.
         */
        void onMetadataUpdated(String metadata);
        /**
         * Fired only after a favourite flag is toggled from the bound controls.
         */
        void onUpdateNeeded();
    }

    Context mContext;
    private SimpleExoPlayer mPlayer;
    ImageButton btnPlayPause;
    TextView txtMetadata;
    ImageView btnMarkAsFavorite;
    EqualizerView equalizerView;
    SeekBar mVolumeControl;
    LinearLayout mEqualizerLayout;
    TextView txtRadioStation;
    /**
     * Set by rebuffer while the same stream is restarted; while true, an IDLE or ENDED state
     * leaves the play button and bIsPlaying alone, and reaching READY clears it.
     */
    boolean bRebuffering = false;

    String mStationName;
    String mStationUrl;
    /**
     * Latest shown title; stopPlay resets it to an empty string, and getNowPlaying reports null or
     * empty as "".
     */
    String mStationMetadata;
    /**
     * Bound to the Looper of the thread that runs the Player constructor, which is the thread that
     * first loads the class; media source events and isSleepTime's work run there.
     */
    Handler mHandler = new Handler();
    private AudioManager mAudioManager;

    /**
     * Builds the ExoPlayer only on the first call; later calls only replace mContext. It must run
     * before startPlay or rebuffer, which call mPlayer directly.
     */
    public void initialize(Context ctx)
    {
        mContext = ctx;
        if (mPlayer == null)
        {
            // Create a default TrackSelector
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            LoadControl loadControl = new DefaultLoadControl();

            mPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector, loadControl);
            // These two registrations route state and error events and audio renderer events
            // (including underruns) back into this object.
            mPlayer.addListener(this);
            mPlayer.setAudioDebugListener(this);
        }
    }

    boolean bIsPlaying = false;

    /**
     * Created eagerly when the class loads, so the constructor and its IcyURLConnection.register()
     * call run once.
     */
    private static Player ourInstance = new Player();

    public static Player getInstance() {
        return ourInstance;
    }

    private Player() {
        IcyURLConnection.register();
    }

    @Override
    public void onClick(View v)
    {
        // Tapping the play button, the title or the station name toggles playback; starting needs
        // a station already set by select or an earlier startPlay.
        if (v == btnPlayPause || v == txtMetadata || v == txtRadioStation)
        {
            if (bIsPlaying)
            {
                bIsPlaying = false;
                mPlayer.stop();
                btnPlayPause.setImageResource(android.R.drawable.ic_media_play);
            }
            else
            {
                if (mStationName != null && mStationUrl != null)
                {
                    bIsPlaying = true;
                    // The two-argument startPlay calls stopPlay first, so listeners see
                    // onPlayStopped before the new stream starts.
                    Player.getInstance().startPlay(mStationName, mStationUrl);
                    btnPlayPause.setImageResource(android.R.drawable.ic_media_pause);
                }
            }

            if (Settings.isFavorite(mStationName))
            {
                btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_on);
            }
            else
            {
                btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_off);
            }
        }
        else if(v == btnMarkAsFavorite || v == equalizerView || v == mEqualizerLayout)
        {
            RadioStation station = Settings.getByName(mStationName);
            if (station != null)
            {
                if (Settings.isFavorite(station.stationName))
                {
                    Settings.removeFromFavorites(station.stationName);
                    btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_off);
                }
                else
                {
                    Settings.addToFavorites(station.stationName);
                    btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_on);
                }
                fireOnUpdateNeeded();
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // IDLE follows stop() or an error, and ENDED follows a finished stream. Both stop the
        // equalizer and notify listeners, but the button and bIsPlaying are reset only when not
        // rebuffering, so the pause icon stays during an underrun restart.
        if (playbackState == SimpleExoPlayer.STATE_ENDED
            || playbackState == SimpleExoPlayer.STATE_IDLE)
        {
            if (equalizerView != null)
            {
                equalizerView.stop();
            }
            if (!bRebuffering)
            {
                btnPlayPause.setImageResource(android.R.drawable.ic_media_play);
                bIsPlaying = false;
            }
            fireOnPlayStopped();
        }
        else if(playbackState == SimpleExoPlayer.STATE_READY && playWhenReady)
        {
            if (equalizerView != null)
            {
                equalizerView.start();
            }
            // Replaces the "starting" placeholder, or a missing title, with the fallback from
            // onMetadataUpdate(""). For example, a station that sends no ICY title shows the
            // listening text followed by its name.
            if (txtMetadata != null
                    && (mStationMetadata == null
                        || txtMetadata.getText().equals(mContext.getString(R.string.play_starting))))
            {
                onMetadataUpdate("");
            }
            bRebuffering = false;
            bIsPlaying = true;
            btnPlayPause.setImageResource(android.R.drawable.ic_media_pause);
            fireOnPlayStarted();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // stopPlay already fires onPlayStopped, which makes the service refresh its notification;
        // the error text is then written and the notification is rebuilt once more.
        stopPlay();

        if (txtMetadata != null)
        {
            txtMetadata.setText(mContext.getString(R.string.play_error));
        }
        PlayerService.updateNotification();
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the play button's click handling still
        // runs.
        return false;
    }

    public void isSleepTime()
    {
        // Posting moves the stop onto the handler's thread instead of the caller's; the sleep
        // timer is then marked inactive in Settings.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopPlay();
                Settings.setTimerActive(false);
            }
        });
    }

    /**
     * Stops and fires onPlayStopped even when nothing is playing; bindControls must have run,
     * because btnPlayPause is used directly.
     */
    public void stopPlay()
    {
        if (mPlayer != null)
        {
            mPlayer.stop();
        }

        if (equalizerView != null)
        {
            equalizerView.stop();
        }
        bIsPlaying = false;
        btnPlayPause.setImageResource(android.R.drawable.ic_media_play);
        // Clearing the title makes getNowPlaying return "", so the notification drops its content
        // text.
        mStationMetadata = "";
        fireOnPlayStopped();
    }

    /**
     * Restarts the current stream in place. bRebuffering is set before stop() so the IDLE state
     * that follows keeps the pause icon, and startPlay gets bStop false, which skips stopPlay's
     * reset and its onPlayStopped. When the name or URL is null or empty, only the flag is set.
     */
    public void rebuffer()
    {
        String name = mStationName;
        String url = mStationUrl;
        bRebuffering = true;
        if (url != null && !url.isEmpty() && name != null && !name.isEmpty())
        {
            mPlayer.stop();

            if (equalizerView != null)
            {
                equalizerView.stop();
            }
            startPlay(name, url, false);
        }
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // Each underrun re-prepares the same URL from scratch through rebuffer.
        Log.d("PLAYER", "buffer underrun");
        rebuffer();
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
    }

    @Override
    public void onMetadataUpdate(String metadata)
    {
        // Example: "StreamTitle='A - B';StreamUrl='';" becomes "'A - B';StreamUrl='';" after the
        // key, then "'A - B'" after the cut at the first semicolon, "'A - B" after the
        // trailing-quote pass and "A - B" after the leading-quote pass. A title that contains a
        // semicolon is cut at it.
        String temp = "";
        if (metadata.contains("StreamTitle="))
        {
            temp = metadata.substring("StreamTitle=".length());
            int end = temp.indexOf(";");
            if (end != -1)
            {
                temp = temp.substring(0, end);
            }

            // The first pass drops a trailing semicolon, the second the closing quote; a quote that
            // ends the title itself stays.
            if (temp.endsWith(";"))
            {
                temp = temp.substring(0, temp.length() - 1);
            }

            if (temp.endsWith("\'") || temp.endsWith("\"") || temp.endsWith(";"))
            {
                temp = temp.substring(0, temp.length() - 1);
            }

            if (temp.startsWith("\'") || temp.startsWith("\""))
            {
                temp = temp.substring(1);
            }
            temp = temp.trim();
        }

        // Input without StreamTitle=, or whose title trims to empty, falls back to the listening
        // text plus the station name, so listeners never receive an empty title.
        if (temp.isEmpty())
        {
            temp = mContext.getString(R.string.you_Are_listenning) + " " + mStationName;
        }

        if (temp != null && !temp.isEmpty())
        {
            mStationMetadata = temp;
            if (txtMetadata != null)
            {
                txtMetadata.setText(mStationMetadata);
            }
            fireOnMetadataUpdated(mStationMetadata);
        }
    }

    /**
     * Only records the station; playback starts later through onClick or resumePlay.
     */
    public void select(RadioStation item)
    {
        mStationUrl = item.stationUrl;
        mStationName = item.stationName;
    }

    /**
     * Never returns null.
     */
    public String getNowPlaying()
    {
        if (mStationMetadata != null && !mStationMetadata.isEmpty())
        {
            return mStationMetadata;
        }
        return "";
    }

    public String getCurrentStationName()
    {
        if (mStationName != null && !mStationName.isEmpty())
        {
            return mStationName;
        }
        return "";
    }

    public void startPlay(String name, String url)
    {
        startPlay(name, url, true);
    }

    /**
     * Starts the service before anything else so the notification has a service to attach to.
     * initialize and bindControls must have run, because mPlayer and the buttons are used
     * directly.
     */
    public void startPlay(String name, String url, boolean bStop)
    {
        PlayerService.start(mContext);

        if (bStop)
        {
            stopPlay();
        }
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, "AlsaRex-WR", null);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource mediaSource;

        // Any URL containing ".m3u8" goes to the HLS source, which gets 3 as its retry-count
        // argument; every other URL is read by the extractor-based source.
        if(url.contains(".m3u8"))
            mediaSource = new HlsMediaSource(Uri.parse(url),
                    dataSourceFactory, 3, mHandler, null);
        else
            mediaSource = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory,
                    extractorsFactory, mHandler, null);

        mPlayer.prepare(mediaSource);
        // With playWhenReady set, the player starts as soon as it is READY, the state that
        // onPlayerStateChanged treats as playing.
        mPlayer.setPlayWhenReady(true);
        if (txtRadioStation != null)
        {
            txtRadioStation.setText(name);
        }

        if (txtMetadata != null)
        {
            txtMetadata.setText(mContext.getString(R.string.play_starting));
        }

        // Name and URL are stored here, so a later rebuffer, resumePlay or channel switch starts
        // from them.
        mStationUrl = url;
        mStationName = name;

        // Set before READY arrives; an IDLE state or an error resets it.
        bIsPlaying = true;
        btnPlayPause.setImageResource(android.R.drawable.ic_media_pause);

        if (Settings.isFavorite(mStationName))
        {
            btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_on);
        }
        else
        {
            btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_off);
        }
    }

    public void startPlayingNextChannel()
    {
        // Settings picks the neighbour from the current name and URL; a null result leaves
        // playback unchanged.
        RadioStation next = Settings.getNextStation(mStationName, mStationUrl);
        if (next != null)
        {
            startPlay(next.stationName, next.stationUrl);
        }
    }


    public void startPlayingPrevChannel()
    {
        RadioStation prev = Settings.getPrevStation(mStationName, mStationUrl);
        if (prev != null)
        {
            startPlay(prev.stationName, prev.stationUrl);
        }
    }

    /**
     * Passes an empty name to Settings.selectStation, then notifies listeners. An exception from
     * any callback is printed and skips the remaining callbacks.
     */
    private void fireOnPlayStopped()
    {
        try
        {
            Settings.selectStation("", null);
            for(PlayerCallbacks cb : mCallbacks)
            {
                cb.onPlayStopped();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Records mStationName in Settings, notifies listeners and then saves Settings; an exception
     * from a callback also skips the save.
     */
    private void fireOnPlayStarted()
    {
        try
        {
            Settings.selectStation(mStationName, null);
            for(PlayerCallbacks cb : mCallbacks)
            {
                cb.onPlayStarted();
            }
            Settings.save(mContext);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void fireOnMetadataUpdated(String metadata)
    {
        try
        {
            for(PlayerCallbacks cb : mCallbacks)
            {
                cb.onMetadataUpdated(metadata);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void fireOnUpdateNeeded()
    {
        try
        {
            for(PlayerCallbacks cb : mCallbacks)
            {
                cb.onUpdateNeeded();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the flag kept by startPlay, stopPlay, onClick and state changes, not a query of
     * ExoPlayer, so it can be true before the stream reaches READY.
     */
    public boolean isPlaying()
    {
        return bIsPlaying;
    }

    /**
     * Makes this object the listener of the given view's play button, title, station name, star,
     * equalizer, equalizer group and volume bar, replacing any views bound before. It then replays
     * the current player state and restores name and title, so a freshly inflated view matches the
     * running playback.
     */
    public void bindControls(View mediaControls)
    {
        Log.d("PLAYER", "Bind controls on "+ mediaControls.toString());

        btnPlayPause = mediaControls.findViewById(R.id.btn_play_pause);
        btnPlayPause.setOnClickListener(this);
        btnPlayPause.setOnTouchListener(this);
        txtRadioStation = mediaControls.findViewById(R.id.txt_current_station);
        txtRadioStation.setOnClickListener(this);
        txtMetadata = mediaControls.findViewById(R.id.txt_metadata);
        txtMetadata.setOnClickListener(this);
        equalizerView = mediaControls.findViewById(R.id.equalizer);
        btnMarkAsFavorite = mediaControls.findViewById(R.id.btn_mark_as_favorite);
        btnMarkAsFavorite.setOnClickListener(this);
        equalizerView.setOnClickListener(this);
        mEqualizerLayout = mediaControls.findViewById(R.id.equalizer_group);
        mEqualizerLayout.setOnClickListener(this);

        mVolumeControl = mediaControls.findViewById(R.id.volume_control);
        mVolumeControl.setOnSeekBarChangeListener(this);
        if (mAudioManager != null)
        {
            // setMax comes first because SeekBar clamps progress to its max; the bar follows the
            // range of STREAM_MUSIC.
            mVolumeControl.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mVolumeControl.setProgress(1);
            mVolumeControl.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }

        if (mPlayer != null)
        {
            // Passing true means a READY player shows the pause icon; an IDLE player also fires
            // onPlayStopped from here.
            onPlayerStateChanged(true, mPlayer.getPlaybackState());

            if (mStationName != null)
            {
                txtRadioStation.setText(mStationName);
            }

            if (mStationMetadata != null)
            {
                txtMetadata.setText(mStationMetadata);
            }
        }

        if (mStationName != null && Settings.isFavorite(mStationName))
        {
            btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_on);
        }
        else
        {
            btnMarkAsFavorite.setBackgroundResource(android.R.drawable.btn_star_big_off);
        }
    }

    /**
     * Restarts the remembered station from scratch, not from a paused position; does nothing while
     * name or URL is missing.
     */
    public void resumePlay() {
        if (mStationUrl != null
                && mStationName != null
                && !mStationUrl.isEmpty()
                && !mStationName.isEmpty())
        {
            startPlay(mStationName, mStationUrl);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the system volume, so the setProgress calls in bindControls and
        // setAudioManager don't write back. Flags 0 keeps the system volume panel hidden.
        if (fromUser && mAudioManager != null)
        {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * May run before or after bindControls; whichever runs second syncs the bar's range and
     * position.
     */
    public void setAudioManager(AudioManager audioManager) {
        mAudioManager = audioManager;
        if (mVolumeControl != null)
        {
            mVolumeControl.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mVolumeControl.setProgress(1);
            mVolumeControl.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
