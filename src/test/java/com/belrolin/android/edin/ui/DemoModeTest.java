/*
 * Drives demo mode through the screens. logInToDemoOffice long-presses the logo to list the demo
 * sites, opens Demo Office and logs in as visitor. The tests then open areas, recall scenes,
 * adjust channels and turn demo mode off again. A scene's state is read from its view's activated
 * flag. A channel's value is read from the text on the card that holds the channel's name. Steps
 * wait through Screens.waitUntil, because the screens change only after the main looper runs.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.AppTestCase;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class DemoModeTest extends AppTestCase {

    @Test
    public void demoSiteIsBrowsedLikeALiveOne() {
        MainActivity activity = logInToDemoOffice();
        View root = activity.getWindow().getDecorView();
        // The area list's texts are in layout order, so this also checks the tiles' order, here
        // alphabetical.
        assertEquals(List.of("Boardroom", "Corridors", "Kitchen", "Meeting Room", "Open Plan Office", "Reception"),
                texts(activity.findViewById(R.id.area_list)));

        click(root, "Reception");
        // The first withText guards against null before isActivated is read, since the scenes may
        // not be shown yet.
        waitUntil("the scenes with their status", () -> withText(root, "Daytime") != null && withText(root, "Daytime").isActivated());
        View evening = withText(root, "Evening");
        evening.performClick();
        waitUntil("the recalled scene", evening::isActivated);
        // Recalling Evening must turn Daytime off, so only one of these scenes is active at a
        // time.
        assertFalse(withText(root, "Daytime").isActivated());

        ((View) evening.getParent()).findViewById(R.id.adjust_button).performClick();
        waitUntil("the channels", () -> texts(root).contains("Entrance Downlights"));
        assertEquals("47%", channelValue(root, "Entrance Downlights"));
        ((RecyclerView) activity.findViewById(R.id.channel_list_recycler)).scrollToPosition(3);
        waitUntil("the colour channels", () -> texts(root).contains("Logo Wall"));
        assertEquals("R 100% G 42% B 0%", channelValue(root, "Logo Wall"));
        assertEquals("2700K", channelValue(root, "Waiting Area"));
        ((View) withText(root, "Waiting Area").getParent()).findViewById(R.id.nudge_up_button).performClick();
        // One nudge up raises the colour temperature by 50 K, from 2700K to 2750K.
        assertEquals("2750K", channelValue(root, "Waiting Area"));

        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_change_site, 0);
        // Change site leads back to the site list, which still shows the demo sites.
        waitUntil("the demo sites again", () -> texts(root).contains("Demo Hotel"));
        // A second long press on the logo leaves demo mode, so only the live Saved and Discover
        // tabs remain.
        activity.findViewById(R.id.logo_mode_lighting).performLongClick();
        TabLayout tabs = activity.findViewById(R.id.tablayout_lists);
        waitUntil("the live tabs", () -> texts(tabs).equals(List.of("Saved", "Discover")));
    }

    /**
     * The recalled scene must survive leaving Reception, opening Kitchen and coming back.
     */
    @Test
    public void aRecalledSceneStaysOnWhenItsAreaIsShownAgain() {
        MainActivity activity = logInToDemoOffice();
        View root = activity.getWindow().getDecorView();
        click(root, "Reception");
        waitUntil("the scenes", () -> withText(root, "Evening") != null);
        withText(root, "Evening").performClick();
        waitUntil("the recalled scene", () -> withText(root, "Evening").isActivated());

        activity.onBackPressed();
        waitUntil("the area tiles", () -> withText(root, "Kitchen") != null);
        click(root, "Kitchen");
        waitUntil("the kitchen's scenes", () -> withText(root, "Lunch") != null);
        // Going back a second time returns to the tiles, so Reception can be opened again.
        activity.onBackPressed();
        waitUntil("the area tiles", () -> withText(root, "Reception") != null);
        click(root, "Reception");
        waitUntil("the scenes", () -> withText(root, "Evening") != null);
        waitUntil("the recalled scene on", () -> withText(root, "Evening").isActivated());
        assertFalse(withText(root, "Daytime").isActivated());
    }

    /** Starts the app, turns demo mode on, selects Demo Office and logs in; the home shows its areas. */
    private MainActivity logInToDemoOffice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.logo_mode_lighting).performLongClick();
        waitUntil("the demo sites", () -> texts(root).containsAll(List.of("Demo Office", "Demo Hotel", "Demo Home")));
        click(root, "Demo Office");
        waitUntil("the site details", () -> activity.findViewById(R.id.floating_action_button) != null);
        activity.findViewById(R.id.floating_action_button).performClick();
        waitUntil("the login dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        // The demo login hides the stay logged in option, and only a user name is entered, with no
        // password.
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.stay_logged_in_checkbox).getVisibility());
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("visitor");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the area tiles", () -> texts(root).contains("Open Plan Office"));
        return activity;
    }

    /** The value text of the channel card that shows the channel's name. */
    private static String channelValue(View root, String channelName) {
        // The name and the value sit in the same card, so the value is looked up from the parent
        // of the name's view.
        View card = (View) withText(root, channelName).getParent();
        return ((TextView) card.findViewById(R.id.txt_slider_value)).getText().toString();
    }
}
