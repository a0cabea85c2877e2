package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.NpuTestCase;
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

        waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
        List<String> shown = texts(activity.findViewById(R.id.area_list));
        assertEquals(List.of("Corridor", "Meeting Room", "Open Office", "Reception"), shown);
        View header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Stand-in Site", ((TextView) header.findViewById(R.id.txt_site_name)).getText().toString());
        assertEquals("installer", ((TextView) header.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void loginWithTheNpuDownEndsAndShowsItOffline() {
        String address = npu.address();
        npu.close();
        MainActivity activity = logInToSavedSite(address);
        EdinApp app = (EdinApp) activity.getApplication();

        waitUntil("the login to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        waitUntil("the offline error", () -> !app.edinRepository.getSiteErrorList().getValue().isEmpty());
        assertEquals(-1, app.edinRepository.getSiteErrorList().getValue().get(0).getErrorCode());
        MaterialToolbar toolbar = activity.findViewById(R.id.app_bar);
        assertTrue(toolbar.getMenu().findItem(R.id.item_site_health).isVisible());
        assertTrue(texts(activity.findViewById(R.id.area_list).getRootView()).contains("No areas"));
    }
}
