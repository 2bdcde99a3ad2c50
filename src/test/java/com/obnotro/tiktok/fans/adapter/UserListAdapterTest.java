package com.obnotro.tiktok.fans.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnotro.tiktok.fans.FansApplication;
import com.obnotro.tiktok.fans.domain.User;
import com.tiktok.followers.likes.famous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserListAdapterTest {

    static User user(String username) {
        return new User(username, null, null, false);
    }

    @Test
    public void rowShowsTheSavedUserAndMarksTheLoggedInOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The logged-in user is static. It matches the row at position 1.
        FansApplication.user = user("nora.paints");
        UserListAdapter adapter = new UserListAdapter();
        adapter.users.add(user("sky_runner"));
        adapter.users.add(user("nora.paints"));
        // One holder is bound first to row 1 and then to row 0, so a rebind must clear the active
        // mark.
        UserListAdapter.UserViewHolder row = adapter.createViewHolder(new FrameLayout(activity));

        adapter.onBindViewHolder(row, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("nora.paints", ((TextView) row.rootView.findViewById(R.id.tvUsername)).getText().toString());
        assertEquals(View.VISIBLE, row.avatarActiveView.getVisibility());
        // The delete view's tag holds the row position as a string.
        assertEquals("1", row.deleteView.getTag());
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.INVISIBLE, row.avatarActiveView.getVisibility());
    }
}
