/*
 * Binds the non-deleted NPUs of a shared list to rows, each with an address field. Keystrokes are
 * written straight into the bound EditableNpuDetails, and each row shows or clears its own address
 * error. A row's end icon requests deletion through OnDeleteListener; the listener does the
 * removal and the notification. The list is held by reference and filtered again on each count and
 * bind, so positions count only active NPUs.
 */
package com.belrolin.android.edin.ui.editsite;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolin.android.edin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EditableNpuListAdapter extends RecyclerView.Adapter<EditableNpuListAdapter.NpuListEditViewHolder> {

    public interface OnDeleteListener {
        /**
         * npuView is the row view, which the listener needs to find the row's adapter position.
         */
        void deleteRequested(long npuId, View npuView);
    }

    private OnDeleteListener onDeleteListener = null;
    /**
     * This is null until setNpuList is called and is treated as empty until then.
     */
    private List<EditableNpuDetails> npuList = null;

    public class NpuListEditViewHolder extends RecyclerView.ViewHolder {

        private final TextInputEditText inputIpAddress;
        private final TextInputLayout inputLayout;
        /**
         * This is null from construction until the first bindTo, and again briefly during each
         * bindTo.
         */
        private EditableNpuDetails npu;

        public NpuListEditViewHolder(View itemView) {
            super(itemView);

            inputLayout = itemView.findViewById(R.id.input_ip_layout);
            inputLayout.setEndIconOnClickListener(view -> {
                // The count check keeps at least one active row, so the last address cannot be
                // deleted.
                if (onDeleteListener != null && getItemCount() > 1) {
                    onDeleteListener.deleteRequested(npu.getNpuId(), itemView);
                }
            });
            inputLayout.setOnFocusChangeListener((v, hasFocus) -> {
                // This shows the NPU's current validity without recomputing it.
                if (!npu.isValidHostAddress()) {
                    inputLayout.setError(itemView.getContext().getString(R.string.error_ip_address));
                } else {
                    inputLayout.setError(null);
                }
            });

            npu = null;
            inputIpAddress = itemView.findViewById(R.id.input_ip_address);
            inputIpAddress.setOnFocusChangeListener((v, hasFocus) -> {
                    // On gaining or losing focus, the address is revalidated with true passed, and
                    // the error is set from the new result.
                    npu.validateHostAddress(true);
                    if (!npu.isValidHostAddress()) {
                        inputLayout.setError(itemView.getContext().getString(R.string.error_ip_address));
                    } else {
                        inputLayout.setError(null);
                    }
            });
            inputIpAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // nothing to do here
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // nothing to do here
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (npu != null) {
                        // Each edit clears the stored hostname and replaces the host address with
                        // the typed text. The error stays hidden until the next validation.
                        npu.setHostname("");
                        npu.setHostAddress(s.toString());
                        inputLayout.setError(null);
                    }
                }
            });
        }

        public void bindTo(EditableNpuDetails npu) {
            // npu is cleared during setText so the text watcher, which fires then, writes to no NPU
            // and does not clear this one's hostname.
            this.npu = null;
            inputIpAddress.setText(npu.getHostAddress());
            this.npu = npu;
            // Activates the end icon that requests deletion.
            inputLayout.setEndIconActivated(true);
            if (!npu.isValidHostAddress()) {
                inputLayout.setError(itemView.getContext().getString(R.string.error_ip_address));
            } else {
                inputLayout.setError(null);
            }
        }
    }

    public EditableNpuListAdapter() {
    }

    public void setNpuList(List<EditableNpuDetails> npuList) {
        this.npuList = npuList;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Each call builds a new filtered list, so positions index only active NPUs. For example, with
     * [A, B deleted, C], position 1 is C.
     */
    private List<EditableNpuDetails> getActiveNpuList() {
        if (npuList != null) {
            return npuList.stream().filter(item -> !item.isDeleted()).collect(Collectors.toList());
        }
        return new ArrayList<>(0);
    }

    @NonNull
    @Override
    public NpuListEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_npu_address, parent, false);
        return new NpuListEditViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NpuListEditViewHolder holder, int position) {
        // This indexes the same filtered list that getItemCount sizes, so positions and counts
        // agree.
        EditableNpuDetails npu = getActiveNpuList().get(position);
        holder.bindTo(npu);
    }

    @Override
    public int getItemCount() {
        return getActiveNpuList().size();
    }
}
