/*
 * Entry screen that sets up the toolbar, keeps small and normal screens in portrait, and reads an
 * action extra from the launching intent. Only the startup action does anything. It needs the
 * saved-login preference on and a positive stored site id. It then shows an indefinite snackbar
 * and asks the repository to connect with the saved user or the guest user. The result arrives
 * through LiveData observed against this activity: success opens MainActivity in a fresh task and
 * finishes this one, and failure only dismisses the snackbar.
 */
package com.belrolin.android.edin.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;
import com.belrolin.android.edin.common.UserCredentials;

public class StartUpActivity extends AppCompatActivity {

    private static final String LOG = "com.belrolin.android.edin.ui.StartUpActivity";

    public static final String ARG_ACTION = "action";
    public static final String ARG_SITEID = "siteId";

    public static final String ACTION_STARTUP = "startup";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_CHANGE_SITE = "site";

    private AppPreferences prefs;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_startup);

        MaterialToolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        // Masking keeps only the size bits of screenLayout, so the comparisons see SMALL, NORMAL,
        // LARGE or XLARGE; large and extra-large screens stay free to rotate.
        int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if ((screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL) || (screenLayout == Configuration.SCREENLAYOUT_SIZE_NORMAL)) {
            // Device has small or normal screen size - lock to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        EdinApp app = (EdinApp) getApplication();
        prefs = AppPreferences.getInstance(this);

        // Action requested by the launching intent
        String action = getIntent().getStringExtra(ARG_ACTION);

        long siteId = prefs.getCurrentSiteId();
        UserCredentials user = prefs.getSavedUser();

        switch (action) {
            case ACTION_STARTUP:
                Log.i(LOG, "ACTION_STARTUP");
                // Without saved login, or with a site id of 0 or less, nothing is started and the
                // user stays on this screen.
                if (prefs.getSaveLogin()) {
                    // We have saved credentials and a site to connect to
                    Log.i(LOG, "ACTION_STARTUP with saved login to site " + siteId);

                    // Try to connect to the site with the user credentials
                    if (siteId > 0) {
                        // Prepare the connecting site snackbar and show it
                        Snackbar connecting = Snackbar.make(findViewById(android.R.id.content),
                                R.string.connecting_to_site, Snackbar.LENGTH_INDEFINITE);
                        // LENGTH_INDEFINITE keeps the snackbar up until dismiss is called, which
                        // both result branches do.
                        connecting.show();
                        if (user == null) {
                            // No saved user - connect as guest user
                            user = UserCredentials.GUEST_USER;
                        }
                        // The observer is bound to this activity's lifecycle, so it runs only
                        // while the activity is started; a result other than the two handled
                        // values leaves the snackbar showing.
                        app.edinRepository.connectToSiteById(siteId, user).observe(this, connectResult -> {
                            switch (connectResult) {
                                case RESULT_OK:
                                    // Connection succeeded, so switch to main activity for managing areas and scenes
                                    connecting.dismiss();
                                    Intent newIntent = new Intent(this, MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK empties the existing task before
                                    // MainActivity starts, so Back from MainActivity cannot return
                                    // here.
                                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(newIntent);
                                    finish();
                                    break;
                                case RESULT_FAILED:
                                    // Connection failed - not much we can do - hide the snackbar
                                    connecting.dismiss();
                                    break;
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning false reports Up navigation as not handled, so the toolbar's Up action has no
        // effect here.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The View parameter fits the signature Android requires for XML onClick handlers;
     * startActivity throws ActivityNotFoundException when no installed app can handle the
     * browsable ACTION_VIEW intent.
     */
    public void openModeWebsite(View view) {
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        viewIntent.setData(Uri.parse("http://www.vendor.example"));
        startActivity(viewIntent);
    }
}
