/*
 * Lets the user edit the level, RGB colour and colour temperature of each channel in one scene,
 * showing the scene's area and name above the channel list. onCreate resolves the scene id, gets
 * the activity-scoped view model, recalls and refreshes the scene's channel states, and wires the
 * adapter's change callbacks to the view model. onViewCreated binds the names, the list and the
 * save button. Every edit goes straight to the view model and reveals the save button. Saving
 * either saves and pops back at once, or first shows a warning dialog whose checkbox can switch
 * that warning off.
 */
package com.belrolin.android.edin.ui.scenechannels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AppPreferences;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.ui.navigation.MyNavigation;

import java.util.List;

public class SceneChannelsFragment extends Fragment {

    private static final String ARG_SCENE = "sceneId";
    /**
     * Long.MAX_VALUE is the fallback when neither saved state nor arguments hold an id.
     */
    private long sceneId = Long.MAX_VALUE;
    private SceneChannelsViewModel sceneChannelViewModel;
    private LiveData<List<SceneChannel>> liveChannelList;
    private ChannelListAdapter channelListAdapter;
    private AppPreferences prefs;
    /**
     * Only ever set to true, by setChannelsChanged, and not written to saved state.
     */
    boolean isChannelsChanged = false;
    ExtendedFloatingActionButton fab;

    public SceneChannelsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param sceneId ID of the scene to edit.
     * @return A new instance of fragment SceneChannelsFragment.
     */
    public static SceneChannelsFragment newInstance(long sceneId) {
        // The id goes into the arguments bundle so the framework can rebuild the fragment through
        // the empty constructor and still find it in onCreate.
        SceneChannelsFragment fragment = new SceneChannelsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SCENE, sceneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so an id stored by onSaveInstanceState is the one
        // used after recreation.
        if (savedInstanceState != null)
            sceneId = savedInstanceState.getLong(ARG_SCENE, Long.MAX_VALUE);
        else if (getArguments() != null)
            sceneId = getArguments().getLong(ARG_SCENE, Long.MAX_VALUE);

        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity and outlives this fragment's view.
        sceneChannelViewModel = new ViewModelProvider(requireActivity()).get(SceneChannelsViewModel.class);
        // Recall the scene at full level so the channels show their stored states
        sceneChannelViewModel.refreshChannelStates(sceneId, 255);

        // Built in onCreate rather than onCreateView, so the adapter and its listeners survive
        // view recreation while the fragment stays alive.
        channelListAdapter = new ChannelListAdapter();
        channelListAdapter.setOnLevelChangedListener(this::onLevelChanged);
        channelListAdapter.setOnRGBChangedListener(this::onRGBChanged);
        channelListAdapter.setOnKelvinChangedListener(this::onKelvinChanged);

        // This call also makes sceneId the repository's current scene, and the returned LiveData
        // is the repository's current-scene channel list.
        liveChannelList = sceneChannelViewModel.getChannelList(sceneId);

        prefs = AppPreferences.getInstance(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_channels, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtArea = view.findViewById(R.id.txt_area_name);
        TextView txtScene = view.findViewById(R.id.txt_scene_name);
        // Each call builds a new detail LiveData. Observing with the view lifecycle owner drops
        // the observer when this view is destroyed.
        sceneChannelViewModel.getSceneDetail(sceneId).observe(getViewLifecycleOwner(), item -> {
            txtArea.setText(item.getAreaName());
            txtScene.setText(item.getSceneName());
        });

        RecyclerView recyclerView = view.findViewById(R.id.channel_list_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(channelListAdapter);
        // Each emission replaces the adapter's whole list.
        liveChannelList.observe(getViewLifecycleOwner(), channelList -> channelListAdapter.setChannelList(channelList));

        fab = view.findViewById(R.id.fab_save_channels);
        fab.setOnClickListener(this::onSaveChannels);
        // Hides the button on a fresh view unless an edit was already made while this fragment
        // instance lived.
        showFab();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back first in onCreate, ahead of the arguments.
        outState.putLong(ARG_SCENE, sceneId);
    }

    private void setChannelsChanged() {
        isChannelsChanged = true;
        showFab();
    }

    private void showFab() {
        if (isChannelsChanged)
            fab.show();
        else
            fab.hide();
    }

    /**
     * The new value is sent to the repository immediately with no fade. The scene itself is stored
     * only when onSaveChannels calls saveScene.
     */
    private void onLevelChanged(SceneChannel channel, int level) {
        setChannelsChanged();
        sceneChannelViewModel.setChannelLevel(channel, level);
    }

    private void onRGBChanged(SceneChannel channel, int colour) {
        setChannelsChanged();
        sceneChannelViewModel.setChannelRGBColour(channel, colour);
    }

    private void onKelvinChanged(SceneChannel channel, int kelvin) {
        setChannelsChanged();
        sceneChannelViewModel.setChannelKelvin(channel, kelvin);
    }

    private void onSaveChannels(View view) {
        // True means the confirmation dialog must be shown before saving.
        boolean showSettingWarning = prefs.getSceneSettingWarning();
        MyNavigation navigation = ((EdinApp)requireActivity().getApplication()).navigation;
        if (!showSettingWarning) {
            sceneChannelViewModel.saveScene();
            navigation.popBackstack();
        } else {
            // Inflated without a parent because the dialog builder attaches the view itself.
            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_scene_setting_warning, null);
            // Cancelling only dismisses the dialog, leaving the edits unsaved and the fragment
            // open.
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.warning_save_channels_title)
                    .setView(dialogLayout)
                    .setNegativeButton(getString(R.string.warning_save_channels_cancel), (dialog, which) -> {})
                    .setPositiveButton(R.string.warning_save_channels_accept, (dialog, which) -> {
                        sceneChannelViewModel.saveScene();
                        // The checkbox is read at the moment of acceptance, so its state is
                        // ignored if the user cancels.
                        MaterialCheckBox checkbox = dialogLayout.findViewById(R.id.checkBox);
                        // The stored flag is the inverse of the checkbox: ticking it stores false,
                        // so the next save skips the dialog.
                        prefs.putSceneSettingWarning(!checkbox.isChecked());
                        prefs.apply();
                        navigation.popBackstack();
                    })
                    .show();
        }
    }
}
