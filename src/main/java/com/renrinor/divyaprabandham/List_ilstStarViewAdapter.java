/*
 * Feeds a list view with star-list items, one row per item, showing the item's name and a read
 * button. getCount, getItem and getItemId all read the list given to the constructor. getView
 * builds or reuses a row through a ViewHolder kept in the row's tag. Clicking a row's button looks
 * up that row's item and opens activity_indexmaster_star with the item's view ID as the "ViewId"
 * extra.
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

public class List_ilstStarViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Assigned by reference, so changes the caller makes to this list appear at the next getCount
     * or getView.
     */
    final List<ilst_RowHelpStarItem> ilst_RowHelpStarItemList;
    Integer positionId;

    public List_ilstStarViewAdapter(Context context,List<ilst_RowHelpStarItem> rowItem){
        this.context = context;
        this.ilst_RowHelpStarItemList = rowItem;

    }

    @Override
    public int getCount() {
        return ilst_RowHelpStarItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return ilst_RowHelpStarItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal item's index: for distinct items this equals position,
        // while two equal items both get the lower index.
        return ilst_RowHelpStarItemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater rowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no row free for reuse, a new row is inflated and its two child views are looked up
        // once into a holder; a reused row gets that holder back from its tag instead.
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

        holder.txtilstViewName.setText(ilst_RowHelpStarItemList.get(position).getIlstViewName());

        // The tag is rewritten at every bind, so a reused row's button reports the row it shows
        // now rather than the row it was built for.
        holder.btnToRead.setTag(position);

        holder.btnToRead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                positionId = (Integer) view.getTag();
                ilst_RowHelpStarItem rowitem = (ilst_RowHelpStarItem) getItem(positionId);
                String ViewId = rowitem.getIlstViewId();

                Intent intentview = new Intent(context, activity_indexmaster_star.class);
                // Lets startActivity succeed when context is not an Activity.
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
