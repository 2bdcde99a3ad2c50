/*
 * Reacts to a selected likes item by passing its product item and the item's own media, along with
 * the main activity, to MainActivity.startPurchase.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.ProductItem;

public class FollowMediaSelectListener implements Observer {
    public final MainActivity activity;

    public FollowMediaSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        GetLikesItem item = (GetLikesItem) o;
        ProductItem productItem = item.getProductItem();
        // The media comes from the likes item itself, not from its product item.
        Media media = item.media;
        MainActivity.startPurchase(activity, productItem, media);
    }

}
