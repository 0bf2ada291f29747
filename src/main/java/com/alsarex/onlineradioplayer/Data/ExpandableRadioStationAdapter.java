/*
 * Groups radio stations into named categories and serves them to an expandable list, with one
 * group per category and one child row per station. addStation finds or creates the category named
 * by the station's category string, and the category replaces any station with the same name.
 * notifyDataSetChanged empties every category, asks Settings.fillStationsAdapter to refill the
 * adapter, then tells each registered observer. Expanding or collapsing a group stores that
 * category's state in Settings and saves it. The favorites-only flag picks which kind of state is
 * stored and is passed to the refill. Group and child ids are sums of character codes.
 */
package com.alsarex.onlineradioplayer.Data;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.R;

import java.util.ArrayList;
import java.util.Collections;

public class ExpandableRadioStationAdapter implements ExpandableListAdapter {
    /**
     * List views register here, and each one is told about changes in notifyDataSetChanged.
     */
    private ArrayList<DataSetObserver> mDataSetObservers = new ArrayList<DataSetObserver>();

    /**
     * Holds one category's stations in insertion order. A station name appears at most once per
     * category when stations are added through addStation.
     */
    class Category {
        public Category(String name) {
            this.categoryName = name;
        }

        public void addStation(RadioStation station) {
            // Removing first keeps one entry per name. Re-adding a name replaces the old object
            // and moves it to the end of the list.
            removeStation(station.stationName);
            radioStations.add(station);
        }

        /**
         * Matches on the exact, case-sensitive name. Returning right after the remove stops the
         * for-each before it would go on over the changed list.
         */
        public boolean removeStation(String stationName) {
            for (RadioStation station : radioStations) {
                if (station.stationName.equals(stationName)) {
                    radioStations.remove(station);
                    return true;
                }
            }
            return false;
        }

        public boolean isEmpty() {
            return radioStations.isEmpty();
        }

        public ArrayList<RadioStation> radioStations = new ArrayList<RadioStation>();
        public String categoryName = "";
    }

    private View.OnClickListener mClickListener = null;
    private View.OnTouchListener mTouchListener = null;
    /**
     * Chooses between favorite and general category state on expand and collapse, and is passed to
     * Settings.fillStationsAdapter on refresh.
     */
    private boolean mFavoritesOnly = false;
    private ArrayList<Category> mCategories = new ArrayList<Category>();
    private Context mContext;

    public ExpandableRadioStationAdapter(View.OnClickListener onClickListener, View.OnTouchListener onTouchListener, boolean favoritesOnly, Context context) {
        mClickListener = onClickListener;
        mTouchListener = onTouchListener;
        mFavoritesOnly = favoritesOnly;
        mContext = context;
    }

    //region override
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return mCategories.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range position gives 0 children instead of throwing.
        if (groupPosition < 0 || groupPosition >= mCategories.size()) {
            return 0;
        }

