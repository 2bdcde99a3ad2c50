/*
 * Lets the user give a video URL by pasting it, by picking a video from the child VideoFragment or
 * from the last saved URL, then looks the video up and opens PromoteActivity with the found Media.
 * A lookup is a chain through GetVideoViewModel. promoteVideo posts step 1 to fetchStep, and the
 * fetchStep observer starts that step's lookup and stores the following step in nextStep. The
 * videoResult observer then either finishes with success or posts nextStep to try the next way,
 * until step 3 ends with a network error. lookingUp gates both observers, and the likes button
 * stays disabled from submit until the chain ends.
 */
package com.obnotro.tiktok.fans.ui.like;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.domain.User;
import com.obnotro.tiktok.fans.ui.activity.LuckyActivity;
import com.obnotro.tiktok.fans.ui.activity.PromoteActivity;
import com.obnotro.tiktok.fans.ui.fragment.VideoFragment;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tiktok.followers.likes.famous.R;

import androidx.lifecycle.Observer;

import app.like.callbacks.MediaCallback;

public class LikeFragment extends BaseFragment implements View.OnClickListener, OnSelectedListener<Media> {

    /**
     * Replaced in onCreateView by the fragment-scoped instance, so one given to the second
     * constructor does not survive view creation.
     */
    public GetVideoViewModel videoViewModel;

    public ImageView getLikes;
    public ImageView ivPaste;
    public AppCompatEditText urlText;
    public LinearProgressIndicator progressIndicator;
    public ProgressBar progressBar;

    public FrameLayout adContainerView;
    public AdView adView;

    public VideoFragment videoFragment;

    /**
     * The video last picked in the strip. submit reuses it to skip the network lookup while the
     * URL field is empty or still holds its tid.
     */
    public Media media;

    /**
     * Whether a lookup started here is running. The view model keeps its last step and result, and
     * a view made again gets them: they are acted on only while the lookup runs.
     */
    public boolean lookingUp;

    public UserLifecycle userLifecycle;

    /**
     * Fragments are recreated through the no-argument constructor, which leaves videoViewModel to
     * be set in onCreateView.
     */
    public LikeFragment() {
    }

    public LikeFragment(GetVideoViewModel videoViewModel) {
        this.videoViewModel = videoViewModel;
    }

