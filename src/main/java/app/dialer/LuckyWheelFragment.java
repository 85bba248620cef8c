/*
 * Runs a prize-wheel screen with a daily check-in grid, a rewarded-video button and a points panel
 * backed by MMKV. A spin click draws a prize from a weighted pool, rotates the wheel to that
 * prize's segment, and the wheel's end callback opens a result popup. Claiming, watching an ad or
 * checking in sends an encrypted "addpoints" request through ApiRequestTask, and the reply comes
 * back to the handler as message 101. The handler then updates stored points and counters
 * according to spinType. The flow shares state across calls (spinType, selectedAmount,
 * earnedPoints, resultConsumed, spinPending and the ad-ready flags), and most methods assume
 * onAttach and onCreateView have already run.
 */
package app.dialer;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.ActivityDemo.InvitationRankActivity;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.ActivityDemo.SetYourCallerActivity;
import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;
import com.selvenex.free.global.im.CustomViewDemo.LuckPanLayout;
import com.selvenex.free.global.im.CustomViewDemo.LuckPanLayoutAR;
import com.selvenex.free.global.im.CustomViewDemo.NumberRunningTextView;
import com.zyao89.view.zloading.Z_TYPE;

import app.host.CallCallback;
import app.model.CheckInRecord;
import app.popup.PopupBackgroundHelper;
import app.storage.CheckInDbHelper;
import app.storage.CountdownTimer;
import app.storage.ImageFrameAnimator;
import app.ui.DayAdapter;
import app.util.ApiRequestTask;
import app.util.StringUtils;
import app.dialog.LoadingDialog;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyWheelFragment extends Fragment implements LuckPanLayout.AnimationEndListener, LuckPanLayoutAR.AnimationEndListener, View.OnClickListener {

    public View rootView;
    /**
     * Filled by loadCheckInState with one record per stored check-in row; its last entry's time
     * decides whether the streak survives.
     */
    public List<CheckInRecord> checkInRecords = null;
    /**
     * Listener that gets put back on the spin button and reward views after they are re-enabled.
     * onCreateView and showResultPopup set it to this fragment; enableSpinIfReady and the ad-load
     * callback skip rebinding while it is null.
     */
    public LuckyWheelFragment clickTarget;
    public RewardedAd rewardedAd;
    /**
     * Number of rows in the "records" table, which equals the number of days checked in so far in
     * the current 15-day cycle; the handler indexes checkedDays with checkInDays - 1 after
     * incrementing it.
     */
    public Integer checkInDays = 0;
    /**
     * Either "checkin", "wheel" or "reward"; the handler's message 101 branch picks which counters
     * to update from it, and it is sent as the type field of every request.
     */
    public String spinType = "";
    /**
     * Check-in prize chosen in showCheckInPopup before its request; on a successful reply it is
     * parsed and added to get_jifen, and an empty value adds nothing.
     */
    public String prizeAmount = "";

    /**
     * Points credited for the current wheel or reward request; the handler adds it to get_jifen
     * and only overwrites the stored total when it is non-zero.
     */
    public int earnedPoints;
    public CheckInDbHelper checkInDb;
    public SQLiteDatabase writableDb;
    /**
     * One label per check-in day, shown by DayAdapter in the grid; its 15 entries line up with
     * checkedDays and with the reset at 15 days in loadCheckInState. Days 8 and 15 (indexes 7 and
     * 14) match the fixed 500 and 1000 prizes.
     */
    public String[] wheelLabels = new String[]{"20", "20~200", "20~200", "20~200", "20~200", "20~200", "20~200", "500", "20~200", "20~200", "20~200", "20~200", "20~200", "20~200", "1000"};
    /**
     * Wheel segments in rotation order: a prize string is turned into an index here for
     * startRotate, and onPrizeSelected maps the index back. Every value buildPrizePool can produce
     * appears here, and index 7 is "5", which is the fallback target.
     */
    public String[] wheelPrizes = new String[]{"10", "200", "50", "20", "100", "10", "500", "5"};
    /**
     * Days already checked in; kept as the same array the adapter reads until loadCheckInState
     * replaces it, so the handler reassigns it to the adapter after marking a day.
     */
    public boolean[] checkedDays = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    /**
     * Sound loaded in onCreateView and played on every successful reply.
     */
    public int soundId;

    public TextView spinsLeftText;
    public ImageView spinButton;

    public TextView readyText;
    public TextView countdownText;
    public TextView rewardText;
    public NumberRunningTextView pointsView;
    public LinearLayout pointsLayout;
    public ImageView promoIcon;

    public LuckPanLayout wheelView;
    public LuckPanLayoutAR wheelViewAr;

    public PopupWindow wheelPopup;
    public PopupWindow resultPopup;

    public TextView claimText;
    public TextView watchAdText;

    public RelativeLayout claimLayout;
    public LinearLayout watchAdLayout;

    public RecyclerView prizeGrid;
    public LinearLayout checkInButton;
    public TextView checkInStatusText;
    public TextView checkInDaysText;
    public TextView prizeCountLabel;
    public PopupWindow prizeGridPopup;

    public BottomSheetBehavior sheetBehavior;
    public MMKV prefs;
    public View sheetView;
    public LinearLayout sheetToggleLayout;
    public LinearLayout inviteLayout;
    public LinearLayout rewardLayout;
    public LinearLayout bindPhoneLayout;
    public LinearLayout boundPhoneLayout;
    public LinearLayout promoLayout;
    public LoadingDialog loadingDialog;
    public SoundPool soundPool;

    /**
     * Alias of candidatePrizes returned by buildPrizePool for spins started by a click or by
     * onSpinEnd.
     */
    public List<String> rollPrizes;
    /**
     * Prize pool drawn after a rewarded ad in a non-wheel flow; it is the same list object as
     * rollPrizes and candidatePrizes.
     */
    public List<String> lastPrizes;
    /**
     * Prize of the latest spin as a numeric string ("0" when an ad was not completed); shown in
     * the result popup, parsed into earnedPoints and sent as the points value on claim.
     */
    public String selectedAmount;
    public CallCallback host;
    public DayAdapter prizeAdapter;
    /**
     * Reused on every buildPrizePool call, which clears it first, so earlier references see the
     * new contents.
     */
    public List<String> candidatePrizes = new ArrayList();
    /**
     * Cleared when a spin starts and set again when a prize lands or the countdown ends; while
     * false, setUserVisibleHint keeps the spin button disabled.
     */
    public boolean canSpin = true;
    /**
     * True only while a rewarded ad is loaded and not yet shown or consumed; together with the
     * MainActivity flags it decides whether the spin button is live.
     */
    public boolean adReady = false;
    public Context context;
    /**
     * Set by the handler when a wheel or reward reply succeeds, so a later non-"GO" wheel callback
     * can just refresh the points view.
     */
    public Boolean rewardReceived = false;
    /**
     * When true, a successful wheel or reward reply updates the points view at once; the claim
     * flows set it false before an interstitial and true when no interstitial is shown.
     */
    public Boolean showPointsOnReward = false;
    /**
     * False while a countdown runs; it stops enableSpinIfReady, setUserVisibleHint and the ad-load
     * callback from re-enabling the spin button early.
     */
    public Boolean adShowable = true;
    /**
     * Set only by onUserEarnedReward and cleared just before an ad is shown, so on dismissal it
     * tells whether the user earned the reward.
     */
    public Boolean spinPending = false;
    /**
     * Read by the toggle click to choose between collapsing and expanding the bottom sheet.
     */
    public Boolean sheetExpanded = false;
    /**
     * Empty for the normal wheel flow; a non-empty value sends ad dismissal and onSpinEnd into the
     * alternate branch and is passed to host.showInterstitial.
     */
    public String pendingKey = "";
    /**
     * Chooses which popup the wheel branch of the handler closes: true closes the result popup,
     * false closes the wheel popup.
     */
    public Boolean autoClose = true;
    public List<String> adUnitIds;
    /**
     * False while a result or wheel popup awaits a choice; claim paths set it true before
     * dismissing, so the dismiss listeners do not also show an interstitial and start a countdown.
     */
    public Boolean resultConsumed = false;


    /**
     * Recomputes the spin button and promo panel each time the page becomes visible; it
     * dereferences views built in onCreateView, so it relies on that having run.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (getUserVisibleHint()) {

            // A spin in progress or a running countdown keeps the button disabled whatever the ad
            // state.
            if (!canSpin || !adShowable) {
                spinButton.setImageResource(R.mipmap.spin_background_dis);
                spinButton.setOnClickListener(null);
            } else if (!MainActivity.bonusAdReady  && !MainActivity.interstitialReady && !adReady) {
                spinButton.setImageResource(R.mipmap.spin_background_dis);
                spinButton.setOnClickListener(null);
            } else {
                spinButton.setImageResource(R.mipmap.spin_background);
                readyText.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                spinButton.setOnClickListener(this);
            }
            // prefs is null until onCreateView, so a visibility change before then skips the panel
            // refresh.
            if(prefs != null){
                if (prefs.getString("phone", "").equals("")) {
                    bindPhoneLayout.setVisibility(View.VISIBLE);
                }else{
                    bindPhoneLayout.setVisibility(View.GONE);
                }
                // The promo views are looked up again on every call; the click listener is
                // attached even when the panel ends up hidden.
                promoLayout = (LinearLayout) rootView.findViewById(R.id.promo_layout);
                ImageView promoImage = (ImageView) rootView.findViewById(R.id.promo_icon);
                TextView promoDescription = (TextView) rootView.findViewById(R.id.promo_desp);
                TextView promoTitle = (TextView) rootView.findViewById(R.id.promo_title);

                String title = prefs.getString("title", "");
                String desp = prefs.getString("desc", "");
                String icon = prefs.getString("icon", "");
                String packagename = prefs.getString("package_name", "");
                promoLayout.setOnClickListener(new OpenStoreListener(this, packagename));
                // An empty stored title means no promo, so the whole panel is hidden and its icon
                // is not loaded.
                if (!title.equals("")) {
                    promoTitle.setText(title);
                    promoDescription.setText(desp);
                    Glide.with(context).load(icon).into(promoImage);
                    promoLayout.setVisibility(View.VISIBLE);
                }else{
                    promoLayout.setVisibility(View.GONE);
                }
                pointsView.setContent(prefs.getString("points", "1000"));

                // 1000 is the same threshold that onClick uses to allow opening
                // SlotMachineActivity; below it the panel is greyed. The stored points are a
                // string, so a non-numeric value would throw here.
                if(Integer.parseInt(prefs.getString("points", "1000")) < 1000){
                    pointsLayout.setBackgroundColor(Color.parseColor("#E5E5E5"));
                }else{
                    pointsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

        }
    }

    /**
     * Receives ApiRequestTask replies on the thread that created the fragment: -200 only closes
     * the loading dialog, and 101 carries the encrypted reply under the "value" key.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case -200:
                    if (context != null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                    break;
                case 101:
                    String value  = message.getData().getString("value");
                    if (LuckyWheelFragment.this.context != null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A null decrypt result skips all updates, but the dialog is still closed
                        // and the claim button re-armed above.
                        String decryptValue = StringUtils.decrypt(value);
                        // The claim click removes this listener to prevent double submits, so any
                        // reply puts it back.
                        if(claimLayout != null){
                            claimLayout.setOnClickListener(LuckyWheelFragment.this);
                        }
                        if (decryptValue != null) {
                            JSONObject json;
                            try {
                                json = new JSONObject(decryptValue);
                                // Only errcode 0 counts as success; any other code leaves points,
                                // counters and popups unchanged.
                                if (json.getInt("errcode") == 0) {
                                    soundPool.play(soundId, 1, 1, 1, 0, 1.0f);

                                    // spinType still holds the value from when the request was
                                    // sent, so this chooses the branch for the flow that made the
                                    // request.
                                    if (spinType.equals("checkin")) {
                                        if (prizeGridPopup != null && prizeGridPopup.isShowing()) {
                                            prizeGridPopup.dismiss();
                                            prizeGridPopup = null;
                                        }
                                        host.onCheckInSuccess();

                                        if (isAdded()) {
                                            checkInStatusText.setText(getResources().getString(R.string.Signed_in_today));
                                        }
                                        // Re-enables the check-in button that was disabled when
                                        // the request was sent.
                                        checkInButton.setEnabled(true);
                                        checkInDays = checkInDays + 1;

                                        prefs.putLong("isQDTime", System.currentTimeMillis());

                                        // Each success adds one row whose "numbers" is the new day
                                        // count and whose "time" is epoch milliseconds;
                                        // loadCheckInState later counts these rows and reads the
                                        // last time.
                                        ContentValues values = new ContentValues();
                                        values.put("numbers", checkInDays + "");
                                        values.put("time", currentTimestamp());
                                        writableDb.insert("records", null, values);

                                        checkInDaysText.setText(checkInDays + "");
                                        // checkInDays was just incremented, so index = new count -
                                        // 1: going from 3 days to 4 marks index 3, the fourth
                                        // cell. This stays in range because loadCheckInState
                                        // resets the count at 15.
                                        checkedDays[checkInDays - 1] = true;
                                        prizeAdapter.selected = checkedDays;
                                        prizeAdapter.notifyDataSetChanged();

                                        // get_jifen is today's earned total; onCreateView resets
                                        // it to 0 on a new day.
                                        int getPoints = prefs.getInt("get_jifen", 0);
                                        if(!prizeAmount.equals("")){
                                            getPoints = getPoints + Integer.parseInt(prizeAmount);
                                        }else{
                                            getPoints = getPoints + 0;
                                        }
                                        prefs.putInt("get_jifen", getPoints);
                                        // The reply's "points" field replaces the stored total
                                        // rather than adding to it locally.
                                        prefs.putString("points", json.getString("points"));
                                        pointsView.setContent(prefs.getString("points", "1000"));

                                    } else if (spinType.equals("wheel")) {
                                        if (autoClose) {
                                            dismissResultPopup();
                                        } else {
                                            if (wheelPopup != null && wheelPopup.isShowing()) {
                                                wheelPopup.dismiss();
                                                wheelPopup = null;
                                            }
                                        }

                                        // Zero earned points keeps the stored total, and a
                                        // non-zero value takes the server's total.
                                        if(earnedPoints != 0){
                                            prefs.putString("points", json.getString("points"));
                                        }
                                        // timesTime drives the daily reset of spin and video
                                        // counters in onCreateView.
                                        prefs.putLong("timesTime", System.currentTimeMillis());
                                        int getPoints = prefs.getInt("get_jifen", 0);
                                        getPoints = getPoints + earnedPoints;
                                        prefs.putInt("get_jifen", getPoints);

                                        rewardReceived = true;
                                        // When false, the points view waits for onSpinEnd or
                                        // onResume to refresh.
                                        if (showPointsOnReward) {
                                            pointsView.setContent(prefs.getString("points", "1000"));
                                        }
                                    } else if (spinType.equals("reward")) {
                                        if(earnedPoints != 0){
                                            prefs.putString("points", json.getString("points"));
                                        }
                                        prefs.putLong("timesTime", System.currentTimeMillis());
                                        int getPoints = prefs.getInt("get_jifen", 0);
                                        getPoints = getPoints + earnedPoints;
                                        prefs.putInt("get_jifen", getPoints);

                                        rewardReceived = true;
                                        if (showPointsOnReward) {
                                            pointsView.setContent(prefs.getString("points", "1000"));
                                        }
                                        dismissResultPopup();

                                    }
                                    // Repeats the grey/white threshold after any successful change
                                    // to the total.
                                    if(Integer.parseInt(prefs.getString("points", "1000")) < 1000){
                                        pointsLayout.setBackgroundColor(Color.parseColor("#E5E5E5"));
                                    }else{
                                        pointsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1 && resultCode == 8) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("value");
            if (result.equals("ok")) {
                if (prefs.getString("phone", "").equals("")) {
                    bindPhoneLayout.setVisibility(View.VISIBLE);
                    boundPhoneLayout.setVisibility(View.GONE);
                    sheetToggleLayout.setOnClickListener(this);
                }else{
                    bindPhoneLayout.setVisibility(View.GONE);
                    boundPhoneLayout.setVisibility(View.VISIBLE);
                    sheetToggleLayout.setOnClickListener(null);
                }
            }
        } else if (requestCode == 1 && resultCode == 2) {
            MainActivity.adRetryEnabled = true;
            Integer ToDeyJFNumber = prefs.getInt("ToDeyJFNumber", 0);

            Integer nRateNumber = prefs.getInt("nRateNumber", 0);

            if (ToDeyJFNumber >= 1000 && nRateNumber < 3) {
                host.showRateDialog();
            }
            host.onSlotMachineClosed();


        }
    }

    /**
     * "GO" starts a new rotation with the same prize logic as a spin-button click; any other value
     * is treated as the end of a flow, and the points view or wheel popup is updated.
     */
    public void onSpinEnd(String result) {
        if(result.equals("GO")){
            // A rotation to a drawn prize needs an interstitial or rewarded ad; otherwise the
            // wheel still turns but always to segment 7.
            if (MainActivity.interstitialReady || adReady) {
                rollPrizes = buildPrizePool();
                if (rollPrizes != null) {
                    String centerPrize = pickRandomPrize(rollPrizes);
                    // New users never land on the smallest prize: a drawn "5" becomes "10".
                    if (StringUtils.isNewUser(prefs.getString("create_date", ""))) {
                        if (centerPrize.equals("5")) {
                            centerPrize = "10";
                        }
                    }
                    int selectIndex = -1;
                    // Converts the prize string to its segment index; the first match wins.
                    for (int i = 0; i < wheelPrizes.length; i++) {
                        if (centerPrize.equals(wheelPrizes[i])) {
                            selectIndex = i;
                            break;
                        }
                    }
                    // An unmatched prize returns without rotating or changing the button.
                    if (selectIndex == -1) {
                        return;
                    }

                    // Arabic locales use the mirrored wheel view, which is the one bound in
                    // onCreateView.
                    if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
                        wheelViewAr.startRotate(selectIndex, 100, 100);
                    }else{
                        wheelView.startRotate(selectIndex, 100, 100);
                    }

                    spinButton.setImageResource(R.mipmap.spin_background_dis);
                    return;
                }

                // Fallback rotation to index 7, the "5" segment.
                if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
                    wheelViewAr.startRotate(7, 100, 100);
                }else{
                    wheelView.startRotate(7, 100, 100);
                }

                spinButton.setImageResource(R.mipmap.spin_background_dis);
            } else {

                // With no ad available, the spin still lands on "5", and the countdown label
                // replaces the ready label.
                if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
                    wheelViewAr.startRotate(7, 100, 100);
                }else{
                    wheelView.startRotate(7, 100, 100);
                }

                spinButton.setImageResource(R.mipmap.spin_background_dis);
                readyText.setVisibility(View.GONE);
                countdownText.setVisibility(View.VISIBLE);
            }
        }else{
            // With no pending key, either the reward already arrived and the total is shown, or a
            // claim was sent and the loading dialog waits for the reply.
            if (pendingKey.equals("")) {
                if (this.rewardReceived) {
                    if (isAdded()) {
                        pointsView.setContent(prefs.getString("points", "1000"));

                    }
                } else {
                    if (this.resultConsumed) {
                        if (isAdded()) {
                            loadingDialog.loadingType = Z_TYPE.SNAKE_CIRCLE;
                            loadingDialog.loadingColor = Color.parseColor("#3BBBA4");
                            loadingDialog.hintTextSize = 14F;
                            loadingDialog.cancelable = false;
                            loadingDialog.hintText = getResources().getString(R.string.loading);
                            loadingDialog.show();
                        }
                    }
                }
                // Any reply that arrives later updates the points view directly.
                this.showPointsOnReward = true;
            } else if (prefs.getBoolean("isWindows",true)) {
                showWheelPopup();
            }
        }
    }

    /**
     * Returns early if onCreateView has not bound the views yet or a countdown is running;
     * otherwise it restores the ready state.
     */
    public void enableSpinIfReady() {
        if (clickTarget == null || spinButton == null || readyText == null || countdownText == null || !adShowable) {
            return;
        }
        spinButton.setImageResource(R.mipmap.spin_background);
        readyText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        spinButton.setOnClickListener(clickTarget);
    }

    /**
     * Clearing the field lets later isShowing checks skip a popup that is already closed; the
     * popup's own dismiss listener still runs.
     */
    public void dismissResultPopup() {
        if (resultPopup != null && resultPopup.isShowing()) {
            resultPopup.dismiss();
            resultPopup = null;
        }
    }

    /**
     * Locks the spin button for "interval" seconds (default 10, so 10000 ms) and shows the
     * remaining time in countdownText. finishCallback is a static field of CountdownTimer, so the
     * callback set by the most recent call is the one that runs.
     */
    public final void startCountdown() {
        spinButton.setImageResource(R.mipmap.spin_background_dis);
        readyText.setVisibility(View.GONE);
        countdownText.setVisibility(View.VISIBLE);
        spinButton.setOnClickListener((View.OnClickListener) null);
        adShowable = false;
        CountDownTimer timer = new CountdownTimer(prefs.getInt("interval", 10) * 1000, 1, countdownText);
        CountdownTimer.finishCallback = new CountdownTimer.CountdownFinishCallback() {
            public void onFinish() {
                // When the timer ends, both gates reopen, and the button is re-armed only if some
                // ad source is ready.
                canSpin = true;
                adShowable = true;
                if (MainActivity.interstitialReady || MainActivity.bonusAdReady  || adReady) {
                    spinButton.setImageResource(R.mipmap.spin_background);
                    readyText.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    // clickTarget may still be null here, in which case only the visuals change.
                    if (clickTarget != null) {
                        spinButton.setOnClickListener(clickTarget);
                    }
                } else {
                    spinButton.setOnClickListener((View.OnClickListener) null);
                    readyText.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    spinButton.setImageResource(R.mipmap.spin_background_dis);
                }
            }
        };
        timer.start();
    }

    /**
     * Called with the wheel segment index the rotation landed on; the prize string at that index
     * becomes selectedAmount for the popup and the claim request. The click listener on the spin
     * button is left as it was.
     */
    public void onPrizeSelected(int index) {
        selectedAmount = wheelPrizes[index];
        if (context != null && prefs.getBoolean("isWindows",true)) {
            showResultPopup();
        }
        canSpin = true;
        spinButton.setImageResource(R.mipmap.spin_background);
        readyText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
    }

    /**
     * Returns "5" for an empty pool; otherwise each entry has an equal chance, so a value's
     * probability is its count out of 100.
     */
    public final String pickRandomPrize(List<String> list) {
        if (list.size() <= 0) {
            return "5";
        }
        List<String> tempList = new ArrayList();
        tempList.addAll(list);
        Random rand = new Random();

        String result = tempList.get(rand.nextInt(tempList.size()));
        // Without an interstitial, a drawn "200" or "500" is redrawn from the full pool. In the
        // band above 100000, 16 + 3 = 19 entries are redrawn, so results spread over the other 81.
        // Every band contains "5", so the recursion ends.
        if (!MainActivity.interstitialReady.booleanValue() && (result.equals("500") || result.equals("200"))) {
            return pickRandomPrize(list);
        }
        return result;
    }

    /**
     * Refills the shared list with 100 entries whose counts are the percentage odds for the band
     * that the stored "wheel_points" falls into; larger values shift weight to bigger prizes.
     */
    public final List<String> buildPrizePool() {
        candidatePrizes.clear();
        boolean isVpn = false;
        Enumeration<NetworkInterface> niList;
        try {
            niList = NetworkInterface.getNetworkInterfaces();
            Iterator interfaceIterator;
            if (niList != null) {
                for (interfaceIterator = Collections.list(niList).iterator(); interfaceIterator.hasNext(); ) {
                    NetworkInterface intf = (NetworkInterface) interfaceIterator.next();
                    // An interface that is up, has addresses and is named tun0 or ppp0 forces the
                    // fixed value below instead of the stored one.
                    if ((intf.isUp()) && (intf.getInterfaceAddresses().size() != 0) && (("tun0".equals(intf.getName())) || ("ppp0".equals(intf.getName())))) {
                        isVpn = true;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure while listing interfaces counts as no match.
            t.printStackTrace();
            isVpn = false;
        }
        int remainingPoints = 0;
        if (!isVpn) {
            remainingPoints = prefs.getInt("wheel_points", 0);
        }else{
            // 30000 falls in the 20000–35000 band.
            remainingPoints = 30000;
        }
        // Bands are closed at the top and open at the bottom except this first one, so a negative
        // stored value matches nothing and leaves the pool empty, which pickRandomPrize turns into
        // "5".
        if (remainingPoints >= 0 && remainingPoints <= 7500) {
            // 85 × "5", 10 × "10", 3 × "20", 1 × "50", 1 × "100": an 85% chance of the smallest
            // prize.
            for (int i = 0; i < 100; i++) {
                if (i < 85) {
                    candidatePrizes.add("5");
                } else if ((i >= 85) && (i < 95)) {
                    candidatePrizes.add("10");
                } else if ((i >= 95) && (i < 98)) {
                    candidatePrizes.add("20");
                } else if ((i >= 98) && (i < 99)) {
                    candidatePrizes.add("50");
                } else if ((i >= 99) && (i < 100)) {
                    candidatePrizes.add("100");
                }
            }
        } else if ((remainingPoints > 7500) && (remainingPoints <= 10000)) {
            for (int i = 0; i < 100; i++) {
                if (i < 65) {
                    candidatePrizes.add("5");
                } else if ((i >= 65) && (i < 87)) {
                    candidatePrizes.add("10");
                } else if ((i >= 87) && (i < 97)) {
                    candidatePrizes.add("20");
                } else if ((i >= 97) && (i < 99)) {
                    candidatePrizes.add("50");
                } else if ((i >= 99) && (i < 100)) {
                    candidatePrizes.add("100");
                }
            }
        } else if ((remainingPoints > 10000) && (remainingPoints <= 15000)) {
            // From this band on, "200" enters the pool, once here.
            for (int i = 0; i < 100; i++) {
                if (i < 40) {
                    candidatePrizes.add("5");
                } else if ((i >= 40) && (i < 85)) {
                    candidatePrizes.add("10");
                } else if ((i >= 85) && (i < 95)) {
                    candidatePrizes.add("20");
                } else if ((i >= 95) && (i < 98)) {
                    candidatePrizes.add("50");
                } else if ((i >= 98) && (i < 99)) {
                    candidatePrizes.add("100");
                } else if ((i >= 99) && (i < 100)) {
                    candidatePrizes.add("200");
                }
            }
        } else if ((remainingPoints > 15000) && (remainingPoints <= 20000)) {
            for (int i = 0; i < 100; i++) {
                if (i < 35) {
                    candidatePrizes.add("5");
                } else if ((i >= 35) && (i < 70)) {
                    candidatePrizes.add("10");
                } else if ((i >= 70) && (i < 90)) {
                    candidatePrizes.add("20");
                } else if ((i >= 90) && (i < 96)) {
                    candidatePrizes.add("50");
                } else if ((i >= 96) && (i < 98)) {
                    candidatePrizes.add("100");
                } else if ((i >= 98) && (i < 100)) {
                    candidatePrizes.add("200");
                }
            }
        } else if ((remainingPoints > 20000) && (remainingPoints <= 35000)) {
            for (int i = 0; i < 100; i++) {
                if (i < 10) {
                    candidatePrizes.add("5");
                } else if ((i >= 10) && (i < 35)) {
                    candidatePrizes.add("10");
                } else if ((i >= 35) && (i < 75)) {
                    candidatePrizes.add("20");
                } else if ((i >= 75) && (i < 95)) {
                    candidatePrizes.add("50");
                } else if ((i >= 95) && (i < 98)) {
                    candidatePrizes.add("100");
                } else if ((i >= 98) && (i < 100)) {
                    candidatePrizes.add("200");
                }
            }
        } else if ((remainingPoints > 35000) && (remainingPoints <= 50000)) {
            // "500" appears only from this band on: one entry here, so a 1% chance before any
            // redraw.
            for (int i = 0; i < 100; i++) {
                if (i < 10) {
                    candidatePrizes.add("5");
                } else if ((i >= 10) && (i < 30)) {
                    candidatePrizes.add("10");
                } else if ((i >= 30) && (i < 55)) {
                    candidatePrizes.add("20");
                } else if ((i >= 55) && (i < 92)) {
                    candidatePrizes.add("50");
                } else if ((i >= 92) && (i < 97)) {
                    candidatePrizes.add("100");
                } else if ((i >= 97) && (i < 99)) {
                    candidatePrizes.add("200");
                } else if ((i >= 99) && (i < 100)) {
                    candidatePrizes.add("500");
                }
            }
        } else if ((remainingPoints > 50000) && (remainingPoints <= 75000)) {
            for (int i = 0; i < 100; i++) {
                if (i < 5) {
                    candidatePrizes.add("5");
                } else if ((i >= 5) && (i < 15)) {
                    candidatePrizes.add("10");
                } else if ((i >= 15) && (i < 41)) {
                    candidatePrizes.add("20");
                } else if ((i >= 41) && (i < 81)) {
                    candidatePrizes.add("50");
                } else if ((i >= 81) && (i < 96)) {
                    candidatePrizes.add("100");
                } else if ((i >= 96) && (i < 99)) {
                    candidatePrizes.add("200");
                } else if ((i >= 99) && (i < 100)) {
                    candidatePrizes.add("500");
                }
            }
        } else if ((remainingPoints > 75000) && (remainingPoints <= 100000)) {
            for (int i = 0; i < 100; i++) {
                if (i < 3) {
                    candidatePrizes.add("5");
                } else if ((i >= 3) && (i < 15)) {
                    candidatePrizes.add("10");
                } else if ((i >= 15) && (i < 35)) {
                    candidatePrizes.add("20");
                } else if ((i >= 35) && (i < 75)) {
                    candidatePrizes.add("50");
                } else if ((i >= 75) && (i < 89)) {
                    candidatePrizes.add("100");
                } else if ((i >= 89) && (i < 97)) {
                    candidatePrizes.add("200");
                } else if ((i >= 97) && (i < 100)) {
                    candidatePrizes.add("500");
                }
            }
        } else if (remainingPoints > 100000) {
            // The top band favours "100" (40 entries) and "200" (16), with 3 entries of "500".
            for (int i = 0; i < 100; i++) {
                if (i < 6) {
                    candidatePrizes.add("5");
                } else if ((i >= 6) && (i < 13)) {
                    candidatePrizes.add("10");
                } else if ((i >= 13) && (i < 21)) {
                    candidatePrizes.add("20");
                } else if ((i >= 21) && (i < 41)) {
                    candidatePrizes.add("50");
                } else if ((i >= 41) && (i < 81)) {
                    candidatePrizes.add("100");
                } else if ((i >= 81) && (i < 97)) {
                    candidatePrizes.add("200");
                } else if ((i >= 97) && (i < 100)) {
                    candidatePrizes.add("500");
                }
            }
        }
        return candidatePrizes;
    }

    /**
     * Epoch milliseconds as a string; it is used both as the ts request field and as the check-in
     * row time.
     */
    public String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Shows a fixed 100-point prize with a claim button only. Claiming sends its own request;
     * closing the popup without claiming shows an interstitial and starts the countdown. It always
     * uses the non-Arabic result layout.
     */
    public final void showWheelPopup() {
        View popupView = View.inflate(context, R.layout.bg_wheel_result_view_window, null);

        ImageView confettiAnim = (ImageView) popupView.findViewById(R.id.png_anim);
        TextView prizeAmountText = (TextView) popupView.findViewById(R.id.yh_text);
        TextView hint1Text = (TextView) popupView.findViewById(R.id.weage_hint);
        TextView titleText = (TextView) popupView.findViewById(R.id.result_title_text);

        if (isAdded()) {
            SpannableString prizeAmountMsg = new SpannableString(getResources().getString(R.string.Congratulations));
            prizeAmountMsg.setSpan(new StyleSpan(Typeface.BOLD), 0, prizeAmountMsg.length(), 256);
            titleText.setText(prizeAmountMsg);
            titleText.setTextColor(Color.parseColor("#FFB007"));
            titleText.setTextSize(24F);
        }

        TextView claimText = (TextView) popupView.findViewById(R.id.weage_text);
        TextView hint2Text = (TextView) popupView.findViewById(R.id.tishi_text);
        TextView jfText = (TextView) popupView.findViewById(R.id.tishi_text_01);
        // Plays the confetti frame animation; both completion callbacks do nothing.
        ImageFrameAnimator.loadFrames(R.drawable.confetti, confettiAnim, new Runnable() {
            public void run() {


            }
        }, new Runnable() {
            public void run() {
            }
        });

        // The prize texts appear 600 ms after the popup opens and fade in over 1000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                prizeAmountText.setVisibility(View.VISIBLE);
                hint1Text.setVisibility(View.VISIBLE);
                hint2Text.setVisibility(View.VISIBLE);
                jfText.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(prizeAmountText, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
                ObjectAnimator.ofFloat(hint1Text, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
                ObjectAnimator.ofFloat(hint2Text, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
                ObjectAnimator.ofFloat(jfText, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
            }
        }, 600L);
        // Shown as remaining/maximum, for example 97/100.
        spinsLeftText.setText(prefs.getInt("sy_wheel", 100) + "/" + prefs.getInt("max_wheel", 100));

        claimText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // spinType "wheel" routes the reply to the wheel branch, and autoClose false makes
                // that branch close this popup rather than the result popup.
                spinType = "wheel";
                pendingKey = "";
                autoClose = false;
                prefs.putLong("timesTime", System.currentTimeMillis());
                // The remaining spin count drops when the claim is sent, before any reply arrives.
                prefs.putInt("sy_wheel", prefs.getInt("sy_wheel", 100) - 1);

                // Matches the fixed "100" sent in the request.
                earnedPoints = 100;

                startCountdown();

                rewardReceived = false;
                showPointsOnReward = false;
                // Set before the popup is dismissed below so its dismiss listener skips the extra
                // interstitial.
                resultConsumed = true;
                // With an interstitial ready, the host shows it and the reply updates points
                // silently; otherwise a loading dialog stays up until the handler gets -200 or
                // 101.
                if (MainActivity.interstitialReady) {
                    host.showInterstitial("");
                } else {
                    if (isAdded()) {
                        loadingDialog.loadingType = Z_TYPE.SNAKE_CIRCLE;
                        loadingDialog.loadingColor = Color.parseColor("#3BBBA4");
                        loadingDialog.hintTextSize = 14F;
                        loadingDialog.cancelable = false;
                        loadingDialog.hintText = getResources().getString(R.string.loading);
                        loadingDialog.show();
                    }
                    showPointsOnReward = true;
                }

                if (wheelPopup != null && wheelPopup.isShowing()) {
                    wheelPopup.dismiss();
                    wheelPopup = null;
                }
                long firstInstallTime = prefs.getLong("firstInstallTime", 0);
                // Builds the query string (method, device-based id, points, type, timestamp,
                // package, app version, stored country, language, first-install time) and passes
                // it through StringUtils.encrypt as the single v parameter.
                String signStr = StringUtils.encrypt(String.format("m=%s&uuid=%s&points=%s&type=%s&ts=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                        "addpoints", "selvenex.free" + StringUtils.getDeviceId(),"100", spinType,
                        currentTimestamp(), "com.example.dialer", StringUtils.getVersionName(context),prefs.getString("upPhonecountry",""),
                        StringUtils.getLanguage(context),"" + firstInstallTime));
                String url = "https://api.example/vos-test.php?v=" + signStr;
                // The reply is posted to handler, which finishes the flow.
                ApiRequestTask ntb = new ApiRequestTask(context,handler);
                ntb.body = "";
                ntb.request(url, 0);

            }
        });

        LinearLayout watchAdLayout = (LinearLayout) popupView.findViewById(R.id.watchAd_layout);
        watchAdLayout.setVisibility(View.GONE);

        prizeAmountText.setText("100");
        hint1Text.setText(prefs.getString("points", "1000"));


        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        wheelPopup = new PopupWindow(popupView, -1, -2);


        PopupBackgroundHelper.setBackgroundColor(0, wheelPopup);
        wheelPopup.setOutsideTouchable(true);
        wheelPopup.setFocusable(true);
        // Dims the activity window to half opacity; the dismiss listener restores 1.0.
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(layoutParams);
        wheelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams2 = ((Activity) context).getWindow().getAttributes();
                layoutParams2.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(layoutParams2);
                // Dismissal without a claim clears the pending key, shows an interstitial and
                // starts the countdown.
                if (!resultConsumed) {
                    pendingKey = "";
                    host.showInterstitial("");
                    startCountdown();
                }
            }
        });
        wheelPopup.setAnimationStyle(R.style.bg_Dialog);
        // Gravity 17 is CENTER, so the popup is centred over the decor view.
        wheelPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), 17, 0, 0);
    }

    public final void loadCheckInState() {
        // One helper for the fragment; its database stays open for the check-in reply.
        if (checkInDb == null) checkInDb = new CheckInDbHelper(context);
        // Also used by the handler to insert a row after a successful check-in.
        writableDb = checkInDb.getWritableDatabase();

        // Later check-in requests are sent with this type, so the handler takes its check-in
        // branch.
        spinType = "checkin";
        Cursor cursor = writableDb.query("records", null, null, null, null, null, null);
        checkInDays = cursor.getCount();
        // Keeps the original row count, because checkInDays may be reset to 0 below while the
        // records list still holds the old rows.
        int cursorOffset = cursor.getCount();

        checkInRecords = new ArrayList();

        // No rows yet: open the grid with nothing checked.
        if (checkInDays == 0) {
            if (context != null && prefs.getBoolean("isWindows",true)) {
                showCheckInPopup();
            }
        } else if (checkInDays == 15) {
            writableDb.delete("records", null, null);
            checkedDays = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
            checkInDays = 0;

            if (context != null && prefs.getBoolean("isWindows",true)) {
                showCheckInPopup();
            }
        } else {
            while (cursor.moveToNext()) {
                int numbers = cursor.getInt(cursor.getColumnIndex("numbers"));
                Long times = cursor.getLong(cursor.getColumnIndex("time"));
                CheckInRecord record = new CheckInRecord();

                record.time = times.longValue();

                checkInRecords.add(record);
            }

            // The last record read is treated as the most recent check-in.
            long timeMillis = checkInRecords.get(checkInDays - 1).time;
            long currentTimeMillis = System.currentTimeMillis();
            Date curDate = new Date(currentTimeMillis);
            // The last check-in must be no earlier than the start of yesterday
            long millisSinceMidnight = ((curDate.getHours() * 60 * 60) + (curDate.getMinutes() * 60) + curDate.getSeconds()) * 1000L;
            Boolean isInCheckDay = Boolean.valueOf(timeMillis >= currentTimeMillis - millisSinceMidnight - 86400000);

            // Streak intact: the first n grid cells are marked for n stored rows.
            if (isInCheckDay.booleanValue()) {
                for (int i = 0; i < checkInRecords.size(); i++) {
                    if (i != 15) {

                        checkedDays[i] = true;
                    }
                }
            } else {
                // A day was missed, so the streak restarts from zero.
                writableDb.delete("records", null, null);
                checkedDays = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
                checkInDays = 0;
            }
            // The popup is created before the status text is set below, because checkInStatusText
            // belongs to the popup that showCheckInPopup builds.
            if (context != null && prefs.getBoolean("isWindows",true)) {
                showCheckInPopup();
            }

            boolean isCheckedInToday = false;
            // Today is from midnight on, as for isInCheckDay above.
            if (checkInRecords.get(cursorOffset - 1).time >= currentTimeMillis - millisSinceMidnight) {
                isCheckedInToday = true;
            }

            if (isCheckedInToday) {
                if (isAdded()) {
                    checkInStatusText.setText(getResources().getString(R.string.Signed_in_today));
                }
            } else {
                if (isAdded()) {
                    checkInStatusText.setText(getResources().getString(R.string.Sign_in_today));
                }
            }
        }
        cursor.close();
    }

    /**
     * Builds the prize popup for selectedAmount and decides which buttons it offers.
     * resultConsumed is cleared so that closing the popup without choosing counts as a skip.
     */
    public final void showResultPopup() {
        resultConsumed = false;

        View popupView;
        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
            popupView = View.inflate(context, R.layout.bg_wheel_result_view_window_ar, null);
        }else{
            popupView = View.inflate(context, R.layout.bg_wheel_result_view_window, null);
        }

        TextView prizeAmountText = (TextView) popupView.findViewById(R.id.yh_text);
        TextView pointsTextView = (TextView) popupView.findViewById(R.id.weage_hint);
        TextView hint2Text = (TextView) popupView.findViewById(R.id.tishi_text);
        TextView jfText = (TextView) popupView.findViewById(R.id.tishi_text_01);
        ImageFrameAnimator.loadFrames(R.drawable.confetti, (ImageView) popupView.findViewById(R.id.png_anim), new Runnable() {
            public void run() {

            }
        }, new Runnable() {
            public void run() {

            }
        });
        // These fields now point at this popup's views, so onClick and the handler act on the
        // latest popup.
        claimText = (TextView) popupView.findViewById(R.id.weage_text);
        watchAdText = (TextView) popupView.findViewById(R.id.weage_ad_text);

        watchAdLayout = (LinearLayout) popupView.findViewById(R.id.watchAd_layout);
        claimLayout = (RelativeLayout) popupView.findViewById(R.id.onclick_weage_layout);
        // Displayed as "+ 50" for a prize of 50.
        prizeAmountText.setText("+ " + selectedAmount);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                prizeAmountText.setVisibility(View.VISIBLE);
                pointsTextView.setVisibility(View.VISIBLE);
                hint2Text.setVisibility(View.VISIBLE);
                jfText.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(prizeAmountText, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
                ObjectAnimator.ofFloat(pointsTextView, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
                ObjectAnimator.ofFloat(hint2Text, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
                ObjectAnimator.ofFloat(jfText, "alpha", new float[]{0.0F, 1.0F}).setDuration(1000L).start();
            }
        }, 600L);
        pointsTextView.setText(prefs.getString("points", "1000"));

        resultPopup = new PopupWindow(popupView, -1, -2);

        PopupBackgroundHelper.setBackgroundColor(0, resultPopup);
        resultPopup.setOutsideTouchable(true);
        resultPopup.setFocusable(true);
        // A reward flow offers a plain claim only.
        if (spinType.equals("reward")){
            watchAdText.setVisibility(View.GONE);
            watchAdLayout.setVisibility(View.GONE);
            claimText.setVisibility(View.VISIBLE);
            claimLayout.setVisibility(View.VISIBLE);
        }else{
        // With a rewarded ad loaded and an interstitial ready, the player gets both buttons,
        // unless the prize is "500", which gets claim only. Without an interstitial, the ad button
        // is the only one, labelled Claim. With no rewarded ad, only the claim button shows.
        if (adReady) {
            if(MainActivity.interstitialReady && !selectedAmount.equals("500")){
                watchAdText.setVisibility(View.VISIBLE);

                if (isAdded()) {
                    watchAdText.setText(getResources().getString(R.string.Double_Points));
                }
                watchAdLayout.setVisibility(View.VISIBLE);
                claimText.setVisibility(View.VISIBLE);
                claimLayout.setVisibility(View.VISIBLE);
            }else if(!MainActivity.interstitialReady){
                watchAdText.setVisibility(View.VISIBLE);
                watchAdLayout.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    watchAdText.setText(getResources().getString(R.string.Claim));
                }
                claimText.setVisibility(View.GONE);
                claimLayout.setVisibility(View.GONE);
            }else{
                watchAdText.setVisibility(View.GONE);
                watchAdLayout.setVisibility(View.GONE);
                if (isAdded()) {
                    watchAdText.setText(getResources().getString(R.string.Double_Points));
                }
                claimText.setVisibility(View.VISIBLE);
                claimLayout.setVisibility(View.VISIBLE);
            }
        } else {
            watchAdText.setVisibility(View.GONE);
            watchAdLayout.setVisibility(View.GONE);
            if (isAdded()) {
                watchAdText.setText(getResources().getString(R.string.Double_Points));
            }
            claimText.setVisibility(View.VISIBLE);
            claimLayout.setVisibility(View.VISIBLE);
        }
        }
        if (isAdded()) {
            claimText.setText(getResources().getString(R.string.Claim));
        }
        // Restores the listener target that the ad-load and countdown callbacks rebind.
        clickTarget = this;
        WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
        lp2.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp2);
        resultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
                // Closing without a choice shows an interstitial with the pending key and locks
                // the spin button.
                if (!resultConsumed) {
                    host.showInterstitial(pendingKey);
                    startCountdown();
                }
            }
        });
        resultPopup.setAnimationStyle(R.style.bg_Dialog);
        resultPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), 17, 0, 0);

        // Both buttons go to onClick, which tells them apart by view id.
        claimLayout.setOnClickListener(LuckyWheelFragment.this);

        watchAdLayout.setOnClickListener(LuckyWheelFragment.this);
    }

    /**
     * Shows the 15-day grid (5 columns, so 3 rows) with the current day count and points. Its
     * button either closes the grid when today is already done, or sends the check-in request.
     */
    public final void showCheckInPopup() {
        View popupView = View.inflate(context, R.layout.bg_weage_view_window, null);

        prizeGrid = (RecyclerView) popupView.findViewById(R.id.my_qd_recyclerview);
        checkInButton = (LinearLayout) popupView.findViewById(R.id.weage_layout);
        checkInStatusText = (TextView) popupView.findViewById(R.id.tishi_sb_text);
        checkInDaysText = (TextView) popupView.findViewById(R.id.signed_days_text);
        prizeCountLabel = (TextView) popupView.findViewById(R.id.jf_gz_text);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setSmoothScrollbarEnabled(false);
        prizeGrid.setLayoutManager(layoutManager);
        prizeGrid.setHasFixedSize(true);
        prizeAdapter = new DayAdapter(context);
        // The adapter shares the checkedDays array; the handler reassigns it after marking a day
        // because loadCheckInState may have replaced the array.
        prizeAdapter.labels = wheelLabels;

        prizeAdapter.selected = checkedDays;
        prizeGrid.setAdapter(prizeAdapter);

        checkInDaysText.setText(checkInDays+"");

        prizeGridPopup = new PopupWindow(popupView, -1, -2);

        PopupBackgroundHelper.setBackgroundColor(0, prizeGridPopup);
        prizeGridPopup.setOutsideTouchable(true);
        prizeGridPopup.setFocusable(true);

        prizeCountLabel.setText(":" + prefs.getString("points", "1000"));

        WindowManager.LayoutParams popupLayoutParams = ((Activity) context).getWindow().getAttributes();
        popupLayoutParams.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(popupLayoutParams);
        prizeGridPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        prizeGridPopup.setAnimationStyle(R.style.bg_Dialog);
        prizeGridPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), 17, 0, 0);

        checkInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Compares the displayed status with the localized "signed in today" string, so
                // the check depends on loadCheckInState having set that text.
                if (checkInStatusText.getText().equals(LuckyWheelFragment.this.getResources().getString(R.string.Signed_in_today))) {
                    if (prizeGridPopup != null && prizeGridPopup.isShowing()) {
                        prizeGridPopup.dismiss();
                        prizeGridPopup = null;
                    }
                } else {
                    // The button stays disabled until a successful reply re-enables it.
                    startCountdown();
                    checkInButton.setEnabled(false);

                    String[] randomAmounts = {"20","40","50","80","100","120","150","200"} ;

                    // checkInDays is the count before this check-in, so 0, 7 and 14 are days 1, 8
                    // and 15, matching the "20", "500" and "1000" labels; other days draw
                    // uniformly from the eight amounts.
                    if(checkInDays == 0){
                        prizeAmount =  "20";
                    }else if(checkInDays == 7){
                        prizeAmount =  "500";
                    }else if(checkInDays == 14){
                        prizeAmount =  "1000";
                    }else{
                        int index = new Random().nextInt(8);
                        prizeAmount =  randomAmounts[index];

                    }

                    long firstInstallTime = prefs.getLong("firstInstallTime", 0);
                    String signStr = StringUtils.encrypt(String.format("m=%s&uuid=%s&points=%s&type=%s&ts=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                            "addpoints", "selvenex.free" + StringUtils.getDeviceId(),prizeAmount, spinType,
                            currentTimestamp(), "com.example.dialer", StringUtils.getVersionName(context),prefs.getString("upPhonecountry",""),
                            StringUtils.getLanguage(context),"" + firstInstallTime));
                    String url = "https://api.example/vos-test.php?v=" + signStr;
                    ApiRequestTask ntb = new ApiRequestTask(context,handler);
                    // The request uses spinType, which loadCheckInState left as "checkin".
                    ntb.request(url, 0);
                }
            }
        });
    }

    /**
     * An empty argument reads the "GGValue" config, collects the source unit ids listed under
     * placement "voip_rewardvideo" and loads the first one. Any other argument only syncs adReady
     * with the loaded ad or reloads the first known unit.
     */
    public void refreshRewardAd(String json) {
        if (json.equals("")) {
            if (prefs != null) {
                String GGValue = prefs.getString("GGValue", "");
                if (GGValue.equals("") == false) {
                    // Replaced on every parse, and only index 0 is ever loaded.
                    adUnitIds = new ArrayList<>();
                    try {

                        JSONObject object = new JSONObject(GGValue);
                        JSONArray jsonArray = object.getJSONArray("ads");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(k);
                            String adPlaceID = jsonObject.getString("adPlaceID");
                            JSONArray adSources = jsonObject.getJSONArray("adSources");
                            if (adPlaceID.equals("voip_rewardvideo")) {
                                for (int j = 0; j < adSources.length(); j++) {
                                    JSONObject adPlaceObject = adSources.getJSONObject(j);
                                    String rewardunitId = adPlaceObject.getString("adPlaceID");
                                    adUnitIds.add(rewardunitId);
                                }
                            }
                        }
                        if(adUnitIds.size() != 0){
                            loadRewardedAd(adUnitIds.get(0));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (rewardedAd != null) {
                adReady = true;
            } else {
                adReady = false;
                if(adUnitIds != null){
                    if ((adUnitIds.size() != 0) && (!adUnitIds.get(0).equals(""))) {
                        loadRewardedAd(adUnitIds.get(0));
                    }
                }

            }
        }
    }

    /**
     * Ignores empty ids and a detached fragment; an ad that is already loaded only re-sets the
     * flag.
     */
    public final void loadRewardedAd(String adUnitId) {
        if (adUnitId == null || adUnitId.equals("")) {
            return;
        }

        if (context == null) {
            return;
        }
        if (rewardedAd != null) {
            adReady = true;
        } else {
            adReady = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            Context loadContext = context;
            RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    rewardedAd = null;
                    adReady = false;

                    // Failed loads retry every 15 s while MainActivity.adRetryEnabled is true, at
                    // most 5 times; the counter is static and shared, and a successful load resets
                    // it. Retries always use the first configured unit rather than the id passed
                    // in.
                    if(MainActivity.adRetryEnabled && MainActivity.adRetryCount < 5){
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                loadRewardedAd(adUnitIds.get(0));

                            }
                        }, 15 * 1000);
                        MainActivity.adRetryCount = MainActivity.adRetryCount + 1;
                    }
                }

                @Override
                public void onAdLoaded(RewardedAd loadedAd) {
                    adReady = true;
                    MainActivity.adRetryCount = 0;
                    rewardedAd = loadedAd;
                    // Puts back the rewarded-video listener that the video click removes.
                    rewardLayout.setOnClickListener(LuckyWheelFragment.this);
                    // The spin button is re-armed only outside a countdown; its ready label is
                    // left unchanged.
                    if (clickTarget != null && spinButton != null && adShowable) {
                        spinButton.setImageResource(R.mipmap.spin_background);
                        spinButton.setOnClickListener(clickTarget);
                    }
                }
            };
            RewardedAd.load(loadContext, adUnitId, adRequest, loadCallback);
        }
    }

    /**
     * Shows the loaded rewarded ad; callers check that rewardedAd is non-null and clear
     * spinPending first. Everything after the ad happens in the dismissal callback, which reads
     * spinPending to know whether the reward was earned.
     */
    public final void showRewardedAd() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A rewarded ad can be shown once, so the reference is dropped and a reload
                // follows at the end.
                rewardedAd = null;
                if (pendingKey.equals("")) {
                    if (spinType.equals("wheel")) {
                        // A wheel flow with the reward earned boosts the prize and submits it;
                        // without the reward, nothing is credited.
                        if (spinPending) {
                            int earnedPointsValue = 0;
                            // Uses adReady as it stands at dismissal. Recent users get a
                            // multiplier of 16–20 tenths and others 12–16, so a prize of 50 with a
                            // draw of 14 gives (int)(50 × 1.4) = 70. A prize of 5 is always
                            // doubled to 10.
                            if (adReady) {
                                String createDate = prefs.getString("create_date", "");
                                Random random = new Random();
                                int randomResult = 0;
                                if (StringUtils.isRecentUser(createDate)) {
                                    randomResult = random.nextInt(5) + 16;
                                } else {
                                    randomResult = random.nextInt(5) + 12;
                                }
                                int prizeAmountValue = Integer.parseInt(selectedAmount);
                                if (prizeAmountValue == 5) {
                                    earnedPointsValue = prizeAmountValue * 2;
                                    earnedPoints = earnedPointsValue;
                                } else {
                                    float adjustedAmount = prizeAmountValue * (Float.parseFloat(String.valueOf(randomResult)) / 10.0F);
                                    earnedPointsValue = (int) adjustedAmount;
                                    earnedPoints = earnedPointsValue;
                                }
                            } else {
                                earnedPoints = Integer.parseInt(selectedAmount);
                                earnedPointsValue = Integer.parseInt(selectedAmount);
                            }
                            // Submitted with the boosted value, and the handler's wheel branch
                            // credits it.
                            dismissResultPopup();
                            host.onRewardAdDismissed();
                            long firstInstallTime = prefs.getLong("firstInstallTime", 0);

                            startCountdown();

                            String signStr = StringUtils.encrypt(String.format("m=%s&uuid=%s&points=%s&type=%s&ts=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                                    "addpoints", "selvenex.free" + StringUtils.getDeviceId(), earnedPointsValue + "", spinType,
                                    currentTimestamp(), "com.example.dialer", StringUtils.getVersionName(context),prefs.getString("upPhonecountry",""),
                                    StringUtils.getLanguage(context),"" + firstInstallTime));
                            String url = "https://api.example/vos-test.php?v=" + signStr;
                            ApiRequestTask ntb = new ApiRequestTask(context,handler);
                            ntb.body = "";
                            ntb.request(url, 0);
                        }
                    } else if (spinPending) {
                        // Outside a wheel flow, an earned reward draws a fresh prize from the
                        // pool; unlike pickRandomPrize, "200" and "500" are not redrawn here.
                        lastPrizes = buildPrizePool();
                        List<String> adPrizes = lastPrizes;
                        String result = "";
                        if (adPrizes.size() <= 0) {
                            result = "5";
                        } else {
                            List<String> tempList = new ArrayList();
                            tempList.addAll(adPrizes);
                            Random rand = new Random();

                            result = tempList.get(rand.nextInt(tempList.size()));
                        }
                        boolean isNewUserEligible = StringUtils.isNewUser(prefs.getString("create_date", ""));
                        String resultPrize = result;
                        if (isNewUserEligible) {
                            if (resultPrize.equals("5")) {
                                resultPrize = "10";
                            }
                        }
                        selectedAmount = resultPrize;
                        if (context != null && prefs.getBoolean("isWindows",true)) {
                            showResultPopup();
                        }
                    } else {
                        // No reward earned: the popup shows 0.
                        selectedAmount = "0";
                        if (context != null && prefs.getBoolean("isWindows",true)) {
                            showResultPopup();
                        }
                    }
                } else {
                    // A pending key switches to the reward type: the fixed wheel popup if the
                    // reward was earned, otherwise a 0 result.
                    spinType = "reward";
                    if (spinPending) {
                        if (prefs.getBoolean("isWindows",true)) {
                            showWheelPopup();
                        }
                    } else {
                        selectedAmount = "0";
                        if (context != null && prefs.getBoolean("isWindows",true)) {
                            showResultPopup();
                        }
                    }
                }

                // Reloads the first unit so the next ad is ready.
                adReady = false;

                if ((adUnitIds.size() != 0) && (!adUnitIds.get(0).equals(""))) {
                    loadRewardedAd(adUnitIds.get(0));
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError a) {
                rewardedAd = null;
                adReady = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });

        // The listener only flags that the reward was earned, and the dismissal callback acts on
        // it.
        rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                spinPending = true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The hosting activity must implement CallCallback, or this cast throws.
        this.host = (CallCallback) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arabic locales get a mirrored layout and wheel class.
        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_wheel_ar, null);
        }else{
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_wheel, null);
        }

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        prefs = MMKV.defaultMMKV();

        loadingDialog = new LoadingDialog(getActivity());
        // Up to 12 streams on the system stream; the one sound is played by the handler on
        // success.
        soundPool = new SoundPool(12, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(context, R.raw.liucheng, 1);

        clickTarget = this;

        ImageView backButton = (ImageView) rootView.findViewById(R.id.back_m);

        backButton.setOnClickListener(new CloseClickListener(this));


        RelativeLayout wheelRootLayout = (RelativeLayout) rootView.findViewById(R.id.wheel_root_layout);
        countdownText = (TextView) rootView.findViewById(R.id.time_text);

        // Places the wheel container from the screen width: the top margin is half the width minus
        // 60 dp, for example 540 − 180 = 360 px on a 1080 px screen where 60 dp is 180 px. The
        // non-Arabic layout also gets a left margin of half the width minus 75 dp.
        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
            wheelViewAr = (LuckPanLayoutAR) rootView.findViewById(R.id.luckpan_layout);
            wheelViewAr.setAnimationEndListener(this);
            if (context != null) {
                WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                int widthPixels = outMetrics.widthPixels;
                RelativeLayout rl_wheel = (RelativeLayout) rootView.findViewById(R.id.rl_wheel);
                RelativeLayout.LayoutParams wheelLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                wheelLayoutParams.setMargins(0, (widthPixels / 2) - StringUtils.dpToPx(context, 60F), 0, 0);
                rl_wheel.setLayoutParams(wheelLayoutParams);

            }
        }else{
            wheelView = (LuckPanLayout) rootView.findViewById(R.id.luckpan_layout);
            wheelView.setAnimationEndListener(this);
            if (context != null) {
                WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                int widthPixels = outMetrics.widthPixels;
                RelativeLayout rl_wheel = (RelativeLayout) rootView.findViewById(R.id.rl_wheel);
                RelativeLayout.LayoutParams wheelLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                wheelLayoutParams.setMargins((widthPixels / 2) - StringUtils.dpToPx(context, 75F), (widthPixels / 2) - StringUtils.dpToPx(context, 60F), 0, 0);
                rl_wheel.setLayoutParams(wheelLayoutParams);

            }
        }

        spinsLeftText = (TextView) rootView.findViewById(R.id.spinsLeftText);
        readyText = (TextView) rootView.findViewById(R.id.tv);

        spinButton = (ImageView) rootView.findViewById(R.id.btn_zp);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.clRootView);
        // Initial state of the spin button: live only if some ad source is already ready.
        if (MainActivity.interstitialReady || MainActivity.bonusAdReady || adReady) {
            spinButton.setOnClickListener(this);
            spinButton.setImageResource(R.mipmap.spin_background);
        } else {
            spinButton.setOnClickListener(null);
            spinButton.setImageResource(R.mipmap.spin_background_dis);
        }
        sheetView = rootView.findViewById(R.id.linearLayout_points);
        ViewGroup.LayoutParams sheetParams = sheetView.getLayoutParams();
        // The points panel must be a CoordinatorLayout child with a BottomSheetBehavior, or view
        // creation fails.
        if (!(sheetParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) sheetParams).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        sheetBehavior = (BottomSheetBehavior) behavior;

        WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;

        // Collapsed, the sheet shows a quarter of the screen height.
        sheetBehavior.setPeekHeight(screenHeight / 4);

        SheetStateCallback sheetCallback = new SheetStateCallback(this);
        sheetBehavior.setBottomSheetCallback(sheetCallback);

        sheetToggleLayout = (LinearLayout) rootView.findViewById(R.id.toggle_layout);
        pointsLayout = (LinearLayout) rootView.findViewById(R.id.total_score);
        promoIcon = (ImageView) rootView.findViewById(R.id.day_image);
        rewardLayout = (LinearLayout) rootView.findViewById(R.id.video_layout);
        rewardText = (TextView) rootView.findViewById(R.id.reward_jf_text);
        bindPhoneLayout = (LinearLayout) rootView.findViewById(R.id.bindPhoneLayout);
        boundPhoneLayout = (LinearLayout) rootView.findViewById(R.id.boundPhoneLayout);
        pointsView = (NumberRunningTextView) rootView.findViewById(R.id.points_text);
        inviteLayout = (LinearLayout) rootView.findViewById(R.id.fried_layout);

        pointsView.setContent(prefs.getString("points", "1000"));

        sheetToggleLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        boundPhoneLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);

        // A timesTime of 0 means nothing was ever claimed, so the daily counters start from their
        // maximums.
        if (prefs.getLong("timesTime", 0) == 0) {
            prefs.putInt("sy_wheel", prefs.getInt("max_wheel", 100));
            prefs.putInt("sy_video", prefs.getInt("max_video", 999999));
            prefs.putInt("get_jifen", 0);
            spinsLeftText.setText(prefs.getInt("sy_wheel", 100) + "/" + prefs.getInt("max_wheel", 100));

        } else {
            boolean isSameDay;
            long lastTimeStamp = prefs.getLong("timesTime", 0);
            long currentTime = System.currentTimeMillis();
            TimeZone timeZone = TimeZone.getDefault();
            long timeDiff = lastTimeStamp - currentTime;
            // Same day only if the two times are under 24 h apart and fall on the same local day
            // index, (ms + zone offset) / 86400000. For example, 23:00 and 01:00 the next day are
            // 2 h apart but have different indexes, so the counters reset.
            if (timeDiff < 86400000 && timeDiff > -86400000 && ((lastTimeStamp + timeZone.getOffset(lastTimeStamp)) / 86400000 == (currentTime + timeZone.getOffset(currentTime)) / 86400000)) {
                isSameDay = true;
            } else {
                isSameDay = false;
            }
            if (isSameDay) {
                spinsLeftText.setText(prefs.getInt("sy_wheel", 100) + "/" + prefs.getInt("max_wheel", 100));
            } else {
                prefs.putInt("sy_wheel", prefs.getInt("max_wheel", 100));
                prefs.putInt("sy_video", prefs.getInt("max_video", 999999));
                prefs.putInt("get_jifen", 0);
                spinsLeftText.setText(prefs.getInt("sy_wheel", 100) + "/" + prefs.getInt("max_wheel", 100));
            }

        }

        if (prefs.getString("phone", "").equals("")) {
            bindPhoneLayout.setVisibility(View.VISIBLE);
        }else{
            bindPhoneLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.context = null;
        // After this, the sound pool is released, so the handler must not play further sounds.
        loadingDialog.dismiss();
        soundPool.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing context makes the handler and loadRewardedAd skip work after detach.
        this.context = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(prefs != null){
            if(pointsView != null){
                pointsView.setContent(prefs.getString("points", "1000"));
                if(Integer.parseInt(prefs.getString("points", "1000")) < 1000){
                    pointsLayout.setBackgroundColor(Color.parseColor("#E5E5E5"));
                }else{
                    pointsLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }

            }
        }
    }

    /**
     * Routes every click registered with this fragment by view id, including the result popup's
     * two buttons.
     */
    public void onClick(View view) {
        String value = "";
        String signStr = "";
        switch (view.getId()) {
            case R.id.total_score:
                // Opening the slot machine needs at least 1000 points; ad retries are paused until
                // onActivityResult gets result code 2.
                if (Integer.parseInt(prefs.getString("points", "1000")) >= 1000) {
                    MainActivity.adRetryEnabled = false;
                    startActivityForResult(new Intent(context, SlotMachineActivity.class), 1);
                }
                break;
            case R.id.toggle_layout:
                if (sheetExpanded) {
                    // 4 is STATE_COLLAPSED and 3 is STATE_EXPANDED.
                    sheetBehavior.setState(4);
                } else {
                    sheetBehavior.setState(3);
                }
                break;
            case R.id.fried_layout:
                startActivity(new Intent(context, InvitationRankActivity.class));
                break;
            case R.id.bindPhoneLayout:
                startActivityForResult(new Intent(context, SetYourCallerActivity.class), 1);
                break;
            case R.id.boundPhoneLayout:
                // May open the check-in grid, depending on the stored rows and the "isWindows"
                // preference.
                loadCheckInState();
                break;
            case R.id.btn_zp:
                canSpin = false;
                spinType = "wheel";
                host.onSpinClick();
                // A spin needs a remaining daily count (default 100); at 0 the button is disabled
                // until the next daily reset.
                if (prefs.getInt("sy_wheel", 100) > 0) {
                    // A ready bonus ad takes priority: the host shows it, and no rotation starts
                    // here.
                    if (MainActivity.bonusAdReady) {
                        host.showBonusAd("");
                    } else if (MainActivity.interstitialReady || adReady) {
                        rollPrizes = buildPrizePool();
                        if (rollPrizes != null) {
                            String centerPrize = pickRandomPrize(rollPrizes);
                            boolean isNewUserEligible = StringUtils.isNewUser(prefs.getString("create_date", ""));
                            String resultPrize = centerPrize;
                            if (isNewUserEligible) {
                                if (resultPrize.equals("5")) {
                                    resultPrize = "10";
                                }
                            }
                            int selectIndex = -1;
                            for (int i = 0; i < wheelPrizes.length; i++) {
                                if (resultPrize.equals(wheelPrizes[i])) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                            if (selectIndex == -1) {
                                return;
                            }

                            if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
                                wheelViewAr.startRotate(selectIndex, 100, 100);
                            }else{
                                wheelView.startRotate(selectIndex, 100, 100);
                            }

                            spinButton.setImageResource(R.mipmap.spin_background_dis);
                            return;
                        }

                        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
                            wheelViewAr.startRotate(7, 100, 100);
                        }else{
                            wheelView.startRotate(7, 100, 100);
                        }

                        spinButton.setImageResource(R.mipmap.spin_background_dis);
                    } else {
                        // No ad available: the wheel still lands on "5", and the countdown label
                        // is shown.
                        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
                            wheelViewAr.startRotate(7, 100, 100);
                        }else{
                            wheelView.startRotate(7, 100, 100);
                        }

                        spinButton.setImageResource(R.mipmap.spin_background_dis);
                        readyText.setVisibility(View.GONE);
                        countdownText.setVisibility(View.VISIBLE);
                    }
                } else {
                    spinButton.setImageResource(R.mipmap.spin_background_dis);
                    readyText.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    spinButton.setOnClickListener((View.OnClickListener) null);
                }
                break;
            case R.id.watchAd_layout:
                // resultConsumed is set before the popup is dismissed, so its dismiss listener
                // does not fire an interstitial and countdown.
                pendingKey = "";
                resultConsumed = true;
                autoClose = true;
                prefs.putLong("timesTime", System.currentTimeMillis());
                prefs.putInt("sy_wheel", prefs.getInt("sy_wheel", 100) - 1);
                showPointsOnReward = true;
                dismissResultPopup();
                spinsLeftText.setText(prefs.getInt("sy_wheel", 100) + "/" + prefs.getInt("max_wheel", 100));
                // Removed so a second tap cannot start another ad; the handler puts the claim
                // listener back, not this one.
                watchAdLayout.setOnClickListener((View.OnClickListener) null);
                if (rewardedAd != null && context != null) {
                    spinPending = false;
                    showRewardedAd();
                }
                break;
            case R.id.onclick_weage_layout:
                pendingKey = "";
                resultConsumed = true;
                autoClose = true;
                prefs.putLong("timesTime", System.currentTimeMillis());
                prefs.putInt("sy_wheel", prefs.getInt("sy_wheel", 100) - 1);
                spinsLeftText.setText(prefs.getInt("sy_wheel", 100) + "/" + prefs.getInt("max_wheel", 100));
                rewardReceived = false;
                showPointsOnReward = false;
                dismissResultPopup();
                claimLayout.setOnClickListener((View.OnClickListener) null);
                // selectedAmount must be numeric here, which both spin paths and the "0" results
                // guarantee.
                earnedPoints = Integer.parseInt(selectedAmount);
                long firstInstallTime = prefs.getLong("firstInstallTime", 0);


                startCountdown();

                // With an interstitial, the host shows it and the reply stays silent; without one,
                // the loading dialog covers the wait.
                if (MainActivity.interstitialReady) {
                    host.showInterstitial("");
                } else {
                    if (isAdded()) {
                        loadingDialog.loadingType = Z_TYPE.SNAKE_CIRCLE;
                        loadingDialog.loadingColor = Color.parseColor("#3BBBA4");
                        loadingDialog.hintTextSize = 14F;
                        loadingDialog.cancelable = false;
                        loadingDialog.hintText = getResources().getString(R.string.loading);
                        loadingDialog.show();
                    }
                    showPointsOnReward = true;
                }

                signStr = StringUtils.encrypt(String.format("m=%s&uuid=%s&points=%s&type=%s&ts=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                        "addpoints", "selvenex.free" + StringUtils.getDeviceId(), selectedAmount, spinType,
                        currentTimestamp(), "com.example.dialer", StringUtils.getVersionName(context),prefs.getString("upPhonecountry",""),
                        StringUtils.getLanguage(context),"" + firstInstallTime));
                value = "https://api.example/vos-test.php?v=" + signStr;
                new ApiRequestTask(context,handler).request(value, 0);
                break;

            case R.id.video_layout:
                // Rewarded-video attempts are counted separately in "sy_video", which is reset
                // daily.
                if(prefs.getInt("sy_video", 150) > 0){
                    pendingKey = "";

                    prefs.putInt("sy_video", prefs.getInt("sy_video", 100) - 1);
                    spinType = "reward";
                    rewardLayout.setOnClickListener((View.OnClickListener) null);
                    showPointsOnReward = true;
                    // adReady is cleared right after showing, so a second tap is handled by the
                    // retry branch.
                    if (adReady) {
                        if (context != null && rewardedAd != null) {
                            spinPending = false;
                            showRewardedAd();
                        }
                        adReady = false;
                    } else {
                        rewardText.setText("Retry");
                        rewardLayout.setOnClickListener(clickTarget);
                        // Reloads only when there is no ad and the automatic retries are used up
                        // (count ≥ 5); the counter is reset first so that automatic retries can
                        // run again.
                        if(!(rewardedAd != null || MainActivity.adRetryCount < 5)){
                            MainActivity.adRetryCount = 0;
                            if(adUnitIds != null){
                                if ((adUnitIds.size() != 0) && (!adUnitIds.get(0).equals(""))) {
                                    loadRewardedAd(adUnitIds.get(0));
                                }
                            }
                        }
                        // The "Retry" label reverts to the normal caption after 2000 ms.
                        handler.postDelayed(new Runnable() {
                            public void run() {

                                rewardText.setText("+10~500");
                            }
                        }, 2000L);
                    }
                }else{
                    if(isAdded()){
                        Toast.makeText(getActivity(), getResources().getString(R.string.Today_Attempts_Exceeded), Toast.LENGTH_LONG).show();
                    }
                }

                break;
            default:
                break;
        }
    }
}
