/*
 * Maps a tap on the bottom bar to a page of the activity's ViewPager, using the tapped item's
 * index within that same menu.
 */
package app.handler;

import android.view.Menu;
import android.view.MenuItem;

import com.obnotro.tiktok.fans.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Shows the page at the tapped item's position in the menu.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = activity.bottomNav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Items are compared by reference, so the item must be the very MenuItem from
            // bottomNav's menu, or no page changes.
            if (menu.getItem(i) == item) {
                // false switches pages without the scroll animation.
                activity.viewPager.setCurrentItem(i, false);
            }
        }
        // Returning true marks the tapped item as selected.
        return true;
    }
}
