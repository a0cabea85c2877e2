/*
 * Shows area tiles in a RecyclerView grid and keeps their order as the user drags them. The
 * fragment hands in a list through setAreaList. onBindViewHolder wires each tile's long press to
 * the drag listener, which starts the drag, and itemMoved then reorders that same list in place
 * and flags the moved item as edited. The adapter keeps the list it is given rather than a
 * separate one, so the fragment reads the reordered items back through getAreaList when saving.
 */
package com.belrolin.android.edin.ui.edittiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.areatiles.AreaTileView;

import java.util.List;

public class EditTilesAdapter
        extends RecyclerView.Adapter<EditTilesAdapter.AreaViewHolder> {

    private List<SortableAreaInfoItem> areas;
    private OnDragListener dragListener;

    public interface OnDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public void setDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public EditTilesAdapter() {
        areas = null;
        dragListener = null;
    }

    /**
     * Null clears the grid. The old range is reported removed before the new list, if any, is
     * reported inserted, so the view never sees both lists at once.
     */
    public void setAreaList(List<SortableAreaInfoItem> areaList) {
        if (areas != null) {
            int oldSize = areas.size();
            areas = null;
            notifyItemRangeRemoved(0, oldSize);
        }
        if (areaList != null) {
            areas = areaList;
            notifyItemRangeInserted(0, areas.size());
        }
    }

    public List<SortableAreaInfoItem> getAreaList() {
        return areas;
    }

    @Override
    public @NonNull
    AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = inflater.inflate(R.layout.edit_tile_btn_layout, parent, false);
        return new AreaViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        SortableAreaInfoItem area = areas.get(position);
        holder.bind(area);
        // Returns false, so the long press is not consumed. The listener only asks the fragment's
        // touch helper to start a drag of this holder.
        holder.itemView.setOnLongClickListener(view -> {
            if (dragListener != null) {
                dragListener.onStartDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // Zero until a list has been set.
        return (areas != null ? areas.size() : 0);
    }

    public void itemMoved(int fromPosition, int toPosition) {
        SortableAreaInfoItem moved = areas.remove(fromPosition);
        moved.setEdited(true);
        // Moving either way re-inserts at the target, as the view is told; e.g. from 1 to 3 in five
        // items puts it at index 3, and at the last index it is appended.
        if (fromPosition > toPosition) {
            areas.add(toPosition, moved);
        } else if (toPosition >= areas.size()) {
            areas.add(moved);
        } else {
            areas.add(toPosition, moved);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Called when a drag starts, to highlight the tile being dragged.
     */
    public void onTileSelected(AreaViewHolder holder) {
        holder.activate();
    }

    public static class AreaViewHolder extends RecyclerView.ViewHolder {

        private final AreaTileView areaTile;

        private SortableAreaInfoItem area;

        public AreaViewHolder(View itemView) {
            super(itemView);
            areaTile = itemView.findViewById(R.id.area_button);
            area = null;
        }

        public SortableAreaInfoItem getSortableArea() {
            return area;
        }

        public void bind(SortableAreaInfoItem area) {
            this.area = area;

            String name = area.getAreaName();
            if (name.isEmpty()) {
                // A tile with an empty name falls back to its id, e.g. id 7 shows "Area 7".
                name = "Area " + area.getAreaId();
            }

            areaTile.setText(name);
            areaTile.setClickable(false);
            // Resetting the activated state clears any highlight left from a drag when this holder
            // was last bound to another item.
            areaTile.setActivated(false);
        }

        public void activate() {
            areaTile.setActivated(true);
        }

    }
}
