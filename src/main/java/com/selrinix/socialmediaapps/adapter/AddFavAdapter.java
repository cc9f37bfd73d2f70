/*
 * Binds paged AppLink rows to item_add_fav views and passes taps to an optional listener.
 * DIFF_CALLBACK lets the paged list match old and new rows by id and redraw a row only when its
 * name or favorite flag changed. onBindViewHolder fills the name, decodes the icon from stored
 * bytes when there are any, and picks the favorite image by whether getIsFab() is above zero. It
 * then hands the bound AppLink to the listener's two callbacks; with no listener set, taps do
 * nothing.
 */
package com.selrinix.socialmediaapps.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selrinix.socialmediaapps.R;
import com.selrinix.socialmediaapps.model.AppLink;

/**
 * Shows each app's icon, name and favorite state; a tap on the row or on its favorite button goes
 * to the listener.
 */
public class AddFavAdapter extends PagedListAdapter<AppLink, AddFavAdapter.AppViewHolder> {

    /**
     * Both callbacks get the AppLink captured when the row was bound, not one looked up again by
     * position.
     */
    public interface OnItemClickListener {
        void onItemClicked(AppLink app);

        void onFabClicked(AppLink app);
    }

    private static final DiffUtil.ItemCallback<AppLink> DIFF_CALLBACK = new DiffUtil.ItemCallback<AppLink>() {
        @Override
        public boolean areItemsTheSame(@NonNull AppLink oldItem, @NonNull AppLink newItem) {
            // Identity rests on the id alone, so a row whose name or flag changed is updated in
            // place rather than removed and inserted.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppLink oldItem, @NonNull AppLink newItem) {
            // Only the name and the flag are compared, so a changed icon alone does not rebind the
            // row; the old item's name must not be null or equals throws.
            return oldItem.getName().equals(newItem.getName()) && oldItem.getIsFab() == newItem.getIsFab();
        }
    };

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public AddFavAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.mContext = context;
    }

    /**
     * The click handlers read this field when a click happens, so rows bound earlier also call the
     * newest listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_fav, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        final AppLink app = getItem(position);
        holder.tvName.setText(app.getName());
        byte[] icon = app.getIcon();
        // With null icon bytes the image view is left untouched and keeps whatever it showed
        // before.
        if (icon != null) {
            holder.ivIcon.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        }
        // Any positive flag counts as favorite: 1 shows ic_fav, 0 shows ic_not_fav.
        holder.btnFav.setImageResource(app.getIsFab() > 0 ? R.drawable.ic_fav : R.drawable.ic_not_fav);
        // Handlers are set again on each bind so they capture this position's app, not the one a
        // recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClicked(app);
            }
        });
        holder.btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onFabClicked(app);
            }
        });
    }

    /**
     * Finds the three child views once per inflated row, so binding does not search the view tree
     * each time.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        ImageButton btnFav;

        AppViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.app_icon);
            tvName = itemView.findViewById(R.id.app_name);
            btnFav = itemView.findViewById(R.id.fav_button);
        }
    }
}
