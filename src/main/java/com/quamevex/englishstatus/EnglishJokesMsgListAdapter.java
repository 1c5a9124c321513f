/*
 * Binds each joke message to a list row and connects that row's buttons to actions on the message.
 * getView reuses or inflates msg_list_item and fills its text from listItems at the row's
 * position. It then attaches click listeners that send the text with ACTION_SEND, either through
 * the system's choice of app or to one fixed package, open AddFavoriteActivity with the text, or
 * copy it to the clipboard. Every listener reads listItems when it is clicked, so it acts on
 * whatever that index holds at that moment.
 */
package com.quamevex.englishstatus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class EnglishJokesMsgListAdapter extends ArrayAdapter<String> {

    /**
     * Only the ArrayList constructor assigns this; getView reads listItems instead.
     */
    private ArrayList<String> arrayList = new ArrayList<String>();

    /**
     * The same list object is passed to the superclass, so the row count and the text shown both
     * come from one list, and changes the caller makes to it show up on the next bind.
     */
    private List<String> listItems;
    private Context mContext;


    public EnglishJokesMsgListAdapter(Context context, int textViewResourceId, ArrayList<String> arr) {
        super(context, textViewResourceId, arr);
        this.mContext = context;
        this.arrayList = arr;
        listItems = arr;

    }

    /**
     * Used when the caller's reference is typed as List, as the activity's is.
     */
    public EnglishJokesMsgListAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        listItems = objects;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row keeps its inflated children, so inflation happens only when the list view
        // has no row to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the inflated root's layout params from the item XML are not
            // applied.
            convertView = inflater.inflate(R.layout.msg_list_item, null);
        }


        TextView tv = convertView.findViewById(R.id.msgListText);

        tv.setText(listItems.get(position));


        ImageView shareImage = convertView.findViewById(R.id.shareImage);
        shareImage.setBackgroundResource(R.drawable.sb_english_joke);


        ImageView favoriteImage = convertView.findViewById(R.id.favoriteImage);
        favoriteImage.setBackgroundResource(R.drawable.fb_english_joke);

        // Listeners are replaced on every bind, so a recycled row now acts on its new position and
        // not on the one it showed before.
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddFavoriteActivity.class);
                intent.putExtra("Message", (listItems.get(position)));
                mContext.startActivity(intent);
            }
        });

        // No package is set, so the system decides which app receives the text.
        shareImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starting a new Intent
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Adding the message text
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));

                // Setting type of the content
                sharingIntent.setType("text/plain");
                // Launching the Intent
                mContext.startActivity(sharingIntent);
            }
        });

        //Showing the share option on Awesome Messenger
        ImageView shareImageAwesomeMessenger = convertView.findViewById(R.id.awesomeImage);
        shareImageAwesomeMessenger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starting a new Intent
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Adding the message text
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));

                // Setting type of the content
                sharingIntent.setType("text/plain");
                // setPackage limits the send to that one app; if the app is not installed,
                // startActivity throws ActivityNotFoundException, which is turned into a toast.
                // The two blocks below follow the same pattern with other packages.
                sharingIntent.setPackage("social.awesome");
                // Launching the Intent
                try {
                    mContext.startActivity(sharingIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install Awesome Messenger", Toast.LENGTH_LONG).show();
                }

            }
        });


        //Showing the share option on WhatsApp

        ImageView shareImageWhatsapp = convertView.findViewById(R.id.whatsappImage);
        shareImageWhatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starting a new Intent
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Adding the message text
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));

                // Setting type of the content
                sharingIntent.setType("text/plain");
                sharingIntent.setPackage("com.whatsapp");
                // Launching the Intent
                try {
                    mContext.startActivity(sharingIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                }

            }
        });


        //Showing the share option on Facebook

        ImageView shareImageFacebook = convertView.findViewById(R.id.facebook);
        shareImageFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Starting a new Intent
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Adding the message text
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));

                // Setting type of the content
                sharingIntent.setType("text/plain");
                sharingIntent.setPackage("com.facebook.orca");
                // Launching the Intent
                try {
                    mContext.startActivity(sharingIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }

            }
        });


        //Copy to Clipboard
        ImageView imgCopy = convertView.findViewById(R.id.copy);

        imgCopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Devices below HONEYCOMB only have the older text clipboard; newer ones store
                    // a ClipData labelled "Copied Text".
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(listItems.get(position));
                        Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", listItems.get(position));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }

            }
        });


        // The background is set on every bind because a recycled row keeps whatever it had before.
        convertView.setBackgroundResource(R.drawable.listview_selector_even);


        if (convertView != null) {
            // clearAnimation stops any animation left over from the row's previous use, so the
            // slide-in restarts each time a row is bound, including while scrolling.
            convertView.clearAnimation();
            convertView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom));
        }

        return convertView;
    }

}
