package com.selvenex.free.global.im.ActivityDemo;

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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HangUpCallActivityTest {
    @Test
    public void showsTheCallAndDeductsEveryStartedMinute() throws Exception {
        MMKV.defaultMMKV().putString("points", "1000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HangUpCallActivity.class)
                .putExtra("timeCall", 65_000L).putExtra("pointsFl", 7).putExtra("name", "Bob");
        HangUpCallActivity activity = Robolectric.buildActivity(HangUpCallActivity.class, intent).setup().get();
        Screens.save("hangup");
        assertEquals("1m 5s", ((TextView) activity.findViewById(R.id.call_duration)).getText().toString());
        assertEquals("14 points", ((TextView) activity.findViewById(R.id.points_deducted)).getText().toString());
        assertEquals("986", MMKV.defaultMMKV().getString("points", ""));
    }
}
