/*
 * A single shared instance checks in the background whether each station URL accepts an HTTP
 * connection, and keeps the set of URLs that failed. start() runs a thread that walks a copy of
 * the Settings station list and builds a fresh set. The thread swaps the set in whole, then calls
 * every listener on that same thread. isFunctional answers from the last finished pass. Until a
 * pass finishes, every station counts as functional.
 */
package com.alsarex.onlineradioplayer.Data;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StationAvailabilityChecker {
    public interface StationAvailabilityListener {
        void onUnavailableStationsListChanged();
    }

    private static StationAvailabilityChecker theInstance = new StationAvailabilityChecker();
    /**
     * Replaced as a whole at the end of each pass. It is volatile so readers on other threads see
     * the new set.
     */
    private volatile Set<String> notFunctionalStations = new HashSet<String>();
    /**
     * Adding, removing and notifying all lock this set, so listeners cannot change while they are
     * being called.
     */
    private Set<StationAvailabilityListener> mListeners = new HashSet<StationAvailabilityListener>();

    public void registerCallbacks(StationAvailabilityListener listener) {
        try {
            synchronized (mListeners) {
                mListeners.add(listener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void unregisterCallbacks(StationAvailabilityListener listener) {
        try {
            synchronized (mListeners) {
                mListeners.remove(listener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static StationAvailabilityChecker getInstance() {
        return theInstance;
    }

    /**
     * The thread of the current pass. A pass compares itself with this field to learn whether it
     * has been replaced.
     */
    private volatile Thread mThread = null;

    public void start() {
        // Any running check is stopped first: it ends before its next station, so at most one pass
        // goes on at a time.
        stop();
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    threadLoop();
                }
            };
            mThread.start();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (mThread != null) {
                // The interrupt also cuts short a Thread.sleep in checkIsFunctional; the exception
                // is caught and counts as a failed attempt.
                mThread.interrupt();
            }
            mThread = null;
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void threadLoop() {
        Set<String> current_not_functional_stations = new HashSet<String>();
        // A copy, so that stations added or removed during the pass do not end it.
        ArrayList<RadioStation> stations = new ArrayList<>(Settings.getRadioStations());
        int index = 0;
        for (RadioStation station : stations) {
            // A pass that a later start() or stop() has replaced ends here.
            if (Thread.currentThread() != mThread) {
                return;
            }
            index++;
            if (checkIsFunctional(station)) {
                Log.d("AVAILABILITY", "Station " + station.stationUrl + " is functional, progress " + Integer.toString(index) + "/" + Integer.toString(stations.size()) + ", not functional " + Integer.toString(current_not_functional_stations.size()));
            } else {
                current_not_functional_stations.add(station.stationUrl);
                Log.d("AVAILABILITY", "Station " + station.stationUrl + " is not functional, progress " + Integer.toString(index) + "/" + Integer.toString(stations.size()) + ", not functional " + Integer.toString(current_not_functional_stations.size()));
            }
        }
        // Locks the old set object, then points the field at the new set. Readers synchronize on
        // whichever set they see.
        synchronized (notFunctionalStations) {
            notFunctionalStations = current_not_functional_stations;
        }

        // notify listeners from the checker thread
        synchronized (mListeners) {
            for (StationAvailabilityListener listener : mListeners) {
                listener.onUnavailableStationsListChanged();
            }
        }
    }

    public boolean isFunctional(RadioStation station) {
        synchronized (notFunctionalStations) {
            // Results are keyed by URL, so stations that share a URL share the result.
            if (notFunctionalStations.contains(station.stationUrl)) {
                return false;
            }else {
                return true;
            }
        }
    }

    private boolean checkIsFunctional(RadioStation station) {
        // A station is tried up to three times, with 1-second connect and read timeouts each. It
        // counts as not functional only if all three attempts throw, so one dead URL can cost
        // about 6 seconds.
        for (int i = 0; i < 3; i++) {
            try {
                // Any exception, including a malformed URL, counts as a failed attempt.
                HttpURLConnection con = (HttpURLConnection) (new URL(station.stationUrl).openConnection());
                con.setConnectTimeout(1000);
                con.setReadTimeout(1000);
                con.connect();
                con.disconnect();
                Thread.sleep(10);
                return true;
            } catch (Exception e) {
                if (i == 2) {
                    return false;
                }
            }
        }
        return true;
    }
}
