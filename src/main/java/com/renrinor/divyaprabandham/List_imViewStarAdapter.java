/*
 * Fills a list of indented, checkable rows from its items and keeps their Y/N statuses linked by
 * parent and child ids. getView recycles row views through a ViewHolder tag, sets margin, face and
 * tick per item and hooks a click handler onto the checkbox. On a click the handler resets the top
 * row, toggles the clicked one, then scans forward, passing the status via setCheckBoxItems to
 * later rows whose parent id has been reached, or to every row for an ALL row.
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
 * The item list is the one the caller supplied, and click handling changes its items directly.
 */
public class List_imViewStarAdapter extends BaseAdapter
{
    Context context;
    final List<im_RowHelpStarItem> im_RowHelpStarItemList;
    String strDisplayName;
    String strChildItem = "";
    Integer positionId;

    public List_imViewStarAdapter(Context context, List<im_RowHelpStarItem>
            im_RowHelpStarItemList)
    {
        this.context = context;
        this.im_RowHelpStarItemList = im_RowHelpStarItemList;
    }

    @Override
    public int getCount()
    {
        return im_RowHelpStarItemList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return im_RowHelpStarItemList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the first index holding an element equal to this one, which matches the
        // position when no two rows are equal.
        return im_RowHelpStarItemList.indexOf(getItem(position));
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

        // Fresh rows are inflated and their views cached in a ViewHolder; reused rows take the
        // holder back from their tag.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.layout_imstarviewholder, null);
            holder = new ViewHolder();
            holder.chkUserSelect =  convertView.findViewById(R.id.chkimSelect);
            holder.txtimDisplayName = convertView.findViewById(R.id.lblimDisplay);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        im_RowHelpStarItem im_Item = (im_RowHelpStarItem) getItem(position);

        holder.txtimDisplayName.setText(im_RowHelpStarItemList.get(position).getImDataDisplay());
        // Set the indendation level based on the ID
        if (im_RowHelpStarItemList.get(position).getImLevelID().compareTo("1") == 0)
        {
            // add 10 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 10;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_RowHelpStarItemList.get(position).getImLevelID().compareTo("2") == 0)
        {
            // add 40 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 40;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_RowHelpStarItemList.get(position).getImLevelID().compareTo("3") == 0)
        {
            // add 80 pixels of left margin
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 80;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        else if (im_RowHelpStarItemList.get(position).getImLevelID().compareTo("ALL") == 0)
        {
            // If ALL selected then set to first level
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                    holder.chkUserSelect.getLayoutParams();
            marginParams.leftMargin = 10;
            holder.chkUserSelect.setLayoutParams(marginParams);
        }
        // Header
        if (im_RowHelpStarItemList.get(position).getImHeaderRef().compareTo("T") == 0)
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
            // Only an exact N clears the tick; Y or any other value ticks it.
            holder.chkUserSelect.setChecked(false);
        }
        else
        {
            holder.chkUserSelect.setChecked(true);
        }

        // The position is kept on the checkbox so the click handler can look it up after the view
        // is rebound to other rows.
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

                // Its status is captured before the reset, so clicking row 0 toggles from the old
                // value, not the N the reset wrote. The reset also sets N on later rows whose
                // getImParentID is RESET.
                im_RowHelpStarItem imRowHelpItem = (im_RowHelpStarItem) getItem(getPosition);

                // Get the current selecction value
                strSelect = imRowHelpItem.getImSelected();

                // First reset the top item to N
                setCheckBoxItems(0, "N", "RESET");

                // Toggle the check box value
                if (strSelect.compareTo("N") == 0)
                {
                    // Example: rows 0 and 4 are Y; clicking row 4 leaves row 0 N from the reset
                    // and row 4 N from the toggle.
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
                    imRowHelpItem = (im_RowHelpStarItem) getItem(0);
                    // ALL switches the walk to row 0 and its status, which after the reset is N
                    // unless row 0 itself was clicked.
                    strLevelRef = "ALL";
                    getPosition = 0 ;
                }
                strSelect = imRowHelpItem.getImSelected();

                // The start row passes the new status to its later children, and those children
                // are then visited in turn, so the change reaches deeper levels in a single pass.
                // lstReached holds the ids passed on, so a later row outside that branch keeps its
                // children as they are.
                List<String> lstReached = new ArrayList<String>();
                // Example: row 1 has child id S and rows 2 and 3 have parent S, all Y. Unticking
                // row 1 records S and sets rows 2 and 3 to N; their N and parent S then let them
                // record their own child ids.
                for (int i = getPosition; i <
                        im_RowHelpStarItemList.size(); i++)
                {
                    imRowHelpItem = (im_RowHelpStarItem) getItem(i);
                    // The first pass always succeeds, because strSelect came from the start row
                    // and lstReached is still empty; later rows need the same status and a
                    // recorded parent.
                    if (strSelect.equals(imRowHelpItem.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(imRowHelpItem.getImParentID())))
                    {
                        lstReached.add(imRowHelpItem.getImChildID());
                        // strLevelRef holds only the literals assigned above; Java interns
                        // literals, so this reference test is true exactly in ALL mode.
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
     * Applies strCheckStatus to rows after position, to every one for ALL and to those whose
     * getImParentID equals the marker otherwise; row 0 is set as well only for ALL or RESET at
     * position 0.
     */
    public void setCheckBoxItems(Integer position, String strCheckStatus, String strParentItem)
    {
        // Only rows below position are scanned, so children listed before their parent are left
        // unchanged.
        positionId = position + 1 ;
        strChildItem = strParentItem;

        // First level
        if ((strParentItem == "ALL") ||  (strParentItem == "RESET"))
        {
            if (position == 0)
            {
                im_RowHelpStarItem imItem = (im_RowHelpStarItem) getItem(position);
                // Set main item
                imItem.setImSelected(strCheckStatus);
            }
        }
        for (int i = positionId; i <
                im_RowHelpStarItemList.size(); i++)
        {
            im_RowHelpStarItem imItemChild = (im_RowHelpStarItem) getItem(i);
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
        im_RowHelpStarItem imItem ;
        boolean blnSelectionMade = false ;

        // Scan thru the list for any selected item

        for (int i = 0; i < im_RowHelpStarItemList.size(); i++)
        {
            imItem = (im_RowHelpStarItem) getItem(i);
            // An exact Y is needed; the loop exits at the first one, and an empty list yields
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
