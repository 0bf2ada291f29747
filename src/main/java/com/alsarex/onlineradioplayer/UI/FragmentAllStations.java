/*
 * Shows every station grouped by category in an expandable list and reuses the scroll, search and
 * playback handling of FragmentStations. createStationAdapter rebuilds the adapter from Settings
 * with the favorites flag off. onCreateView builds the list, restores each category's saved expand
 * state and reopens the search bar with any saved filter. onActivated records this page as the
 * selected one and persists Settings.
 */
package com.alsarex.onlineradioplayer.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.Data.ExpandableRadioStationAdapter;
import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.R;

public class FragmentAllStations extends FragmentStations {

  static public String TITLE = "ALL";

  public static FragmentStations newInstance() {
    FragmentStations fragment = new FragmentAllStations();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  // region - Fragment methods
  public FragmentAllStations() {
  }

  /**
   * This method always creates a new adapter. Ensure that is really desired !
   *
   * @see #onQueryTextChange for wisely use of this
   */
  @Override
  void createStationAdapter() {
    // A fresh adapter replaces the old one on every call. The base class's onQueryTextChange calls
    // this method after each filter change, so the list is rebuilt from the new filter.
    mStationsAdapter = new ExpandableRadioStationAdapter(
        this, this, /*favorites*/false, getContext());

    Settings.fillStationsAdapter(mStationsAdapter, /*favorites*/false);

    mListView.setAdapter(mStationsAdapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    mView = inflater.inflate(R.layout.fragment_stations, container, false);

    mListView = mView.findViewById(R.id.list_stations);
    createStationAdapter();
    mListView.setOnScrollListener(this);

    TextView noResults = mView.findViewById(R.id.no_result);
    mListView.setEmptyView(noResults);

    // Counts the restored expanded groups. If none were saved as expanded, the first group is
    // opened instead: three collapsed categories leave group 0 open.
    int expanded = 0;
    for (int g = 0; g < mStationsAdapter.getGroupCount(); g++) {
      if (Settings.getCategoryState(mStationsAdapter.getGroupName(g)) == Settings.CategoryState.Expanded) {
        ++expanded;
        mListView.expandGroup(g);
      } else {
        mListView.collapseGroup(g);
      }
    }
    try {
      // The group count check keeps index 0 from being expanded on an empty list.
      if (expanded == 0 && mStationsAdapter.getGroupCount() > 0)
        mListView.expandGroup(0);
    } catch (Exception e) {
      e.printStackTrace();
    }

    mSearchView = mView.findViewById(R.id.search_station);
    LinearLayout.LayoutParams sParams = (LinearLayout.LayoutParams) mSearchView.getLayoutParams();
    // A height of 0 keeps the bar hidden. showSearchBar animates it open only when its height is
    // exactly 0.
    sParams.height = 0;
    mSearchView.setOnQueryTextListener(this);
    mSearchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSearchView.setIconified(false);
        mSearchView.requestLayout();
      }
    });
    // A saved non-empty filter reopens the bar and restores the query text. setQuery changes the
    // text, which reaches onQueryTextChange, so the filtered adapter is rebuilt again.
    if (Settings.getAllFilter().length() > 0) {
      showSearchBar();

      mSearchView.setQuery(Settings.getAllFilter(), /*submit*/true);
      mSearchView.postDelayed(new Runnable() {
        @Override
        public void run() {
          mSearchView.setIconified(false);
          mSearchView.requestLayout();
        }
      }, 100);

    }
    return mView;
  }

  @Override
  public void onActivated() {
    super.onActivated();
    Settings.setCurrentSelectedPage(TITLE);
    // mView is still null before onCreateView, so saving is skipped then, although the selected
    // page is still recorded in Settings.
    if (mView != null) {
      Settings.save(mView.getContext());
    }
  }
//endregion

}
