/*
 * Shows the current area's name and its scene buttons, driven by the activity-scoped
 * AreaScenesViewModel. A short click recalls a scene and a long click fast-recalls it. Both
 * remember that scene for the nudge up and down buttons. The adjust button recalls the scene at
 * level 255 and asks the host, which must implement HostActions, to open the scene's channels.
 * Scene states are refreshed on resume and on pull to refresh.
 */
package com.belrolin.android.edin.ui.areascenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AreaInfo;
import com.belrolin.android.edin.ui.navigation.HostActions;

import java.util.ArrayList;

public class AreaScenesFragment extends Fragment {

    private static final String ARG_AREA = "areaId";
    private AreaScenesViewModel areaScenesViewModel;

    private HostActions actions;

    private LiveData<AreaInfo> liveArea;
    private Button buttonNudgeUp;
    private Button buttonNudgeDown;
    /**
     * Last scene chosen by click or long click; the nudge buttons act on it and do nothing while
     * it is null.
     */
    private AreaSceneUI currentScene;

    public void navigateTo(HostActions.Actions action, long id, String title) {
    }

    /**
     * Stores the area id under ARG_AREA in the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static AreaScenesFragment newInstance(long areaId) {
        AreaScenesFragment fragment = new AreaScenesFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_AREA, areaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity shares one view model with the activity's other fragments and
        // keeps it across fragment recreation; the cast below throws ClassCastException if the
        // host lacks HostActions.
        areaScenesViewModel = new ViewModelProvider(requireActivity()).get(AreaScenesViewModel.class);
        actions = (HostActions) requireActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_area_scenes, container, false);
    }

    @Override
    public void onViewCreated(View frag, Bundle savedInstanceState) {
        super.onViewCreated(frag, savedInstanceState);
        final TextView areaNameView = frag.findViewById(R.id.txt_area_name);
        // Bound to the view lifecycle, so the observer ends with this view; a null area leaves the
        // previous name in place.
        liveArea = areaScenesViewModel.getCurrentAreaInfo();
        liveArea.observe(getViewLifecycleOwner(), area -> {
            if (area != null) {
                areaNameView.setText(area.getAreaName());
            }
        });

        // manage pull to refresh of list
        final SwipeRefreshLayout swipe = frag.findViewById(R.id.areaSceneListContainer);
        swipe.setColorSchemeResources(R.color.edin_blue);
        // The spinner stops right after the request, and the scene-state observer below stops it
        // again when states change.
        swipe.setOnRefreshListener(() -> {
            areaScenesViewModel.updateSceneStatesForCurrentArea();
            swipe.setRefreshing(false);
        });

        AreaScenesAdapter scenesAdapter = new AreaScenesAdapter(new ArrayList<>());
        scenesAdapter.setOnItemClickListener(ui -> {
            // Short click
            areaScenesViewModel.recallScene(ui.getSceneId());
            // The nudge buttons are assigned later in onViewCreated, which finishes before any
            // click can reach this listener.
            currentScene = ui;
            buttonNudgeUp.setEnabled(true);
            buttonNudgeDown.setEnabled(true);
        });
        scenesAdapter.setOnItemLongClickListener(ui -> {
            // Long click
            areaScenesViewModel.fastRecallScene(ui.getSceneId());
            currentScene = ui;
            buttonNudgeUp.setEnabled(true);
            buttonNudgeDown.setEnabled(true);
        });
        scenesAdapter.setOnAdjustClickListener(ui -> {
            areaScenesViewModel.snapToScene(ui.getSceneId());

            // Title is "area:scene", e.g. "Hall:Evening", or ":Evening" when no area is known; an
            // empty scene name is passed as is.
            AreaInfo area = liveArea.getValue();
            String areaName = area != null ? area.getAreaName() : "";
            long sceneId = ui.getSceneId();
            String name = areaName + ":" + ui.getSceneName();
            actions.navigateTo(HostActions.Actions.SceneChannels, sceneId, name);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView scenesView = frag.findViewById(R.id.areaSceneList);
        scenesView.setLayoutManager(layoutManager);
        scenesView.setAdapter(scenesAdapter);
        // Each new list replaces every row and gets one observer per scene, which updates just
        // that scene's button and stops the refresh spinner when its active state changes.
        areaScenesViewModel.getScenesForCurrentArea().observe(getViewLifecycleOwner(), sceneAreaList -> {
            scenesAdapter.updateScenes(sceneAreaList);
            for(AreaSceneUI ui:sceneAreaList) {
                // We want to monitor the scene status to update the preset scene button
                // while the status is updating in the model.
                ui.getSceneActive().observe(getViewLifecycleOwner(), active -> {
                    swipe.setRefreshing(false);
                    scenesAdapter.updateItemSceneState(ui, active);
                });
            }
        });

        // Set up Nudge buttons
        currentScene = null;
        // currentScene was cleared just above, so a recreated view starts with no scene to nudge.
        buttonNudgeUp = frag.findViewById(R.id.btnNudgeUp);
        buttonNudgeUp.setOnClickListener(v -> {
            if (currentScene != null) {
                long sceneId = currentScene.getSceneId();
                areaScenesViewModel.nudgeUpScene(sceneId);
            }
        });
        buttonNudgeDown = frag.findViewById(R.id.btnNudgeDown);
        buttonNudgeDown.setOnClickListener(v -> {
            if (currentScene != null) {
                long sceneId = currentScene.getSceneId();
                areaScenesViewModel.nudgeDownScene(sceneId);
            }
        });
    }

    @Override
    public void onResume() {
        // Update main panel with latest values
        super.onResume();
        // Also runs on first display; the model re-selects the current area in the repository,
        // which refreshes its scene states.
        areaScenesViewModel.updateSceneStatesForCurrentArea();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved here, so the chosen nudge scene is not restored after recreation.
        super.onSaveInstanceState(outState);
    }
}
