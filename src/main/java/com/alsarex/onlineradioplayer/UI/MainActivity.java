/*
 * Loads the stored settings, then sets up the shared Player with the application context, the
 * audio service and the media-control view. It then fills a three-page ViewPager, reopens the page
 * whose title Settings holds, and starts the station availability pass. A static field records the
 * live instance, so close can finish it from any caller, while bringToFront starts or reorders the
 * activity through an intent.
 */
package com.alsarex.onlineradioplayer.UI;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Data.StationAvailabilityChecker;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.R;

import java.util.Arrays;

/**
 * The start: the media controls over three pages (all stations, favorites, settings).
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity sRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Settings.load(this);
        setContentView(R.layout.activity_main);
        // Recorded so that close() can finish this instance; onDestroy clears it again.
        sRunning = this;

        Player player = Player.getInstance();
        // The Player is a single shared instance, so it gets the application context, which
        // outlives this activity.
        player.initialize(getApplicationContext());
        player.setAudioManager((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        player.bindControls(findViewById(R.id.media_controls));

        // The page instances are built once and returned as they are by getItem; onPageSelected
        // casts each one to PlayerTab, so every page put here must implement it.
        final Fragment[] pages = {FragmentAllStations.newInstance(),
                FragmentFavoriteStations.newInstance(), FragmentSettings.newInstance()};
        final String[] titles = {FragmentAllStations.TITLE, FragmentFavoriteStations.TITLE,
                getString(R.string.settings)};
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((PlayerTab) pages[position]).onActivated();
            }
        });
        // indexOf gives -1 when the stored title matches none of the three, and Math.max turns
        // that into page 0; a stored favorites title gives 1. The false skips the scroll
        // animation.
        pager.setCurrentItem(Math.max(0, Arrays.asList(titles).indexOf(Settings.getCurrentSelectedPage())), false);

        StationAvailabilityChecker.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if this is still the recorded instance, so a newer instance created before
        // this one is destroyed stays reachable by close().
        if (sRunning == this) {
            sRunning = null;
        }
        super.onDestroy();
    }

    public static void close(Context context) {
        // Does nothing when no instance is live.
        if (sRunning != null) {
            sRunning.finish();
        }
    }

    public static void bringToFront(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a context that is not an activity start it; REORDER_TO_FRONT brings an
        // existing instance forward rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
