/*
 * Each time the switch changes, writes its new checked state as a boolean under "Game" in the
 * setting activity's settings store. The activity's settings field must be set before the first
 * change.
 */
package ui;

import android.widget.CompoundButton;

import com.selvenex.free.global.im.ActivityDemo.SettingActivity;

/**
 * Stores the game switch under MMKV "Game", which the slot machine reads.
 */
public class GameSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public GameSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.putBoolean("Game", isChecked);
    }
}
