/*
 * Shows a flat list of im_RowHelpItem rows as indented checkbox rows, where each item carries a
 * level, a parent id, a child id and a "Y"/"N" selection flag. getView builds each row from its
 * item and attaches a click listener. The listener flips the clicked row, clears row 0, then walks
 * forward through the list calling setCheckBoxItems, so the new state reaches children,
 * grandchildren and further descendants. A row at level ALL instead pushes its state onto every
 * row. Selection lives only in the items, and notifyDataSetChanged redraws the checkboxes from
 * them.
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

public class List_imViewAdapter extends BaseAdapter {
    Context context;
    final List<im_RowHelpItem> im_rowHelpItemList;
    /**
     * positionId and strChildItem are overwritten by every setCheckBoxItems call and hold only
     * that last call's values.
     */
    Integer positionId;
    String strChildItem="",strDisplayName;


    public List_imViewAdapter(Context context, List<im_RowHelpItem> im_rowHelpItemList) {
        this.context=context;
        this.im_rowHelpItemList=im_rowHelpItemList;
    }

    @Override
    public int getCount() {
        return im_rowHelpItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return im_rowHelpItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the first index holding an item equal to the one at this position; that is the
        // position itself unless an equal item appears earlier.
        return im_rowHelpItemList.indexOf(getItem(position));
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView==null){

            convertView=inflater.inflate(R.layout.layout_imviewholder,null);
            viewHolder=new ViewHolder();
            viewHolder.chkUserSelect=convertView.findViewById(R.id.chkimSelect);
            viewHolder.txtimDisplayName=convertView.findViewById(R.id.lblimDisplay);
            // The holder rides on the row view's tag, so a recycled row reuses its two views
            // without looking them up again.
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        final im_RowHelpItem im_rowHelpItem=(im_RowHelpItem) getItem(position);

        viewHolder.txtimDisplayName.setText(im_rowHelpItemList.get(position).getImDataDisplay());

        // Pixel indent by level: 1 and ALL give 10, 2 gives 40 and 3 gives 80; any other level id
        // leaves the margin the row view already had.
        if(im_rowHelpItemList.get(position).getImLevelID().compareTo("1") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 10;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }
        else if(im_rowHelpItemList.get(position).getImLevelID().compareTo("2") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 40;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }
        else if(im_rowHelpItemList.get(position).getImLevelID().compareTo("3") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 80;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }
        else if(im_rowHelpItemList.get(position).getImLevelID().compareTo("ALL") == 0) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewHolder.chkUserSelect.getLayoutParams();
            mlp.leftMargin = 10;
            viewHolder.chkUserSelect.setLayoutParams(mlp);
        }

        if(im_rowHelpItemList.get(position).getImHeaderRef().compareTo("T") == 0) {
            viewHolder.txtimDisplayName.setTypeface(null, Typeface.BOLD);
        }
        else {
            // Normal is set explicitly because a recycled row view may still be bold from a header
            // item it showed earlier.
            viewHolder.txtimDisplayName.setTypeface(null,Typeface.NORMAL);
        }

        if(im_rowHelpItem.getImSelected().compareTo("N") == 0)
            viewHolder.chkUserSelect.setChecked(false);
        else
            viewHolder.chkUserSelect.setChecked(true);
        // The listener reads the row index from this tag when clicked, so a recycled checkbox acts
        // on the row it was last bound to.
        viewHolder.chkUserSelect.setTag(position);
        viewHolder.chkUserSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                im_RowHelpItem im_rowHelpItem=(im_RowHelpItem) getItem(position);
                // The old flag is read before the reset below. Toggling the ALL row at index 0
                // therefore uses the state the user saw, not the "N" the reset writes.
                String strImSelected=im_rowHelpItem.getImSelected();
                int i = 0;
                // Clears only the ALL row (row 0) before applying the click, since after any
                // change not every row is ticked; ticks in other branches stay.
                setCheckBoxItems(0,"N","RESET");
                if(strImSelected.compareTo("N") == 0) {
                    im_rowHelpItem.setImSelected("Y");
                }
                else {
                    im_rowHelpItem.setImSelected("N");
                }
                String strLevelID=im_rowHelpItem.getImLevelID();
                // A normal row starts the spread at itself and passes on its own child id. An ALL
                // row restarts at index 0 with the ALL marker, which makes setCheckBoxItems set
                // every later row.
                if (strLevelID.compareTo("ALL") != 0) {
                    i = position;
                    strLevelID = "";
                } else {
                    i = 0;
                    im_rowHelpItem = (im_RowHelpItem) getItem(i);
                    strLevelID = "ALL";
                }
                strImSelected=im_rowHelpItem.getImSelected();
                // The loop is do-while, so it runs once even when the start index is the last row;
                // the start row pushes its state onto its own children and each row that took it
                // passes it on, reaching grandchildren as well. lstReached holds the ids passed on,
                // so a later row outside that branch keeps its children as they are.
                List<String> lstReached = new ArrayList<String>();
                do {
                    im_RowHelpItem im_rowHelpItemTemp = (im_RowHelpItem) getItem(i);

                    // Example: rows a (child a), b (parent a, child b), c (parent b), d (parent
                    // x). Ticking a sets b; b then matches with parent a in lstReached and sets c;
                    // d is skipped because x never entered the list.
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
                while (i < im_rowHelpItemList.size());
                notifyDataSetChanged();
            }

        });
        return convertView;
    }



    /**
     * Sets strSelect on each row after position whose parent id equals strChildID, one level deep;
     * the caller's loop reaches deeper levels. With ALL every later row is set. With ALL or RESET
     * at position 0, row 0 is set as well. Children must follow their parent in the list, since
     * earlier rows are never visited.
     */
    public void setCheckBoxItems(Integer position,String strSelect,String strChildID) {
        int i=0;
        positionId = position+1;
        strChildItem=strChildID;
        if ((strChildID == "ALL" || strChildID == "RESET") && position == 0) {
                im_RowHelpItem chRelObj = (im_RowHelpItem) getItem(position);
                chRelObj.setImSelected(strSelect);
        }
        i=positionId;
        while(i < im_rowHelpItemList.size()) {
            im_RowHelpItem chRelObj=(im_RowHelpItem) getItem(i);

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
     * Stops at the first row holding "Y" and returns true. An empty list, or one with no "Y",
     * gives false.
     */
    public boolean getCheckBoxState() {
        boolean blnState=false;
        int i=0;
        while(i<im_rowHelpItemList.size()){
            im_RowHelpItem chRelObj=(im_RowHelpItem) getItem(i);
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
