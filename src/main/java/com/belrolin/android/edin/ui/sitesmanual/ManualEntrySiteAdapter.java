package com.belrolin.android.edin.ui.sitesmanual;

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
 * Provide an implementation to display a single instance of the manual site for the RecyclerView.
 * This requires the manual site for display, essentially reusing the existing layout of a card.
 */
public class ManualEntrySiteAdapter extends RecyclerView.Adapter<ManualEntrySiteAdapter.SitesViewHolder> {

    /**
     * Holds at most one site; setManualSite replaces the content.
     */
    private final List<SiteInfo> siteList = new ArrayList<>();

    /**
     * Updates and sets the site which is always selected as the source for this adapter.
     * @param manualSite The manual site for editing.
     */
    public void setManualSite(SiteInfo manualSite) {
        siteList.clear();
        // A null manual site is stored as-is, and bindTo dereferences it.
        siteList.add(manualSite);
        notifyDataSetChanged();
    }

    private List<SiteInfo> getSiteList() { return siteList; }

    /**
     * Create a new item for the RecyclerView to hold.
     */
    @Override
    public ManualEntrySiteAdapter.SitesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discovered_site_card, parent, false);
        return new ManualEntrySiteAdapter.SitesViewHolder(view);
    }

    /**
     * Called by RecyclerView when it updates the contents of a ViewHolder so it represents
     * the item at the given position.
     * @param holder An instance of the user supplied holder to present the content.
     * @param position The index of this item within the underlying data set.
     */
    @Override
    public void onBindViewHolder(ManualEntrySiteAdapter.SitesViewHolder holder, int position) {
        holder.bindTo(getSiteList().get(position));
    }

    /**
     * Returns the number of items available to manage with this adapter.
     * There is always exactly one manual site.
     * @return The number of items to be displayed.
     */
    @Override
    public int getItemCount() {
        // Fixed at 1 even before setManualSite, so a bind then calls get(0) on an empty list.
        return 1;
    }


    /**
     * View for displaying the site information.
     */
    public static class SitesViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtSiteName;
        private final LinearLayoutCompat layout;
        private final ImageView imageSelected;
        private long siteId;

        public SitesViewHolder(View itemView) {
            super(itemView);
            // NPU rows go in the card's NPU list, which each bind clears before adding its rows.
            layout = itemView.findViewById(R.id.npu_list);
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
            List<NpuInfo> npuList;
            TextView npuViewItem;

            siteId = (site != null) ? site.getSiteId() : Long.MAX_VALUE;
            // The single manual site is always shown as selected.
            imageSelected.setVisibility(View.VISIBLE);

            txtSiteName.setText(site.getSiteName());

            npuList = site.getNpuList();
            layout.removeAllViews();
            // An empty NPU list shows one "no NPU details" row instead.
            if (npuList.size() == 0) {
                npuViewItem = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.discovered_site_npu_item, null);
                npuViewItem.setText(itemView.getContext().getResources().getString(R.string.no_npu_details));
                layout.addView(npuViewItem);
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
                    layout.addView(npuViewItem);
                }
            }
        }
    }

}
