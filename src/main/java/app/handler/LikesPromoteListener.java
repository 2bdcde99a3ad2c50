/*
 * Starts a purchase for a selected likes item by passing the item's product item and that product
 * item's media to MainActivity.startPurchase.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;

public class LikesPromoteListener implements Observer {
    public final MainActivity activity;

    public LikesPromoteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ProductItem productItem = ((GetLikesItem) o).getProductItem();
        // The media is read from the product item here, unlike the follow listener, which takes it
        // from the likes item.
        Media media = productItem.media;
        MainActivity.startPurchase(activity, productItem, media);
    }

}
