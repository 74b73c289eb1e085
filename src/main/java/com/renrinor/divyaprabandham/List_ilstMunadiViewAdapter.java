/*
 * Binds a list of ilst_RowHelpMunadiItem rows to a list view, with a name and a read button in
 * each row. Row views are inflated once and their children cached in a holder kept in the view's
 * tag. A tap reads the row's position back from the button tag and opens the munadi index screen,
 * passing that row's view id under the ViewId extra.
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

public class List_ilstMunadiViewAdapter extends BaseAdapter {

    Context context;
    final List<ilst_RowHelpMunadiItem> ilst_RowHelpMunadiItemList;
    Integer positionId;

    public List_ilstMunadiViewAdapter(Context context, List<ilst_RowHelpMunadiItem> ilst_RowHelpMunadiItemList) {
        this.context = context;
        this.ilst_RowHelpMunadiItemList = ilst_RowHelpMunadiItemList;
    }
    @Override
    public int getCount() {
        return ilst_RowHelpMunadiItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ilst_RowHelpMunadiItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element's index, so duplicates share the id of their
        // first occurrence.
        return ilst_RowHelpMunadiItemList.indexOf(getItem(position));
    }

    public class ViewHolder {
        TextView txtilstViewName;
        Button btnToRead;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a null view is inflated; a recycled view already carries its holder in the tag.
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

        holder.txtilstViewName.setText(ilst_RowHelpMunadiItemList.get(position).getIlstViewName());

        // Re-tagging on every bind keeps a recycled button tied to its current row rather than the
        // one it first showed.
        holder.btnToRead.setTag(position);
        holder.btnToRead.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // This single field is overwritten by every tap on any row.
                 positionId = (Integer)v.getTag();
                 final ilst_RowHelpMunadiItem row = (ilst_RowHelpMunadiItem) getItem(positionId);

                 String localid = row.getIlstViewId();
                 Intent i = new Intent(context, activity_indexmaster_munadi.class);
                 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 i.putExtra("ViewId",localid);
                 context.startActivity(i);

            }
        });

        return view;

    }
}
