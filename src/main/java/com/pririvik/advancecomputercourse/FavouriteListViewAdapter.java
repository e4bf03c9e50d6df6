/*
 * Binds each Topics item to a row_list_view_topics row and fills visible and hidden text views
 * that FavouriteActivity's click handler reads back. For every row it opens the database through a
 * new DatabaseHelper and asks isFavourite which button background to use. A click on the button
 * sets that topic's fav column to 0 through deleteFavourite and shows a toast with the outcome.
 */
package com.pririvik.advancecomputercourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

/**
 * Rows for favourite topics. The button clears the favourite flag and reopens FavouriteActivity to
 * show the shorter list in place of the current one.
 */
public class FavouriteListViewAdapter extends ArrayAdapter<Topics> {
    /**
     * Used for inflation, database access, toasts and starting activities. The click handler casts
     * it to Activity, so the adapter must be built with an Activity.
     */
    Context context;
    public FavouriteListViewAdapter(Context context, int resourceId,
                                    List<Topics> items) {
        super(context, resourceId, items);
        this.context = context;
    }
    /*private view holder class*/
    private class ViewHolder {
        /**
         * txtTopicsId, txtlink and txtCat carry the values the row click passes on to
         * ReadTopicsActivity.
         */
        TextView txtTopicsId,txtTopic,txtlink,txtCat,txtFav;
        ImageView BtnimgFav;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Final so the button's click listener can use this row's topic id.
        final Topics rowItem = getItem(position);

        // A helper is created and prepareDatabase is run on every getView call, so each row that
        // is drawn checks the database file and its version.
        DatabaseHelper dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
        }


        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated and its holder tagged only once; recycled rows take their views
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_list_view_topics, null);
            holder = new ViewHolder();
            holder.txtTopicsId = (TextView) convertView.findViewById(R.id.txtTopicsId);
            holder.txtTopic = (TextView) convertView.findViewById(R.id.txtTopic);
            holder.BtnimgFav = (ImageView) convertView.findViewById(R.id.BtnimgFav);
            holder.txtlink = (TextView) convertView.findViewById(R.id.txtlink);
            holder.txtCat = (TextView) convertView.findViewById(R.id.txtCat);
            holder.txtFav = (TextView) convertView.findViewById(R.id.txtFav);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.txtTopicsId.setText(String.valueOf(rowItem.getId()));
        holder.txtTopic.setText(rowItem.getTopic());
        holder.txtlink.setText(rowItem.getLink());
        holder.txtCat.setText(rowItem.getCat());
        holder.txtFav.setText(rowItem.getFav());
        // Rows here came from a fav=1 query, so they normally get favmines. They get favadd only
        // if the flag was cleared after the list was loaded.
        if (dbHelper.isFavourite(String.valueOf(rowItem.getId())))
        {
            holder.BtnimgFav.setBackgroundResource(R.drawable.favmines);
        }else
        {
            holder.BtnimgFav.setBackgroundResource(R.drawable.favadd);
        }
        holder.BtnimgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener builds its own helper at click time instead of keeping the one from
                // getView.
                DatabaseHelper dbUpdate = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
                try {
                    dbUpdate.prepareDatabase();
                } catch (IOException e) {
                }
                // deleteFavourite returns true only when the update touched at least one row, so
                // an id with no match reports failure.
                boolean isUpdated=dbUpdate.deleteFavourite(String.valueOf(rowItem.getId()));
                if(isUpdated)
                {
                    Message.message(context, "Delete Favourite successful.");
                    // Starts a new FavouriteActivity and finishes this one, so back does not
                    // return to the list that still shows the removed topic.
                    Intent intent=new Intent(context,FavouriteActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();

                }else
                {
                    // On failure the current list stays as it is.
                    Message.message(context, "Delete Favourite failed.");
                }
            }
        });

        return convertView;
    }

}
