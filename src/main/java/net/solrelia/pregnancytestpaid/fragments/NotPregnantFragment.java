/*
 * Shows the not-pregnant result, with buttons and rows that either open the pregnancy tips screen
 * in the fragment container or hand off to AppActions to open another app, rate or share. Each
 * AppActions call receives this fragment's context. The back key starts MainActivity and finishes
 * the current activity rather than replacing a fragment.
 */
package net.solrelia.pregnancytestpaid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import net.solrelia.pregnancytestpaid.AppActions;
import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;

public class NotPregnantFragment extends Fragment implements View.OnClickListener {
    Button pregnantButton, fertilityButton;
    LinearLayout pregnantTipsLayout, rateLayout, babyLayout, shareLayout;

    @Override
    public View onCreateView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.not_pregnant_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        fertilityButton = (Button) rootView.findViewById(R.id.fertility);
        pregnantButton = (Button) rootView.findViewById(R.id.pregnant);
        pregnantTipsLayout = (LinearLayout) rootView.findViewById(R.id.pregnant_tips);
        rateLayout = (LinearLayout) rootView.findViewById(R.id.rate);
        babyLayout = (LinearLayout) rootView.findViewById(R.id.baby);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.share);
        // Each row and button routes to onClick below, which dispatches on the view id.
        shareLayout.setOnClickListener(this);
        babyLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        pregnantTipsLayout.setOnClickListener(this);
        pregnantButton.setOnClickListener(this);
        fertilityButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on each resume; giving the root view focus lets it receive the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Only ACTION_UP acts: a new MainActivity is started, this activity is
                    // finished, and returning true consumes the press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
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
            // Three ids share one branch that replaces this screen with PregnancyTipsFragment; the
            // replace is not added to the back stack.
            case R.id.fertility:
            case R.id.pregnant_tips:
            case R.id.pregnant:
                getFragmentManager().beginTransaction().replace(R.id.fragment, new PregnancyTipsFragment()).commit();
                break;
            case R.id.baby:
                // Each action creates a new AppActions and passes it this fragment's context.
                new AppActions().openBabyApp(getContext());
                break;
            case R.id.rate:
                new AppActions().rateApp(getContext());
                break;
            case R.id.share:
                new AppActions().shareApp(getContext());
                break;
        }
    }
}
