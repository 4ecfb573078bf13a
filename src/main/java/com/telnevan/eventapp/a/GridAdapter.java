/*
 * Backs a grid of menu tiles from a list of GridItem objects. Each tile shows the item's image
 * resource as its background and its name, and gets a GridClickListener that routes taps by item
 * id. The event name is kept so that listener can pass it to the screens it opens.
 */
package com.telnevan.eventapp.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnevan.eventapp.R;
import com.telnevan.eventapp.model.GridItem;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    /**
     * Each element must be a GridItem; getGridItem casts without checking.
     */
    private List items;
    Context context;
    String eventName;

    public GridAdapter(Context context, List items, String eventName) {
        this.context = context;
        this.items = items;
        this.eventName = eventName;
    }

    public GridItem getGridItem(int position) {
        return (GridItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getGridItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GridItem gridItem = getGridItem(position);

        // Inflates only when no recycled tile is given; with no holder, the child views are looked
        // up on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_layout_item, parent, false);
        }

        ImageView itemImageView = (ImageView) convertView.findViewById(R.id.iv_grid_item_image);
        TextView itemTextView = (TextView) convertView.findViewById(R.id.txt_grid_item_name);

        itemImageView.setBackgroundResource(gridItem.getImageResId());
        itemTextView.setText(gridItem.getName());

        // Hidden items become INVISIBLE rather than GONE, so they keep their cell and the other
        // tiles do not shift.
        if (gridItem.isHidden()) {
            itemImageView.setVisibility(View.INVISIBLE);
            itemTextView.setVisibility(View.INVISIBLE);
            convertView.setEnabled(false);
            convertView.setClickable(false);
            convertView.setVisibility(View.INVISIBLE);
        } else {
            itemImageView.setVisibility(View.VISIBLE);
            itemTextView.setVisibility(View.VISIBLE);
            convertView.setEnabled(true);
            convertView.setClickable(true);
            convertView.setVisibility(View.VISIBLE);
        }
        convertView.setOnClickListener(new GridClickListener(this, gridItem));
        return convertView;

    }
}
