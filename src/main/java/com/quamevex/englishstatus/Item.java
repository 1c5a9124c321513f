/*
 * Holds a list entry's name and an int image value, both set in the constructor and read through
 * getters.
 */
package com.quamevex.englishstatus;

public class Item {
	int itemListImage;
	String itemListName;


	public Item(String itemListName, int itemListImage) {
		this.itemListImage = itemListImage;
		this.itemListName = itemListName;

	}



	public String getItemListName() {
		return itemListName;
	}

	public int getItemListImage() {
		return itemListImage;
	}
}
