/*
 * Each time the switch changes, writes its new checked state as a boolean under "DialPad" in the
 * setting activity's settings store. The activity's settings field must be set before the first
 * change.
 */
package ui;

import android.widget.CompoundButton;

import com.selvenex.free.global.im.ActivityDemo.SettingActivity;

/**
 * Stores the dial-pad sound switch under MMKV "DialPad", which the keypads read.
 */
public class DialPadSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public DialPadSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.putBoolean("DialPad", isChecked);
    }
}
