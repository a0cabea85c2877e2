/*
 * Backs a RecyclerView of scene buttons from a list of AreaSceneUI, using each scene id as the
 * stable item id. Each row shows the scene name and active state and forwards click, long click
 * and adjust clicks to optional listeners. updateScenes swaps the whole list. updateItemSceneState
 * changes the activated state of one visible button through the attached RecyclerView without
 * rebinding.
 */
package com.belrolin.android.edin.ui.areascenes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrolin.android.edin.R;

import java.util.List;

public class AreaScenesAdapter extends RecyclerView.Adapter<AreaScenesAdapter.ScenesViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(AreaSceneUI scene);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(AreaSceneUI scene);
    }

    public interface OnAdjustClickListener {
        void onAdjustClick(AreaSceneUI scene);
    }

    /**
     * The caller's list is kept, not copied, and updateScenes clears and refills it, so the list
     * passed to the constructor changes with every update.
     */
    private final List<AreaSceneUI> scenes;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnAdjustClickListener onAdjustClickListener;
    private RecyclerView recyclerView;

    public AreaScenesAdapter(List<AreaSceneUI> scenes) {
        this.scenes = scenes;
        this.onItemClickListener = null;
        this.onAdjustClickListener = null;
        this.recyclerView = null;

        // We want the ID of the item to always be set to the scene id
        setHasStableIds(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnAdjustClickListener(OnAdjustClickListener onAdjustClickListener) {
        this.onAdjustClickListener = onAdjustClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held only between attach and detach so updateItemSceneState can look up rows; while
        // detached that method does nothing.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public ScenesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.area_scene_btn_layout, parent, false);
        return new ScenesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScenesViewHolder holder, int position) {
        holder.bind(scenes.get(position));
    }

    @Override
    public long getItemId(int position) {
        // These ids let findViewHolderForItemId locate a row by scene id; two scenes sharing an id
        // would make that lookup ambiguous.
        return scenes.get(position).getSceneId();
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public void updateScenes(List<AreaSceneUI> scenesList) {
        int old_size = scenes.size();
        scenes.clear();
        // All old rows are reported removed and all new ones inserted, e.g. 3 old and 5 new scenes
        // give removal of positions 0 to 2 and insertion of 0 to 4, so every row is rebound.
        notifyItemRangeRemoved(0, old_size);

        int new_size = scenesList.size();
        scenes.addAll(scenesList);
        notifyItemRangeInserted(0, new_size);
    }

    public void updateItemSceneState(AreaSceneUI ui, boolean active) {
        if (recyclerView != null) {
            // Returns null for rows not currently laid out; those take the state from the scene's
            // LiveData value the next time bind runs.
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForItemId(ui.getSceneId());
            if (vh != null) {
                MaterialButton button = vh.itemView.findViewById(R.id.scene_button);
                if (button != null) {
                    button.setActivated(active);
                }
            }
        }
    }

    /**
     * An inner class, so the click lambdas read the adapter's listener fields at click time and
     * listeners set after binding still take effect.
     */
    public class ScenesViewHolder extends RecyclerView.ViewHolder {

        public final MaterialButton itemSceneView;
        public final MaterialButton adjustSceneView;

        public ScenesViewHolder(View itemView) {
            super(itemView);
            itemSceneView = itemView.findViewById(R.id.scene_button);
            adjustSceneView = itemView.findViewById(R.id.adjust_button);
        }

        void bind(AreaSceneUI scene) {
            String sceneName = scene.getSceneName();
            // A LiveData with no value yet counts as inactive.
            boolean sceneActive = scene.getSceneActive().getValue() != null ? scene.getSceneActive().getValue() : false;
            if (sceneName.isEmpty()) {
                // An empty name falls back to the id, e.g. "Scene 3".
                sceneName = "Scene " + scene.getSceneId();
            }
            itemSceneView.setText(sceneName);
            itemSceneView.setActivated(sceneActive);

            itemSceneView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(scene);
                }
            });

            itemSceneView.setOnLongClickListener(view -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(scene);
                    // Returning true consumes the long press; false leaves it to the button's
                    // default handling.
                    return true;
                } else {
                    return false;
                }
            });

            adjustSceneView.setOnClickListener(view -> {
                if (onAdjustClickListener != null) {
                    onAdjustClickListener.onAdjustClick(scene);
                }
            });
        }
    }
}
