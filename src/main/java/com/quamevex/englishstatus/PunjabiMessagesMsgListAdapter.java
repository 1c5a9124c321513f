/*
 * Binds a list of message strings to rows built from one layout, each row showing the text plus a
 * set of tappable icons. getView reuses or inflates the row view and fills in the text. It then
 * attaches fresh click listeners that each read the message at the row's position when tapped. One
 * listener opens AddFavoriteActivity with the text, three send it as plain text (one to any app,
 * the other two each to a single fixed package), and one copies it to the clipboard. Last, the row
 * gets a fixed background and replays a slide-in animation on every bind.
 */
package com.quamevex.englishstatus;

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

public class PunjabiMessagesMsgListAdapter extends ArrayAdapter<String>{
    /**
     * Context used to inflate rows, start activities, reach the clipboard service and show toasts;
     * it is the same context handed to the superclass.
     */
    private Context mContext;
    private List<String> listItems;
    private ArrayList<String> arrayList = new ArrayList<String>();

    /**
     * Java picks this overload over the List one whenever the caller's static type is ArrayList;
     * it sets listItems to the same list as the other constructor, so getView behaves the same
     * either way.
     */
    public PunjabiMessagesMsgListAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        arrayList = objects;
        listItems = objects;
    }

    /**
     * getView reads listItems, which both constructors assign. objects is also passed to the
     * superclass, so getCount follows its size.
     */
    public PunjabiMessagesMsgListAdapter(final Context context, final int textViewResourceId, final List<String> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        listItems = objects;

    }

    /**
     * The list calls this for every visible row, including rows recycled while scrolling, so
     * everything set here must be set again on each call or a reused view would keep state from
     * its previous position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means no row is available for reuse; otherwise the passed view
        // already holds the msg_list_item children looked up below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so any layout_ attributes on the layout's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.msg_list_item, null);

        }
        final TextView txtTitle = convertView.findViewById(R.id.msgListText);
        // position indexes listItems directly and is expected to be below its size, which the
        // superclass reports through getCount.
        txtTitle.setText(listItems.get(position));

        ImageView shareImage = convertView
                .findViewById(R.id.shareImage);
        shareImage.setBackgroundResource(R.drawable.sb_punjabi);


        ImageView favoriteImage = convertView
                .findViewById(R.id.favoriteImage);


        favoriteImage.setBackgroundResource(R.drawable.fb_punjabi);

            // Listeners are replaced on every bind, so on a recycled row they act on the row's new
            // position; each one reads listItems at click time, so it sends whatever the list
            // holds at that index then.
            favoriteImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent favoriteIntent = new Intent(mContext, AddFavoriteActivity.class);
                    favoriteIntent.putExtra("Message", listItems.get(position));
                    mContext.startActivity(favoriteIntent);
                }
            });

        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No package is set, so any installed app that handles a text/plain ACTION_SEND
                // may receive the message.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                sharingIntent.setType("text/plain");
                mContext.startActivity(sharingIntent);
            }
        });

        ImageView awesomeImage = convertView
                .findViewById(R.id.awesomeImage);

        awesomeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent awesomeIntent = new Intent();
                awesomeIntent.setAction(Intent.ACTION_SEND);
                awesomeIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                awesomeIntent.setType("text/plain");
                // setPackage limits the send to one package; if that package is not installed,
                // startActivity throws ActivityNotFoundException, which the catch turns into a
                // toast instead of a crash. The two handlers below follow the same pattern with
                // other packages.
                awesomeIntent.setPackage("social.awesome");
                try {
                    mContext.startActivity(awesomeIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "Please Install Awesome Messenger", Toast.LENGTH_LONG).show();
                }
            }
        });
        ImageView whatsappImage = convertView
                .findViewById(R.id.whatsappImage);

        whatsappImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                try {
                    mContext.startActivity(whatsappIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView facebook = convertView
                .findViewById(R.id.facebook);

        facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent facebookIntent = new Intent();
                facebookIntent.setAction(Intent.ACTION_SEND);
                facebookIntent.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                facebookIntent.setType("text/plain");
                facebookIntent.setPackage("com.facebook.orca");
                try {
                    mContext.startActivity(facebookIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
            }
        });

        ImageView copy = convertView
                .findViewById(R.id.copy);

        copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any exception thrown inside this block is caught and ignored, so a failed copy
                // shows no toast at all.
                try
                {
                    // HONEYCOMB is API 11; older devices only offer the text-only
                    // android.text.ClipboardManager, while newer ones take a ClipData, whose label
                    // "Copied Text" describes the clip and is not part of the pasted text.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(listItems.get(position));
                        Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();

                    } else {

                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", listItems.get(position));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, "Message copied to Clipboard", Toast.LENGTH_LONG).show();
                    }
                }catch(Exception e)
                {

                }
            }
        });




        // Every row gets the same selector drawable regardless of its position.
        convertView.setBackgroundResource(R.drawable.listview_selector_even);

        if (convertView != null) {
            // Clearing first stops a slide that may still be running from an earlier bind of this
            // recycled view, so the animation restarts from the beginning; rows therefore slide in
            // again whenever they scroll back into view.
            convertView.clearAnimation();
            Animation slide = AnimationUtils.loadAnimation(getContext(),
                    R.anim.abc_slide_in_bottom);
            convertView.startAnimation(slide);
        }

        return convertView;

    }
}
