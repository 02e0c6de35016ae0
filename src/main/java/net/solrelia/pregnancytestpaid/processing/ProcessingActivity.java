/*
 * Shows a pulsing "Calculating" screen for 8500 ms, then turns a count of yes answers into a
 * result string and opens ResultActivity. The count comes from the int extra "value", and the
 * delayed Runnable posted on this activity's Handler reads it. showResult hands the outcome on as
 * the "result" extra and finishes this screen. Back and the toolbar's up arrow lead to
 * MainActivity instead.
 */
package net.solrelia.pregnancytestpaid.processing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;
import net.solrelia.pregnancytestpaid.result.ResultActivity;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ProcessingActivity extends AppCompatActivity{
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Created on the main thread during construction, so posted Runnables run on the UI thread.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preocess_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView=(TextView)toolbar.findViewById(R.id.toolbar_title);
        titleView.setText("Calculating");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pulsator animation
        PulsatorLayout pulsator = (PulsatorLayout)findViewById(R.id.pulsator);
        // Defaults to 0 when the extra is missing, which yields "no". It is final so the anonymous
        // Runnable can capture it. For example, 7 gives "yes" and 6 gives "no".
        final int value=getIntent().getIntExtra("value",0);
        pulsator.start();
        // Show the result after a delay; more than six symptoms counts as positive
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if(value>6){
                        showResult("yes");
                    }else{
                        showResult("no");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 8500);
    }
    /**
     * Finishing removes this screen, so backing out of the result screen does not land here again.
     */
    public void showResult(String testResult){
            Intent intent=new Intent(this, ResultActivity.class);
            intent.putExtra("result",testResult);
            startActivity(intent);
            finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends drops the pending result
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always opens a new MainActivity rather than whatever screen lies below.
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, is routed through the back
        // handling.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
