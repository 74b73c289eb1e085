/*
 * Adapts the main list of items to a list view, one row per item, showing the item's name and a
 * read button. Count, item and ID all come from the list passed in. getView creates a row with a
 * ViewHolder in its tag, or reuses one. A button press maps the row back to its item and opens
 * activity_indexmaster with that item's view ID under "ViewId".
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

public class List_ilstViewAdapter extends BaseAdapter {
    Context context;
    /**
     * Not copied: the adapter reads whatever the caller's list holds at each call.
     */
    final List<ilst_RowHelpItem> ilst_rowHelpItemList;
    Integer positionId;

    public List_ilstViewAdapter(Context context, List<ilst_RowHelpItem> rowItem){
        this.context = context;
        this.ilst_rowHelpItemList = rowItem;

    }

    @Override
    public int getCount() {
        return ilst_rowHelpItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ilst_rowHelpItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Same as position unless an equal item appears earlier in the list, in which case that
        // earlier index is returned.
        return ilst_rowHelpItemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater rowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a brand-new row pays for inflation and findViewById; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {

            convertView = rowInflater.inflate(R.layout.layout_ilstviewholder, null);

            holder = new ViewHolder();

            holder.txtilstViewName = convertView.findViewById(R.id.lbllstViewName);
            holder.btnToRead = convertView.findViewById(R.id.btniLstRead);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtilstViewName.setText(ilst_rowHelpItemList.get(position).getIlstViewName());

        // The position is stored on the button at every bind instead of being fixed when the row
        // was created, because rows are recycled for other positions.
        holder.btnToRead.setTag(position);

        holder.btnToRead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                positionId = (Integer) view.getTag();
                ilst_RowHelpItem rowitem = (ilst_RowHelpItem) getItem(positionId);
                String ViewId = rowitem.getIlstViewId();

                Intent intentview = new Intent(context, activity_indexmaster.class);
                // Required when context is not an Activity, since starting an activity from such a
                // context needs a new task.
                intentview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentview.putExtra("ViewId",ViewId);
                context.startActivity(intentview);

            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView txtilstViewName;
        Button btnToRead;
    }
}
