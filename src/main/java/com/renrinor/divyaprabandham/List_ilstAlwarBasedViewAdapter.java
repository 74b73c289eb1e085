/*
 * Binds a list of ilst_RowHelpItem rows to recycled list-view rows, each showing a name and a read
 * button. Tapping the button looks up the row by the position stored in the button's tag. It then
 * opens the Alwar-based index screen, passing that row's view id as the ViewId extra. The list is
 * held by reference and drives the count, item lookup and ids.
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

public class List_ilstAlwarBasedViewAdapter extends BaseAdapter {

    Context context;
    final List<ilst_RowHelpItem> ilst_RowHelpAlwarBasedItemList;
    Integer positionId;

    public List_ilstAlwarBasedViewAdapter(Context context, List<ilst_RowHelpItem> ilst_RowHelpAlwarBasedItemList) {
        this.context = context;
        this.ilst_RowHelpAlwarBasedItemList = ilst_RowHelpAlwarBasedItemList;
    }
    @Override
    public int getCount() {
        return ilst_RowHelpAlwarBasedItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ilst_RowHelpAlwarBasedItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index of the first element equal to this item, so it matches the position
        // unless an equal item appears earlier in the list.
        return ilst_RowHelpAlwarBasedItemList.indexOf(getItem(position));
    }

    public class ViewHolder {
        TextView txtilstViewName;
        Button btnToRead;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated and its child views cached in its tag, while a recycled row
        // reuses the cached holder instead of searching again.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_ilstviewholder, null);
            holder = new ViewHolder();

            holder.txtilstViewName = view.findViewById(R.id.lbllstViewName);
            holder.btnToRead = view.findViewById(R.id.btniLstRead);
            view.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtilstViewName.setText(ilst_RowHelpAlwarBasedItemList.get(position).getIlstViewName());

        // The position is written to the tag on every bind, so a recycled button reports the row
        // it now shows.
        holder.btnToRead.setTag(position);
        holder.btnToRead.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // positionId is one field shared by all rows and is overwritten on each tap.
                 positionId = (Integer)v.getTag();
                 final ilst_RowHelpItem row = (ilst_RowHelpItem) getItem(positionId);

                 String localid = row.getIlstViewId();
                 Intent i = new Intent(context, activity_indexmaster_alwarbased.class);
                 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 i.putExtra("ViewId",localid);
                 context.startActivity(i);

            }
        });

        return view;

    }
}
