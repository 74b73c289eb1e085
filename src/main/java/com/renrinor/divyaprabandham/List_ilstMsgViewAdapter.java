/*
 * Feeds a list of im_RowHelpMsgItem messages to a RecyclerView, showing each message's header and
 * content in one row. The RecyclerView calls onCreateViewHolder to inflate a row and look up its
 * two text views once. It then calls onBindViewHolder for each position to fill those views from
 * the list.
 */
package com.renrinor.divyaprabandham;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class List_ilstMsgViewAdapter extends RecyclerView.Adapter<List_ilstMsgViewAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_msgheader;
        public TextView tv_msgcontent;

        public ViewHolder(View view) {
            super(view);
            tv_msgheader = view.findViewById(R.id.tv_msgheaderholder);
            tv_msgcontent = view.findViewById(R.id.tv_msgcontentholder);
        }
    }

    Context context;
    private List<im_RowHelpMsgItem> rowHelpMsgItem;

    public List_ilstMsgViewAdapter(Context context,List<im_RowHelpMsgItem> rowHelpMsgItem) {
        this.context = context;
        this.rowHelpMsgItem = rowHelpMsgItem;
    }

    @Override
    public List_ilstMsgViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_listmsgviewholder, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List_ilstMsgViewAdapter.ViewHolder holder, int position) {

        im_RowHelpMsgItem row = rowHelpMsgItem.get(position);

        holder.tv_msgheader.setText(row.getImMsgHeader());
        holder.tv_msgcontent.setText(row.getImMsgContent());

    }

    @Override
    public int getItemCount() {

        // The count is read from the list held by reference, so changes to that list appear only
        // after the RecyclerView is notified.
        return rowHelpMsgItem.size();
    }
}
