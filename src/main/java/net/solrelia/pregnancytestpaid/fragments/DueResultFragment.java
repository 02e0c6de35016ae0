/*
 * Reads the last-period date, cycle length and estimated due date from the due_date preferences
 * and shows the due date and a fertile window as formatted text. The window starts at the
 * last-period date plus the cycle length minus 16 days and ends four days later, both found by
 * shifting one shared calendar. The back key returns to DueDateFragment.
 */
package net.solrelia.pregnancytestpaid.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.solrelia.pregnancytestpaid.R;

public class DueResultFragment extends Fragment {
    TextView dueDateText, fertileDayText, fertileDayEndText;
    SharedPreferences prefs;
    /**
     * Due date with a 1-based month, as DueDateFragment.saveDueDate stores it.
     */
    int year,month,day;
    int cycleLength;
    /**
     * Last-period date with a 0-based month, as the date dialog reports it.
     */
    int lastSetYear, lastSetMonth, lastSetDay;
    String dayText, monthText;
    Calendar dueCalendar, baseCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.due_result, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        dueDateText = (TextView) rootView.findViewById(R.id.due_date);
        fertileDayText = (TextView) rootView.findViewById(R.id.fertile_day);
        fertileDayEndText = (TextView) rootView.findViewById(R.id.fertile_day_end);
        // Starts from now, and only year, month and day are replaced below, so the time of day
        // stays the current one.
        baseCalendar = Calendar.getInstance();

        prefs = getActivity().getSharedPreferences("due_date", Activity.MODE_PRIVATE);
        year = prefs.getInt("year", 0);
        month = prefs.getInt("month", 0);
        day = prefs.getInt("days",0);
        // A missing key reads as 0; with a cycle of 0 the window start falls 16 days before the
        // last period.
        cycleLength = prefs.getInt("cycle", 0);

        lastSetYear = prefs.getInt("year_set", 0);
        lastSetMonth = prefs.getInt("month_set", 0);
        lastSetDay = prefs.getInt("days_set",0);

        // The stored month is already 0-based, so it goes into Calendar.MONTH as is.
        baseCalendar.set(Calendar.YEAR, lastSetYear);
        baseCalendar.set(Calendar.MONTH, lastSetMonth);
        baseCalendar.set(Calendar.DAY_OF_MONTH, lastSetDay);

        // Both calls shift baseCalendar: the end date follows the start date
        showFertileStart(baseCalendar, cycleLength);
        showFertileEnd(baseCalendar);

        dueCalendar = Calendar.getInstance();
        dueCalendar.set(Calendar.YEAR, year);
        dueCalendar.set(Calendar.MONTH, month);
        dueCalendar.set(Calendar.DAY_OF_MONTH, day);

        // The month is the 1-based stored value, so padding it gives the MM field directly: month
        // 10 and day 5 give text ending in -10-05.
        if(month < 10)
            monthText = "0" + month;
        else monthText = String.valueOf(month);

        if(day < 10)
            dayText = "0" + day;
        else dayText = String.valueOf(day);

        try {
            Date dueDate = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(year +"-" + monthText + "-"+ dayText);
            // The pattern gives the short weekday, short month, two-digit day and year in the
            // default locale.
            SimpleDateFormat dueDateFormat = new SimpleDateFormat("EEE MMM dd, yyyy");

            String dueDateString = dueDateFormat.format(dueDate);
            dueDateText.setText(dueDateString);
            Log.d("alex", year +"-" + monthText + "-"+ dayText);
        } catch (ParseException e) {
            // On a parse failure the due-date text keeps whatever the layout set.
            e.printStackTrace();
        }
    }

    /**
     * Moves the passed calendar forward four more days, so it must run after showFertileStart on
     * the same calendar: with a cycle of 28 the start is 12 days and the end 16 days after the
     * last period.
     */
    public void showFertileEnd(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 4);
        // Calendar.MONTH is 0-based, hence the +1 before zero padding.
        int dueMonth = calendar.get(Calendar.MONTH) + 1;
        int sDate = calendar.get(Calendar.DATE);
        int sYear = calendar.get(Calendar.YEAR);

        String dMonth = null;
        String sDateText = null;
        if(dueMonth < 10)
            dMonth = "0" + String.valueOf(dueMonth);
        else dMonth = String.valueOf(dueMonth);
        if(sDate < 10)
            sDateText = "0" + String.valueOf(sDate);
        else sDateText = String.valueOf(sDate);

        try {
            Date ovulationDate = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(sYear + "-0" + dMonth + "-" + sDateText);
            SimpleDateFormat ovulationSimple = new SimpleDateFormat("EEE MMM dd, yyyy");
            fertileDayEndText.setText(ovulationSimple.format(ovulationDate));

        } catch (ParseException e) {
            // On a parse failure the end text is left as the layout set it.
            e.printStackTrace();
        }
    }

    /**
     * Mutates the passed calendar: a cycle of 28 gives a total of 12, so the start is 12 days
     * after the last period, and Calendar.add carries across month ends.
     */
    public void showFertileStart(Calendar calendar, int length)
    {
        // Fertile window starts (cycle length - 16) days after the last period
        int total = length - 16;
        calendar.add(Calendar.DAY_OF_MONTH, total);
        int dueMonth = calendar.get(Calendar.MONTH) + 1;
        int sDate = calendar.get(Calendar.DATE);
        int sYear = calendar.get(Calendar.YEAR);

        String dMonth = null;
        String sDateText = null;
        if(dueMonth < 10)
            dMonth = "0" + String.valueOf(dueMonth);
        else dMonth = String.valueOf(dueMonth);
        if(sDate < 10)
            sDateText = "0" + String.valueOf(sDate);
        else sDateText = String.valueOf(sDate);

        try {
            Date ovulationDate = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(sYear + "-0" + dMonth + "-" + sDateText);
            SimpleDateFormat ovulationSimple = new SimpleDateFormat("EEE MMM dd, yyyy");
            fertileDayText.setText(ovulationSimple.format(ovulationDate));

        } catch (ParseException e) {
            // On a parse failure the start text is left as the layout set it.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP acts, and returning true consumes the press so the activity does
                // not also handle back.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DueDateFragment dueDateFragment = new DueDateFragment();
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.fragment, dueDateFragment);
                        fragmentTransaction.commit();

                        return true;
                    }
                    return false;
                }

                return false;
            }
        });
    }
}
