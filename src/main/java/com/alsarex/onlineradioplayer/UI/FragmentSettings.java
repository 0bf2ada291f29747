/*
 * Settings page with a sleep-timer switch and a duration spinner, plus a form that adds a
 * user-defined station by name and URL. The fragment is the listener for every widget, and onClick
 * tells them apart by comparing the view against the stored fields. Each change is written to
 * Settings and saved at once. Sections are shown or hidden by setting their height to 0 or a
 * non-zero value rather than by visibility. afterTextChanged enables the save and test buttons
 * only while both text fields hold text.
 */
package com.alsarex.onlineradioplayer.UI;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import com.alsarex.onlineradioplayer.Data.Settings;
import com.alsarex.onlineradioplayer.Play.Player;
import com.alsarex.onlineradioplayer.R;

public class FragmentSettings extends Fragment implements PlayerTab, View.OnClickListener, Spinner.OnItemSelectedListener, TextWatcher {

    private View mView;
    private Switch mSleepTimerSwitch;
    private Spinner mSpinnerTimerValue;
    private Button mAddStationButton;
    private Button mSaveStationButton;
    private Button mTestPlayButton;
    private LinearLayout mLayoutRadioStationDetails;
    private EditText mAddRadioStationName;
    private EditText mAddRadioStationUrl;

    public static Fragment newInstance() {
        Fragment fragment = new FragmentSettings();
        return fragment;
    }

