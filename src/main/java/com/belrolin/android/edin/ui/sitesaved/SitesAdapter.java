/*
 * Binds a list of site items to card rows and keeps one selected site id, showing a marker image
 * only on the row whose id matches it. setSiteList replaces the whole list and redraws every row.
 * setSelectedSite redraws the old and the new selected rows, finding their positions by id. A tap
 * on a row selects its site and gives the item at the row's current position to the registered
 * listener. The selection is kept as an id, not a position, so it follows the site when a new list
 * puts rows in a different order.
 */
package com.belrolin.android.edin.ui.sitesaved;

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

public class SitesAdapter extends RecyclerView.Adapter<SitesAdapter.SitesViewHolder> {

    // === Nested Classes ===
    public class SitesViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayoutCompat layout;
        private final TextView txtSiteName;
        private final ImageView imageSelected;

        /**
         * Id of the site last bound to this holder, or Long.MAX_VALUE before binding; the click
         * handler selects this id.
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
            // Checked on every bind, so a recycled holder sets the marker to GONE instead of
            // keeping the state of its previous row.
            if (SitesAdapter.this.selectedSiteId == this.siteId) {
                imageSelected.setVisibility(View.VISIBLE);
            } else {
                imageSelected.setVisibility(View.GONE);
            }

            // Set again on every bind; the lambda reads the holder's fields when the tap happens,
            // not as they were at bind time.
            itemView.setOnClickListener( v -> {
                // A row with no binding position, while a new list is laid out, ignores the tap.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Redraws both the old and the new selected rows before the listener runs.
                SitesAdapter.this.setSelectedSite(this.siteId);
                if (null != SitesAdapter.this.selectedListener) {
                    // The item is taken by the current binding position, not saved from bindTo, so
                    // the listener gets the list entry that is in that row now.
                    SitesAdapter.this.selectedListener.onItemSelected(SitesAdapter.this.getSiteList().get(getBindingAdapterPosition()));
                }
            });
            txtSiteName.setText(site.getSiteName());

        }

    }

    // === Interfaces ===
    public interface OnItemSelectedListener {
        void onItemSelected(SiteItem site);
    }

    // === Attributes ===
    private long selectedSiteId = Long.MAX_VALUE;
    /**
     * When null, a tap still changes the selection but notifies nobody.
     */
    private OnItemSelectedListener selectedListener = null;
    /**
     * Null until the first setSiteList; getItemCount then reports zero, so no row is bound.
     */
    private List<SiteItem> siteList = null;

    // === Properties Setters ===
    public void setSelectedListener(OnItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
    /**
     * Redraws the row of the old id first, then stores the new id and redraws its row; rebinding
     * compares against the stored id, so both rows end up correct. Example: with ids 1, 2, 3 at
     * positions 0 to 2 and 2 selected, setSelectedSite(3) notifies position 1, stores 3, then
     * notifies position 2.
     */
    public void setSelectedSite(long siteId) {
        // Find and deselect the currently selected Site.
        this.notifyItemChanged(this.findPositionFromId(selectedSiteId));
        // Select the new Site
        this.selectedSiteId = siteId;
        this.notifyItemChanged(this.findPositionFromId(siteId));
    }
    private int findPositionFromId(long siteId) {
        // -1 means no match and is also returned for a null list; if ids repeat, the first index
        // wins.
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
        // Redraws every row, since no per-item difference is computed.
        this.notifyDataSetChanged();
    }

    private List<SiteItem> getSiteList() {
        return this.siteList;
    }

    // === Methods ===
    @NonNull
    @Override
    public SitesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.discovered_site_card, parent, false);
        return new SitesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SitesViewHolder holder, int position) {
        holder.bindTo(this.getSiteList().get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null == this.getSiteList())?0:this.getSiteList().size();
    }
}
