/*
 * Binds a list of CountryInfo entries to RecyclerView rows. Each row shows a section-letter header
 * on the first row of each letter, the country name, "+dialCode" and a flag drawable named after
 * the lowercased ISO code. An Arabic layout variant is used when the device language is Arabic.
 * Row taps go from CountryHolder straight to an OnItemClickListener with the adapter position, and
 * setItems swaps the whole list and rebinds every row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

import java.util.List;

import app.model.CountryInfo;

public class CountryAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<CountryInfo> items;
    public Context context;
    /**
     * Copied into each holder when it is created, so set it before rows are built; holders keep
     * the value they got.
     */
    public CountryHolder.OnItemClickListener listener;

    public CountryAdapter(Context context, List<CountryInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        CountryHolder countryHolder = (CountryHolder) holder;
        // The letter header is shown only on the first entry of each letter.
        int index = positionForLetter(items.get(position).sectionLetter.charAt(0));
        // If row 0 has letter "C", positionForLetter returns 0 for every "C" row, so only row 0
        // shows the header.
        if(position == index) {
            countryHolder.indexView.setVisibility(View.VISIBLE);
            countryHolder.indexView.setText(items.get(position).sectionLetter);
        } else {
            countryHolder.indexView.setVisibility(View.GONE);
        }
        countryHolder.nameView.setText(items.get(position).name);
        // For dialCode 33 this shows "+33".
        countryHolder.codeView.setText("+" + items.get(position).dialCode);
        // isoCode is lowercased before lookup, so "FR" and "fr" both name the drawable "fr", and
        // "DEFAULT" maps to "defaults" just as "default" does.
        String currentFlag = items.get(position).isoCode;
        // Flags "default" and "do" are stored as the drawables "defaults" and "dos".
        if ("default".equals(currentFlag.toLowerCase())) {
            ResourceImages.setBackgroundFromName(context, context.getResources(), "defaults", "drawable", countryHolder.flagView);
        } else if ("do".equals(currentFlag.toLowerCase())) {
            ResourceImages.setBackgroundFromName(context, context.getResources(), "dos", "drawable", countryHolder.flagView);
        } else {
            ResourceImages.setBackgroundFromName(context, context.getResources(), currentFlag.toLowerCase(), "drawable", countryHolder.flagView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the language code is compared, so every Arabic locale gets the Arabic layout.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        View view;
        if (language.equals("ar")) {
            view = inflater.inflate(R.layout.item_country_ar, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_country, parent, false);
        }
        return new CountryHolder(view, listener);
    }

    // Returns the first position whose letter matches, or -1.
    public int positionForLetter(int letter) {
        // Linear scan that returns the first entry whose uppercased section letter equals letter.
        for (int i = 0; i < getItemCount(); i++) {
            char theLetter = items.get(i).sectionLetter.toUpperCase().charAt(0);
            if (theLetter == letter) {
                return i;
            }
        }
        return -1;
    }

    public static class CountryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView indexView;
        public TextView nameView;
        public TextView codeView;
        public ImageView flagView;
        public LinearLayout container;

        public OnItemClickListener listener;

        public CountryHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;

            container = (LinearLayout) itemView.findViewById(R.id.container);
            indexView = (TextView) itemView.findViewById(R.id.index);
            codeView = (TextView) itemView.findViewById(R.id.code);
            nameView = (TextView) itemView.findViewById(R.id.name);
            flagView = (ImageView) itemView.findViewById(R.id.flag);

            container.setOnClickListener(this);
        }

        /**
         * Receives the tapped view and the holder's adapter position at tap time, which can differ
         * from the position it was bound at if the list has changed since.
         */
        public static interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Keeps the given list by reference, so later changes to newItems show on the next bind;
     * notifyDataSetChanged rebinds every row without item animations.
     */
    public void setItems(List<CountryInfo> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

}
