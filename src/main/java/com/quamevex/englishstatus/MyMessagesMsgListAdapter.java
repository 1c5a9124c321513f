/*
 * Draws each saved message as a row with its text and a set of action icons, and deletes a message
 * from the database after the user confirms. getView binds a row to one position of listItems,
 * which is the same list the activity passed in. It wires every icon to act on that position: a
 * share sheet, shares aimed at three specific apps, a clipboard copy and delete. Delete opens a
 * confirmation dialog whose yes button removes the matching table row through newDatabaseHelper,
 * then the list entry, then redraws. dialogTitle and newDatabaseHelper are what a subclass changes
 * to reuse this adapter with another table.
 */
package com.quamevex.englishstatus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MyMessagesMsgListAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> listItems;
    /**
     * Package that the awesomeImage icon's share is limited to.
     */
    private static final String YOUR_AWESOME_APP_PACKAGE_NAME = "social.awesome";

    private ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Title of the delete dialog. FavoriteMsgListAdapter sets its own, along with its own helper.
     */
    String dialogTitle = "My Messages";


    /**
     * Like the constructor below, this hands ArrayAdapter the list and keeps it as listItems. The
     * activity passes a List, so the constructor below is the one it uses.
     */
    public MyMessagesMsgListAdapter(@NonNull Context context, int resource, @NonNull ArrayList<String> arrayList) {
        super(context, resource, arrayList);
        this.mContext = context;
        this.arrayList=arrayList;
        listItems = arrayList;
    }

    /**
     * listItems keeps the caller's list itself, so removals made here also change the activity's
     * list.
     */
    public MyMessagesMsgListAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        mContext = context;
        listItems = objects;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. All text, images and listeners are set again below,
        // so the row shows and acts on its new position.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent view.
            row = inflater.inflate(R.layout.fav_msg_list_item, null);
        }
        TextView Text = row.findViewById(R.id.msgListText);
        Text.setText(listItems.get(position));
        ImageView shareImage = row.findViewById(R.id.shareImage);
        shareImage.setBackgroundResource(R.drawable.sb_my_messages);
        ImageView deleteImage = row.findViewById(R.id.deleteImage);
        deleteImage.setBackgroundResource(android.R.drawable.ic_delete);

        // Each listener captures the position of this bind, so after a recycle it targets the new
        // entry rather than the old one.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAndShowAlertDialog(position);
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no package set, the system lets the user choose any app that takes plain
                // text.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                mContext.startActivity(share);
            }
        });

        ImageView awesome = row.findViewById(R.id.awesomeImage);
        awesome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                // setPackage restricts the intent to that one app. When the app isn't installed,
                // startActivity throws ActivityNotFoundException, which becomes a Toast. The
                // WhatsApp and Messenger icons below work the same way.
                share.setPackage(YOUR_AWESOME_APP_PACKAGE_NAME);

                try {
                    mContext.startActivity(share);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "Please Install Awesome Messenger", Toast.LENGTH_LONG).show();
                }

            }
        });
        ImageView waimage = row.findViewById(R.id.whatsappImage);
        waimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                share.setPackage("com.whatsapp");

                try {
                    mContext.startActivity(share);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                }

            }
        });

        ImageView fbimage = row.findViewById(R.id.facebook);
        fbimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, listItems.get(position));
                share.setType("text/plain");
                share.setPackage("com.facebook.orca");
                try {
                    mContext.startActivity(share);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(mContext, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
            }
        });


        ImageView copy = row.findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // Any exception from the clipboard is swallowed, so a failed copy shows no Toast.
                try {

                    int sdk = android.os.Build.VERSION.SDK_INT;

                    // Below Honeycomb only the older text ClipboardManager exists. From Honeycomb
                    // on, the text goes in as a ClipData labelled Copied Text.
                    if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(listItems.get(position));
                        Toast.makeText(mContext, "Message copied to Clipboard",
                                Toast.LENGTH_LONG).show();
                    } else {

                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", listItems.get(position));
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, "Message copied to Clipboard",
                                Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {

                }
            }
        });

        row.setBackgroundResource(R.drawable.listview_selector_even);


        if (row != null) {
            // Cancels an animation still running on a recycled row, so every bind, scrolling
            // included, slides the row in from the bottom afresh.
            row.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
            row.startAnimation(animation);

        }


        return row;
    }

    /**
     * Opens the database the listed rows come from.
     */
    DatabaseHelper newDatabaseHelper() {
        return new DatabaseHelper(mContext);
    }

    /**
     * Shows a yes/cancel confirmation, and only yes touches the database.
     */
    private void createAndShowAlertDialog(final int position) {

        String packageName = mContext.getPackageName();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(dialogTitle);
        builder.setMessage("Are you Sure you want to Delete the message ?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatabaseHelper databaseHelper = newDatabaseHelper();

                // A writable handle is needed for the delete; it is closed once the row is gone.
                SQLiteDatabase db = databaseHelper.getWritableDatabase();


                // With more than one row listed, one table row whose message equals this text is
                // deleted, so a saved duplicate stays. With one row left, the whole table is
                // emptied. Either way, one list entry is removed below.
                if (listItems.size() > 1) {


                    String text = listItems.get(position);
                    text.replace("'", "'");


                    // The text is bound to the ? placeholder rather than joined into the SQL, and
                    // the subquery narrows the match to a single rowid.
                    db.delete(databaseHelper.tableName,"rowid=(SELECT rowid FROM " + databaseHelper.tableName + " WHERE message=? LIMIT 1)",new String[]{text});

                } else {
                    db.delete(databaseHelper.tableName,null,null);

                }
                db.close();

                // Removing by position from the shared list also drops the entry from the
                // activity's results. With 3 entries, deleting index 1 leaves 2 and moves the last
                // one up to index 1. notifyDataSetChanged redraws so every row rebinds to its new
                // position.
                listItems.remove(position);
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();


            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

}
