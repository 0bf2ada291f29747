package com.alsarex.onlineradioplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.alsarex.onlineradioplayer.Data.RadioStation;
import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.Play.PlayerService;
import com.alsarex.onlineradioplayer.UI.FragmentFavoriteStations;
import com.alsarex.onlineradioplayer.UI.FragmentSettings;
import com.alsarex.onlineradioplayer.UI.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: the app's start, waiting on the main thread, rows of the lists. */
public final class TestSupport {
    public static final int PROXY_PORT = Integer.getInteger("http.proxyPort");

    /** Starts the app as a user does; the search filters, which Settings keeps in statics and does not load, are cleared first. */
    public static MainActivity startApp() {
        Settings.setFilter("", false);
        Settings.setFilter("", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Stops what a test left playing, and the service it left running. */
    public static void stopApp() {
        if (Player.getInstance().isPlaying()) {
            Player.getInstance().stopPlay();
        }
        if (PlayerService.mServiceInstance != null) {
            PlayerService.mServiceInstance.onDestroy();
        }
    }

    /** Runs the main thread's work until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 10, condition);
    }

    public static void waitFor(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The view of a page, made current first, as a user's swipe does. */
    public static View page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && position == (fragment instanceof FragmentSettings ? 2
                    : fragment instanceof FragmentFavoriteStations ? 1 : 0)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    public static ExpandableListView list(MainActivity activity, int position) {
        return page(activity, position).findViewById(R.id.list_stations);
    }

    /** The row of a station as the list shows it; null where the page lists no such station. */
    public static View row(ExpandableListView list, String station) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((RadioStation) adapter.getChild(g, c)).stationName.equals(station)) {
                    return adapter.getChildView(g, c, false, null, list);
                }
            }
        }
        return null;
    }

    public static void tap(ExpandableListView list, String station, int view) {
        row(list, station).findViewById(view).performClick();
    }

    public static int imageOf(View button) {
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    public static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private TestSupport() {
    }
}
