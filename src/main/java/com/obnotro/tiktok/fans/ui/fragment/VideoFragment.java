/*
 * Shows the videos in FansApplication.videoList as a horizontal strip, passes each tap on to
 * listener and remembers the tapped video in selectedMedia. On every tap, the video chosen before
 * is looked up by item id in the list the adapter holds, its selected flag is cleared and its row
 * redrawn, and only then is the listener told. LikeFragment sets the listener when this fragment
 * is attached as its child.
 */
package com.obnotro.tiktok.fans.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import fans.adapter.MediaAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {

    /**
     * Called on every tap without a null check, so it must be set before the first tap.
     */
    public OnSelectedListener<Media> listener;

    /**
     * Null until the first tap, and matched to list entries by getItemId rather than by reference.
     */
    public Media selectedMedia;

    public MediaAdapter adapter;

    @Keep
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
            List<Media> mediaList = FansApplication.videoList;
            // A missing list gives an empty strip instead of a null list in the adapter.
            if (mediaList == null) {
                mediaList = new ArrayList<>(0);
            }
            // The adapter gets this same list, so index i in the loop below is also the adapter
            // position passed to notifyItemRangeChanged.
            final List<Media> items = mediaList;
            adapter = new MediaAdapter(getContext(), items, new OnSelectedListener<Media>() {
                @Override
                public void selectItem(Media item) {
                    // deselect the previously chosen video and refresh its row
                    if (selectedMedia != null) {
                        for (int i = 0; i < items.size(); i++) {
                            Media media = items.get(i);
                            if (selectedMedia.getItemId().equals(media.getItemId())) {
                                media.setSelected(false);
                                adapter.notifyItemRangeChanged(i, 1);
                                break;
                            }
                        }
                    }

                    listener.selectItem(item);

                    // Stored after the listener runs. Tapping the same video twice clears its
                    // selected flag on the second tap, since the loop then finds it by id.
                    selectedMedia = item;
                }
            });
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
