/*
 * Base fragment for the station list pages. Subclasses build the adapter in createStationAdapter
 * and use isFavoritesPage to say which filter they own. While attached, it is registered with the
 * Player singleton, so play start, stop and update events refresh the list. The search bar rests
 * at height 0, animates open when the list starts scrolling, and a delayed runnable animates it
 * shut 5 s after scrolling stops or the bar is closed. Typing a query stores the filter in
 * Settings, rebuilds the adapter and expands every group.
 */
package com.alsarex.onlineradioplayer.UI;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alsarex.onlineradioplayer.Data.ExpandableRadioStationAdapter;
import com.alsarex.onlineradioplayer.Data.RadioStation;
import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.R;

public class FragmentStations extends Fragment implements View.OnClickListener,
    View.OnTouchListener, PlayerTab, Player.PlayerCallbacks,
    AbsListView.OnScrollListener, SearchView.OnQueryTextListener {

  protected ExpandableRadioStationAdapter mStationsAdapter;
  protected ExpandableListView mListView;
  protected View mView;
  protected SearchView mSearchView;
  private Handler mHandler = new Handler();
  private Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      // The bar stays open while it has focus or holds a query; only an unfocused, empty bar
      // collapses.
      if (mSearchView == null || mSearchView.hasFocus() || mSearchView.getQuery().length() > 0) {
        return;
      }
      // Shrinks linearly from full height to 0 over 300 ms. At density 2.0 that is 80 pixels down
      // to 0.
      ValueAnimator va = ValueAnimator.ofInt(getSearchBarHeight(), 0);
      {
        va.setDuration(300);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            Integer value = (Integer) animation.getAnimatedValue();
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mSearchView.getLayoutParams());
            params.height = value;
            mSearchView.requestLayout();
          }
        });
      }
      va.start();
    }
  };

  int getSearchBarHeight() {
    // 100 pixels is the fallback when resources cannot be read, such as when the fragment is not
    // attached.
    int height = 100;
    try {
      final float scale = getResources().getDisplayMetrics().density;
      // Converts 40 dp to pixels: a density of 3.0 gives 120.
      height = (int) (40.0f * scale);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return height;
  }

  /**
   * This method always creates a new adapter. Ensure that is really desired !
   *
   * @see #onQueryTextChange for wisely use of this
   */
  void createStationAdapter() {
  }

  /**
   * Subclasses return true on the favorites page; onQueryTextChange uses the result to choose
   * which filter to write.
   */
  boolean isFavoritesPage() {
    return false;
  }
//endregion

  // region - Fragment methods
  public FragmentStations() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registering in onAttach and unregistering in onDetach ties the Player callbacks to the
    // fragment's attachment.
    Player.getInstance().registerCallbacks(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Player.getInstance().unregisterCallbacks(this);
  }

  @Override
  public void onClick(View v) {
    // Row views carry their RadioStation as the tag, and views without one are ignored.
    RadioStation radioStation = (RadioStation) v.getTag();
    if (radioStation == null) {
      return;
    }
    if (v.getId() == R.id.btn_mark_as_favorite) {
      if (Settings.isFavorite(radioStation.stationName)) {
        Settings.removeFromFavorites(radioStation.stationName);
      } else {
        Settings.addToFavorites(radioStation.stationName);
      }
      Settings.save(getContext());
    } else if (v.getId() == R.id.txt_station_name) {
      // A tap on the name of the selected station while it plays stops playback. Any other tap
      // selects that station and starts its stream.
      if (radioStation.isSelected && Player.getInstance().isPlaying()) {
        Player.getInstance().stopPlay();
      } else {
        Settings.selectStation(radioStation.stationName, radioStation.category);
        Player.getInstance().startPlay(radioStation.stationName, radioStation.stationUrl);
      }
    } else if (v.getId() == R.id.btn_remove_user_defined) {
      Settings.removeUserDefinedStation(radioStation.stationName);
      Settings.save(getContext());
    }
    // Refreshes the rows so favorite, selection and removal changes show, then takes focus off the
    // search field.
    mStationsAdapter.notifyDataSetChanged();
    mSearchView.clearFocus();
  }

  @Override
  public void onActivated() {
    // The adapter exists only after onCreateView, so each refresh here and below checks for null.
    if (mStationsAdapter != null)
      mStationsAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean onTouch(View v, MotionEvent e) {
    return false;
  }

  @Override
  public void onPlayStarted() {
    if (mStationsAdapter != null)
      mStationsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPlayStopped() {
    if (mStationsAdapter != null)
      mStationsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onMetadataUpdated(String metadata) {

  }

  @Override
  public void onUpdateNeeded() {
    if (mStationsAdapter != null)
      mStationsAdapter.notifyDataSetChanged();
  }

//endregion

  protected void showSearchBar() {
    ValueAnimator va = null;
    LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mSearchView.getLayoutParams());
    // Only a fully collapsed bar (height 0) is animated open; a bar at any other height is left as
    // it is.
    if (params.height == 0) {
      va = ValueAnimator.ofInt(0, getSearchBarHeight());
    }
    if (va == null) {
      return;
    }
    {
      va.setDuration(300);
      va.setInterpolator(new LinearInterpolator());
      va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          Integer value = (Integer) animation.getAnimatedValue();
          LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mSearchView.getLayoutParams());
          params.height = value;
          mSearchView.requestLayout();
        }
      });
    }
    va.start();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Scroll motion opens the bar and cancels any pending collapse. The collapse is scheduled 5 s
    // after scrolling goes idle or the bar is closed. Removing before posting keeps at most one
    // collapse queued.
    if (scrollState != SCROLL_STATE_IDLE) {
      showSearchBar();
      mHandler.removeCallbacks(mRunnable);
      // The close listener is installed again on each scroll start, replacing the previous one.
      mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
          mHandler.removeCallbacks(mRunnable);
          mHandler.postDelayed(mRunnable, 5000);
          return false;
        }
      });
    } else {
      mHandler.removeCallbacks(mRunnable);
      mHandler.postDelayed(mRunnable, 5000);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // The filter has to be stored before the rebuild, because createStationAdapter fills the
    // adapter from Settings. Every group is then expanded so that matches are visible. Returning
    // false leaves the SearchView's default handling in place.
    Settings.setFilter(newText, isFavoritesPage());
    createStationAdapter();
    mStationsAdapter.notifyDataSetChanged();
    for (int g = 0; g < mStationsAdapter.getGroupCount(); g++) {
      mListView.expandGroup(g);
    }
    return false;
  }

}
