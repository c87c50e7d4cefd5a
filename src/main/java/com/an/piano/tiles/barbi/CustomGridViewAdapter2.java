/*
 * Adapts a list of Item objects to grid cells: getView reuses a recycled cell when the grid passes
 * one, otherwise inflates the layout id given to the constructor, then sets that item's bitmap on
 * the cell.
 */
package com.an.piano.tiles.barbi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The grid's adapter: shows each Item's bitmap in the layoutResourceId view, an ImageView.
 */
public class CustomGridViewAdapter2 extends ArrayAdapter<Item> {
	int layoutResourceId;

	public CustomGridViewAdapter2(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout's root must itself be an ImageView for the cast below; passing parent
			// with false applies its layout params without attaching it.
			convertView = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		((ImageView) convertView).setImageBitmap(getItem(position).getImage());
		return convertView;
	}
}
