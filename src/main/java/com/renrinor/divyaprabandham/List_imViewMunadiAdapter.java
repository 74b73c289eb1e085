/*
 * Shows rows as indented checkboxes with labels and keeps their Y/N statuses linked through parent
 * and child ids when one is clicked. getView reuses row views via a ViewHolder, sets indent, bold
 * face and tick from each item, and installs a click handler. The handler clears the top row,
 * toggles the clicked row, then scans later rows, calling setCheckBoxItems so rows whose
 * getImParentID names a reached id take the same status. getCheckBoxState reports whether any row
 * is Y.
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
 * Holds the caller's list itself, not a copy, so statuses changed by clicks are visible to whoever
 * built the list.
 */
public class List_imViewMunadiAdapter extends BaseAdapter
{
    Context context;
    final List<im_RowHelpMunadiItem> im_RowHelpMunadiItemList;
    String strDisplayName;
    String strChildItem = "";
    Integer positionId;

    public List_imViewMunadiAdapter(Context context, List<im_RowHelpMunadiItem>
            im_RowHelpMunadiItemList)
    {
        this.context = context;
        this.im_RowHelpMunadiItemList = im_RowHelpMunadiItemList;
    }

    @Override
    public int getCount()
    {
        return im_RowHelpMunadiItemList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return im_RowHelpMunadiItemList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // indexOf returns the first position whose element equals this one, so two rows equal
        // under equals share the lower id.
        return im_RowHelpMunadiItemList.indexOf(getItem(position));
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

        // A null convertView means there is no row to reuse: inflate one and cache its two views
        // in a ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.layout_immunadiviewholder, null);
            holder = new ViewHolder();
            holder.chkUserSelect =  convertView.findViewById(R.id.chkimSelect);
            holder.txtimDisplayName = convertView.findViewById(R.id.lblimDisplay);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        im_RowHelpMunadiItem im_Item = (im_RowHelpMunadiItem) getItem(position);

        holder.txtimDisplayName.setText(im_RowHelpMunadiItemList.get(position).getImDataDisplay());
        // Set the indendation level based on the ID
        if (im_RowHelpMunadiItemList.get(position).getImLevelID().compareTo("1") == 0)
        {
            // add 10 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 10;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_RowHelpMunadiItemList.get(position).getImLevelID().compareTo("2") == 0)
        {
            // add 40 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 40;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_RowHelpMunadiItemList.get(position).getImLevelID().compareTo("3") == 0)
        {
            // add 80 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 80;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_RowHelpMunadiItemList.get(position).getImLevelID().compareTo("ALL") == 0)
        {
            // If ALL selected then set to first level
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 10;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        // Header
        if (im_RowHelpMunadiItemList.get(position).getImHeaderRef().compareTo("T") == 0)
        {
            holder.txtimDisplayName.setTypeface(null, Typeface.BOLD);
        }
        else
        {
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

        // The row position rides on the checkbox because the listener outlives this call and the
        // view may later be rebound to another row.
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

                // The status is read before the reset below so that, when row 0 itself is clicked,
                // it toggles from its old value and not from the forced N. The reset also sets N
                // on later rows whose getImParentID is RESET.
                im_RowHelpMunadiItem imRowHelpItem = (im_RowHelpMunadiItem) getItem(getPosition);

                // Get the current selecction value
                strSelect = imRowHelpItem.getImSelected();

                // First reset the top item to N
                setCheckBoxItems(0, "N", "RESET");

                // Toggle the check box value
                if (strSelect.compareTo("N") == 0)
                {
                    // Example: rows 0 and 1 both Y, click row 1: the reset makes row 0 N and the
                    // toggle makes row 1 N, so touching any row unticks the top row.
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
                    imRowHelpItem = (im_RowHelpMunadiItem) getItem(0);
                    // In ALL mode the scan restarts at row 0 with row 0's status; if the clicked
                    // ALL row is row 0 that is its toggled value, otherwise the N the reset just
                    // wrote.
                    strLevelRef = "ALL";
                    getPosition = 0 ;
                }
                strSelect = imRowHelpItem.getImSelected();

                // The start row sets its children to the new status. Rows that become children are
                // then checked again in this loop, so the change spreads down to grandchildren.
                // lstReached holds the ids passed on, so a later row outside that branch keeps its
                // children as they are.
                List<String> lstReached = new ArrayList<String>();
                // Example: row 1 has child id P1, rows 2 and 3 have parent P1, all N. Clicking row
                // 1 makes it Y; at i = 1 P1 is recorded and setCheckBoxItems ticks rows 2 and 3;
                // at i = 2 and 3 their Y matches and their parent P1 is recorded, so their own
                // child ids are passed on too.
                for (int i = getPosition; i <
                        im_RowHelpMunadiItemList.size(); i++)
                {
                    imRowHelpItem = (im_RowHelpMunadiItem) getItem(i);
                    // lstReached is empty only on the first pass, where the start row always
                    // matches since strSelect came from it; after that a row must share the new
                    // status and name a recorded id as parent.
                    if (strSelect.equals(imRowHelpItem.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(imRowHelpItem.getImParentID())))
                    {
                        lstReached.add(imRowHelpItem.getImChildID());
                        // strLevelRef only ever holds the literals assigned above, which Java
                        // interns, so this reference test matches in ALL mode.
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
     * Sets strCheckStatus on rows after position: every later row for ALL, otherwise only those
     * whose getImParentID equals the marker; with ALL or RESET at position 0, row 0 is set too.
     * The == tests match only when callers pass those literal constants.
     */
    public void setCheckBoxItems(Integer position, String strCheckStatus, String strParentItem)
    {
        // Scanning starts one past position, so only rows later in the list can change; children
        // placed above their parent are never reached.
        positionId = position + 1 ;
        strChildItem = strParentItem;

        // First level
        if ((strParentItem == "ALL") ||  (strParentItem == "RESET"))
        {
            if (position == 0)
            {
                im_RowHelpMunadiItem imItem = (im_RowHelpMunadiItem) getItem(position);
                // Set main item
                imItem.setImSelected(strCheckStatus);
            }
        }
        for (int i = positionId; i <
                im_RowHelpMunadiItemList.size(); i++)
        {
            im_RowHelpMunadiItem imItemChild = (im_RowHelpMunadiItem) getItem(i);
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
        im_RowHelpMunadiItem imItem ;
        boolean blnSelectionMade = false ;

        // Scan thru the list for any selected item

        for (int i = 0; i < im_RowHelpMunadiItemList.size(); i++)
        {
            imItem = (im_RowHelpMunadiItem) getItem(i);
            // Only an exact Y counts, and the scan stops at the first one; an empty list returns
            // false.
            if (imItem.getImSelected().equals("Y"))
            {
                blnSelectionMade = true ;
                break ;
            }
        }
        return blnSelectionMade ;
    }
}
