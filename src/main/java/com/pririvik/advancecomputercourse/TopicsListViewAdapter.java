/*
 * Turns a list of Topics into rows, each with several text fields and a favourite button. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag and fills the text fields from
 * the item. It sets the button background from DatabaseHelper.isFavourite. The button's click
 * handler creates its own helper, checks favourite status again, and adds the topic only if it is
 * not yet a favourite, reporting the result through Message.message. A fresh helper is created and
 * prepared on every getView call and on every click.
 */
package com.pririvik.advancecomputercourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

public class  TopicsListViewAdapter extends ArrayAdapter<Topics> {

    /**
     * Used to inflate rows, create database helpers and show messages.
     */
    Context context;

    public TopicsListViewAdapter(Context context, int resourceId, List<Topics> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /*private view holder class*/
    private class ViewHolder {
        /**
         * The row's child views are looked up once, when the row is inflated, so recycled rows
         * skip findViewById.
         */
        ImageView BtnimgFav;
        TextView txtTopic, txtlink, txtTopicsId, txtCat, txtFav;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This is final so that the click listener below can capture the item that was at this
        // position when getView ran.
        final Topics rowItem = getItem(position);

        final DatabaseHelper dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());

        // An IOException is ignored, and the helper is used as it stands.
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
        }

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached. Otherwise the cached holder is taken back from the tag.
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

        // The id goes through String.valueOf, the same form that isFavourite and addFavourite
        // receive below.
        holder.txtTopicsId.setText(String.valueOf(rowItem.getId()));
        holder.txtTopic.setText(rowItem.getTopic());
        holder.txtlink.setText(rowItem.getLink());
        holder.txtCat.setText(rowItem.getCat());
        holder.txtFav.setText(rowItem.getFav());

        // The background shows favmines when isFavourite is true and favadd otherwise.
        if (dbHelper.isFavourite(String.valueOf(rowItem.getId()))) {
            holder.BtnimgFav.setBackgroundResource(R.drawable.favmines);
        } else {
            holder.BtnimgFav.setBackgroundResource(R.drawable.favadd);
        }

        // Each call sets a new listener, replacing the one left from the row's earlier item, so a
        // recycled row acts on the topic it now shows.
        holder.BtnimgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatabaseHelper dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());

                try {
                    dbHelper.prepareDatabase();
                } catch (IOException e) {
                }
                // The check is repeated at click time, and only topics that are not already
                // favourites reach addFavourite.
                if (dbHelper.isFavourite(String.valueOf(rowItem.getId()))) {
                    Message.message(context, "Favourite Already Exist.");
                } else {
                    if (dbHelper.addFavourite(String.valueOf(rowItem.getId()))) {
                        Message.message(context, "Add Favourite successful.");
                    } else {
                        Message.message(context, "Add Favourite failed.");
                    }
                }
            }
        });

        return convertView;
    }
}
