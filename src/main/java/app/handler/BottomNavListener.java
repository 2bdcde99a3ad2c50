package app.handler;

import com.obnotro.tiktok.fans.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the MainActivity it was created with and adds no other state.
 */
public class BottomNavListener implements BottomNavigationView.c_2 {

    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
