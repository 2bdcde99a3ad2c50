/*
 * Shows the saved users as RecyclerView rows, each with a username, an avatar loaded by Glide, a
 * dot for the logged-in user and a delete icon. The public users list is the only data source:
 * getItemCount returns its size and onBindViewHolder reads it by position. Each bound row tags its
 * clickable views with its position and registers this adapter as their listener, so onClick gets
 * back from a view to its row.
 */
package com.obnotro.tiktok.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.domain.User;
import com.tiktok.followers.likes.famous.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Public and mutable: callers edit it directly, and nothing here calls notify, so the caller
     * must tell the adapter when the list changes.
     */
    public List<User> users = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns UserViewHolder instances.
        UserViewHolder viewHolder = (UserViewHolder) holder;
        User user = users.get(position);
        viewHolder.usernameView.setText(user.getUsername());
        // The placeholder shows until the image arrives, and a new load on the same view replaces
        // the one left from a recycled row.
        Glide.with(viewHolder.avatarView).load(user.getAvatar()).placeholder(R.drawable.default_profile).into(viewHolder.avatarView);
        // The dot marks the saved user who is logged in now.
        boolean active = FansApplication.user != null && user.getUsername().equals(FansApplication.user.getUsername());
        viewHolder.avatarActiveView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        // onClick finds the row's user by the index in the tag.
        for (View view : new View[]{viewHolder.rootView, viewHolder.avatarView, viewHolder.deleteView}) {
            // The tag is the position at bind time, stored as text (position 3 becomes "3"), not
            // an id of the user.
            view.setTag(String.valueOf(position));
            view.setOnClickListener(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public UserViewHolder createViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself; the
        // holder is given a null context.
        return new UserViewHolder(null, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        String itemDataIndex = (String) view.getTag();
        // A view with no tag returns here, before any parsing.
        if (itemDataIndex == null)
            return;
        // This parses the string set in onBindViewHolder back to an index, so a tag of "3" gives
        // 3.
        int index = Integer.parseInt(itemDataIndex);

        if (viewId == R.id.ivDelete) {
            throw null;
        } else if (viewId == R.id.userView || viewId == R.id.tvUsername || viewId == R.id.ivAvatar) {
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter; it finds the row's
     * child views once, when it is created.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public TextView usernameView;
        public ImageView avatarView;
        public ImageView avatarActiveView;
        public ImageView deleteView;
        public Context context;

        public UserViewHolder(Context context, View itemView) {
            super(itemView);
            this.rootView = itemView;
            // the passed context is not kept
            this.context = null;

            this.usernameView = itemView.findViewById(R.id.tvUsername);
            this.avatarView = itemView.findViewById(R.id.ivAvatar);
            this.avatarActiveView = itemView.findViewById(R.id.ivAvatarActive);
            this.deleteView = itemView.findViewById(R.id.ivDelete);
        }
    }
}
