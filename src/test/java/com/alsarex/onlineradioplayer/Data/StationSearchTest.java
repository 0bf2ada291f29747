/*
 * Runs the station availability checker and StationDiscovery against a StationServer on
 * PROXY_PORT. The test class itself is the discovery listener: it stores each result as "tag url"
 * and each end as "tag done" or "tag cancelled", and it counts progress calls. Both lists are
 * synchronized and the counter is atomic, because the conditions passed to waitFor read them on
 * the test thread while the reports may come from other threads.
 */
package com.alsarex.onlineradioplayer.Data;

import static com.alsarex.onlineradioplayer.TestSupport.PROXY_PORT;
import static com.alsarex.onlineradioplayer.TestSupport.startApp;
import static com.alsarex.onlineradioplayer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alsarex.onlineradioplayer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StationServer;

/** Station availability (job 15) and station discovery (job 16), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StationSearchTest implements StationDiscovery.OnSearchResultListener {
    private StationServer server;
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> completions = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger progress = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = new StationServer(PROXY_PORT);
        // Removed again in tearDown, after cancelAll, so that a search still running cannot report
        // into the next test's lists.
        StationDiscovery.registerListener(this);
    }

    @After
    public void tearDown() throws Exception {
        StationDiscovery.cancelAll();
        StationDiscovery.registerListener(null);
        // The server is closed last, after no search can still be connecting to it.
        server.close();
    }

    @Override
    public void onStationDiscoveryPartialResult(String radioUrl, int searchTag) {
        results.add(searchTag + " " + radioUrl);
    }

    @Override
    public void onStationDiscoveryProgress(int progress, int searchTag) {
        this.progress.incrementAndGet();
    }

    @Override
    public void onStationDiscoveryComplete(int searchTag, boolean cancelled) {
        completions.add(searchTag + (cancelled ? " cancelled" : " done"));
    }

    @Test
    public void availabilityPassStartedByMainActivityRecordsFailingStations() throws Exception {
        server.addStream("/ok.mp3");
        int closedPort;
        // Binding to port 0 takes a free port, and closing the socket leaves that port with
        // nothing listening, so the Closed station fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Writes two user-defined stations straight into the preference file, as a count plus
        // indexed name and URL keys. MainActivity's onCreate calls Settings.load, which picks them
        // up; commit writes before startApp runs.
        SharedPreferences.Editor stored = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.preference_file_key), 0).edit();
        stored.putInt("user_defined_stations", 2)
                .putString("user_defined_station_name_0", "Served").putString("user_defined_station_url_0", server.url("/ok.mp3"))
                .putString("user_defined_station_name_1", "Closed").putString("user_defined_station_url_1", "http://127.0.0.1:" + closedPort + "/")
                .commit();
        final AtomicInteger told = new AtomicInteger();
        StationAvailabilityChecker.StationAvailabilityListener listener = told::incrementAndGet;
        StationAvailabilityChecker.getInstance().registerCallbacks(listener);
        try {
            startApp();
            // a pass that an earlier start left running may still tell of its end first
            StationAvailabilityChecker checker = StationAvailabilityChecker.getInstance();
            // The wait covers both a reported end and the Closed station marked as failing, so a
            // stale end report alone does not satisfy it.
            waitFor("the availability pass", 60, () -> told.get() > 0 && !checker.isFunctional(Settings.getByName("Closed")));
            assertTrue(checker.isFunctional(Settings.getByName("Served")));

            // a new start ends the running pass, so one pass tells of its end
            told.set(0);
            // Two starts in a row: the second ends the first pass, so only one end is expected.
            // The two-second sleep gives a stray second report time to arrive before the count is
            // checked.
            checker.start();
            checker.start();
            waitFor("the restarted pass", 60, () -> told.get() > 0);
            Thread.sleep(2000);
            assertEquals(1, told.get());
        } finally {
            StationAvailabilityChecker.getInstance().unregisterCallbacks(listener);
        }
    }

    @Test
    public void searchReportsMatchingStreamsOnceFromLinkedDirectories() {
        server.addStream("/jazz-lounge.mp3", "Some song");
        server.addStream("/smooth.mp3");
        server.addStream("/rock-one.mp3");
        server.addDirectory("http://jazz.directory.test/stations", "best jazz stations",
                "http://streams.test/jazz-lounge.mp3", "http://streams.test/smooth.mp3");
        server.addDirectory("http://rock.directory.test/stations", "rock classics", "http://streams.test/rock-one.mp3");

        // Thread ids are handed out in rising order, so the difference between the ids of two
        // fresh threads counts the threads created in between, plus the probe itself.
        long firstThreadId = new Thread().getId();
        assertTrue(StationDiscovery.startSearch("jazz", 7));
        waitFor("the search", 30, () -> !completions.isEmpty());
        // both queries list the jazz directory: it is read once, its matching stream reported once
        assertEquals(Collections.singletonList("7 http://streams.test/jazz-lounge.mp3"), results);
        assertEquals(Collections.singletonList("7 done"), completions);
        assertTrue(progress.get() >= 2);
        // Waits until the server holds no open connection, which shows that every stream opened
        // for checking was closed.
        waitFor("the checked streams to be let go", () -> server.openConnections() == 0);
        // five pages at most eight workers each, not a stream of workers that find nothing to do
        long threadsStarted = new Thread().getId() - firstThreadId;
        assertTrue(threadsStarted + " threads started", threadsStarted < 100);
    }

    @Test
    public void searchFollowsLinksTwoLevelsDeepOnly() {
        server.addStream("/jazz-deep.mp3");
        server.addStream("/jazz-direct.mp3");
        // top links deep, and deep links jazz-deep.mp3, a third level, so jazz-deep.mp3 is not
        // reported. jazz-direct.mp3 sits one link from a matching page and is the only result.
        server.addDirectory("http://top.directory.test/list", "jazz", "http://deep.directory.test/list");
        server.addDirectory("http://deep.directory.test/list", "more", "http://streams.test/jazz-deep.mp3");
        server.addDirectory("http://other.directory.test/list", "jazz too", "http://streams.test/jazz-direct.mp3");

        StationDiscovery.startSearch("jazz", 8);
        waitFor("the search", 30, () -> !completions.isEmpty());
        assertEquals(Collections.singletonList("8 http://streams.test/jazz-direct.mp3"), results);
    }

    @Test
    public void newSearchCancelsTheRunningOne() {
        server.addStream("/jazz-lounge.mp3");
        server.addDirectory("http://jazz.directory.test/stations", "jazz", "http://streams.test/jazz-lounge.mp3");

        // The first search is told it was cancelled; the second runs to its end and still reports
        // the stream.
        StationDiscovery.startSearch("jazz", 1);
        StationDiscovery.startSearch("jazz", 2);
        waitFor("the second search", 30, () -> completions.contains("2 done"));
        assertTrue(completions.toString(), completions.contains("1 cancelled"));
        assertFalse(completions.toString(), completions.contains("2 cancelled"));
        assertTrue(results.contains("2 http://streams.test/jazz-lounge.mp3"));
    }
}
