/*
 * Shows a list of Alzhwar entries, each row with the name, the pasuram count and a button to view
 * the pasurams. Rows are created or recycled through a ViewHolder saved in the row's tag, and
 * every bind refills the text from the item at that position. A button click fetches the item for
 * that row and packs five of its fields into one "~"-joined string inside a one-element list. It
 * then opens activity_alwarpasuramview with that list as "dpViewList" and the divyadesam name as
 * "dpDivyaDesam".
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

import java.util.ArrayList;
import java.util.List;

public class List_ilstViewAlzhwarAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, so the caller's later edits to the list are what the adapter reads.
     */
    final List<ilst_RowHelpAlwarItem> im_ilst_RowHelpAlwarItemList;

    public List_ilstViewAlzhwarAdapter(Context context, List<ilst_RowHelpAlwarItem> rowItem){
        this.context = context;
        this.im_ilst_RowHelpAlwarItemList = rowItem;

    }

    @Override
    public int getCount() {
        return im_ilst_RowHelpAlwarItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return im_ilst_RowHelpAlwarItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the first matching index, which equals position for distinct items; duplicates all
        // report the earliest one.
        return im_ilst_RowHelpAlwarItemList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater rowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated and its three child views stored in a holder once; a recycled row
        // returns that holder from its tag.
        if (convertView == null) {

            convertView = rowInflater.inflate(R.layout.layout_dpalzhwarviewholder, null);

            holder = new ViewHolder();

            holder.txtAlzhwarName = convertView.findViewById(R.id.tv_dpalzhwarname);
            holder.btnAlzhwarPasuramView = convertView.findViewById(R.id.btn_dpviewalzhwarpasuram);
            holder.txtAlzhwarPasuramCount = convertView.findViewById(R.id.tv_dpalzhwarpasuramcount);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();

            ilst_RowHelpAlwarItem rowItem = (ilst_RowHelpAlwarItem) getItem(position);
        }

        // Fetched for both new and recycled rows, because a recycled row still shows the previous
        // item's text until the setText calls below replace it.
        ilst_RowHelpAlwarItem rowItem = (ilst_RowHelpAlwarItem) getItem(position);

        holder.txtAlzhwarName.setText(rowItem.getItemAlzhwarName());
        holder.txtAlzhwarPasuramCount.setText(rowItem.getItemPasuramCount());

        // Rewritten each bind so the click handler resolves the row currently shown, not the one
        // the row was first built for.
        holder.btnAlzhwarPasuramView.setTag(position);
        holder.btnAlzhwarPasuramView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                int positionId = (Integer) view.getTag();
                ilst_RowHelpAlwarItem rowitem = (ilst_RowHelpAlwarItem) getItem(positionId);

                // Single "~"-separated record passed to the pasuram view
                ArrayList<String> ilst_PasuramViewList = new ArrayList<String>();
                ilst_PasuramViewList.clear();
                // Fields go in the order name, pasuram ID, divyadesam ID, divyadesam name, pasuram
                // count; splitting on "~" gives five parts only when no field itself contains "~".
                ilst_PasuramViewList.add(rowitem.ItemAlzhwarName +"~"+ rowitem.ItemPasuramID
                        + "~"+rowitem.ItemDivyadesamID +"~"+ rowitem.ItemDivyadesamName
                        + "~"+rowitem.ItemPasuramCount);

                Intent intentview = new Intent(context, activity_alwarpasuramview.class);
                // Needed for startActivity to work from a context that is not an Activity.
                intentview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentview.putExtra("dpViewList",ilst_PasuramViewList);
                // The divyadesam name is sent twice: inside the record and as its own extra.
                intentview.putExtra("dpDivyaDesam",rowitem.ItemDivyadesamName);
                context.startActivity(intentview);

            }

            });


        return convertView;
    }

    public class ViewHolder {
        TextView txtAlzhwarName;
        TextView txtAlzhwarPasuramCount;
        Button btnAlzhwarPasuramView;
    }
}
