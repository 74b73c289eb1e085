/*
 * Binds a list of ilst_RowHelpddpasuramItem rows to a list view, each row showing a serial number,
 * a divyadesam name, a pasuram count and a view button. Views are inflated once per row and cached
 * in a holder stored in the row's tag. Tapping the button reads the position back from the
 * button's tag. It then opens the divyadesam info screen with that row's serial number as the
 * DivyaDesamId extra.
 */
package com.renrinor.divyaprabandham;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class List_ilstPasuramAllAdapter  extends BaseAdapter {

    Context context;
    final List<ilst_RowHelpddpasuramItem> im_ddpasuramItemList;

    public List_ilstPasuramAllAdapter(Context context, List<ilst_RowHelpddpasuramItem> im_ddpasuramItemList) {
        this.context = context;
        this.im_ddpasuramItemList = im_ddpasuramItemList;
    }
    @Override
    public int getCount() {
        return im_ddpasuramItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return im_ddpasuramItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return im_ddpasuramItemList.indexOf(getItem(position));
    }

    public class ViewHolder {
        TextView txtslno;
        TextView txtDivyadesam;
        TextView txtPasuramCount;
        Button btnPasuramView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ilst_RowHelpddpasuramItem row;
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // created and attached.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_dpallviewholder, null);
            holder = new ViewHolder();

            holder.txtslno = view.findViewById(R.id.tv_dpslno);
            holder.btnPasuramView = view.findViewById(R.id.btn_dpviewlist);
            holder.txtPasuramCount = view.findViewById(R.id.tv_dp_count);
            holder.txtDivyadesam = view.findViewById(R.id.tv_divyadesam_name);
            view.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) view.getTag();
            row = (ilst_RowHelpddpasuramItem) getItem(position);
        }

        // The row is read after the branch, so fresh and recycled views alike are filled from the
        // item at this position.
        row = (ilst_RowHelpddpasuramItem) getItem(position);

        holder.txtslno.setText(row.itemSlno);
        holder.txtDivyadesam.setText(row.itemDivyadesam);
        holder.txtPasuramCount.setText(row.itemDivyadesamCount);

        // The position is stored on each bind and the listener replaced, so a recycled button
        // opens the row it now shows.
        holder.btnPasuramView.setTag(position);
        holder.btnPasuramView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final int positionId = (Integer)v.getTag();
                final ilst_RowHelpddpasuramItem row = (ilst_RowHelpddpasuramItem) getItem(positionId);

                 // The serial number is what the info screen receives as its divyadesam id.
                 String localid = row.itemSlno;
                 Intent i = new Intent(context, activity_ddalwardivyadesaminfo.class);
                 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 i.putExtra("DivyaDesamId",localid);
                 context.startActivity(i);

            }
        });

        return view;

    }

}
