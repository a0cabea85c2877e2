/*
 * Exercises the home screen's area tiles: zone chips that filter them, a tap that opens an area,
 * and an edit mode where tiles are dragged, undone, reset and saved into a user order that
 * survives a logout and login. Tiles are read as the texts of the area list. Menu items are fired
 * on the tool_bar toolbar, a different toolbar from DrawerTest's app_bar. The drag helper builds a
 * touch gesture by hand, and lets the main looper run between events so the long press and each
 * move take effect before the next one.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.NpuStandInProcess;
import com.belrolin.android.edin.testing.NpuTestCase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.Function;

public class HomeTilesTest extends NpuTestCase {
    /**
     * The sample site's four areas in name order. This is also the order expected after sorting by
     * name or resetting an edit.
     */
    private static final List<String> BY_NAME = List.of("Corridor", "Meeting Room", "Open Office", "Reception");


    @Test
    public void zoneChipsFilterTheTilesAndATileOpensItsArea() {
        MainActivity activity = logInToSavedSite(npu.address());
        View root = activity.getWindow().getDecorView();
        // Before the area list is shown, tiles returns an empty list, so this wait keeps polling
        // instead of failing.
        waitUntil("the area tiles", () -> tiles(activity).equals(BY_NAME));

        menu(activity, R.id.action_zones);
        View zones = activity.findViewById(R.id.zones_list);
        waitUntil("the zone chips", () -> texts(zones).containsAll(List.of("All", "Ground Floor", "First Floor")));
        click(zones, "First Floor");
        // Only Meeting Room and Open Office belong to First Floor, and they keep name order.
        waitUntil("the first floor's areas", () -> tiles(activity).equals(List.of("Meeting Room", "Open Office")));
        click(zones, "All");
        waitUntil("all areas", () -> tiles(activity).equals(BY_NAME));

        click(activity.findViewById(R.id.area_list), "Open Office");
        waitUntil("the area's scenes", () -> texts(root).contains("Presentation"));
        assertEquals("Open Office", ((TextView) activity.findViewById(R.id.txt_area_name)).getText().toString());
        activity.onBackPressed();
        waitUntil("the area tiles again", () -> tiles(activity).equals(BY_NAME));
        // Coming back from an area leaves the tile of the area last opened checked, and only that
        // tile.
        assertTrue(((Checkable) withText(activity.findViewById(R.id.area_list), "Open Office")).isChecked());
        assertFalse(((Checkable) withText(activity.findViewById(R.id.area_list), "Reception")).isChecked());

        click(activity.findViewById(R.id.zones_list), "First Floor");
        // Tapped before the filtered list is laid out, the tile has no position: the tap is ignored.
        click(activity.findViewById(R.id.area_list), "Reception");
        // The filter still applies and the area screen did not open, so the early tap had no
        // effect.
        waitUntil("the first floor's areas again", () -> tiles(activity).equals(List.of("Meeting Room", "Open Office")));
    }

    @Test
    public void editedOrderIsSavedAndShownWhenSortedByUserOrderAlsoAfterLoggingInAgain() {
        MainActivity activity = logInToSavedSite(npu.address());
        waitUntil("the area tiles", () -> tiles(activity).equals(BY_NAME));
        // drag(0, 3) moves Corridor from first place to last: Meeting Room, Open Office,
        // Reception, Corridor.
        List<String> edited = List.of("Meeting Room", "Open Office", "Reception", "Corridor");

        menu(activity, R.id.action_edit_userorder);
        // txt_edit_help exists only on the edit screen, so the tiles compared here are the
        // editable ones.
        waitUntil("the tiles to edit", () -> activity.findViewById(R.id.txt_edit_help) != null
                && tiles(activity).equals(BY_NAME));
        drag(activity, 0, 3);
        waitUntil("the dragged order", () -> tiles(activity).equals(edited));
        // Undo must restore the order from before the last drag.
        menu(activity, R.id.action_undo);
        waitUntil("the order before the drag", () -> tiles(activity).equals(BY_NAME));
        drag(activity, 0, 3);
        saveThenSortByNameAndByUserOrder(activity, HomeTilesTest::tiles, edited);

        // The saved user order must still be the one shown after a logout and a new login.
        logInAgain(activity);
        waitUntil("the saved order after logging in again", () -> tiles(activity).equals(edited));
        menu(activity, R.id.action_edit_userorder);
        waitUntil("the saved order to edit", () -> activity.findViewById(R.id.txt_edit_help) != null
                && tiles(activity).equals(edited));
        // Reset returns the edit to name order, and saving that replaces the user order saved
        // earlier.
        menu(activity, R.id.action_reset);
        waitUntil("the tiles reset to name order", () -> tiles(activity).equals(BY_NAME));
        menu(activity, R.id.action_save);
        waitUntil("the home in name order", () -> activity.findViewById(R.id.zones_list) != null
                && tiles(activity).equals(BY_NAME));
    }

    @Test
    public void tileDraggedDownOneRowIsSavedThereAlsoWithTilesOffScreen() throws Exception {
        StringBuilder stores = new StringBuilder();
        // Adds eight areas, Store 5 to Store 12, each with one scene, for twelve in all. "Store"
        // sorts after "Reception", so the first four tiles by name are still BY_NAME.
        for (int n = 5; n <= 12; n++) {
            stores.append("!AREANAME," + n + ",0,2,Store " + n + ";!SCNNAME," + (n + 4) + ",0," + n + ",Stock;\n");
        }
        Path siteFile = sampleSiteWith(site -> site + stores);
        try (NpuStandInProcess bigSite = new NpuStandInProcess(siteFile, 0, "--user=installer:secret")) {
            MainActivity activity = logInToSavedSite(bigSite.address());
            waitUntil("the area tiles", () -> firstFour(activity).equals(BY_NAME));
            // drag(0, 2) puts Corridor third: Meeting Room, Open Office, Corridor, Reception.
            List<String> edited = List.of("Meeting Room", "Open Office", "Corridor", "Reception");

            menu(activity, R.id.action_edit_userorder);
            waitUntil("the tiles to edit", () -> activity.findViewById(R.id.txt_edit_help) != null
                    && firstFour(activity).equals(BY_NAME));
            drag(activity, 0, 2);
            waitUntil("the dragged order", () -> firstFour(activity).equals(edited));
            saveThenSortByNameAndByUserOrder(activity, HomeTilesTest::firstFour, edited);
            // Fewer than twelve texts means some tiles were never laid out, so the order was saved
            // with tiles off screen.
            assertTrue(tiles(activity).size() < 12);
        }
    }

    /** Saves the edited order, sorts the shown tiles by name, then by user order, which is the saved one. */
    private static void saveThenSortByNameAndByUserOrder(MainActivity activity,
            Function<MainActivity, List<String>> shown, List<String> edited) {
        // zones_list reappears only when the edit screen has closed and the home is back.
        menu(activity, R.id.action_save);
        waitUntil("the home", () -> activity.findViewById(R.id.zones_list) != null);
        menu(activity, R.id.action_sort_lex);
        waitUntil("the tiles by name", () -> shown.apply(activity).equals(BY_NAME));
        menu(activity, R.id.action_sort_userorder);
        waitUntil("the tiles in the saved order", () -> shown.apply(activity).equals(edited));
    }

    /**
     * Returns an empty list when the area list is not on screen, so the equality waits keep
     * polling instead of throwing.
     */
    private static List<String> tiles(MainActivity activity) {
        View list = activity.findViewById(R.id.area_list);
        return list == null ? List.of() : texts(list);
    }

    /**
     * Math.min keeps subList in range when fewer than four tiles are laid out, for example during
     * loading.
     */
    private static List<String> firstFour(MainActivity activity) {
        List<String> tiles = tiles(activity);
        return tiles.subList(0, Math.min(4, tiles.size()));
    }

    private static void menu(MainActivity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Long-presses the tile at from and moves the finger, in steps, onto the tile at to. */
    private static void drag(MainActivity activity, int from, int to) {
        // findViewByPosition finds only laid-out tiles, so both the from and the to position must
        // be on screen.
        RecyclerView list = activity.findViewById(R.id.area_list);
        View start = list.getLayoutManager().findViewByPosition(from);
        View end = list.getLayoutManager().findViewByPosition(to);
        // The gesture starts at the centre of the first tile.
        float x = start.getLeft() + start.getWidth() / 2f, y = start.getTop() + start.getHeight() / 2f;
        // ItemTouchHelper moves a tile once it is dragged past its target, so the finger overshoots.
        float dx = 1.25f * (end.getLeft() - start.getLeft()), dy = 1.25f * (end.getTop() - start.getTop());
        // Every event of the gesture shares this down time, as MotionEvent expects for one
        // gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling one second after the press gives the long press time to start the drag before any
        // move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ten moves, each one tenth of the overshooting distance, with 50 ms of idle time after
        // each so every step is handled. For a target 300 px to the right, dx is 375 px and each
        // step adds 37.5 px.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The last idle second lets the drop, and any animation it starts, finish before the order
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Logs out through the drawer and logs in again as installer. */
    private static void logInAgain(MainActivity activity) {
        // The current dialog is kept so that the wait below needs a new one, not the previous
        // login dialog.
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_logout, 0);
        waitUntil("the login dialog", () -> ShadowDialog.getLatestDialog() != first);
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.username_edit_text)).setText("installer");
        ((TextView) login.findViewById(R.id.password_edit_text)).setText("secret");
        // The wait below ends only when the login dialog has closed, that is when the login has
        // finished.
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the login to end", () -> !login.isShowing());
    }
}
