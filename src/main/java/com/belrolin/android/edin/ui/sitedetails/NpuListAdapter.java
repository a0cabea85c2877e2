package com.belrolin.android.edin.ui.sitedetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.NpuInfo;

import java.util.List;

public class NpuListAdapter extends RecyclerView.Adapter<NpuListAdapter.NpuListViewHolder>
{
    private List<NpuInfo> npuList;

    public NpuListAdapter()
    {
    }

    public void setNpuList(List<NpuInfo> npuList)
    {
        // The list is kept by reference, not copied; a null list shows no rows because
        // getItemCount returns 0.
        this.npuList = npuList;
        // Redraw the list control
        notifyDataSetChanged();
    }

    private List<NpuInfo> getNpuList()
    {
        return npuList;
    }

    @NonNull
    @Override
    public NpuListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Use layoutInflater to create a NPU inflater for this control
        View npuItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_npu_address, parent, false);

        return new NpuListViewHolder(npuItem);
    }

    @Override
    public void onBindViewHolder(@NonNull NpuListViewHolder holder, int position)
    {
        // Get the latest NpuInfo first
        NpuInfo item = getNpuList().get(position);

        // Then bind the holder to the new item
        holder.bindTo(item);
    }

    @Override
    public int getItemCount()
    {
        return (getNpuList() == null) ? 0 : getNpuList().size();
    }

    // Define a view holder class for a NPU list item
    public static class NpuListViewHolder extends RecyclerView.ViewHolder
    {
        // Text views for the NPU hostname and address
        private final TextView txtHostname;
        private final TextView txtNpuAddress;

        private NpuInfo npu;

        public NpuListViewHolder(@NonNull View itemView)
        {
            super(itemView);

            npu = null;

            // Get the view fields from the item layout
            txtHostname = itemView.findViewById(R.id.txt_hostname);
            txtNpuAddress = itemView.findViewById(R.id.txt_npu_address);
        }

        public void bindTo(NpuInfo npuInfo)
        {
            npu = npuInfo;

            // Create the text elements to display the NPU hostname and NPU address
            String hostname = npuInfo.getHostname();
            String npu_address = npuInfo.getHostAddress();

            // With no hostname the address moves to the main line and the second line gets a
            // single space, which keeps it from being empty.
            if ((hostname == null) || (hostname.isEmpty()))
            {
                txtHostname.setText(npu_address);
                txtNpuAddress.setText(" ");
            }
            else
            {
                txtHostname.setText(hostname);
                txtNpuAddress.setText(npu_address);
            }
        }
    }
}
