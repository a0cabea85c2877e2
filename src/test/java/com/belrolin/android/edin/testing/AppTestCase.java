package com.belrolin.android.edin.testing;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.live.NpuInfoItem;
import com.belrolin.android.edin.live.SiteInfoItem;
import com.belrolin.android.edin.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * A Robolectric test of the app. Robolectric builds a new application for every test, but the
 * lifecycle library keeps the first one in a static factory that makes the AndroidViewModels;
 * forgetting it makes each test's view models use that test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void forgetEarlierApplication() throws ReflectiveOperationException {
        // sInstance is the factory's private static field; this reflection depends on that name.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The first null is the target, as the field is static; the second is the new value.
        instance.set(null, null);
    }

    /**
     * Saves the site "Stand-in Site" whose NPUs are at the addresses, starts the app, selects the
     * site on the Saved tab and logs in to it as installer with the password secret.
     */
    protected MainActivity logInToSavedSite(String... npuAddresses) {
        return logInToSavedSite(Robolectric.buildActivity(MainActivity.class), false, npuAddresses);
    }

    /** The same, with the activity the controller builds, choosing "stay logged in" if asked. */
    protected MainActivity logInToSavedSite(ActivityController<MainActivity> controller, boolean stayLoggedIn,
            String... npuAddresses) {
        EdinApp app = (EdinApp) RuntimeEnvironment.getApplication();
        SiteInfoItem site = new SiteInfoItem(0L, "Stand-in Site");
        for (String npuAddress : npuAddresses) {
            site.getNpuList().add(new NpuInfoItem(0L, npuAddress, 80));
        }
        // The repository saves in the background, so the wait below covers the site appearing.
        app.edinRepository.addSite(site);

        MainActivity activity = controller.setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout_lists);
        tabs.getTabAt(1).select();
        View root = activity.getWindow().getDecorView();
        waitUntil("the saved site", () -> withText(root, "Stand-in Site") != null);
        click(root, "Stand-in Site");
        // npuAddresses must not be empty, because the details screen is recognised by the first
        // address.
        waitUntil("the site details", () -> texts(root).contains(npuAddresses[0]));
        logIn(activity, stayLoggedIn);
        return activity;
    }

    /** Logs in to the site whose details are shown, as installer with the password secret. */
    protected static void logIn(MainActivity activity, boolean stayLoggedIn) {
        activity.findViewById(R.id.floating_action_button).performClick();
        // The dialog opens through the looper, so the test waits for it rather than reading it at
        // once.
        waitUntil("the login dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("installer");
        ((TextView) login.findViewById(R.id.password_edit_text)).setText("secret");
        if (stayLoggedIn) {
            // A click toggles the checkbox, so it is clicked only when staying logged in is
            // wanted.
            login.findViewById(R.id.stay_logged_in_checkbox).performClick();
        }
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
