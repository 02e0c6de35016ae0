/*
 * Lets the user pick the first day of her last period and a period length, stores both in the
 * due_date preferences, and after a pulsing animation opens the result screen. The date dialog
 * writes the picked date under year_set, month_set and days_set with a 0-based month, and the
 * spinner writes the parsed length under cycle. A click on the due-date row checks that both
 * inputs are present, waits 8.5 seconds, then computes and stores the due date, which
 * DueResultFragment later reads with the other keys. The back key returns to MainFragment.
 */
package net.solrelia.pregnancytestpaid.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import net.solrelia.pregnancytestpaid.R;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class DueDateFragment extends Fragment implements View.OnClickListener {
    LinearLayout dateLayout, dueDateLayout, lengthLayout;
    TextView lastDateText, lengthText;
    SharedPreferences prefs;
    /**
     * Picked date, with the 0-based month the dialog reports; year stays 0 until a date is picked,
     * and onClick treats 0 as no date.
     */
    int year, month, day;
    /**
     * cycleLength holds the first two characters of the selected spinner item and is null until
     * the spinner reports a selection.
     */
    String cycleLength, periodDurationText;
    PulsatorLayout pulsator;
    /**
     * Same preferences file that MainFragment writes and DueResultFragment reads, so the key names
     * must match across all three.
     */
    public String prefsName = "due_date";

    private DatePickerDialog datePickerDialog;

    /**
     * Builds the dialog once and keeps it in datePickerDialog, opening on today's date; onClick
     * only shows it, so this must run before the date row can be tapped, which onViewCreated
     * ensures.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                lastDateText.setText("Your Last Menstruation Date: " + dayOfMonth + "/" +
                        (month + 1) + "/" + year);
                DueDateFragment.this.year = year;
                DueDateFragment.this.month = month;
                DueDateFragment.this.day = dayOfMonth;
                // commit writes the keys synchronously, so they are stored before a later due-date
                // click leads DueResultFragment to read them.
                prefs = getActivity().getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // The month is kept 0-based, matching Calendar.MONTH, so DueResultFragment can set
                // it straight back into a Calendar.
                editor.putInt("year_set", year);
                editor.putInt("month_set", month);
                editor.putInt("days_set", dayOfMonth);
                editor.commit();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Only dates from the last eight months up to today can be picked
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // The max date must be read before this add, because the add moves the same calendar back
        // eight months; the shifted value then becomes the min date.
        calendar.add(Calendar.MONTH, -8);
        long minDate = calendar.getTime().getTime();
        datePickerDialog.getDatePicker().setMinDate(minDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ovulation_due, container, false);
    }

    /**
     * Takes a 0-based month, and Calendar.add carries over month and year ends: day 10 of month
     * index 0 plus 9 months gives day 10 of month index 9, and plus 18 days gives day 28 of that
     * month.
     */
    public void saveDueDate(int year,
                            int month,
                            int day) {
        // Due date is estimated as last period + 9 months + 18 days
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.MONTH, 9);
        calendar.add(Calendar.DAY_OF_MONTH, 18);
        prefs = getActivity().getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        Log.d("alex", "estimated : " + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_MONTH));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("year", calendar.get(Calendar.YEAR));
        // The due month is stored 1-based, unlike month_set, so the example above is stored as
        // month 10; DueResultFragment relies on this when it builds its yyyy-MM-dd text.
        editor.putInt("month", calendar.get(Calendar.MONTH) + 1);
        editor.putInt("days", calendar.get(Calendar.DAY_OF_MONTH));
        editor.commit();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The pulsing view stays hidden until a valid due-date click starts it.
        dueDateLayout = (LinearLayout) rootView.findViewById(R.id.due_date);
        dueDateLayout.setOnClickListener(this);
        pulsator = (PulsatorLayout) rootView.findViewById(R.id.pulsator);
        pulsator.setVisibility(View.GONE);

        dateLayout = (LinearLayout) rootView.findViewById(R.id.date);
        lengthLayout = (LinearLayout) rootView.findViewById(R.id.length);
        dueDateLayout = (LinearLayout) rootView.findViewById(R.id.due_date);
        lastDateText = (TextView) rootView.findViewById(R.id.date_last);
        lengthText = (TextView) rootView.findViewById(R.id.length_period);

        dateLayout.setOnClickListener(this);
        lengthLayout.setOnClickListener(this);
        dueDateLayout.setOnClickListener(this);

        // Only the period-length spinner is wired here; its items come from the period_duration
        // array.
        Spinner dailySpin = (Spinner) rootView.findViewById(R.id.days);
        ArrayAdapter<CharSequence> dailyAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.period_duration, R.layout.spinner_item_adapter);
        dailyAdapter.setDropDownViewResource(R.layout.spinner_item);
        dailySpin.setAdapter(dailyAdapter);

        dailySpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view,
                                       int pos,
                                       long id) {
                periodDurationText = parent.getItemAtPosition(pos).toString();
                // Only the first two characters are used, so an item whose text starts with 28
                // yields 28; substring throws if the text is shorter than two characters, and
                // Integer.valueOf below throws NumberFormatException if those characters are not
                // digits.
                cycleLength = periodDurationText.substring(0, 2);
                lengthText.setText("Your Period Length : ");
                prefs = getActivity().getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("cycle", Integer.valueOf(cycleLength));
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Building the dialog here means datePickerDialog exists before any click reaches onClick.
        showDatePicker();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The listener is set again on each resume; making the root view focusable and giving it focus
     * lets key events, including back, reach it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is acted on, so one back press replaces the screen once;
                // returning true consumes it so the activity does not also handle back.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        MainFragment mainFragment = new MainFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fragment, mainFragment);
                        fragmentTransaction.commit();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.due_date:
                Log.d("alex", "onClick: " + year + " " + cycleLength);
                try {
                        // year is 0 until a date is picked. If the spinner has not reported a
                        // selection, cycleLength is null and length() throws, and the outer catch
                        // then shows the same message.
                        if (year > 0 && cycleLength.length() > 0)
                        {
                            pulsator.setVisibility(View.VISIBLE);
                            pulsator.start();
                            Handler handler = new Handler();
                            // The 8500 ms delay lets the animation run before the due date is
                            // saved and the result screen replaces this one in the fragment
                            // container. The Runnable reads year, month and day when it runs, not
                            // when it is posted.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        saveDueDate(year, month, day);
                                        DueResultFragment dueResultFragment = new DueResultFragment();
                                        getFragmentManager().beginTransaction().replace(R.id.fragment, dueResultFragment).commit();
                                    } catch (Exception e) {
                                        // Any exception in the delayed step, such as when the
                                        // fragment is no longer attached, is only printed.
                                        e.printStackTrace();
                                    }

                                }
                            }, 8500);

                        }
                    else {
                        Snackbar.make(view, "Select Valid Information.", Snackbar.LENGTH_LONG)
                                .setAction("CLOSE", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(view, "Select Valid Information.", Snackbar.LENGTH_LONG)
                            .setAction("CLOSE", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).setActionTextColor(getResources().getColor(android.R.color.white)).show();

                }
                break;
            // The dialog was built in onViewCreated, so it already carries its min and max limits.
            case R.id.date:
                datePickerDialog.show();
                break;
        }
    }
}
