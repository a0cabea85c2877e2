/*
 * Drives MainActivity under Robolectric through the site screens: adding a site in the editor,
 * editing, renaming, cancelling and deleting a saved one, the editor's validation errors, and a
 * tap on the Saved list while a new list is delivered but not yet laid out. Sites are seeded
 * through the app's edinRepository before the activity is built. Results are read from the texts
 * under the window's decor view and, for deletion, from row counts in the edin_database SQLite
 * file. The helpers build on each other: openSavedSite opens a site's details from the Saved tab,
 * renameInTheEditor starts from there, and editorRows must be awaited before any address row is
 * read or set.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.live.NpuInfoItem;
import com.belrolin.android.edin.live.SiteInfoItem;
import com.belrolin.android.edin.testing.AppTestCase;
import com.belrolin.android.edin.testing.NpuStandInProcess;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

public class SitesTest extends AppTestCase {

    @Test
    public void addedSiteShowsInDetailsAndIsStoredWhenLoggedIn() throws Exception {
        // The NpuStandInProcess is given the user option installer:secret and is closed when the
        // try block ends, so it lives only for this test.
        try (NpuStandInProcess npu = new NpuStandInProcess("--user=installer:secret")) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            // The floating add button opens the site editor for a new site.
            activity.findViewById(R.id.fab_add_manual_site).performClick();
            // A new site's editor starts with one address row, and the wait makes sure that row
            // exists before anything is typed into the editor.
            RecyclerView rows = editorRows(activity, 1);

            ((TextView) activity.findViewById(R.id.input_site_name)).setText("New Site");
            // Adding an NPU appends a second row, the address goes into that row at index 1, and
            // the first row is then removed, leaving one row that holds the address.
            activity.findViewById(R.id.button_add_npu).performClick();
            waitUntil("a second address row", () -> rows.getChildCount() == 2);
            setAddress(rows, 1, npu.address());
            // The end icon of row 0's input layout removes that row, and the wait that follows
            // confirms only the filled row is left.
            rows.getChildAt(0).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            waitUntil("one address row", () -> rows.getChildCount() == 1);
            menu(activity, R.id.action_save);
            waitUntil("the new site's details", () -> texts(root).containsAll(List.of("New Site", npu.address())));

            // After the login, the text Meeting Room marks the area tiles.
            logIn(activity, false);
            waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                    .performIdentifierAction(R.id.nav_change_site, 0);
            // The change-site drawer item leads to the site list, and finding New Site there shows
            // the site was stored, not only displayed.
            waitUntil("the site on the Saved tab", () -> withText(root, "New Site") != null);
            click(root, "New Site");
            waitUntil("the stored site's details", () -> texts(root).contains(npu.address()));
        }
    }

    @Test
    public void editedSiteShowsTheChangeInDetailsAndList() {
        MainActivity activity = renameInTheEditor();
        View root = activity.getWindow().getDecorView();
        // Row 0 is the site's only NPU row, so its address changes from port 8080 to 8081.
        setAddress(activity.findViewById(R.id.npu_list_recyclerView), 0, "127.0.0.1:8081");
        menu(activity, R.id.action_save);
        waitUntil("the changed details", () -> texts(root).containsAll(List.of("New Name", "127.0.0.1:8081")));

        // Back from the details must show the list with exactly one entry, New Name, so the old
        // name must not remain anywhere in it.
        activity.onBackPressed();
        waitUntil("the changed list", () -> activity.findViewById(R.id.sites_list_recyclerView) != null
                && texts(activity.findViewById(R.id.sites_list_recyclerView)).equals(List.of("New Name")));
    }

    @Test
    public void renamedSiteKeepsItsNpusHostname() {
        MainActivity activity = renameInTheEditor();
        View root = activity.getWindow().getDecorView();
        menu(activity, R.id.action_save);
        waitUntil("the changed details", () -> texts(root).containsAll(List.of("New Name", "127.0.0.1:8080")));
        // A save that changes only the name must keep the hostname NPU One that openSavedSite gave
        // the NPU, as well as its address.
        assertTrue(texts(root).containsAll(List.of("NPU One", "127.0.0.1:8080")));
    }

    @Test
    public void backFromTheDetailsAfterACancelledEditShowsTheList() {
        MainActivity activity = openSavedSite("Old Site", "127.0.0.1:8080");
        View root = activity.getWindow().getDecorView();

        menu(activity, R.id.menu_site_edit);
        editorRows(activity, 1);
        menu(activity, R.id.action_cancel);
        // The add-NPU button being gone shows that the editor closed, and the address text shows
        // the details are back.
        waitUntil("the site details", () -> activity.findViewById(R.id.button_add_npu) == null
                && texts(root).contains("127.0.0.1:8080"));
        // Back from these details must reach the site list and not reopen the editor.
        activity.onBackPressed();
        waitUntil("the site list", () -> activity.findViewById(R.id.sites_list_recyclerView) != null);
    }

    @Test
    public void deletedSiteLeavesTheListAndTheDatabase() {
        MainActivity activity = openSavedSite("Old Site", "127.0.0.1:8080");
        View root = activity.getWindow().getDecorView();

        // Deleting from the details toolbar empties the list, and both tables must then be empty,
        // so the site's NPU row is removed together with the site.
        menu(activity, R.id.menu_site_delete);
        waitUntil("the empty list", () -> texts(root).contains("No sites saved"));
        assertEquals(0, rowsIn("site_items"));
        assertEquals(0, rowsIn("npu_info"));
    }

    @Test
    public void emptyNameOrBadAddressRefusesTheSaveAndCancelLeavesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.fab_add_manual_site).performClick();
        // A Save as soon as the editor shows, before its site arrives, is ignored.
        activity.getSupportFragmentManager().findFragmentById(R.id.top_pane).getChildFragmentManager()
                .executePendingTransactions();
        menu(activity, R.id.action_save);
        // The editor must still be open after that early Save, with its one row.
        RecyclerView rows = editorRows(activity, 1);
        TextInputLayout nameLayout = activity.findViewById(R.id.layout_site_name);

        // With an address but an empty name, Save is refused and the name error shows.
        setAddress(rows, 0, "127.0.0.1:8080");
        menu(activity, R.id.action_save);
        waitUntil("the name error", () -> nameLayout.getError() != null);
        assertEquals("Enter a site name", nameLayout.getError().toString());

        ((TextView) activity.findViewById(R.id.input_site_name)).setText("New Site");
        // The last part, 300, is above 255, so the error shows on the row, whose view is itself a
        // TextInputLayout, and the earlier name error is cleared.
        setAddress(rows, 0, "127.0.0.300");
        menu(activity, R.id.action_save);
        waitUntil("the address error", () -> ((TextInputLayout) rows.getChildAt(0)).getError() != null);
        assertEquals("Not a valid IP address", ((TextInputLayout) rows.getChildAt(0)).getError().toString());
        assertNull(nameLayout.getError());

        // Cancel must discard the draft: the reopened editor has an empty name and shows the bad
        // address nowhere.
        menu(activity, R.id.action_cancel);
        waitUntil("the site list", () -> texts(root).contains("No sites saved"));
        activity.findViewById(R.id.fab_add_manual_site).performClick();
        editorRows(activity, 1);
        assertEquals("", ((TextView) activity.findViewById(R.id.input_site_name)).getText().toString());
        assertFalse(texts(root).contains("127.0.0.300"));
    }

    @Test
    public void tapOnASavedSiteBeforeANewListIsLaidOutIsIgnored() throws Exception {
        EdinApp app = (EdinApp) RuntimeEnvironment.getApplication();
        // Old Site is stored before the activity starts, so the Saved list already holds it.
        app.edinRepository.addSite(new SiteInfoItem(0L, "Old Site"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout_lists)).getTabAt(1).select();
        View root = activity.getWindow().getDecorView();
        waitUntil("the saved site", () -> withText(root, "Old Site") != null);
        RecyclerView list = activity.findViewById(R.id.sites_list_recyclerView);

        // Frames wait while paused, so the new list is delivered but not yet laid out.
        ShadowChoreographer.setPaused(true);
        app.edinRepository.addSite(new SiteInfoItem(0L, "New Site"));
        // Idles the main looper up to 500 times, 20 ms apart, about ten seconds at most, until the
        // adapter counts both sites, while the paused frames keep the new rows from being laid
        // out.
        for (int n = 0; n < 500 && list.getAdapter().getItemCount() < 2; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The tap lands while the adapter and the laid-out rows disagree; once frames resume, the
        // list must still be showing both sites in order.
        click(root, "Old Site");
        ShadowChoreographer.setPaused(false);
        waitUntil("both sites", () -> texts(list).equals(List.of("Old Site", "New Site")));
    }

    /** Saves a site with one NPU named NPU One, starts the app (on first use it opens on Discover) and opens the site from the Saved tab. */
    private MainActivity openSavedSite(String name, String npuAddress) {
        SiteInfoItem site = new SiteInfoItem(0L, name);
        // The NPU gets port 80 along with its address; the details are later recognised by the
        // address text alone.
        NpuInfoItem npu = new NpuInfoItem(0L, npuAddress, 80);
        npu.setHostname("NPU One");
        site.getNpuList().add(npu);
        ((EdinApp) RuntimeEnvironment.getApplication()).edinRepository.addSite(site);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout_lists)).getTabAt(1).select();
        View root = activity.getWindow().getDecorView();
        waitUntil("the saved site", () -> withText(root, name) != null);
        click(root, name);
        waitUntil("the site details", () -> texts(root).contains(npuAddress));
        return activity;
    }

    /**
     * Opens the saved site Old Name, whose NPU is at 127.0.0.1:8080, in the editor and, once the
     * editor shows its values, types the name New Name.
     */
    private MainActivity renameInTheEditor() {
        MainActivity activity = openSavedSite("Old Name", "127.0.0.1:8080");
        menu(activity, R.id.menu_site_edit);
        RecyclerView rows = editorRows(activity, 1);
        TextView name = activity.findViewById(R.id.input_site_name);
        // Both values are checked so the new name is typed only after the loaded site has filled
        // the fields.
        waitUntil("the site's values", () -> name.getText().toString().equals("Old Name")
                && address(rows, 0).equals("127.0.0.1:8080"));
        name.setText("New Name");
        return activity;
    }

    /** Waits for the site editor to show the number of address rows, and gives its list. */
    private static RecyclerView editorRows(MainActivity activity, int count) {
        // The add-NPU button marks the editor as shown, and the row count comes from the
        // RecyclerView's children, so only rows that are laid out count.
        waitUntil("the site editor", () -> activity.findViewById(R.id.button_add_npu) != null);
        RecyclerView rows = activity.findViewById(R.id.npu_list_recyclerView);
        waitUntil("the address rows", () -> rows.getChildCount() == count);
        return rows;
    }

    private static String address(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.input_ip_address)).getText().toString();
    }

    private static void setAddress(RecyclerView rows, int row, String address) {
        ((TextView) rows.getChildAt(row).findViewById(R.id.input_ip_address)).setText(address);
    }

    /** Clicks an item of the shown screen's own toolbar. */
    private static void menu(MainActivity activity, int itemId) {
        MaterialToolbar toolbar = activity.findViewById(R.id.tool_bar);
        // Invokes the item by its id with no flags, as a tap on it would.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    private static long rowsIn(String table) {
        // Opens the app's edin_database file read-only in a separate connection, counts the
        // table's rows with queryNumEntries, and closes the connection with the try block.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("edin_database").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, table);
        }
    }
}
