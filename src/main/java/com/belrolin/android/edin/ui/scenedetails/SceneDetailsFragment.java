package com.belrolin.android.edin.ui.scenedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SceneStatus;
import com.belrolin.android.edin.ui.ToolBox;
import com.belrolin.android.edin.ui.navigation.HostActions;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Shows one scene and lets the user set its level from 0 to 100 percent, sent to the view model on
 * the 0 to 255 scale through ToolBox.
 */
public class SceneDetailsFragment extends Fragment
{
    // Interval between level updates while the slider is being dragged
    private final static long SLIDER_TIMER_DELAY_MS = 200;

    /**
     * Set only while the slider is being dragged, so status updates do not move the thumb under
     * the user's finger.
     */
    boolean isSliderInProgress = false;

    private HostActions actions;

    // A single thread for the fragment, so level updates during a drag run one at a time and never
    // overlap; each view made again uses it, and it is shut down with the fragment.
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private static final String ARG_SCENE = "sceneId";

    private SceneDetailsViewModel sceneDetailsViewModel;
    /**
     * Long.MAX_VALUE marks "no scene given"; it is kept when neither saved state nor arguments
     * hold an id.
     */
    private long sceneId = Long.MAX_VALUE;

    public SceneDetailsFragment()
    {
    }

    public static SceneDetailsFragment newInstance(long sceneId)
    {
        SceneDetailsFragment fragment = new SceneDetailsFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_SCENE, sceneId);
        fragment.setArguments(args);

        return fragment;
    }

    public long getSceneId()
    {
        return sceneId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a recreated fragment keeps the id that
        // onSaveInstanceState wrote.
        if (savedInstanceState != null)
        {
            sceneId = savedInstanceState.getLong(ARG_SCENE, Long.MAX_VALUE);
        }
        else if (getArguments() != null)
        {
            sceneId = getArguments().getLong(ARG_SCENE, Long.MAX_VALUE);
        }

        // Get the view model instance for use
        sceneDetailsViewModel = new ViewModelProvider(requireActivity()).get(SceneDetailsViewModel.class);

        // Refresh channel states
        sceneDetailsViewModel.refreshChannelStates(sceneId, 255);

        // Get the host action interface
        actions = (HostActions)requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scene_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        TextView txtAreaName = view.findViewById(R.id.txt_area_name);
        TextView txtSceneName = view.findViewById(R.id.txt_scene_name);
        TextView txtLevel = view.findViewById(R.id.txt_slider_value);
        MaterialButton nudge_up_button = view.findViewById(R.id.nudge_up_button);
        MaterialButton nudge_down_button = view.findViewById(R.id.nudge_down_button);
        Slider level_slider = view.findViewById(R.id.scene_level_slider);
        ExtendedFloatingActionButton fab_edit_channels = view.findViewById(R.id.fab_edit_channels);

        if (fab_edit_channels != null)
        {
            fab_edit_channels.setOnClickListener(this::onOpenChannels);
        }

        // nudge down the level
        nudge_down_button.setOnClickListener(v ->
        {
            float value = level_slider.getValue();
            // The slider runs 0 to 100, so the level is clamped at 0 and a press at the bottom
            // sends 0 again instead of going negative.
            if (value > 0)
            {
                value -= 1;
                if (value < 0)
                    value = 0;
            }
            level_slider.setValue(value);

            // The slider value is a float; it is truncated to a whole percent before the
            // conversion to the 0 to 255 range.
            int level = ToolBox.convert_0to100_to_0to255((int)value);
            sceneDetailsViewModel.recallSceneAtLevel(sceneId, level);
        });

        // nudge up the level
        nudge_up_button.setOnClickListener(v ->
        {
            float value = level_slider.getValue();
            // Clamped at 100 the same way as the nudge down, so repeated presses at the top keep
            // sending full level.
            if (value < 100)
            {
                value += 1;
                if (value > 100)
                    value = 100;
            }
            level_slider.setValue(value);

            int level = ToolBox.convert_0to100_to_0to255((int)value);
            sceneDetailsViewModel.recallSceneAtLevel(sceneId, level);
        });

        level_slider.setLabelFormatter(value ->
        {
            int percent = (int)value;
            return percent + "%";
        });
        level_slider.addOnChangeListener((slider, value, fromUser) ->
        {
            // Update the level value label
            txtLevel.setText((int)value + "%");
        });

        level_slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener()
        {
            ScheduledFuture<?> taskHandle;

            final Runnable setLevelTask = new Runnable()
            {
                @Override
                public void run()
                {
                    // set a new brightness level
                    int percent = (int)level_slider.getValue();

                    int level = ToolBox.convert_0to100_to_0to255(percent);

                    sceneDetailsViewModel.recallSceneAtLevel(sceneId, level);
                }
            };

            @Override
            public void onStartTrackingTouch(@NonNull Slider slider)
            {
                // Set before the timer starts so the first status update that arrives during the
                // drag is already ignored.
                isSliderInProgress = true;

                // schedule a timer task to continually update the level
                taskHandle = executor.scheduleAtFixedRate(setLevelTask,
                        0,
                        SLIDER_TIMER_DELAY_MS,
                        TimeUnit.MILLISECONDS);
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider)
            {
                // Cleared before cancelling, so status updates move the slider again as soon as
                // the finger lifts.
                isSliderInProgress = false;

                if (taskHandle != null)
                {
                    // Cancelling with interrupt stops the repeating send; a run that is already
                    // underway may still finish once.
                    taskHandle.cancel(true);
                    // Then the level the finger lifted at is sent, which the last timed send may
                    // have missed.
                    executor.execute(setLevelTask);
                }
            }
        });

        // Immediately recall the scene so it is currently active on the system
        sceneDetailsViewModel.recallScene(sceneId);

        // Create a filtered live data object for the scene detail item
        LiveData<SceneDetailItem> liveSceneDetail = sceneDetailsViewModel.getSceneDetail(sceneId);

        // Observe this interface so we can refresh this display
        liveSceneDetail.observe(getViewLifecycleOwner(), sceneDetailItem ->
        {
            txtAreaName.setText(sceneDetailItem.getAreaName());
            txtSceneName.setText(sceneDetailItem.getSceneName());
        });

        // Create a filtered live data object for the scene status
        LiveData<SceneStatus> status = sceneDetailsViewModel.getSceneStatus(sceneId);

        // Observe this interface so we can detect changes to the scene level
        status.observe(getViewLifecycleOwner(), sceneStatus ->
        {
            // A null status, meaning the scene is not in the current area list, leaves the slider
            // and label as they were.
            if ((sceneStatus != null) && !isSliderInProgress)
            {
                // Update the slider to the current level
                int percent = ToolBox.convert_0to255_to_0to100(sceneStatus.getSceneLevel());
                level_slider.setValue(percent);

                // Update the level text
                txtLevel.setText(percent + "%");
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        executor.shutdownNow();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        // Written under the same key that onCreate reads, so the id outlives recreation of the
        // fragment.
        bundle.putLong(ARG_SCENE, sceneId);
    }

    private void onOpenChannels(View view)
    {
        actions.navigateTo(HostActions.Actions.SceneChannels, sceneId, null);
    }
}
