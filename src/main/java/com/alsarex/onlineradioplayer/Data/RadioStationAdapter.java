/*
 * Shows a flat list of stations with the radio_station row layout. Playing stations are marked
 * with bold text and a small indent, selected stations with the selected color and bullet, and
 * favorites with a lit star. The text and the favorite button share one click listener and carry
 * their station in the view tag.
 */
package com.alsarex.onlineradioplayer.Data;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.R;

import java.util.ArrayList;

public class RadioStationAdapter extends ArrayAdapter<RadioStation> {
    private boolean editMode = false;
    private View.OnClickListener mClickListener = null;
    private View.OnTouchListener mTouchListener = null;

    public RadioStationAdapter(Context context, ArrayList<RadioStation> Stations, View.OnClickListener onClickListener, View.OnTouchListener onTouchListener) {
        // Resource id 0 is passed because getView inflates the row layout itself.
        super(context, 0, Stations);
        mClickListener = onClickListener;
        mTouchListener = onTouchListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        RadioStation station = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.radio_station, parent, false);
        }
        // Lookup view for data population
        ImageView imgButton = convertView.findViewById(R.id.btn_play_pause);
        TextView textView = convertView.findViewById(R.id.txt_station_name);
        // Both the style and the padding are set in both states, so a recycled row loses the bold
        // text and the 5-pixel indent once its station stops playing.
        textView.setTypeface(Typeface.create(textView.getTypeface(), station.isPlaying ? Typeface.BOLD : Typeface.NORMAL));
        textView.setPadding(station.isPlaying ? 5 : 0, 0, 0, 0);
        textView.setTag(station);
        textView.setOnClickListener(mClickListener);
        if (station.isSelected) {
            textView.setTextColor(getContext().getResources().getColor(R.color.colorSelectedItem));
            // Unlike the expandable list, this row shows bullet icons and never a station logo.
            imgButton.setBackgroundResource(R.mipmap.ic_bullet);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.colorNormalItem));
            imgButton.setBackgroundResource(R.mipmap.ic_bullet_off);
        }

        textView.setText(station.stationName);

        Button btnFavorite = convertView.findViewById(R.id.btn_mark_as_favorite);
        btnFavorite.setOnClickListener(mClickListener);
        btnFavorite.setTag(station);
        // The favorite state is read from Settings by station name.
        if (Settings.isFavorite(station.stationName)) {
            btnFavorite.setBackgroundResource(android.R.drawable.btn_star_big_on);
        } else {
            btnFavorite.setBackgroundResource(android.R.drawable.btn_star_big_off);
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
