/*
 * Exercises MainActivity's three pages: the all-stations list on page 0, the favorites list on
 * page 1, and the add-station form and timer on page 2. Each result is checked both on screen and
 * in Settings. The helpers read station names through the adapter, read category names from
 * freshly built group views and toggle groups with item clicks, so groups work whether or not they
 * are scrolled into view. Two tests start the app a second time within the same test to prove that
 * state comes back from storage. Those two tests own a StationServer in try-with-resources, so it
 * closes even when an assertion fails.
 */
package com.alsarex.onlineradioplayer.UI;

import static android.os.Looper.getMainLooper;
import static com.alsarex.onlineradioplayer.TestSupport.PROXY_PORT;
import static com.alsarex.onlineradioplayer.TestSupport.backgroundOf;
import static com.alsarex.onlineradioplayer.TestSupport.list;
import static com.alsarex.onlineradioplayer.TestSupport.page;
import static com.alsarex.onlineradioplayer.TestSupport.row;
import static com.alsarex.onlineradioplayer.TestSupport.startApp;
import static com.alsarex.onlineradioplayer.TestSupport.stopApp;
import static com.alsarex.onlineradioplayer.TestSupport.tap;
import static com.alsarex.onlineradioplayer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.Data.RadioStation;
import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.StationServer;

