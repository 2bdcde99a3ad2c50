/*
 * Click listener that takes the likes fragment, keeps no reference to it and does nothing on
 * click.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.GetLikesFragment;

public class LikesEmptyClickListener implements View.OnClickListener {
    public LikesEmptyClickListener(GetLikesFragment getLikesFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
