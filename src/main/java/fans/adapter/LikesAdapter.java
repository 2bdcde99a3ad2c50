/*
 * RecyclerView adapter that shows GetLikesItem offers as item_get rows. The type field picks the
 * like-promotion or the follow-promotion title and image for every row. Each row shows the item's
 * credits and a title built from its count, or a dollar price for in-app items. On each bind, one
 * CoinItemClickListener is attached to the row, its follow image and its button, and it hands the
 * item to the OnSelectedListener given at construction.
 */
package fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.config.FansConfig;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import java.util.List;

public class LikesAdapter extends RecyclerView.Adapter {

    public OnSelectedListener listener;
    public Context context;
    public List<GetLikesItem> items;
    /**
     * Compared with FansConfig.PROMOTE_LIKE; any other value gives the follow texts and image.
     */
    public int type;

    public LikesAdapter(Context context, int type, List<GetLikesItem> items, OnSelectedListener listener) {
        this.context = context;
        this.type = type;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        if(items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns LikesViewHolder.
        LikesViewHolder viewHolder = (LikesViewHolder) holder;
        GetLikesItem item = items.get(position);
        viewHolder.item = item;

        // The credits are written first; the in-app branch below overwrites this text with a
        // price.
        viewHolder.coinsText.setText(String.valueOf(item.getCredits()));
        String title = "";
        if(type == FansConfig.PROMOTE_LIKE) {
            title = context.getString(R.string.gl_promote_title);
            viewHolder.followImage.setImageDrawable(context.getDrawable(R.drawable.gl));
        } else {
            title = context.getString(R.string.gf_promote_title);
            viewHolder.followImage.setImageDrawable(context.getDrawable(R.drawable.gf));
        }
        // The chosen resource string is used as a String.format pattern, with the item's count as
        // its only argument.
        title = String.format(title, item.getCount());
        viewHolder.titleText.setText(title);

        // A new listener on each bind ties clicks to the item this recycled row now shows.
        CoinItemClickListener clickListener = new CoinItemClickListener(this, item);
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.followImage.setOnClickListener(clickListener);
        viewHolder.buttonImage.setOnClickListener(clickListener);
        // In-app items show "$" plus the product price and hide the coin icon; a recycled row
        // shows it again for a coin item.
        if(item.isIap()) {
            ProductItem coinsItem = item.getProductItem();
            // The price is joined after a "$" sign, so a price of 4.99 shows "$4.99".
            viewHolder.coinsText.setText("$"+coinsItem.price);
            viewHolder.coinsImage.setVisibility(View.GONE);
        } else {
            viewHolder.coinsImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get, parent, false);
        return new LikesViewHolder(context, view);
    }

    /**
     * Looks up the row's views once when the row is inflated; item records the entry bound last.
     */
    public class LikesViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public ImageView coinsImage;
        public ImageView buttonImage;
        public TextView coinsText;
        public TextView titleText;
        public ImageView followImage;
        public GetLikesItem item;

        public LikesViewHolder(Context context, View view) {
            super(view);
            this.itemView = view;
            coinsText = view.findViewById(R.id.tvCoins);
            titleText = view.findViewById(R.id.tvTitle);
            followImage = view.findViewById(R.id.iv_follow);
            buttonImage = view.findViewById(R.id.ivButton);
            coinsImage = view.findViewById(R.id.ivCoins);
        }
    }
}
