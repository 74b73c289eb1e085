/*
 * Lists the "other" items, one row per item, showing a name and a read button. It uses its own row
 * layout but the same view IDs as the other list adapters. Rows are inflated once and then
 * recycled through a ViewHolder stored in the tag. A button press maps the row back to its item
 * and opens activity_prabandhamotherview with the item's view ID as "ViewId".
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

public class List_ilstViewOtherAdapter extends BaseAdapter {

    Context context;
    /**
     * Referenced, not copied, so it reflects the caller's current contents.
     */
    final List<ilst_RowHelpOtherItem> ilst_RowHelpOtherItemList;
    Integer positionId;

    public List_ilstViewOtherAdapter(Context context, List<ilst_RowHelpOtherItem> rowItem){
        this.context = context;
        this.ilst_RowHelpOtherItemList = rowItem;

    }

    @Override
    public int getCount() {
        return ilst_RowHelpOtherItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ilst_RowHelpOtherItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf yields position for distinct items; a duplicate reports the index of its first
        // equal item.
        return ilst_RowHelpOtherItemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater rowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            // This layout must contain lbllstViewName and btniLstRead, because the lookups below
            // rely on those IDs.
            convertView = rowInflater.inflate(R.layout.layout_ilstotherviewholder, null);

            holder = new ViewHolder();

            holder.txtilstViewName = convertView.findViewById(R.id.lbllstViewName);
            holder.btnToRead = convertView.findViewById(R.id.btniLstRead);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtilstViewName.setText(ilst_RowHelpOtherItemList.get(position).getIlstViewName());

        // Set on every bind because the row may now show a different position than when it was
        // built.
        holder.btnToRead.setTag(position);

        holder.btnToRead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                positionId = (Integer) view.getTag();
                ilst_RowHelpOtherItem rowitem = (ilst_RowHelpOtherItem) getItem(positionId);
                String ViewId = rowitem.getIlstViewId();

                Intent intentview = new Intent(context, activity_prabandhamotherview.class);
                // Required to start an activity from a context that is not an Activity.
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
