/*
 * Binds a flat list of im_RowHelpAlwarBasedItem rows to checkbox rows built from
 * layout_imalwarbasedviewholder, indented by level and bolded for headers. Each item holds a
 * level, parent id, child id and a "Y"/"N" flag, and the flag alone decides whether a row is
 * ticked. A click flips the row and clears row 0. The click handler then scans forward from the
 * clicked row, or from row 0 for an ALL row, calling setCheckBoxItems so the state spreads down
 * every branch below the start. notifyDataSetChanged then redraws from the items, and
 * getCheckBoxState tells whether anything is ticked.
 */
package com.renrinor.divyaprabandham;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.List;

public class List_imViewAlwarBasedAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list is stored as is, so the flags changed here are read back through that same
     * list.
     */
    final List<im_RowHelpAlwarBasedItem> im_RowHelpAlwarBasedItemList;
    /**
     * Both fields are rewritten on each setCheckBoxItems call, keeping only the latest position
     * plus one and the latest child id.
     */
    Integer positionId;
    String strChildItem="",strDisplayName;


    public List_imViewAlwarBasedAdapter(Context context, List<im_RowHelpAlwarBasedItem> im_RowHelpAlwarBasedItemList) {
        this.context=context;
        this.im_RowHelpAlwarBasedItemList=im_RowHelpAlwarBasedItemList;
    }

    @Override
    public int getCount() {
        return im_RowHelpAlwarBasedItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return im_RowHelpAlwarBasedItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the first index whose item equals the one at this position, normally the position
        // itself.
        return im_RowHelpAlwarBasedItemList.indexOf(getItem(position));
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null){

            convertView=inflater.inflate(R.layout.layout_imalwarbasedviewholder,null);
            viewHolder=new ViewHolder();
            viewHolder.chkUserSelect=convertView.findViewById(R.id.chkimSelect);
            viewHolder.txtimDisplayName=convertView.findViewById(R.id.lblimDisplay);
            // Tagging the row view with its holder lets getView skip findViewById when the list
            // recycles the row.
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        final im_RowHelpAlwarBasedItem im_rowHelpItem=(im_RowHelpAlwarBasedItem) getItem(position);

        viewHolder.txtimDisplayName.setText(im_RowHelpAlwarBasedItemList.get(position).getImDataDisplay());

        // Left margin in pixels: levels 1 and ALL get 10, level 2 gets 40 and level 3 gets 80;
        // other level ids keep the margin already on the view.
        if(im_RowHelpAlwarBasedItemList.get(position).getImLevelID().compareTo("1") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 10;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }
        else if(im_RowHelpAlwarBasedItemList.get(position).getImLevelID().compareTo("2") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 40;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }
        else if(im_RowHelpAlwarBasedItemList.get(position).getImLevelID().compareTo("3") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 80;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }
        else if(im_RowHelpAlwarBasedItemList.get(position).getImLevelID().compareTo("ALL") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 10;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }

        if(im_RowHelpAlwarBasedItemList.get(position).getImHeaderRef().compareTo("T") == 0) {
            viewHolder.txtimDisplayName.setTypeface(null, Typeface.BOLD);
        }
        else {
            // Normal weight is reapplied since a reused row view may carry bold from a header it
            // showed before.
            viewHolder.txtimDisplayName.setTypeface(null,Typeface.NORMAL);
        }

        // Any flag other than "N" shows the box ticked.
        if(im_rowHelpItem.getImSelected().compareTo("N") == 0)
            viewHolder.chkUserSelect.setChecked(false);
        else
            viewHolder.chkUserSelect.setChecked(true);
        // The click handler takes its row index from this tag rather than the getView argument, so
        // it follows the row the view now shows.
        viewHolder.chkUserSelect.setTag(position);
        viewHolder.chkUserSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                im_RowHelpAlwarBasedItem im_rowHelpItem=(im_RowHelpAlwarBasedItem) getItem(position);
                // Captured before the reset so that clicking row 0 toggles from the value on
                // screen, not from the "N" the reset stores.
                String strImSelected=im_rowHelpItem.getImSelected();
                int i = 0;
                // Resets only the ALL row (row 0) to "N" first; ticks in other branches stay.
                setCheckBoxItems(0,"N","RESET");
                if(strImSelected.compareTo("N") == 0) {
                    im_rowHelpItem.setImSelected("Y");
                }
                else {
                    im_rowHelpItem.setImSelected("N");
                }
                String strLevelID= im_rowHelpItem.getImLevelID();
                // For an ALL row the scan starts at index 0 and every setCheckBoxItems call uses
                // the ALL marker; for any other row it starts at the clicked row with that row's
                // own child id.
                if (strLevelID.compareTo("ALL") != 0) {
                    i = position;
                    strLevelID = "";
                } else {
                    i = 0;
                    im_rowHelpItem = (im_RowHelpAlwarBasedItem) getItem(i);
                    strLevelID = "ALL";
                }
                // Rows must hold this new state to pass it on, so rows the spread never set are
                // skipped.
                strImSelected= im_rowHelpItem.getImSelected();
                // Runs at least once; the start row passes the new state to its children and each
                // row that took it passes it on, so deeper descendants are reached as the index
                // advances. lstReached holds the ids passed on, so a later row outside that branch
                // keeps its children as they are.
                List<String> lstReached = new ArrayList<String>();
                do {
                    im_RowHelpAlwarBasedItem im_rowHelpItemTemp = (im_RowHelpAlwarBasedItem) getItem(i);

                    // Example: rows p (child p), q (parent p, child q), r (parent q), s (parent
                    // z). Clicking p sets q; q passes because p is in lstReached and sets r; s
                    // keeps its flag since z was never added.
                    if (strImSelected.equals(im_rowHelpItemTemp.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(im_rowHelpItemTemp.getImParentID()))) {
                        lstReached.add(im_rowHelpItemTemp.getImChildID());
                        if (strLevelID == "ALL") {
                            setCheckBoxItems(i, im_rowHelpItemTemp.getImSelected(), strLevelID);
                        } else {
                            setCheckBoxItems(i, im_rowHelpItemTemp.getImSelected(),im_rowHelpItemTemp.getImChildID());
                        }
                    }
                    i++;
                }
                while (i < im_RowHelpAlwarBasedItemList.size());
                notifyDataSetChanged();
            }

        });
        return convertView;
    }



    /**
     * Marks the rows after position whose parent id equals strChildID, one level per call. ALL
     * marks every later row instead. ALL or RESET at position 0 also marks row 0. A child listed
     * before its parent is never touched, because the scan only moves forward.
     */
    public void setCheckBoxItems(Integer position,String strSelect,String strChildID) {
        int i=0;
        positionId = position+1;
        strChildItem=strChildID;
        if ((strChildID == "ALL" || strChildID == "RESET") && position == 0) {
            im_RowHelpAlwarBasedItem chRelObj = (im_RowHelpAlwarBasedItem) getItem(position);
            chRelObj.setImSelected(strSelect);
        }
        i=positionId;
        while(i < im_RowHelpAlwarBasedItemList.size()) {
            im_RowHelpAlwarBasedItem chRelObj=(im_RowHelpAlwarBasedItem) getItem(i);

            if (strChildID.compareTo("ALL") != 0) {
                if (chRelObj.getImParentID().compareTo(strChildItem) == 0) {
                    chRelObj.setImSelected(strSelect);
                }
            }
            else
            {
                chRelObj.setImSelected(strSelect);
            }
            i++;

        }
    }

    /**
     * Returns true on the first row flagged "Y"; returns false for an empty list or when no row is
     * flagged.
     */
    public boolean getCheckBoxState() {
        boolean blnState=false;
        int i=0;
        while(i<im_RowHelpAlwarBasedItemList.size()){
            im_RowHelpAlwarBasedItem chRelObj=(im_RowHelpAlwarBasedItem) getItem(i);
            if(chRelObj.getImSelected().equals("Y")){
                blnState=true;
                break;
            }
            i++;
        }
        return blnState;
    }

    public class ViewHolder{
        TextView txtimDisplayName;
        AppCompatCheckBox chkUserSelect;
    }

}
