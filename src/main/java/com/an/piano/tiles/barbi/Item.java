/*
 * Holds one grid cell: a bitmap kept by reference plus a title, both readable and replaceable
 * through getters and setters.
 */
package com.an.piano.tiles.barbi;

import android.graphics.Bitmap;

public class Item {

	Bitmap image;
	String title;

	public Item(Bitmap img, String tit) {
		super();
		image = img;
		title = tit;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap img) {
		this.image = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
