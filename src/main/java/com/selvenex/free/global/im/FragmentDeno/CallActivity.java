/*
 * Shows an ongoing SIP call made through pjsua2 and ends it. onCreate reads the number, name,
 * country, ISO code, time zone and minute limit from the launching Intent, wires the dialpad,
 * mute, speaker and a minute-tick clock, then publishes its Handler in activeHandler and draws
 * DialerFragment.activeCall. State updates arrive as Handler messages and go through
 * updateCallInfo, which starts the chronometer when the call is confirmed and ends it near the
 * minute limit. The hang-up button, message 7, the Back key and the time limit each log the call
 * to SQLite, return result code 7, finish and decline the pjsua2 call.
 */
package com.selvenex.free.global.im.FragmentDeno;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

import app.dialer.CallActivityHolder;
import app.dialer.DialerFragment;
import app.storage.CallLogDatabaseHelper;
import app.ui.DialPadAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_role_e;
import org.pjsip.pjsua2.pjsip_status_code;

public class CallActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Opened from dbHelper in onCreate and passed to every insertCallLog call; closed through
     * dbHelper in onDestroy.
     */
    public SQLiteDatabase database;
    public CallLogDatabaseHelper dbHelper;

    /**
     * Start of the screen as "MM/dd/yyyy HH:mm" in the device's default zone, not timeZone; stored
     * with the call log.
     */
    public String dateTime;

    public MMKV settings;

    public SoundPool soundPool;
    public TimeZone timeZone;
    /**
     * Call limit in whole minutes from the "maxCallTime" extra, 0 when the extra is absent.
     */
    public int maxCallTime;
    /**
     * Milliseconds on the chronometer; stays 0 until a confirmed call has ticked, so calls that
     * never connect are logged as 0.
     */
    public Long callDuration = 0L;
    /**
     * Wall-clock time set in onCreate, reset to 0 when the call is confirmed, and sent back as the
     * "HangUp" extra.
     */
    public long callStartTime;

    public LinearLayout dialpadLayout;

    /**
     * Keypad labels in grid order, three per row as laid out by the GridLayoutManager in onCreate.
     */
    public String[] dialDigits = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
    public String[] dialLetters = {" ", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", ",", "+", "Paste"};

    public LinearLayout callControls;
    public ImageView muteButton;
    public ImageView speakerButton;
    public ImageView showDialpadButton;
    public TextView hideDialpadButton;
    public TextView timeText;
    public TextView remainingText;

    public EditText numberInput;
    public RecyclerView keypad;

    public TextView nameAndCodeText;
    public TextView statusText;

    public TextView nameText;
    public TextView countryText;
    public TextView pointsText;

    public TextView pointsFlText;
    public ImageView flagImage;

    public Chronometer chronometer;

    public AudioManager audioManager;

    /**
     * SoundPool sample IDs returned by load in onCreate.
     */
    public int ringbackTone;
    public int hangupTone;

    public int dtmfTone0;
    public int dtmfTone1;
    public int dtmfTone2;
    public int dtmfTone3;
    public int dtmfTone4;
    public int dtmfTone5;
    public int dtmfTone6;
    public int dtmfTone7;
    public int dtmfTone8;
    public int dtmfTone9;

    public String phoneNumber = "";
    public String dialCode = "";
    public String country = "";
    public String iso = "";
    public String contactName = "";
    /**
     * Static so a new instance can redraw the last state in onCreate when
     * DialerFragment.activeCall is null.
     */
    public static CallInfo currentCallInfo;
    /**
     * Built on the creating thread's looper, so handleMessage runs on the main thread.
     */
    public final Handler handler = new Handler(this);
    /**
     * Set to this screen's handler at the end of onCreate and set back to null on each exit path
     * and in onDestroy, so a sender reading it after the screen ends finds null.
     */
    public static Handler activeHandler;

    public final void updateCallInfo(CallInfo info) {
        // The chronometer is looked up here, not in onCreate, and the tick listener is reinstalled
        // on every update, replacing the previous one.
        chronometer = findViewById(R.id.chronometer);

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Base is set when the call becomes CONFIRMED, so this is the connected time.
                callDuration = SystemClock.elapsedRealtime() - chronometer.getBase();
                // Integer division counts the current partial minute as used: with maxCallTime 5
                // and 90,000 ms, 90000/60/1000 is 1, plus 1 gives 2, so 3 min remain.
                long timeRemaining = (maxCallTime - (callDuration / 60 / 1000 + 1));
                remainingText.setText(timeRemaining + " min Remaining");


                // Time limit reached: end the call
                if (callDuration > (maxCallTime - 1) * 60 * 1000) {
                    chronometer.stop();

                    // Cleared before finishing, so later senders reading it find null.
                    activeHandler = null;
                    dbHelper.insertCallLog(database, contactName, phoneNumber, dialCode, country, iso, dateTime, callDuration);
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(contactName)) {
                        intent.putExtra("valueName", dialCode + " " + phoneNumber);
                    } else {
                        intent.putExtra("valueName", contactName);
                    }
                    intent.putExtra("timeCall", callDuration);
                    intent.putExtra("HangUp", CallActivity.this.callStartTime);
                    // Result code 7 returns the display name, the duration in ms and callStartTime
                    // to the launcher.
                    setResult(7, intent);
                    CallActivity.this.finish();

                    // finish only schedules destruction, so the SIP call is still declined after
                    // it.
                    Call call = DialerFragment.activeCall;
                    if (call != null) {
                        CallOpParam param = new CallOpParam();
                        param.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                        try {
                            call.hangup(param);
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    }
                }
            }
        });

        String stateText = "";

        // Ordering by swigValue follows pjsip's state order: CALLING, INCOMING, EARLY and
        // CONNECTING come before CONFIRMED, DISCONNECTED after it.
        if (info != null && info.getState().swigValue() < pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
            // Before connection, an incoming call (UAS role) shows fixed text and an outgoing one
            // shows pjsua2's state text.
            if (info.getRole() == pjsip_role_e.PJSIP_ROLE_UAS) {
                stateText = "Incoming call..";
            } else {
                stateText = info.getStateText();
            }
        } else if (info != null && info.getState().swigValue() >= pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.swigValue()) {
            stateText = info.getStateText();
            if (info.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                // Every CONFIRMED update restarts the count from now and zeroes callStartTime.
                this.callStartTime = 0L;
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            } else if (info.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                // Disconnection replaces the state text with the last reason and freezes the
                // chronometer; this method does not close the screen.
                stateText = "Call disconnected: " + info.getLastReason();
                chronometer.stop();
            }
        }

        // Written even when onCreate hid this view because a contact name is shown.
        nameAndCodeText.setText(dialCode + " " + phoneNumber);
        statusText.setText(stateText);
    }
    /**
     * Answers DialerFragment.activeCall with 200 OK; a null call or a failing answer is printed,
     * and the tapped view is hidden either way.
     */
    public void acceptCall(View v) {
        CallOpParam prm = new CallOpParam();
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
        try {
            DialerFragment.activeCall.answer(prm);
        } catch (Exception e) {
            System.out.println(e);
        }
        v.setVisibility(View.GONE);
    }
    @Override
    public boolean handleMessage(Message m) {
        // what 2 carries a new CallInfo and what 7 closes the screen as a hang-up does; other codes
        // are left to other handlers.
        switch (m.what) {
            case 2:
                // Stored statically before drawing, so a recreated screen can redraw the same
                // state.
                currentCallInfo = (CallInfo) m.obj;
                updateCallInfo(currentCallInfo);
                break;
            case 7:
                hangupCall(null);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Exit path for the hang-up button and message 7, where v is null: logs, returns result 7,
     * finishes, then declines the SIP call.
     */
    public void hangupCall(View v) {
        // Null when no call state was ever drawn, because only updateCallInfo assigns it.
        if (chronometer != null) {
            chronometer.stop();
        }
        activeHandler = null;
        dbHelper.insertCallLog(database, contactName, phoneNumber, dialCode, country, iso, dateTime, callDuration);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(contactName)) {
            intent.putExtra("valueName", dialCode + " " + phoneNumber);
        } else {
            intent.putExtra("valueName", contactName);
        }
        intent.putExtra("timeCall", callDuration);
        intent.putExtra("HangUp", this.callStartTime);
        setResult(7, intent);
        finish();

        Call call = DialerFragment.activeCall;
        if (call != null) {
            CallOpParam param = new CallOpParam();
            param.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
            try {
                call.hangup(param);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        // setMode can throw SecurityException; it is ignored so the screen still opens.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (SecurityException e) { }

        // Kept as the result's "HangUp" value unless the call becomes CONFIRMED.
        this.callStartTime = System.currentTimeMillis();

        dbHelper = new CallLogDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();

        // Up to 12 streams at once on the system stream; the pool is released in onDestroy.
        soundPool = new SoundPool(12, AudioManager.STREAM_SYSTEM, 5);
        dtmfTone0 = soundPool.load(this, R.raw.dialpad_0, 1);
        dtmfTone1 = soundPool.load(this, R.raw.dialpad_1, 1);
        dtmfTone2 = soundPool.load(this, R.raw.dialpad_2, 1);
        dtmfTone3 = soundPool.load(this, R.raw.dialpad_3, 1);
        dtmfTone4 = soundPool.load(this, R.raw.dialpad_4, 1);
        dtmfTone5 = soundPool.load(this, R.raw.dialpad_5, 1);
        dtmfTone6 = soundPool.load(this, R.raw.dialpad_6, 1);
        dtmfTone7 = soundPool.load(this, R.raw.dialpad_7, 1);
        dtmfTone8 = soundPool.load(this, R.raw.dialpad_8, 1);
        dtmfTone9 = soundPool.load(this, R.raw.dialpad_9, 1);
        ringbackTone = soundPool.load(this, R.raw.incall_calltone, 1);
        hangupTone = soundPool.load(this, R.raw.canned_fire, 1);

        dateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(System.currentTimeMillis()));

        settings = MMKV.defaultMMKV();

        phoneNumber = getIntent().getStringExtra("phone");
        dialCode = getIntent().getStringExtra("code");

        country = getIntent().getStringExtra("country");
        iso = getIntent().getStringExtra("iso");
        contactName = getIntent().getStringExtra("name");

        String pointsFl = getIntent().getStringExtra("pointsFl");
        // With the default 0 the call ends on the first chronometer tick.
        maxCallTime = getIntent().getIntExtra("maxCallTime", 0);
        // getExtras returns null when the Intent has no extras; a missing "aDefault" leaves
        // timeZone null.
        timeZone = (TimeZone) getIntent().getExtras().get("aDefault");
        getIntent().getStringExtra("callTime");

        nameAndCodeText = findViewById(R.id.nameAndCodeText);
        statusText = findViewById(R.id.statusText);
        callControls = findViewById(R.id.callControls);
        muteButton = findViewById(R.id.muteButton);
        speakerButton = findViewById((R.id.speakerButton));
        showDialpadButton = findViewById(R.id.showDialpadButton);
        hideDialpadButton = findViewById(R.id.hideDialpadButton);
        timeText = findViewById(R.id.timeText);

        remainingText = findViewById(R.id.remainingText);
        // ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
        // at runtime; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);

        muteButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        showDialpadButton.setOnClickListener(this);
        hideDialpadButton.setOnClickListener(this);

        dialpadLayout = findViewById(R.id.dialpadLayout);
        numberInput = findViewById(R.id.numberInput);
        // Keeps the system keyboard hidden so digits come from the on-screen keypad.
        numberInput.setShowSoftInputOnFocus(false);

        keypad = findViewById(R.id.keypad);
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(false);
        keypad.setLayoutManager(layoutManager);
        keypad.setHasFixedSize(true);
        DialPadAdapter adapter = new DialPadAdapter(this);
        adapter.digits = dialDigits;
        adapter.letters = dialLetters;
        keypad.setAdapter(adapter);

        nameText = findViewById(R.id.nameText);
        countryText = findViewById(R.id.countryText);
        flagImage = findViewById(R.id.flagImage);
        pointsText = findViewById(R.id.pointsText);

        pointsFlText = findViewById(R.id.pointsFlText);

        // With a contact name only the name shows; without one only the code and number show.
        if (TextUtils.isEmpty(contactName)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameAndCodeText.setVisibility(View.GONE);
        }

        // The clock uses the caller's time zone from the "aDefault" extra, not the device's.
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
        formatTime.setTimeZone(timeZone);
        if (timeText != null) {
            timeText.setText(formatTime.format(new Date()));
        }

        nameText.setText(contactName);
        countryText.setText(country);

        pointsFlText.setText(pointsFl + "");

        // Total points from the default MMKV store, empty text when unset.
        String totalPoints = settings.getString("points", "");
        pointsText.setText(totalPoints);

        // Flag drawables are named after the ISO code; "default" and "do" use renamed resources
        if (iso != null && !iso.equals("")) {
            if ("default".equals(iso.toLowerCase())) {
                flagImage.setBackgroundResource(getResources().getIdentifier("defaults", "drawable", getPackageName()));
            } else if ("do".equals(iso.toLowerCase())) {
                flagImage.setBackgroundResource(getResources().getIdentifier("dos", "drawable", getPackageName()));
            } else {
                // getIdentifier returns 0 for an unknown code, and setBackgroundResource(0) leaves
                // the flag without a background.
                flagImage.setBackgroundResource(getResources().getIdentifier(iso.toLowerCase(), "drawable", getPackageName()));
            }
        }

        // isMicrophoneMute may throw SecurityException; the icon then stays as the layout set it.
        try {
            if (audioManager.isMicrophoneMute()) {
                muteButton.setImageResource(R.drawable.bt_mute);
            } else {
                muteButton.setImageResource(R.drawable.bt_unmute);
            }
        } catch (SecurityException e) { }

        if (audioManager.isSpeakerphoneOn()) {
            speakerButton.setImageResource(R.drawable.bt_speaker_active);
        } else {
            speakerButton.setImageResource(R.drawable.bt_speaker);
        }

        // Keypad presses go to a CallActivityHolder that holds this screen.
        adapter.listener = new CallActivityHolder(this);

        // From here on, messages posted to activeHandler reach handleMessage.
        activeHandler = handler;

        Call call = DialerFragment.activeCall;

        // With an active call, its current info is drawn; a null info closes the screen at once
        // with empty extras and "timeCall" as the String "0", not a Long.
        if (call != null) {
            try {
                CallInfo info = call.getInfo();
                currentCallInfo = info;
                if (info != null) {
                    updateCallInfo(info);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("valueName", "");
                    intent.putExtra("timeCall", "0");
                    intent.putExtra("HangUp", this.callStartTime);
                    setResult(7, intent);
                    finish();
                    return;
                }
            } catch (Exception exception) {
                // If getInfo throws, onCreate stops here and the screen stays open with no state
                // drawn.
                return;
            }
        } else if (currentCallInfo != null) {
            updateCallInfo(currentCallInfo);
        }
        // Without an active call the screen finishes with code 7 and writes no call log entry.
        if (call == null) {
            Intent intent = new Intent();
            intent.putExtra("valueName", "");
            intent.putExtra("timeCall", "0");
            intent.putExtra("HangUp", this.callStartTime);
            setResult(7, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after finish on every exit path, releasing the receiver, sound samples and
        // database.
        activeHandler = null;
        unregisterReceiver(timeTickReceiver);
        soundPool.release();
        dbHelper.close();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialpad and the call controls share the space; showing one hides the other.
        if (id == R.id.showDialpadButton) {
            dialpadLayout.setVisibility(View.VISIBLE);
            callControls.setVisibility(View.GONE);
            hideDialpadButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.hideDialpadButton) {
            dialpadLayout.setVisibility(View.GONE);
            callControls.setVisibility(View.VISIBLE);
            hideDialpadButton.setVisibility(View.GONE);
        } else if (id == R.id.speakerButton) {
            // The icon is set to the state being switched to.
            if (audioManager.isSpeakerphoneOn()) {
                speakerButton.setImageResource(R.drawable.bt_speaker);
                audioManager.setSpeakerphoneOn(false);
            } else {
                speakerButton.setImageResource(R.drawable.bt_speaker_active);
                audioManager.setSpeakerphoneOn(true);
            }
        } else if (id == R.id.muteButton) {
            // Mute calls may throw SecurityException, which is ignored.
            try {
                if (audioManager.isMicrophoneMute()) {
                    muteButton.setImageResource(R.drawable.bt_unmute);
                    audioManager.setMicrophoneMute(false);
                } else {
                    muteButton.setImageResource(R.drawable.bt_mute);
                    audioManager.setMicrophoneMute(true);
                }
            } catch (SecurityException e) { }
        }
    }

    /**
     * Refreshes the clock each minute in the caller's time zone, in the same format as onCreate.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
                formatTime.setTimeZone(timeZone);
                if (timeText != null) {
                    timeText.setText(formatTime.format(new Date()));
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than Back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back acts like hang-up: the same log, result, finish and decline steps.
        if (chronometer != null) {
            chronometer.stop();
        }
        activeHandler = null;
        dbHelper.insertCallLog(database, contactName, phoneNumber, dialCode, country, iso, dateTime, callDuration);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(contactName)) {
            intent.putExtra("valueName", dialCode + " " + phoneNumber);
        } else {
            intent.putExtra("valueName", contactName);
        }
        intent.putExtra("timeCall", callDuration);
        intent.putExtra("HangUp", this.callStartTime);
        setResult(7, intent);
        finish();
        Call call = DialerFragment.activeCall;
        if (call != null) {
            CallOpParam param = new CallOpParam();
            param.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
            try {
                call.hangup(param);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        // Returning true consumes Back, so the default back handling does not also run.
        return true;
    }
}