    public FragmentSettings() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_settings, container, false);
        mSleepTimerSwitch = mView.findViewById(R.id.sleep_timer_switch);
        mSpinnerTimerValue = mView.findViewById(R.id.spinner_timer_value);
        // Spinner entries come from the timer_values array, and the stored timer selection is an
        // index into it.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(getContext(), R.array.timer_values, R.layout.timer_spinner_item);
        mSpinnerTimerValue.setAdapter(adapter);
        mSleepTimerSwitch.setChecked(Settings.isTimerActive());
        // The spinner is collapsed to height 0 while the timer is off and given 100 pixels while
        // it is on.
        mSpinnerTimerValue.getLayoutParams().height = mSleepTimerSwitch.isChecked() ? 100 : 0;
        mSpinnerTimerValue.setSelection(Settings.getTimerSelection());
        mAddStationButton = mView.findViewById(R.id.add_radio_station);
        mSaveStationButton = mView.findViewById(R.id.save_radio_station);
        mLayoutRadioStationDetails = mView.findViewById(R.id.add_radio_station_details);
        mAddRadioStationName = mView.findViewById(R.id.add_radio_station_name);
        mAddRadioStationUrl = mView.findViewById(R.id.add_radio_station_url);
        // Both fields share one watcher, so an edit to either one re-evaluates the button state.
        mAddRadioStationName.addTextChangedListener(this);
        mAddRadioStationUrl.addTextChangedListener(this);
        mTestPlayButton = mView.findViewById(R.id.test_radio_station);

        mSleepTimerSwitch.setOnClickListener(this);
        mSpinnerTimerValue.setOnItemSelectedListener(this);
        mAddStationButton.setOnClickListener(this);
        mSaveStationButton.setOnClickListener(this);
        mTestPlayButton.setOnClickListener(this);

        // Called once with null to set the initial button state; afterTextChanged reads both
        // fields directly and ignores its argument.
        afterTextChanged(null);
        return mView;
    }

    @Override
    public void onActivated() {
        // The tab can be activated before its views exist. Nothing is refreshed then, and
        // onCreateView later reads the same Settings values.
        if (mSleepTimerSwitch == null || mSpinnerTimerValue == null) {
            // onCreateView has not run yet
            return;
        }
        mSleepTimerSwitch.setChecked(Settings.isTimerActive());
        mSpinnerTimerValue.getLayoutParams().height = mSleepTimerSwitch.isChecked() ? 100 : 0;
        // Reloads the switch, spinner height and selection from Settings each time the tab is
        // activated.
        mSpinnerTimerValue.setSelection(Settings.getTimerSelection());
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When no view has focus, a new View stands in, so the next line still has a view to ask
        // for a window token.
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        if (v == mSleepTimerSwitch) {
            // The spinner height follows the switch on every click, and the state is persisted
            // right away.
            mSpinnerTimerValue.getLayoutParams().height = mSleepTimerSwitch.isChecked() ? 100 : 0;
            Settings.setTimerActive(mSleepTimerSwitch.isChecked());
            mSpinnerTimerValue.setSelection(Settings.getTimerSelection());
            Settings.save(getContext());
        } else if (v == mAddStationButton) {
            // The add button works as a toggle, and its current label shows the form's state. A
            // label equal to the cancel string means the form is open, so this click closes it.
            boolean cancel = mAddStationButton.getText().toString().equals(mAddStationButton.getResources().getString(R.string.cancel));
            mAddStationButton.setText(cancel ? R.string.add_radio_station : R.string.cancel);
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mLayoutRadioStationDetails.getLayoutParams());

            if (!cancel) {
                mAddStationButton.setText(R.string.cancel);
                mAddStationButton.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_close_clear_cancel, 0, 0, 0);
                // WRAP_CONTENT reveals the details form; the other branch collapses it to 0 and
                // hides the keyboard.
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                mAddStationButton.setText(R.string.add_radio_station);
                mAddStationButton.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_add, 0, 0, 0);
                params.height = 0;
                hideKeyboard(getActivity());
            }
            mLayoutRadioStationDetails.setLayoutParams(params);
        } else if (v == mSaveStationButton) {
            String name = mAddRadioStationName.getText().toString();
            String url = mAddRadioStationUrl.getText().toString();
            // Empty input is ignored here as well, on top of the buttons being disabled by
            // afterTextChanged.
            if (name.isEmpty() || url.isEmpty()) {
                return;
            }
            // Saving collapses the form and resets the add button label and icon.
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) mLayoutRadioStationDetails.getLayoutParams());
            mAddStationButton.setText(R.string.add_radio_station);
            mAddStationButton.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_add, 0, 0, 0);
            params.height = 0;
            // The station is added first and Settings saved afterwards, so the new station is part
            // of what gets persisted.
            Settings.addUserDefinedStation(name, url, mView.getContext());
            Settings.save(mView.getContext());
            hideKeyboard(getActivity());
            // Clearing the fields fires afterTextChanged, which disables the test and save buttons
            // again.
            mAddRadioStationName.setText("");
            mAddRadioStationUrl.setText("");
            mLayoutRadioStationDetails.setLayoutParams(params);
        } else if (v == mTestPlayButton) {
            String name = mAddRadioStationName.getText().toString();
            String url = mAddRadioStationUrl.getText().toString();
            if (name.isEmpty() || url.isEmpty()) {
                return;
            }
            hideKeyboard(getActivity());
            // Plays the typed stream through the shared Player without storing the station.
            Player.getInstance().startPlay(name, url);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the spinner index and persists it immediately on every selection.
        Settings.setTimerSelection(mSpinnerTimerValue.getSelectedItemPosition());
        Settings.save(getContext());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = mAddRadioStationName.getText().toString();
        String url = mAddRadioStationUrl.getText().toString();
        // Both fields must hold text. A name with an empty URL leaves both buttons disabled and in
        // the disabled color.
        boolean enabled = !name.isEmpty() && !url.isEmpty();

        if (!enabled) {
            mTestPlayButton.setTextColor(getResources().getColor(R.color.disabled));
            mSaveStationButton.setTextColor(getResources().getColor(R.color.disabled));
        } else {
            mTestPlayButton.setTextColor(getResources().getColor(R.color.colorGroupText));
            mSaveStationButton.setTextColor(getResources().getColor(R.color.colorGroupText));
        }
        mTestPlayButton.setEnabled(enabled);
        mSaveStationButton.setEnabled(enabled);
    }
}
