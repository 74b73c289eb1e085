/*
 * Backs a checkbox list of rows, indented by level and bold when a header, whose Y/N statuses are
 * linked through parent and child ids. Each bind reuses a cached ViewHolder, paints the row from
 * its item and gives the checkbox a click handler. A click clears the top row, flips the clicked
 * row, then walks down the list, handing the new status through setCheckBoxItems to rows whose
 * getImParentID names an id already reached, or to all rows when an ALL row is clicked.
 * getCheckBoxState tells whether any row is Y.
 */
package com.renrinor.divyaprabandham;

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

/**
 * Works on the caller's list in place: clicks rewrite the items' selection flags rather than a
 * private copy.
 */
public class List_imViewOtherAdapter extends BaseAdapter
{
    Context context;
    final List<im_RowHelpItem> im_rowHelpItemList;
    String strDisplayName;
    String strChildItem = "";
    Integer positionId;

    public List_imViewOtherAdapter(Context context, List<im_RowHelpItem> im_rowHelpItemList)
    {
        this.context = context;
        this.im_rowHelpItemList = im_rowHelpItemList;
    }

    @Override
    public int getCount()
    {
        return im_rowHelpItemList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return im_rowHelpItemList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Uses indexOf, which finds the first element equal to this one, so for distinct rows the
        // id is simply the position.
        return im_rowHelpItemList.indexOf(getItem(position));
    }

    public class ViewHolder
    {
        AppCompatCheckBox chkUserSelect;
        TextView txtimDisplayName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate and cache the two child views only for a fresh row; a recycled row brings its
        // ViewHolder in its tag.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.layout_imviewholder, null);
            holder = new ViewHolder();
            holder.chkUserSelect =  convertView.findViewById(R.id.chkimSelect);
            holder.txtimDisplayName = convertView.findViewById(R.id.lblimDisplay);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        im_RowHelpItem im_Item = (im_RowHelpItem) getItem(position);

