/*
 * Lists a site's NPUs in a RecyclerView, one row per NpuInfo. setNpuList stores the list and
 * rebinds every row, and a null list counts as zero rows. Each row shows the hostname with the
 * address below it, or only the address when there is no hostname.
 */
package com.belrolin.android.edin.ui.siteinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.NpuInfo;

import java.util.List;

public class NpuListAdapter extends RecyclerView.Adapter<NpuListAdapter.NpuListViewHolder> {
    private List<NpuInfo> npuList;

    /**
     * Keeps the given reference rather than a copy; null empties the list.
     */
    public void setNpuList(List<NpuInfo> npuList) {
        this.npuList = npuList;
        notifyDataSetChanged();
    }

    private List<NpuInfo> getNpuList() {
        return npuList;
    }

    @NonNull
    @Override
    public NpuListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_npu_address, parent, false);
        return new NpuListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NpuListViewHolder holder, int position) {
        holder.bindTo(getNpuList().get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so nothing is bound before a site arrives.
        return getNpuList() == null ? 0 : getNpuList().size();
    }

    public static class NpuListViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtHostname;
        private final TextView txtNpuAddress;

        private NpuInfo npu;

        public NpuListViewHolder(View itemView) {
            super(itemView);

            txtHostname = itemView.findViewById(R.id.txt_hostname);
            txtNpuAddress = itemView.findViewById(R.id.txt_npu_address);

            this.npu = null;
        }

        /**
         * With a non-empty hostname the first line shows the hostname and the second the address;
         * a null or empty hostname moves the address to the first line.
         */
        public void bindTo(NpuInfo npu) {
            this.npu = npu;
            String hostname = npu.getHostname();
            String hostAddress = npu.getHostAddress();

            if(hostname != null && !hostname.isEmpty()) {
                txtHostname.setText(hostname);
                txtNpuAddress.setText(hostAddress);
            } else {
                txtHostname.setText(hostAddress);
                // The second line is overwritten even here, so a recycled row keeps no address
                // from the NPU it showed before.
                txtNpuAddress.setText(" ");
            }
        }
    }
}
