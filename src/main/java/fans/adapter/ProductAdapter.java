/*
 * Store adapter that shows ProductItem entries as item_product rows. The constructor first edits
 * the given list in place: depending on the "once_buy" preference it may drop a leading tag-3
 * offer, and it adds subscribe, lucky-draw and follow-tracker entries when their product ids are
 * missing. Binding picks each row's background, buy image and visible texts from the product id or
 * tag. A discount badge is shown only for discounted items that have a percent, and a first-row
 * tag-3 item gets its own look while "once_buy" is "0". Clicks go to ProductClickListener, which
 * decides what each entry opens.
 */
package fans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductAdapter extends RecyclerView.Adapter {


    public OnSelectedListener listener;
    public Context context;
    public List<ProductItem> products;

    /**
     * The caller's list is changed before it is kept, so the list object the caller holds also
     * gains the extra entries.
     */
    public ProductAdapter(Context context, List<ProductItem> products, OnSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        addDefaultProducts(products);
        this.products = products;
    }

    /**
     * Works in place and reads products.get(0) when "once_buy" is "1". Example: with "once_buy"
     * "0" and ids [a, b], the list becomes [a, subscribe, b, lucky_draw, ins_follow_tracker].
     */
    public final void addDefaultProducts(List<ProductItem> products) {
        // The preference falls back to "0" when it is unset.
        String oneTime = FansApplication.instance.getPref("once_buy", "0");
        if("1".equals(oneTime)) {
            // When "once_buy" is "1", a first entry tagged 3 is removed; onBindViewHolder styles a
            // first-row tag-3 entry specially only while the preference is "0".
            if(3 == products.get(0).tag) {
                products.remove(0);
            }
        }
        // index of the "subscribe" item: 1 while "once_buy" is "0", else 0
        int subIndex;
        // Any value other than "0", not just "1", puts the subscribe entry at the head.
        if("0".equals(oneTime)) {
            subIndex = 1;
        } else {
            subIndex = 0;
        }
        // The ids are collected before any insertion, so running this again on the same list adds
        // no duplicate default entries.
        Set<String> productIds = new HashSet<>();
        for(ProductItem item: products) {
            productIds.add(item.productId);
        }
        if(!productIds.contains("subscribe")) {
            // The subscribe entry goes at subIndex, while the lucky-draw and tracker entries are
            // added to the end.
            products.add(subIndex, new ProductItem("subscribe", "subscribe", "0", "0", "", "", ProductItem.SUBSCRIBE));
        }
        if(!productIds.contains("lucky_draw")) {
            products.add(new ProductItem("lucky_draw", "lucky_draw", "0", "0", "", "", ProductItem.LUCKY_DRAW));
        }
        if(!productIds.contains("ins_follow_tracker")) {
            products.add(new ProductItem("ins_follow_tracker", "ins_follow_tracker", "0", "0", "", "", ProductItem.INS_FOLLOW_TRACKER));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        ProductItem item = products.get(position);
        viewHolder.item = item;
        // Only the exact string "true" counts as discounted.
        boolean discount = "true".equals(item.discount);

        viewHolder.creditsText.setText(item.credits);
        // When skuDetail is present, its a() result becomes the price text; otherwise the stored
        // price is shown after a "$".
        if(item.skuDetail != null) {
            viewHolder.priceText.setText(item.skuDetail.a());
        } else {
            viewHolder.priceText.setText("$" + item.price);
        }
        // The badge, its "off" text and its image are hidden together unless the item is
        // discounted and has a non-empty percent.
        if(!discount || TextUtils.isEmpty(item.discountPercent)) {
            viewHolder.discountOffText.setVisibility(View.INVISIBLE);
            viewHolder.discountText.setVisibility(View.INVISIBLE);
            viewHolder.discountImage.setVisibility(View.INVISIBLE);
        } else {
            // A recycled holder may come from a row that hid them.
            viewHolder.discountOffText.setVisibility(View.VISIBLE);
            viewHolder.discountText.setVisibility(View.VISIBLE);
            viewHolder.discountImage.setVisibility(View.VISIBLE);
            viewHolder.discountText.setText(item.discountPercent);
        }

        // Lucky draw and follow tracker match by id or by tag, but subscribe matches only by id.
        // These three special rows hide the price, coin icon, credits and name, and the last
        // branch shows them again for recycled rows.
        if (item.productId.equals("lucky_draw") || item.tag == ProductItem.LUCKY_DRAW) {
            viewHolder.backgroundImage.setImageDrawable(context.getDrawable(R.drawable.luckydraw_store));
            viewHolder.buyButton.setImageDrawable(context.getDrawable(R.drawable.luckycoins));

            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.twoCoinsImage.setVisibility(View.INVISIBLE);
            viewHolder.creditsText.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setVisibility(View.INVISIBLE);
        } else if (item.productId.equals("subscribe")) {
            viewHolder.backgroundImage.setImageDrawable(context.getDrawable(R.drawable.sub_store));
            viewHolder.buyButton.setImageDrawable(context.getDrawable(R.drawable.sub_grow));

            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.twoCoinsImage.setVisibility(View.INVISIBLE);
            viewHolder.creditsText.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setVisibility(View.INVISIBLE);
        } else if (item.productId.equals("ins_follow_tracker") || item.tag == ProductItem.INS_FOLLOW_TRACKER) {
            viewHolder.backgroundImage.setImageDrawable(context.getDrawable(R.drawable.instafollowers));
            viewHolder.buyButton.setImageDrawable(context.getDrawable(R.drawable.store_ins));

            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.twoCoinsImage.setVisibility(View.INVISIBLE);
            viewHolder.creditsText.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.backgroundImage.setImageDrawable(context.getDrawable(R.drawable.procut_background));
            viewHolder.buyButton.setImageDrawable(context.getDrawable(R.drawable.procut_redbutton));

            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.twoCoinsImage.setVisibility(View.VISIBLE);
            viewHolder.creditsText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setVisibility(View.VISIBLE);
        }

        // Runs after the branches above, so for a tag-3 item at position 0 while "once_buy" is "0"
        // it overrides their background and buy image.
        if(item.tag == 3) {
            String once = FansApplication.instance.getPref("once_buy", "0");
            if (position == 0 && "0".equals(once)) {
                viewHolder.backgroundImage.setImageDrawable(context.getDrawable(R.drawable.store_discount));
                // buyImage is the same view as buyButton, so this replaces the button image set
                // above.
                viewHolder.buyImage.setImageDrawable(context.getDrawable(R.drawable.procut_yellow));

                viewHolder.twoCoinsImage.setVisibility(View.INVISIBLE);
                viewHolder.creditsText.setVisibility(View.INVISIBLE);
                viewHolder.nameText.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener on each bind ties clicks to the item this row now shows.
        ProductClickListener clickListener = new ProductClickListener(this, item);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(context, view);
    }

    /**
     * Looks up the row's views once per inflation; item records the entry bound last.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView creditsText;
        public ImageView backgroundImage;
        public ImageView buyImage;
        public TextView priceText;
        public TextView discountText;
        public TextView discountOffText;
        public ImageView discountImage;
        public ImageView buyButton;
        public ImageView twoCoinsImage;
        public TextView nameText;
        public ProductItem item;

        public ProductViewHolder(Context context, View view) {
            super(view);
            this.itemView = view;
            creditsText = view.findViewById(R.id.tvCoins);
            nameText = view.findViewById(R.id.tvCoinsName);
            backgroundImage = view.findViewById(R.id.product_backgroud);
            twoCoinsImage = view.findViewById(R.id.ivTwoCoins);
            discountImage = view.findViewById(R.id.ivDiscount);
            discountText = view.findViewById(R.id.tvDiscount);
            discountOffText = view.findViewById(R.id.tvDiscountOff);
            priceText = view.findViewById(R.id.tvPrice);
            buyImage = view.findViewById(R.id.ivBuy);
            // buyImage and buyButton are both found from R.id.ivBuy, so they refer to one view.
            buyButton = view.findViewById(R.id.ivBuy);
        }
    }
}
