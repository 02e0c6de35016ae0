/*
 * Shows a tips screen in whichever activity owns the R.id.fragment container. It inflates its
 * layout and sets the host's toolbar title. On every resume it takes focus on its root view, so
 * that releasing the back key swaps a MainFragment, with id 1 as its argument, into that container
 * instead of leaving the screen.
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

import net.solrelia.pregnancytestpaid.R;

public class PregnancyTipsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.not_pregnant_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Lands in the toolbar of either host, MainActivity or ResultActivity.
        ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText("Useful Tips To Get Pregnant");


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adds nothing to the superclass call.
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onResume() {
        super.onResume();

        // Back key returns to the main fragment
        getView().setFocusableInTouchMode(true);
        // The root view must hold focus for its key listener to fire. A focused child takes the
        // events instead.
        getView().requestFocus();
        // Set again on every resume; a second call only replaces the listener, so listeners never
        // pile up.
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key up is handled. Returning true consumes back here, so
                // MainActivity.onBackPressed is not reached.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        Fragment someFragment = new MainFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.fragment, someFragment);
                        Bundle bundle = new Bundle();
                        // Same "id" = 1 argument as the other back handlers that return to
                        // MainFragment.
                        bundle.putInt("id", 1);
                        someFragment.setArguments(bundle);
                        // The replace is not added to the back stack, so a later back cannot pop
                        // back to this screen.
                        transaction.commit();

                        return true;

                    }

                    // Other keys on release return false and go on to normal handling, as do all
                    // key-down events at the return below.
                    return false;
                }
                return false;
            }
        });

    }

}
