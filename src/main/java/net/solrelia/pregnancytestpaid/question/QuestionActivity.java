/*
 * Runs a ten-answer yes/no symptom quiz and passes the number of yes answers on to
 * ProcessingActivity. The first question and its description come from string resources. Each
 * click then raises questionIndex before any lookup, so the questions and answers arrays, which
 * pair by position, are read from index 1 onward. Both buttons share onClick, and only yes raises
 * yesCount. After the tenth answer the index reaches 10, and openProcessing starts the next screen
 * and finishes this one.
 */
package net.solrelia.pregnancytestpaid.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;
import net.solrelia.pregnancytestpaid.processing.ProcessingActivity;

public class QuestionActivity extends AppCompatActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private TextView titleView;
    private Button yesButton, noButton;
    private TextView questionView,descriptionView;
    /**
     * Number of answers given so far; it is 0 while the resource question is on screen.
     */
    private int questionIndex=0;
    /**
     * Yes answers so far, from 0 to 10.
     */
    private int yesCount=0;
    private String[] questions = new String[]{"Do have morning sickness ?",
            "Do you have amenorrhoea ?",
            "Do you have Frequently of Urination ?",
            "Do you have feeling worth ?",
            "Do you have breast changes ?",
            "Do you have fatigue ?",
            "Do you have Quickening ?",
            "Do you have Heart Burn(Acidity) ?",
            "Do you have Backache ?",
            "Do you have itching ?"};

    /**
     * Parallel to questions by index; the empty entry at index 2 leaves the description blank for
     * that question.
     */
    private String[] answers = new String[]{"Feeling of nausea and vomiting during morning time.",
            "Stop of Menstrual Cycle.",
            "",
            "Feeling of feverishness and excessive Sweating.",
            "Women experience heaviness tingling and tenderness in breast.",
            "Complains of Sleepiness and disinclination to work.",
            "Feeling of fetal (baby) movement as feeling of bubbles inside the abdomen.",
            "Burning sensation in media-sternal region (Chest).",
            "Pain in back side of body.",
            "Desire to scratch the skin."};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView=(TextView)toolbar.findViewById(R.id.toolbar_title);
        titleView.setText("Pregnancy Symptoms");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noButton=(Button)findViewById(R.id.no);
        yesButton=(Button)findViewById(R.id.yes);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        descriptionView=(TextView)findViewById(R.id.text_description);
        questionView=(TextView)findViewById(R.id.question);

        descriptionView.setText(getResources().getString(R.string.first_answer));
        questionView.setText(getResources().getString(R.string.first_question));

    }

    /**
     * value is the yes count; finishing keeps the quiz off the back stack so it cannot be resumed
     * half done.
     */
    public void openProcessing(int value){
        Intent i=new Intent(this,ProcessingActivity.class);
        i.putExtra("value",value);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always opens a fresh MainActivity, which discards the answers given so far.
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yes:
                // Counted before the index moves, so the tenth yes is included when openProcessing
                // runs.
                ++yesCount;
                ++questionIndex;

                // Both animations last 3000 ms and are rebuilt on every click.
                Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(3000);
                Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                fadeOutAnimation.setDuration(3000);

                // Keeps lookups inside the ten-entry arrays. At index 10 the texts are left
                // unchanged because the screen is about to close.
                if(questionIndex<=9){
                    questionView.setText(questions[questionIndex]);
                    descriptionView.setText(answers[questionIndex]);
                }
                descriptionView.startAnimation(fadeOutAnimation);
                // This call replaces the fade-out just started on the same view, so what shows is
                // the new description fading in from transparent over 3 s.
                descriptionView.startAnimation(fadeInAnimation);
                // Example: starting from 0, the tenth click makes the index 10, which is greater
                // than 9, and the quiz ends.
                if(questionIndex>9){
                    openProcessing(yesCount);
                }
                break;
            case R.id.no:
                // No only advances the question; yesCount is untouched.
                ++questionIndex;
                fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(3000);
                fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                fadeOutAnimation.setDuration(3000);
                if(questionIndex<=9){
                    questionView.setText(questions[questionIndex]);
                    descriptionView.setText(answers[questionIndex]);
                }
                descriptionView.startAnimation(fadeOutAnimation);
                descriptionView.startAnimation(fadeInAnimation);
                if(questionIndex>9){
                    openProcessing(yesCount);
                }
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow and any other menu item take the same path as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
