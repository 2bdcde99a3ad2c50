/*
 * Click handler for a subscription row's button: each click passes its bound SubscribeItem to the
 * adapter's OnSelectedListener.
 */
package fans.adapter;

import android.view.View;

import com.obnotro.tiktok.fans.domain.SubscribeItem;

public class SubscribeButtonClickListener implements View.OnClickListener {
    public final SubscribeItem item;
    public final SubscribeAdapter adapter;

    public SubscribeButtonClickListener(SubscribeAdapter adapter, SubscribeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter when the click happens.
        adapter.listener.selectItem(item);
    }
}
