/*
 * Backs a list of place names where one row, chosen by index through getId, is drawn in a
 * highlight colour and all others in black; setList supplies the names and getView builds each row
 * from them.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;

import java.util.ArrayList;

/**
 * 省市县列表, 上次选中的一项标蓝
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * Row index to highlight; -1 matches no position, so nothing is highlighted until getId is
     * called.
     */
    private int selectedId = -1;

    public CityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the backing list by reference; no change notification is sent from here.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public void getId(int id) {
        selectedId = id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        // The cast requires the root view of item_city to be a TextView.
        TextView txt_city_item = (TextView) convertView;
        txt_city_item.setText(list.get(position));
        // Example: after getId(2), row 2 gets the blue colour while rows 0, 1 and 3 stay black.
        txt_city_item.setTextColor(position == selectedId ? context.getResources().getColor(R.color.TextColorCertificationBlue) : Color.BLACK);
        return convertView;
    }
}
