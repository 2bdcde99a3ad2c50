/*
 * Toggles one media's selected flag on click, makes the bound holder's mark match it, and then
 * reports the media to the adapter's OnSelectedListener.
 */
package fans.adapter;

import android.view.View;

import com.obnotro.tiktok.fans.domain.Media;

public class MediaClickListener implements View.OnClickListener {
    public final Media media;
    public final MediaAdapter.MediaViewHolder holder;
    public final MediaAdapter adapter;

    public MediaClickListener(MediaAdapter adapter, Media media, MediaAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if(media.isSelected()) {
            holder.selectedImage.setVisibility(View.INVISIBLE);
            media.setSelected(false);
        } else {
            holder.selectedImage.setVisibility(View.VISIBLE);
            media.setSelected(true);
        }
        // The listener is called on both select and deselect, so it can read media.isSelected() to
        // tell which one happened.
        adapter.listener.selectItem(media);
    }
}
