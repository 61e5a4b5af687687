/*
 * Binds each Item to a row_layout view, putting its name in a TextView and its drawable resource
 * in an ImageView.
 */
package com.valdelio.carplay.listActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelio.carplay.R;

import java.util.ArrayList;

public class CarsAdapter extends ArrayAdapter<Item> {

    public CarsAdapter(Context context, ArrayList<Item> items) {
        super(context, R.layout.row_layout,items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; attachToRoot is false
        // because the ListView adds the row itself.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.row_layout, parent,false);

        TextView textView = view.findViewById(R.id.textView1);
        ImageView imageView = view.findViewById(R.id.imageView1);

        // getItem(position) reads from the list passed to the constructor, so the row shows
        // whatever list the adapter was built with.
        textView.setText(getItem(position).getName());
        imageView.setImageResource(getItem(position).getResourceID());

        return view;
    }
}
