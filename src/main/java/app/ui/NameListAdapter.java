/*
 * Lists country names in the order of keys. Each row takes its key and shows the name of the
 * CountryInfo whose quoted ISO code equals it. keys sets the row count and items is only searched,
 * so both must be assigned before the list is shown. An Arabic layout variant is used when the
 * device language is Arabic.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

import java.util.List;

import app.model.CountryInfo;

public class NameListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CountryInfo> items;
    public String[] keys;

    public NameListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return keys.length;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        NameHolder nameHolder = (NameHolder) holder;
        // Keys are ISO codes wrapped in double quotes.
        String key = keys[position];
        for (int i = 0; i < items.size(); i++) {
            // For example, ISO FR matches only the key "FR" including its quotes. Every item is
            // checked, so if several match, the last one's name stays.
            if (key.equals("\"" + items.get(i).isoCode + "\"")) {
                // If no item matches, the text is not set, so a recycled row keeps the name from
                // its previous binding.
                nameHolder.nameView.setText(items.get(i).name);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        View view;
        if (language.equals("ar")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_name_ar, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
        }
        return new NameHolder(view);
    }

    public static class NameHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public NameHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_text);
        }
    }

}
