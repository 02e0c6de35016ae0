/*
 * Drives the real activities under Robolectric and moves the main looper forward by hand. Small
 * helpers click views, send back-key pairs and pick dates, then idle the looper so that posted
 * work lands before each assertion. Activities a screen starts are read back from the shadow's
 * queue of started intents, not launched. Each next screen is therefore tested from a fresh start
 * with the extras it would receive. Expected dates are recomputed here from the same Calendar that
 * the picker was given. SharedPreferences written by one activity stay visible to later activities
 * in the same test.
 */
package net.solrelia.pregnancytestpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import net.solrelia.pregnancytestpaid.fragments.AboutAppFragment;
import net.solrelia.pregnancytestpaid.fragments.BabyGenderFragment;
import net.solrelia.pregnancytestpaid.fragments.DueDateFragment;
import net.solrelia.pregnancytestpaid.fragments.DueResultFragment;
import net.solrelia.pregnancytestpaid.fragments.MainFragment;
import net.solrelia.pregnancytestpaid.fragments.NotPregnantFragment;
import net.solrelia.pregnancytestpaid.fragments.PregnancyTipsFragment;
import net.solrelia.pregnancytestpaid.fragments.PregnantFragment;
import net.solrelia.pregnancytestpaid.fragments.QuestionFragment;
import net.solrelia.pregnancytestpaid.processing.ProcessingActivity;
import net.solrelia.pregnancytestpaid.question.QuestionActivity;
import net.solrelia.pregnancytestpaid.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Each task of the app, run through its activities and views as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // Start, drawer, menus and the rate dialog

    @Test
    public void startShowsEntryForm() {
        MainActivity activity = start(MainActivity.class, new Intent());
        assertEquals("Pregnancy Test", title(activity));
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void drawerItemsShowTheirScreensAndCloseTheDrawer() {
        MainActivity activity = start(MainActivity.class, new Intent());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Each row holds a drawer item id, the toolbar title it should set and the fragment class
        // it should show; two items share DueDateFragment.
        Object[][] items = {
                {R.id.nav_babygender, "Baby Gender Predictor", BabyGenderFragment.class},
                {R.id.nav_due, "Due Date Calculator", DueDateFragment.class},
                {R.id.nav_ovulaton, "Ovulation Tracker", DueDateFragment.class},
                {R.id.nav_about, "About App", AboutAppFragment.class},
                {R.id.nav_home, "Pregnancy Test", MainFragment.class}};
        for (Object[] item : items) {
            // The drawer is opened again without animation each round, so every item is chosen
            // from an open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            idle(0);
            chooseInDrawer(activity, (Integer) item[0]);
            // Robolectric draws no frames: drive the drawer's slide as each frame's draw would.
            for (int frame = 0; frame < 60; frame++) {
                idle(16);
                // Sixty frames of 16 ms make about a second, enough for the closing slide to
                // settle before isDrawerOpen is checked.
                drawer.computeScroll();
            }
            assertEquals(item[1], title(activity));
            assertEquals(item[2], shown(activity).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void aboutUsFromMenuAndBabyGenderButton() {
        MainActivity activity = start(MainActivity.class, new Intent());
        shadowOf(activity).clickMenuItem(R.id.about_us);
        assertAboutUs();

        chooseInDrawer(activity, R.id.nav_babygender);
        // Clearing the record of dialogs makes the next check see only the dialog the gender
        // button opens, not the earlier menu one.
        ShadowDialog.reset();
        click(activity, R.id.bt_gender);
        assertAboutUs();
    }

    @Test
    public void backShowsRateDialog() {
        MainActivity activity = start(MainActivity.class, new Intent());
        pressBack(activity);
        // The dialog's ok button must store rate=true in the rate preferences and open the store
        // page, while the activity stays alive.
        click(ShadowDialog.getLatestDialog(), R.id.ok);
        assertTrue(activity.getSharedPreferences("rate", Activity.MODE_PRIVATE).getBoolean("rate", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=net.solrelia.pregnancytestpaid", store.getDataString());
        assertFalse(activity.isFinishing());

        // The second back press shows the dialog again, and its not button finishes the activity.
        pressBack(activity);
        click(ShadowDialog.getLatestDialog(), R.id.not);
        assertTrue(activity.isFinishing());
    }

    // The test: entry form, questions, processing and results

    @Test
    public void startNeedsADateThenSavesDueDateAndOpensQuestions() {
        MainActivity activity = start(MainActivity.class, new Intent());
        click(activity, R.id.startTest);
        // An empty form is refused with a snackbar, and nothing is started.
        assertEquals("Select Valid Information.", snackbar(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        Calendar lastPeriod = lastPeriod();
        pickDate(activity, R.id.date_menus, lastPeriod);
        click(activity, R.id.startTest);
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The due date saved in the due_date preferences must match the same arithmetic as
        // dueDate.
        assertEquals(dueDate(lastPeriod), savedDueDate(activity));
    }

    @Test
    public void tenAnswersOpenProcessingWithYesCount() {
        QuestionActivity activity = start(QuestionActivity.class, new Intent());
        assertEquals("Do have morning sickness ?", ((TextView) activity.findViewById(R.id.question)).getText());
        for (int i = 0; i < 10; i++) {
            // Seven yes answers and three no answers; the count of yes answers is what reaches
            // processing as value.
            click(activity, i < 7 ? R.id.yes : R.id.no);
        }
        Intent processing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessingActivity.class.getName(), processing.getComponent().getClassName());
        assertEquals(7, processing.getIntExtra("value", -1));

        // A fresh activity checks that the toolbar home item leads back to MainActivity.
        activity = start(QuestionActivity.class, new Intent());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void processingGivesYesAboveSixYesAnswers() {
        // Values 6 and 7 sit on either side of the threshold: 6 gives no and 7 gives yes.
        for (int value = 6; value <= 7; value++) {
            ProcessingActivity activity = start(ProcessingActivity.class,
                    new Intent().putExtra("value", value));
            // 8500 ms of looper time passes the processing delay, so its posted start of
            // ResultActivity has run.
            idle(8500);
            Intent result = shadowOf(activity).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(value > 6 ? "yes" : "no", result.getStringExtra("result"));
        }

        // Back before the delay ends: the system then takes the finished screen down
        ActivityController<ProcessingActivity> controller = Robolectric.buildActivity(
                ProcessingActivity.class, new Intent().putExtra("value", 7)).setup();
        ProcessingActivity activity = controller.get();
        pressBack(activity);
        // Takes the activity through pause, stop and destroy, as the system would after back
        // finishes it.
        controller.pause().stop().destroy();
        idle(8500);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the MainActivity start from back is queued; the null shows that the delayed
        // ResultActivity start never followed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resultScreensStartTheirIntentsAndBackOpensMain() {
        // Each result extra picks its own fragment, and both fragments carry the rate, baby and
        // share buttons.
        Object[][] results = {{"yes", PregnantFragment.class}, {"no", NotPregnantFragment.class}};
        for (Object[] result : results) {
            ResultActivity activity = start(ResultActivity.class,
                    new Intent().putExtra("result", (String) result[0]));
            assertEquals(result[1], shown(activity).getClass());
            click(activity, R.id.rate);
            assertEquals("market://details?id=net.solrelia.pregnancytestpaid",
                    shadowOf(activity).getNextStartedActivity().getDataString());
            click(activity, R.id.baby);
            assertEquals("market://search?q=baby", shadowOf(activity).getNextStartedActivity().getDataString());
            click(activity, R.id.share);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The chooser carries the share intent in EXTRA_INTENT, and that intent's text must
            // contain the package id used in the store link.
            Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("net.solrelia.pregnancytestpaid"));

            pressBack(activity);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void positiveInformationShowsSavedDueDateAndBackShowsEntryForm() {
        // Going through the entry form first saves the due date that the result screen shows
        // later.
        MainActivity main = start(MainActivity.class, new Intent());
        Calendar lastPeriod = lastPeriod();
        pickDate(main, R.id.date_menus, lastPeriod);
        click(main, R.id.startTest);

        // This intent carries no date, so the due date shown must come from what MainActivity
        // saved.
        ResultActivity activity = start(ResultActivity.class, new Intent().putExtra("result", "yes"));
        click(activity, R.id.information_helpful);
        assertTrue(shown(activity) instanceof QuestionFragment);
        assertEquals("Tip To Stay Safe", title(activity));
        assertEquals("Your Due Date : " + dueDate(lastPeriod),
                ((TextView) activity.findViewById(R.id.due_date)).getText().toString());

        // Back from the tip screen brings the entry form into ResultActivity's own container, not
        // a new activity.
        pressBack(activity);
        assertEntryForm(activity);
    }

    @Test
    public void negativeTipsShowTipsAndBackShowsEntryForm() {
        ResultActivity activity = start(ResultActivity.class, new Intent().putExtra("result", "no"));
        click(activity, R.id.pregnant_tips);
        assertTrue(shown(activity) instanceof PregnancyTipsFragment);
        assertEquals("Useful Tips To Get Pregnant", title(activity));

        // PregnancyTipsFragment's key listener puts MainFragment into the result activity's
        // container.
        pressBack(activity);
        assertEntryForm(activity);
    }

    // Due Date Calculator

    @Test
    public void dueDateCalculatorShowsDueDateAndFertileWindow() {
        MainActivity activity = start(MainActivity.class, new Intent());
        chooseInDrawer(activity, R.id.nav_due);
        // Calculating with no date is refused in the same way as on the entry form.
        click(activity, R.id.due_date);
        assertEquals("Select Valid Information.", snackbar(activity));

        Calendar lastPeriod = lastPeriod();
        pickDate(activity, R.id.date, lastPeriod);
        ((Spinner) activity.findViewById(R.id.days)).setSelection(10); // 28 days
        // Lets the spinner's selection callback run before calculating.
        idle(0);
        click(activity, R.id.due_date);
        // The calculator also delays its result, so the clock is moved past the delay before the
        // fragment is checked.
        idle(8500);
        assertTrue(shown(activity) instanceof DueResultFragment);
        assertEquals(dueDate(lastPeriod), text(activity, R.id.due_date));
        // With a 28-day cycle the fertile window starts cycle length minus 16 days after the last
        // period, here day 12. It ends four days later, on day 16.
        lastPeriod.add(Calendar.DAY_OF_MONTH, 28 - 16);
        assertEquals(format(lastPeriod), text(activity, R.id.fertile_day));
        lastPeriod.add(Calendar.DAY_OF_MONTH, 4);
        assertEquals(format(lastPeriod), text(activity, R.id.fertile_day_end));

        pressBack(activity);
        assertTrue(shown(activity) instanceof DueDateFragment);
    }

    // Steps a user takes, and what the screens show

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible; idling then runs
        // whatever those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs every task due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    private static void chooseInDrawer(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle(0);
    }

    private static void pressBack(Activity activity) {
        // Both halves of the press are sent, since PregnancyTipsFragment's listener acts only on
        // key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    private static void pickDate(Activity activity, int row, Calendar date) {
        click(activity, row);
        // The row click must have opened a DatePickerDialog; the cast fails if the latest dialog
        // is anything else.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as updateDate expects, so no adjustment is needed.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static Fragment shown(AppCompatActivity activity) {
        // The hosts tested here swap their screens into R.id.fragment, so this returns whichever
        // fragment fills it now.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        return text(activity, R.id.toolbar_title);
    }

    /**
     * findViewById returns null unless a snackbar is showing, and then this throws.
     */
    private static String snackbar(Activity activity) {
        return text(activity, R.id.snackbar_text);
    }

    private static void assertEntryForm(AppCompatActivity activity) {
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals("Pregnancy Test", title(activity));
        assertNotNull(activity.findViewById(R.id.startTest));
    }

    private static void assertAboutUs() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("About Us", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Pregnancy Test\nVersion 1.0",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Forty days ago: inside the eight months that the date pickers allow. */
    private static Calendar lastPeriod() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -40);
        return date;
    }

    /** The due date that both screens give: last period plus nine months and eighteen days. */
    private static String dueDate(Calendar lastPeriod) {
        // Cloned so that the caller's Calendar stays unchanged for its own later arithmetic.
        Calendar due = (Calendar) lastPeriod.clone();
        // Months are added before days, so the result can differ from adding the days first when
        // month lengths vary.
        due.add(Calendar.MONTH, 9);
        due.add(Calendar.DAY_OF_MONTH, 18);
        return format(due);
    }

    private static String savedDueDate(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("due_date", Activity.MODE_PRIVATE);
        Calendar saved = Calendar.getInstance();
        // The preferences keep a one-based month, hence the minus one. The zero defaults turn a
        // missing save into a wrong date that fails the comparison instead of throwing.
        saved.set(prefs.getInt("year", 0), prefs.getInt("month", 0) - 1, prefs.getInt("days", 0));
        return format(saved);
    }

    private static String format(Calendar date) {
        // Day name, month name, two-digit day and year in the default locale, the same form the
        // screens' text is compared against.
        return new SimpleDateFormat("EEE MMM dd, yyyy").format(date.getTime());
    }
}
