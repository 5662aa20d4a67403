/*
 * Wraps one row view. The constructors inflate or take the view, hook its clicks and call
 * onInitializeView so subclasses can find their child views; setData stores the item that a later
 * tap passes to onItemViewClick.
 */
package com.vzan.uikit.refrechrecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row holder: keeps the item view and its item; a tap on the row calls onItemViewClick.
 */
public class BaseViewHolder<T> {
    public View itemView;
    protected T mData;

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever setData stored last, or null before any call.
                onItemViewClick(mData);
            }
        });
        // This runs inside the base constructor, so fields that a subclass assigns in its own
        // constructor are not set yet.
        onInitializeView();
    }

    public void onInitializeView() {
    }

    protected View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setData(T data, int position) {
        mData = data;
    }

    public void onItemViewClick(T data) {
    }
}
