/*
 * Feeds a list of ilst_RowHelpNamavaliItem rows to a RecyclerView. Each row shows a divyadesam
 * header, its namavali text and an image read from a file path held in the row. Holders look up
 * their three views once when created, and each bind fills them from the row at that position.
 */
package com.renrinor.divyaprabandham;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

public class List_ilstNamavaliViewAdapter extends RecyclerView.Adapter<List_ilstNamavaliViewAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_perumalimg;
        public TextView tv_divyadesamheader;
        public TextView tv_namavalifooter;

        public ViewHolder(View view) {
            super(view);
            iv_perumalimg = view.findViewById(R.id.iv_perumalimg);
            tv_divyadesamheader = view.findViewById(R.id.tv_divyadesamheader);
            tv_namavalifooter = view.findViewById(R.id.tv_namavalifooter);
        }
    }

    Context context;
    private List<ilst_RowHelpNamavaliItem> rowHelpNamavaliItemList;

    public List_ilstNamavaliViewAdapter(Context context,List<ilst_RowHelpNamavaliItem> rowHelpNamavaliItemList) {
        this.context = context;
        this.rowHelpNamavaliItemList = rowHelpNamavaliItemList;
    }

    @Override
    public List_ilstNamavaliViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_namavaliviewholder, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List_ilstNamavaliViewAdapter.ViewHolder holder, int position) {

        ilst_RowHelpNamavaliItem row = rowHelpNamavaliItemList.get(position);

        holder.tv_divyadesamheader.setText(row.getStrDivyadesamHeader());
        holder.tv_namavalifooter.setText(row.getStrDivyadesamNamavali());

        // The image is decoded from the file on every bind. If the file is missing or is not a
        // decodable image, BitmapFactory returns null and the image view is left empty.
        File imgFile = new  File(row.getStrDivyadesamImgPath());

        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        holder.iv_perumalimg.setImageBitmap(myBitmap);
    }

    @Override
    public int getItemCount() {

        // The count reflects the list held by reference at the time RecyclerView asks.
        return rowHelpNamavaliItemList.size();
    }
}
