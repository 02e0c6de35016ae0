/*
 * Shows the about_app layout and puts "About App" into the host's title through
 * MainActivity.setTitleText. While resumed, it turns the back key into a swap back to a new
 * MainFragment with argument id 1. The cast in onViewCreated means only MainActivity can host it.
 */
package net.solrelia.pregnancytestpaid.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;

public class AboutAppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        final MainActivity mainActivity = ((MainActivity) getActivity());
        mainActivity.setTitleText("About App");


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Back key returns to the main fragment
        getView().setFocusableInTouchMode(true);
        // The root view must be focusable and hold focus to receive key events; the listener is
        // set again on every resume.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key-up is handled, and returning true stops it going further;
                // key-downs and other keys return false and pass on.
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
