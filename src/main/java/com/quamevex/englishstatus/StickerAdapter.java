/*
 * Supplies sticker images to an adapter view from an array of drawable resource ids. Each item's
 * position doubles as its id, and getItem and getImageByPosition both return the resource id at
 * that position. getView inflates sticker_image_view only when no recycled view is given, then
 * sets the image, centre-crop scaling and 5-pixel padding on every bind, so a reused view always
 * shows its new position's sticker.
 */
package com.quamevex.englishstatus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class StickerAdapter extends BaseAdapter {
    Context context;
    /**
     * Each adapter keeps its own array, so a second grid leaves this one's images as they are.
     */
    int[] list;
    Activity activity;

    /**
     * Stores the caller's array reference itself, not a copy, so later writes to that array change
     * what getView shows.
     */
    public StickerAdapter(Activity activity, Context context, int[] array) {
        this.context = context;
        list = array;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getImageByPosition(int position) {

        return list[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View imgview = convertView;

        if (imgview == null) {
        	LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	imgview = layoutInflater.inflate(R.layout.sticker_image_view, null);
        }

        ImageView imageView = imgview
                .findViewById(R.id.imageView);
        imageView.setImageResource(list[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(5, 5, 5, 5);

        return imgview;
    }

}
