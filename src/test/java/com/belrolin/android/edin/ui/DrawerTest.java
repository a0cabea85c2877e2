/*
 * Drives MainActivity against NPU processes that record every command they receive, and reaches
 * each screen by invoking toolbar or navigation-drawer menu items directly. Most tests take a
 * count or size of npu.commands() before an action and then wait for it to grow, so the check or
 * reload they see comes from that action and not from the login's own traffic. The badge helper
 * reads the health item's accessibility text, and the drawer helper fires a drawer menu item
 * without opening the drawer. Every test first logs in through the NpuTestCase helpers.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;
import com.belrolin.android.edin.common.SiteError;
import com.belrolin.android.edin.testing.NpuTestCase;
import com.belrolin.android.edin.testing.NpuStandInProcess;
import com.belrolin.android.edin.ui.managesites.ManageSitesFragment;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

public class DrawerTest extends NpuTestCase {
    @Test
    public void healthItemCountsTheErrorsAndOpensThemAndRechecks() {
        // Logs in to a saved site that lists only this NPU, whose site file holds the two error
        // lines that the multi-NPU test below replaces.
        MainActivity activity = logInToSavedSite(npu.address());
        View root = activity.getWindow().getDecorView();
        MaterialToolbar toolbar = activity.findViewById(R.id.app_bar);
        // The badge can only read 2 once the login's health check has counted both errors of the
        // sample site.
        waitUntil("the health item's badge", () -> "2 new notifications".equals(badge(toolbar)));

        // Counts the "?Errors;" commands sent so far, so that the wait below needs a check sent
        // after the screen opens and is not satisfied by the login's own check.
        int checks = Collections.frequency(npu.commands(), "?Errors;");
        toolbar.getMenu().performIdentifierAction(R.id.item_site_health, 0);
        // Four texts come from each error row: a heading, the code, the location and the NPU's
        // address. That is eight texts for the two errors, in the order the screen lists them.
        List<String> rows = List.of("Channel errors", "Error code 3", "Module 2 (device 12) ", npu.address(),
                "Device missing", "Error code 2", "Module 1 (device 3) DALI fixture 4", npu.address());
        waitUntil("the error rows", () -> texts(activity.findViewById(R.id.errors_list_recyclerView)).equals(rows));
        // Opening the health screen must send its own "?Errors;" command.
        waitUntil("the screen's check", () -> Collections.frequency(npu.commands(), "?Errors;") > checks);
        int opened = Collections.frequency(npu.commands(), "?Errors;");
        // Tapping the health item again while its screen is already shown must send one more
        // check.
        toolbar.getMenu().performIdentifierAction(R.id.item_site_health, 0);
        waitUntil("a new check", () -> Collections.frequency(npu.commands(), "?Errors;") > opened);

        // Goes back home first, so that the drawer entry below has to open the health screen on
        // its own.
        activity.onBackPressed();
        waitUntil("the home", () -> texts(root).contains("Meeting Room"));
        drawer(activity, R.id.nav_site_health);
        // The list is looked up again on each try because it may be absent while the home is being
        // replaced by the health screen.
        waitUntil("the error rows", () -> activity.findViewById(R.id.errors_list_recyclerView) != null
                && texts(activity.findViewById(R.id.errors_list_recyclerView)).equals(rows));
    }

    /**
     * The 1200dp-high screen gives the list room to lay out all five rows of the two NPUs.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void healthCountsAndListsTheErrorsOfEveryNpu() throws Exception {
        // The second NPU's site swaps the sample's two errors for three: a module, a channel and a
        // DMX error. The badge should then count 2 + 3 = 5.
        Path other = sampleSiteWith(site -> site.replace(
                "!MODULEERR,2,12,3;\n!DALIERR,1,3,F4,2;", "!MODULEERR,1,5,3;!CHANERR,0,2,7,1;!DMXERR,1,20,0,4;"));
        // try-with-resources closes the second NPU process when the test ends, even when it fails.
        try (NpuStandInProcess second = new NpuStandInProcess(other, 0, "--user=installer:secret")) {
            MainActivity activity = logInToSavedSite(npu.address(), second.address());
            MaterialToolbar toolbar = activity.findViewById(R.id.app_bar);
            waitUntil("the health item's badge", () -> "5 new notifications".equals(badge(toolbar)));

            toolbar.getMenu().performIdentifierAction(R.id.item_site_health, 0);
            // Each row holds its NPU's address once, so the address counts show the rows from each
            // NPU: 2 for the first and 3 for the second.
            waitUntil("both NPUs' rows", () -> {
                View list = activity.findViewById(R.id.errors_list_recyclerView);
                return list != null && Collections.frequency(texts(list), npu.address()) == 2
                        && Collections.frequency(texts(list), second.address()) == 3;
            });
        }
    }

    @Test
    public void aPushedScreenShowsTheBackArrowWhichReturnsToTheHome() {
        MainActivity activity = logInToStandInHome();
        View root = activity.getWindow().getDecorView();
        MaterialToolbar toolbar = activity.findViewById(R.id.app_bar);

        drawer(activity, R.id.nav_site_health);
        waitUntil("site health", () -> activity.findViewById(R.id.errors_list_recyclerView) != null);
        // A screen pushed over the home must give the toolbar a navigation icon.
        assertNotNull(toolbar.getNavigationIcon());
        // Finds the toolbar child that is an ImageButton showing the navigation icon and clicks
        // it, as a tap on the back arrow would.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        waitUntil("the home", () -> texts(root).contains("Meeting Room"));
    }

    @Test
    public void changedSiteDataStaysOutOfDateOnEveryCheck() throws Exception {
        MainActivity activity = logInToStandInHome();
        View root = activity.getWindow().getDecorView();
        // Keeps the address before closing, since the new process must listen on the same port for
        // the app to reach it.
        String address = npu.address();
        npu.close();
        Path edited = sampleSiteWith(site -> site.replace("E20240501", "E20240601"));
        // The address has the form host:port, so the second part of the split is the port the new
        // process reuses. The new process serves a site file that differs from the one the app
        // loaded.
        npu = new NpuStandInProcess(edited, Integer.parseInt(address.split(":")[1]), "--user=installer:secret");

        drawer(activity, R.id.nav_site_health);
        waitUntil("the out of date row", () -> texts(root).contains("Site data out of date"));
        EdinApp app = (EdinApp) activity.getApplication();
        // Keeps the current list instance so the wait below can tell when the repository holds a
        // new list from the next check.
        List<SiteError> before = app.edinRepository.getSiteErrorList().getValue();
        MaterialToolbar toolbar = activity.findViewById(R.id.app_bar);
        toolbar.getMenu().performIdentifierAction(R.id.item_site_health, 0);
        // The comparison is by reference: a new list object means the check the item started has
        // delivered its result.
        waitUntil("the check's errors", () -> app.edinRepository.getSiteErrorList().getValue() != before);
        // The new check's list must again contain code -2, so a second check still keeps the site
        // data out of date.
        assertTrue(app.edinRepository.getSiteErrorList().getValue().stream()
                .anyMatch(e -> e.getErrorCode() == -2));
    }

    @Test
    public void drawerShowsSiteInfoAndSettingsAndOpensTheWebPages() {
        MainActivity activity = logInToStandInHome();
        View root = activity.getWindow().getDecorView();

        drawer(activity, R.id.nav_site_info);
        // Expected texts of the site info pane: labels and values for the site's name and its
        // NPUs, ending with a text of one space.
        List<String> info = List.of("Site name", "Stand-in Site", "NPUs", npu.address(), " ");
        waitUntil("the site info", () -> texts(activity.findViewById(R.id.top_pane)).equals(info));
        // Each drawer screen is left with back before the next one is opened from the home.
        activity.onBackPressed();
        drawer(activity, R.id.nav_settings);
        waitUntil("the settings", () -> texts(activity.findViewById(R.id.top_pane))
                .equals(List.of("Current user", "Guest")));
        activity.onBackPressed();

        ((DrawerLayout) activity.findViewById(R.id.main_activity_view)).openDrawer(GravityCompat.START);
        waitUntil("the NPU's entry", () -> withText(activity.findViewById(R.id.nav_view), npu.address()) != null);
        click(activity.findViewById(R.id.nav_view), npu.address());
        // Robolectric records started activities instead of running them, and
        // getNextStartedActivity returns the intent the click produced.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://" + npu.address(), page.getDataString());
        // The mode logo must also start a view intent, checked by its data string.
        activity.findViewById(R.id.mode_logo).performClick();
        assertEquals("http://www.belrolin.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void resyncReloadsTheSiteFromItsNpu() {
        MainActivity activity = logInToStandInHome();
        View root = activity.getWindow().getDecorView();
        // Waits for the login's health check, so that the snapshot below is taken after the login
        // traffic.
        waitUntil("the health check", () -> npu.commands().contains("?Errors;"));
        int sent = npu.commands().size();

        drawer(activity, R.id.nav_resync);
        // The sub-list holds only commands sent after the resync tap. containsAll ignores their
        // order and any extra commands, but each listed query must appear again.
        waitUntil("the reload", () -> npu.commands().subList(sent, npu.commands().size()).containsAll(List.of(
                "?Version;", "?SystemID;", "?AreaNames;", "?AreaTagNames;", "?AreaTags;", "?ScnNames;", "?Errors;")));
        waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
    }

    @Test
    public void logoutForgetsTheSavedLoginAndOffersTheLoginForTheSite() {
        // This overload starts from a fresh activity controller with the flag set to true. The
        // saved user is then expected to be installer.
        MainActivity activity = logInToSavedSite(Robolectric.buildActivity(MainActivity.class), true, npu.address());
        View root = activity.getWindow().getDecorView();
        waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
        AppPreferences prefs = AppPreferences.getInstance(activity);
        assertEquals("installer", prefs.getSavedUser().getUserName());
        // Remembers the dialog shown so far, so the wait can tell the new login dialog apart from
        // it.
        Dialog first = ShadowDialog.getLatestDialog();

        drawer(activity, R.id.nav_logout);
        waitUntil("the login dialog", () -> ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog().isShowing());
        // After logout, the saved-login flag must be off and the saved user name empty.
        assertFalse(prefs.getSaveLogin());
        assertEquals("", prefs.getSavedUser().getUserName());
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("installer");
        ((TextView) login.findViewById(R.id.password_edit_text)).setText("secret");
        // Commands sent before the new login are skipped. A fresh "?Version;" shows the app
        // reconnected to the same site's NPU.
        int sent = npu.commands().size();
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the site's NPU", () -> npu.commands().subList(sent, npu.commands().size()).contains("?Version;"));
        waitUntil("the login to end", () -> !login.isShowing());
    }

    @Test
    public void changeSiteDisconnectsToTheSelectorWhoseDrawerManagesSites() {
        MainActivity activity = logInToStandInHome();
        View root = activity.getWindow().getDecorView();

        drawer(activity, R.id.nav_change_site);
        waitUntil("the site selector", () -> withText(root, "Stand-in Site") != null && texts(root).contains("Saved"));
        // Changing site leaves the repository with no current site, which reads as -1.
        assertEquals(-1, ((EdinApp) activity.getApplication()).edinRepository.getCurrentSiteId());
        drawer(activity, R.id.nav_manage_sites);
        waitUntil("manage sites", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.top_pane) instanceof ManageSitesFragment);
        // The toolbar title must be switched to the manage-sites screen's title.
        assertEquals("Manage sites", activity.<MaterialToolbar>findViewById(R.id.app_bar).getTitle().toString());
    }

    /** What the toolbar's health item says of its badge, or null before it shows. */
    private static String badge(MaterialToolbar toolbar) {
        // The item's view is only found once the toolbar has laid it out; before that the method
        // returns null. A laid-out item with no content description gives the string "null",
        // because String.valueOf is used.
        View item = toolbar.findViewById(R.id.item_site_health);
        return item == null ? null : String.valueOf(item.createAccessibilityNodeInfo().getContentDescription());
    }

    /**
     * Invokes the item through the NavigationView's menu, so the drawer never has to be opened.
     */
    private static void drawer(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }
}
