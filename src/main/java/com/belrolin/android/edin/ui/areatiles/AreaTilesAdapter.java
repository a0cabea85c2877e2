/*
 * Shows areas as a grid of toggle tiles and keeps one tile highlighted by its index in the current
 * list. setAreaList swaps the whole list and clears the highlight. setSelectedArea moves the
 * highlight when the selection changes elsewhere. A tap on a tile sets the highlight itself,
 * publishes the tapped area on liveSelectedArea and passes it to the click listener.
 * onBindViewHolder marks a tile activated and checked only when its position matches the stored
 * index.
 */
package com.belrolin.android.edin.ui.areatiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AreaInfo;

import java.util.List;

public class AreaTilesAdapter extends RecyclerView.Adapter<AreaTilesAdapter.AreaViewHolder> {

    /**
     * Index into areas of the highlighted tile, or -1 when none; it only has meaning for the
     * current list, which is why setAreaList resets it.
     */
    private int selectedAreaPosition = -1;

    /**
     * Set only by tile taps that change the selection; setSelectedArea moves the highlight without
     * publishing here.
     */
    private final MutableLiveData<AreaInfo> liveSelectedArea = new MutableLiveData<>();

    private OnItemClickedListener areaClickedListener = null;

    private List<AreaInfo> areas = null;

    public interface OnItemClickedListener {
        void onItemClicked(AreaInfo areaInfo);
    }

    /**
     * Old rows are removed before new ones are inserted, so the RecyclerView never mixes the two
     * lists; for example, replacing 5 areas with 3 reports removal of 0..4, then insertion of
     * 0..2. A null list leaves the adapter empty.
     */
    public void setAreaList(List<AreaInfo> areaList) {
        if (this.areas != null) {
            int oldItems = this.areas.size();
            this.areas = null;
            this.selectedAreaPosition = -1;
            notifyItemRangeRemoved(0, oldItems);
        }
        if (areaList != null) {
            this.areas = areaList;
            notifyItemRangeInserted(0, areaList.size());
        }
    }

    public void setAreaClickedListener(OnItemClickedListener listener) {
        this.areaClickedListener = listener;
    }

    public LiveData<AreaInfo> getLiveSelectedArea() {
        return liveSelectedArea;
    }

    public void setSelectedArea(AreaInfo areaInfo) {
        // indexOf relies on AreaInfo equality, so an area missing from the list gives -1 and
        // clears the highlight.
        final int newPos = (this.areas != null&& areaInfo != null) ? this.areas.indexOf(areaInfo) : -1;
        // Both the old and the new tile are rebound so one loses and one gains the checked state;
        // nothing is redrawn when the position is unchanged.
        if (newPos != this.selectedAreaPosition){
            if (this.selectedAreaPosition >= 0)
                notifyItemChanged(this.selectedAreaPosition);
            if (newPos >= 0)
                notifyItemChanged(newPos);
        }
        this.selectedAreaPosition = newPos;
    }

    @NonNull
    @Override
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_tile_btn_layout, parent, false);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        boolean selected = (position == this.selectedAreaPosition);
        // areas cannot be null here because getItemCount returns 0 for a null list.
        holder.bind(this.areas.get(position), selected);
    }

    @Override
    public int getItemCount() {
        return (this.areas != null) ? this.areas.size() : 0;
    }

    public class AreaViewHolder extends RecyclerView.ViewHolder {

        private final AreaTileView areaTile;

        public AreaViewHolder(View itemView) {
            super(itemView);
            areaTile = itemView.findViewById(R.id.area_button);
        }

        public void bind(AreaInfo area, boolean selected) {

            final String areaName = area.getAreaName();
            // An empty name falls back to the id; an area with id 7 shows "Area 7".
            final String displayName =
                    areaName.isEmpty() ?
                            "Area " + area.getAreaId() : areaName;
            areaTile.setText(displayName);

            areaTile.setActivated(selected);
            areaTile.setChecked(selected);

            areaTile.setOnClickListener(view -> {
                // A tile with no binding position, while the list is replaced, ignores the tap.
                if (this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Saved before the update so the previously checked tile can be redrawn unchecked.
                final int prevPos = selectedAreaPosition;
                // A tap on the tile that is already selected changes nothing here but is still
                // reported to the listener below.
                if (selectedAreaPosition != this.getBindingAdapterPosition()) {
                    selectedAreaPosition = this.getBindingAdapterPosition();
                    liveSelectedArea.setValue(areas.get(selectedAreaPosition));
                    notifyItemChanged(prevPos);
                    notifyItemChanged(selectedAreaPosition);
                }
                if (areaClickedListener != null) {
                    final AreaInfo areaInfo = (selectedAreaPosition >= 0) ? area : null;
                    areaClickedListener.onItemClicked(areaInfo);
                }
            });

        }
    }
}
