/*
 * Checks the station rules in Settings under Robolectric: how genres map to categories, how the
 * filter narrows each page, unique favorites, next and previous navigation, and the user-defined
 * stations. It also checks the row that the flat list adapter builds. Each test starts from a
 * fresh Settings.load with both filters empty, and some tests change the shared RadioStation
 * objects that getByName returns.
 */
package com.alsarex.onlineradioplayer.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.alsarex.onlineradioplayer.TestSupport.backgroundOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules that the station list jobs rest on, and the flat list's rows (job 17). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Settings.setFilter("", false);
        Settings.setFilter("", true);
        Settings.load(context);
    }

    private String category(String genre) {
        // A throwaway station built only for its category; its last argument is false, which makes
        // the genre go through the fixed mapping.
        return new RadioStation("x", "http://x", genre, 0, context, false).category;
    }

    @Test
    public void builtInGenresMapToFixedCategoriesFirstMatchWins() {
        // "Pop, Rock" gives Diverse even though it contains Rock, and "Hip-Hop Rock" gives Hip
        // Hop, so these assertions pin the order in which the genre words are tried; case is
        // ignored, since "Classic ROCK" gives Rock.
        assertEquals("Diverse", category("Pop, Rock"));
        assertEquals("Hip Hop", category("Hip-Hop Rock"));
        assertEquals("Rock", category("Classic ROCK"));
        assertEquals("Petrecere", category("Muzica de petrecere"));
        assertEquals("Manele", category("Manele noi"));
        assertEquals("News", category("World news"));
        assertEquals("Trance", category("Goa Trance"));
        assertEquals("Diverse", category("Jazz"));
        assertEquals("Jazz", new RadioStation("x", "http://x", "Jazz", 0, context, true).category);
    }

    @Test
    public void filterMatchesNameOrCategoryIgnoringCaseAndKeepsPagesApart() {
        Settings.addToFavorites("Kiss FM");
        Settings.setFilter("JAZZ", false);
        // Each station left must match on its name, ignoring case, or have Jazz as its category.
        for (RadioStation station : Settings.getRadioStations()) {
            assertTrue(station.stationName.toLowerCase().contains("jazz") || station.category.equals("Jazz"));
        }
        assertTrue(Settings.getRadioStations().contains(Settings.getByName("Smooth Jazz Oasis")));
        // Kiss FM drops out of the filtered all-stations list yet stays the only favorite, so one
        // page's filter does not touch the other page.
        assertFalse(Settings.getRadioStations().contains(Settings.getByName("Kiss FM")));
        assertEquals(Arrays.asList(Settings.getByName("Kiss FM")), Settings.getFavoriteRadioStations());

        Settings.setFilter("manele", true);
        assertTrue(Settings.getFavoriteRadioStations().isEmpty());
        Settings.setFilter("", false);
        // With an empty filter the backing list itself is returned, not a filtered copy;
        // assertSame checks that identity.
        assertSame(Settings.mRadioStations, Settings.getRadioStations());
    }

    @Test
    public void favoritesAreUniqueByNameAndUnknownNamesAreIgnored() {
        Settings.addToFavorites("Kiss FM");
        Settings.addToFavorites("Dance FM");
        Settings.addToFavorites("Kiss FM");
        Settings.addToFavorites("No such station");
        // Kiss FM added twice is kept once, and an unknown name is not added. The list comes back
        // as Dance FM, Kiss FM although Kiss FM was added first, so it is not in insertion order.
        assertEquals(Arrays.asList(Settings.getByName("Dance FM"), Settings.getByName("Kiss FM")), Settings.mFavoriteStations);
        Settings.removeFromFavorites("Dance FM");
        assertFalse(Settings.isFavorite("Dance FM"));
        assertTrue(Settings.isFavorite("Kiss FM"));
    }

    @Test
    public void nextAndPreviousWrapAroundTheSortedCategoryOrWalkTheFavorites() {
        // The assertions below need at least two Jazz stations: index size - 2 must exist.
        ArrayList<RadioStation> jazz = Settings.getAllFromCategory("Jazz");
        RadioStation first = jazz.get(0);
        RadioStation last = jazz.get(jazz.size() - 1);
        // Wrap-around: the station after the last one is the first, and the one before the first
        // is the last.
        assertSame(jazz.get(1), Settings.getNextStation(first.stationName, first.stationUrl));
        assertSame(first, Settings.getNextStation(last.stationName, last.stationUrl));
        assertSame(last, Settings.getPrevStation(first.stationName, first.stationUrl));
        assertSame(jazz.get(jazz.size() - 2), Settings.getPrevStation(last.stationName, last.stationUrl));
        // an unknown station falls back to the first station
        assertSame(Settings.mRadioStations.get(0), Settings.getNextStation("No such", "http://none"));
        assertSame(Settings.mRadioStations.get(0), Settings.getPrevStation("No such", "http://none"));

        // Once favorites exist, next walks the favorites instead of the category; with two
        // favorites, next from Kiss FM is Dance FM.
        Settings.addToFavorites("Kiss FM");
        Settings.addToFavorites("Dance FM");
        RadioStation kiss = Settings.getByName("Kiss FM");
        assertSame(Settings.getByName("Dance FM"), Settings.getNextStation(kiss.stationName, kiss.stationUrl));
        // a station that is not a favorite goes to the first favorite
        assertSame(kiss, Settings.getNextStation(first.stationName, first.stationUrl));
    }

    @Test
    public void userDefinedStationsReplaceByNameAndOnlyThoseAreRemoved() {
        int count = Settings.mRadioStations.size();
        // A second add under the same name replaces the URL, and an empty name is not added, so
        // the three calls add one station.
        Settings.addUserDefinedStation("Mine", "http://a", context);
        Settings.addUserDefinedStation("Mine", "http://b", context);
        Settings.addUserDefinedStation("", "http://c", context);
        assertEquals(count + 1, Settings.mRadioStations.size());
        assertEquals("http://b", Settings.getByName("Mine").stationUrl);

        // Kiss FM is a built-in station, so removing it as user-defined leaves it in place; only
        // Mine goes.
        Settings.removeUserDefinedStation("Kiss FM");
        Settings.removeUserDefinedStation("Mine");
        assertEquals(count, Settings.mRadioStations.size());
        assertNull(Settings.getByName("Mine"));
        assertTrue(Settings.getByName("Kiss FM") != null);
    }

    @Test
    public void flatListRowShowsNameBulletAndStar() {
        RadioStation selected = Settings.getByName("Kiss FM");
        RadioStation other = Settings.getByName("Dance FM");
        selected.isSelected = true;
        other.isSelected = false;
        Settings.addToFavorites("Kiss FM");
        // The two stations are Settings' own objects, so the isSelected values set above and the
        // favorite mark are what the row reads.
        RadioStationAdapter adapter = new RadioStationAdapter(context, new ArrayList<>(Arrays.asList(selected, other)), null, null);
        FrameLayout parent = new FrameLayout(context);

        View row = adapter.getView(0, null, parent);
        assertEquals("Kiss FM", ((TextView) row.findViewById(R.id.txt_station_name)).getText().toString());
        assertEquals(R.mipmap.ic_bullet, backgroundOf(row.findViewById(R.id.btn_play_pause)));
        assertEquals(android.R.drawable.btn_star_big_on, backgroundOf(row.findViewById(R.id.btn_mark_as_favorite)));
        // The star button carries its station as its tag, which is how a click on it can find the
        // station.
        assertSame(selected, row.findViewById(R.id.btn_mark_as_favorite).getTag());

        // The first row is passed back as the view to reuse, so these checks show that every
        // field, including the star and the bullet, is reset for the new station.
        row = adapter.getView(1, row, parent);
        assertEquals("Dance FM", ((TextView) row.findViewById(R.id.txt_station_name)).getText().toString());
        assertEquals(R.mipmap.ic_bullet_off, backgroundOf(row.findViewById(R.id.btn_play_pause)));
        assertEquals(android.R.drawable.btn_star_big_off, backgroundOf(row.findViewById(R.id.btn_mark_as_favorite)));
    }
}
