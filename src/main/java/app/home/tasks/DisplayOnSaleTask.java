package app.home.tasks;

import com.obnotro.tiktok.fans.ui.home.HomeOnSaleListener;

public class DisplayOnSaleTask implements Runnable {
    public final HomeOnSaleListener listener;

    public DisplayOnSaleTask(HomeOnSaleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Position is recomputed on every run and passed straight to displayOnSale.
        int position = listener.homeFragment.getRandByWeight();
        listener.homeFragment.displayOnSale(position);
    }
}
