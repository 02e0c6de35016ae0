/*
 * Shows the baby_gender_main layout and writes its title straight into MainActivity.titleView.
 * Taps on bt_gender call AppActions.showAboutUs, the same call the activity's about_us menu item
 * makes. While resumed, a back key-up replaces it with a new MainFragment. Unlike the about and
 * question fragments, it sets no arguments on that MainFragment.
 */
package net.solrelia.pregnancytestpaid.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.solrelia.pregnancytestpaid.AppActions;
import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;

public class BabyGenderFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onViewCreated finds and wires it.
     */
    public TextView genderButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.baby_gender_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        MainActivity mainActivity = ((MainActivity) getActivity());
        // The cast throws a ClassCastException if any activity other than MainActivity hosts this
        // fragment.
        mainActivity.titleView.setText("Baby Gender Predictor");


        genderButton = (TextView) view.findViewById(R.id.bt_gender);
        genderButton.setOnClickListener(this);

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
        // Focus on the root view is what lets its key listener see the back key at all.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming only the back key-up keeps it from going further; every other event
                // returns false.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        Fragment someFragment = new MainFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment, someFragment);
                        transaction.commit();
                        return true;

                    }

                    return false;
                }
                return false;
            }
        });

    }

    /**
     * This listener is registered only on bt_gender in onViewCreated, and any other id falls
     * through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_gender:
                new AppActions().showAboutUs(getContext());
                break;
        }
    }
}
