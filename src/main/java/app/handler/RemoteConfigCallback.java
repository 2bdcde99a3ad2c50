/*
 * Applies the server's remote configuration to the static fields of RemoteConfig, saves them, and
 * may force an upgrade dialog. A usable answer must be OK, carry data and include a follows
 * section; otherwise nothing is written. Sections that may be missing are copied only when
 * present, so earlier values survive, while homeOnSale, login, user, video and showRateUs are
 * overwritten every time. When an upgrade is required, a dialog is posted to the main thread on
 * the activity FansApplication holds as current, and its button opens the upgrade URL. A failed
 * request falls back to RemoteConfig.loadLatestConfig.
 */
package app.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.ProductItem;
import com.obnotro.tiktok.fans.network.response.Result;
import com.obnotro.tiktok.fans.utils.GetConfigResponse;

import java.util.List;

public class RemoteConfigCallback implements ApiService.ApiCallback2 {

    public final FansApplication application;

    public RemoteConfigCallback(FansApplication instance) {
        application = instance;
    }

    @Override
    public void onFailure(Exception e) {
        RemoteConfig.loadLatestConfig();
    }

    @Override
    public void onSuccess(Object object) {
        Result result = (Result) object;

        // A null or non-OK result returns before any field is touched, and nothing is saved.
        if (result == null || !result.isOK()) {
            return;
        }
        GetConfigResponse response = (GetConfigResponse) result.getData();
        if (response == null) {
            return;
        }

        // follows
        if (null == response.getFollows()) {
            // A missing follows section aborts the whole update, so the follows check further down
            // always passes.
            return;
        }

        // likes
        if (null != response.getLikes()) {
            // Absent sections keep their previous value.
            RemoteConfig.getlikesConfig = response.getLikes();
        }
        // follow
        if (null != response.getFollows()) {
            RemoteConfig.getFollowConfig = response.getFollows();
        }
        // home on sale
        RemoteConfig.homeOnSale = response.isHomeOnSale();

        // products
        if (null != response.getProducts()) {
            // remove(0) changes the response's own list before it is stored.
            List<ProductItem> productItemList = response.getProducts();
            // When once_buy is "1" and the first product has tag 3, that product is dropped.
            if ("1".equals(FansApplication.instance.getPref("once_buy", "0"))
                    && !productItemList.isEmpty() && 3 == productItemList.get(0).tag) {
                // remove once buy product
                productItemList.remove(0);
            }
            RemoteConfig.productsConfig = productItemList;
        }
        // count down weight
        if (null != response.getCountDownWeight()) {
            try {
                // Example: [3, 5, 2] becomes int[]{3, 5, 2}. If any step throws, such as a null
                // element failing to unbox, the exception is swallowed and the old array stays.
                int weight[] = new int[response.getCountDownWeight().size()];
                for (int i = 0; i < response.getCountDownWeight().size(); i++) {
                    weight[i] = response.getCountDownWeight().get(i);
                }
                RemoteConfig.countDownWeight = weight;
            } catch (Exception e) {
            }

        }

        // login
        RemoteConfig.login = response.getLogin();
        // user check
        RemoteConfig.user = response.getUserCheck();

        // video check
        RemoteConfig.video = response.getVideoCheck();
        // show rate us
        RemoteConfig.showRateUs = response.isShowRateUs();

        // likeProducts
        if (null != response.getLikeProducts()) {
            RemoteConfig.getIapLikesConfig = response.getLikeProducts();
        }
        // followProducts
        if (null != response.getFollowProducts()) {
            RemoteConfig.getIapFollowConfig = response.getFollowProducts();
        }
        // subscribeProducts
        if (null != response.getSubscribeProducts()) {
            RemoteConfig.subscribeConfig = response.getSubscribeProducts();
        }
        // ads
        if (null != response.getAds()) {
            RemoteConfig.ads = response.getAds();
        }
        // homeInterPostion
        if (null != response.getHomeInterPostion()) {
            RemoteConfig.homeInterPostion = response.getHomeInterPostion();
        }
        // homeRewardsPostion
        if (null != response.getHomeRewardsPostion()) {
            RemoteConfig.homeRewardsPostion = response.getHomeRewardsPostion();
        }

        // pay
        if (null != response.getPay()) {
            RemoteConfig.pay = response.getPay();
        }
        // config
        if (null != response.getConfig()) {
            RemoteConfig.config = response.getConfig();
        }

        // 保存配置
        RemoteConfig.save();
        // The config is saved before the upgrade check, so a forced upgrade still keeps the new
        // settings.
        if (response.isMustUpgrade()) {

            String title = response.getUpgradeTitle();
            String content = response.getUpgradeContent();
            // Declared final so the click listener can capture it.
            final String url = response.getUpgradeURL();

            // A dialog needs the main thread and an activity window: it is shown on the activity in
            // front, if any.
            new Handler(Looper.getMainLooper()).post(() -> {
            // currentActivity is read when the posted task runs, and if no activity is in front,
            // no dialog appears and none is retried.
            Activity activity = application.currentActivity;
            if (activity == null) {
                return;
            }
            BaseFragment.showPromoteDialog(activity,
                    title,
                    content,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 启动更新
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                application.getApplicationContext().startActivity(intent);
                            } catch (Exception e) {
                                // A null or malformed URL, or no app able to open it, ends up
                                // here.
                                e.printStackTrace();
                            }
                        }
                    }
            );
            });
        }

    }

    @Override
    public Class getResponseClass() {
        // ApiService parses the data into this class, and the cast in onSuccess relies on it.
        return GetConfigResponse.class;
    }
}
