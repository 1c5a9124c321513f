/*
 * Shows a list of status message strings, one row each, and gives each row buttons that act on
 * that row's text. The buttons save the text as a favourite through AddFavoriteActivity, share it
 * by an ACTION_SEND intent that is either open or aimed at one messaging app, or copy it to the
 * clipboard. The list passed to a constructor is the adapter's backing data. getView reads that
 * list by position to fill the row, and each click reads it again by position, so the shown text
 * and the acted-on text come from the same list index.
 */
package com.quamevex.englishstatus;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class StatusCollectionsMsgListAdapter extends ArrayAdapter<String>{
	private Context mContext;
	/**
	 * Backing list read by getView and by every click handler; both constructors set it to the
	 * list also handed to ArrayAdapter.
	 */
	private List<String> listItems;
	private ArrayList<String> arrayList = new ArrayList<String>();
	

	/**
	 * Passes one list to ArrayAdapter and stores it in both fields, so here arrayList and
	 * listItems are the same object.
	 */
	public StatusCollectionsMsgListAdapter(Context context, int resource, ArrayList<String> ModelList) {
		super(context, resource, ModelList);
		mContext = context;
		this.arrayList = ModelList;
		this.listItems = ModelList;
	}

	/**
	 * Leaves arrayList as its own empty list; only listItems points at the caller's data.
	 */
	public StatusCollectionsMsgListAdapter(Context context, int resource, List<String> listItems) {
		super(context, resource, listItems);
		this.mContext = context;
		this.listItems = listItems;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		
		// A new row is inflated only when no recycled view is given; a reused row keeps its child
		// views and gets fresh text and listeners below.
		if (convertView == null) {
		LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = layoutInflater.inflate(R.layout.msg_list_item, null);
		}

		
		
		TextView msgListText = convertView.findViewById(R.id.msgListText);
		msgListText.setText(listItems.get(position));
		
		
		ImageView shareImage = convertView.findViewById(R.id.shareImage);
		shareImage.setBackgroundResource(R.drawable.sb_english_status);
		
		ImageView favoriteButton = convertView.findViewById(R.id.favoriteImage);
		favoriteButton.setBackgroundResource(R.drawable.fb_english_status);
		
		
		// Listeners are replaced on every bind, and each calls listItems.get(position) at click
		// time, so a recycled row acts on its current position rather than the one it first
		// showed.
		favoriteButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 

				{

					Intent addFavorite = new Intent(mContext, AddFavoriteActivity.class); 
					addFavorite.putExtra("Message", listItems.get(position));
					mContext.startActivity(addFavorite);




				}
				
		
				
				
			}



		});

		
		shareImage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 

				
				Intent msgShare = new Intent(); 

				// No package is set, so any app that handles plain-text ACTION_SEND can receive
				// the message.
				msgShare.setAction(Intent.ACTION_SEND);
				msgShare.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
		        msgShare.setType("text/plain"); 
		        mContext.startActivity(msgShare);
				
			}
		});
		
		
		
		ImageView awesomeImage = convertView.findViewById(R.id.awesomeImage);
		
		awesomeImage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { 

				Intent awesomeShare = new Intent(); 
				awesomeShare.setAction(Intent.ACTION_SEND);
				awesomeShare.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				awesomeShare.setType("text/plain"); 
				// setPackage limits the intent to a single app; if that app is absent,
				// startActivity throws ActivityNotFoundException, which the catch turns into a
				// toast, and the two buttons below work the same way.
				awesomeShare.setPackage("social.awesome");

				try {
					mContext.startActivity(awesomeShare);
				} 
				catch (ActivityNotFoundException ex) 
				{
					Toast.makeText(mContext, "Please Install Awesome Messenger", Toast.LENGTH_LONG).show();
				}

			}
		});
		
		
		ImageView whatsappImage = convertView.findViewById(R.id.whatsappImage);

		whatsappImage.setOnClickListener( new View.OnClickListener()
		{
			public void onClick(View v) { 
				Intent whatsappShare = new Intent();
				whatsappShare.setAction(Intent.ACTION_SEND);
				whatsappShare.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				whatsappShare.setType("text/plain");
				whatsappShare.setPackage("com.whatsapp");

				try {
					mContext.startActivity(whatsappShare);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
				}

			}
		});
		
		ImageView facebookImage = convertView.findViewById(R.id.facebook); 
		

		facebookImage.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {

				Intent facebookShare = new Intent();
				facebookShare.setAction(Intent.ACTION_SEND);
				facebookShare.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
				facebookShare.setType("text/plain");
				facebookShare.setPackage("com.facebook.orca");

				try {
					mContext.startActivity(facebookShare);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
				}

				
			}
		});
		
		ImageView copyImage = convertView.findViewById(R.id.copy);

	
		copyImage.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				
				// Any exception in the copy is caught and dropped, so a failed copy shows no
				// toast.
				try{ 

					// Devices below API 11 have no ClipData, so they use the older text
					// ClipboardManager, while newer ones store a labelled plain-text clip.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(listItems.get(position));
					Toast.makeText(mContext,"Message copied to Clipboard",Toast.LENGTH_LONG).show();

					}
					else{
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", listItems.get(position)));
						Toast.makeText(mContext,"Message copied to Clipboard",Toast.LENGTH_LONG).show();
					}
				}
				
				catch(Exception e){
				}
	     
			
				
			}
		});
		
		
		
		
		
		
	if (convertView != null) {
	// The slide-in runs on every bind, including when a row is reused while scrolling;
	// clearAnimation first stops any run left over from its previous bind.
	convertView.clearAnimation();
	Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
	convertView.startAnimation(animation);
	}
	
	// Every row gets the same background, whatever its position.
	convertView.setBackgroundResource(R.drawable.listview_selector_even);

		return convertView;
	}
	
	
	
}
