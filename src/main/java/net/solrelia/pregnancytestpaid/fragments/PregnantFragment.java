package net.solrelia.pregnancytestpaid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.a.h;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import net.solrelia.pregnancytestpaid.AppActions;
import net.solrelia.pregnancytestpaid.MainActivity;
import net.solrelia.pregnancytestpaid.R;

/**
 * Screen shown for a "yes" result. All five tappable areas use this fragment as their listener and
 * are routed through onClick below.
 */
public class PregnantFragment extends h implements View.OnClickListener {


    LinearLayout rateLayout, babyLayout, shareLayout, informationLayout;
    Button dueDateButton;
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the view is not added to container here; passing container
        // still applies its layout params.
        View v = inflater.inflate(R.layout.pregnant_fragment, container, false);
        return v;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        informationLayout=(LinearLayout)view.findViewById(R.id.information_helpful);
        dueDateButton=(Button)view.findViewById(R.id.due_date);
        rateLayout=(LinearLayout)view.findViewById(R.id.rate);
        babyLayout=(LinearLayout)view.findViewById(R.id.baby);
        shareLayout=(LinearLayout)view.findViewById(R.id.share);

        // Each of these five ids must have a case in onClick, or the tap does nothing.
        shareLayout.setOnClickListener(this);
        babyLayout.setOnClickListener(this);
        dueDateButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
    }

    @Override
    public void f(Bundle savedInstanceState) {
        super.f(savedInstanceState);
    }

    @Override
    public void l() {
        super.l();
        // Key events reach only the focused view, so without these two calls the back listener
        // below never fires.
        j().setFocusableInTouchMode(true);
        j().requestFocus();
        // Back key returns to the main screen
        j().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press opens MainActivity once instead of on
                // both down and up. Returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent=new Intent(e(), MainActivity.class);
                    a(intent);
                    e().finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // information_helpful and due_date open the same QuestionFragment with the same slide
            // animations.
            case R.id.information_helpful:
                g().a()
                        .a(R.anim.enter_from_left,R.anim.exit_to_right)
                        .a(R.id.fragment, new QuestionFragment())
                        .b();
                break;
            case R.id.due_date:
                g().a()
                        .a(R.anim.enter_from_left,R.anim.exit_to_right)
                        .a(R.id.fragment, new QuestionFragment())
                        .b();
                break;
            case R.id.rate:
                new AppActions().rateApp(d());
                break;
            case R.id.baby:
                new AppActions().openBaby(d());
                break;
            case R.id.share:
                new AppActions().shareApp(d());
                break;
        }
    }
}
