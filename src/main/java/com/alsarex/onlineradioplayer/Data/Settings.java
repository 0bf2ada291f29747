/*
 * Holds the radio station catalogue and the user's settings as static state that every caller
 * shares, and copies that state to and from Android SharedPreferences. load rebuilds the built-in
 * catalogue, appends the stored custom stations, picks the station to hand to the player, and
 * restores favorites and the expanded or collapsed state of each category. save writes the same
 * state back and then restarts the sleep timer. Text filters build separate filtered copies of the
 * full and favorite lists, and the getters return either the filtered or the unfiltered list
 * depending on whether a filter is set. Previous and next lookups work on name and URL pairs, and
 * a one-shot daemon Timer asks the player whether sleep time has come.
 */
package com.alsarex.onlineradioplayer.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Settings {

    /**
     * Created as a daemon timer (the true argument), so a pending sleep countdown does not keep
     * the process's JVM alive. setTimer cancels it and replaces it with a new instance, because a
     * cancelled java.util.Timer cannot schedule tasks again. It is static, so the whole app shares
     * one countdown.
     */
    static Timer mTimer = new Timer(true);

    /**
     * Favorites hold references to entries of mRadioStations, added by name through
     * addToFavorites. Their order is the order in which they were added, which save writes as
     * indexes 0 to size-1 and load replays in the same order.
     */
    static ArrayList<RadioStation> mFavoriteStations = new ArrayList<>();
    /**
     * Full catalogue: built-in entries first, then user-defined ones appended after them. load
     * clears and rebuilds it on every call, and the player fallback and the previous/next
     * fallbacks read index 0 of it.
     */
    static ArrayList<RadioStation> mRadioStations = new ArrayList<>();

    /**
     * Snapshots built only by setFilter. Adding a station to the main lists later does not add it
     * here; removeUserDefinedStation is the only other method that changes these lists.
     * getRadioStations and getFavoriteRadioStations return them only while the matching filter
     * text is non-empty.
     */
    static ArrayList<RadioStation> mFilteredFavoriteStations = new ArrayList<>();
    static ArrayList<RadioStation> mFilteredRadioStations = new ArrayList<>();

    /**
     * Current filter text for each page; an empty string means that page is unfiltered. The two
     * filters are independent, so filtering favorites leaves the full list alone and the reverse.
     */
    private static String mFavoritesFilter = "";
    private static String mAllFilter = "";

    /**
     * Index into the R.array.timer_values resource, read by getTimerValueMilliseconds; an index
     * outside the array falls back to five minutes. mTimerActive decides whether setTimer
     * schedules a countdown at all. Both are persisted by save and restored by load.
     */
    private static int mTimerSelection = 0;
    private static boolean mTimerActive = false;

    /**
     * The constant names are what gets persisted, through toString in save, and load matches
     * stored strings against values(). Renaming a constant makes states stored under the old name
     * match nothing, so those categories fall back to Collapsed.
     */
    public enum CategoryState {
        Expanded,
        Collapsed
    }

    /**
     * Keyed by the exact category text of RadioStation.category. Two separate maps let the
     * favorites page and the full list expand categories independently. A category with no entry
     * reads as Collapsed through the getters.
     */
    static HashMap<String, CategoryState> mCategoriesStates = new HashMap<String, CategoryState> ();
    static HashMap<String, CategoryState> mFavoriteCategoriesStates = new HashMap<String, CategoryState> ();

    /**
     * Page identifier stored as "selected_page"; it is only stored and returned, never interpreted
     * here. load sets it to an empty string when nothing was saved.
     */
    static String mCurrentSelectedPage = "";

    /**
     * Returns the text last passed to setFilter for the full list; empty means getRadioStations
     * returns the unfiltered catalogue.
     */
    public static String getAllFilter() {
        return mAllFilter;
    }

    /**
     * Returns the text last passed to setFilter for favorites; empty means
     * getFavoriteRadioStations returns the unfiltered favorites.
     */
    public static String getFavoritesFilter() {
        return mFavoritesFilter;
    }

    /**
     * Stores the text, then rebuilds the matching filtered list from scratch by clearing it and
     * scanning the source list in order. A station passes if its name or category contains the
     * filter, ignoring case. Example: a station named "A Jazz Cafe" in category "Jazz" passes
     * filter "jazz" and is added once. An empty filter makes every station pass, since
     * contains("") is true, but the getters ignore the filtered list in that case.
     */
    public static void setFilter(String filter, boolean isFavorites) {

        if (isFavorites) {
            mFavoritesFilter = filter;
            mFilteredFavoriteStations.clear();
            for (RadioStation radioStation: mFavoriteStations) {
                // The || stops at the first match, so a station whose name and category both match
                // is still added only once. Case is removed on both sides each time, so "FM", "fm"
                // and "Fm" filter alike.
                if (radioStation.stationName.toLowerCase().contains(filter.toLowerCase())
                        ||
                   radioStation.category.toLowerCase().contains(filter.toLowerCase())) {
                    mFilteredFavoriteStations.add(radioStation);
                }
            }
        } else {
            // Same rebuild for the full catalogue. It reads mRadioStations at this moment, so
            // stations added afterwards stay out of the filtered list until setFilter runs again.
            mAllFilter = filter;
            mFilteredRadioStations.clear();

            for (RadioStation radioStation: mRadioStations) {
                if (radioStation.stationName.toLowerCase().contains(filter.toLowerCase())
                        ||
                   radioStation.category.toLowerCase().contains(filter.toLowerCase())) {
                    mFilteredRadioStations.add(radioStation);
                }
            }
        }
    }

    /**
     * Returns the stored index as is; range checking happens only in getTimerValueMilliseconds.
     */
    public static int getTimerSelection() {
        return mTimerSelection;
    }

    /**
     * Only stores the index. The countdown is not restarted here; the new length applies at the
     * next setTimer, which save calls at its end.
     */
    public static void setTimerSelection(int selection) {
        mTimerSelection = selection;
    }

    /**
     * Read by setTimer to decide whether to schedule a countdown after cancelling the old one.
     */
    public static boolean isTimerActive() {
        return mTimerActive;
    }

    /**
     * Only stores the flag. Switching it off does not stop a running countdown until setTimer
     * runs, which happens at the end of save.
     */
    public static void setTimerActive(boolean timerActive) {
        mTimerActive = timerActive;
    }

    /**
     * Writes favorites, category states, the selected station, user-defined stations, the page and
     * the timer settings through one editor, then commits. Keys are flat strings with an index or
     * a category appended, such as "favorites_station_0" or "category_state_" followed by the
     * category text. setTimer runs last, so every save restarts the sleep countdown from its full
     * length.
     */
    static public void save(Context context) {

        // The resource string names the preferences file. load builds the same name, so both
        // methods read and write the same store.
        String key = context.getResources().getString(R.string.preference_file_key);

        SharedPreferences sharedPref = context.getSharedPreferences(
                key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Separate counter so user-defined stations are stored at compact indexes 0..n-1 whatever
        // their place in the catalogue. Example: user stations at catalogue positions 150 and 151
        // are saved as indexes 0 and 1, with a count of 2.
        int countUserDefinedStations = 0;
        // The count is written next to the names. Keys with higher indexes left by an earlier,
        // longer save stay in the file, but load reads only up to this count, so they are ignored.
        // Favorites are stored by name only, and load resolves each name to the first catalogue
        // entry with that name.
        editor.putInt("favorites_stations_count", mFavoriteStations.size());
        for (int stationIndex = 0; stationIndex < mFavoriteStations.size(); ++stationIndex) {
            editor.putString("favorites_station_" + stationIndex, mFavoriteStations.get(stationIndex).stationName);
        }
        // Each category currently in the map is written with the enum constant name as its value;
        // load reads these back per station category.
        for (String category : mCategoriesStates.keySet()) {
            editor.putString("category_state_" + category, mCategoriesStates.get(category).toString());
        }
        // Favorites page states use their own key prefix, so the same category can be expanded on
        // one page and collapsed on the other.
        for (String category : mFavoriteCategoriesStates.keySet()) {
            editor.putString("favorite_category_state_" + category, mFavoriteCategoriesStates.get(category).toString());
        }
        // Each station flagged isSelected overwrites "selected_station", so if several are flagged
        // the last in catalogue order wins. If none is flagged the key is not touched, and the
        // previously stored name survives.
        for (RadioStation radioStation: mRadioStations) {
            if (radioStation.isSelected) {
                editor.putString("selected_station", radioStation.stationName);
            }
            // User-defined stations are recognised here by their category text matching the
            // user_defined resource string, not by the isUserDefined flag. addUserDefinedStation
            // gives its stations exactly that category, so the stations it creates are saved.
            if (radioStation.category.equals(context.getResources().getString(R.string.user_defined))) {
                editor.putString("user_defined_station_name_" + String.valueOf(countUserDefinedStations), radioStation.stationName);
                editor.putString("user_defined_station_url_" + String.valueOf(countUserDefinedStations), radioStation.stationUrl);
                ++countUserDefinedStations;
            }
        }
        // Written after the loop so the count equals the number of name/URL pairs just written,
        // which is what load iterates over.
        editor.putInt("user_defined_stations", countUserDefinedStations);
        editor.putString("selected_page", mCurrentSelectedPage);
        editor.putInt("sleep_timer_selection", mTimerSelection);
        editor.putBoolean("sleep_timer_active", mTimerActive);
        // commit writes synchronously before returning, so a load called right after sees these
        // values. Its boolean result is ignored here.
        editor.commit();

        // Runs after the timer fields are persisted and uses their current values. If the timer is
        // inactive this only cancels a pending countdown.
        setTimer(context);
    }

    /**
     * Removes the first user-defined station with exactly this name from all four lists. Built-in
     * stations with the same name are left alone because of the isUserDefined check. The break
     * right after removing is required: removing from mRadioStations while its for-each loop
     * continues would throw ConcurrentModificationException on the next step. If nothing matches,
     * nothing changes.
     */
    public static void removeUserDefinedStation(String name) {
        for (RadioStation radioStation: mRadioStations) {
            if (radioStation.isUserDefined && radioStation.stationName.equals(name)) {
                mRadioStations.remove(radioStation);
                mFavoriteStations.remove(radioStation);
                mFilteredFavoriteStations.remove(radioStation);
                mFilteredRadioStations.remove(radioStation);
                break;
            }
        }
    }

    /**
     * Replace-by-name: an earlier user-defined station with the same name is removed first, so
     * adding "A" twice with different URLs leaves one "A" with the latest URL. An empty name or
     * URL makes the call do nothing. The new station is appended to the end of the catalogue only,
     * not to favorites or to the filtered lists, which show it only after setFilter runs again.
     */
    public static void addUserDefinedStation(String name, String url, Context context) {
        if (!name.isEmpty() && !url.isEmpty()) {
            removeUserDefinedStation(name);
            // The category is the localised user_defined string, which is what save uses to find
            // these stations again; the logo is the generic placeholder.
            RadioStation radioStation = new RadioStation(name, url, context.getString(R.string.user_defined), R.drawable.logo_unknown, context, true);
            radioStation.isUserDefined = true;
            mRadioStations.add(radioStation);
        }
    }

    /**
     * Restores everything save writes, in an order the later steps rely on. The catalogue is
     * rebuilt first, custom stations are appended next, then the selected station is resolved,
     * because it may be a custom one. Favorites follow, since addToFavorites looks names up in the
     * catalogue, and category states come last. Neither filter text nor the filtered lists are
     * rebuilt here.
     */
    static public void load(Context context) {

        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);

        // Missing keys give the defaults: an empty page, timer index 0 and an inactive timer. The
        // timer is not rescheduled here; only setTimer, called from save, does that.
        String s = sharedPref.getString("selected_page", "");
        mCurrentSelectedPage = s;

        mTimerSelection = sharedPref.getInt("sleep_timer_selection", 0);
        mTimerActive = sharedPref.getBoolean("sleep_timer_active", false);

        // The catalogue is replaced on every call, so custom stations and favorites must be
        // re-added below. Until the favorites list is cleared further down, it still holds station
        // objects from the previous catalogue.
        mRadioStations.clear();
        // Each entry passes name, stream URL, category, logo resource, context and a boolean to
        // RadioStation. Stations are grouped into sections by their category text, and each
        // distinct text forms its own category for getAllFromCategory and the state maps.
        mRadioStations.add(new RadioStation("Realitatea", "http://195.42.138.43/liveaudio/liveaudio.stream/playlist.m3u8", "Posturi Clasice", R.drawable.logo_realitatea_fm, context, true));
        mRadioStations.add(new RadioStation("Dance FM", "http://edge126.rdsnet.ro:84/profm/dancefm.mp3", "Posturi Clasice", R.drawable.logo_dance_fm, context, true));
        mRadioStations.add(new RadioStation("Digi FM", "http://edge76.rdsnet.ro:84/digifm/digifm.mp3", "Posturi Clasice", R.drawable.logo_digi_fm, context, true));
        mRadioStations.add(new RadioStation("Europa FM", "http://astreaming.europafm.ro:8000/europafm_aacp48k", "Posturi Clasice", R.drawable.logo_europa_fm, context, true));
        mRadioStations.add(new RadioStation("Guerrilla", "http://live.guerrillaradio.ro:8010/guerrilla.aac", "Posturi Clasice", R.drawable.logo_radio_guerrilla, context, true));
        mRadioStations.add(new RadioStation("Kiss FM", "http://live.kissfm.ro:9128/kissfm.aacp", "Posturi Clasice", R.drawable.logo_kiss_fm, context, true));
        mRadioStations.add(new RadioStation("Magic FM", "http://live.magicfm.ro:9128/magicfm.aacp", "Posturi Clasice", R.drawable.logo_magic_fm, context, true));
        mRadioStations.add(new RadioStation("Music FM", "http://edge126.rdsnet.ro:84/profm/music-fm.mp3", "Posturi Clasice", R.drawable.logo_music_fm, context, true));
        mRadioStations.add(new RadioStation("Pro FM", "http://edge126.rdsnet.ro:84/profm/profm.mp3", "Posturi Clasice", R.drawable.logo_profm, context, true));
        mRadioStations.add(new RadioStation("Radio 7", "http://80.86.106.32:8000/radio7.mp3", "Posturi Clasice", R.drawable.logo_radio_7, context, true));
        mRadioStations.add(new RadioStation("Radio Romantic", "https://live7digi.antenaplay.ro/radioromantic/radioromantic-48000.m3u8", "Posturi Clasice", R.drawable.logo_radio_romantic, context, true));
        mRadioStations.add(new RadioStation("Radio ZU", "https://live7digi.antenaplay.ro/radiozu/radiozu-48000.m3u8", "Posturi Clasice", R.drawable.logo_radio_zu, context, true));
        mRadioStations.add(new RadioStation("Rock FM", "https://live.rockfm.ro/rockfm.aacp", "Posturi Clasice", R.drawable.logo_rock_fm, context, true));
        mRadioStations.add(new RadioStation("Romania Actualitati", "http://89.238.227.6:8006/", "Posturi Clasice", R.drawable.logo_romania_actualitati, context, true));
        mRadioStations.add(new RadioStation("Tananana", "http://live.tananana.ro:8010/stream-48.aac", "Posturi Clasice", R.drawable.logo_tanana_radio, context, true));
        mRadioStations.add(new RadioStation("Vibe FM", "http://astreaming.edi.ro:8000/VibeFM_aac", "Posturi Clasice", R.drawable.logo_vibe_fm, context, true));
        mRadioStations.add(new RadioStation("Virgin Radio", "http://astreaming.virginradio.ro:8000/virgin_aacp_64k", "Posturi Clasice", R.drawable.logo_virgin_radio, context, true));
        mRadioStations.add(new RadioStation("Itsi Bitsi", "http://live.itsybitsy.ro:8000/itsybitsy", "Posturi Clasice", R.drawable.logo_itsi_bitsi, context, true));
        mRadioStations.add(new RadioStation("Gold FM", "http://80.86.106.110:8020/radiogoldfm-32.aac", "Posturi Clasice", R.drawable.logo_gold_fm, context, true));
        mRadioStations.add(new RadioStation("Antena Satelor", "http://89.238.227.6:8042/", "Posturi Clasice", R.drawable.logo_antena_satelor, context, true));
        mRadioStations.add(new RadioStation("Radio Trinitas", "http://live.radiotrinitas.ro:8003/;stream/1", "Posturi Clasice", R.drawable.logo_trinitas, context, true));
        mRadioStations.add(new RadioStation("Radio Favorit", "http://91.250.252.251:8001/", "Posturi Clasice", R.drawable.logo_radio_favorit, context, true));
        mRadioStations.add(new RadioStation("Sport Total FM", "http://84.247.84.202:8001", "Posturi Clasice", R.drawable.logo_sport_total_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Dor", "https://ivm.antenaplay.ro/liveaudio/radiodor/playlist.m3u8", "Posturi Clasice", R.drawable.logo_radio_dor, context, true));
        mRadioStations.add(new RadioStation("National FM", "http://live3.nationalfm.ro:8001/;stream/1", "Posturi Clasice", R.drawable.logo_national_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Terra FM", "http://188.26.110.59:8000/terra.mp3", "Posturi Clasice", R.drawable.logo_terra_fm, context, true));
        mRadioStations.add(new RadioStation("Romania Cultural", "http://stream2.srr.ro:8012/;stream/1", "Posturi Clasice", R.drawable.logo_romania_cultural, context, true));
        mRadioStations.add(new RadioStation("Romania Muzical", "http://stream2.srr.ro:8022/;stream/1", "Posturi Clasice", R.drawable.logo_romania_muzical, context, true));
        mRadioStations.add(new RadioStation("One FM", "https://live.onefm.ro/onefm.aacp", "Posturi Clasice", R.drawable.logo_one_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Cafe Romania", "http://live.radiocafe.ro:8048/live.aac", "Posturi Clasice", R.drawable.logo_radio_cafe, context, true));
        mRadioStations.add(new RadioStation("Radio Deea", "https://radiocdn.nxthost.com/radio-deea", "Posturi Clasice", R.drawable.logo_radio_deea, context, true));
        mRadioStations.add(new RadioStation("Radio Clasic Kids", "http://www.clasicradio.ro:7600/;", "Posturi Clasice", R.drawable.logo_classic_kids, context, true));
        mRadioStations.add(new RadioStation("Radio Clasic Popular", "http://37.251.146.169:7700/;stream.mp3", "Posturi Clasice", R.drawable.logo_clasic_popular, context, true));
        mRadioStations.add(new RadioStation("Radio Pro Diaspora", "http://62.75.162.168:8000/;", "Posturi Clasice", R.drawable.logo_pro_diaspora, context, true));
        mRadioStations.add(new RadioStation("Radio Impuls", "http://live2.radio-impuls.ro", "Posturi Clasice", R.drawable.logo_radio_impuls, context, true));
        mRadioStations.add(new RadioStation("Radio Star", "http://94.24.49.44:8400/;", "Posturi Clasice", R.drawable.logo_radio_star, context, true));
        mRadioStations.add(new RadioStation("Radio ziDzi bucuria sufletului tau", "http://151.80.9.228:6969/stream", "Posturi Clasice", R.drawable.logo_radio_zizi, context, true));
        mRadioStations.add(new RadioStation("Nostalgic FM", "https://radionostalgic.ro:8040/mp3/", "Posturi Clasice", R.drawable.logo_nostalgicfm, context, true));
        mRadioStations.add(new RadioStation("Radio.Punct", "https://www.radioking.com/play/punct-1/392908/", "Posturi Clasice", R.drawable.logo_punct, context, true));
        mRadioStations.add(new RadioStation("eTeatru", "https://static.srr.ro/audio/program/91/prg-audio-9401171-bambi.mp3", "Posturi Clasice", R.drawable.logo_eteatru, context, true));
        mRadioStations.add(new RadioStation("Radio Mega-HiT Romania", "http://live.radiomegahit.eu:8080/", "Posturi Clasice", R.drawable.logo_radio_mega_hit, context, true));
        mRadioStations.add(new RadioStation("Smart Radio", "http://live.smartradio.ro:9128/live", "Posturi Clasice", R.drawable.logo_smart_radio, context, true));


        // Next group shares the local-stations category text; only the category argument differs
        // in form from the group above.
        mRadioStations.add(new RadioStation("Radio Iasi", "http://89.238.227.6:8202/;stream/1", "Statii Locale", R.drawable.logo_radio_iasi, context, true));
        mRadioStations.add(new RadioStation("SmileFM Vaslui", "http://smilefm.vaslui.net:8000/", "Statii Locale", R.drawable.logo_smile_fm_vaslui, context, true));
        mRadioStations.add(new RadioStation("Radio Cluj", "http://89.238.227.6:8384", "Statii Locale", R.drawable.logo_radio_cluj, context, true));
        mRadioStations.add(new RadioStation("Radio Transilvania Cluj-Napoca", "http://stream-rt.davacloud.ro:8000/Cluj.mp3", "Statii Locale", R.drawable.logo_radio_transilvania_cluj_napoca, context, true));
        mRadioStations.add(new RadioStation("C FM Constanta 92.9 FM", "http://stream2.radiocfm.ro:9090/CFM", "Statii Locale", R.drawable.logo_cfm_constanta, context, true));
        mRadioStations.add(new RadioStation("Radio Transilvania Baia Mare", "http://stream-rt.davacloud.ro:8000/BaiaMare.mp3", "Statii Locale", R.drawable.logo_transilvania_baia_mare, context, true));
        mRadioStations.add(new RadioStation("Radio Transilvania Satu Mare - Live 99 FM", "http://stream-rt.davacloud.ro:8000/SatuMare.mp3", "Statii Locale", R.drawable.logo_transilvania_satu_mare, context, true));
        mRadioStations.add(new RadioStation("City Radio Satu Mare", "http://live.city-radio.ro:8800/;stream", "Statii Locale", R.drawable.logo_city_radio_satu_mare, context, true));
        mRadioStations.add(new RadioStation("ROMANi ONLiNE Marea Britanie", "http://149.202.92.181:8000", "Statii Locale", R.drawable.logo_radio_romani_online, context, true));
        mRadioStations.add(new RadioStation("RADIO BRASOV 87.8 FM", "https://live.radiobrasov.ro/stream", "Statii Locale", R.drawable.logo_radio_brasov, context, true));
        mRadioStations.add(new RadioStation("RADIO SUPER FM 93.8 FM BRASOV", "https://live.superfm.ro/stream.mp3", "Statii Locale", R.drawable.logo_super_fm_brasov, context, true));
        mRadioStations.add(new RadioStation("Radio Antena Sibiului", "http://89.238.227.6:8380", "Statii Locale", R.drawable.logo_radio_cluj, context, true));
        mRadioStations.add(new RadioStation("Radio Braila Dens FM 104,4 MHz", "http://82.208.137.144:8014/;", "Statii Locale", R.drawable.logo_braila_dens_fm, context, true));
        mRadioStations.add(new RadioStation("Big FM Deva - live stream", "http://82.208.143.10:8000", "Statii Locale", R.drawable.logo_big_fm_deva, context, true));
        mRadioStations.add(new RadioStation("Roman FM", "http://82.208.131.85:8000/;", "Statii Locale", R.drawable.logo_roman_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Suceava", "http://live.radiotop.ro:8000/;", "Statii Locale", R.drawable.logo_radio_suceava, context, true));
        mRadioStations.add(new RadioStation("Radio Bailesti", "http://live.radiosun.ro/bailestifm", "Statii Locale", R.drawable.logo_radio_bailesti, context, true));
        mRadioStations.add(new RadioStation("Radio Prahova", "http://193.238.59.94:8100/stream/2/", "Statii Locale", R.drawable.logo_radio_prahova, context, true));
        mRadioStations.add(new RadioStation("Radio Reintregirea Alba Iulia", "http://82.208.137.144:8016/;", "Statii Locale", R.drawable.logo_reintregirea_alba_iulia, context, true));
        mRadioStations.add(new RadioStation("Radio Fix Boto\u015fani", "http://86.122.4.136:8000/;", "Statii Locale", R.drawable.logo_radio_fix_botosani, context, true));
        mRadioStations.add(new RadioStation("Radio Sud Constanta", "http://asculta.radiosudconstanta.com:8000/;", "Statii Locale", R.drawable.logo_radio_sud_constanta, context, true));

        // From here several category texts alternate within one run of entries. Grouping depends
        // only on the category argument, never on the position of an entry in this list.
        mRadioStations.add(new RadioStation("Fun Fm Manele", "http://live.funfm.net:8000/", "Manele", R.drawable.logo_fun_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Manele Live", "http://b.fmradiomanele.ro:8044/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio ViP Romania", "http://radiovip.servemp3.com:8000/;", "Manele", R.drawable.logo_radio_vip, context, true));
        mRadioStations.add(new RadioStation("Radio Stil - Manele", "http://176.31.60.21:8888/stream", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Stil", "https://eu9.fastcast4u.com/proxy/radiostil?mp=/1", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("RadioFly Romania", "http://asculta.radioflyromania.ro:8075/;", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Iubire", "http://89.39.189.24:7070", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Super", "http://live.radiosuper.ro/", "Manele", R.drawable.logo_radio_super, context, true));
        mRadioStations.add(new RadioStation("RADIO 1 MANELE ROMANIA", "http://radio1manele.no-ip.org:8000/;stream.mp3", "Manele", R.drawable.logo_radio_1_manele, context, true));
        mRadioStations.add(new RadioStation("Dip Manele", "http://163.172.7.220:8021", "Manele", R.drawable.logo_radio_dip_manele, context, true));
        mRadioStations.add(new RadioStation("Radio FUNKY Manele", "http://live.radiofunky.ro:8888/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("RadioSky.Eu Manele Varietati", "http://radiosky.zapto.org:8100/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Liberty Manele", "http://5.196.53.110:1989/stream", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Traditional Manele", "http://asculta.radiotraditional.ro:7000/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Top Manele Romania", "http://91.121.139.194:8888/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio GANGSTA Manele Romania", "http://live.radiogangsta.ro:8800/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Hit FM Manele", "http://asculta.radiohitfm.ro:8340/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Manele FM", "http://b.fmradiomanele.ro:8044/;?.mp3", "Manele", R.drawable.logo_fm_radio_manele_romania, context, true));
        mRadioStations.add(new RadioStation("Radio PRO MANELE", "http://radiopromanele.zapto.org:8000/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Expert Manele", "https://ssl.ascultatare.ro/8054/stream", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Atentat Romania", "http://atentat.ro.lt/8066/stream", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Lyly Olteanca", "http://37.59.224.239:7075/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Nebunya", "http://radionebunya.sytes.net:7575/;", "Manele", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Impact", "https://live.gofm.ro:2020/stream/impactFMradio/", "Manele", R.drawable.logo_unknown, context, true));

        mRadioStations.add(new RadioStation("Radio Tequila Manele Romania", "http://live.radiotequila.ro:7000", "Petrecere", R.drawable.logo_radio_tequila, context, true));
        mRadioStations.add(new RadioStation("Fun Fm Petrecere", "http://petrecere.funfm.net:8000/", "Petrecere", R.drawable.logo_fun_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Intens Romania", "https://ssl.radiointens.ro/radio/8095/128", "Petrecere", R.drawable.logo_radio_intens, context, true));
        mRadioStations.add(new RadioStation("Radio Petrecaretzu", "http://167.114.207.224:8383", "Petrecere", R.drawable.logo_radio_petrecaretzu, context, true));
        mRadioStations.add(new RadioStation("Radio Popular Autentic", "http://mp3.radiopopular.ro:7777/;stream.mp3", "Petrecere", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Pentru Voi", "https://eu2.fastcast4u.com/proxy/radiopentruvoi?mp=/1", "Petrecere", R.drawable.logo_radio_pentru_voi, context, true));
        mRadioStations.add(new RadioStation("OlteniaPopular.ro", "http://89.39.189.21:8889/;", "Petrecere", R.drawable.logo_radio_oltenia_popular, context, true));
        mRadioStations.add(new RadioStation("Radio Lautaru Popular", "https://ssl.ascultatare.ro/9000/stream", "Petrecere", R.drawable.logo_radio_lautaru, context, true));
        mRadioStations.add(new RadioStation("Radio Traditional Popular", "http://178.32.183.159:7600", "Petrecere", R.drawable.logo_traditional_popular, context, true));
        mRadioStations.add(new RadioStation("Radio Etno Vest", "http://89.39.189.75:8500/;", "Petrecere", R.drawable.logo_radio_etno_vest, context, true));
        mRadioStations.add(new RadioStation("Radio Folclor", "http://167.114.207.226:5000/;", "Petrecere", R.drawable.logo_radio_folclor, context, true));
        mRadioStations.add(new RadioStation("Radio Funky Popular ETNO", "http://popular.radiofunky.ro:8888/;", "Petrecere", R.drawable.logo_radio_funky, context, true));
        mRadioStations.add(new RadioStation("Radio HiTFM Petrecere", "http://petrecere.radiohitfm.ro:8340", "Petrecere", R.drawable.logo_radio_hit_fm, context, true));
        mRadioStations.add(new RadioStation("Radio Liberty Popular", "http://populara.radioliberty.ro:1989/;", "Petrecere", R.drawable.logo_radio_liberty, context, true));
        mRadioStations.add(new RadioStation("Radio Pro Popular", "http://live.radiopropopular.com:9998/;", "Petrecere", R.drawable.logo_radio_pro_popular, context, true));
        mRadioStations.add(new RadioStation("Radio Taraf Romania", "http://asculta.radiotaraf.ro:7100/;", "Petrecere", R.drawable.logo_radio_taraf, context, true));
        mRadioStations.add(new RadioStation("Radio Sun Mania", "http://live.radiosun.ro/sunmania", "Petrecere", R.drawable.logo_radio_sun_mania, context, true));
        mRadioStations.add(new RadioStation("Radio Dinamic", "http://asculta.radiodinamic.com:9000/;", "Petrecere", R.drawable.logo_radio_dinamic, context, true));
        mRadioStations.add(new RadioStation("Radio Didina Romantica", "http://54.39.28.158:8046/;", "Petrecere", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio La Placere", "http://149.202.158.81:9910/;", "Petrecere", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Capital FM Popular.", "http://etno.capitalfm.ro:7000/;", "Petrecere", R.drawable.logo_capital_fm_popular, context, true));
        mRadioStations.add(new RadioStation("Radio Etno Mania", "http://live.radioetnomania.net:9300/", "Petrecere", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Luceafar", "http://live.radioluceafar.com:8000/;", "Petrecere", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Badita Popular", "http://89.39.189.29:8000/;", "Petrecere", R.drawable.logo_badita_popular, context, true));
        mRadioStations.add(new RadioStation("Radio Mega-HiT Popular Romania", "http://megahitpopular.zapto.org:9000/", "Petrecere", R.drawable.logo_radio_mega_hit, context, true));
        mRadioStations.add(new RadioStation("Radio Muzica Petrecere", "http://stream.zeno.fm/wesgp5c6yf8uv", "Petrecere", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("DJ KOKO.com Radio", "http://149.56.147.197:9538/stream", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Discofox Hithaus | The Rules of Fox", "http://85.25.108.154:11550", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Nostalgia FM 98,6 FM", "http://185.39.195.90:8000/montecarlo_128", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Flash FM Classic Dance", "http://51.255.69.2:8044/stream", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Capitale", "http://144.217.215.214/;", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Funstudio Danceradio", "http://37.58.63.90:80", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("PreDanz - pure classic dance", "http://107.182.230.137:8500", "Dance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Smooth Jazz Mix NYC", "http://144.217.158.59:5024/stream", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Pirate King Blues/Jazz", "http://88.198.69.145:8496/;", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("M2 Jazz", "http://live.m2radio.fr/m2jazz-128.mp3", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Smooth Jazz Jams", "https://securestreams.autopo.st:1034/stream?icy=http", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Cool Jazz 100", "http://192.99.170.8:5646/stream", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Jazz 98.5 FM, WSAX", "http://96.31.83.86:8003/1/wsax01", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Smooth Jazz - Tampa Bay HD", "http://144.217.158.59:5270/stream/;", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Jazz Juice Radio", "http://91.121.134.105:8004/stream", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Smooth Jazz Tampa", "http://ams-2.1radio.mk/1radio_smoothjazz_128", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Jazz & Chill", "http://salalondon.ddns.net:8002/;", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Smooth Jazz Oasis", "http://144.217.158.59:5330/stream", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Caprice - Jazz Pop", "http://79.120.39.202:9135", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Pure Jazz Radio", "http://71.125.12.37:8000", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Caprice - Cool Jazz", "http://79.120.39.202:9085", "Jazz", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("SMOOTHJAZZ.COM.PL RADIO", "http://stream18.shoutcastsolutions.com:8227/", "Jazz", R.drawable.logo_smooth_jazz, context, true));
        mRadioStations.add(new RadioStation("Jazz FM Romania", "https://s4.radio.co/s1e25bf273/listen", "Jazz", R.drawable.logo_jazzfm_ro, context, true));
        mRadioStations.add(new RadioStation("Groove City Radio Houston", "http://46.28.49.164:7668/stream", "Soul", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("GENERATION SOUL DISCO FUNK", "http://91.121.104.123:8000", "Soul", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Motown Sound", "http://192.99.177.195:8006/stream", "Soul", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Soulfulradio", "http://185.224.91.193:8000/;", "Soul", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("CALM RADIO - SOUL Clasic", "http://streams.calmradio.com:16328/stream/1/", "Soul", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("ACE SOUL SUPPLY", "https://ice24.securenetsystems.net/WMCEFM", "Soul", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Ibiza House Radio", "https://streams.radio.co/sdc9cfaf77/listen", "House", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("We House Radio", "http://stream.wehouseradio.com/;", "House", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Puremusic247", "http://51.255.235.165:5212/stream.mp3", "House", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("House Nation Toronto Radio", "https://streamer.radio.co/s831074b4e/listen", "House", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("DI Radio Digital Impulse", "http://5.39.71.159:8405/stream", "Trance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Caprice - Goa Trance", "http://79.120.39.202:9105", "Trance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("WALLYradio  Dance/House", "http://37.59.42.207:8128/stream", "Trance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Caprice - Dream Trance", "http://79.120.39.202:9029", "Trance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Star 98 - Classic Rock & Trance", "http://104.250.149.122:9052", "Trance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("1Mix Radio", "http://94.23.209.225:8062", "Trance", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Caprice - Hip-Hop", "http://79.120.77.11:9067", "Hip Hop", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("TTTRADiO.NET: The Strictly Beats Channel", "http://144.217.158.181:80/live", "Hip Hop", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("jamz", "http://185.33.21.112:11282", "Hip Hop", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Hot 107.1 FM", "http://192.99.34.205:8607/stream", "Hip Hop", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Official Hip Hop Internet Radio Stream", "http://37.187.90.196:9132/stream", "Hip Hop", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Tequila Hip-Hop Romania", "http://necenzurat.radiotequila.ro:7000", "Hip Hop", R.drawable.logo_radio_tequila, context, true));
        mRadioStations.add(new RadioStation("AddictedToRadio.com - 90s Pop Hits", "http://208.77.21.31:14010", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("90er Stream", "http://90er.stream.laut.fm/90er", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("AAZO Radio 90s", "http://82.208.143.10:8000/;", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("181.FM Lite 90s", "http://208.84.155.85:8048", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("80s 90s", "http://185.33.21.112:11267", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("My 80s/90s Years", "http://85.25.95.234:8100", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio Dancefloor - 90s", "http://streaming.radiodancefloor.it:443/;", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("90s Hits by Radio UNO Digital", "http://server-uk1.radioseninternet.net:8000/;", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Eldoradio 90's", "http://81.92.238.37:80", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("BoB 90`s", "http://77.78.0.131:8000", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Eurodance 90s", "http://94.23.221.158:9197/stream", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Digital Impulse - Best '90s", "http://5.39.71.159:8643/stream", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Play Radio 90s", "http://live.playradio.org:9000/;", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("Radio 90 Hit", "http://radio90hit.net:8000/listen.mp3", "90's", R.drawable.logo_unknown, context, true));
        mRadioStations.add(new RadioStation("90s 3NeRgY&ReMiX", "https://s11.ssl-stream.com/ssl/90s_energy?mp=/stream", "90's", R.drawable.logo_energy, context, true));

        // This long block passes false as the last constructor argument and mostly the placeholder
        // logo. Several names here repeat names from earlier entries with other URLs. getByName
        // and the selected-station restore take the first match in catalogue order, so favorites
        // and selection by name resolve to the earlier entry, while getRadioStation still tells
        // them apart by URL.
        mRadioStations.add(new RadioStation("Radio 1 Manele", "http://radio1manele.no-ip.org:8000", "Manele", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Petrecaretzu", "http://radiopetrecaretzu.zapto.org:8383", "Petrecere", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Manele FM", "http://91.121.139.194:8888", "Manele", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Virgin Radio Romania", "http://astreaming.virginradio.ro:8000/virgin_aacp_64k", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("RVS: Radio Vocea Sperantei", "http://rvs.crestin.tv:8002", "Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("One FM Romania", "http://live.onefm.ro:9128/onefm.aacp", "Dance", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Rock FM 100.6 FM", "http://live.rockfm.ro:9128/rockfm.aacp", "Classic Rock", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("DANCE FM", "http://edge126.rdsnet.ro:84/profm/dancefm.mp3", "DANCE", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio 69 Romania Manele", "http://emisie.radio69romania.ro:7500", "Manele', u'Etno', u'Petrecere', u'Top 40', u'Romania", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Pro Manele", "http://radiopromanele.no-ip.org:8000", "Electronic', u'European Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Actualitati", "http://stream2.srr.ro:8000", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Popular", "http://live.radiopopular.ro:8888", "Adult Contemporary', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Actualitati", "http://89.238.227.6:8000", "STIRI", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Taraf - 107.7 FM", "http://live.radiotaraf.ro:8181/;", "Romanian", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Digi FM- 97.9 FM", "http://edge76.rdsnet.ro:84/digifm/digifm.mp3", "Hot AC", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Guerrilla", "http://live.guerrillaradio.ro:8010/guerrilla.aac", "Adult Contemporary', u'Culture', u'Pop', u'Variety", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("National FM", "http://live3.nationalfm.ro:8001", "Top 40-Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio FUNKY Manele Romania", "http://asculta.radiofunky.ro:8888", "Top 40", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Petrecaretzu", "http://live.radiopetrecaretzu.ro:8383/;audio.mp3", "Euro Hits", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Traditional Manele", "http://asculta.radiotraditional.ro:7000", "Hip Hop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Pro Popular", "http://live.radiopropopular.com:9998", "Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Manele Noi", "http://asculta.radioxnet.ro:8888", "Romanian Music', u'Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Traditional Popular", "http://populara.radiotraditional.ro:7600", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Live 247", "http://asculta-server19.radiolive247.ro:9000", "Top 40', u'Pop', u'Hits', u'Club", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Impuls", "http://live.radio-impuls.ro/", "Electronic', u'Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Milos Radio", "http://melos.ro:8803", "Romanian", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Friss FM", "http://89.37.193.62:8000/highband.ogg", "Misc", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Antena Satelor", "http://stream2.srr.ro:8040", "Romanian Talk', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Play Radio 90s", "http://live.playradio.org:9000", "90s', u'Euro Hits", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Cafe", "http://live.radiocafe.ro:8048/", "Adult Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Trinitas", "http://live.radiotrinitas.ro:8000", "Orthodox", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Intens", "http://live.radiointens.ro:8010", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Greu De Difuzat FM", "http://radio.greudedifuzat.ro:8012/stream", "Hip Hop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("RadioGaga", "http://rc.radiogaga.ro:8000/live", "talkradio", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Antena Satelor", "http://stream2.srr.ro:8042", "Romanian", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Traditional Populara", "http://radiotraditional.zapto.org:7600", "Brazilian Popular", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio manele", "http://b.fmradiomanele.ro:8044", "manele", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Actualitati", "http://stream2.srr.ro:8004", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio SunLove", "http://live.radiosun.ro/sunlove", "Love Songs", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Popular - Romania", "http://live5.radiopopular.ro:8888", "Populara', u'Sarbe', u'Hore', u'Nunta', u'Banat', u'Oltenia', u'Moldova', u'Dobrogea', u'Muntenia', u'Ardeal", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Deea", "http://live.radiodeea.ro:8090", "House', u'Techno', u'Trance", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Traditional", "http://traditionalhiphop.zapto.org:7500", "Hip Hop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Favorit FM", "http://91.250.252.251:8001", "Folk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romanian Hip Hop", "http://asculta.radioromanian.net:8400", "Hip Hop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Retro FM", "http://retro.babahhcdn.com/RETRO", "Oldies", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio HiT Romania", "http://live.radio-hit.ro:8888", "Romanian Music', u'Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Antena Satelor", "http://89.238.227.6:8040", "Populara", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Retro Radio 88.7 FM", "http://91.82.85.44:8080/RetroRadio.mp3", "Oldies", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio SOMES", "http://www.radioSOMES.ro:8000", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Dance Effect Radio", "http://asculta.danceeffect.ro:3333", "Electronic', u'House", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Hot Style", "http://mp3.radiohot.ro:8000", "Top 40', u'Pop', u'House", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("RADIO SUN DANCE", "http://live.radiosun.ro/sundance", "DANCE", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Ortodox", "http://www.ortodoxradio.ro:9000/stream", "Crestin Ortodox", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Gangsta", "http://live.radiogangsta.ro:8800", "Top 40", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("C FM Constanta", "http://stream2.radiocfm.ro:9090/CFM", "Top 40', u'Pop', u'Electronic", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio România Cultural", "http://stream2.srr.ro:8010", "Culture', u'Community', u'Variety", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("RADIO GOSEN", "http://ascultaradiogosen.no-ip.org:8125", "Christian Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Accent - 96.2 FM", "http://86.122.157.14:8900/", "Brazilian Popular", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Asculta Filadelfia Romania", "http://asculta.radiofiladelfia.ro:8000", "Christian", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("City Radio", "http://live.city-radio.ro:8800", "Pop', u'Rock", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Doxologia", "http://rlive.doxologia.ro/stream.mp3", "Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("TERRA FM", "http://live.terrafm.ro:8000", "Dance", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Muntenia FM 105.7 FM", "http://munteniafm.servemp3.com:8000", "Public Radio", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Vocea Evangheliei", "https://lb01.bpstream.com:8618/stream", "Romanian Music', u'Christian Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Hit FM", "http://live.radiohitfm.net:8989", "Dance', u'Top 40', u'Oldies', u'90s', u'House', u'Club', u'Romania", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Gold FM", "http://80.86.106.110:8002", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Oltenia Craiova- 102.9 FM", "http://stream2.srr.ro:8370/", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Itsy Bitsy", "http://live.itsybitsy.ro:8000/itsybitsy", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Bucovina", "http://live.radiobucovina.ro:8000", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Popular Oldies", "http://oldies.radiopopular.ro:8008", "80s 90s disco", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Renasterea FM", "http://radiorenasterea.ro:8000/renasterea.aac", "Religious', u'Classical", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Bucuresti FM", "http://stream2.srr.ro:8030", "World Talk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Resita", "http://89.238.227.6:8342/", "Euro Hits", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Vocea Speran", "http://rvs.crestin.tv:8002", "Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Prahova 99.2 FM", "http://193.238.59.94:8100/stream/2/", "Top 40-Pop', u'Europe", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Fan", "http://fanradio.radiofanro.ro:3750/;", "Manele", R.drawable.log_radio_fan, context, false));
        mRadioStations.add(new RadioStation("Radio Traditional Colinde", "http://colinde.radiotraditional.ro:9000", "Electronic", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Clasic Hits- 96.9 FM", "http://www.clasicradio.ro:7000", "Oldies", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Constanta - 100.1 FM", "http://89.238.227.6:8332", "European Music', u'Top 40', u'Pop', u'News", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Favorit FM", "http://91.250.252.251:8001/", "Adult Contemporary', u'Romanian Music', u'Sports Talk', u'Sports News", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Expert Romania", "http://live1.radioexpert.ro:8889", "Manele", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Liberty", "http://asculta.radioliberty.ro:1989", "Top 40', u'Dance', u'House", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Timisoara AM - 630 AM", "http://89.238.227.6:8352", "News', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio CopiluMik", "http://live.radiocopilumik.com:9986", "Bulgarian', u'Dance', u'Greek', u'Romanian", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Brasov", "https://live.radiobrasov.ro/stream.mp3", "Romanian Music', u'World Talk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Popular", "http://colinde.radiopopular.ro:8888", "colinde", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("TANANANA - 92.7 FM", "http://live.tananana.ro:8010/stream-48.aac", "Adult Contemporary', u'Top 40', u'Pop', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Muzical", "http://89.238.227.6:8022", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Ortodox Radio", "http://ortodoxradio.ro:8000/stream64", "Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Braila Dens FM 104,4 MHz", "http://82.208.137.144:8014", "Latin", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("RFI Romania", "http://asculta.rfi.ro:9128/live.aac", "Romanian Music', u'World Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio SunGold Hits FM", "http://live.radiosun.ro/sungold", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Vacanta - 100.1 FM", "http://stream2.srr.ro:8338", "Europe', u'Top 40', u'Pop', u'News', u'Talk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Folclor", "http://asculta.radiofolclor.ro:5000", "Misc", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Muzical-104.8 FM", "http://stream2.srr.ro:8022", "Variety", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Iasi FM", "http://89.238.227.6:8202", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio B Zone", "http://5.39.71.159:8000/stream", "Pop', u'Dance", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Crazy", "http://live.crazyradio.ro:8024/stream", "Electronic", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Somes", "http://185.233.149.58:8000/", "Popular", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Stil FM", "http://5.2.240.133:8000/live", "Top 40', u'Pop', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Doina FM", "http://89.43.138.116:8000/radiodoina.mp3", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Timisoara FM - 105.9 FM", "http://89.238.227.6:8356", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Music FM 103.8 FM", "http://edge126.rdsnet.ro:84/profm/music-fm.mp3", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Iasi AM", "http://89.238.227.6:8200", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Funky FM", "http://live.radiofunky.ro:8888", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Gaga", "http://rc.radiogaga.ro:8000/live", "Local Music', u'World Talk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("BIG FM 92.6 MHz", "http://82.208.143.10:8000/;", "Top 40", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Bandit", "http://live.radiobandit.ro:8000/bandit.mp3", "Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("TANANANA", "http://live.tananana.ro:8010/stream-48.aac", "Adult Contemporary', u'Top 40', u'Pop', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Terra FM", "http://live.terrafm.ro:8000/", "Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Lumina Severin", "http://live.radiolumina.ro:9000/;", "Misc", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Paprika Radio 95.1 FM", "http://stream1.paprikaradio.ro:8000", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Dobrogea - 99.7 FM", "http://stream.arhivaradiodobrogea.ro:7000/dobrogea-mobil", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Banat FM", "https://icecast.banatfm.ro:8443/banatfm.mp3", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Delta", "https://sslstreaming.com/8014/stream", "Electronic", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Vox FM 88.6", "http://stream.voxfm.ro:8000", "Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Fun FM rádió", "http://streamhost110.gtk.hu:9408", "Adult Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Cluj - Kolozsvari Radio", "http://89.238.227.6:8386", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Sláger Rádió", "http://89.37.193.61:8000/raspi", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Sun Romania FM", "http://www.radiosun.ro/live.m3u", "Love Songs', u'Pop', u'Rock', u'Standards", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Click Romania", "http://live.radioclick.ro:8008", "Dance', u'Rock', u'Oldies', u'Romaneasca", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Dream FM", "http://dreamfm.dtech.ro:9800", "Hot AC", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Micul Samaritean - LSM Radio Moldova 104.2 FM", "http://162.251.160.26/stream", "Christian Contemporary', u'Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Plusz FM 89.6 FM", "http://hosting2.42netmedia.com:8961/stream", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Contact", "http://radio-contact.ice.infomaniak.ch:80/radio-contact-high.aac", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Constanta", "http://89.238.227.6:8332/", "European Music', u'Top 40', u'Pop', u'News", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio RSM", "http://radio.stancamantuirii.net:8000", "Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Marosvásárhelyi", "http://streaming.radiomures.ro:8312/", "Variety", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Hit", "http://live02.radiohit.ro:8000/hit.mp3", "Top 40', u'Pop', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("West City Radio - 88.8 FM", "http://live.westcityradio.ro:8000/mp3", "Oldies", R.drawable.logo_west_radio_timisoara, context, false));
        mRadioStations.add(new RadioStation("Radio Campus - 87.7 FM", "http://82.208.130.74:7000", "Top 40', u'Pop', u'Adult Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Timisoara FM", "http://89.238.227.6:8356/", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Arad 99.1 FM", "http://radioarad.arad1.ro:8000/radio-arad", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Alt Radio- 102.0 FM", "http://asculta.radiocnm.ro:8002/live", "Adult Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("ALT - 102.0 FM", "http://asculta.radiocnm.ro:8002/live", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Aquila", "http://asculta.radio-aquila.ro:8000/stream", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("City Rádió – Szatmár- 106.4 FM", "http://live.city-radio.ro:8800", "Euro Hits", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Vocea Armatei", "http://ice1.stsisp.ro:8000/VoceaArmatei_mp3", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("RVE Suceava 94.2 FM", "http://94.75.227.133:7280", "Christian Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Târgu Mures", "http://streaming.radiomures.ro:8302/", "Romanian Music', u'World Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Micul Samaritean", "http://162.251.160.26/stream", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Suceava", "http://live.radiotop.ro:8000", "European Music', u'Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Minisat", "http://radio.minisat.ro:8000", "Hot AC", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Fx Net", "http://asculta.radiofxnet.ro:8458", "Dance', u'Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Timisoara AM", "http://89.238.227.6:8352", "News', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Rete Due", "http://stream.srg-ssr.ch/m/retedue/mp3_128", "Culture", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Jurnal Spiritual", "http://89.39.189.101:8230", "Christian", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Sky - 101.1 FM", "http://89.43.138.116:8000/radiosky.mp3", "Adult Contemporary', u'Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Ciresarii", "https://s3.radio.co/s6c0a773ad/listen", "Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Sud", "http://media.gds.ro:8500/128.mp3", "European Music', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Eveniment - 103.2 FM", "http://82.208.143.10:8000/;", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania International 1", "http://stream2.srr.ro:8054/", "News', u'Romanian Talk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Gherla FM", "http://89.39.189.70:8000", "Dance', u'Europe', u'Techno', u'90s", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio KPTV - The Rock Station", "http://netty.mixfm.ro:8000/live", "Alternative Rock", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Noise", "http://radionoise.no-ip.biz:9100", "Top 40', u'Pop', u'Euro Hits', u'Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romania Resita", "http://89.238.227.6:8344", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Unison", "http://audio.radiounisonro.bisericilive.com:8080/radiounisonro.mp3", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Majesty Radio", "http://radiomajesty.ro:8000", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Seven [RO] FM", "http://live1.radioseven.ro:7480", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio SOS", "http://5.2.180.231:8000/stream", "Romanian Music", R.drawable.logo_radio_sos, context, false));
        mRadioStations.add(new RadioStation("Radio Cartier Romania", "http://radiocartier.zapto.org:8048", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio GAIA", "http://sc-radiogaia.1.fm:10036/", "Diverse", R.drawable.logo_radio_gaia, context, false));
        mRadioStations.add(new RadioStation("Radio Top", "http://live.radiotop.ro:8000/", "Top 40', u'Pop', u'Adult Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Atlas FM", "http://5.2.168.50:8000", "Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio AS", "http://radioas.suceava.rdsnet.ro:8000/sample128", "Top 40', u'Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Metronom FM", "http://www.metronom.live:8000/metronom", "Adult Contemporary", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Mária Rádió Erdély", "http://stream.mariaradio.ro:8000/MRE_LQ", "Religious", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Better FM", "http://dreamfm.dtech.ro:9220", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Prima Radio FM (Odorheiu Secuiesc)", "https://securestreams5.autopo.st:1992/player", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio 7 Romania - 103.4 FM", "http://80.86.106.32:8000/radio7.mp3", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Beep Romania", "http://asculti.radiobeep.net:8000/;", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Best FM", "http://193.238.57.106:2000/;", "Romanian Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Vestea Buna", "https://c28.radioboss.fm:18175/stream", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Fir 96.2 FM", "http://89.36.154.36:8000/listen.mp3", "Information', u'AdultContemporary', u'News", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Best 88.3 FM", "http://193.238.57.106:2000", "Pop", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Romanian Colinde", "http://asculta.radioromanian.net:8600", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Roman FM", "http://82.208.131.85:8000", "Pop', u'News', u'Talk", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Radio Fibra Romania", "http://188.165.152.44:9000", "Dance House', u'Disco House', u'House Music', u'Tech House', u'Club Music", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Half Is Enough Radio", "https://centauri.shoutca.st/tunein/-stream/halfisen.pls", "Diverse", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("SRR Radio Romania", "http://stream2.srr.ro:8046", "Bucarest', u'Romania Pop', u'News", R.drawable.logo_unknown, context, false));
        mRadioStations.add(new RadioStation("Dark Edge Radio", "http://stream.darkedge.ro:8000", "Diverse", R.drawable.logo_unknown, context, false));
        // The final entries pass true again as the last argument and share one category text.
        mRadioStations.add(new RadioStation("Radio indiGo", "https://live.gofm.ro:2020/stream/goFM.ro/stream.mp3", "Diverse", R.drawable.logo_gofm, context, true));
        mRadioStations.add(new RadioStation("RADIO MIRAJUL MUZICII", "http://live.radiomiraj.ro:9952/", "Diverse", R.drawable.logo_radio_miraj, context, true));
        mRadioStations.add(new RadioStation("RADIO SOUND FOR YOU", "http://radio-soundfouryou.radi0.im:8000/", "Diverse", R.drawable.logo_radio_sound_for_you, context, true));
        mRadioStations.add(new RadioStation("Rebel Radio România", "https://rebelproject.radioca.st/stream", "Diverse", R.drawable.logo_rebelradio, context, true));
        mRadioStations.add(new RadioStation("Radio21Fm", "http://roservers.ro:8004/stream", "Diverse", R.drawable.logo_radio_21, context, true));

        // Replays the compact pairs written by save. Pairs with an empty name or URL, which
        // includes keys that are missing, are skipped. Because addUserDefinedStation replaces by
        // name, duplicates collapse: stored pairs 0 ("X", URL A) and 1 ("X", URL B) leave a single
        // "X" with URL B.
        int stationsCount = sharedPref.getInt("user_defined_stations", 0);

        for (int j = 0; j < stationsCount; ++j) {
            String stationName = sharedPref.getString("user_defined_station_name_" + String.valueOf(j), "");
            String stationUrl = sharedPref.getString("user_defined_station_url_" + String.valueOf(j), "");
            if (!stationName.isEmpty() && !stationUrl.isEmpty()) {
                addUserDefinedStation(stationName, stationUrl, context);
            }
        }

        // Finds the first catalogue entry whose name equals the stored one and hands it to the
        // player. Custom stations sit after the built-ins, so when a custom station shares a
        // built-in's name, the built-in one is chosen.
        boolean found = false;
        String station = sharedPref.getString("selected_station", "");
        if (station != null && !station.equals("")) {
            for (RadioStation radioStation: mRadioStations) {
                if (radioStation.stationName.equals(station)) {
                    Player.getInstance().select(radioStation);
                    found = true;
                    break;
                }
            }
        }

        // When nothing was stored or the stored name no longer exists, the first catalogue entry
        // is chosen. get(0) cannot throw here because the built-in entries were just added.
        if (!found) {
            Player.getInstance().select(mRadioStations.get(0));
        }

        // Any exception while restoring favorites or category states is printed and swallowed, so
        // load still returns. A failure partway leaves these only partly restored. For example,
        // getString throws ClassCastException when a key holds a value of another type.
        try {
            // Favorites are rebuilt by name through addToFavorites, which drops names not found in
            // the catalogue and moves repeats to the end. Example: stored names [A, B, A] give
            // [A], then [A, B], then [B, A].
            mFavoriteStations.clear();
            stationsCount = sharedPref.getInt("favorites_stations_count", 0);
            for (int stationIndex = 0; stationIndex < stationsCount; ++stationIndex) {
                String favoriteName = sharedPref.getString("favorites_station_" + stationIndex, "");
                if (favoriteName != null && !favoriteName.isEmpty()) {
                    addToFavorites(favoriteName);
                }
            }

            // States are looked up once per station, by that station's category, so a category
            // with thirty stations reads the same key thirty times. A stored state for a category
            // that no station uses is never restored, and a value that matches no enum constant is
            // ignored, leaving the Collapsed default.
            for (RadioStation radioStation: mRadioStations) {
                s = sharedPref.getString("category_state_" + radioStation.category, "");
                if (s != null && !s.isEmpty()) {
                    for (CategoryState state : CategoryState.values()) {
                        if (state.toString().equals(s)) {
                            setCategoryState(radioStation.category, state);
                            break;
                        }
                    }
                }
                // Same lookup for the favorites page map under its own key prefix, done for every
                // catalogue station and not just for favorites.
                s = sharedPref.getString("favorite_category_state_" + radioStation.category, "");
                if (s != null && !s.isEmpty()) {
                    for (CategoryState state : CategoryState.values()) {
                        if (state.toString().equals(s)) {
                            setFavoriteCategoryState(radioStation.category, state);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resource entry is expected to be a number and a word separated by a single space.
     * Example: an entry "30 min" splits into ["30", "min"] and yields 30 * 60 * 1000 = 1 800 000
     * ms. An out-of-range index or an entry that does not split into exactly two parts yields the
     * five-minute default, 300 000 ms. A non-numeric first part throws NumberFormatException out
     * through setTimer into save.
     */
    private static long getTimerValueMilliseconds(Context context) {
        String [] timerValues = context.getResources().getStringArray(R.array.timer_values);
        if (getTimerSelection() < timerValues.length && getTimerSelection() >= 0) {
            String [] value = timerValues[getTimerSelection()].split(" ");
            if (value.length == 2) {
                // The multiplication is done in int and only then widened to long on return, so
                // values above 35 791 minutes overflow; 35 791 * 60 000 = 2 147 460 000 still
                // fits.
                return Integer.valueOf(value[0]) * 60 * 1000;
            }
        }
        return 5 * 60 * 1000;
    }

    /**
     * Always cancels first, so switching the timer off or changing its length drops any pending
     * countdown; cancel on an already cancelled Timer has no effect. Only when active is a new
     * daemon Timer created and one task scheduled. Each call starts the full delay again, so the
     * countdown restarts on every save.
     */
    static void setTimer(final Context context) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (!isTimerActive()) {
            return;
        }
        mTimer = new Timer(true);
        // Scheduled with a delay and no period, so the task runs once, on the Timer's background
        // thread rather than the UI thread. The catch matters because an uncaught exception in a
        // TimerTask ends that Timer's thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Player.getInstance().isSleepTime();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }, getTimerValueMilliseconds(context));
    }

    /**
     * Returns the shared list itself, not a copy, so a caller that changes it changes the
     * catalogue or the filtered snapshot. A non-empty filter that matched nothing returns an empty
     * list.
     */
    static ArrayList<RadioStation> getRadioStations() {
        if (mAllFilter.isEmpty()) {
            return mRadioStations;
        } else {
            return mFilteredRadioStations;
        }
    }

    /**
     * Same rule for favorites. getNextStation treats an empty result, including one caused by a
     * filter with no matches, as having no favorites.
     */
    static ArrayList<RadioStation> getFavoriteRadioStations() {
        if (mFavoritesFilter.isEmpty()) {
            return mFavoriteStations;
        } else {
            return mFilteredFavoriteStations;
        }
    }

    /**
     * Exact, case-sensitive name comparison against the unfiltered favorites; the URL is not
     * checked, so any station sharing the name counts as a favorite.
     */
    public static boolean isFavorite(String station) {
        for (RadioStation radioStation : mFavoriteStations) {
            if (radioStation.stationName.equals(station)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first favorite with this name. Returning right after the remove avoids
     * ConcurrentModificationException from the for-each loop. The filtered favorites snapshot is
     * not updated here.
     */
    public static void removeFromFavorites(String station) {
        for (RadioStation radioStation : mFavoriteStations) {
            if (radioStation.stationName.equals(station)) {
                mFavoriteStations.remove(radioStation);
                return;
            }
        }
    }

    /**
     * Builds a new list on each call from the whole catalogue, ignoring filters, with exact,
     * case-sensitive category equality. It is sorted with Collections.sort, which uses
     * RadioStation's natural ordering. An unknown category gives an empty list.
     */
    public static ArrayList<RadioStation> getAllFromCategory(String category) {
        ArrayList<RadioStation> stations = new ArrayList<>();

        for (RadioStation radioStation : mRadioStations) {
            if (radioStation.category.equals(category)) {
                stations.add(radioStation);
            }
        }

        Collections.sort(stations);

        return stations;
    }

    /**
     * Stations are identified by the name and URL pair because names repeat in the catalogue. The
     * first entry matching both is returned; a null argument or no match gives null.
     */
    static public RadioStation getRadioStation(String stationName, String stationUrl) {
        if (stationName != null && stationUrl != null) {
            for (RadioStation radioStation: mRadioStations) {
                if (radioStation.stationName.equals(stationName) && radioStation.stationUrl.equals(stationUrl)) {
                    return radioStation;
                }
            }
        }
        return null;
    }

    /**
     * Walks the sorted category list, remembering the station before the current one. When the
     * current station matches and a predecessor exists, that predecessor is returned. Example:
     * sorted [A, B, C] with B selected returns A; with A selected, nothing precedes it, so the
     * loop ends and the wrap-around below returns C. An unknown name and URL pair falls through to
     * the first catalogue entry.
     */
    static public RadioStation getPrevStation(String stationName, String stationUrl) {

        RadioStation selected = getRadioStation(stationName, stationUrl);
        if (selected != null) {
            ArrayList<RadioStation> allForCategory = getAllFromCategory(selected.category);
            RadioStation foundPrev = null;
            for (RadioStation station : allForCategory) {
                if (!station.category.equals(selected.category)) {
                    continue;
                }
                // The match is tested before foundPrev is updated, so at this point foundPrev
                // still holds the station just before the match.
                if (station.stationName.equals(stationName) && station.stationUrl.equals(stationUrl)) {
                    if (foundPrev != null) {
                        return foundPrev;
                    }
                }
                foundPrev = station;
            }
            // Wrap-around: reached when the selected station is first in its sorted category,
            // which makes the last one its previous.
            if (!allForCategory.isEmpty()) {
                return allForCategory.get(allForCategory.size() - 1);
            }
        }
        // Fallback when the pair is not in the catalogue; null only if the catalogue is empty.
        if (!mRadioStations.isEmpty()) {
            return mRadioStations.get(0);
        }
        return null;
    }

    /**
     * Steps forward through the favorites as currently returned, filtered if a favorites filter is
     * set, and uses the sorted category list only when that list is empty. Example: favorites [X,
     * Y, Z] with Y selected returns Z; with Z selected it wraps to X. A selected station that is
     * not among the favorites never sets found, so X is returned.
     */
    static public RadioStation getNextStation(String stationName, String stationUrl) {

        RadioStation selected = getRadioStation(stationName, stationUrl);

        if (selected != null) {
            ArrayList<RadioStation> stations = getFavoriteRadioStations();
            if (stations.size() < 1) {
                stations = getAllFromCategory(selected.category);
            }
            boolean found = false;
            for (RadioStation station : stations) {
                // The match uses both name and URL, so a favorite sharing the selected station's
                // name but having another URL is treated as a different station.
                if (station.stationName.equals(stationName) && station.stationUrl.equals(stationUrl)) {
                    found = true;
                    continue;
                }
                if (found) {
                    return station;
                }
            }
            // Wrap-around or no match: the first station of the list in use is returned.
            if (!stations.isEmpty()) {
                return stations.get(0);
            }
        }
        // Fallback when the pair is unknown, the same as in getPrevStation.
        if (!mRadioStations.isEmpty()) {
            return mRadioStations.get(0);
        }
        return null;
    }

    /**
     * Returns the first catalogue entry with exactly this name, or null. Built-ins come before
     * custom stations, so a custom station that shares a built-in's name is not returned by this
     * lookup.
     */
    public static RadioStation getByName(String name) {
        for(RadioStation radioStation : mRadioStations) {
            if (radioStation.stationName.equals(name)) {
                return radioStation;
            }
        }
        return null;
    }

    /**
     * Removing first keeps each name in favorites at most once and moves an existing favorite to
     * the end. Example: [A, B] plus A gives [B, A]. A name missing from the catalogue still
     * removes any existing favorite with that name but adds nothing.
     */
    public static void addToFavorites(String name) {
        removeFromFavorites(name);
        RadioStation station = getByName(name);
        if (station != null) {
            mFavoriteStations.add(station);
        }
    }

    /**
     * Makes the selection exclusive by setting the flag on every catalogue entry. A null category
     * matches the name in any category, so same-named stations in different categories all become
     * selected, and save then stores only the last of them. Passing a category narrows the match.
     */
    public static void selectStation(String name, String category) {
        for (RadioStation radioStation : mRadioStations) {
            if (radioStation.stationName.equals(name) && (category == null || radioStation.category.equals(category))) {
                radioStation.isSelected = true;
            } else {
                radioStation.isSelected = false;
            }
        }
    }

    /**
     * Clears the adapter, adds stations in list order through the filter-aware getters, then calls
     * postFillUpdate once after every add, so the adapter's final step sees the complete list.
     */
    public static void fillStationsAdapter(ExpandableRadioStationAdapter adapter, boolean favorites) {
        adapter.clear();
        if (favorites) {
            for (RadioStation found : getFavoriteRadioStations()) {
                adapter.addStation(found);
            }
        } else {
            for (RadioStation found : getRadioStations()) {
                adapter.addStation(found);
            }
        }
        adapter.postFillUpdate();
    }

    /**
     * put overwrites any earlier state. Only save persists the change, under the category_state_
     * prefix.
     */
    public static void setCategoryState(String category, CategoryState state) {
        mCategoriesStates.put(category, state);
    }

    /**
     * Favorites page counterpart, persisted under the favorite_category_state_ prefix.
     */
    public static void setFavoriteCategoryState(String category, CategoryState state) {
        mFavoriteCategoriesStates.put(category, state);
    }

    /**
     * Categories never toggled read as Collapsed, so new categories, including the custom one,
     * start collapsed.
     */
    public static CategoryState getCategoryState(String category) {
        if (mCategoriesStates.containsKey(category)) {
            return mCategoriesStates.get(category);
        }
        return CategoryState.Collapsed;
    }

    /**
     * Same Collapsed default for the favorites page, independent of the full list's state.
     */
    public static CategoryState getFavoriteCategoryState(String category) {
        if (mFavoriteCategoriesStates.containsKey(category)) {
            return mFavoriteCategoriesStates.get(category);
        }
        return CategoryState.Collapsed;
    }

    /**
     * The parameter has the same name as the field, so the Settings. qualifier is what makes the
     * assignment reach the static field instead of the parameter.
     */
    public static void setCurrentSelectedPage(String mCurrentSelectedPage) {
        Settings.mCurrentSelectedPage = mCurrentSelectedPage;
    }

    /**
     * Returns the stored page identifier, empty until one is set or restored by load.
     */
    public static String getCurrentSelectedPage() {
        return mCurrentSelectedPage;
    }
}
