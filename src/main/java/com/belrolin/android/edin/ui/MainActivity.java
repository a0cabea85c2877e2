/*
 * Hosts every screen of the app in one top pane and routes each navigation request, given as an
 * action, an id and a title, to the fragment, dialog or browser intent it needs. Site actions show
 * the sites screen and sites drawer, area actions show the home screen and home drawer, and
 * settings, health, info and scene screens are pushed onto the MyNavigation backstack held by the
 * application. The backstack count decides whether the toolbar shows the drawer icon or an up
 * arrow. A backstack listener, attached between onStart and onStop, refreshes that icon and
 * restores currentAction on each pop. Drawer type, action, ids and title go into the instance
 * state, so a recreated activity rebuilds its drawer instead of running startup again.
 */
package com.belrolin.android.edin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Transformations;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.navigation.NavigationView;
import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.ui.home.HomeFragment;
import com.belrolin.android.edin.ui.login.LoginFragment;
import com.belrolin.android.edin.ui.managesites.ManageSitesFragment;
import com.belrolin.android.edin.ui.navigation.HostActions;
import com.belrolin.android.edin.ui.navigation.MyNavigation;
import com.belrolin.android.edin.ui.navigation.MyNavigationItem;
import com.belrolin.android.edin.ui.scenechannels.SceneChannelsFragment;
import com.belrolin.android.edin.ui.settings.SettingsFragment;
import com.belrolin.android.edin.ui.sitehealth.SiteHealthFragment;
import com.belrolin.android.edin.ui.siteinfo.SiteInfoFragment;
import com.belrolin.android.edin.ui.sites.SitesFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements HostActions {

    /**
     * The log tag is the fully qualified class name.
     */
    private final static String LOG = MainActivity.class.getName();

    /**
     * Long.MAX_VALUE marks "none" for area, scene and site ids, and STARTUP_SITE_ID marks a first
     * run. The logout handler reconnects only when the id is above zero and is not NO_SITE_ID. So
     * STARTUP_SITE_ID (negative) and MANUAL_SITE_ID (0) both take its disconnect branch.
     */
    public static final long NO_AREA_ID = Long.MAX_VALUE;
    public static final long NO_SCENE_ID = Long.MAX_VALUE;
    public static final long NO_SITE_ID = Long.MAX_VALUE;
    public static final long STARTUP_SITE_ID = Long.MIN_VALUE;
    public static final long MANUAL_SITE_ID = 0;

    /**
     * Records which drawer header and menu are inflated, so the setup methods can skip a rebuild.
     * None holds only until the first drawer is set up.
     */
    private enum DrawerType {
        None,
        Sites,
        Home,
    };

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate.
     */
    private final static String ARG_DRAWER_TYPE = "drawer";
    private final static String ARG_ACTION = "action";
    private final static String ARG_SITE_ID = "siteId";
    private final static String ARG_AREA_ID = "areaId";
    private final static String ARG_SCENE_ID = "sceneId";
    private final static String ARG_TITLE = "title";


    private EdinApp edin;
    private AppPreferences prefs;

    private MyNavigation navigation;

    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private ActionBarDrawerToggle drawerToggle;

    private MyNavigation.OnBackstackChangedListener backstackChangedListener;


    private MaterialToolbar toolbar;
    private BadgeDrawable siteHealthBadge;

    /**
     * Navigation state that survives recreation. siteId, areaId and sceneId hold the last id
     * passed to navigateTo for their group of actions.
     */
    private DrawerType drawerType;
    private Actions currentAction;
    private long siteId;
    private long areaId;
    private long sceneId;
    private String mainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String activityTitle = getString(R.string.title_activity_main);

        // On recreation, each missing long or title falls back to its NO_ sentinel or the activity
        // title.
        if (savedInstanceState != null) {
            drawerType = (DrawerType) savedInstanceState.getSerializable(ARG_DRAWER_TYPE);
            currentAction = (HostActions.Actions)
                    savedInstanceState.getSerializable(ARG_ACTION);
            siteId = savedInstanceState.getLong(ARG_SITE_ID, NO_SITE_ID);
            areaId = savedInstanceState.getLong(ARG_AREA_ID, NO_AREA_ID);
            sceneId = savedInstanceState.getLong(ARG_SCENE_ID, NO_SCENE_ID);
            mainTitle = savedInstanceState.getString(ARG_TITLE, activityTitle);
        } else {
            // A fresh launch starts with no drawer and the STARTUP_SITE_ID marker.
            drawerType = DrawerType.None;
            siteId = STARTUP_SITE_ID;
            areaId = NO_AREA_ID;
            sceneId = NO_SCENE_ID;
            mainTitle = activityTitle;
        }

        // The navigation object is taken from the application, so it outlives this activity
        // instance, and setRoot points it at the current one.
        edin = (EdinApp) getApplication();
        prefs = AppPreferences.getInstance(this);
        navigation = edin.navigation;
        navigation.setRoot(this);

        setContentView(R.layout.activity_main3);

        // Must run after setContentView, because it looks up the toolbar, and before the drawer
        // toggle is built, because the toggle needs that toolbar.
        setupAppBar();
        /*
         * Initialize to None to make sure its not redundant and not used until we set it up below;
         * a recreated activity keeps its restored action
         */
        if (savedInstanceState == null) {
            currentAction = Actions.None;
        }

        drawerLayout = findViewById(R.id.main_activity_view);

        /*
         * The drawer toggle drives the toolbar navigation icon
         */
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open, R.string.close);

        drawerLayout.addDrawerListener(drawerToggle);

        // The toggle passes toolbar navigation clicks to this listener when its drawer indicator
        // is disabled, which is the case whenever the backstack is not empty.
        drawerToggle.setToolbarNavigationClickListener(view -> myOnNavigateUp());

        // Created here but registered only in onStart. Every callback refreshes the icon, and a
        // pop also restores the action of the screen now shown, which the toolbar health item
        // checks.
        backstackChangedListener = new MyNavigation.OnBackstackChangedListener() {
            @Override
            public void onAddToBackstack() {
                updateNavigationIcon();
            }

            @Override
            public void onPopBackstack(Actions action) {
                updateNavigationIcon();
                currentAction = action;
            }

            @Override
            public void onClearBackstack() {
                updateNavigationIcon();
            }
        };

        navView = findViewById(R.id.nav_view);
        // Fallback for drawer items whose own click listener, set in the setup methods, does not
        // consume the click: it only closes the drawer.
        navView.setNavigationItemSelectedListener(menuItem -> {
            drawerLayout.closeDrawers();
            return true;
        });

        // The views come fresh from the layout, so the drawer is rebuilt with force set. Any saved
        // type other than Home, including None, gets the sites drawer. Startup runs only on a
        // fresh launch.
        if (savedInstanceState != null) {
            if (drawerType == DrawerType.Home) {
                setupHomeDrawer(true);
            } else {
                setupSitesDrawer(true);
            }
        } else {
            startup();
        }
    }

    /**
     * Swaps the drawer to the sites header and menu, doing nothing when it is already shown unless
     * force is set.
     */
    private void setupSitesDrawer(boolean force) {
        if (force || drawerType != DrawerType.Sites) {
            drawerType = DrawerType.Sites;

            // The current header at index 0 is removed before the new one is inflated, so index 0
            // stays the active header that updateNavigationInfo reads.
            navView.removeHeaderView(navView.getHeaderView(0));

            navView.getMenu().clear();

            navView.inflateHeaderView(R.layout.nav_header_sites);

            navView.inflateMenu(R.menu.menu_nav_sites);

            Menu menu = navView.getMenu();
            MenuItem item = menu.findItem(R.id.nav_settings);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                // These actions ignore the id, so 0 is passed.
                navigateTo(Actions.AppSettings, 0, null);
                return true;
            });

            item = menu.findItem(R.id.nav_manage_sites);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                navigateTo(Actions.SiteSettings, 0, null);
                return true;
            });
        }
    }

    /**
     * Swaps the drawer to the home header and menu, wires each item to its action and lists the
     * current NPUs. It does nothing when already shown unless force is set, so the NPU list is
     * only rebuilt then.
     */
    private void setupHomeDrawer(boolean force) {
        if (force || drawerType != DrawerType.Home) {
            drawerType = DrawerType.Home;
            navView.removeHeaderView(navView.getHeaderView(0));

            navView.getMenu().clear();

            navView.inflateHeaderView(R.layout.nav_header_home);

            navView.inflateMenu(R.menu.menu_nav_home);

            View header = navView.getHeaderView(0);
            // Tapping the header returns to the home screen with no specific area.
            header.setOnClickListener(view -> {
                drawerLayout.closeDrawers();
                navigateTo(Actions.AreaHome, NO_AREA_ID, null);
            });

            // Fills the header text right after inflation, since the new header starts without
            // site or user names.
            updateNavigationInfo();

            Menu menu = navView.getMenu();
            MenuItem item = menu.findItem(R.id.nav_settings);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                navigateTo(Actions.AppSettings, 0, null);
                return true;
            });
            item = menu.findItem(R.id.nav_site_health);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                navigateTo(Actions.SiteHealth, 0, null);
                return true;
            });

            item = menu.findItem(R.id.nav_site_info);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                // The site id is read when the item is clicked, not when the drawer was built.
                long siteId = edin.edinRepository.getCurrentSiteId();
                navigateTo(Actions.SiteInfo, siteId, null);
                return true;
            });

            item = menu.findItem(R.id.nav_logout);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                /*
                 * First, clear the stored login info
                 */
                prefs.putSaveLogin(false).putSavedUser(null);
                prefs.apply();

                /*
                 * Next, log out from the site
                 */
                long siteId = edin.edinRepository.getCurrentSiteId();
                // A real site id, above zero and not NO_SITE_ID, reopens the login dialog for that
                // site. Otherwise the connection is dropped and the site selector is shown.
                if (siteId > 0 && siteId != NO_SITE_ID) {
                    navigateTo(Actions.SiteLogin, siteId, null);
                } else {
                    edin.edinRepository.disconnectFromSite();
                    navigateTo(Actions.SiteChange, NO_SITE_ID, null);
                }
                return true;
            });

            item = menu.findItem(R.id.nav_change_site);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                // Change site also clears the remembered site id that startup reads for
                // auto-login, before disconnecting.
                prefs.clearCurrentSiteId();
                prefs.apply();
                edin.edinRepository.disconnectFromSite();
                navigateTo(Actions.SiteChange, NO_SITE_ID, null);
                return true;
            });

            item = menu.findItem(R.id.nav_resync);
            item.setOnMenuItemClickListener(menuItem -> {
                drawerLayout.closeDrawers();
                // Only asks the repository to refresh site data; the current screen stays.
                edin.edinRepository.updateSiteData();
                return true;
            });

            /*
             * Now we get into the NPUs
             */
            Map<MenuItem, NpuInfo> map = new HashMap<>();
            List<NpuInfo> npuList = edin.edinRepository.getCurrentNpuList();
            item = menu.findItem(R.id.npu_web_menu);
            SubMenu npuSub = item.getSubMenu();
            // Cleared first so a rebuild lists only the current NPUs.
            npuSub.clear();

            for (NpuInfo npuInfo : npuList) {
                String title = npuInfo.getHostname();
                // Falls back to the host address when the hostname is null or empty.
                if (title == null || title.isEmpty()) {
                    title = npuInfo.getHostAddress();
                }

                item = npuSub.add(title);
                map.put(item, npuInfo);
                item.setOnMenuItemClickListener(menuItem -> {
                    NpuInfo npu = map.get(menuItem);
                    drawerLayout.closeDrawers();
                    if (npu != null) {
                        navigateTo(Actions.NpuWebSite, 0, npu.getHostAddress());
                    }
                    return true;
                });
            }
        }
    }

    /**
     * Wires the toolbar site-health item and keeps its badge in step with the repository's error
     * list.
     */
    private void setupAppBar() {
        toolbar = findViewById(R.id.app_bar);

        MenuItem item = toolbar.getMenu().findItem(R.id.item_site_health);
        item.setOnMenuItemClickListener((menuItem -> {
            // The first tap opens the health screen; a tap while it is already shown runs the
            // health check again.
            if (currentAction != Actions.SiteHealth) {
                navigateTo(Actions.SiteHealth, 0, null);
            } else {
                edin.edinRepository.checkSiteHealth();
            }
            return true;
        }));
        siteHealthBadge = BadgeDrawable.create(this);

        // switchMap re-subscribes to the error list of whichever repository the live value holds,
        // and the observer follows this activity's lifecycle.
        Transformations.switchMap(edin.getLiveEdinRepository(), repository -> repository.getSiteErrorList())
                .observe(this, siteErrors -> {
                    // A null list counts as zero errors. With 3 errors the item is shown with a
                    // badge of 3; with 0 both are hidden.
                    int errorCount = (siteErrors != null) ? siteErrors.size() : 0;
                    boolean showErrors = errorCount > 0;

                    BadgeUtils.attachBadgeDrawable(siteHealthBadge, toolbar, R.id.item_site_health);
                    item.setVisible(showErrors);
                    siteHealthBadge.setNumber(errorCount);
                    siteHealthBadge.setVisible(showErrors);
                });
    }

    /**
     * Shows the drawer icon only at the root, when the backstack is empty, and an up arrow
     * otherwise. Does nothing until the toggle has been created in onCreate.
     */
    public void updateNavigationIcon() {
        if (drawerToggle != null) {
            boolean toggleIndicatorEnabled = this.navigation.getBackstackItemCount() == 0;
            drawerToggle.setDrawerIndicatorEnabled(toggleIndicatorEnabled);
            drawerToggle.syncState();
        }
    }

    /**
     * Writes site and user names into the current drawer header. A null site name shows the
     * no-site text with an empty user. An empty name shows the default site name. A missing user
     * or empty user name shows the guest name.
     */
    public void updateNavigationInfo() {
        String siteName = edin.edinRepository.getCurrentSiteName();
        UserCredentials user = edin.edinRepository.getCurrentUser();
        String userName;

        if (siteName == null) {
            siteName = getString(R.string.no_site_name);
            userName = "";
        } else {
            if (siteName.isEmpty()) {
                siteName = getString(R.string.default_site_name);
            }
            if (user != null) {
                userName = user.getUserName();
            } else {
                userName = null;
            }
            if (userName == null || userName.isEmpty()) {
                userName = getString(R.string.guest_user_name);
            }
        }

        View navHeader = navView.getHeaderView(0);
        TextView siteNameTxt = navHeader.findViewById(R.id.txt_site_name);
        TextView userNameTxt = navHeader.findViewById(R.id.txt_user_name);

        // The text views are null-checked because the header at index 0 may not contain them.
        if (siteNameTxt != null) {
            siteNameTxt.setText(siteName);
        }
        if (userNameTxt != null) {
            userNameTxt.setText(userName);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with the removal in onStop, so backstack callbacks only reach this activity while
        // it is started.
        navigation.addOnBackStackChangedListener(backstackChangedListener);
    }

    /**
     * Picks the first screen on a fresh launch: auto-login to the saved site when login saving is
     * on and the saved site id is above zero, otherwise the site selector.
     */
    private void startup() {
        boolean firstRun = prefs.getFirstUse();
        boolean autoLogin = prefs.getSaveLogin();
        long lastSiteId = prefs.getCurrentSiteId();

        if (autoLogin && lastSiteId > 0) {
            /*
             * If we are configured to try to automatically login to site and user is saved, proceed to go there directly
             */
            UserCredentials user = prefs.getSavedUser();
            Log.i(LOG, "ACTION_STARTUP with saved login to site " + lastSiteId + " user:" + user.getUserName());
            // RESULT_OK opens the home screen, and RESULT_FAILED opens the site selector with the
            // failed site id. Any other result value is ignored.
            edin.edinRepository.connectToSiteById(lastSiteId, user).observe(this, result -> {
                switch (result) {
                    case RESULT_OK:
                        navigateTo(Actions.AreaHome, NO_AREA_ID, null);
                        break;
                    case RESULT_FAILED:
                        navigateTo(Actions.SiteChange, lastSiteId, null);
                        break;
                    default:
                        break;
                }
            });
        } else {
            long siteId;
            // The selector is given STARTUP_SITE_ID on first use and NO_SITE_ID on later launches.
            if (firstRun) {
                siteId = STARTUP_SITE_ID;
            } else {
                siteId = NO_SITE_ID;
            }
            /*
             * Otherwise, just go to the site selector
             */
            navigateTo(Actions.SiteChange, siteId, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        navigation.removeOnBackStackChangedListener(backstackChangedListener);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle icon is synced after the activity state is restored, and the saved title is
        // applied once the toolbar exists.
        updateNavigationIcon();
        setActionBarTitle(mainTitle);
    }

    /**
     * Back first closes an open drawer, then pops one backstack item, and only at the root falls
     * through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (navigation.getBackstackItemCount() > 0) {
            navigation.popBackstack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Toolbar navigation: with the drawer icon showing it opens the drawer, otherwise it pops one
     * backstack item, or falls back to the default back handling when nothing is left.
     */
    private void myOnNavigateUp() {
        if (drawerToggle.isDrawerIndicatorEnabled()) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (navigation.getBackstackItemCount() > 0) {
            navigation.popBackstack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the fields under the same keys onCreate reads.
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARG_DRAWER_TYPE, drawerType);
        outState.putSerializable(ARG_ACTION, currentAction);
        outState.putLong(ARG_SITE_ID, siteId);
        outState.putLong(ARG_AREA_ID, areaId);
        outState.putLong(ARG_SCENE_ID, sceneId);
        outState.putString(ARG_TITLE, mainTitle);
    }

    public void openModeWebsite(View view) {
        // ACTION_VIEW with the browsable category opens the fixed link in an app that can handle
        // web links.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://www.belrolin.com"));
        startActivity(intent);
    }

    /**
     * A null title is ignored and keeps the current one. mainTitle is saved, so the title comes
     * back after recreation.
     */
    public void setActionBarTitle(String title) {
        if (title != null) {
            MaterialToolbar mToolbar = findViewById(R.id.app_bar);
            mToolbar.setTitle(title);
            mainTitle = title;
        }
    }

    @Override
    public void navigateTo(Actions nextAction, long nextId, String nextTitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment topFragment = fragmentManager.findFragmentById(R.id.top_pane);
        Fragment newFrag;
        FragmentTransaction transaction;

        switch (nextAction) {
            case SiteChange:
            case SiteSelected:
            case SiteEdit:
            case SiteEditCancelled:
            case SiteEditSaved:
                // The site id is recorded even when the request is handed on to a sites screen
                // already on top, which then handles it itself.
                siteId = nextId;
                if (topFragment instanceof SitesFragment)
                    ((SitesFragment) topFragment).navigateTo(nextAction, nextId, nextTitle);
                else {
                    // Otherwise the sites screen becomes the new navigation home and the drawer
                    // switches to the sites menu.
                    navigation.setNewHome(Actions.SiteChange, siteId, nextTitle);
                    setupSitesDrawer(false);
                    newFrag = SitesFragment.newInstance(nextAction, siteId);
                    transaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
                    transaction.replace(R.id.top_pane, newFrag);
                    transaction.commit();
                }
                break;

            case SiteLogin:
                // Login opens as a dialog over the current pane with the guest user preset, and it
                // adds no backstack item.
                siteId = nextId;
                LoginFragment loginFragment = LoginFragment.newInstance(nextId, UserCredentials.GUEST_USER);
                loginFragment.show(fragmentManager, "FragmentLogin");
                break;

            case AreaHome:
            case AreaEdit:
            case AreaSelected:
                // The area id is recorded even when a home screen already on top handles the
                // request itself.
                areaId = nextId;
                if (topFragment instanceof HomeFragment)
                    ((HomeFragment) topFragment).navigateTo(nextAction, nextId, nextTitle);
                else {
                    // The home screen becomes the navigation home, with the home drawer, only when
                    // the pane is empty or shows the sites screen.
                    if (topFragment == null || (topFragment instanceof SitesFragment)) {
                        navigation.setNewHome(Actions.AreaHome, areaId, nextTitle);
                        setupHomeDrawer(false);
                    }
                    newFrag = HomeFragment.newInstance(nextAction);
                    transaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
                    transaction.replace(R.id.top_pane, newFrag);
                    transaction.commit();
                }
                break;

            // Scene channels are pushed with the scene id and the caller's title, and that title
            // goes on the toolbar.
            case SceneChannels:
                sceneId = nextId;
                newFrag = SceneChannelsFragment.newInstance(nextId);
                transaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
                transaction.replace(R.id.top_pane, newFrag);
                transaction.commit();
                MyNavigationItem newItem = new MyNavigationItem(nextAction, sceneId, nextTitle);
                navigation.addToBackstack(newItem);
                setActionBarTitle(nextTitle);
                break;

            // Settings, site management, health and info screens ignore nextId. Each is pushed
            // with id 0 and its own localized title, which also goes on the toolbar.
            case AppSettings:
                String settingsTitle = getString(R.string.settings);
                newFrag = new SettingsFragment();
                transaction = fragmentManager.beginTransaction()
                        .setReorderingAllowed(true);
                transaction.replace(R.id.top_pane, newFrag);
                transaction.commit();
                newItem = new MyNavigationItem(nextAction, 0, settingsTitle);
                navigation.addToBackstack(newItem);
                setActionBarTitle(settingsTitle);
                break;

            case SiteSettings:
                String manageTitle = getString(R.string.manage_sites);
                newFrag = new ManageSitesFragment();
                transaction = fragmentManager.beginTransaction()
                        .setReorderingAllowed(true);
                transaction.replace(R.id.top_pane, newFrag);
                transaction.commit();
                newItem = new MyNavigationItem(nextAction, 0, manageTitle);
                navigation.addToBackstack(newItem);
                setActionBarTitle(manageTitle);
                break;

            case SiteHealth:
                String healthTitle = getString(R.string.item_site_health);
                newFrag = new SiteHealthFragment();
                transaction = fragmentManager.beginTransaction()
                        .setReorderingAllowed(true);
                transaction.replace(R.id.top_pane, newFrag);
                transaction.commit();
                newItem = new MyNavigationItem(nextAction, 0, healthTitle);
                navigation.addToBackstack(newItem);
                setActionBarTitle(healthTitle);
                break;

            case SiteInfo:
                String infoTitle = getString(R.string.item_site_info);
                newFrag = new SiteInfoFragment();
                transaction = fragmentManager.beginTransaction()
                        .setReorderingAllowed(true);
                transaction.replace(R.id.top_pane, newFrag);
                transaction.commit();
                newItem = new MyNavigationItem(nextAction, 0, infoTitle);
                navigation.addToBackstack(newItem);
                setActionBarTitle(infoTitle);
                break;

            // nextTitle holds the NPU host address here; it opens in a browser app and no
            // backstack item is added.
            case NpuWebSite:
                String hostname = "http://" + nextTitle;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(hostname));
                startActivity(intent);
                break;
        }

        // Set after every branch, including ones handed to the current fragment, so the toolbar
        // health item knows which screen was last requested.
        currentAction = nextAction;
    }
}
