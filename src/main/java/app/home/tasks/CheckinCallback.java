/*
 * Handles the reply to a daily check-in request. onSuccess first moves itself to the UI thread; on
 * an OK result with a positive delta it stores the new credits in the LiveData and the
 * application, records the checked days, marks that day's image as selected and disables the
 * check-in button. onFailure posts the network error toast to the UI thread.
 */
package app.home.tasks;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.ui.home.HomeCheckinListener;
import com.obnotro.tiktok.fans.utils.CheckinResponse;
import com.tiktok.followers.likes.famous.R;

public class CheckinCallback implements ApiService.ApiCallback2 {
    public final HomeCheckinListener listener;

    public CheckinCallback(HomeCheckinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        // The views below are touched on the UI thread; the reply arrives on a network thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            listener.homeFragment.getMainActivity().runOnUiThread(() -> onSuccess(response));
            return;
        }
        Result result = (Result) response;
        if (result == null || !result.isOK()) return;
        CheckinResponse data = (CheckinResponse) result.getData();
        // A delta of zero or less leaves the credits and every view as they are.
        if (data.getDelta() <= 0) return;
        int credits = data.getCredits();
        listener.homeFragment.userLifecycle.countLiveData.postValue(credits);
        FansApplication.instance.setCredits(credits);
        listener.homeFragment.checkedDays = data.getCheckedDays();
        int day = listener.homeFragment.checkedDays;
        // Counts above 7 are clamped, so 9 checked days looks up the view tagged ivDay7.
        if (day > 7) day = 7;
        String ivDayTag = "ivDay" + day;
        ImageView imageView = listener.dayContainer.findViewWithTag(ivDayTag);
        // Day 3 and day 7 get their own selected images; every other day shares one.
        if (day == 3) imageView.setImageResource(R.drawable.day3_selected);
        else if (day == 7) imageView.setImageResource(R.drawable.day7_selected);
        else imageView.setImageResource(R.drawable.day_selected);
        //update button
        listener.homeFragment.ivCheckButton.setClickable(false);
        listener.homeFragment.ivCheckButton.setEnabled(false);
        // check for 1 more day
        int count = listener.homeFragment.checkedDays + 1;
        // The button image is picked for the day after the current count: 2 checked days gives
        // count 3 and nocheckin_20, 6 or more gives nocheckin_suprise, and any other count gives
        // nocheckin_10.
        if (count == 3) listener.homeFragment.ivCheckButton.setImageResource(R.drawable.nocheckin_20);
        else if (count >= 7) listener.homeFragment.ivCheckButton.setImageResource(R.drawable.nocheckin_suprise);
        else listener.homeFragment.ivCheckButton.setImageResource(R.drawable.nocheckin_10);

        listener.homeFragment.ivCheckButton.setClickable(false);
        listener.homeFragment.ivCheckButton.setEnabled(false);
    }

    @Override
    public void onFailure(Exception e) {
        Activity context = listener.homeFragment.getMainActivity();
        // The toast must be shown on the UI thread, so the task is posted there rather than run
        // here.
        context.runOnUiThread(new ShowNetworkErrorTask(this));
    }

    @Override
    public Class getResponseClass() {
        return CheckinResponse.class;
    }
}
