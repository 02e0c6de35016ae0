/*
 * Builds intents and a dialog on whatever Context it is given, and each method starts its activity
 * or shows its dialog at once. No state is kept between calls, so one instance can serve the
 * drawer, the menu and the result screens alike.
 */
package net.solrelia.pregnancytestpaid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * The actions that the drawer, the options menu and the result screens share: store pages,
 * sharing and the About Us dialog.
 */
public class AppActions {

    public void rateApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser lets the user pick the sharing app, and the plain-text intent travels inside
        // it as the chooser's extra intent.
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public void openBabyApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=baby")));
    }

    public void showAboutUs(Context context) {
        // If the package lookup fails, the stack trace is printed and the dialog still shows, with
        // nothing after Version.
        String version = "";
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(context)
                .setTitle("About Us")
                .setMessage(context.getString(R.string.app_name) + "\nVersion " + version)
                .setPositiveButton("OK", null)
                .show();
    }
}
