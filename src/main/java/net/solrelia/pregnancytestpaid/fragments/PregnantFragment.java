/*
 * Shows the positive-result screen. The view is inflated from pregnant_fragment, and five of its
 * children are wired to the one click handler in this fragment. Two of them swap this fragment for
 * a QuestionFragment in the container with id fragment, and the other three hand off to AppActions
 * to rate the app, open a baby app or share. While resumed, the fragment's root view takes focus
 * so that the back key can send the user to MainActivity.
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

public class PregnantFragment extends Fragment implements View.OnClickListener {


    /**
     * Filled in onViewCreated; they stay null until then.
     */
    LinearLayout rateLayout, babyLayout, shareLayout, informationLayout;
    Button dueDateButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pregnant_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        informationLayout=(LinearLayout)view.findViewById(R.id.information_helpful);
        dueDateButton=(Button)view.findViewById(R.id.due_date);
        rateLayout=(LinearLayout)view.findViewById(R.id.rate);
        babyLayout=(LinearLayout)view.findViewById(R.id.baby);
        shareLayout=(LinearLayout)view.findViewById(R.id.share);

        shareLayout.setOnClickListener(this);
        babyLayout.setOnClickListener(this);
        dueDateButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // never receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back key returns to the main screen
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs this once per press, not on both down and up.
                // Returning true consumes the key so the default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent=new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // Finishing the hosting activity keeps it off the stack beneath the new
                    // MainActivity.
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both information_helpful and due_date lead to the same replacement with a
            // QuestionFragment.
            case R.id.information_helpful:
                // Replaces whatever fragment sits in R.id.fragment, with enter and exit
                // animations; the transaction is not added to the back stack.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                        .replace(R.id.fragment, new QuestionFragment())
                        .commit();
                break;
            case R.id.due_date:
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right)
                        .replace(R.id.fragment, new QuestionFragment())
                        .commit();
                break;
            case R.id.rate:
                // A new AppActions is made on each click and given the fragment's context.
                new AppActions().rateApp(getContext());
                break;
            case R.id.baby:
                new AppActions().openBabyApp(getContext());
                break;
            case R.id.share:
                new AppActions().shareApp(getContext());
                break;
        }
    }
}
