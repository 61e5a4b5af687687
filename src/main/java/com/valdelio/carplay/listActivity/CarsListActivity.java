/*
 * Holds the list of connection types in two static lists, shows them in a ListView, and filters
 * them as the user types in the search box. items holds the full fixed list; itemsFiltered holds
 * what is currently shown and is the list CarsDetailsActivity reads by the tapped position. Each
 * text change runs filter, which replaces itemsFiltered with a new list, and then sets a new
 * adapter built on it.
 */
package com.valdelio.carplay.listActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelio.carplay.R;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class CarsListActivity extends AppCompatActivity {

    ListView listView;
    EditText searchView;
    /**
     * Static so that CarsDetailsActivity can read the entries without passing them in the intent.
     */
    public static ArrayList<Item> items = new ArrayList<>();
    public static ArrayList<Item> itemsFiltered = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars_list);

        // Both static lists are cleared before refilling, so recreating the activity does not add
        // the five entries a second time.
        itemsFiltered.clear();
        items.clear();
        items.add(new Item("USB CONNECT",R.drawable.c1));
        items.add(new Item("WIFI CONNECT",R.drawable.c2));
        items.add(new Item("OTG CONNECT",R.drawable.c3));
        items.add(new Item("BLUETOOTH CONNECT",R.drawable.c4));
        items.add(new Item("Others",R.drawable.c5));
        itemsFiltered.addAll(items);


        listView = findViewById(R.id.listView);

        // This adapter holds the first itemsFiltered list; once filter replaces the field, a new
        // adapter is set in afterTextChanged.
        listView.setAdapter(new CarsAdapter(CarsListActivity.this,itemsFiltered));
        listView.setOnItemClickListener((parent, view, i, l) -> {
            Intent intent = new Intent(CarsListActivity.this, CarsDetailsActivity.class);
            // The position is within the list the ListView currently shows, which matches
            // itemsFiltered after the latest filter call.
            intent.putExtra("index",i);
            startActivity(intent);
        });

        // For Search
        searchView = findViewById(R.id.searchEditText);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A fresh adapter is built on every keystroke from the result of filter, which
                // also updates the static itemsFiltered.
                CarsAdapter adapter = new CarsAdapter(CarsListActivity.this,CarsListActivity.this.filter(editable.toString()));
                listView.setAdapter(adapter);

            }
        });

    }

    // Filter items by name
    public ArrayList<Item> filter(String query) {
        // Streams need API level 24 (N), so older devices use the loop below; both branches keep
        // the same matches in the same order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Matching is a case-insensitive substring test; for example "con" keeps the four
            // CONNECT entries and drops Others, and an empty query keeps all five.
            itemsFiltered = (ArrayList<Item>) items.stream()
                    .filter(item -> item.getName().toLowerCase()
                            .contains(query.toLowerCase()))
                    .collect(Collectors.toList());
        } else{
            itemsFiltered = new ArrayList<>();
            for(Item a : items) {
                if(a.getName().toLowerCase().contains(query.toLowerCase())){
                    itemsFiltered.add(a);
                }
            }
        }

        // The returned list is the same object now stored in itemsFiltered.
        return itemsFiltered;
    }
}
