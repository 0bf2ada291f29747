/*
 * Shows only favorite stations and otherwise behaves like the all-stations page, but keeps its own
 * filter and category expand states. createStationAdapter rebuilds the adapter from Settings with
 * the favorites flag on. It also picks the empty-list text: a no-match message when a filter is
 * set, a favorites hint otherwise. isFavoritesPage returns true, so the base class stores typed
 * queries as the favorites filter.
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

public class FragmentFavoriteStations extends FragmentStations {

  static public String TITLE = "FAVORITES";

  public static FragmentStations newInstance() {
    FragmentStations fragment = new FragmentFavoriteStations();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  // region - Fragment methods
  public FragmentFavoriteStations() {
  }

  /**
   * This method always creates a new adapter. Ensure that is really desired !
   *
   * @see #onQueryTextChange for wisely use of this
   */
  @Override
  void createStationAdapter() {
    mStationsAdapter = new ExpandableRadioStationAdapter(
        this, this, /*favorites*/true, getContext());

    Settings.fillStationsAdapter(mStationsAdapter, /*favorites*/true);

    mListView.setAdapter(mStationsAdapter);
    // createStationAdapter reads mView, so onCreateView has to assign mView before calling it.
    TextView noResults = mView.findViewById(R.id.no_result);
    // With a filter set, an empty list means nothing matched. Without one, it means no favorites
    // exist yet, so the hint is shown instead.
    if (Settings.getFavoritesFilter().length() > 0) {
      // A filter is active
      noResults.setText(R.string.no_result);
    } else {
      noResults.setText(R.string.favorite_text);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    mView = inflater.inflate(R.layout.fragment_stations_favorites, container, false);

    mListView = mView.findViewById(R.id.list_stations);
    createStationAdapter();
    mListView.setOnScrollListener(this);

    TextView noResults = mView.findViewById(R.id.no_result);
    // Overwrites the text chosen in createStationAdapter; the filter check below sets it back to
    // no_result when a filter is saved.
    noResults.setText(R.string.favorite_text);
    mListView.setEmptyView(noResults);

    // Unlike the all-stations page, no group is forced open when none was saved as expanded.
    for (int g = 0; g < mStationsAdapter.getGroupCount(); g++) {
      if (Settings.getFavoriteCategoryState(mStationsAdapter.getGroupName(g)) == Settings.CategoryState.Expanded) {
        mListView.expandGroup(g);
      } else {
        mListView.collapseGroup(g);
      }
    }

    mSearchView = mView.findViewById(R.id.search_station);
    LinearLayout.LayoutParams sParams = (LinearLayout.LayoutParams) mSearchView.getLayoutParams();
    sParams.height = 0;
    mSearchView.setOnQueryTextListener(this);

    if (Settings.getFavoritesFilter().length() > 0) {
      noResults.setText(R.string.no_result);
      showSearchBar();
      mSearchView.setQuery(Settings.getFavoritesFilter(), /*submit*/true);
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
    if (mView != null) {
      Settings.save(mView.getContext());
    }
  }
//endregion

  boolean isFavoritesPage() {
    // FragmentStations.onQueryTextChange reads this to store typed text as the favorites filter
    // rather than the all-stations filter.
    return true;
  }
}
