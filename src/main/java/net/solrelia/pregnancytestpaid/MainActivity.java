/*
 * Runs the app's navigation shell with a single fragment container. onCreate sets up the toolbar,
 * the drawer with its toggle and the first MainFragment. After that, each drawer choice swaps a
 * new fragment into R.id.fragment and writes its title into titleView. Back presses go through
 * canExit: while it is false, back opens a rate dialog instead of leaving, and only that dialog's
 * decline button sets it and finishes. Fragments reach titleView and setTitleText by casting their
 * activity, so onCreate must set both up before any fragment view is created.
 */
package net.solrelia.pregnancytestpaid;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import net.solrelia.pregnancytestpaid.fragments.AboutAppFragment;
import net.solrelia.pregnancytestpaid.fragments.BabyGenderFragment;
import net.solrelia.pregnancytestpaid.fragments.DueDateFragment;
import net.solrelia.pregnancytestpaid.fragments.MainFragment;

/**
 * Hosts every fragment in one container and owns the toolbar title. The fragments that cast their
 * activity to this class only work when hosted here; those that ResultActivity hosts as well set
 * the title through the toolbar_title view that both activities hold.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and looked up inside the toolbar; fragments write their titles here because
     * onCreate hides the action bar's own title.
     */
    public Toolbar toolbar;
    public TextView titleView;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    SharedPreferences ratePrefs;
    /**
     * Starts false, so the first back press always shows the rate dialog; only the dialog's
     * decline button sets it true.
     */
    boolean canExit;

    private void setNavigationListener(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem item) {
                handleNavigationItem(item);
                return true;
            }
        });

    }

    private ActionBarDrawerToggle createDrawerToggle() {

        // Assigns the field as well as returning it, so onCreate's assignment stores the same
        // object; the toggle ties the toolbar's navigation icon to whether the drawer is open.
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawer) {
                super.onDrawerOpened(drawer);
                // Hide the soft keyboard if a view currently has focus
                View view = getCurrentFocus();
                // getCurrentFocus is null when nothing holds focus, and then there is no window
                // token to hide the keyboard from.
                if (view != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            public void onDrawerClosed(View drawer) {
                super.onDrawerClosed(drawer);
            }
        };
        return drawerToggle;
    }

    /**
     * Replaces whatever is in R.id.fragment without adding to the back stack; the title changes at
     * once, while the committed transaction runs later.
     */
    public void showFragment(Fragment fragment, String title) {
        titleView.setText(title);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }

    /**
     * An item id matching no case changes no fragment, but the item is still unchecked, the title
     * set and the drawer closed; any exception is printed and swallowed.
     */
    protected void handleNavigationItem(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.nav_home: {

                    Fragment fragment = new MainFragment();
                    showFragment(fragment, "Pregnancy Test");

                    break;
                }
                case R.id.nav_babygender: {
                    Fragment fragment = new BabyGenderFragment();
                    showFragment(fragment, "Baby Gender Predictor");

                    break;
                }
                case R.id.nav_due: {
                    Fragment fragment = new DueDateFragment();
                    showFragment(fragment, "Due Date Calculator");

                    break;
                }
                case R.id.nav_ovulaton: {
                    Fragment fragment = new DueDateFragment();
                    showFragment(fragment, "Ovulation Tracker");

                    break;
                }
                case R.id.nav_about: {
                    Fragment fragment = new AboutAppFragment();
                    showFragment(fragment, "About Pregnancy Test");

                    break;
                }
            }
            item.setChecked(false);
            // Sets the activity title, which the toolbar does not show because onCreate turned
            // title display off; the visible text comes from showFragment.
            setTitle(item.getTitle());
            drawerLayout.closeDrawers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * The OK button stores rate=true in the "rate" preferences and starts the rate action, and the
     * "not" button sets canExit and finishes. Tapping outside cancels the dialog and leaves
     * canExit false.
     */
    public void showRateDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.custum_dialog_rate_app, null);
        alertDialog.setView(view);
        final Dialog dialog = alertDialog.create();
        // A transparent window background means only the custom layout's own drawing shows, not
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // commit writes synchronously, so the flag is stored before the rate action runs.
                ratePrefs = getSharedPreferences("rate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = ratePrefs.edit();
                editor.putBoolean("rate", true);
                editor.commit();
                new AppActions().rateApp(MainActivity.this);
            }
        });
        view.findViewById(R.id.not).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                canExit = true;
                finish();

            }
        });
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Converts 320 by 340 density-independent units to pixels: at density 2.0 that is 640 by
        // 680, and the int cast drops any fraction.
        float d = this.getResources().getDisplayMetrics().density;
        lp.width = (int) (320 * d);
        lp.height = (int) (340 * d);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {

        // OK in the rate dialog does not set canExit, so a later back press shows the dialog
        // again.
        if (canExit == true) {
            super.onBackPressed();
        } else {
            showRateDialog();
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its drawer indicator after a configuration change; it relies on
        // drawerToggle having been set in onCreate.
        this.drawerToggle.onConfigurationChanged(newConfig);
    }

    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(this.toolbar);
        // Hides the toolbar's built-in title so only titleView's text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        this.drawerToggle = createDrawerToggle();
        this.drawerLayout.addDrawerListener(this.drawerToggle);

        setNavigationListener(navigationView);
        this.navigationView.inflateHeaderView(R.layout.nav_header_device_info);
        // Called after the listener is attached so the indicator matches the drawer's current open
        // state.
        this.drawerToggle.syncState();

        // Runs on every create, including recreation with saved state, and each time puts a fresh
        // MainFragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new MainFragment()).commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about_us:
            new AppActions().showAboutUs(this);
            break;
        }

        // The about_us case still falls through to super, and super's result is what is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

}
