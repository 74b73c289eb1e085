/*
 * Binds a list of ilst_RowHelpddpasuramRegionStateItem rows, one per region or state, to a list
 * view. Each row shows the name, a combined count and a button. The button opens the
 * all-prabandham screen for that row's type and id. A holder caching the three child views is
 * created once per inflated row and kept in its tag, and every bind refills it from the item at
 * the given position.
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

public class List_ilstPasuramRegionStateAdapter extends BaseAdapter {

    Context context;
    final List<ilst_RowHelpddpasuramRegionStateItem> im_ddpasuramRegionStateItemList;

    public List_ilstPasuramRegionStateAdapter(Context context, List<ilst_RowHelpddpasuramRegionStateItem> im_ddpasuramRegionStateItemList) {
        this.context = context;
        this.im_ddpasuramRegionStateItemList = im_ddpasuramRegionStateItemList;
    }
    @Override
    public int getCount() {
        return im_ddpasuramRegionStateItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return im_ddpasuramRegionStateItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // For a list with equal items this gives the index of the first one, not necessarily the
        // position asked for.
        return im_ddpasuramRegionStateItemList.indexOf(getItem(position));
    }

    public class ViewHolder {
        TextView txtRegionStateName;
        TextView txtRegionStatePasuramCount;
        Button btnDivyadesamRegionStateView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ilst_RowHelpddpasuramRegionStateItem row;
        // Only a null view is inflated; recycled views bring their holder back through the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_dpregionstateviewholder, null);
            holder = new ViewHolder();

            holder.txtRegionStateName = view.findViewById(R.id.tv_dpregionstate);
            holder.btnDivyadesamRegionStateView = view.findViewById(R.id.btn_dpviewdivyadesamlist);
            holder.txtRegionStatePasuramCount = view.findViewById(R.id.tv_dpdivyadesapasurangalcount);
            view.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) view.getTag();
            row = (ilst_RowHelpddpasuramRegionStateItem) getItem(position);
        }

        // Reading the row after the branch means both fresh and recycled views show the item at
        // this position.
        row = (ilst_RowHelpddpasuramRegionStateItem) getItem(position);

        holder.txtRegionStateName.setText(row.itemRegionStateName);
        // The two values are joined with a slash, so a row whose divyadesam value is 12 and
        // pasuram count 340 shows "12/340".
        holder.txtRegionStatePasuramCount.setText(row.itemRegionStateDivyadesam + "/" + row.itemRegionStatePasuramCount);

        holder.btnDivyadesamRegionStateView.setTag(position);
        holder.btnDivyadesamRegionStateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position comes from the button's tag, set on the latest bind, so a recycled
                // button resolves to the row it currently shows.
                final int positionId = (Integer)v.getTag();
                final ilst_RowHelpddpasuramRegionStateItem row = (ilst_RowHelpddpasuramRegionStateItem) getItem(positionId);

                // The new-task flag lets the screen start from whatever context the adapter was
                // given. The tapped row's type and id are passed as ViewTypeId and RegionStateId.
                Intent i = new Intent(context, activity_divyaprabandhamall.class);
                 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ViewTypeId", row.itemRegionStateType);
                i.putExtra("RegionStateId", row.itemRegionStateID);

                context.startActivity(i);

            }
        });

        return view;

    }

}
