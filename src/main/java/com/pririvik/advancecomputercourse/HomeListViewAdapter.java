/*
 * Binds each Categories item to a row_list_view row. The id goes into a text view that
 * HomeFragment's click handler reads, the name goes into the title, and the image field names a
 * drawable looked up at runtime.
 */
package com.pririvik.advancecomputercourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class HomeListViewAdapter extends ArrayAdapter<Categories> {
    Context context;
    public HomeListViewAdapter(Context context, int resourceId,
                               List<Categories> items) {
        super(context, resourceId, items);
        this.context = context;
    }
    /*private view holder class*/
    private class ViewHolder {
        ImageView imageView;
        TextView txtTitle,txtid;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Categories rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when there is nothing to recycle; otherwise the holder comes
        // from the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_list_view, null);
            holder = new ViewHolder();
            holder.txtid=(TextView)convertView.findViewById(R.id.txtid);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txttitle);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgs);

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
        holder.txtid.setText(String.valueOf(rowItem.getId()));
        holder.txtTitle.setText(rowItem.getName());
        // The image column holds a drawable name, so "net" becomes
        // com.pririvik.advancecomputercourse:drawable/net. getIdentifier returns 0 when no such
        // drawable exists, and setBackgroundResource(0) then clears the background.
        int idresource = getContext().getResources().getIdentifier("com.pririvik.advancecomputercourse:drawable/" + rowItem.getImage(), null, null);
        holder.imageView.setBackgroundResource(idresource);
        return convertView;
    }

}
