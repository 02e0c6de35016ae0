/*
 * Shows the about_pregnant layout with a due date rebuilt from the ints year, month and days in
 * the "due_date" preferences. The three ints are joined into a yyyy-MM-dd string, parsed, and
 * formatted again for display. The title is set by finding toolbar_title in whatever activity
 * hosts the fragment, so any host whose layout holds that view works. While resumed, a back key-up
 * replaces it with a new MainFragment carrying argument id 1.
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
import java.util.Date;

import net.solrelia.pregnancytestpaid.R;

public class QuestionFragment extends Fragment {
    TextView dueDateView;
    SharedPreferences dueDatePrefs;
    /**
     * Two-digit strings built in onViewCreated so they fit the MM and dd fields of the parse
     * pattern.
     */
    String monthText, dayText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_pregnant, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("Tip To Stay Safe");

        dueDateView = (TextView) view.findViewById(R.id.due_date);

        dueDatePrefs = getActivity().getSharedPreferences(
                "due_date", Activity.MODE_PRIVATE);
        // Missing keys read as 0, and the day is read under the key "days".
        int year = dueDatePrefs.getInt("year", 0);
        int month = dueDatePrefs.getInt("month", 0);
        int day = dueDatePrefs.getInt("days", 0);

        // Pad month and day to two digits
        if (month < 10) {
            // Month 7 becomes "07" and 12 stays "12"; MM reads the value as a month numbered from
            // 1.
            monthText = "0" + month;
        } else {
            monthText = String.valueOf(month);
        }
        if (day < 10) {
            dayText = "0" + day;
        } else {
            dayText = String.valueOf(day);
        }
        try {
            // SimpleDateFormat is lenient by default, so a day past the end of its month rolls
            // over into the next month instead of throwing.
            Date fecha = new SimpleDateFormat("yyyy-MM-dd")
                    .parse(year + "-" + monthText + "-" + dayText);
            // Uses the default locale, giving a short weekday name, a short month name, a
            // two-digit day and the year.
            SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd, yyyy");

            dueDateView.setText("Your Due Date : " + df.format(fecha));
            Log.d("devuser", year + "-" + monthText + "-" + dayText);
        } catch (ParseException e) {

            // On a parse failure the stack trace is printed and due_date keeps the text it had
            // from the layout.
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

        // Back key returns to the main fragment
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key-up is consumed by returning true; key-downs and other keys
                // return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        Fragment someFragment = new MainFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment, someFragment);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", 1);
                        someFragment.setArguments(bundle);
                        transaction.commit();
                        return true;

                    }

                    return false;
                }
                return false;
            }
        });

    }

}
