/*
 * Click handler for a subscription row's image: like the button handler, each click forwards its
 * bound SubscribeItem to the adapter's OnSelectedListener.
 */
package fans.adapter;

import android.view.View;

import com.obnotro.tiktok.fans.domain.SubscribeItem;

public class SubscribeClickListener implements View.OnClickListener {
    public final SubscribeItem item;
    public final SubscribeAdapter adapter;

    public SubscribeClickListener(SubscribeAdapter adapter, SubscribeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time, not at construction.
        adapter.listener.selectItem(item);
    }
}
