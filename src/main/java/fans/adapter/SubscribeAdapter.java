/*
 * Lists SubscribeItem plans as item_sub rows that show the price, the days, the daily count and
 * the total. Each bind attaches two listeners, one to the button and one to the image, and both
 * pass the item to the OnSelectedListener given at construction.
 */
package fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.domain.SubscribeItem;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter {

    public OnSelectedListener listener;
    public Context context;
    public List<SubscribeItem> items;

    public SubscribeAdapter(Context context, List<SubscribeItem> items, OnSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeViewHolder viewHolder = (SubscribeViewHolder) holder;
        SubscribeItem item = items.get(position);
        viewHolder.item = item;
        // The stored price after a "$" is the fallback; a present skuDetail replaces it with its
        // a() result.
        String price = "$" + item.price;
        if(item.skuDetail != null) {
            price = item.skuDetail.a();
        }
        viewHolder.priceText.setText(price);
        // The days are shown after an "x", so 7 days shows "x7".
        viewHolder.daysText.setText("x" + item.days);
        viewHolder.countText.setText(String.valueOf(item.count));
        // The total is count times days, so 50 a day for 7 days shows 350.
        viewHolder.totalCountText.setText(String.valueOf(item.count * item.days));

        // Both listeners forward the same item, so tapping the button or the image has the same
        // effect.
        SubscribeButtonClickListener buttonClickListener = new SubscribeButtonClickListener(this, item);
        viewHolder.button.setOnClickListener(buttonClickListener);
        SubscribeClickListener clickListener = new SubscribeClickListener(this, item);
        viewHolder.image.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub, parent, false);
        return new SubscribeViewHolder(context, view);
    }

    /**
     * Looks up the row's views once per inflation; item records the plan bound last.
     */
    public class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView priceText;
        public TextView daysText;
        public TextView countText;
        public TextView totalCountText;
        public ImageView image;
        public ImageView button;

        public SubscribeItem item;

        public SubscribeViewHolder(Context context, View view) {
            super(view);
            this.itemView = view;
            priceText = view.findViewById(R.id.tvSubPrice);
            daysText = view.findViewById(R.id.tvDays);
            countText = view.findViewById(R.id.tvCount);
            totalCountText = view.findViewById(R.id.tvTotalCount);
            image = view.findViewById(R.id.ivSubImg);
            button = view.findViewById(R.id.ivSubButton);
        }
    }
}
