/*
 * Screen that takes a TikTok link, looks the video up and saves it to the device's Movies folder.
 * startDownload checks the storage permission and the URL, sets lookingUp and posts fetchStep. The
 * fetchStep observer asks the view model to load the video, and the videoResult observer sends the
 * result to FansApiService.getNwVideo with an NwVideoCallback. downloadVideo streams the file on a
 * worker thread and reports back through mainHandler; on success it stores videoResponse under
 * "last_nw_video", which onCreateView reads to show the cover again.
 */
package com.obnotro.tiktok.fans.ui.nw;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.BaseFragment;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.MainActivity;
import com.obnotro.tiktok.fans.api.ApiService;
import com.obnotro.tiktok.fans.api.FansApiService;
import com.obnotro.tiktok.fans.config.RemoteConfig;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.ui.like.GetVideoViewModel;
import com.obnotro.tiktok.fans.user.UserLifecycle;
import com.obnotro.tiktok.fans.utils.GetNwVideoResponse;
import com.obnotro.tiktok.fans.utils.PermissionControl;
import com.tiktok.followers.likes.famous.R;

import com.bumptech.glide.RequestBuilder;
import app.nw.async.NwErrorTask;
import app.nw.async.NwVideoCallback;
import app.nw.async.NwSaveSuccessTask;
import app.nw.async.NwSaveErrorTask;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NWFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Obtained with ViewModelProvider(this), so it lives as long as the fragment rather than its
     * view and keeps its live-data values when the view is rebuilt.
     */
    public GetVideoViewModel viewModel;
    public AppCompatEditText urlEditText;
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    public ProgressBar progressBar;
    /**
     * Bound to the main looper, so tasks posted from downloadVideo's worker thread run on the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public UserLifecycle userLifecycle;
    public ImageView coverImage;
    public ConstraintLayout downloadLayout;
    /**
     * Details of the last video: parsed from the "last_nw_video" pref in onCreateView, given its
     * local path and saved again by downloadVideo, and read when the cover is tapped to find the
     * file to play.
     */
    public GetNwVideoResponse videoResponse;
    public ImageView nwButton, pasteButton;
    /**
     * Whether a lookup started here is running. The view model keeps its last step and result, and
     * a view made again gets them: they are acted on only while the lookup runs.
     */
    public boolean lookingUp;

    @Keep
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nw, container, false);
        // Because the model outlives the view, the observers below also receive its last values
        // when they are attached again; lookingUp keeps those replayed values from starting a
        // lookup.
        viewModel = new ViewModelProvider(this).get(GetVideoViewModel.class);
        setupTitleBar(root, getResources().getString(R.string.tab_title_nw));

        nwButton = root.findViewById(R.id.ivNw);
        nwButton.setOnClickListener(this);

        pasteButton = root.findViewById(R.id.ivPaste);
        pasteButton.setOnClickListener(this);

        urlEditText = root.findViewById(R.id.tvURL);
        // The field is disabled, so users cannot type into it; text reaches it through setText in
        // the paste branch of onClick.
        urlEditText.setClickable(false);
        urlEditText.setEnabled(false);

        TextView textView = root.findViewById(R.id.tvNwCredits);
        // Concatenating with an empty string turns the value into text before setText shows it.
        textView.setText("" + RemoteConfig.config.getNwCredits());
        progressBar = root.findViewById(R.id.progressBar);
        //获得焦点
        urlEditText.setFocusable(true);
        urlEditText.setFocusableInTouchMode(true);
        urlEditText.requestFocus();

        tvCoins = root.findViewById(R.id.tvCoins);

        downloadLayout = root.findViewById(R.id.downloadLayout);
        coverImage = root.findViewById(R.id.ivNwCover);
        coverImage.setOnClickListener(this);
        ImageView deleteImage = root.findViewById(R.id.ivDelete);

        // An empty pref hides the download area. Otherwise the stored JSON is parsed into
        // videoResponse, and loadCover makes the area visible again with that video's cover.
        String videoJson = FansApplication.instance.getPref("last_nw_video", "");
        if (TextUtils.isEmpty(videoJson)) {
            downloadLayout.setVisibility(View.INVISIBLE);
        } else {
            GetNwVideoResponse nwVideoResponse = new Gson().fromJson(videoJson, GetNwVideoResponse.class);
            videoResponse = nwVideoResponse;
            if (nwVideoResponse != null) {
                loadCover(nwVideoResponse.getItemId());
            }
        }
        deleteImage.setOnClickListener(this);

        userLifecycle = UserLifecycle.instance;
        // Observers are tied to the view's lifecycle, so they go with the view they update.
        userLifecycle.countLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer count = (Integer) o;
                if (count != null) {
                    getCoinsView(NWFragment.this).setText(String.valueOf(count));
                }
            }
        });

        // startDownload posts a step here, and each step starts viewModel.loadVideo with whatever
        // URL the field holds at that moment.
        viewModel.fetchStep.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                if (!lookingUp) return;
                String url = urlEditText.getText().toString();
                viewModel.loadVideo(url);
            }
        });
        // lookingUp is cleared first so a repeated or replayed result does not send a second
        // request. The media is saved as JSON under "nw_media". The map always carries the URL and
        // adds the media fields only when the media is not null, then goes to getNwVideo with a
        // callback that keeps this fragment and the media.
        viewModel.videoResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                if (!lookingUp) return;
                lookingUp = false;
                String url = urlEditText.getText().toString();
                String json = new Gson().toJson(o);
                FansApplication.instance.savePref("nw_media", json);

                Media media = (Media) o;
                HashMap map = new HashMap();
                map.put("url", url);
                if (media != null) {
                    map.put("itemId", media.getItemId());
                    map.put("username", media.getUsername());
                    map.put("avatar", media.getAvatar());
                    map.put("videoURL", media.getVideoURL());
                    map.put("tid", media.getTid());
                }
                FansApiService.getNwVideo(map, new NwVideoCallback(NWFragment.this, media));
            }
        });


        return root;
    }

    /**
     * Shows the download area and loads the cover for itemId through Glide. For itemId "123" the
     * URL is ApiService.WEB + "/api/img/?itemId=123&location=0". The default drawable serves as
     * both placeholder and error image, and the picture is centre-cropped.
     */
    public final void loadCover(String itemId) {
        downloadLayout.setVisibility(View.VISIBLE);
        String imgUrl = String
            .format(ApiService.WEB + "/api/img/?itemId=%s&location=0", itemId);

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.default_video)
            .error(R.drawable.default_video)
            .priority(com.bumptech.glide.Priority.HIGH);
        RequestBuilder load = Glide.with(getActivity()).load(imgUrl).apply(requestOptions)
            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());

        load.into(coverImage);

    }

    @Override
    @Keep
    public void onClick(View v) {
        // Tapping the coins shows FansApplication.credits, switches MainActivity to the store tab
        // and posts 1 to stateLiveData.
        if (v.getId() == R.id.ivCoins || v.getId() == R.id.tvCoins) {
            getCoinsView(this).setText(String.valueOf(FansApplication.credits));
            ((MainActivity)getActivity()).selectTab(TAB_STRORE);
            userLifecycle.stateLiveData.postValue(1);
        }else if (v.getId() == R.id.ivNw) {
            startDownload();
        } else if (v.getId() == R.id.ivPaste) {
            getMainActivity().logEvent("nw_paste");
            try {
                // Only the first clip item is read, and its text must contain both "http" and
                // "tiktok.com" before it is put in the field and a download starts. An item
                // without text makes toString throw, and the empty catch turns that, or any other
                // failure here, into no action.
                ClipboardManager cm = (ClipboardManager) getMainActivity().getSystemService(
                    Context.CLIPBOARD_SERVICE);
                ClipData clip = cm.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    ClipData.Item item = clip.getItemAt(0);
                    String content = item.getText().toString();
                    if (content != null && content.contains("http") && content.contains("tiktok.com")) {
                        urlEditText.setText(content);
                        startDownload();
                    }
                }
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.ivNwCover) {
            // Plays the saved video only when videoResponse has a local path and that file still
            // exists; every other case shows the same toast.
            if (videoResponse != null && !TextUtils.isEmpty(videoResponse.getLocalFile())) {
                String file = videoResponse.getLocalFile();
                if (!TextUtils.isEmpty(file)) {
                    File local = new File(file);
                    if (local.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A file: URI may not leave the app; the player reads it through the
                        // app's file provider.
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", local);
                        intent.setDataAndType(uri, "video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getContext().startActivity(intent);
                        return;
                    }
                }
                Toast.makeText(getContext(), "This video doesn't exist", Toast.LENGTH_SHORT)
                    .show();
            } else {
                Toast.makeText(getContext(), "This video doesn't exist", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.ivDelete) {
            // Hides the download area and forgets the saved video, so the next onCreateView leaves
            // the area hidden.
            getMainActivity().logEvent("deletevideo");
            downloadLayout.setVisibility(View.INVISIBLE);
            FansApplication.instance.removePref("last_nw_video");
        }
    }

    /**
     * Without the write-storage permission it requests it; onRequestPermissionsResult calls this
     * method again once the permission is granted.
     */
    public final void startDownload() {
        if (PermissionControl.isGetPermissionFor(getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getMainActivity().logEvent("nw_continue");
            String videoUrl = urlEditText.getText().toString();

            // The URL must be non-blank and start with "http"; only then are the button disabled
            // and the spinner shown, the previous result cleared and fetching started.
            if (videoUrl == null || videoUrl.trim().length() == 0) {
                Toast.makeText(getContext(),
                    R.string.getlikes_video_empty, Toast.LENGTH_SHORT).show();
            } else if (!videoUrl.startsWith("http")) {
                Toast.makeText(getContext(),
                    R.string.getlikes_video_error, Toast.LENGTH_SHORT).show();
            } else {
                // Disabling the button keeps a second lookup from starting while this one is
                // running.
                nwButton.setClickable(false);
                nwButton.setEnabled(false);
                getMainActivity().logEvent("download video");
                downloadLayout.setVisibility(View.INVISIBLE);
                coverImage.setImageResource(R.drawable.default_video);
                progressBar.setVisibility(View.VISIBLE);
                // The old saved video is removed now, so a view rebuilt before the new download
                // finishes does not show the previous cover.
                FansApplication.instance.removePref("last_nw_video");

                // lookingUp must be true before the post is delivered; postValue delivers the step
                // on the main thread later, and the fetchStep observer ignores it otherwise.
                viewModel.nextStep = 1;
                lookingUp = true;
                viewModel.fetchStep.postValue(1);

            }
        } else {
            ActivityCompat.requestPermissions(getActivity(),new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionControl.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Static accessor, used by the count observer and the coins branch of onClick to reach the
     * coins text view.
     */
    public static TextView getCoinsView(NWFragment fragment) {
        return fragment.tvCoins;
    }

    /**
     * Runs NwErrorTask on the activity's UI thread, so it may be called from a background thread.
     */
    public static void showErrorOnUi(NWFragment fragment) {
        fragment.getActivity().runOnUiThread(new NwErrorTask(fragment));
    }

    /**
     * Blocks on network I/O, so it must run off the UI thread. When external storage is not
     * mounted it posts the error task.
     */
    public static void downloadVideo(NWFragment fragment, String referer, String title, String videoUrl) {
        // If external storage is not mounted, nothing is fetched and only the save-error task is
        // posted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String galleryPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES).getPath();
            File folder = new File(galleryPath);
            if (!folder.exists()) {
                folder.mkdir();
            }
            //文件名
            String fileName = title + ".mp4";
            File file = new File(folder, fileName);

            try {
                // A title that resolves outside the folder is rejected: with title "../a" the
                // canonical path is the folder's parent plus a.mp4. The thrown exception reaches
                // the catch below, which posts the save-error task.
                if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                URL url = new URL(videoUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // A stored "Cookie" pref is sent in a "cookies" header only when it is not empty.
                String cookie = FansApplication.instance.getPref("Cookie", "");
                if (!TextUtils.isEmpty(cookie)) {
                    conn.addRequestProperty("cookies", cookie);
                }

                // The request carries a fixed set of browser-style headers plus the referer passed
                // in by the caller.
                conn.addRequestProperty("accept",
                    "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
                conn.addRequestProperty("accept-language", "zh-CN,zh;q=0.9,en;q=0.8");
                conn.addRequestProperty("sec-fetch-user", "?1");
                conn.addRequestProperty("sec-fetch-site", "none");
                conn.addRequestProperty("sec-fetch-mode", "navigate");
                conn.addRequestProperty("sec-fetch-dest", "document");
                conn.addRequestProperty("sec-ch-ua-mobile", "?0");
                conn.addRequestProperty("Upgrade-Insecure-Requests", "1");
                conn.addRequestProperty("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.80 Safari/537.36");
                conn.addRequestProperty("referer", referer);

                // Connecting may take up to 30 000 ms before it fails into the catch.
                conn.setConnectTimeout(1000 * 30);
                // The streams are closed on the error path too.
                try (InputStream inputStream = conn.getInputStream();
                     FileOutputStream outputStream = new FileOutputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(inputStream)) {
                    byte[] bytes = new byte[1024];
                    int len;
                    // Copies the stream in chunks of up to 1024 bytes until read returns -1 at the
                    // end of the stream.
                    while ((len = bis.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, len);
                    }
                }

                // After the copy completes, the success task is queued for the UI thread. The
                // absolute path goes into videoResponse, which is saved as "last_nw_video" so
                // onCreateView can restore it.
                fragment.mainHandler.post(new NwSaveSuccessTask(fragment, title));
                fragment.videoResponse.setLocalFile(file.getAbsolutePath());
                String json = new Gson().toJson(fragment.videoResponse);
                FansApplication.instance.savePref("last_nw_video", json);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including the name check, the connection and the copy, ends in the
                // save-error task on the main thread.
                fragment.mainHandler.post(new NwSaveErrorTask(fragment));
            }
        } else {
            fragment.mainHandler.post(new NwSaveErrorTask(fragment));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posting the current credits refreshes the coins text through the count observer after
        // any returning activity.
        userLifecycle.countLiveData.postValue(FansApplication.credits);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionControl.WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Only the first result is checked, since one permission is requested; a cancelled
            // request has none.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
                return;
            }else {
                Toast.makeText(getContext(),"You deny to access photos,media and files on your device. Please allow to use it normally.",Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
