/*
 * Click handler for the dialog button built by NwCreditsDialogTask, which switches the hosting
 * MainActivity to the store tab.
 */
package app.nw.async;

import android.view.View;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.MainActivity;

public class NwCreditsClickListener implements View.OnClickListener {
    public final NwCreditsDialogTask parent;

    public NwCreditsClickListener(NwCreditsDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) parent.parent.fragment.getActivity()).selectTab(BaseFragment.TAB_STRORE);
    }
}