        holder.txtimDisplayName.setText(im_rowHelpItemList.get(position).getImDataDisplay());
        // Set the indendation level based on the ID
        if (im_rowHelpItemList.get(position).getImLevelID().compareTo("1") == 0)
        {
            // add 10 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 10;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_rowHelpItemList.get(position).getImLevelID().compareTo("2") == 0)
        {
            // add 40 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 40;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_rowHelpItemList.get(position).getImLevelID().compareTo("3") == 0)
        {
            // add 80 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 80;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_rowHelpItemList.get(position).getImLevelID().compareTo("ALL") == 0)
        {
            // If ALL selected then set to first level
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 10;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        // Header
        if (im_rowHelpItemList.get(position).getImHeaderRef().compareTo("T") == 0)
        {
            holder.txtimDisplayName.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            // Setting NORMAL here keeps a recycled view from staying bold after showing a header
            // row.
            holder.txtimDisplayName.setTypeface(null, Typeface.NORMAL);
        }

        // Load the check box based on the status
        if (im_Item.getImSelected().compareTo("N") == 0)
        {
            holder.chkUserSelect.setChecked(false);
        }
        else
        {
            holder.chkUserSelect.setChecked(true);
        }

        // Views are recycled, so the position is stored on the checkbox at each bind and read back
        // when it is clicked.
        holder.chkUserSelect.setTag(position);

        holder.chkUserSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int getPosition;
                String strSelect;
                String strLevelRef;

                getPosition = (Integer) v.getTag();

                // Reading the status before the reset matters when row 0 is clicked: the reset
                // forces it to N, but the toggle still works from its old value.
                im_RowHelpItem imRowHelpItem = (im_RowHelpItem) getItem(getPosition);

                // Get the current selecction value
                strSelect = imRowHelpItem.getImSelected();

                // First reset the top item (position 0) to N
                setCheckBoxItems(0, "N", "RESET");

                // Toggle the check box value
                if (strSelect.compareTo("N") == 0)
                {
                    // Traced: row 0 Y and row 2 N; clicking row 2 sets row 0 to N through the
                    // reset and row 2 to Y, so any change clears the top row.
                    imRowHelpItem.setImSelected("Y");
                }
                else
                {
                    imRowHelpItem.setImSelected("N");
                }

                if (imRowHelpItem.getImLevelID().compareTo("ALL") != 0)
                {
                    strLevelRef = "";
                }
                else
                {
                    // Set all the items to Y or N
                    imRowHelpItem = (im_RowHelpItem) getItem(0);
                    // An ALL row restarts the walk from row 0 using row 0's status, which is the
                    // toggled value only when the ALL row is row 0 itself.
                    strLevelRef = "ALL";
                    getPosition = 0 ;
                }
                strSelect = imRowHelpItem.getImSelected();

                // The start row pushes the new status to the later rows that list it as parent.
                // Newly changed rows are visited later in the same loop, so the change reaches
                // deeper levels. lstReached holds the ids passed on, so a later row outside that
                // branch keeps its children as they are.
                List<String> lstReached = new ArrayList<String>();
                // Example: rows 1 to 3 start N, row 1 has child id K, rows 2 and 3 have parent K.
                // Clicking row 1 gives it Y, records K and ticks rows 2 and 3; each of them then
                // matches, so their child ids are recorded and their own children follow.
                for (int i = getPosition; i <
                        im_rowHelpItemList.size(); i++)
                {
                    imRowHelpItem = (im_RowHelpItem) getItem(i);
                    // Only the start row passes while lstReached is empty, and it always does
                    // since strSelect came from it; rows whose status differs are skipped.
                    if (strSelect.equals(imRowHelpItem.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(imRowHelpItem.getImParentID())))
                    {
                        lstReached.add(imRowHelpItem.getImChildID());
                        if (strLevelRef == "ALL")
                        {
                            setCheckBoxItems(i, imRowHelpItem.getImSelected(),
                                    strLevelRef);
                        }
                        else
                        {
                            setCheckBoxItems(i, imRowHelpItem.getImSelected(),
                                    imRowHelpItem.getImChildID());
                        }
                    }
                }
                // Notify and fresh the list
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Gives strCheckStatus to rows after position: all of them for ALL, else those whose
     * getImParentID equals the marker. Only ALL or RESET at position 0 also sets row 0. Markers
     * are tested by reference here, so the literal constants must be passed.
     */
    public void setCheckBoxItems(Integer position, String strCheckStatus, String strParentItem)
    {
        // Rows at or before position are never scanned, so a child listed above its parent is not
        // updated.
        positionId = position + 1 ;
        strChildItem = strParentItem;

        // First level
        if ((strParentItem == "ALL") ||  (strParentItem == "RESET"))
        {
            if (position == 0)
            {
                im_RowHelpItem imItem = (im_RowHelpItem) getItem(position);
                // Set main item
                imItem.setImSelected(strCheckStatus);
            }
        }
        for (int i = positionId; i <
                im_rowHelpItemList.size(); i++)
        {
            im_RowHelpItem imItemChild = (im_RowHelpItem) getItem(i);
            // First Level
            if (strParentItem.compareTo("ALL") != 0)
            {
                // Check parent item is same as the Child Item, update if found
                if (imItemChild.getImParentID().compareTo(strChildItem) == 0)
                {
                    imItemChild.setImSelected(strCheckStatus);
                }
            }
            else
            {
                imItemChild.setImSelected(strCheckStatus);
            }
        }
    }
    public boolean getCheckBoxState()
    {
        im_RowHelpItem imItem ;
        boolean blnSelectionMade = false ;

        // Scan thru the list for any selected item

        for (int i = 0; i < im_rowHelpItemList.size(); i++)
        {
            imItem = (im_RowHelpItem) getItem(i);
            // Only an exact Y counts as a selection; the scan stops at the first and an empty list
            // gives false.
            if (imItem.getImSelected().equals("Y"))
            {
                blnSelectionMade = true ;
                break ;
            }
        }
        return blnSelectionMade ;
    }
}
