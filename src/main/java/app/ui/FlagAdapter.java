/*
 * Lists countries with a flag image, a name, and the dial code followed by a rate. Each row's flag
 * is a drawable looked up through ResourceImages by its lowercased ISO code, and two codes are
 * mapped to other names. As in the call log, the language "ar" switches the row to a right-to-left
 * layout.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

import java.util.List;

import app.model.CountryInfo;

public class FlagAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Must be set before the adapter is attached, because getItemCount reads its size.
     */
    public List<CountryInfo> items;

    public FlagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FlagHolder h = (FlagHolder) holder;

        CountryInfo item = items.get(position);

        h.nameText.setText(item.name);
        // The rates screen fills rate beside the dial code; the row shows both.
        h.codeText.setText("+" + item.dialCode + "   " + item.rate);

        // Android resource names must be valid Java identifiers, so the keywords default and do
        // are stored as defaults and dos. Other keys are lowercased, e.g. "US" becomes "us".
        // isoCode must not be null.
        if ("default".equals(items.get(position).isoCode.toLowerCase())) {
            ResourceImages.setBackgroundFromName(context, context.getResources(), "defaults", "drawable", h.flagView);
        } else if ("do".equals(items.get(position).isoCode.toLowerCase())) {
            ResourceImages.setBackgroundFromName(context, context.getResources(), "dos", "drawable", h.flagView);
        } else {
            ResourceImages.setBackgroundFromName(context, context.getResources(), items.get(position).isoCode.toLowerCase(), "drawable", h.flagView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        String language = context.getResources().getConfiguration().locale.getLanguage();
        View flagItem;

        if (language.equals("ar")) {

            flagItem = LayoutInflater.from(context).inflate(R.layout.rtl_flag_list, parent,
                    false);

        } else {

            flagItem = LayoutInflater.from(context).inflate(R.layout.flag_list, parent,
                    false);

        }

        return new FlagHolder(flagItem);
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class FlagHolder extends RecyclerView.ViewHolder {

        public ImageView flagView;
        public TextView nameText, codeText;

        public FlagHolder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.flagimg);
            nameText = itemView.findViewById(R.id.flagname);
            codeText = itemView.findViewById(R.id.flagcode);
        }
    }

}
