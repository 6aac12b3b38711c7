/*
 * Base adapter for image grids. Subclasses supply only where each image comes from and what a tap
 * on it does. The base inflates item_avatar cells, loads the image with ImageLoader and attaches
 * the tap listener on every bind.
 */
package com.ralverel.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mantou.app.R;

import app.image.loader.ImageLoader;

/** The image grids' adapter (item_avatar cells): each cell loads its image, and a tap on it goes to the listener its screen gives. */
public abstract class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {
    /**
     * Used by ImageLoader on each bind; the holder's own view context is not used for loading.
     */
    final Context context;

    ImageGridAdapter(Context context) {
        this.context = context;
    }

    /** The address of the image at position. */
    abstract Object image(int position);

    /** The listener of a tap on the image at position. */
    abstract View.OnClickListener click(Holder holder, int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the cell to the parent
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Whatever image(position) returns is passed straight to ImageLoader.load.
        ImageLoader.with(context).load(image(position)).into(holder.image);
        // Set again on every bind, because holders are recycled. Otherwise a reused cell would
        // keep the listener of the position it showed before.
        holder.image.setOnClickListener(click(holder, position));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
