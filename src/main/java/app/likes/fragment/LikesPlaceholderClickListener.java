/*
 * Click listener that takes a LikesButtonsHolder, keeps no reference to it and does nothing on
 * click.
 */
package app.likes.fragment;

import android.view.View;

import com.obnotro.tiktok.fans.ui.fragment.LikesButtonsHolder;

public class LikesPlaceholderClickListener implements View.OnClickListener {
    public LikesPlaceholderClickListener(LikesButtonsHolder likesButtonsHolder) {
    }

    @Override
    public void onClick(View view) {
    }
}
