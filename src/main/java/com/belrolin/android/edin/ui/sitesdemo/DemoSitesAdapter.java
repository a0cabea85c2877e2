/*
 * Binds demo site items to card rows and keeps one selected id, drawing the marker only where a
 * row's id equals it. setSiteList swaps in a whole new list and redraws all rows. setSelectedSite
 * redraws the rows of the previous and the new id, found by a linear search. When a row is tapped
 * it becomes the selection, and the listener receives the item at the row's current position.
 * Because the selection is stored as an id, it survives a list that arrives in a new order.
 */
package com.belrolin.android.edin.ui.sitesdemo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SiteItem;

import java.util.List;

public class DemoSitesAdapter extends RecyclerView.Adapter<DemoSitesAdapter.SitesViewHolder> {

    // === Nested Classes ===
    public class SitesViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayoutCompat layout;
        private final TextView txtSiteName;
        private final ImageView imageSelected;

        /**
         * Set by bindTo; Long.MAX_VALUE means the holder has not yet been bound to a site.
         */
        private long siteId;


        public SitesViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.main_layout);
            txtSiteName = itemView.findViewById(R.id.txt_site_name);
            imageSelected = itemView.findViewById(R.id.selected_image);

            siteId = Long.MAX_VALUE;
        }

        public void bindTo(SiteItem site) {
            siteId = (null != site)?site.getSiteId():Long.MAX_VALUE;
            // Runs on every bind, so a reused holder hides any marker left over from an earlier
            // row.
            if (DemoSitesAdapter.this.selectedSiteId == siteId) {
                imageSelected.setVisibility(View.VISIBLE);
            } else {
                imageSelected.setVisibility(View.GONE);
            }

            // Replaced on each bind; siteId is read when the tap happens.
            itemView.setOnClickListener( v -> {
                // A row with no binding position, while a new list is laid out, ignores the tap.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Triggers both redraws before the listener is told.
                DemoSitesAdapter.this.setSelectedSite(siteId);
                if (null != DemoSitesAdapter.this.selectedListener) {
                    // Looked up by the current binding position, so the listener sees the entry
                    // shown in that row right now.
                    DemoSitesAdapter.this.selectedListener.onItemSelected(DemoSitesAdapter.this.getSiteList().get(getBindingAdapterPosition()));
                }
            });
            txtSiteName.setText(site.getSiteName());

        }

    }

    /**
     * Interface definition for a callback to be invoked when a Site is selected.
     */
    public interface OnItemSelectedListener {
        /**
         * Called whenever a Site is selected.
         * @param site the selected Site.
         */
        void onItemSelected(SiteItem site);
    }

    // === Attributes ===
    private long selectedSiteId = Long.MAX_VALUE;
    /**
     * When null, taps change the selection but no one is notified.
     */
    private DemoSitesAdapter.OnItemSelectedListener selectedListener = null;
    /**
     * Stays null until setSiteList is called; getItemCount returns zero until then.
     */
    private List<SiteItem> siteList = null;

    // === Properties Setters ===
    public void setSelectedListener(DemoSitesAdapter.OnItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
    /**
     * The old row is redrawn first, then the stored id changes and the new row is redrawn;
     * rebinding reads the stored id, so both rows show the new state. Example: with ids 10, 20, 30
     * at positions 0 to 2 and 10 selected, setSelectedSite(30) notifies position 0, stores 30,
     * then notifies position 2.
     */
    public void setSelectedSite(long siteId) {
        // Find and deselect the currently selected Site.
        this.notifyItemChanged(this.findPositionFromId(selectedSiteId));
        // Select the new Site
        this.selectedSiteId = siteId;
        this.notifyItemChanged(this.findPositionFromId(siteId));
    }
    private int findPositionFromId(long siteId) {
        // -1 means not found, including for a null list; duplicate ids resolve to the first index.
        int result = -1;
        if (null != siteList) {
            for (int i = 0; i < siteList.size(); i++) {
                if (siteList.get(i).getSiteId() == siteId) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    public void setSiteList(List<SiteItem> siteList) {
        this.siteList = siteList;
        // Refreshes the whole list, with no per-row change events.
        this.notifyDataSetChanged();
    }

    private List<SiteItem> getSiteList() {
        return this.siteList;
    }

    // === Methods ===
    public DemoSitesAdapter() {
    }

    @NonNull
    @Override
    public DemoSitesAdapter.SitesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.discovered_site_card, parent, false);
        return new DemoSitesAdapter.SitesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DemoSitesAdapter.SitesViewHolder holder, int position) {
        // Called only for positions below getItemCount, so the list is not null here.
        holder.bindTo(this.getSiteList().get(position));
    }

    @Override
    public int getItemCount() {
        return (null == this.getSiteList())?0:this.getSiteList().size();
    }
}
