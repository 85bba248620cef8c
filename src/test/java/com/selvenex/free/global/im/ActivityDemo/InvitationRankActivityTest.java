/*
 * Seeds MMKV with two country lists stored as JSON arrays, plus a username, then opens
 * InvitationRankActivity. It checks that the two grids show country names and that sharing builds
 * an invite link ending in that username.
 */
package com.selvenex.free.global.im.ActivityDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationRankActivityTest {
    @Test
    public void gridsNameTheStoredCountriesAndShareInvites() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The array under "3000" fills the top grid and the one under "10000" fills the bottom
        // grid. ISO codes are shown as country names, so with ["IN","PK"] child 1 of the top grid
        // reads Pakistan.
        MMKV.defaultMMKV().putString("3000", "[\"IN\",\"PK\"]").putString("10000", "[\"US\"]").putString("username", "u42");
        InvitationRankActivity activity = Robolectric.buildActivity(InvitationRankActivity.class).setup().get();
        Screens.save("invitation_rank");
        assertEquals("Pakistan", ((TextView) activity.topRankList.getChildAt(1).findViewById(R.id.name_text)).getText().toString());
        assertEquals("United States", ((TextView) activity.bottomRankList.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
        // The share button starts a chooser, so the send intent is unwrapped from EXTRA_INTENT.
        // Its text must end with the stored username as the referrer parameter.
        activity.shareButton.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("referrer=u42"));
    }
}
