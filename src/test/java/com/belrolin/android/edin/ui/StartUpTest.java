/*
 * Checks how MainActivity starts depending on the saved login state. One test logs in with staying
 * logged in on, tears the activity down and disconnects the repository, then builds a fresh
 * MainActivity that must reconnect with no dialog and show the saved user in settings, and it also
 * reaches MainActivity again through StartUpActivity's hand-over intent. The other test stores
 * auto-login preferences for site id 7, which this test saves no site for, and expects the site
 * selector.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.testing.AppTestCase;
import com.belrolin.android.edin.testing.NpuStandInProcess;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StartUpTest extends AppTestCase {

    @Test
    public void stayingLoggedInStartsAtTheSiteHome() throws Exception {
        try (NpuStandInProcess npu = new NpuStandInProcess("--user=installer:secret")) {
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
            logInToSavedSite(first, true, npu.address());
            waitUntil("the area tiles", () -> texts(first.get().getWindow().getDecorView())
                    .contains("Meeting Room"));
            // Destroying the activity, disconnecting from the site and resetting the dialog record
            // leave only the saved preferences for the next start.
            first.pause().stop().destroy();
            ((EdinApp) RuntimeEnvironment.getApplication()).edinRepository.disconnectFromSite(); // as a new process
            ShadowDialog.reset();
            // Counts the commands already received, so the next wait looks only at commands from
            // the new start, where ?AreaNames; shows a fresh connection.
            int sent = npu.commands().size();

            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = next.getWindow().getDecorView();
            waitUntil("the connection", () -> npu.commands().subList(sent, npu.commands().size())
                    .contains("?AreaNames;"));
            waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
            // The reconnect must not show any dialog.
            assertNull(ShadowDialog.getLatestDialog());
            ((NavigationView) next.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
            // The settings pane must show exactly these two texts, with installer as the saved
            // user.
            waitUntil("the saved user", () -> texts(next.findViewById(R.id.top_pane))
                    .equals(List.of("Current user", "installer")));

            // StartUpActivity with action startup must start MainActivity, and the captured intent
            // then builds that activity, which must also reach the area tiles.
            Intent start = new Intent(RuntimeEnvironment.getApplication(), StartUpActivity.class)
                    .putExtra("action", "startup");
            StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class, start).setup().get();
            waitUntil("the hand-over", () -> shadowOf(startUp).peekNextStartedActivity() != null);
            Intent main = shadowOf(startUp).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            MainActivity handed = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            waitUntil("the area tiles", () -> texts(handed.getWindow().getDecorView()).contains("Meeting Room"));
        }
    }

    @Test
    public void failedAutoLoginShowsTheSiteSelector() {
        // Save-login on with site id 7 and a saved user asks for auto-login, but no site is saved
        // here, so the Saved and Discover tabs must show instead.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putSaveLogin(true).putCurrentSiteId(7)
                .putSavedUser(new UserCredentials("installer", "secret")).apply();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the site selector", () -> texts(root).containsAll(List.of("Saved", "Discover")));
    }
}
