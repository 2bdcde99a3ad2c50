package com.obnotro.tiktok.fans.ui.follower;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.domain.GetLikesItem;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.fragment.GetFollowersFragment;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

/**
 * Followers tab: the signed-in account and the followers packages of the child
 * GetFollowersFragment, whose promotions report back through selectItem.
 */
public class FollowFragment extends BaseFragment implements OnSelectedListener<GetLikesItem> {
    public FollowViewModel followViewModel;
    public GetFollowersFragment followersFragment;
    public UserLifecycle userLifecycle;

    public FollowFragment() {
    }

    public FollowFragment(FollowViewModel followViewModel) {
        this.followViewModel = followViewModel;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof GetFollowersFragment) {
            followersFragment = (GetFollowersFragment) childFragment;
            followersFragment.listener = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_follow, container, false);
        setupTitleBar(root, getResources().getString(R.string.tab_title_followers));
        tvCoins = root.findViewById(R.id.tvCoins);

        User user = FansApplication.user;
        if (user != null) {
            setProfile(user.getAvatar(), (ImageView) root.findViewById(R.id.avatarImageView));
            ((TextView) root.findViewById(R.id.tvUsername)).setText("@" + user.getUsername());
        }

        userLifecycle = UserLifecycle.instance;
        userLifecycle.countLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer credits) {
                if (credits != null) {
                    tvCoins.setText(String.valueOf(credits));
                }
            }
        });
        return root;
    }

    /**
     * A tap on the coin icon or count opens the store (BaseFragment) and asks for the balance
     * again, as on the likes tab.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if ((view.getId() == R.id.ivCoins) || (view.getId() == R.id.tvCoins)) {
            userLifecycle.stateLiveData.postValue(1);
        }
    }

    /**
     * A followers package was promoted: the coin count shows the new balance.
     */
    @Override
    public void selectItem(GetLikesItem item) {
        tvCoins.setText(String.valueOf(FansApplication.credits));
        userLifecycle.countLiveData.postValue(FansApplication.credits);
        // A count of 100 logs "Get100Followers_click".
        getMainActivity().logEvent(String.format("Get%sFollowers_click", item.getCount()));
    }
}
