/*
 * Tests the Discover tab with network service discovery faked through Robolectric's NsdManager
 * shadow. announce acts as the platform: it calls the app's newest discovery listener with a found
 * service, then that service's newest resolve listener with a resolved one on 127.0.0.1. The first
 * test runs an NpuStandInProcess, so opening the site and logging in reach that process at the
 * announced port. The second test only checks the list and needs no NPU. pullToRefresh calls the
 * layout's refresh listener through reflection.
 */
package com.belrolin.android.edin.ui;

import static com.belrolin.android.edin.testing.Screens.click;
import static com.belrolin.android.edin.testing.Screens.texts;
import static com.belrolin.android.edin.testing.Screens.waitUntil;
import static com.belrolin.android.edin.testing.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.testing.AppTestCase;
import com.belrolin.android.edin.testing.NpuStandInProcess;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNsdManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;

public class DiscoveryTest extends AppTestCase {
    private static final String SERVICE_TYPE = "_edinnpu._tcp.";
    /**
     * Name, value pairs in the order announce reads them; the second test announces only the site
     * pair.
     */
    private static final String[] ALL_ATTRIBUTES = {"site", "Stand-in Site", "firmware", "2.05", "mbus", "1"};

    @Test
    public void discoveredSiteIsListedRefreshedAndConnectedToThenSaved() throws Exception {
        try (NpuStandInProcess npu = new NpuStandInProcess("--user=installer:secret")) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            // The app starts on tab position 2; at the end of the test the saved site is expected
            // on position 1.
            assertEquals(2, ((TabLayout) activity.findViewById(R.id.tablayout_lists)).getSelectedTabPosition());
            ShadowNsdManager nsd = shadowOf(activity.getSystemService(NsdManager.class));
            int port = Integer.parseInt(npu.address().split(":")[1]);

            announce(nsd, port, ALL_ATTRIBUTES);
            waitUntil("the discovered site", () -> texts(root).containsAll(List.of("Stand-in Site", "npu-1, 127.0.0.1")));

            // Frames wait while paused, so the emptied list is delivered but not laid out: a tap on
            // the row, which has no position then, is ignored.
            ShadowChoreographer.setPaused(true);
            pullToRefresh(activity.findViewById(R.id.sites_list_container));
            shadowOf(Looper.getMainLooper()).idle();
            click(root, "Stand-in Site");
            ShadowChoreographer.setPaused(false);
            // Unpausing lets the frames run, so the emptied list is laid out and its empty text is
            // shown.
            waitUntil("the emptied list", () -> texts(root).contains("No sites found"));
            // Announcing again through the newest listener, which the refresh may have replaced,
            // brings the site back.
            announce(nsd, port, ALL_ATTRIBUTES);
            waitUntil("the site found again", () -> withText(root, "npu-1, 127.0.0.1") != null);

            click(root, "Stand-in Site");
            View pane = activity.findViewById(R.id.top_pane);
            waitUntil("the site details", () -> texts(pane).containsAll(List.of("Stand-in Site", "npu-1", "127.0.0.1")));
            // logIn sends installer with secret, which the process accepts because of its --user
            // option.
            logIn(activity, false);
            waitUntil("the area tiles", () -> texts(root).contains("Meeting Room"));
            // The area names come from stubs/sample-site.txt, which the process serves, and are
            // listed in this order.
            assertEquals(List.of("Corridor", "Meeting Room", "Open Office", "Reception"),
                    texts(activity.findViewById(R.id.area_list)));

            NavigationView drawer = activity.findViewById(R.id.nav_view);
            // Site info shows the connected site's name, NPU name and host in the same top pane.
            drawer.getMenu().performIdentifierAction(R.id.nav_site_info, 0);
            waitUntil("the site info", () -> texts(pane).containsAll(List.of("Stand-in Site", "npu-1", "127.0.0.1")));
            drawer.getMenu().performIdentifierAction(R.id.nav_change_site, 0);
            waitUntil("the site on the Saved tab", () -> withText(root, "Stand-in Site") != null);
            // After change site, the connected site is listed on the Saved tab at position 1,
            // which is then selected.
            assertEquals(1, ((TabLayout) activity.findViewById(R.id.tablayout_lists)).getSelectedTabPosition());
        }
    }

    @Test
    public void aFailedStartIsRestartedAndAServiceWithOnlyItsSiteIsListed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        NsdManager nsdManager = activity.getSystemService(NsdManager.class);
        List<NsdManager.DiscoveryListener> listeners = shadowOf(nsdManager).getDiscoveryListeners(SERVICE_TYPE);
        // The newest listener is the one the app registered last; the test makes its start fail.
        NsdManager.DiscoveryListener failed = listeners.get(listeners.size() - 1);
        // As on a device, a listener whose start failed is no longer registered.
        nsdManager.stopServiceDiscovery(failed);
        failed.onStartDiscoveryFailed(SERVICE_TYPE, NsdManager.FAILURE_INTERNAL_ERROR);

        // The refresh must start discovery again; otherwise announce would reach only the failed
        // listener and nothing would be listed.
        pullToRefresh(activity.findViewById(R.id.sites_list_container));
        // Port 8080 is never connected to, and only the site attribute is given, so the row must
        // be built without firmware or mbus.
        announce(shadowOf(nsdManager), 8080, "site", "Stand-in Site");
        waitUntil("the site without firmware or mbus", () -> texts(root).containsAll(List.of("Stand-in Site", "npu-1, 127.0.0.1")));
    }

    /**
     * Finds and resolves the stand-in's service, with the attributes given as name, value pairs,
     * through the app's newest discovery listener.
     */
    private static void announce(ShadowNsdManager nsd, int port, String... attributes) throws Exception {
        List<NsdManager.DiscoveryListener> listeners = nsd.getDiscoveryListeners(SERVICE_TYPE);
        // The last registered listener is used because a refresh or restart registers another one.
        NsdManager.DiscoveryListener listener = listeners.get(listeners.size() - 1);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("npu-1");
        found.setServiceType(SERVICE_TYPE);
        listener.onServiceFound(found);

        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("npu-1");
        resolved.setServiceType(SERVICE_TYPE);
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(port);
        // Attributes are read two at a time, so they must come as name, value pairs.
        for (int i = 0; i < attributes.length; i += 2) {
            resolved.setAttribute(attributes[i], attributes[i + 1]);
        }
        // The app registers a resolve listener for the found service when it gets onServiceFound;
        // the newest one gets the resolved info.
        List<NsdManager.ResolveListener> resolvers = nsd.getResolveListeners(found);
        resolvers.get(resolvers.size() - 1).onServiceResolved(resolved);
    }

    /**
     * Runs the refresh listener that a pull on the list starts (Robolectric does not draw, so the
     * pull's spinner animation never ends to call it).
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener holds the listener set on the layout; calling it directly stands in for the
        // spinner animation's end.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
