/*
 * Checks the now-playing title and the metadata split. The first test feeds raw ICY texts to
 * Player.onMetadataUpdate and reads the txt_metadata view. The second registers IcyURLConnection
 * and opens a stream that carries two titles. It reads three intervals of bytes, compares them
 * with the expected sine wave, and waits for both titles to arrive in order through
 * PlayerCallbacks.
 */
package com.alsarex.onlineradioplayer.Play;

import static com.alsarex.onlineradioplayer.TestSupport.PROXY_PORT;
import static com.alsarex.onlineradioplayer.TestSupport.startApp;
import static com.alsarex.onlineradioplayer.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alsarex.onlineradioplayer.R;
import com.alsarex.onlineradioplayer.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubs.StationServer;

/** The rules that the now-playing title rests on: ICY blocks taken out of the stream, the title parsed. */
@RunWith(RobolectricTestRunner.class)
public class MetadataTest {

    @Test
    public void titleIsTakenFromStreamTitleOrFallsBackToStationName() {
        MainActivity activity = startApp();
        Player player = Player.getInstance();
        // A station must be selected, since the fallback text ends with its name.
        player.select(com.alsarex.onlineradioplayer.Data.Settings.getByName("Kiss FM"));
        TextView metadata = activity.findViewById(R.id.txt_metadata);

        player.onMetadataUpdate("StreamTitle='Artist - Song';StreamUrl='';");
        assertEquals("Artist - Song", metadata.getText().toString());
        player.onMetadataUpdate("StreamTitle=\"Quoted\";");
        assertEquals("Quoted", metadata.getText().toString());
        // The title ends at the first semicolon even inside quotes, so 'A;B' shows as A.
        player.onMetadataUpdate("StreamTitle='A;B';");
        assertEquals("A", metadata.getText().toString());
        // An empty StreamTitle and a text without StreamTitle both fall back to the listening
        // string plus the station name.
        player.onMetadataUpdate("StreamTitle='';");
        assertEquals(activity.getString(R.string.you_Are_listenning) + " Kiss FM", metadata.getText().toString());
        player.onMetadataUpdate("StreamUrl='x';");
        assertEquals(activity.getString(R.string.you_Are_listenning) + " Kiss FM", metadata.getText().toString());
    }

    @Test
    public void readerGetsOnlyAudioBytesAndEachTitleInTurn() throws Exception {
        startApp();
        // Installs the http handler factory; a later call returns at once, as sPlatformUrl is then
        // set. It must run before the URL below is opened, or the connection would not be an
        // IcyURLConnection.
        IcyURLConnection.register();
        final List<String> titles = new ArrayList<>();
        Player.getInstance().registerCallbacks(new Player.PlayerCallbacks() {
            @Override public void onPlayStarted() { }
            @Override public void onPlayStopped() { }
            @Override public void onMetadataUpdated(String metadata) { titles.add(metadata); }
            @Override public void onUpdateNeeded() { }
        });
        try (StationServer server = new StationServer(PROXY_PORT)) {
            server.addStream("/titles.mp3", "One", "Two");
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url("/titles.mp3")).openConnection();
            assertTrue(connection instanceof IcyURLConnection);
            // Three intervals of audio. Each read in MetadataInputStream is capped at the bytes
            // left before the next block, so no block reaches the reader.
            byte[] read = new byte[3 * StationServer.METADATA_INTERVAL];
            new DataInputStream(connection.getInputStream()).readFully(read);
            connection.disconnect();

            byte[] audio = new byte[read.length];
            for (int i = 0; i < audio.length; i++) {
                // The expected audio restarts its sine at every interval: byte i is sin((i mod
                // interval) / 8) times 100, so i equal to the interval gives sin(0), which is 0
                // again.
                audio[i] = (byte) (Math.sin((i % StationServer.METADATA_INTERVAL) / 8.0) * 100);
            }
            assertArrayEquals(audio, read);
            // Only two blocks are consumed, since a block is read only when a read starts at an
            // interval boundary, which happens after the first and second intervals. The titles
            // are posted to the main looper, which waitFor runs.
            waitFor("the titles", () -> titles.size() == 2);
            assertEquals("[One, Two]", titles.toString());
        }
    }
}
