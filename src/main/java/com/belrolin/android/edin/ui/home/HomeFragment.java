/*
 * Hosts the area screens as child fragments in one pane or two, depending on whether the inflated
 * layout contains a side pane. onCreate restores the current action and the previous pane mode
 * from saved state or from the arguments. onViewCreated uses those values to build the child
 * fragments, but only on first creation or when the pane mode has changed. navigateTo later swaps
 * or updates those children and sets the action bar title. A back-stack listener, registered only
 * between onStart and onStop, copies the popped action into the shared action field so that a
 * later rebuild matches it.
 */
package com.belrolin.android.edin.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.ui.MainActivity;
import com.belrolin.android.edin.ui.areascenes.AreaScenesFragment;
import com.belrolin.android.edin.ui.areatiles.AreaTilesFragment;
import com.belrolin.android.edin.ui.edittiles.EditTilesFragment;
import com.belrolin.android.edin.ui.navigation.HostActions;
import com.belrolin.android.edin.ui.navigation.MyNavFragment;
import com.belrolin.android.edin.ui.navigation.MyNavigation;
import com.belrolin.android.edin.ui.navigation.MyNavigationItem;

public class HomeFragment extends MyNavFragment {
    private static final String ARG_MULTIPANE = "multipane";

    /**
     * Chooses which child goes in the main pane whenever the panes are rebuilt; it is null only if
     * there was neither saved state nor arguments.
     */
    private HostActions.Actions action;
    /**
     * Holds the pane mode from the last view, so onViewCreated can tell whether the layout
     * changed.
     */
    private boolean isMultiPane;
    private MyNavigation.OnBackstackChangedListener backstackChangedListener;
    private @Nullable EdinRepository edinRepo;
    private MyNavigation navigation;
    private String siteName;
    private String areaName;

    public HomeFragment() { }

    public static  HomeFragment newInstance(HostActions.Actions action) {
        HomeFragment fragment = new HomeFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null){
            action = (HostActions.Actions)savedInstanceState.get("action");
            if (action == null)
                action = HostActions.Actions.AreaHome;
            isMultiPane = savedInstanceState.getBoolean(ARG_MULTIPANE, false);
        }
        else if (getArguments() != null) {
            action = (HostActions.Actions)getArguments().get("action");
            if (action == null)
                action = HostActions.Actions.AreaHome;
            // Nothing is restored here, so false is only a starting value; a first creation
            // rebuilds the panes anyway because savedInstanceState is null.
            isMultiPane = false;
        }

        areaName = "";
        edinRepo = ((EdinApp) requireActivity().getApplication()).edinRepository;
        navigation = ((EdinApp) requireActivity().getApplication()).navigation;
        // Only a pop changes state here, so a restored or rebuilt layout shows the screen the user
        // went back to.
        backstackChangedListener = new MyNavigation.OnBackstackChangedListener() {
            @Override
            public void onPopBackstack(HostActions.Actions popAction) {
                action = popAction;
            }

            @Override
            public void onAddToBackstack() {

            }

            @Override
            public void onClearBackstack() {

            }
        };
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The side pane exists only in the two-pane layout, so finding it is how the pane mode is
        // detected.
        View sidePaneView = view.findViewById(R.id.side_pane);
        // Captured before isMultiPane is overwritten. Example: the saved value is false, and after
        // rotation the layout has a side pane, so isMultiPane becomes true; the panes are then
        // rebuilt even though savedInstanceState is not null.
        boolean wasMultiPane = isMultiPane;
        isMultiPane = sidePaneView != null;

        // If there is no site name, the home title string is used, and areaName in turn falls back
        // to siteName, so the action bar title is never empty.
        siteName = edinRepo.getCurrentSiteName();
        if (siteName == null || siteName.isEmpty())
            siteName = this.getString(R.string.title_home);

        areaName = edinRepo.getCurrentAreaName();
        if (areaName == null || areaName.isEmpty())
            areaName = siteName;

        long areaId = edinRepo.getCurrentAreaId();

