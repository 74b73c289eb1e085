/*
 * Lists items that may have audio, one row per item, showing the name and a button that reads
 * "AUDIO" when audio exists. Rows are built or recycled with a ViewHolder in the tag. Each bind
 * sets the name and shows or hides the button from the item's audio flag. A click looks up the
 * row's item and opens activity_indexmaster_audio with its sequence number as "SeqId" and its view
 * ID as "ViewId".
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

public class List_ilstViewAudioAdapter extends BaseAdapter {

    Context context;
    final List<ilst_RowHelpAudioItem> ilst_rowHelpItemList;
    Integer positionId;

    public List_ilstViewAudioAdapter(Context context, List<ilst_RowHelpAudioItem> ilst_rowHelpItemList){
        this.context = context;
        this.ilst_rowHelpItemList = ilst_rowHelpItemList;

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
        // Equals position for distinct items; equal items share the index of the first one.
        return ilst_rowHelpItemList.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater rowInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only new rows are inflated and searched for their children; recycled rows reuse the
        // cached holder.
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

        // Fetched first because its audio flag decides the button's state further down.
        ilst_RowHelpAudioItem rowItem = (ilst_RowHelpAudioItem) getItem(position);

        holder.txtilstViewName.setText(ilst_rowHelpItemList.get(position).getIlstViewName());

        // Updated every bind so a recycled row's button points at the item now shown.
        holder.btnToRead.setTag(position);

        // Only the exact string "Y" shows the button. Both branches are needed because a recycled
        // row keeps whatever visibility and label the previous item left on it.
        if (rowItem.getIlstAudioFlag().equals("Y")) {
           holder.btnToRead.setVisibility(View.VISIBLE);
           holder.btnToRead.setText("AUDIO");
        }
       else {
           // INVISIBLE rather than GONE keeps the button's space, so rows with and without audio
           // share the same layout.
           holder.btnToRead.setVisibility(View.INVISIBLE);
        }

        holder.btnToRead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                positionId = (Integer) view.getTag();
                ilst_RowHelpAudioItem rowitem = (ilst_RowHelpAudioItem) getItem(positionId);
                String SeqId = rowitem.getIlstSeqNo();
                String ViewId = rowitem.getIlstViewId();

                Intent intentAudioIndex = new Intent(context, activity_indexmaster_audio.class);
                // Lets the launch succeed from a context that is not an Activity.
                intentAudioIndex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAudioIndex.putExtra("SeqId",SeqId);
                intentAudioIndex.putExtra("ViewId",ViewId);
                context.startActivity(intentAudioIndex);

            }

        });

        return convertView;
    }

    public class ViewHolder {
        TextView txtilstViewName;
        Button btnToRead;
    }
}
