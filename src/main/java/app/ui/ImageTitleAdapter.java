/*
 * Shows one row per drawable resource id, pairing images[i] with titles[i] in an image-and-title
 * row layout. Both arrays are assigned after construction and must be set before the list is
 * displayed. titles must be at least as long as images, because the row count comes from images
 * alone.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;

public class ImageTitleAdapter extends RecyclerView.Adapter {

    public Context context;
    public int[] images;
    public String[] titles;

    public ImageTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageTitleHolder imageTitleHolder = (ImageTitleHolder) holder;
        // setImageResource takes a drawable resource id, so images holds resource ids rather than
        // bitmaps.
        imageTitleHolder.imageView.setImageResource(images[position]);
        imageTitleHolder.titleView.setText(titles[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, with no language-specific variant, unlike the other list
        // adapters here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_title, parent, false);
        return new ImageTitleHolder(view);
    }

    public static class ImageTitleHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;

        public ImageTitleHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
