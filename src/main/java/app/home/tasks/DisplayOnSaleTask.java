/*
 * Runnable that asks the home fragment for a weighted random position and then displays the
 * on-sale item at that position.
 */
package app.home.tasks;

import com.obnotro.tiktok.fans.ui.home.HomeOnSaleTimer;

public class DisplayOnSaleTask implements Runnable {
    public final HomeOnSaleTimer listener;

    public DisplayOnSaleTask(HomeOnSaleTimer listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int position = listener.homeFragment.getRandByWeight();
        listener.homeFragment.displayOnSale(position);
    }
}
