/*
 * Lists the vouchers of one ordered item inside the voucher dialog, one row each showing the
 * voucher text. Tapping a row's button passes that voucher's PDF URL to the registered
 * VoucherListListener, which the activity uses to open the URL in another app. The listener must
 * be set before any row is tapped, since the click handler calls it directly.
 */
package com.renlario.thankyoupage.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.VoucherData;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {

    List<VoucherData> list;
    Context mcontext;
    private VoucherListListener voucherListener;

    public VoucherAdapter(List<VoucherData> vouchersData, Context context) {
        this.list=vouchersData;
        this.mcontext=context;
    }

    @NonNull
    @Override
    public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vouchers,viewGroup,false);
        return new VoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder voucherViewHolder, final int position) {
        list.get(position).getVouchers();
        // The row text is the voucher value itself.
        voucherViewHolder.deal_name.setText(list.get(position).getVouchers());
        voucherViewHolder.mButtonVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the URL from the list at tap time, using the position captured when the
                // row was bound.
                voucherListener.onVoucherItem(list.get(position).getVouchers_pdf_url());
            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setVoucherListClickListener(VoucherListListener clickListener) {
        voucherListener = clickListener;
    }

    /**
     * mButtonVoucher is a TextView that serves as the row's tap target.
     */
    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        TextView deal_name;
        TextView mButtonVoucher;

        public VoucherViewHolder(@NonNull View itemView) {
            super(itemView);
            deal_name=itemView.findViewById(R.id.txt_descri_voucher);
            mButtonVoucher=itemView.findViewById(R.id.btn_voucher_list);
        }


    }

    /**
     * Receives the PDF URL of the tapped voucher.
     */
    public interface VoucherListListener {
        void onVoucherItem(String voucherUrl);
    }
}
