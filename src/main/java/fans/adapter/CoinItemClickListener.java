/*
 * Click handler bound to one likes item: each click forwards that item to the adapter's
 * OnSelectedListener through selectItem.
 */
package fans.adapter;

import android.view.View;

import com.obnotro.tiktok.fans.domain.GetLikesItem;

public class CoinItemClickListener implements View.OnClickListener {
    public final GetLikesItem item;
    public final LikesAdapter adapter;

    public CoinItemClickListener(LikesAdapter adapter, GetLikesItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, so a replaced listener takes
        // effect.
        adapter.listener.selectItem(item);
    }
}
