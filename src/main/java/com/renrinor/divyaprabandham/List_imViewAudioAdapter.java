/*
 * Shows a flat list of im_RowHelpItem rows as indented checkbox rows for display only. Each
 * checkbox is made unclickable and gets no listener, so within this class selection changes only
 * through setCheckBoxItems, and each row's tick is read from its item's "Y"/"N" flag.
 * setCheckBoxItems copies a flag onto one level of children after a given row, and
 * getCheckBoxState reports whether any row is flagged.
 */
package com.renrinor.divyaprabandham;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

public class List_imViewAudioAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is the caller's own, so flags set by setCheckBoxItems show up in it directly.
     */
    final List<im_RowHelpItem> im_rowHelpItemList;
    /**
     * Overwritten on every setCheckBoxItems call; they keep only the latest call's values.
     */
    Integer positionId;
    String strChildItem="",strDisplayName;


    public List_imViewAudioAdapter(Context context, List<im_RowHelpItem> im_rowHelpItemList) {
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
        // First index of an item equal to the one at this position, which matches the position
        // unless an equal item comes earlier.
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
            // Made unclickable once, when the row view is created; recycled views keep that
            // setting.
            viewHolder.chkUserSelect.setClickable(false);
            viewHolder.txtimDisplayName=convertView.findViewById(R.id.lblimDisplay);
            convertView.setTag(viewHolder);

        }
        else
        {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        final im_RowHelpItem im_rowHelpItem=(im_RowHelpItem) getItem(position);

        viewHolder.txtimDisplayName.setText(im_rowHelpItemList.get(position).getImDataDisplay());

        // Indent in pixels: 10 for level 1 and ALL, 40 for level 2, 80 for level 3; other level
        // ids leave the existing margin.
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
            // Reset to normal because a recycled row may have been bold for a header item.
            viewHolder.txtimDisplayName.setTypeface(null,Typeface.NORMAL);
        }

        // Only "N" clears the box; every other flag ticks it.
        if(im_rowHelpItem.getImSelected().compareTo("N") == 0)
            viewHolder.chkUserSelect.setChecked(false);
        else
            viewHolder.chkUserSelect.setChecked(true);
        viewHolder.chkUserSelect.setTag(position);
        return convertView;
    }



    /**
     * Sets strSelect on each later row whose parent id equals strChildID, covering direct children
     * only. ALL sets all later rows. ALL or RESET at position 0 also sets row 0. Rows before
     * position are never visited, so children must be listed after their parent.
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
     * True once any row holds "Y", stopping there; false for an empty list or no "Y" at all.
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
        CheckBox chkUserSelect;
    }

}
