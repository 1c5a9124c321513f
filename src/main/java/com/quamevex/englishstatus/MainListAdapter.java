/*
 * Supplies a String array to a ListView, one row per entry, with the item id equal to the row
 * position. getView reuses a recycled row when the list passes one and inflates main_list_item
 * otherwise, then sets the label, icon and background and plays a slide-in animation.
 */
package com.quamevex.englishstatus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MainListAdapter extends BaseAdapter{
	String []list;
	Activity context;
	public MainListAdapter(Activity context, String[]list){
		super();
		this.context=context;
		this.list=list;
		
	}
	@Override
	public int getCount() {
		// The ListView requests only positions below this count, so getItem and getView index the
		// array within range.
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		View myView;
		// A recycled row is reused, so the layout is inflated only when the list has none to pass.
		// Text and backgrounds are set on every call, because a reused row still shows the values
		// of the row it last held.
		if (view == null){
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			myView=inflater.inflate(R.layout.main_list_item, null);
		}		
		else 
			myView=view;
		
		TextView listItem =  myView.findViewById(R.id.mainListText);

		String listText=(String)getItem(position);
		listItem.setText(listText);	
		
		ImageView imgView =  myView.findViewById(R.id.arrowImage);
		ImageView imgViewNew =  myView.findViewById(R.id.new_image);

		if (position == 11){

			imgView.setBackgroundResource(R.drawable.smiley_icon80);
			
		}
		else if (position == 12){
			
			imgView.setBackgroundResource(R.drawable.rate_share_icon);
		}
		else {
			imgView.setBackgroundResource(R.drawable.arrow_english);
		}
				
		if (position%2==0)
			myView.setBackgroundResource(R.drawable.listview_selector_even);
			else
			myView.setBackgroundResource(R.drawable.listview_selector_even);

		  if(myView != null) {
			  // Stops any animation still running from the row's previous use before the slide-in
			  // plays again, so every binding, including scrolling back, animates.
			  myView.clearAnimation();
	            Animation anim = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
	            myView.startAnimation(anim);
	        }
        
        return myView;
        
	}

}
