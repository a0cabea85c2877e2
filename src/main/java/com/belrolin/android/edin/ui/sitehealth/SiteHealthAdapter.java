/*
 * Shows a list of site errors as cards in a RecyclerView. The whole list is swapped in through
 * setErrorList, which rebinds every row, and getItemCount treats a missing list as empty, so no
 * row is bound until a list arrives. Each card's view holder looks up its four text views once,
 * then fills them through static helpers on SiteErrorItem from the error's code, the error itself
 * and its NPU info.
 */
package com.belrolin.android.edin.ui.sitehealth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SiteError;
import com.belrolin.android.edin.live.SiteErrorItem;

import java.util.List;

public class SiteHealthAdapter extends RecyclerView.Adapter<SiteHealthAdapter.SiteHealthViewHolder> {
    /**
     * Stays null until the first setErrorList call; getItemCount reports zero rows until then.
     */
    private List<SiteError> errorList = null;

    /**
     * Keeps the given reference rather than a copy and redraws every row; passing null empties the
     * list.
     */
    public void setErrorList(List<SiteError> siteList) {
        errorList = siteList;
        notifyDataSetChanged();
    }

    private List<SiteError> getErrorList() { return errorList; }

    @NonNull
    @Override
    public SiteHealthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.site_error_card, parent, false);
        return new SiteHealthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SiteHealthViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list is non-null here.
        holder.bindTo(getErrorList().get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView shows nothing before the first
        // list is delivered.
        return getErrorList() == null ? 0 : getErrorList().size();
    }

    public static class SiteHealthViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtErrorTitle;
        private final TextView txtErrorNumber;
        private final TextView txtErrorSource;
        private final TextView txtNpuSource;

        /**
         * The text views are found once per holder, so rebinding a recycled row while scrolling
         * needs no further lookups.
         */
        public SiteHealthViewHolder(View itemView) {
            super(itemView);
            txtErrorTitle = itemView.findViewById(R.id.title_error);
            txtErrorNumber = itemView.findViewById(R.id.error_number);
            txtErrorSource = itemView.findViewById(R.id.error_source);
            txtNpuSource = itemView.findViewById(R.id.source_npu);
        }

        /**
         * Each helper gets the context of the view it fills so it can resolve resources, and every
         * field is overwritten so a recycled card keeps nothing from its previous error.
         */
        public void bindTo(SiteError error) {
            txtErrorTitle.setText(SiteErrorItem.getDescriptionFromStatus(txtErrorTitle.getContext(), error.getErrorCode()));
            txtErrorNumber.setText(SiteErrorItem.getStatusCodeAsText(txtErrorNumber.getContext(), error.getErrorCode()));
            txtErrorSource.setText(SiteErrorItem.getSourceDescriptionFromSiteError(txtErrorSource.getContext(), error));
            txtNpuSource.setText(SiteErrorItem.getNpuDescriptionFromNpuInfo(txtNpuSource.getContext(), error.getNpuInfo()));
        }
    }
}
