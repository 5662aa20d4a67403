/*
 * Keeps a growing item list for a ListView. The row count, item lookups and ids all come from
 * mDatas, and addData appends a page and asks the list to redraw.
 */
package com.vzan.geetionlib.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mDatas; subclasses draw the rows in getView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mDatas = new ArrayList<>();

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<T> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
