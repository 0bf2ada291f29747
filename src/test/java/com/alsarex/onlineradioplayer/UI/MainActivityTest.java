/*
 * Checks under Robolectric that a freshly built MainActivity opens on the first of three pages,
 * shows the player's current station, has a usable volume bar and fills the station list. It then
 * checks that the page chosen before the activity is destroyed is the one a second activity opens
 * on.
 */
package com.alsarex.onlineradioplayer.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithControlsAndCategoriesAndReopensSavedPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Settings.load selected the first station, which the controls show
        assertEquals(Player.getInstance().getCurrentStationName(),
                ((TextView) activity.findViewById(R.id.txt_current_station)).getText().toString());
        assertTrue(((SeekBar) activity.findViewById(R.id.volume_control)).getMax() > 0);
        // This expects the second view the pager holds to contain a station list with more than
        // five category groups.
        ExpandableListView list = pager.getChildAt(1).findViewById(R.id.list_stations);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 5);

        // Moving to index 1 stores the favorites fragment's title in Settings as the selected
        // page. Running the full pause, stop and destroy sequence afterwards lets the rebuilt
        // activity on the next line start from that stored value.
        pager.setCurrentItem(1);
        assertEquals(FragmentFavoriteStations.TITLE, Settings.getCurrentSelectedPage());
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 here proves that the title saved on the first activity maps back to the
        // favorites page position.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
    }
}
