/*
 * Shows a list of Media as item_video rows. Each bind loads the media's display image into the
 * video view with Glide and shows the selection mark only when the media is selected. Tapping the
 * image goes to a MediaClickListener, which toggles that selection and reports the media to the
 * listener given at construction. The selection flag lives on the Media objects, so it outlasts
 * row recycling.
 */
package fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.domain.Media;
import com.obnotro.tiktok.fans.utils.OnSelectedListener;
import com.tiktok.followers.likes.famous.R;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter {

    public OnSelectedListener listener;
    public Context context;
    public List<Media> mediaList;

    public MediaAdapter(Context context, List<Media> mediaList, OnSelectedListener<Media> listener) {
        this.context = context;
        this.mediaList = mediaList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (mediaList == null) {
            return 0;
        }
        return mediaList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        Media media = mediaList.get(position);
        viewHolder.media = media;
        String displayImage = media.getDisplayImage();
        // The visibility comes from the media's own flag, so a recycled row does not keep the mark
        // of a media bound before.
        viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        if(media.isSelected()) {
            viewHolder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedImage.setVisibility(View.INVISIBLE);
        }

        // The listener holds the view holder so it can flip the mark at once, without a rebind.
        MediaClickListener clickListener = new MediaClickListener(this, media, viewHolder);
        viewHolder.videoImage.setOnClickListener(clickListener);

        // load image
        viewHolder.videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same drawable is shown while loading and after a failed load, and HIGH priority asks
        // Glide to serve these loads ahead of normal ones.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.gl_video)
                .error(R.drawable.gl_video)
                .priority(com.bumptech.glide.Priority.HIGH );
        // The Glide request is tied to the holder's context, which is the adapter context passed
        // in onCreateViewHolder.
        Glide.with(viewHolder.context).load(displayImage).apply(options).into(viewHolder.videoImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new MediaViewHolder(context, view);
    }

    /**
     * context holds the adapter's context for Glide requests, and media records the entry bound
     * last.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public Context context;
        public ImageView selectedImage;
        public ImageView videoImage;
        public Media media;

        public MediaViewHolder(Context context, View view) {
            super(view);
            this.itemView = view;
            this.context = context;
            selectedImage = view.findViewById(R.id.ivSelected);
            videoImage = view.findViewById(R.id.ivVideo);
        }
    }
}
