/*
 * Renders each message row for the list activity: sets the text and icons, then wires buttons that
 * open AddFavoriteActivity with the message, share it through any app or through one named
 * package, or copy it to the clipboard. Rows come from listItems, the very list passed to the
 * constructor, so the adapter shows what the activity put into that list. getView sets new
 * listeners on every call, each capturing the current position, so recycled views act on the row
 * they now display.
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
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class HindiJokesMsgListAdapter extends ArrayAdapter<String> {
    /**
     * Set only by the ArrayList constructor; the List constructor leaves it as the empty list
     * created here.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private Context mContext;
    /**
     * The list getView reads; it is the same object handed to ArrayAdapter in super().
     */
    private List<String> listItems;

    /**
     * Java picks this overload over the List one only when the argument's static type is
     * ArrayList. Like that one, it hands the list to the superclass and keeps it as listItems.
     */
    public HindiJokesMsgListAdapter(Context context, int textViewResourceId, ArrayList<String> arrayList) {
        super(context, textViewResourceId, arrayList);
        this.mContext = context;
        this.arrayList = arrayList;
        this.listItems = arrayList;
    }

    /**
     * Chosen by the list activity, whose results field has the static type List.
     */
    public HindiJokesMsgListAdapter(Context context, int textViewResourceId, List<String> strings) {
        super(context, textViewResourceId, strings);
        this.mContext = context;
        this.listItems = strings;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the row's root layout params are not resolved against the
            // ListView.
            convertView = layoutInflater.inflate(R.layout.msg_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.msgListText)).setText(this.listItems.get(position));

        ImageView shareImage = convertView.findViewById(R.id.shareImage);
        shareImage.setBackgroundResource(R.drawable.sb_hindi_chutkule);
        ImageView favImage = convertView.findViewById(R.id.favoriteImage);
        favImage.setBackgroundResource(R.drawable.fb_hindi_chutkule);
        // Replacing the listener on each bind keeps a recycled row from acting on the message it
        // showed before.
        favImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(mContext, AddFavoriteActivity.class);
                i.putExtra("Message", listItems.get(position));
                mContext.startActivity(i);
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without setPackage, the system picks or offers the receiving app.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Add data to the intent, the receiving app will decide what to do with it.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                sharingIntent.setType("text/plain");
                mContext.startActivity(sharingIntent);
            }
        });

        ImageView awesomeImage = convertView.findViewById(R.id.awesomeImage);
        awesomeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Add data to the intent, the receiving app will decide what to do with it.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                sharingIntent.setType("text/plain");
                // setPackage limits the intent to one app; if that app is not installed,
                // startActivity throws ActivityNotFoundException, shown as a toast asking to
                // install it. The WhatsApp and Messenger buttons below follow the same pattern
                // with their own packages.
                sharingIntent.setPackage("social.awesome");
                try {
                    mContext.startActivity(sharingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install Awesome Messenger", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView waIcon = convertView.findViewById(R.id.whatsappImage);
        waIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Add data to the intent, the receiving app will decide what to do with it.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                sharingIntent.setType("text/plain");
                sharingIntent.setPackage("com.whatsapp");
                try {
                    mContext.startActivity(sharingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView msngIcon = convertView.findViewById(R.id.facebook);
        msngIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Add data to the intent, the receiving app will decide what to do with it.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                sharingIntent.setType("text/plain");
                sharingIntent.setPackage("com.facebook.orca");
                try {
                    mContext.startActivity(sharingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView copyImage = convertView.findViewById(R.id.copy);
        copyImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any exception while copying is caught and dropped, so in that case no toast
                // appears.
                try {
                // Before Honeycomb only android.text.ClipboardManager exists and takes plain text;
                // later versions use android.content.ClipboardManager with a ClipData labelled
                // "Copied Text".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(listItems.get(position));
                    Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = ClipData.newPlainText("Copied Text", listItems.get(position));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                }
                } catch(final Exception e) {}
            }
        });
        convertView.setBackgroundResource(R.drawable.listview_selector_even);
        if (convertView != null) {
            convertView.clearAnimation();
            // The slide-in animation is cleared and restarted every time a row is bound, including
            // views reused while scrolling.
            convertView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom));
        }
        return convertView;
    }
}
