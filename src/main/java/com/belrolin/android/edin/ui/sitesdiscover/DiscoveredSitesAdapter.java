package com.belrolin.android.edin.ui.sitesdiscover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing the discovered sites in a RecyclerView, with one site marked as selected.
 */
public class DiscoveredSitesAdapter extends RecyclerView.Adapter<DiscoveredSitesAdapter.DiscoveredSitesViewHolder> {

    /**
     * Long.MAX_VALUE acts as the "no site selected" value; it also matches a holder bound to a
     * null site.
     */
    private long selectedSiteId = Long.MAX_VALUE;
    private OnItemSelectedListener selectedListener = null;
    private List<SiteInfo> siteList = null;

    /**
     * Register a callback to be invoked when an item in this adapter has been selected.
     * @param listener The callback that will run
     */
    public void setSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * Update (change) the currently selected site.
     * @param siteId The site to select using its system unique identifier.
     */
    public void setSelectedSite(long siteId) {
        // Update the existing selected site, so that UI can be refreshed
        notifyItemChanged(findPositionFromId(selectedSiteId));
        // The old position is notified before the id changes, so both the previously and newly
        // selected rows rebind.
        selectedSiteId = siteId;
        // If the id is not in the list this passes NO_POSITION to notifyItemChanged.
        notifyItemChanged(findPositionFromId(selectedSiteId));
    }

    private int findPositionFromId(long siteId) {
        List<SiteInfo> sites = siteList;
        if (siteList != null) {
            for (int index = 0; index < sites.size(); ++index) {
                if (sites.get(index).getSiteId() == siteId) {
                    return index;
                }
            }
        }
        // Returned when the list is null or no site has the id; the first match wins if ids
        // repeat.
        return RecyclerView.NO_POSITION;
    }

    /**
     * Updates the list of items available for this adapter.
     * This is displayed as a list of items to select from (each valid option will be one item).
     * @param sites The sites to set as options for selection.
     */
    public void setSiteList(List<SiteInfo> sites) {
        // The list is kept by reference, not copied, so later changes to it by the caller are not
        // seen until another notify.
        siteList = sites;
        notifyDataSetChanged();
    }

    private List<SiteInfo> getSiteList() {
        return siteList;
    }

    /**
     * Create a new item for the RecyclerView to hold.
     */
    @Override
    public DiscoveredSitesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discovered_site_card, parent, false);
        return new DiscoveredSitesViewHolder(view);
    }

    /**
     * Called by RecyclerView when it updates the contents of a ViewHolder so it represents
     * the item at the given position.
     * @param holder An instance of the user supplied holder to present the content.
     * @param position The index of this item within the underlying data set.
     */
    @Override
    public void onBindViewHolder(DiscoveredSitesViewHolder holder, int position) {
        // Assumes a non-null list; getItemCount returns 0 when it is null, so no bind happens
        // then.
        holder.bindTo(getSiteList().get(position));
    }

    /**
     * Returns the number of items available to manage with this adapter.
     * @return The number of items to be displayed.
     */
    @Override
    public int getItemCount() {
        return (getSiteList() == null) ? 0 : getSiteList().size();
    }


    /**
     * Callback for responding to site selection.
     */
    public interface OnItemSelectedListener {
        /**
         * Callback method to be invoked when an item in this adapter has been selected.
         *
         * @param site The site that was selected.
         * */
        void onItemSelected(SiteInfo site);
    }



    /**
     * Provides a layout specific to the provided data model.
     * Each item represents a single site in selectable list.
     */
    public class DiscoveredSitesViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtSiteName;
        private final ImageView imageSelected;
        private final LinearLayoutCompat npuListLayout;
        private long siteId;

        public DiscoveredSitesViewHolder(View itemView) {
            super(itemView);
            npuListLayout = itemView.findViewById(R.id.npu_list);
            txtSiteName = itemView.findViewById(R.id.txt_site_name);
            imageSelected = itemView.findViewById(R.id.selected_image);
            siteId = Long.MAX_VALUE;
        }

        /**
         * Binds the view holder to a site, by refreshing the UI fields with the latest state
         * of the model object.
         * @param site The data model object to reflect.
         */
        public void bindTo(SiteInfo site) {
            // Show the selection marker only on the selected site
            siteId = (site != null) ? site.getSiteId() : Long.MAX_VALUE;
            // Compares against the adapter's current selection at bind time, which is why
            // setSelectedSite must notify the affected rows.
            boolean isSiteSelected = (selectedSiteId == siteId);
            if (isSiteSelected) {
                imageSelected.setVisibility(View.VISIBLE);
            }
            else {
                imageSelected.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it always uses the siteId of the latest
            // bound site.
            itemView.setOnClickListener(view -> {
                // A row with no binding position, while the list is replaced or the row removed,
                // ignores the tap.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedSite(siteId);
                if (selectedListener != null) {
                    // Looks up by binding position at click time rather than the bound site.
                    selectedListener.onItemSelected(getSiteList().get(getBindingAdapterPosition()));
                }
            });

            List<NpuInfo> npuList;
            TextView npuViewItem;

            // Holders are recycled, so NPU rows from a previous site must be cleared before adding
            // new ones.
            npuListLayout.removeAllViews();

            txtSiteName.setText((site != null) ? site.getSiteName() : "");
            // A null site is shown as an empty name with the "no NPU details" row.
            npuList = (site != null) ? site.getNpuList() : new ArrayList<>();
            if (npuList.size() == 0) {
                // Inflated with a null parent, so layout params from the item layout's root are
                // not applied.
                npuViewItem = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.discovered_site_npu_item, null);
                npuViewItem.setText(itemView.getContext().getResources().getString(R.string.no_npu_details));
                npuListLayout.addView(npuViewItem);
            }
            if (npuList.size() >= 1) {
                for (int index = 0; index < npuList.size(); ++index) {
                    NpuInfo npuInfo = npuList.get(index);
                    String hostName = npuInfo.getHostname();
                    String displayName = npuInfo.getHostAddress();
                    if ((hostName != null) && !hostName.isEmpty()) {
                        displayName = hostName + ", " + displayName;
                    }
                    npuViewItem = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.discovered_site_npu_item, null);
                    npuViewItem.setText(displayName);
                    npuListLayout.addView(npuViewItem);
                }
            }
        }
    }
}