    @Keep
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_like, container, false);

        // Scoped to this fragment rather than to its view, so it outlives a re-created view.
        videoViewModel = new ViewModelProvider(this).get(GetVideoViewModel.class);

        setupTitleBar(root, getResources().getString(R.string.tab_title_likes));

        getLikes = root.findViewById(R.id.ivLikes);
        getLikes.setOnClickListener(this);

        ivPaste = root.findViewById(R.id.ivPaste);
        ivPaste.setOnClickListener(this);

        root.findViewById(R.id.tvHowGet).setOnClickListener(this);

        root.findViewById(R.id.lucky_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().logEvent("luckydrawbanner_click");
                Intent intent = new Intent(getActivity(), LuckyActivity.class);
                startActivity(intent);
            }
        });

        urlText = root.findViewById(R.id.tvURL);
        // The field starts disabled. Its text arrives from the saved URL, from paste() and from
        // selectItem.
        urlText.setClickable(false);
        urlText.setEnabled(false);
        // Restores the URL saved by the last successful lookup in showLoadingSuccess. An empty
        // stored value leaves the field as inflated.
        String last_url = FansApplication.instance.getPref("last_promote_url", "");
        if (!TextUtils.isEmpty(last_url)) {
            urlText.setText(last_url);
        }
        progressIndicator = root.findViewById(R.id.progressIndicator);
        progressBar = root.findViewById(R.id.progressBar);
        urlText.setFocusable(true);
        urlText.setFocusableInTouchMode(true);
        urlText.requestFocus();

        // tvCoins is inherited from BaseFragment. It is found before the count observer is
        // registered, because the observer writes to it.
        tvCoins = root.findViewById(R.id.tvCoins);

        userLifecycle = UserLifecycle.instance;
        // Tied to the view's lifecycle, so updates stop with the view. A null count leaves the
        // label unchanged.
        userLifecycle.countLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer credits) {
                if (credits != null) {
                    tvCoins.setText(String.valueOf(credits));
                }
            }
        });

        // step 1 and 2 are two ways of looking up the video; any other step gives up
        videoViewModel.fetchStep.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                if (!lookingUp) return;
                String url = urlText.getText().toString();
                // loadVideo posts the found Media, or null on failure, to videoResult, and that
                // post drives the next step.
                if (step == 1) {
                    videoViewModel.loadVideo(url);
                } else if (step == 2) {
                    FansApiService.getTikVideo(url, new MediaCallback(videoViewModel));
                } else {
                    // Resetting to 0 makes nextStep 1 below, so a later failure chain starts
                    // again from the first lookup.
                    step = 0;
                    lookingUp = false;
                    getLikes.setClickable(true);
                    getLikes.setEnabled(true);
                    showLoadingError();
                }
                // After step 1 nextStep is 2, and after step 2 it is 3. A null result posts that
                // value, so the order is 1, 2, then give up.
                videoViewModel.nextStep = step + 1;
            }
        });
        videoViewModel.videoResult.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                if (!lookingUp) return;
                // A result ends the chain. The guard is cleared first, so a replay of this result
                // to a new view is ignored, and then the button is enabled again.
                if (result != null) {
                    lookingUp = false;
                    getLikes.setClickable(true);
                    getLikes.setEnabled(true);

                    // Any non-null result is cast to Media.
                    showLoadingSuccess((Media) result);
                } else {
                    // A failed lookup moves on to the step stored in nextStep.
                    videoViewModel.fetchStep.postValue(videoViewModel.nextStep);
                }
            }
        });

        return root;
    }

    /**
     * Hides both progress views and shows a network-error toast on the UI thread. Enabling the
     * button again is left to the caller.
     */
    private void showLoadingError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                progressIndicator.setVisibility(View.INVISIBLE);

                Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the field text as last_promote_url, and also as my_promote_url when the video's
     * username equals the signed-in user's. It then opens PromoteActivity with the Media through
     * the host activity, using request code 0. In the submit shortcut the field was just set to
     * the tid, so the tid is what gets saved.
     */
    private void showLoadingSuccess(Media media) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressIndicator.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                FansApplication.instance.savePref("last_promote_url", urlText.getText().toString());
                User current = FansApplication.user;
                if (current != null && current.getUsername().equals(media.getUsername())) {
                    FansApplication.instance.savePref("my_promote_url", urlText.getText().toString());
                }

                Intent intent = new Intent(getActivity(), PromoteActivity.class);
                intent.putExtra("media", media);
                getActivity().startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Hooks a child VideoFragment to this fragment, so a tap in the strip lands in selectItem.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        if (childFragment instanceof VideoFragment) {
            videoFragment = (VideoFragment) childFragment;
            videoFragment.listener = this;
        }
    }

    @Keep
    @Override
    public void onClick(View view) {
        // btnNext and ivLikes both submit, and ivCoins and tvCoins both lead to the store.
        if (view.getId() == R.id.ivPaste) {
            getMainActivity().logEvent("getlikes_paste");
            paste();
        } else if ((view.getId() == R.id.btnNext) || (view.getId() == R.id.ivLikes)) {
            submit(false);
        } else if (view.getId() == R.id.tvHowGet) {
            Uri uri = Uri.parse("https://guide.example/how-to-find-tiktok-video-url");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            // Any failure to open the guide, such as no app handling the link, is swallowed.
            try {
                startActivity(intent);
            } catch (Throwable exception) {
            }
        } else if ((view.getId() == R.id.ivCoins) || (view.getId() == R.id.tvCoins)) {
            // Refreshes the label from FansApplication.credits, switches the main activity to the
            // store tab and posts 1 to stateLiveData. TAB_STRORE is inherited from BaseFragment,
            // and the cast expects the host to be MainActivity.
            tvCoins.setText(String.valueOf(FansApplication.credits));
            MainActivity activity = (MainActivity) getActivity();
            activity.selectTab(TAB_STRORE);
            userLifecycle.stateLiveData.postValue(1);
        }
    }

    /**
     * Writes the picked video's tid into the field. A later submit sees the field equal to that
     * tid and opens the promote screen without a lookup.
     */
    @Override
    public void selectItem(Media item) {
        media = item;
        urlText.setText(item.getTid());
    }

    /**
     * Only the first clip item is used, and only text containing both "http" and "tiktok.com" is
     * accepted. Accepted text is written to the field and submitted with paste set to true, which
     * skips the continue event. Any exception, such as a clip item with no text, is swallowed and
     * nothing changes.
     */
    private void paste() {
        try {
            ClipboardManager cmb = (ClipboardManager) getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData data = cmb.getPrimaryClip();
                if ((data != null) && (data.getItemCount() > 0)) {
                    ClipData.Item firstItem = data.getItemAt(0);
                    String text = firstItem.getText().toString();
                    if (text != null) {
                        if (text.contains("http") && text.contains("tiktok.com")) {
                            urlText.setText(text);
                            submit(true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reposts the stored credits after any returned result, so the count observer refreshes
        // the coin label.
        userLifecycle.countLiveData.postValue(FansApplication.credits);
    }

    /**
     * Expects submit to have disabled the button. Every early return enables it again, and a
     * started lookup leaves it disabled until an observer ends the chain.
     */
    private void promoteVideo() {
        String url = urlText.getText().toString();
        // A blank URL, or one not starting with "http", stops here with a toast and no lookup,
        // and the button is enabled again.
        if ((url == null) || (url.trim().length() == 0)) {
            Toast.makeText(getContext(), R.string.getlikes_video_empty, Toast.LENGTH_SHORT).show();
            getLikes.setClickable(true);
            getLikes.setEnabled(true);
            return;
        } else if (!url.startsWith("http")) {
            Toast.makeText(getContext(), R.string.getlikes_video_error, Toast.LENGTH_SHORT).show();
            getLikes.setClickable(true);
            getLikes.setEnabled(true);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        progressIndicator.setVisibility(View.VISIBLE);

        // nextStep and lookingUp are set before step 1 is posted. postValue delivers later on the
        // main thread, so the fetchStep observer already sees the guard on.
        videoViewModel.nextStep = 1;
        lookingUp = true;
        videoViewModel.fetchStep.postValue(1);
    }

    /**
     * With a picked video, an empty field or one holding its tid skips the lookup. Any other text,
     * such as a URL pasted after picking, goes through promoteVideo even though media stays set.
     * The paste flag only suppresses the getlikes_continue event.
     */
    private void submit(boolean paste) {
        String url = urlText.getText().toString();
        if ((media != null) && (TextUtils.isEmpty(url) || media.getTid().equals(url))) {
            urlText.setText(media.getTid());
            showLoadingSuccess(media);
        } else {
            getLikes.setClickable(false);
            getLikes.setEnabled(false);
            if (!paste) {
                getMainActivity().logEvent("getlikes_continue");
            }
            promoteVideo();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }
}
