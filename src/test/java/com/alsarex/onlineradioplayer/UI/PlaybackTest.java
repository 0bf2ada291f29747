/*
 * Drives playback through MainActivity's views, the Player singleton and PlayerService, against a
 * StationServer on the proxy port. That server plays Dance FM with two stream titles and Digi FM
 * with none. setUp starts the server before the app, and tearDown stops the app and then closes
 * the server, so each test begins with a fresh activity and server. Because the player in stubs
 * reads streams on a worker thread and reports back through the main thread, asynchronous results
 * are awaited with waitFor. Changes made by a click on the main thread are asserted at once.
 */
package com.alsarex.onlineradioplayer.UI;

import static com.alsarex.onlineradioplayer.TestSupport.PROXY_PORT;
import static com.alsarex.onlineradioplayer.TestSupport.backgroundOf;
import static com.alsarex.onlineradioplayer.TestSupport.imageOf;
import static com.alsarex.onlineradioplayer.TestSupport.list;
import static com.alsarex.onlineradioplayer.TestSupport.page;
import static com.alsarex.onlineradioplayer.TestSupport.row;
import static com.alsarex.onlineradioplayer.TestSupport.startApp;
import static com.alsarex.onlineradioplayer.TestSupport.stopApp;
import static com.alsarex.onlineradioplayer.TestSupport.tap;
import static com.alsarex.onlineradioplayer.TestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ExpandableListView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.Play.PlayerService;
import com.alsarex.onlineradioplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.StationServer;

