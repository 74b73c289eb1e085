/*
 * RecyclerView adapter for messages: each card shows a reference number, a date, a header, a
 * second header text and a view button. onCreateViewHolder inflates a card and the ViewHolder
 * caches its five views. onBindViewHolder then fills them from the item at the given position and
 * sets the button's visibility from the message ID. A click reads the position back from the
 * button's tag and opens activity_msgsplashview with that item's message ID as "messageID".
 */
package com.renrinor.divyaprabandham;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class List_ilstcvMsgViewAdapter extends RecyclerView.Adapter<List_ilstcvMsgViewAdapter.ViewHolder> {

    Context context;
    /**
     * Kept by reference; getItemCount and binding read the caller's list as it is at each call.
     */
    private List<im_RowHelpMsgItem> rowHelpMsgItem;
    Integer positionId;

    public List_ilstcvMsgViewAdapter(Context context, List<im_RowHelpMsgItem> rowItem){
        this.context = context;
        this.rowHelpMsgItem = rowItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and false leaves attaching the card to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lstmsgviewholder,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        im_RowHelpMsgItem rowItem = rowHelpMsgItem.get(position);
        holder.tv_msgrefno.setText(rowItem.getImgMsgRef());
        holder.tv_msgdate.setText(rowItem.getImMsgDate());
        holder.tv_msgcontent.setText(rowItem.getImMsgHeader());
        holder.tv_msgcontentT.setText(rowItem.getImMsgHeaderT());

        // Stored at bind time so the click handler uses the position the holder currently shows.
        holder.btn_view.setTag(position);

        // The button shows whenever the ID is not exactly empty; "".equals(null) is false, so a
        // null ID also shows it. The else branch resets recycled holders that were previously
        // shown.
        if (!"".equals(rowItem.getImMessageID())) {
            holder.btn_view.setVisibility(View.VISIBLE);
        }
        else {
            holder.btn_view.setVisibility(View.INVISIBLE);
        }

        holder.btn_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                positionId = (Integer) view.getTag();
                // Reads the list directly with the tagged position rather than through a getItem
                // method.
                im_RowHelpMsgItem rowitem = rowHelpMsgItem.get(positionId);
                String MessageID = rowitem.getImMessageID();

                Intent intentview = new Intent(context, activity_msgsplashview.class);
                // Needed for startActivity from a context that is not an Activity.
                intentview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentview.putExtra("messageID",MessageID);
                context.startActivity(intentview);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero, so RecyclerView binds no cards.
        return rowHelpMsgItem.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_msgrefno;
        public TextView tv_msgdate;
        public TextView tv_msgcontent;
        public TextView tv_msgcontentT;
        public Button btn_view;

        /**
         * The views are looked up once per created holder, so each later bind only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_msgrefno = itemView.findViewById(R.id.tv_cvmsgrefno);
            tv_msgdate = itemView.findViewById(R.id.tv_cvmsgdate);
            tv_msgcontent = itemView.findViewById(R.id.tv_cvmsgcontent);
            tv_msgcontentT = itemView.findViewById(R.id.tv_cvmsgcontentT);
            btn_view = itemView.findViewById(R.id.btn_cvview);
        }
    }

}
