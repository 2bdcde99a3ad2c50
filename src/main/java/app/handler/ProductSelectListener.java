/*
 * Each selected product item starts a purchase through MainActivity.startPurchase with no media
 * attached.
 */
package app.handler;

import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.domain.ProductItem;

public class ProductSelectListener implements Observer {
    public final MainActivity activity;

    public ProductSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ProductItem productItem = (ProductItem) o;
        // The media argument is null because a plain store product has no target media.
        MainActivity.startPurchase(activity, productItem, null);
    }

}