/** Playback jobs: from MainActivity, on stations that the stand-in server plays. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    // built-in stations of category "Posturi Clasice"; their addresses reach the stand-in through the proxy
    private static final String DANCE = "Dance FM";
    private static final String DIGI = "Digi FM";

    private StationServer server;
    private MainActivity activity;
    /**
     * The station list on page 0, which holds every category, so both built-in stations used here
     * can be tapped in it.
     */
    private ExpandableListView all;
    private TextView station;
    /**
     * Shows, in turn, the starting text, the stream's title or the listening text, and the error
     * text. Most assertions below read this view.
     */
    private TextView metadata;

    @Before
    public void setUp() throws Exception {
        server = new StationServer(PROXY_PORT);
        // Dance FM's stream carries two titles, which the first test expects in this order. Digi
        // FM's stream carries none, so for Digi the controls test waits for the listening text
        // instead of a title.
        server.addStream("/profm/dancefm.mp3", "Artist One - Song One", "Artist Two - Song Two");
        server.addStream("/digifm/digifm.mp3");
        activity = startApp();
        all = list(activity, 0);
        station = activity.findViewById(R.id.txt_current_station);
        metadata = activity.findViewById(R.id.txt_metadata);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
        server.close();
    }

    /**
     * Because the wait ends only on text starting with "Artist", this helper suits only Dance FM,
     * the one stream that sends titles.
     */
    private void playAndWaitForTitle(String name) {
        tap(all, name, R.id.txt_station_name);
        waitFor("the stream's title", () -> metadata.getText().toString().startsWith("Artist"));
    }

    @Test
    public void tappingRowPlaysWithStreamTitleAndTappingAgainStops() {
        tap(all, DANCE, R.id.txt_station_name);
        assertEquals(DANCE, station.getText().toString());
        // Right after the tap, before the worker has read any data, the controls show the starting
        // text. The title arrives only once the stream is read, hence the wait on the next step.
        assertEquals(activity.getString(R.string.play_starting), metadata.getText().toString());

        waitFor("the stream's title", () -> metadata.getText().toString().equals("Artist One - Song One"));
        EqualizerView equalizer = activity.findViewById(R.id.equalizer);
        assertTrue(equalizer.playing);
        assertTrue(Player.getInstance().isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, imageOf(activity.findViewById(R.id.btn_play_pause)));
        TextView selectedRow = row(all, DANCE).findViewById(R.id.txt_station_name);
        assertEquals(activity.getResources().getColor(R.color.colorSelectedItem), selectedRow.getCurrentTextColor());
        // The second title comes later from the same stream, so the controls keep following title
        // changes while playing.
        waitFor("the next title", () -> metadata.getText().toString().equals("Artist Two - Song Two"));

        // Tapping the row of the station already playing stops it. The stop is asserted with no
        // wait, so it takes effect within the click itself.
        tap(all, DANCE, R.id.txt_station_name);
        assertFalse(Player.getInstance().isPlaying());
        assertFalse(equalizer.playing);
        assertEquals(android.R.drawable.ic_media_play, imageOf(activity.findViewById(R.id.btn_play_pause)));
    }

    @Test
    public void controlsPauseResumeStarAndVolume() {
        tap(all, DIGI, R.id.txt_station_name);
        // Built as the listening string plus a space plus the station name, for example the
        // listening text followed by " Digi FM".
        String listening = activity.getString(R.string.you_Are_listenning) + " " + DIGI;
        waitFor("the listening text", () -> metadata.getText().toString().equals(listening));

        // This and the next clicks show that the play button, the station name and the metadata
        // text each toggle playback: pause, resume, then pause again.
        activity.findViewById(R.id.btn_play_pause).performClick();
        assertFalse(Player.getInstance().isPlaying());
        station.performClick();
        assertTrue(Player.getInstance().isPlaying());
        waitFor("the listening text", () -> metadata.getText().toString().equals(listening));
        metadata.performClick();
        assertFalse(Player.getInstance().isPlaying());

        // The star acts on the station in the controls, Digi FM here, and a second click removes
        // it again.
        activity.findViewById(R.id.btn_mark_as_favorite).performClick();
        assertTrue(Settings.isFavorite(DIGI));
        assertEquals(android.R.drawable.btn_star_big_on, backgroundOf(activity.findViewById(R.id.btn_mark_as_favorite)));
        activity.findViewById(R.id.btn_mark_as_favorite).performClick();
        assertFalse(Settings.isFavorite(DIGI));

        SeekBar volume = activity.findViewById(R.id.volume_control);
        // The listener is called directly with fromUser true. The assertion then expects a
        // progress of 3 to become music-stream volume 3, with no scaling between them.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void stationThatCannotBeReachedShowsError() throws Exception {
        // Loopback port 1 is expected to refuse the connection, so opening the stream fails. The
        // SimpleExoPlayer in stubs posts that IOException to its listeners as onPlayerError and
        // then stops, which shows here as the error text and the play icon.
        Settings.addUserDefinedStation("Closed", "http://127.0.0.1:1/stream", activity);
        Player.getInstance().startPlay("Closed", "http://127.0.0.1:1/stream");
        waitFor("the error", () -> metadata.getText().toString().equals(activity.getString(R.string.play_error)));
        assertFalse(Player.getInstance().isPlaying());
        assertEquals(android.R.drawable.ic_media_play, imageOf(activity.findViewById(R.id.btn_play_pause)));
    }

    @Test
    public void underrunRestartsStreamAndKeepsPlaying() {
        playAndWaitForTitle(DANCE);
        // A one-element array lets the anonymous callback count onPlayStarted calls. Registering
        // after the first title is shown keeps the earlier start out of the count.
        final int[] started = {0};
        Player.getInstance().registerCallbacks(new Player.PlayerCallbacks() {
            @Override public void onPlayStarted() { started[0]++; }
            @Override public void onPlayStopped() { }
            @Override public void onMetadataUpdated(String metadata) { }
            @Override public void onUpdateNeeded() { }
        });

        // The underrun callback is invoked by hand because the player in stubs ignores the audio
        // debug listener. Playback must stay on and keep the pause icon both at once and after the
        // stream has been started exactly once more.
        Player.getInstance().onAudioTrackUnderrun(0, 0, 0);
        assertTrue(Player.getInstance().isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, imageOf(activity.findViewById(R.id.btn_play_pause)));
        waitFor("the restarted stream", () -> started[0] == 1);
        assertTrue(Player.getInstance().isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, imageOf(activity.findViewById(R.id.btn_play_pause)));
    }

    /**
     * The app asks to start PlayerService, and Robolectric only records that request. This helper
     * takes the recorded intent, checks its target and builds the service from it, running
     * onCreate and then onStartCommand with flags 0 and start id 1.
     */
    private ServiceController<PlayerService> startService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(PlayerService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Returns null until the service has gone to the foreground, which is why callers wait for a
     * non-null value first.
     */
    private Notification notification(PlayerService service) {
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void serviceShowsMediaNotification() {
        tap(all, DANCE, R.id.txt_station_name);
        PlayerService service = startService().get();
        waitFor("the title in the notification", () -> notification(service) != null
                && "Artist One - Song One".equals(String.valueOf(notification(service).extras.getCharSequence(Notification.EXTRA_TEXT))));
        Notification shown = notification(service);
        assertEquals(DANCE, shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String[] actions = new String[shown.actions.length];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = shown.actions[i].title.toString();
        }
        // The four actions come in a fixed order, and the tests rely on their indexes: 0 previous,
        // 1 play/pause, 2 next, 3 hide.
        assertEquals("Previous Pause Next Hide", String.join(" ", actions));

        activity.findViewById(R.id.btn_play_pause).performClick();
        // Pausing from the activity relabels action 1 to "Play" with no wait, so the notification
        // is rebuilt within the click.
        assertEquals("Play", notification(service).actions[1].title.toString());
    }

    @Test
    public void mediaButtonsToggleStepHideAndBringToFront() throws Exception {
        tap(all, DANCE, R.id.txt_station_name);
        PlayerService service = startService().get();
        waitFor("the notification", () -> notification(service) != null);

        // Action intents are handled asynchronously, so each send is followed by a wait rather
        // than an immediate assertion.
        notification(service).actions[1].actionIntent.send();
        waitFor("paused", () -> !Player.getInstance().isPlaying());
        notification(service).actions[1].actionIntent.send();
        waitFor("playing", () -> Player.getInstance().isPlaying());

        // no favorites: next and previous step through the category, sorted by name
        notification(service).actions[2].actionIntent.send();
        // Starting from Dance FM with no favorites, "next" moves to Digi FM and "previous" moves
        // back, following the by-name order within the category.
        waitFor("the next station", () -> DIGI.equals(station.getText().toString()));
        notification(service).actions[0].actionIntent.send();
        waitFor("the previous station", () -> DANCE.equals(station.getText().toString()));
        // with favorites: next steps through them
        Settings.addToFavorites(DANCE);
        Settings.addToFavorites("Kiss FM");
        notification(service).actions[2].actionIntent.send();
        // With Dance FM and Kiss FM as favorites, "next" from Dance FM moves to Kiss FM, so the
        // favorites take over the stepping order.
        waitFor("the next favorite", () -> "Kiss FM".equals(station.getText().toString()));

        notification(service).contentIntent.send();
        // The main looper must run before the started activity is recorded. The expected reorder
        // flag brings the running MainActivity forward rather than stacking a new one.
        shadowOf(getMainLooper()).idle();
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        notification(service).actions[3].actionIntent.send();
        shadowOf(getMainLooper()).idle();
        assertFalse(Player.getInstance().isPlaying());
        // Hide does three things at once: it stops playback, finishes the activity and stops
        // PlayerService.
        assertTrue(activity.isFinishing());
        assertEquals(PlayerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sleepTimerStopsPlayback() {
        playAndWaitForTitle(DANCE);
        View settings = page(activity, 2);
        // The timer spinner is expected to default to its "1 min" entry, so the timer runs out
        // within the wait below.
        assertEquals("1 min", ((Spinner) settings.findViewById(R.id.spinner_timer_value)).getSelectedItem());
        settings.findViewById(R.id.sleep_timer_switch).performClick();
        assertTrue(Settings.isTimerActive());

        // This uses waitFor's form with an explicit limit of 75, since the one-minute timer must
        // run out first. When it fires, it both stops playback and clears the timer flag.
        waitFor("the timer", 75, () -> !Player.getInstance().isPlaying());
        assertFalse(Settings.isTimerActive());
    }
}
