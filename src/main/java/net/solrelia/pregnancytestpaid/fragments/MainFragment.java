/*
 * Collects a last-period date, a period length and an age value on the start screen. When the
 * start button is pressed, it stores an estimated due date in the due_date preferences, opens
 * QuestionActivity and finishes the host activity. The date dialog fills selectedYear,
 * selectedMonth and selectedDay with a 1-based month, and the two spinners fill periodLengthValue
 * and ageValue with the first two characters of the chosen item. Start checks that none of these
 * is zero, empty or 00; if one is, a Snackbar asks for valid information. It also sets the host
 * toolbar title.
 */
package net.solrelia.pregnancytestpaid.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import net.solrelia.pregnancytestpaid.R;
import net.solrelia.pregnancytestpaid.question.QuestionActivity;

public class MainFragment extends Fragment implements View.OnClickListener {
    LinearLayout periodLayout, ageGapLayout, dateWomenLayout;
    TextView periodLengthText;
    Button startTestButton;
    /**
     * Today's date and the picked date, both with 1-based months; the picked fields stay 0 until a
     * date is chosen, which the start check rejects.
     */
    int currentYear, currentMonth, currentDay, selectedYear,
            selectedMonth, selectedDay, dayDifference;
    /**
     * Both start empty, so the start check fails until each spinner reports a selection.
     */
    String periodLengthValue = "", ageValue = "";
    public String prefsName = "due_date";
    SharedPreferences prefs;
    TextView setAgeText, dateMenusText;

    private DatePickerDialog datePickerDialog;

    /**
     * Built once and kept, opening on today's date; the click handler only shows it.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                dateMenusText.setText(dayOfMonth + "/" +
                        (month + 1) + "/" + year);
                MainFragment.this.selectedYear = year;
                // Stored 1-based, unlike in DueDateFragment, so code that needs Calendar's 0-based
                // month subtracts one.
                MainFragment.this.selectedMonth = month + 1;
                MainFragment.this.selectedDay = dayOfMonth;

                Log.d("alex", " year : " + year + " month : " + (month + 1) +
                        " dayOfMonth : " + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Only dates from the last eight months up to today can be picked
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // The max date must be read before this add moves the same calendar back eight months to
        // give the min date.
        calendar.add(Calendar.MONTH, -8);
        long minDate = calendar.getTime().getTime();
        datePickerDialog.getDatePicker().setMinDate(minDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main, container, false);
    }

    /**
     * Expects a 0-based month and writes the due date under year, month and days with a 1-based
     * month: day 10 of month index 0 plus 9 months and 18 days gives day 28 of month index 9,
     * stored as month 10.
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
        editor.putInt("month", calendar.get(Calendar.MONTH) + 1);
        editor.putInt("days", calendar.get(Calendar.DAY_OF_MONTH));
        editor.commit();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("Pregnancy Test");
        periodLayout = (LinearLayout) rootView.findViewById(R.id.period);
        periodLengthText = (TextView) rootView.findViewById(R.id.period_length_time);
        setAgeText = (TextView) rootView.findViewById(R.id.set_age);
        ageGapLayout = (LinearLayout) rootView.findViewById(R.id.age_gap);
        startTestButton = (Button) rootView.findViewById(R.id.startTest);
        dateWomenLayout = (LinearLayout) rootView.findViewById(R.id.date_women);
        dateMenusText = (TextView) rootView.findViewById(R.id.date_menus);

        periodLengthText.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        ageGapLayout.setOnClickListener(this);
        startTestButton.setOnClickListener(this);
        dateWomenLayout.setOnClickListener(this);
        setAgeText.setOnClickListener(this);
        dateMenusText.setOnClickListener(this);
        // Building the dialog here means it exists before any date click reaches onClick.
        showDatePicker();
        Calendar currentCalendar = Calendar.getInstance();

        // The month is made 1-based to match selectedMonth in the day counts onClick computes.
        currentYear = currentCalendar.get(Calendar.YEAR);
        currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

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
                String periodDurationText = parent.getItemAtPosition(pos).toString();
                // Only the first two characters are kept; substring throws if the item text is
                // shorter than two characters.
                periodLengthValue = periodDurationText.substring(0, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Filled from the same period_duration array as the length spinner; the first two
        // characters of its item become ageValue.
        Spinner ageSpin = (Spinner) rootView.findViewById(R.id.age);
        ArrayAdapter<CharSequence> ageAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.period_duration, R.layout.spinner_item_adapter);
        ageAdapter.setDropDownViewResource(R.layout.spinner_item);
        ageSpin.setAdapter(ageAdapter);
        ageSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view,
                                       int pos,
                                       long id) {
                String periodDurationText = parent.getItemAtPosition(pos).toString();
                ageValue = periodDurationText.substring(0, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Stores currentTotal minus selectedTotal in dayDifference, so a picked date earlier than
     * today gives a positive value.
     */
    public void computeDifference(int currentTotal,
                                  int selectedTotal) {
        int sum = currentTotal - selectedTotal;
        try {
            MainFragment.this.dayDifference = sum;
            Log.d("alex", "sum difference : " + dayDifference);
        } catch (Exception e) {
            Log.e("DIDN'T WORK", "exception " + e);
        }
    }

    /**
     * The CLOSE action has an empty listener, so tapping it only dismisses the Snackbar.
     */
    public void showInvalidInfo(View view) {
        Snackbar.make(view, "Select Valid Information.", Snackbar.LENGTH_LONG)
                .setAction("CLOSE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date:
            case R.id.date_menus:
                datePickerDialog.show();
                break;
            case R.id.startTest:
                // selectedMonth is 1-based, so subtracting one gives saveDueDate the 0-based month
                // it expects. The save and the day difference both run before the checks below,
                // with whatever the fields hold at this point.
                saveDueDate(selectedYear, selectedMonth - 1, selectedDay);
                Log.d("alex", "current : " + currentDay +
                        "/" + currentMonth + "/" + currentYear);
                // Rough day counts: 365 days a year, 30 days a month
                int currentTotal = currentYear * 365 + currentMonth * 30 + currentDay;
                // Example in the same year: a picked day 15 of month 3 and today's day 20 of month
                // 4 give 105 and 140 beyond the year term, so dayDifference is 35.
                int dateTotal = selectedYear * 365 + selectedMonth * 30 + selectedDay;
                computeDifference(currentTotal, dateTotal);
                Log.d("alex", "age : " + ageValue + " period length : " + periodLengthValue);
                // A zero date field means no date was picked; empty or 00 spinner values are also
                // rejected, and the return skips starting the questions.
                if (selectedYear == 0 || selectedMonth == 0 || selectedDay == 0 ||
                        ageValue.equals("00") || ageValue.isEmpty() || periodLengthValue.equals("00") ||
                        periodLengthValue.isEmpty()) {
                    showInvalidInfo(view);
                    return;
                }
                // finish removes the host activity, so backing out of the questions does not
                // return to it.
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                getActivity().finish();
                break;
        }
    }
}
