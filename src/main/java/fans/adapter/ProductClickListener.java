/*
 * Routes a click on a store row by product id. lucky_draw and subscribe open their own activities,
 * and ins_follow_tracker opens the RemoteConfig promote-app address through ACTION_VIEW. Every
 * other product goes to the adapter's OnSelectedListener.
 */
package fans.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.ui.activity.SubscribeActivity;

public class ProductClickListener implements View.OnClickListener {
    public final ProductItem item;
    public final ProductAdapter adapter;

    public ProductClickListener(ProductAdapter adapter, ProductItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if(item.productId.equals("lucky_draw")){
            // The activities are started from the adapter's context.
            Intent intent = new Intent(adapter.context, LuckyActivity.class);
            adapter.context.startActivity(intent);
        } else if(item.productId.equals("subscribe")) {
            Intent intent = new Intent(adapter.context, SubscribeActivity.class);
            adapter.context.startActivity(intent);
        } else if(item.productId.equals("ins_follow_tracker")) {
            // The address is parsed on each click, so a changed remote value is picked up at once.
            Uri uri = Uri.parse(RemoteConfig.config.getPromoteApp());

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);

            // Any exception while starting the view intent, such as no app able to handle it, is
            // swallowed, and the click then does nothing.
            try {
                adapter.context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            adapter.listener.selectItem(item);
        }
    }
}