        return mCategories.get(groupPosition).radioStations.size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mCategories.size()) {
            return null;
        }

        return mCategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getGroup returns null for a bad group position, so a bad group or child position yields
        // null here.
        Category category = (Category)getGroup(groupPosition);
        if (category == null || childPosition < 0 || childPosition >= category.radioStations.size()) {
            return null;
        }

        return category.radioStations.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        Category category = (Category)getGroup(groupPosition);
        if (category != null) {
            // The id is the sum of the name's character codes. For example, "Rock" gives
            // 82+111+99+107 = 399.
            return hashNumberFromString(category.categoryName);
        }

        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        RadioStation station = (RadioStation)getChild(groupPosition, childPosition);
        if (station != null) {
            // groupPosition is appended as decimal text, so the codes of its digits join the sum.
            // Group 0 adds 48, the code of '0'.
            return hashNumberFromString(station.stationName + station.stationUrl + groupPosition);
        }

        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        Category category = (Category)getGroup(groupPosition);

        // An empty category is always freshly inflated with the empty-group layout, and
        // convertView is ignored.
        if (category.isEmpty()) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_station_group_empty, null, false);
            return convertView;
        } else {
            TextView tv = null;
            // a recycled view without the category label (the empty layout) cannot be reused
            if (convertView != null) {
                tv = convertView.findViewById(R.id.txt_category_name);
                if (tv == null) {
                    convertView = null;
                }
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_station_group, null, false);
                tv = convertView.findViewById(R.id.txt_category_name);
            }

            tv.setText(category.categoryName);

            return convertView;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The row view is recycled when one is given, so every branch below must reset each
        // property it may have changed earlier.
        RadioStation station = (RadioStation)getChild(groupPosition, childPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_station, null, false);
        }

        ImageView imgButton = convertView.findViewById(R.id.btn_play_pause);
        TextView textView = convertView.findViewById(R.id.txt_station_name);
        // The style is derived from the view's current typeface. A recycled italic row goes back
        // to NORMAL once its station is unselected.
        textView.setTypeface(Typeface.create(textView.getTypeface(), station.isSelected ? Typeface.ITALIC : Typeface.NORMAL));

        ImageView imgSelection = convertView.findViewById(R.id.selection);
        if (station.isSelected) {
            imgSelection.setVisibility(View.VISIBLE);
        } else {
            imgSelection.setVisibility(View.INVISIBLE);
        }
        // The selection marker takes the station name's layout width, so the marker lines up with
        // the text.
        imgSelection.getLayoutParams().width = textView.getLayoutParams().width;

        // The tag carries the station to the shared click listener. The text, favorite button and
        // remove button all use that one listener, which tells them apart by the view it receives.
        textView.setTag(station);
        textView.setOnClickListener(mClickListener);
        if (station.isSelected) {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.colorSelectedItem));
            // The station's logo is shown when one exists. Otherwise a selected row shows a bullet
            // and an unselected row shows the unknown logo. setImageBitmap(null) clears any logo
            // left on a recycled row.
            if (station.bitmap != null) {
                imgButton.setBackgroundResource(0);
                imgButton.setImageBitmap(station.bitmap);
            } else {
                imgButton.setBackgroundResource(R.mipmap.ic_bullet);
                imgButton.setImageBitmap(null);
            }
        } else {
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.colorNormalItem));
            if (station.bitmap != null) {
                imgButton.setBackgroundResource(0);
                imgButton.setImageBitmap(station.bitmap);
            } else {
                imgButton.setBackgroundResource(R.drawable.logo_unknown);
                imgButton.setImageBitmap(null);
            }
        }

        textView.setText(station.stationName);

        Button btnFavorite = convertView.findViewById(R.id.btn_mark_as_favorite);
        btnFavorite.setOnClickListener(mClickListener);
        btnFavorite.setTag(station);
        // The star is looked up by station name in Settings, not taken from the station's
        // isFavorite field.
        if (Settings.isFavorite(station.stationName)) {
            btnFavorite.setBackgroundResource(android.R.drawable.btn_star_big_on);
        } else {
            btnFavorite.setBackgroundResource(android.R.drawable.btn_star_big_off);
        }

        Button btnRemove = convertView.findViewById(R.id.btn_remove_user_defined);
        // The remove button appears only when the station's category equals the localized
        // user_defined string. Otherwise its tag is cleared so a recycled row keeps no stale
        // station.
        if (mContext.getResources().getString(R.string.user_defined).equals(station.category)) {
            btnRemove.setTag(station);
            btnRemove.setOnClickListener(mClickListener);
            btnRemove.setVisibility(View.VISIBLE);
        } else {
            btnRemove.setTag(null);
            btnRemove.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // The adapter is empty when no category holds a station, including when there are no
        // categories at all.
        for (Category category : mCategories) {
            if (!category.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        Category category = (Category)getGroup(groupPosition);
        // The state is keyed by category name, so it follows the category even if its group
        // position changes.
        if (mFavoritesOnly) {
            Settings.setFavoriteCategoryState(category.categoryName, Settings.CategoryState.Expanded);
        } else {
            Settings.setCategoryState(category.categoryName, Settings.CategoryState.Expanded);
        }

        // Every expand or collapse is saved at once.
        Settings.save(mContext);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        Category category = (Category)getGroup(groupPosition);
        if (mFavoritesOnly) {
            Settings.setFavoriteCategoryState(category.categoryName, Settings.CategoryState.Collapsed);
        } else {
            Settings.setCategoryState(category.categoryName, Settings.CategoryState.Collapsed);
        }

        Settings.save(mContext);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver o) {
        mDataSetObservers.add(o);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver o) {
        mDataSetObservers.remove(o);
    }
    //endregion

    public void notifyDataSetChanged() {
        // Refreshing rebuilds the data from Settings before observers hear of the change, so they
        // read the new categories.
        clear();
        Settings.fillStationsAdapter(this, mFavoritesOnly);

        for (DataSetObserver observer : mDataSetObservers) {
            observer.onChanged();
        }
    }

    public void postFillUpdate() {
        // Sorts with RadioStation.compareTo, which orders stations by name, case-sensitive.
        for (Category category : mCategories) {
            Collections.sort(category.radioStations);
        }
    }

    public void clear() {
        mCategories.clear();
    }

    private int hashNumberFromString(String s) {
        // Plain int sum of character codes, widened to long by the id methods. For example, "ab"
        // gives 97+98 = 195. Anagrams get equal values.
        int ret = 0;
        for (char c : s.toCharArray()) {
            ret += c;
        }
        return ret;
    }
    /**
     * Linear search with an exact, case-sensitive name match; returns null when no category has
     * that name.
     */
    private Category getCategory(String categoryName) {
        for (Category category : mCategories) {
            if (category.categoryName.equals(categoryName)) {
                return category;
            }
        }
        return null;

    }

    private Category addCategory(String categoryName) {
        Category category = new Category(categoryName);
        mCategories.add(category);
        return category;
    }

    public boolean addStation(RadioStation station) {
        // A category is created the first time its name is seen, so groups appear in the order
        // their first station was added.
        Category category = getCategory(station.category);
        if (category == null) {
            category = addCategory(station.category);
        }
        if (category != null) {
            category.addStation(station);
            return true;
        }
        return false;
    }

    /**
     * Returns false when the category or the station is not found. A category left empty stays in
     * the list as a group.
     */
    public boolean removeStation(String stationName, String categoryName) {
        Category category = getCategory(categoryName);
        if (category != null) {
            return category.removeStation(stationName);
        }
        return false;
    }

    /**
     * Same range rule as getGroup: a bad position gives null.
     */
    public String getGroupName(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mCategories.size()) {
            return null;
        }
        return mCategories.get(groupPosition).categoryName;
    }
}