        // Rebuild the panes on first creation or when the layout switched between single and multi pane.
        if (savedInstanceState == null || wasMultiPane != isMultiPane) {
            FragmentTransaction fragmentTransaction;

            // In two panes, tiles (or the tile editor) and scenes are shown side by side. In one
            // pane, only one of them is shown, chosen by the saved action.
            if(isMultiPane) {
                // AreaSelected is not checked here because in two panes the scenes always occupy
                // the side pane.
                Fragment mainPaneFragment = (action == HostActions.Actions.AreaEdit) ?
                        EditTilesFragment.newInstance(Long.MAX_VALUE) : AreaTilesFragment.newInstance(areaId);
                fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.main_pane, mainPaneFragment);

                AreaScenesFragment sidePaneFragment = AreaScenesFragment.newInstance(areaId);
                fragmentTransaction.replace(R.id.side_pane, sidePaneFragment);
            }
            else {
                Fragment mainPaneFragment;
                // Example: a saved AreaSelected shows scenes for areaId, and AreaHome, a null
                // action or any other value shows tiles.
                if (action == HostActions.Actions.AreaSelected)
                    mainPaneFragment = AreaScenesFragment.newInstance(areaId);
                else if (action == HostActions.Actions.AreaEdit)
                    mainPaneFragment = EditTilesFragment.newInstance(Long.MAX_VALUE);
                else
                    mainPaneFragment = AreaTilesFragment.newInstance(areaId);
                fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.main_pane, mainPaneFragment);
            }
            fragmentTransaction.commit();

            // This requires the host activity to be a MainActivity; any other host makes the cast
            // throw.
            MainActivity mainActivity = (MainActivity)requireActivity();
            mainActivity.setActionBarTitle(areaName);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Added in onStart and removed in onStop, so back-stack pops that happen while the
        // fragment is stopped leave action unchanged.
        navigation.addOnBackStackChangedListener(backstackChangedListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        navigation.removeOnBackStackChangedListener(backstackChangedListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are read back in onCreate after recreation, where the flag becomes
        // wasMultiPane in onViewCreated.
        outState.putSerializable("action", action);
        outState.putBoolean(ARG_MULTIPANE, isMultiPane);
    }

    /**
     * Each case builds one child transaction and then sets the action bar title to the resulting
     * areaName. AreaHome takes its area from the repository and ignores id, while AreaSelected
     * uses id; enum values with no case do nothing.
     */
    public void navigateTo(HostActions.Actions navigateTo, long id, String name) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment mainPaneChild = getChildFragmentManager().findFragmentById(R.id.main_pane);
        Fragment sidePaneChild = getChildFragmentManager().findFragmentById(R.id.side_pane);

        FragmentTransaction fragmentTransaction;
        // Long.MAX_VALUE is the same id that EditTilesFragment is given, and here it makes the
        // title fall back to the site name.
        long areaId = edinRepo.getCurrentAreaId();
        switch(navigateTo) {
            case AreaHome:
                action = navigateTo;

                areaName = name;
                if (areaId == Long.MAX_VALUE)
                    areaName = siteName;

                fragmentTransaction = childFragmentManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);

                // An existing tiles fragment is told to navigate instead of being replaced, so it
                // is not recreated; otherwise a new one is put in.
                if (!(mainPaneChild instanceof AreaTilesFragment)) {
                    Fragment mainPaneFragment = AreaTilesFragment.newInstance(areaId);
                    fragmentTransaction.replace(R.id.main_pane, mainPaneFragment);
                } else {
                    ((AreaTilesFragment) mainPaneChild).navigateTo(navigateTo, areaId, areaName);
                }

                if (isMultiPane) {
                    if (!(sidePaneChild instanceof AreaScenesFragment)) {
                        Fragment sidePaneFragment = AreaScenesFragment.newInstance(areaId);
                        fragmentTransaction.replace(R.id.side_pane, sidePaneFragment);
                    } else
                        ((AreaScenesFragment) sidePaneChild).navigateTo(navigateTo, areaId, areaName);
                }
                // The transaction is committed even when both children were reused and nothing was
                // added to it.
                fragmentTransaction.commit();

                MainActivity mainActivity = (MainActivity)requireActivity();
                mainActivity.setActionBarTitle(areaName);
                break;
            // In two panes, only the side pane changes and action is left as it was. In one pane,
            // the scenes replace the main pane and an item is pushed onto the navigation back
            // stack, so a later pop restores the action through the listener. With id
            // Long.MAX_VALUE in one pane, the transaction stays empty and only the title changes.
            case AreaSelected:
                areaName = name;
                if (id == Long.MAX_VALUE)
                    areaName = siteName;

                AreaScenesFragment areaScenesFragment = AreaScenesFragment.newInstance(id);
                fragmentTransaction = childFragmentManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                if (isMultiPane)
                    fragmentTransaction.replace(R.id.side_pane, areaScenesFragment);
                else {
                    if (id != Long.MAX_VALUE) {
                        fragmentTransaction.replace(R.id.main_pane, areaScenesFragment);
                        action = navigateTo;

                        MyNavigationItem addItem =
                                new MyNavigationItem(navigateTo, id, areaName);
                        navigation.addToBackstack(addItem);
                    }
                }
                fragmentTransaction.commit();

                mainActivity = (MainActivity)requireActivity();
                mainActivity.setActionBarTitle(areaName);
                break;
            case AreaEdit:
                // Recorded so that a rebuild of the panes shows the editor again.
                action = navigateTo;
                areaName = siteName;
                fragmentTransaction = childFragmentManager.beginTransaction();
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.replace(R.id.main_pane,
                        EditTilesFragment.newInstance(Long.MAX_VALUE));
                // In two panes, the side pane gets a scenes fragment with the same Long.MAX_VALUE
                // id as the editor.
                if (isMultiPane)
                    fragmentTransaction.replace(R.id.side_pane,
                            AreaScenesFragment.newInstance(Long.MAX_VALUE));
                fragmentTransaction.commit();

                mainActivity = (MainActivity)requireActivity();
                mainActivity.setActionBarTitle(areaName);
                break;
        }
    }
}
