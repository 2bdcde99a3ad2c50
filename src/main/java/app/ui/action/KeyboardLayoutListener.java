/*
 * On every global layout pass, measures the window area visible around rootView into a fresh Rect.
 * The activity and offset given at construction are kept in final fields.
 */
package app.ui.action;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obnotro.tiktok.fans.ui.activity.MyLoginActivity;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyLoginActivity activity;
    public final View rootView;
    public final int offset;

    public KeyboardLayoutListener(MyLoginActivity activity, View rootView, int offset) {
        this.activity = activity;
        this.rootView = rootView;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // This fills r with the part of the window left uncovered, for example by the soft
        // keyboard.
        rootView.getWindowVisibleDisplayFrame(r);
        // The measured height is not used further.
        r.height();
    }
}
