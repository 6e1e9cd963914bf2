/*
 * Feeds a grid with one image per URL string, reusing recycled cells and handing each URL to the
 * xUtils image loader, which loads it into the cell.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvavan.dirver.R;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 九宫格图片
 */
public class NoScrollGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so later changes to the caller's list show up in getCount and getView.
     */
    private ArrayList<String> imageUrls;

    public NoScrollGridAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_image, parent, false);
        }
        // The root of item_gridview_image must be an ImageView for this cast; a recycled cell is
        // simply rebound to the new URL.
        x.image().bind((ImageView) convertView, imageUrls.get(position));
        return convertView;
    }
}
