/*
 * Shows one row per entry of labels. Each row has its label, a "N day" caption counted from 1, and
 * a highlighted or plain style taken from the matching entry of selected. Both arrays are assigned
 * from outside after construction and must be set before the list is shown, with selected at least
 * as long as labels.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

public class DayAdapter extends RecyclerView.Adapter {

    public Context context;
    public String[] labels;

    /**
     * Indexed in step with labels: true gives white text on terms_btn_shape, and false gives dark
     * text on terms_btn_shape_dis.
     */
    public boolean[] selected;

    public DayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        DayHolder dayHolder = (DayHolder) holder;
        dayHolder.labelView.setText(labels[position]);
        // Both branches set both text colors and the background, so a recycled row never keeps the
        // other state's look.
        if(selected[position] == true){
            dayHolder.labelView.setTextColor(Color.parseColor("#ffffff"));
            dayHolder.dayView.setTextColor(Color.parseColor("#ffffff"));
            dayHolder.container.setBackgroundResource(R.drawable.terms_btn_shape);
        } else {
            dayHolder.labelView.setTextColor(Color.parseColor("#2C3B5A"));
            dayHolder.dayView.setTextColor(Color.parseColor("#2C3B5A"));
            dayHolder.container.setBackgroundResource(R.drawable.terms_btn_shape_dis);
        }
        // Position 0 shows "1 day" and position 6 shows "7 day"; the unit is not pluralized.
        int day = position+1;
        dayHolder.dayView.setText(day+" day");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_day, parent, false);
        return new DayHolder(view);
    }

    public static class DayHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView dayView;
        public TextView labelView;

        public DayHolder(@NonNull View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.day_container);
            labelView = (TextView) itemView.findViewById(R.id.label);
            dayView = (TextView) itemView.findViewById(R.id.day);
        }
    }

}
