/*
 * Holds the views of one resource row, namely the file name and URL texts, a download image and
 * the row layout. It looks them up once at creation so binding only sets values, and keeps its
 * owning ResourceAdapter.
 */
package com.telnevan.eventapp.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnevan.eventapp.R;

public class ResourceViewHolder extends RecyclerView.ViewHolder {
    final ResourceAdapter adapter;
    public TextView nameView;
    public TextView urlView;
    public ImageView downloadButton;
    public RelativeLayout rowLayout;

    public ResourceViewHolder(ResourceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.fileNameTxt);
        urlView = (TextView) itemView.findViewById(R.id.hiddenurltext);
        downloadButton = (ImageView) itemView.findViewById(R.id.downloadbtn);
        rowLayout = (RelativeLayout) itemView.findViewById(R.id.rl_list_item_resource);
    }
}