/** Station list jobs, from MainActivity: categories, favorites, search, user-defined stations, restart. */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    @After
    public void tearDown() {
        stopApp();
    }

    /**
     * Gives an empty list for a group with no children. It expects every child to be a
     * RadioStation.
     */
    private static List<String> names(ExpandableListAdapter adapter, int group) {
        List<String> names = new ArrayList<>();
        for (int c = 0; c < adapter.getChildrenCount(group); c++) {
            names.add(((RadioStation) adapter.getChild(group, c)).stationName);
        }
        return names;
    }

    /**
     * Finds a group by a linear search on its shown name, so a missing category fails the test
     * with an AssertionError instead of returning an index.
     */
    private static int group(ExpandableListView list, String category) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (groupName(list, g).equals(category)) {
                return g;
            }
        }
        throw new AssertionError("no group " + category);
    }

    /** A group's category name, from the group row that the list shows. */
    private static String groupName(ExpandableListView list, int g) {
        // Passing null as the convertView makes the adapter inflate a new row, so this works even
        // for groups that have no visible view in the list.
        View view = list.getExpandableListAdapter().getGroupView(g, false, null, list);
        return ((TextView) view.findViewById(R.id.txt_category_name)).getText().toString();
    }

    private static void tapGroup(ExpandableListView list, int g) {
        // The group index is packed and then turned into a flat list position, because
        // performItemClick takes flat positions. The click then toggles expansion as a user tap
        // would.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), 0);
    }

    @Test
    public void allStationsShowCategoriesSortedWithLogosAndKeepExpandedState() {
        ExpandableListView all = list(startApp(), 0);
        ExpandableListAdapter adapter = all.getExpandableListAdapter();
        // On first start only the first category, "Posturi Clasice", is expected to be open.
        assertTrue(all.isGroupExpanded(0));
        assertEquals("Posturi Clasice", groupName(all, 0));
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            List<String> sorted = new ArrayList<>(names(adapter, g));
            Collections.sort(sorted);
            // Uses String's natural order, which is case-sensitive: "Zeta" sorts before "alpha".
            assertEquals(sorted, names(adapter, g));
        }
        // In station rows, the image with the btn_play_pause id holds the station logo.
        ImageView logo = row(all, "Dance FM").findViewById(R.id.btn_play_pause);
        assertNotNull(logo.getDrawable());

        int jazz = group(all, "Jazz");
        // Records Jazz's starting state, because after the two taps the test expects it flipped on
        // restart rather than at a fixed value.
        boolean jazzOpen = all.isGroupExpanded(jazz);
        tapGroup(all, 0);
        tapGroup(all, jazz);
        assertFalse(all.isGroupExpanded(0));

        // Relies on Jazz keeping the same group index in the new activity.
        ExpandableListView again = list(startApp(), 0);
        assertFalse(again.isGroupExpanded(0));
        assertEquals(!jazzOpen, again.isGroupExpanded(jazz));
    }

    @Test
    public void starOnRowAddsToFavoritesPageUnderItsCategory() {
        MainActivity activity = startApp();
        // With no favorites, the page's hint shows the favorite_text explanation, and it is hidden
        // once a favorite exists.
        TextView hint = page(activity, 1).findViewById(R.id.no_result);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(activity.getString(R.string.favorite_text), hint.getText().toString());

        ExpandableListView all = list(activity, 0);
        tap(all, "Smooth Jazz Oasis", R.id.btn_mark_as_favorite);
        assertTrue(Settings.isFavorite("Smooth Jazz Oasis"));
        assertEquals(android.R.drawable.btn_star_big_on,
                backgroundOf(row(all, "Smooth Jazz Oasis").findViewById(R.id.btn_mark_as_favorite)));

        ExpandableListView favorites = list(activity, 1);
        // The favorites page groups by category too, so a single Jazz station gives one Jazz group
        // holding only that station.
        assertEquals(1, favorites.getExpandableListAdapter().getGroupCount());
        assertEquals("Jazz", groupName(favorites, 0));
        assertEquals(Collections.singletonList("Smooth Jazz Oasis"), names(favorites.getExpandableListAdapter(), 0));
        assertEquals(View.GONE, hint.getVisibility());
        // the favorites page keeps its own expanded states
        Settings.CategoryState onAllPage = Settings.getCategoryState("Jazz");
        boolean open = favorites.isGroupExpanded(0);
        tapGroup(favorites, 0);
        // Toggling on the favorites page flips only the favorites state for Jazz; the all-stations
        // state read before must stay as it was.
        assertEquals(open ? Settings.CategoryState.Collapsed : Settings.CategoryState.Expanded,
                Settings.getFavoriteCategoryState("Jazz"));
        assertEquals(onAllPage, Settings.getCategoryState("Jazz"));

        tap(favorites, "Smooth Jazz Oasis", R.id.btn_mark_as_favorite);
        assertFalse(Settings.isFavorite("Smooth Jazz Oasis"));
        // The list is fetched again because removing the last favorite is expected to leave zero
        // groups.
        assertEquals(0, list(activity, 1).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void searchBarFiltersEachPageOnItsOwn() {
        MainActivity activity = startApp();
        Settings.addToFavorites("Kiss FM");
        View allPage = page(activity, 0);
        SearchView search = allPage.findViewById(R.id.search_station);
        // The search bar starts hidden, with a height of 0.
        assertEquals(0, search.getLayoutParams().height);
        ExpandableListView all = allPage.findViewById(R.id.list_stations);
        // Starting a touch scroll is what reveals the search bar. The main looper must then run
        // for 500 ms before its height is non-zero.
        shadowOf(all).getOnScrollListener().onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(search.getLayoutParams().height > 0);

        // Passing false sets the query without submitting it. Matching is case-insensitive on
        // station name or category, so a station in the Jazz category passes even if its name
        // lacks "jazz".
        search.setQuery("jazz", false);
        ExpandableListAdapter adapter = all.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (String name : names(adapter, g)) {
                assertTrue(name, name.toLowerCase().contains("jazz")
                        || Settings.getByName(name).category.toLowerCase().contains("jazz"));
            }
        }
        assertNotNull(row(all, "Smooth Jazz Oasis"));
        assertNull(row(all, "Kiss FM"));
        // the favorites page has its own filter, still empty
        assertNotNull(row(list(activity, 1), "Kiss FM"));

        search = page(activity, 0).findViewById(R.id.search_station);
        search.setQuery("no such station", false);
        TextView noResult = allPage.findViewById(R.id.no_result);
        // An empty result shows the no_result text in the page's hint view.
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(activity.getString(R.string.no_result), noResult.getText().toString());
        search.setQuery("", false);
    }

    @Test
    public void userDefinedStationIsTestedSavedAndRemoved() throws Exception {
        try (StationServer server = new StationServer(PROXY_PORT)) {
            server.addStream("/mine.mp3");
            MainActivity activity = startApp();
            View settings = page(activity, 2);
            Button add = settings.findViewById(R.id.add_radio_station);
            Button test = settings.findViewById(R.id.test_radio_station);
            Button save = settings.findViewById(R.id.save_radio_station);
            EditText name = settings.findViewById(R.id.add_radio_station_name);
            EditText url = settings.findViewById(R.id.add_radio_station_url);

            add.performClick();
            assertEquals(activity.getString(R.string.cancel), add.getText().toString());
            assertTrue(settings.findViewById(R.id.add_radio_station_details).getLayoutParams().height != 0);
            // Test needs a URL, and save needs both a name and a URL. A click on a disabled save
            // stores nothing.
            assertFalse(test.isEnabled());
            name.setText("My station");
            assertFalse(save.isEnabled());
            save.performClick();
            assertNull(Settings.getByName("My station"));
            url.setText(server.url("/mine.mp3"));
            assertTrue(test.isEnabled() && save.isEnabled());

            // Test plays the URL under the typed name, but the station must not be saved by this.
            test.performClick();
            waitFor("the test play", () -> ((TextView) activity.findViewById(R.id.txt_metadata)).getText().toString()
                    .equals(activity.getString(R.string.you_Are_listenning) + " My station"));
            assertNull(Settings.getByName("My station"));
            // Playback is stopped before saving, so the save is checked on its own.
            Player.getInstance().stopPlay();

            save.performClick();
            // Saving files the station under the user_defined category, resets the add button's
            // label and clears the name field.
            assertEquals(activity.getString(R.string.user_defined), Settings.getByName("My station").category);
            assertEquals(activity.getString(R.string.add_radio_station), add.getText().toString());
            assertEquals("", name.getText().toString());

            ExpandableListView all = list(activity, 0);
            View row = row(all, "My station");
            assertEquals(View.VISIBLE, row.findViewById(R.id.btn_remove_user_defined).getVisibility());
            // The remove button is INVISIBLE rather than GONE on built-in rows, and it shows only
            // on user-defined ones.
            assertEquals(View.INVISIBLE, row(all, "Kiss FM").findViewById(R.id.btn_remove_user_defined).getVisibility());
            row.findViewById(R.id.btn_remove_user_defined).performClick();
            assertNull(Settings.getByName("My station"));
            assertNull(row(all, "My station"));
        }
    }

    @Test
    public void stateComesBackAfterRestart() throws Exception {
        try (StationServer server = new StationServer(PROXY_PORT)) {
            server.addStream("/profm/dancefm.mp3");
            MainActivity activity = startApp();
            Settings.addUserDefinedStation("Mine", server.url("/profm/dancefm.mp3"), activity);
            ExpandableListView all = list(activity, 0);
            tap(all, "Kiss FM", R.id.btn_mark_as_favorite);
            tap(all, "Dance FM", R.id.txt_station_name);
            // The wait also requires the Dance FM row's tagged RadioStation to be marked as
            // selected, so the selection has reached the list before playback is stopped.
            waitFor("playing", () -> Player.getInstance().isPlaying() && row(all, "Dance FM") != null
                    && ((RadioStation) row(all, "Dance FM").findViewById(R.id.txt_station_name).getTag()).isSelected);
            Player.getInstance().stopPlay();
            ((Spinner) page(activity, 2).findViewById(R.id.spinner_timer_value)).setSelection(2);
            // Runs the main looper so that the spinner's selection of position 2 is delivered
            // before the activity finishes.
            shadowOf(getMainLooper()).idle();
            // Page 1 is the page the restart is expected to reopen.
            page(activity, 1);
            activity.finish();

            // what only lives in memory is changed back; the restart must read it from storage
            Settings.removeFromFavorites("Kiss FM");
            Settings.setTimerSelection(0);
            Settings.setCurrentSelectedPage("");
            // Selecting Kiss FM means that seeing Dance FM in the controls after the restart can
            // only come from storage.
            Player.getInstance().select(Settings.getByName("Kiss FM"));

            MainActivity again = startApp();
            assertTrue(Settings.isFavorite("Kiss FM"));
            assertNotNull(Settings.getByName("Mine"));
            assertEquals("Dance FM", ((TextView) again.findViewById(R.id.txt_current_station)).getText().toString());
            assertEquals(1, ((android.support.v4.view.ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
            assertEquals(2, ((Spinner) page(again, 2).findViewById(R.id.spinner_timer_value)).getSelectedItemPosition());
        }
    }
}
