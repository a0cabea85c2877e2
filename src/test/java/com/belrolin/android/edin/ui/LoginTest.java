/*
 * Checks what a login leads to, by way of the saved-site helper from NpuTestCase. A working NPU
 * gives area tiles and a drawer header with site and user. An NPU that is down still ends the
 * login, with an offline error and an empty home. The second test also checks that the health item
 * reuses a health screen that is already on top; topScreen reads the fragment in the top pane.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.NpuTestCase;
import com.belrolin.android.edin.ui.sitehealth.SiteHealthFragment;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class LoginTest extends NpuTestCase {
    @Test
    public void loginToSavedSiteShowsTheNpusAreas() {
        MainActivity activity = logInToSavedSite(npu.address());
        View root = activity.getWindow().getDecorView();

        // Waits for one known tile before reading the whole list, which must be in name order.
        waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
        List<String> shown = texts(activity.findViewById(R.id.area_list));
        assertEquals(List.of("Corridor", "Meeting Room", "Open Office", "Reception"), shown);
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Stand-in Site", ((TextView) header.findViewById(R.id.txt_site_name)).getText().toString());
        assertEquals("installer", ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void loginWithTheNpuDownEndsAndShowsItOffline() {
        // The process is closed before the login, so nothing answers at the saved address.
        String address = npu.address();
        npu.close();
        MainActivity activity = logInToSavedSite(address);
        EdinApp app = (EdinApp) activity.getApplication();

        // The login dialog must close even though the NPU never answers.
        waitUntil("the login to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        waitUntil("the offline error", () -> !app.edinRepository.getSiteErrorList().getValue().isEmpty());
        // The first error of a failed login has code -1.
        assertEquals(-1, app.edinRepository.getSiteErrorList().getValue().get(0).getErrorCode());
        MaterialToolbar toolbar = activity.findViewById(R.id.app_bar);
        // The health item stays visible so the offline error can be opened.
        assertTrue(toolbar.getMenu().findItem(R.id.item_site_health).isVisible());
        assertTrue(texts(activity.findViewById(R.id.area_list).getRootView()).contains("No areas"));

        // Back from settings to the health screen makes it current again: its item re-runs the check
        // on the same screen.
        toolbar.getMenu().performIdentifierAction(R.id.item_site_health, 0);
        waitUntil("the health screen", () -> topScreen(activity) instanceof SiteHealthFragment);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        waitUntil("the settings", () -> !(topScreen(activity) instanceof SiteHealthFragment));
        activity.onBackPressed();
        waitUntil("the health screen again", () -> topScreen(activity) instanceof SiteHealthFragment);
        // Keeps the health fragment that back made current, so the check below can compare against
        // it.
        Fragment health = topScreen(activity);
        toolbar.getMenu().performIdentifierAction(R.id.item_site_health, 0);
        // Nothing new appears to wait for, so the main looper is idled to run any pending fragment
        // transaction before the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(health, topScreen(activity));
    }

    private static Fragment topScreen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.top_pane);
    }
}
