/*
 * Binds each message string to a row of msg_list_item and wires that row's buttons to act on the
 * message at the row's position. getView reuses a recycled row or inflates a new one. It then sets
 * the text and two backgrounds and attaches fresh click listeners that capture the current
 * position, so a recycled row never acts on the message it showed before. The buttons open
 * AddFavoriteActivity with the message, share it through any app or one named app, or copy it to
 * the clipboard. Each bind also resets the row background and replays a slide-in animation.
 */
package com.quamevex.englishstatus;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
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

public class HindiMessagesMsgListAdapter extends ArrayAdapter<String> {

    private ArrayList<String> arrayList = new ArrayList<String>();

    private List<String> listItems;
    private Context mContext;

    /**
     * When a caller passes an ArrayList, Java picks this more specific overload over the List one.
     * It also stores the same list in arrayList.
     */
    public HindiMessagesMsgListAdapter(Context context, int textViewResourceId, ArrayList<String> arrayList) {
        super(context, textViewResourceId, arrayList);
        this.mContext = context;

        this.arrayList = arrayList;
        this.listItems = arrayList;
    }

    /**
     * getView and every click handler read listItems, which both constructors assign. The same
     * list goes to ArrayAdapter, so the row count follows its size.
     */
    public HindiMessagesMsgListAdapter(Context mContext, int layoutResourceId, List<String> listItems) {
        super(mContext, layoutResourceId, listItems);
        this.mContext = mContext;
        this.listItems = listItems;
    }

    /**
     * Rows are recycled: a non-null convertView still holds the text and listeners of an earlier
     * position, so every value and listener below must be set again on each call.
     */
    public View getView(final int position, View convertView, ViewGroup parent){
        View v = convertView;
        if(v == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's XML layout parameters are not resolved
            // against the ListView.
            v = inflater.inflate(R.layout.msg_list_item, null);
        }
        TextView myMsg = v.findViewById(R.id.msgListText);
        // Throws IndexOutOfBoundsException if position is past the list's end. ArrayAdapter's
        // count comes from this same list, so ListView stays inside it while the list is
        // unchanged.
        myMsg.setText(listItems.get(position));

        ImageView shareImageView = v.findViewById(R.id.shareImage);
        shareImageView.setBackgroundResource(R.drawable.sb_hindi);
        ImageView favoriteImageView = v.findViewById(R.id.favoriteImage);
        favoriteImageView.setBackgroundResource(R.drawable.fb_hindi);


        // Replaces whatever listener the recycled row had. The captured final position picks the
        // message at click time, e.g. the row at position 2 sends listItems.get(2).
        favoriteImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(mContext,
                        AddFavoriteActivity.class);
                myIntent.putExtra("Message", listItems.get(position));
                mContext.startActivity(myIntent);
            }
        });
        // With no package set, the system lets the user pick any app that accepts plain text.
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                mContext.startActivity(share);


            }
        });

        final ImageView awesomeImageView = v.findViewById(R.id.awesomeImage);
        awesomeImageView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                {

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                    share.setType("text/plain");
                    // setPackage limits the intent to that one package. If it is not installed,
                    // startActivity throws ActivityNotFoundException and the toast asks for the
                    // install instead.
                    share.setPackage("social.awesome");
                    try {
                        mContext.startActivity(share);
                    }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "Please Install Awesome Messenger", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });


        final ImageView whatsappImageView = v.findViewById(R.id.whatsappImage);

        whatsappImageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                // Same single-package pattern as the handler above, with its own install prompt.
                share.setPackage("com.whatsapp");
                try {
                    mContext.startActivity(share);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                }

            }
        });

        final ImageView facebookImageView = v.findViewById(R.id.facebook);

        facebookImageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                share.setPackage("com.facebook.orca");
                try {
                    mContext.startActivity(share);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }

            }
        });
        final ImageView copyImageView = v.findViewById(R.id.copy);

        copyImageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try {

                    // Below API 11 only the older android.text.ClipboardManager exists and it
                    // takes plain text. From Honeycomb on, android.content.ClipboardManager takes
                    // a ClipData labelled "Copied Text".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                        ClipboardManager clipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(listItems.get(position));

                        Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                    } else {

                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData sample = ClipData.newPlainText("Copied Text", listItems.get(position));
                        clipboard.setPrimaryClip(sample);

                        Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {

                }



            }
        });

        // Every row gets the same even selector, whatever its position.
        int backgroundSelector= R.drawable.listview_selector_even;
        v.setBackgroundResource(backgroundSelector);
        if (v !=null ){
            // clearAnimation stops any slide still running on a recycled row so the new one
            // restarts from the bottom. The slide therefore replays on every bind, scrolling
            // included.
            v.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
            v.startAnimation(animation) ;
        }


        return v;
    }

}
