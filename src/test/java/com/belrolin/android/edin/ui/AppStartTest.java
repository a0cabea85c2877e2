/*
 * Checks that the launcher intent opens MainActivity on the site selector. Only the Saved and
 * Discover tabs may be visible, and the Add site button must be shown with its label.
 */
package com.belrolin.android.edin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.AppTestCase;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestCase {

    @Test
    public void launcherShowsTheSiteSelector() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the next assertion checks the manifest's
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling the main looper runs the posted work, so tab visibility has settled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tablayout_lists);
        StringBuilder shown = new StringBuilder();
        // Hidden tabs are skipped, and each visible tab's text is followed by a space, so two tabs
        // give "Saved Discover " with the trailing space.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab.view.getVisibility() == View.VISIBLE) {
                shown.append(tab.getText()).append(' ');
            }
        }
        assertEquals("Saved Discover ", shown.toString());
        ExtendedFloatingActionButton addSite = activity.findViewById(R.id.fab_add_manual_site);
        assertTrue(addSite.isShown());
        assertEquals("Add site", addSite.getText().toString());
    }
}
