/*
 * Gives subclass fragments a shared title bar with a coin balance, a static builder for custom
 * dialogs, and avatar loading. showDialog inflates a layout, fills in the title and message, and
 * wires a positive button and an optional negative button. Each button goes through a wrapper that
 * dismisses the dialog unless doNotCancel is set, and then calls the caller's listener. The five
 * public variants differ only in layout, cancel flag and which button arguments they pass.
 * setupTitleBar must run before any coin tap, because it stores tvCoins and registers this
 * fragment as the click listener. onClick then refreshes the balance from FansApplication.credits
 * and moves MainActivity to the store tab unless it is already there.
 */
package com.obnotro.tiktok.fans;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tiktok.followers.likes.famous.R;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Page index passed to MainActivity.selectTab and compared with viewPager.getCurrentItem() in
     * onClick.
     */
    public static final int TAB_STRORE = 3;
    /**
     * Assigned only by setupTitleBar and null until then, which is why onClick checks it before
     * use.
     */
    public TextView tvCoins;

    public BaseFragment() {
    }

    /**
     * Unchecked cast: it throws ClassCastException under any other host activity and returns null
     * while the fragment is detached.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * The layout must contain dialog_title, dialog_content, ivNegativeButton and ivPositiveButton,
     * because those lookups are used without null checks; tvNegativeButton and tvPositiveButton
     * are optional. doNotCancel both keeps the dialog open after a button tap and blocks
     * back-press and outside-tap cancelling. A null button string leaves the layout's own label.
     */
    public static void showDialog(Context context, int layoutId, String title, String message,
                                  boolean doNotCancel,
                                  String positiveButtonstr,
                                  final View.OnClickListener positiveListener,
                                  String negativeButtonstr,
                                  final View.OnClickListener negativeListener) {
        final Dialog dialog = new Dialog(context);
        // With a null parent the root's XML layout params are not applied, so the window size is
        // set below instead.
        final View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Full screen width, with height wrapping the content.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        final TextView titleView = view.findViewById(R.id.dialog_title);
        final TextView messageView = view.findViewById(R.id.dialog_content);
        titleView.setText(title);
        messageView.setText(message);


        TextView negativeButtonView = view.findViewById(R.id.tvNegativeButton);
        // Only a non-null negativeListener makes the negative button visible; passing a label
        // alone leaves it hidden.
        if (negativeListener != null) {
            view.findViewById(R.id.ivNegativeButton).setVisibility(View.VISIBLE);
            if (negativeButtonView != null)
                negativeButtonView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.ivNegativeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!doNotCancel) {
                        dialog.dismiss();
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });

            if (negativeButtonstr != null && negativeButtonView != null) {
                negativeButtonView.setText(negativeButtonstr);
            }
        } else {
            // 隐藏按钮
            view.findViewById(R.id.ivNegativeButton).setVisibility(View.GONE);
            if (negativeButtonView != null)
                negativeButtonView.setVisibility(View.GONE);
        }
        View positiveButton = view.findViewById(R.id.ivPositiveButton);
        TextView positiveBtnView = view.findViewById(R.id.tvPositiveButton);
        if (positiveButtonstr != null && positiveBtnView != null) {
            positiveBtnView.setText(positiveButtonstr);
        }
        // The next call replaces this listener, so taps reach positiveListener only through the
        // wrapper below.
        positiveButton.setOnClickListener(positiveListener);

        // Dismisses first (unless doNotCancel) and then runs positiveListener; with a null
        // listener the button just closes the dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!doNotCancel) {
                    dialog.dismiss();
                }
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // Mirrors the button behaviour, so a dialog that buttons can't close can't be backed out
        // of either.
        if (doNotCancel) {
            // 点击空白处返回
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    /**
     * Promote layout with one positive button, its label taken from the layout, and cancelable.
     */
    public static void showPromoteDialog(Context context, String title, String message,
                                         final View.OnClickListener positiveListener) {
        showDialog(context, R.layout.dialog_promote, title, message, false, null, positiveListener, null, null);
    }

    public static void showPromoteDialogWithPositiveText(final Context context, String title, String message, String positive,
                                                         final View.OnClickListener positiveListener) {
        showDialog(context, R.layout.dialog_promote, title, message, false, positive, positiveListener, null, null);
    }

    public static void showPromoteDialogWithNegative(final Context context, String title, String message, String positive,
                                                         final View.OnClickListener positiveListener, String negative,
                                                    final View.OnClickListener negativeListener) {
        showDialog(context, R.layout.dialog_promote, title, message, false, positive, positiveListener, negative, negativeListener);
    }

    /**
     * The negative button shows when negativeListener is non-null, but its label comes from the
     * layout because null is passed in the text slot.
     */
    public static void showDialog2(final Context context, String title, String message, String positive,
                                                     final View.OnClickListener positiveListener, String negative,
                                                     final View.OnClickListener negativeListener) {
        showDialog(context, R.layout.dialog_dialog2, title, message, false, positive, positiveListener, null, negativeListener);
    }

    /**
     * The dialog stays up after the tap and ignores back presses, so positiveListener runs with
     * the dialog still shown.
     */
    public static void showNonCancelablePromoteDialog(Context context, String title, String message,
                                                      String positive, final View.OnClickListener positiveListener) {
        showDialog(context, R.layout.dialog_promote, title, message, true, positive, positiveListener, null, null);
    }

    @Override
    public void onClick(View v) {
        // Both the coin icon and the count are registered to this fragment in setupTitleBar.
        if (v.getId() == R.id.ivCoins || v.getId() == R.id.tvCoins) {
            if (tvCoins != null) {
                // Shows the current static value, so a balance changed elsewhere appears on tap.
                tvCoins.setText(String.valueOf(FansApplication.credits));
            }
            FragmentActivity activity = getActivity();
            // The instanceof check makes this a no-op when the fragment is detached (null
            // activity) or hosted elsewhere.
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.viewPager.getCurrentItem() != TAB_STRORE) {
                    mainActivity.selectTab(TAB_STRORE);
                }
            }
        }
    }

    /**
     * Loads the profilePic URL into ivAvatar at high priority, with default_profile shown while
     * loading and on failure. It relies on getActivity(), so call it only while the fragment is
     * attached.
     */
    public void setProfile(String profilePic, ImageView ivAvatar) {
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.default_profile)
                        .error(R.drawable.default_profile)
                        .priority(Priority.HIGH);
        Glide.with(getActivity())
                .load(profilePic)
                .apply(options)
                .into(ivAvatar);
    }

    /**
     * view must contain tvTitle, ivCoins and tvCoins; taps on the last two go to onClick above.
     */
    public void setupTitleBar(final View view, final String title) {
        ((AppCompatTextView) view.findViewById(R.id.tvTitle)).setText(title);
        view.findViewById(R.id.ivCoins).setOnClickListener(this);
        view.findViewById(R.id.tvCoins).setOnClickListener(this);
        tvCoins = view.findViewById(R.id.tvCoins);

        // The balance is read here, and again on each coin tap.
        tvCoins.setText(String.valueOf(FansApplication.credits));
    }
}
