/*
 * Shows the test outcome by placing either PregnantFragment or NotPregnantFragment in the
 * container with id fragment. The choice depends on the "result" string extra, which
 * ProcessingActivity sets to "yes" or "no". Back and any menu item send the user to MainActivity.
 */
package net.solrelia.pregnancytestpaid.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;
import net.solrelia.pregnancytestpaid.fragments.NotPregnantFragment;
import net.solrelia.pregnancytestpaid.fragments.PregnantFragment;

public class ResultActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView=(TextView)toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView.setText("Your Result");
        // switch on a String throws NullPointerException if this extra is missing. Any value other
        // than "yes" or "no" leaves the container empty.
        String result=getIntent().getStringExtra("result");

        switch(result){
            case "yes":
                // replace swaps out whatever fragment the container holds, without a back-stack
                // entry.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, new PregnantFragment())
                        .commit();
                break;
            case "no":
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, new NotPregnantFragment())
                        .commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always opens a fresh MainActivity rather than returning to the processing screen.
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate, and any other item, as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
