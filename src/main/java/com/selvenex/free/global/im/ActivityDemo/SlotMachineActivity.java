/*
 * Runs a single-screen slot game with a 24-cell ring, three betting columns, a points balance and
 * interstitial ads. onClick lets the player put a symbol and a stake of 10 to 50 on each column.
 * The spin button locks those controls and calls startSpin, which picks a target cell from
 * weighted symbol pools, the point balance, the ad state and a stored running total, then starts a
 * SpinThread. The thread posts each step to uiHandler, which lights the cells, adds up the
 * winnings and may chain extra spins for cells 0 and 12 before it shows the result popup.
 * Collecting starts a countdown and calls submitPoints, whose server replies come back through
 * uiHandler and update the MMKV-stored balance and totals.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;
import com.zyao89.view.zloading.Z_TYPE;

import app.activity.BaseActivity;

import app.popup.PopupBackgroundHelper;
import app.popup.SlotMachineAdLoader;
import app.popup.SlotMachineDismissListener;
import app.popup.SlotMachineExitListener;
import app.popup.SlotMachineIdleTask;
import app.popup.SlotMachineNoopTask;
import app.popup.SlotMachinePopupCloseListener;
import app.popup.SlotMachinePopupDismissListener;
import app.popup.SlotMachineToaster;
import app.popup.ViewFadeInTask;

import app.storage.CountdownTimer;
import app.storage.ImageFrameAnimator;

import app.ui.ImageTitleAdapter;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util.ApiRequestTask;
import app.util.ApiRequestTask.HttpRunnable;
import app.util.StringUtils;

import app.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotMachineActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Default MMKV store shared with other screens; this class reads and writes the keys "points",
     * "Game", "Accumulate", "ToDeyJFNumber", "get_jifen", "interval", "GGValue", "create_date",
     * "firstInstallTime" and "upPhonecountry".
     */
    public MMKV mmkv;
    //拉霸主背景的所有图（按转盘位置编号）
    public ImageView cellImage0,cellImage1,cellImage2,cellImage3,
            cellImage4,cellImage5,cellImage6,cellImage7,cellImage8,
            cellImage9,cellImage10,cellImage11,cellImage12,cellImage13,
            cellImage14,cellImage15,cellImage16,cellImage17,cellImage18,
            cellImage19,cellImage20,cellImage21,cellImage22,cellImage23;
    //转盘上各格子的投注按钮
    public RelativeLayout betJzLayout,betBlLayout,betJb25Layout,betJz50Layout,
            betCmLayout,betCmxLayout,betQjLayout,betNmxLayout,
            betQzLayout,betYmLayout,betQzxLayout,betBltLayout,
            betJzxLayout,betNmLayout,betCmBLayout,betNmBLayout,
            betJzBLayout,betQjBLayout,betQjxLayout,betCmCLayout,
            betYmxLayout,betYmxBLayout,betBlxLayout,betJzCLayout;
    //开始拉霸按钮
    public ImageView spinButton;
    //开始按钮上的SPIN提示
    public ImageView spinHintImage;
    //退出按钮
    public ImageView infoButton;
    //打开投注说明弹窗的按钮
    public ImageView betGridButton;
    //投注页面窗口的滚动背景显示
    public ViewFlipper winnerFlipper;
    //显示积分的控件
    public TextView pointsText;
    // 加载页面
    public LoadingDialog loadingDialog;
    //减少投注数量按钮
    public ImageView decreaseBetButton;
    //增加投注数量按钮
    public ImageView increaseBetButton;
    //显示投注数量的标签
    public TextView columnBetText;
    //横幅广告
    public AdView adView;

    /**
     * Holder that SlotMachineAdLoader is posted onto from onCreate, so its work runs after the
     * view has been attached and laid out.
     */
    public FrameLayout adContainer;
    public TextView countdownText; //再次开始前的倒计时
    /**
     * Fed as the image list to ImageTitleAdapter in the bet-grid popup, where entry i is shown
     * with betLabels[i]; both arrays have 18 entries and must stay the same length.
     */
    public int[] betDrawableIds = {// 与betLabels一一对应
            R.mipmap.bl,R.mipmap.blx,
            R.mipmap.cm,R.mipmap.cmx,
            R.mipmap.ym,R.mipmap.ymx,
            R.mipmap.qz,R.mipmap.qzx,
            R.mipmap.jz,R.mipmap.jzx,
            R.mipmap.qj,R.mipmap.qjx,
            R.mipmap.nm,R.mipmap.nmx,
            R.mipmap.jb25,R.mipmap.jz50,
            R.mipmap.goodl2,R.mipmap.goodl1
    };
    /**
     * Captions for the bet-grid popup only; the multipliers that actually pay are the ones passed
     * to placeBet and stored in symbolPayouts, not these strings.
     */
    public String[] betLabels = {//投注说明弹窗中各图案对应的文字
            "X20","X2",
            "X5","X2",
            "X40","X2",
            "X20","X2",
            "X10","X2",
            "X15","X2",
            "X30","X2",
            "X25","X50",
            "Twice\nluck","One\nluck"
    };
    //转盘当前位置
    public int reelPosition = 0;
    //三个投注列的图案（点击选择该列）
    public ImageView columnIcon0;
    public ImageView columnIcon1;
    public ImageView columnIcon2;
    //三个投注列的选中标记
    public ImageView columnTab0;
    public ImageView columnTab1;
    public ImageView columnTab2;
    //页面是否仍在使用（用于广告重试）
    public Boolean isActive = true;
    //当前点击的是第几个滑轮  默认点击第一个滑轮p1
    public int selectedColumn = 0;
    //开始页广告加载失败的重试次数
    public int adRetryCount = 0;
    //结果为位置0时追加转动的次数
    public int spinCount0 = 0;
    //结果为位置12时追加转动的次数
    public int spinCount2 = 0;
    //投注弹窗
    public PopupWindow betGridPopup;
    //投注结束后的结果弹窗
    public PopupWindow resultPopup;
    //结果弹窗中的确认按钮
    public TextView collectButton;
    //结果弹窗中的双倍按钮
    public TextView doubleButton;
    //结果为位置0时追加转动的结果
    public List<Integer> resultHistory0 = new ArrayList<>();
    //结果为位置12时追加转动的结果
    public List<Integer> resultHistory2 = new ArrayList<>();
    /**
     * Target of the single extra spin that follows a stop on cell 0; resultIndex keeps its value
     * during that spin, so the stop handler can still tell which bonus sequence is running.
     */
    public int resultIndex0;
    /**
     * Target of the most recent extra spin that follows a stop on cell 12; up to two of these run,
     * and each one is also appended to resultHistory2.
     */
    public int resultIndex2;
    //本次转动的目标位置
    public int resultIndex;
    //列表ticker显示的标签数据
    public List<String> tickerMessages = new ArrayList<>();
    //结果弹窗的确认按钮是否已被点击
    public Boolean isCollectable = false;
    //开始页广告是否已加载
    public Boolean isAdLoading = false;
    // 增加投注音效
    public int soundBet;
    // 减少投注音效
    public int soundRemove;
    // 未中奖提示
    public int soundWin;
    // 中奖提示
    public int soundBigWin;
    // 点击按钮提示
    public int soundClick;
    // 拉霸转动
    public int soundSpin;
    // 线程
    public SpinThread spinThread;
    //所有候选图案（create_date 判断为真时使用）
    public String[] reelSymbolsEarly = {
            "bl", "cm", "ymx", "jz", "qzx",
            "cmx", "qjx", "qz", "jzx", "blx",
            "qj", "nmx", "ym", "ymx", "jzx",
            "blx", "qzx", "nm", "cmx", "qjx",
            "nmx", "jz", "qjx", "goodl1", "cmx",
            "goodl2", "nmx", "jzx", "cm", "qz",
            "qj","blx",  "jb25","jz50",
            "ymx","jz","cm","qzx"
    };
    //所有候选图案（其余情况，只取前52个）
    public String[] reelSymbolsLate = {
            "bl", "cm", "ymx", "jz", "qzx",
            "cmx", "qjx", "qz", "jzx", "blx",
            "qj", "nmx", "ym", "goodl2", "nmx",
            "ymx", "jzx", "blx", "cm", "qzx",
            "nm", "cmx", "qjx", "qzx", "qjx",
            "qj", "bl", "jzx", "nmx", "cmx",
            "cm", "jz", "qzx", "bl", "qjx",
            "blx", "nmx", "ymx", "goodl1", "cmx",
            "goodl2", "nmx", "jzx","cm",  "qz",
            "jz", "ymx", "qj","blx",  "jb25",
            "cmx",  "jz50","qz","jzx","blx",
            "ymx","jz","cm","qzx","qjx"
    };
    //获取到当前选中的文字位置
    public List<Integer> matchingIndices = new ArrayList<>();
    //转盘上每个位置的图案名称
    public String[] symbolNames = {
            "goodl2", "cm", "jzx", "jz", "bl",
            "ymx", "ym", "cm", "qjx", "qj",
            "nm", "nmx", "goodl1", "cm","blx",
            "jz", "bl", "jb25", "jz50", "cm",
            "cmx", "qj", "qz", "qzx"
    };
    //转盘上每个位置的倍数
    public int[] symbolPayouts = {
            0, 5, 2, 10, 20,
            2, 40, 5, 2, 15,
            30, 2, 0, 5, 2,
            10, 20, 25,50,5,
            2, 15, 20, 2
    };
    // 轮询
    public Timer spinTimer = new Timer(true);
    // 拉霸结束后的获取的积分显示
    public int roundWinnings = 0;
    // 最低积分阈值
    public int minPoints = 500;
    // 累计积分上限
    public int accumulateLimit = 8000;
    // 可直接开奖的最大奖金
    public int maxPayoutForFreeSpin = 2500;
    // 本局总投注
    public int roundBetTotal = 0;
    // 页面是否仍在运行
    public Boolean isRunning = true;
    //拉霸的列表控件
    public ImageView[] reelViews = new ImageView[24];

    /**
     * Background stepper for one spin: it advances the shared reelPosition one cell per tick,
     * sleeps a varying delay, posts each step to uiHandler, and stops on the sixth time it lands
     * on targetPosition, which is always five full laps plus the forward distance to the target.
     */
    public class SpinThread extends Thread {
        /**
         * Loop flag, cleared only inside run once the stop count is reached.
         */
        public boolean running;
        /**
         * Starts at 100, a value no cell index 0..23 can equal, so every caller sets the real
         * target before start(); a thread started without that would never stop.
         */
        public int targetPosition;
        /**
         * Captured from reelPosition when the thread is built, so the lap arithmetic in run
         * measures from where the previous spin left the pointer.
         */
        public int startPosition;
        /**
         * Milliseconds slept after each step: 500, 400, 200, then 40 for the fast middle section,
         * and back to 200, 400, 500 over the last three steps.
         */
        public int frameDelay;
        /**
         * Steps taken so far; drives both the speed-up at the start and the slow-down before
         * stopTick.
         */
        public int tickCount;
        /**
         * Times the pointer has reached the target; the spin ends when this hits 6.
         */
        public int matchCount;

        /**
         * Nothing starts moving here; the thread only runs after targetPosition is set and start()
         * is called.
         */
        public SpinThread() {
            tickCount = 0;
            matchCount = 0;
            running = true;
            frameDelay = 500;
            targetPosition = 100;
            startPosition = reelPosition;
        }

        @Override
        public void run() {
            // Reads the sound preference once per spin, so changing it mid-spin only takes effect
            // on the next spin.
            super.run();
            //总量转动范围24
            Boolean isOn = mmkv.getBoolean("Game",true);
            // Each pass is one step: play the tick sound, move, count matches, choose the delay,
            // sleep, post the new cell, and check whether to stop.
            while (running) {
                if (isOn){
                     soundPool.play(soundSpin, 1, 1, 1, 0, 1);
                }


                // reelPosition is a field of the activity written from this background thread; the
                // UI thread reads it only through the message object and when building the next
                // SpinThread.
                reelPosition++;
                tickCount++;

                // Wraps the ring so indexes stay within reelViews and symbolNames, which both have
                // 24 entries.
                if ( reelPosition > 23) {
                     reelPosition = 0;
                }

                //经过目标位置的次数，达到6次停止（起点即目标时只计一次）
                if (targetPosition == startPosition) {
                    if (matchCount == 0) {
                        matchCount++;
                    }
                }
                // Example: start 5, target 3. The first hit comes after 22 steps and one more
                // every 24 steps, so the sixth hit is at step 22 + 5×24 = 142. When start equals
                // target, the pre-counted hit plus hits at steps 24, 48, 72, 96 and 120 make six
                // at step 120.
                if (targetPosition == reelPosition) {
                    matchCount++;
                }

                // Ramp-up: the first four steps slow down the opening frames before the 40 ms
                // cruise speed takes over.
                if (tickCount == 1) {
                    frameDelay = 500;
                }
                if (tickCount == 2) {
                    frameDelay = 400;
                }
                if (tickCount == 3) {
                    frameDelay = 200;
                }
                if (tickCount == 4) {
                    frameDelay = 40;
                }
                // Recomputed on every pass from fixed values; it predicts the step on which
                // matchCount reaches 6, so the slow-down lands on the final cells.
                int stopTick = 0;
                //转动五圈后到达目标位置
                if (targetPosition - startPosition  < 0) {
                    // A negative difference means the target is behind the start, so one extra lap
                    // of 24 is added; start 5, target 3 gives 3 − 5 + 120 + 24 = 142, the same
                    // step the match count stops on.
                    stopTick = targetPosition - startPosition + 24*5 + 24;
                } else {
                    // Target at or ahead of the start: start 3, target 10 gives 7 + 120 = 127
                    // steps.
                    stopTick = targetPosition - startPosition + 24*5;
                }
                //接近终点时减速
                if (tickCount == stopTick - 1) {
                    // The final three steps slow to 200, 400 and 500 ms, which also sets how long
                    // the last cell stays lit before the stop message.
                    frameDelay = 500;
                }
                if (tickCount == stopTick - 2) {
                    frameDelay = 400;
                }
                if (tickCount == stopTick - 3) {
                    frameDelay = 200;
                }
                // The sleep comes before the post, so each new cell appears one delay after the
                // previous one; an interrupt only cuts the current delay short and does not end
                // the spin.
                try {
                    Thread.sleep(frameDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // what = 1 asks uiHandler to light the cell in obj; the Integer is boxed here
                // because the handler casts obj back to Integer.
                Message message = uiHandler.obtainMessage();
                message.what = 1;
                message.obj = reelPosition;
                uiHandler.sendMessage(message);

                // The stop check follows the step post, so the handler lights the final cell
                // before it receives the what = 5 stop message.
                if (matchCount == 6) {
                    running = false;
                    // Cleared before any follow-up message is sent, so when case 2 or 3 runs on
                    // the UI thread it finds spinThread null and can start the extra spin.
                    spinThread = null;

                    // what = 5 makes the handler score this stop against the three column bets and
                    // decide whether the round is finished.
                    Message message1 = uiHandler.obtainMessage();
                    message1.what = 5;
                    message1.obj = reelPosition;
                    uiHandler.sendMessage(message1);

                    // A one-second pause on the special cells holds the bonus cell on screen
                    // before the extra spin starts.
                    if (resultIndex == 0 || resultIndex == 12){
                        frameDelay = 1000;
                        try {
                            Thread.sleep(frameDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    //结果为特殊位置时追加转动
                    if (resultIndex == 0 && spinCount0 <= 1) {
                        // resultIndex still holds the round's first target, so this is posted
                        // after every spin of a cell-0 round, including the extra one; the
                        // handler's spinCount0 < 1 check lets only the first request start a spin.
                        Message message2 = uiHandler.obtainMessage();
                        message2.what = 2;
                        uiHandler.sendMessage(message2);
                    }
                    // For a cell-12 round this is posted after each of the three spins; the
                    // handler's spinCount2 < 2 check lets only the first two start a spin, giving
                    // three spins in all.
                    if (resultIndex == 12 && spinCount2 <= 2) {
                        Message message4 = uiHandler.obtainMessage();
                        message4.what = 3;
                        uiHandler.sendMessage(message4);
                    }
                }
            }
        }
    }
    /**
     * Built with 12 streams on STREAM_SYSTEM in onCreate and released in onDestroy; every play
     * call checks the "Game" preference first.
     */
    public SoundPool soundPool;
    /**
     * Stake per column in steps of 10, kept between 0 and 50 by the increase and decrease buttons;
     * placeBet always resets it to 10.
     */
    public int[] columnBets = {0, 0, 0}; //记录每个列的当前投注数
    /**
     * Multiplier passed to placeBet for the column's symbol; startSpin uses it to size the
     * possible payout, while the real payout comes from symbolPayouts.
     */
    public int[] columnMultipliers = {0, 0, 0};//记录当前注当前样式的倍数
    /**
     * Empty string means no bet on that column; because no symbolNames entry is empty, an empty
     * column never matches any cell when scoring.
     */
    public String[] columnSymbols = {"", "", ""};//记录每个列的当前选择名称
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Chooses the mirrored layout when the device language is Arabic; every lookup below
        // depends on both layouts using the same ids.
        super.onCreate(savedInstanceState);
        // 判断设备语言是否为阿拉伯语
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            setContentView(R.layout.activity_slot_machine_arabic);
        } else {
            setContentView(R.layout.activity_slot_machine);
        }
        // ToDeyJFNumber is set to 0 on every open, and the server reply handlers later add
        // winnings to it and subtract stakes from it.
        mmkv = MMKV.defaultMMKV();
        mmkv.putInt("ToDeyJFNumber",0);
        loadingDialog = new LoadingDialog(this);
        // Views are looked up here in an interleaved order; what matters is the reelViews array
        // below, which fixes how ring indexes map to cell views.
        betJzLayout = findViewById(R.id.betJzLayout);
        cellImage15 = findViewById(R.id.cellImage15);
        betBlLayout = findViewById(R.id.betBlLayout);
        cellImage16 = findViewById(R.id.cellImage16);
        betJb25Layout = findViewById(R.id.betJb25Layout);
        cellImage17 = findViewById(R.id.cellImage17);
        betJz50Layout = findViewById(R.id.betJz50Layout);
        cellImage18 = findViewById(R.id.cellImage18);
        betCmLayout = findViewById(R.id.betCmLayout);
        cellImage19 = findViewById(R.id.cellImage19);
        betCmxLayout = findViewById(R.id.betCmxLayout);
        cellImage20 = findViewById(R.id.cellImage20);
        betQjLayout = findViewById(R.id.betQjLayout);
        cellImage21 = findViewById(R.id.cellImage21);
        betNmxLayout = findViewById(R.id.betNmxLayout);
        cellImage14 = findViewById(R.id.cellImage14);
        betQzLayout = findViewById(R.id.betQzLayout);
        cellImage22 = findViewById(R.id.cellImage22);
        betYmLayout = findViewById(R.id.betYmLayout);
        cellImage13 = findViewById(R.id.cellImage13);
        betQzxLayout = findViewById(R.id.betQzxLayout);
        cellImage23 = findViewById(R.id.cellImage23);
        betBltLayout = findViewById(R.id.betBltLayout);
        cellImage12 = findViewById(R.id.cellImage12);
        betJzxLayout = findViewById(R.id.betJzxLayout);
        cellImage0 = findViewById(R.id.cellImage0);
        betNmLayout = findViewById(R.id.betNmLayout);
        cellImage11 = findViewById(R.id.cellImage11);
        betCmBLayout = findViewById(R.id.betCmBLayout);
        cellImage1 = findViewById(R.id.cellImage1);
        betNmBLayout = findViewById(R.id.betNmBLayout);
        cellImage10 = findViewById(R.id.cellImage10);
        betJzBLayout = findViewById(R.id.betJzBLayout);
        cellImage2 = findViewById(R.id.cellImage2);
        betQjBLayout = findViewById(R.id.betQjBLayout);
        cellImage9 = findViewById(R.id.cellImage9);
        betQjxLayout = findViewById(R.id.betQjxLayout);
        cellImage8 = findViewById(R.id.cellImage8);
        betCmCLayout = findViewById(R.id.betCmCLayout);
        cellImage7 = findViewById(R.id.cellImage7);
        betYmxLayout = findViewById(R.id.betYmxLayout);
        cellImage6 = findViewById(R.id.cellImage6);
        betYmxBLayout = findViewById(R.id.betYmxBLayout);
        cellImage5 = findViewById(R.id.cellImage5);
        betBlxLayout = findViewById(R.id.betBlxLayout);
        cellImage4 = findViewById(R.id.cellImage4);
        betJzCLayout = findViewById(R.id.betJzCLayout);
        cellImage3 = findViewById(R.id.cellImage3);

        //拉霸的控件-中
        columnIcon0 = findViewById(R.id.columnIcon0);
        columnIcon1 = findViewById(R.id.columnIcon1);
        columnIcon2 = findViewById(R.id.columnIcon2);
        columnTab0 = findViewById(R.id.columnTab0);
        columnTab1 = findViewById(R.id.columnTab1);
        columnTab2 = findViewById(R.id.columnTab2);

        pointsText = findViewById(R.id.pointsText);
        decreaseBetButton = findViewById(R.id.decreaseBetButton);
        increaseBetButton = findViewById(R.id.increaseBetButton);
        columnBetText = findViewById(R.id.columnBetText);
        spinHintImage = findViewById(R.id.spinHintImage);
        countdownText = findViewById(R.id.countdownText);
        infoButton = findViewById(R.id.infoButton);
        betGridButton = findViewById(R.id.betGridButton);
        // reelPosition starts at 0, so cell 0 is lit as the pointer before any spin.
        cellImage0.setVisibility(View.VISIBLE);
        // The balance label shows the stored "points" string, "1000" by default; later code parses
        // it as an int, so it must stay numeric.
        pointsText.setText(mmkv.getString("points", "1000"));
        spinButton = findViewById(R.id.spinButton);
        spinButton.setOnClickListener(this);
        // 初始化Soundpool
        soundPool = new SoundPool(12, AudioManager.STREAM_SYSTEM, 5);
        //具体声音加载
        soundBet = soundPool.load(this, R.raw.bet, 1);
        soundRemove = soundPool.load(this, R.raw.bet_remove, 1);
        soundWin = soundPool.load(this, R.raw.win, 1);
        soundBigWin = soundPool.load(this, R.raw.bigwin, 1);
        soundClick = soundPool.load(this, R.raw.success, 1);
        soundSpin = soundPool.load(this, R.raw.spin, 1);

        // Index i here is ring position i, the same index used by symbolNames, symbolPayouts,
        // SpinThread and handler case 1.
        reelViews[0]=cellImage0;reelViews[1]=cellImage1;
        reelViews[2]=cellImage2;reelViews[3]=cellImage3;
        reelViews[4]=cellImage4;reelViews[5]=cellImage5;
        reelViews[6]=cellImage6;reelViews[7]=cellImage7;
        reelViews[8]=cellImage8;reelViews[9]=cellImage9;
        reelViews[10]=cellImage10;reelViews[11]=cellImage11;
        reelViews[12]=cellImage12;reelViews[13]=cellImage13;
        reelViews[14]=cellImage14;reelViews[15]=cellImage15;
        reelViews[16]=cellImage16;reelViews[17]=cellImage17;
        reelViews[18]=cellImage18;reelViews[19]=cellImage19;
        reelViews[20]=cellImage20;reelViews[21]=cellImage21;
        reelViews[22]=cellImage22;reelViews[23]=cellImage23;

        // Must run after every bet view above has been found, because it registers this activity
        // on them.
        bindClickListeners();
        winnerFlipper =findViewById(R.id.winnerFlipper);
        // Fills the ticker now; spinTimer's task, scheduled below with no delay and a 60 s period,
        // rebuilds it again right away through message 4 and then once a minute.
        setupTicker();
        // Banner广告
        adContainer = findViewById(R.id.adContainer);
        adContainer.post(new SlotMachineAdLoader(this));
        // Ad setup starts from cached config when "GGValue" holds any, otherwise from a network
        // fetch whose reply arrives as handler case 107.
        loadSavedConfig();

        // 开启轮询，每分钟刷新滚动列表
        spinTimer.schedule(spinTask, 0L, 60000L);

        infoButton.setOnClickListener(new SlotMachineExitListener(this));
        }

    /**
     * 显示结果弹窗
     */
    public static void showResultPopup(SlotMachineActivity activity) {
    // Static, so every field it touches goes through the passed activity; it is called from
    // handler case 5 once the last spin of a round has stopped. isCollectable is reset first so
    // each popup starts uncollected.
    activity.isCollectable = false;
    // The Arabic check picks a mirrored popup layout with the same ids, as in onCreate.
    View popupView;
    // 判断设备语言是否为阿拉伯语
    if (activity.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
        popupView = View.inflate(activity, R.layout.popup_layout_result_ar, null);
    } else {
        popupView = View.inflate(activity, R.layout.popup_layout_result, null);
    }

    TextView winText = popupView.findViewById(R.id.winText);
    TextView pointsText = popupView.findViewById(R.id.resultPointsText);
    // Stored on the activity because onClick's collect case and handler case 101 detach and
    // reattach its listener.
    activity.collectButton = popupView.findViewById(R.id.collectButton);
    activity.doubleButton = popupView.findViewById(R.id.doubleButton);
    LinearLayout buttonLayout = popupView.findViewById(R.id.buttonLayout);
    RelativeLayout rootLayout = popupView.findViewById(R.id.rootLayout);
    TextView resultMessageText = popupView.findViewById(R.id.resultMessageText);
    //输出结果积分
    winText.setText("" + activity.roundWinnings);
    //输出所有积分
    pointsText.setText(activity.mmkv.getString("points", "1000"));

    // These labels and the two value texts are handed to ViewFadeInTask, which is posted 600 ms
    // after the popup is built so they fade in after the popup opens.
    TextView winLabel = popupView.findViewById(R.id.winLabel);
    TextView pointsLabel = popupView.findViewById(R.id.pointsLabel);
    //弹窗背景动画
    ImageView popupBackground = popupView.findViewById(R.id.popupBackground);

    // Plays the popup background frame animation, with SlotMachineIdleTask and SlotMachineNoopTask
    // passed as its callbacks.
    ImageFrameAnimator.loadFrames(R.drawable.animation_2,popupBackground,
                new SlotMachineIdleTask(activity),new SlotMachineNoopTask(activity));

    Handler showPopupHandler = new Handler();
    showPopupHandler.postDelayed((new ViewFadeInTask(activity, winText, pointsText, winLabel, pointsLabel)), 600L);
    // Full width and content height; with setFocusable(true) the popup takes key input while it is
    // open.
    activity.resultPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置PopupWindow的背景颜色
    PopupBackgroundHelper.setBackgroundColor(Color.TRANSPARENT, activity.resultPopup);
    activity.resultPopup.setOutsideTouchable(true);
    activity.resultPopup.setFocusable(true);

        // Only the collect button is offered; the double button and its row are always hidden
        // here.
        activity.doubleButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        activity.collectButton.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        Boolean isOn = activity.mmkv.getBoolean("Game",true);

        // Zero winnings gives the "done" text and the plain win sound; any win gives the "get"
        // text and the big-win sound.
        if(activity.roundWinnings==0){
            activity.collectButton.setText(activity.getResources().getString(R.string.done));
            resultMessageText.setText(activity.getResources().getString(R.string.no_data));
            if (isOn){
                activity.soundPool.play(activity.soundWin, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }else{
            activity.collectButton.setText(activity.getResources().getString(R.string.get));
            resultMessageText.setText(activity.getResources().getString(R.string.nice));
            if (isOn){
                activity.soundPool.play(activity.soundBigWin, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }


    // Window alpha is set to 0.5 while the popup is shown; the dismiss listener is handed the
    // activity when the popup closes.
    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    //设置背景黑暗度
    params.alpha = 0.5f;
    activity.getWindow().setAttributes(params);
    activity.resultPopup.setOnDismissListener(new SlotMachineDismissListener(activity));
    activity.resultPopup.setAnimationStyle(R.style.pop_anim_style);
    activity.resultPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    // Sends collect taps to onClick's collectButton case, which starts the cooldown and submits
    // the round.
    activity.collectButton.setOnClickListener(activity);
}


    /**
     * Safe to call twice: the null and isShowing checks make a second call, as in the collect
     * case, do nothing.
     */
    public void dismissPopup() {
        PopupWindow popup = resultPopup;
        if (popup != null && popup.isShowing()) {
            resultPopup.dismiss();
            resultPopup = null;
        }
    }

    // 预加载广告
    public final void loadPrimaryAd(String adId) {
        // An ad already held only re-marks isAdLoading; true here means a primary ad is ready, and
        // startSpin reads that flag when choosing the outcome.
        if (primaryAd != null) {
            // 广告已经存在，不需要重新加载
            isAdLoading = true;
        } else {
            // 加载广告
            AdRequest.Builder builder = new AdRequest.Builder();
            // The callback is a StartAdLoader so that the full-screen listener set below can reach
            // this activity through the loader's field.
            InterstitialAd.load(this, adId, new AdRequest(builder),
                    new StartAdLoader() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // Clearing isAdLoading on failure means every spin until the next
                            // success takes the no-ad branch of startSpin.
                            primaryAd = null;
                            isAdLoading = false;
                            // 如果加载失败，等待15s后重新加载，最多5次
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Retries stop once the screen has been left (isActive false)
                                    // or after five attempts; the spin button's handler resets the
                                    // counter and reloads once it reaches 5.
                                    if (isActive) {
                                        if (adRetryCount < 5) {
                                            if (primaryAdIds != null && primaryAdIds.size() != 0) {
                                                loadPrimaryAd(primaryAdIds.get(0));
                                            }
                                            // Counted even when the id list is empty, so the limit
                                            // still applies with nothing to load.
                                            adRetryCount++;
                                        }
                                    }
                                }
                            }, 15000L);
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd loaded) {
                            // A success resets the retry budget, so a later failure gets five
                            // fresh attempts.
                            InterstitialAd ad = loaded;
                            primaryAd = ad;
                            isAdLoading = true;
                            adRetryCount = 0; // 广告加载成功后重置重试次数
                            // Here this is the StartAdLoader instance, not the activity;
                            // SlotStartListener gets the activity through the loader's field.
                            ad.setFullScreenContentCallback(new SlotStartListener(this));
                        }
                    });
        }
    }

    // 预加载退出时的广告
    public final void loadSwitchAd(String adId) {
        // 判断当前页面是否已经存在广告
        if (switchAd == null) {
            // 加载广告
            AdRequest.Builder builder = new AdRequest.Builder();
            InterstitialAd.load(this, adId, new AdRequest(builder),
                    new ResultAdLoader() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // Unlike the primary ad, retries here have no count limit and stop
                            // only when isActive turns false.
                            switchAd = null;
                            // 如果加载失败，等待15s后重新加载
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isActive) {
                                        if (switchAdIds != null && switchAdIds.size() != 0) {
                                            loadSwitchAd(switchAdIds.get(0));
                                        }
                                    }
                                }
                            }, 15000L);
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd loaded) {
                            InterstitialAd ad = loaded;
                            // A held switchAd changes the back key: onKeyDown shows it instead of
                            // finishing the screen directly.
                            switchAd = ad;
                            ad.setFullScreenContentCallback(new SlotResultListener(this));
                        }
                    });
        }
    }

    /**
     * Clearing both the views and the list first keeps repeated calls from the timer at exactly
     * ten entries.
     */
    public final void setupTicker() {
        winnerFlipper.removeAllViews();
        tickerMessages.clear();

        String[] names = {"1000", "1500", "2000", "2500"};
        // Every entry is built locally from random numbers: a four-digit suffix in 1000..9999 and
        // a prize drawn from the four fixed strings.
        for (int i = 0; i < 10; i++) {
            Random random = new Random();
            int randomNumber = random.nextInt(9000) + 1000;
            String name = "User XXX" + randomNumber;
            String prize = names[random.nextInt(names.length)];
            tickerMessages.add(name + " just won " + prize + " points!");
        }

        // One marquee_item view per message; the flipper cycles through them in order.
        for (int i = 0; i < tickerMessages.size(); i++) {
            View view = View.inflate(this, R.layout.marquee_item, null);
            TextView v = view.findViewById(R.id.content);
            v.setText(tickerMessages.get(i));

            winnerFlipper.addView(view);
        }

        // 开始滚动
        winnerFlipper.startFlipping();
    }


    /**
     * The reply arrives at uiHandler as message 107, and a request failure as -201 or -200,
     * depending on how ApiRequestTask reports it.
     */
    public final void fetchRemoteConfig() {

        // 位置参数
        long firstInstallTime = mmkv.getLong("firstInstallTime", 0L);
        // The query string is built in plain form and passed whole through StringUtils.encrypt
        // before it is added to the URL; firstInstallTime is 0 when never stored.
        String params = StringUtils.encrypt(String.format("m=param&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                "com.selvenex.free.global.im", StringUtils.getVersionName(this), mmkv.getString("upPhonecountry", ""),StringUtils.getLanguage(this),firstInstallTime));

        ApiRequestTask resultHttpTask = new ApiRequestTask(this, uiHandler);
        resultHttpTask.requestType = "Config";
        String url = "https://points.example/api.php?v=" + params;
        // Started on its own thread so the network call never blocks the UI thread; ApiRequestTask
        // reports back through uiHandler.
        Thread thread = new Thread(new HttpRunnable(resultHttpTask, url));
        thread.start();

    }

    /**
     * Posts the round to the server as two addpoints calls, the stake as a negative amount and
     * then the winnings; the loading dialog is not cancelable and is dismissed by the reply
     * handlers.
     */
    public final void submitPoints() {
        loadingDialog.loadingType = Z_TYPE.SNAKE_CIRCLE;
        loadingDialog.loadingColor = Color.parseColor("#3BBBA4");
        loadingDialog.hintTextSize = 14.0f;
        loadingDialog.cancelable = false;
        loadingDialog.hintText = "Loading...";
        loadingDialog.show();

        //位置参数
        long firstInstallTime = mmkv.getLong("firstInstallTime", 0L);
        // Both calls use the same device-based id; the ts values differ only by the time between
        // the two lines.
        String id = "selvenex.free" + StringUtils.getDeviceId();
        String uid1 = id;
        // Example: stakes 10, 20 and 0 give roundBetTotal 30, sent as "-30" with type "games".
        String points1 = "-" + roundBetTotal;
        String type1 = "games";
        String ts1 = String.valueOf(System.currentTimeMillis());
        //扣除本局投注
        String params1 = StringUtils.encrypt(String.format("m=%s&uuid=%s&points=%s&type=%s&ts=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                "addpoints", uid1, points1, type1, ts1, "com.selvenex.free.global.im", StringUtils.getVersionName(this),mmkv.getString("upPhonecountry",""),StringUtils.getLanguage(this),"" + firstInstallTime));
        //将参数发送到后台

        ApiRequestTask addPointsTaskHTTP = new ApiRequestTask(this, uiHandler);
        // Only this first task sets requestType; the winnings task below keeps whatever
        // ApiRequestTask defaults to.
        addPointsTaskHTTP.requestType = "Text";
        addPointsTaskHTTP.request("https://points.example/api.php?v=" + params1, 0);

        //位置参数
        String id1 = "selvenex.free" + StringUtils.getDeviceId();
        String uid = id1;
        // Sent even when the round paid nothing, so a losing round still produces a reply in case
        // 101 that reattaches the collect button.
        String points = "" + roundWinnings;
        String type = "game";
        String ts = String.valueOf(System.currentTimeMillis());
        //增加本局奖金
        String params = StringUtils.encrypt(String.format("m=%s&uuid=%s&points=%s&type=%s&ts=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
                "addpoints", uid, points, type, ts, "com.selvenex.free.global.im", StringUtils.getVersionName(this),mmkv.getString("upPhonecountry",""),StringUtils.getLanguage(this),"" + firstInstallTime));
        //将参数发送到后台
        ApiRequestTask addPointsTask = new ApiRequestTask(this, uiHandler);
        addPointsTask.request("https://points.example/api.php?v=" + params, 0);

    }

    /**
     * Two-stage weighted draw: pick a symbol from a pool, then pick evenly among the ring cells
     * showing it. Example with the early pool: "cm" is 3 of 38 entries and sits on cells 1, 7, 13
     * and 19, so each of those cells has a 3/152 chance.
     */
    public final int pickResultIndex() {
        matchingIndices.clear();
        Random random = new Random();
        String randomSymbol;

        // The stored "create_date" string chooses which pool, and so which odds, apply.
        if(StringUtils.isLegacyDate(mmkv.getString("create_date", ""))){
            randomSymbol = reelSymbolsEarly[random.nextInt(reelSymbolsEarly.length)];
        }else{
            // Only indexes 0..51 can be drawn, so the last eight entries of the 60-entry late pool
            // never come up.
            randomSymbol = reelSymbolsLate[random.nextInt(52)];
        }

        // Every pool symbol must appear in symbolNames; a symbol with no cell would leave the list
        // empty and make nextInt(0) throw.
        for (int i = 0; i < symbolNames.length; i++) {
            //同一图案可能出现在多个位置
            if (randomSymbol.equals(symbolNames[i])) {
                matchingIndices.add(i);
            }
        }

        return matchingIndices.get(random.nextInt(matchingIndices.size()));
    }

    /**
     * Ad unit ids parsed from the config for the "voip_games" placement; only the first entry is
     * ever loaded.
     */
    public List<String> primaryAdIds;
    /**
     * Ids for the "voip_switch" placement, used for the ad shown on leaving the screen.
     */
    public List<String> switchAdIds;
    public InterstitialAd primaryAd;
    public InterstitialAd switchAd;

    // 广告加载回调，广告监听经它找到本页面
    public abstract class StartAdLoader extends InterstitialAdLoadCallback {
        /**
         * Lets callback code that only holds the loader, such as SlotStartListener, reach the
         * outer activity.
         */
        public final SlotMachineActivity slotMachineActivity = SlotMachineActivity.this;
    }

    public abstract class ResultAdLoader extends InterstitialAdLoadCallback {
        public final SlotMachineActivity slotMachineActivity = SlotMachineActivity.this;
    }

    /**
     * Both lists are replaced before parsing, so a malformed reply leaves them empty rather than
     * holding stale ids.
     */
    public final void parseAdConfig(String jsonResponse) {
        primaryAdIds = new ArrayList<>();
        switchAdIds = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // Expected shape: an "ads" array whose items carry "adPlaceID" and an "adSources"
            // array, each source holding its own "adPlaceID" that is used as the ad unit id.
            JSONArray adsArray = jsonObject.getJSONArray("ads");

            for (int i = 0; i < adsArray.length(); i++) {
                JSONObject adObject = adsArray.getJSONObject(i);
                String adPlaceID = adObject.getString("adPlaceID");
                JSONArray adSourcesArray = adObject.getJSONArray("adSources");

                if (adPlaceID.equals("voip_games")) {
                    for (int j = 0; j < adSourcesArray.length(); j++) {
                        JSONObject adSourceObject = adSourcesArray.getJSONObject(j);
                        String adSourceID = adSourceObject.getString("adPlaceID");
                        primaryAdIds.add(adSourceID);
                    }
                }
                if (adPlaceID.equals("voip_switch")) {
                    for (int j = 0; j < adSourcesArray.length(); j++) {
                        JSONObject adSourceObject = adSourcesArray.getJSONObject(j);
                        String adSourceID = adSourceObject.getString("adPlaceID");
                        switchAdIds.add(adSourceID);
                    }
                }
            }
            // gameMode "" loads both ads and resets the retry count; "start" reloads only the
            // primary ad; any other value loads nothing.
            if (gameMode.equals("")){
                adRetryCount = 0;
                isAdLoading = false;
                // 开始加载开始页广告
                if (primaryAdIds != null && primaryAdIds.size() != 0) {
                    loadPrimaryAd(primaryAdIds.get(0));
                }
                // 开始加载退出广告
                if (switchAdIds != null && switchAdIds.size() != 0) {
                    loadSwitchAd(switchAdIds.get(0));
                }
            } else if (gameMode.equals("start")) {
                // The retry count is not reset on this path, so earlier failures still count
                // toward the limit of five.
                isAdLoading = false;
                // 开始加载开始页广告
                if (primaryAdIds != null && primaryAdIds.size() != 0) {
                    loadPrimaryAd(primaryAdIds.get(0));
                }
            }

        } catch (JSONException e) {
            // A parse error is only logged; whatever ids were collected before the bad element
            // stay in the lists.
            e.printStackTrace();
        }
    }

    // 随机选取一个不在已投注图案中的结果
    public final void pickColumnResult(String result2,String result3,String result4) {
        // Rerolls until the drawn cell's symbol differs from all three arguments; an empty
        // argument matches no cell, so it adds no restriction.
        resultIndex = pickResultIndex();
        if(result2.equals(symbolNames[resultIndex])||result3.equals(symbolNames[resultIndex])||result4.equals(symbolNames[resultIndex])){
            pickColumnResult(result2,result3,result4);
        }else{
            // A spin already in progress keeps its target; the new resultIndex then only affects
            // how that spin's stop is handled.
            if (spinThread == null) {
                spinThread = new SpinThread();
                if (resultIndex == 12) {
                    resultHistory2.add(resultIndex);
                }else if(resultIndex == 0){
                    resultHistory0.add(resultIndex);
                }
                spinThread.targetPosition = resultIndex;
                spinThread.start();
            }
        }
    }
    
    /**
     * Read only by parseAdConfig to decide which ads to load.
     */
    public String gameMode = "";

    /**
     * Called on create, after each finished round and after a failed request, undoing the
     * unbinding done when a spin starts; the same list must be kept in both places.
     */
    public final void bindClickListeners() {
        // 为每个按钮绑定点击事件监听器
        betJzLayout.setOnClickListener(this);
        betBlLayout.setOnClickListener(this);
        betJb25Layout.setOnClickListener(this);
        betJz50Layout.setOnClickListener(this);

        betCmLayout.setOnClickListener(this);
        betCmxLayout.setOnClickListener(this);
        betQjLayout.setOnClickListener(this);
        betQzLayout.setOnClickListener(this);

        betCmBLayout.setOnClickListener(this);
        // betJzxLayout and betBltLayout are bound here but have no case in onClick, so taps on
        // them fall to the default branch and do nothing.
        betJzxLayout.setOnClickListener(this);
        betNmBLayout.setOnClickListener(this);
        betJzBLayout.setOnClickListener(this);

        betJzCLayout.setOnClickListener(this);
        betBlxLayout.setOnClickListener(this);
        betYmxBLayout.setOnClickListener(this);
        betYmxLayout.setOnClickListener(this);

        betCmCLayout.setOnClickListener(this);
        betQjxLayout.setOnClickListener(this);
        betBltLayout.setOnClickListener(this);
        betQjBLayout.setOnClickListener(this);

        betNmLayout.setOnClickListener(this);
        betNmxLayout.setOnClickListener(this);
        betYmLayout.setOnClickListener(this);
        betQzxLayout.setOnClickListener(this);

        columnIcon0.setOnClickListener(this);
        columnIcon1.setOnClickListener(this);
        columnIcon2.setOnClickListener(this);

        decreaseBetButton.setOnClickListener(this);
        increaseBetButton.setOnClickListener(this);
        // The bet-grid button is included here and is also rebound when a spin starts, so the
        // rules popup stays reachable during a spin.
        betGridButton.setOnClickListener(this);
    }

    //点击投注按钮后的事件
    public final void placeBet(String type, int multiplier, boolean isOn, int IntPoints) {
        // Replacing a column's symbol refunds its old stake and charges a fresh 10 on the
        // displayed balance only; stored points change only through the server. Example: label 990
        // with 30 already on the column shows 990 + 30 − 10 = 1010, and the column stake becomes
        // 10.
        if (isOn) {
            soundPool.play(soundClick, 1.0f, 1.0f, 1, 0, 1.0f);
        }
        // 退回该列原投注，再扣10个点数
        pointsText.setText("" + (columnBets[selectedColumn] - 10 + IntPoints));
        // 存储列表点击数量10
        columnBets[selectedColumn] = 10;
        // 存储所选列表的文字
        columnSymbols[selectedColumn] = type;
        // 存储所选列表的文字倍数
        columnMultipliers[selectedColumn] = multiplier;
        // The stake label follows selectedColumn, so it shows this column's new stake.
        columnBetText.setText("" + columnBets[selectedColumn]);
    }

    /**
     * 开始拉霸
     */
    public final void startSpin() {
        // 生成随机数
        int pickedIndex = pickResultIndex();
        // Draws a default target, resets the bonus counters and history for the new round, then
        // possibly overrides the target depending on the ad state, the possible payout and the
        // stored balance before it starts a SpinThread.
        int totalPayout = 0;
        this.resultIndex = pickedIndex;
        spinButton.setImageResource(R.mipmap.stop_button);
        spinHintImage.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        // Bonus counters and histories are reset only here, once per round, not when extra spins
        // start.
        spinCount2 = 0;
        spinCount0 = 0;
        roundWinnings = 0;
        resultHistory2.clear();//清空列表进行新一轮计算
        resultHistory0.clear();//清空列表进行新一轮计算


        //剩下的积分。
        String points = mmkv.getString("points", "1000");

        //三列相同
        if (columnSymbols[0].equals(columnSymbols[1])&&columnSymbols[1].equals(columnSymbols[2])) {
            // totalPayout adds stake × multiplier for columns whose symbols equal another
            // column's, meaning the amount that could pay at once on a hit. Example: all three
            // columns on "ym" (×40) with stake 50 give 3 × 50 × 40 = 6000.
            totalPayout = 0;
            for (int i = 0; i < columnBets.length; i++) {
                totalPayout += columnBets[i] * columnMultipliers[i];
            }
            //第一列和第二列相同
        } else if (columnSymbols[0].equals(columnSymbols[1])&&!columnSymbols[1].equals(columnSymbols[2])) {
            // Only columns 0 and 1 share a symbol, so only they count; column 2 alone adds
            // nothing.
            totalPayout += columnBets[0] * columnMultipliers[0];
            totalPayout += columnBets[1] * columnMultipliers[1];
            //第二列和第三列相同
        } else if (columnSymbols[1].equals(columnSymbols[2])&&!columnSymbols[1].equals(columnSymbols[0])) {
            // Columns 1 and 2 share a symbol while column 0 differs.
            totalPayout += columnBets[1] * columnMultipliers[1];
            totalPayout += columnBets[2] * columnMultipliers[2];
            //第一列和第三列相同
        } else if (!columnSymbols[0].equals(columnSymbols[1])&&columnSymbols[0].equals(columnSymbols[2])) {
            // Columns 0 and 2 share a symbol while column 1 differs.
            totalPayout += columnBets[0] * columnMultipliers[0];
            totalPayout += columnBets[2] * columnMultipliers[2];
            //三列都不同
        } else {
            // All three symbols differ, so no single cell can pay more than one column and the
            // check below always passes.
            totalPayout = 0;
        }

        // Every branch that can land on a bet symbol needs a primary ad ready; without one the
        // result is always drawn to avoid the bet symbols.
        if (isAdLoading) {//广告加载完毕
                // Above maxPayoutForFreeSpin, 2500, the else branch below forces a cell that
                // matches no bet.
                if (totalPayout <= maxPayoutForFreeSpin) {
                    // Reads the stored balance, not the label, so stakes already taken off the
                    // display are not counted here.
                    int pointsNumber = Integer.parseInt(points);
                    //若剩余积分小于最低积分，结果取已投注的某一列图案
                    if (pointsNumber < minPoints) {
                        // Below minPoints, 500, the target is set to the first ring cell showing a
                        // bet column's symbol, chosen at random among the columns with a stake;
                        // for example a lone "cm" bet gives cell 1.
                        Random random = new Random();
                        if (columnBets[0] != 0 && columnBets[1] != 0 && columnBets[2] != 0) {
                            // All three columns have stakes, so each is equally likely to be the
                            // one that wins.
                            int betChoice = random.nextInt(3);
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[betChoice].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        } else if (columnBets[0] != 0 && columnBets[1] == 0 && columnBets[2] == 0) {
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[0].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        } else if (columnBets[0] == 0 && columnBets[1] != 0 && columnBets[2] == 0) {
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[1].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        } else if (columnBets[0] == 0 && columnBets[1] == 0 && columnBets[2] != 0) {
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[2].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        } else if (columnBets[0] != 0 && columnBets[1] == 0 && columnBets[2] != 0) {
                            // Only columns 0 and 2 have stakes, so one of the two is picked with
                            // equal odds.
                            int[] columns = {0, 2};
                            // 先随机选定一列，再找该列的图案
                            int betChoice = random.nextInt(2);
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[columns[betChoice]].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        } else if (columnBets[0] == 0 && columnBets[1] != 0 && columnBets[2] != 0) {
                            int[] columns = {1, 2};
                            int betChoice = random.nextInt(2);
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[columns[betChoice]].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        } else if (columnBets[0] != 0 && columnBets[1] != 0 && columnBets[2] == 0) {
                            int[] columns = {0, 1};
                            int betChoice = random.nextInt(2);
                            for (int i = 0; i < symbolNames.length; i++) {
                                if (columnSymbols[columns[betChoice]].equals(symbolNames[i])) {
                                    this.resultIndex = i;
                                    break;
                                }
                            }
                        }

                        // A spin already running keeps its target; history is recorded only when a
                        // new thread actually starts.
                        if (spinThread == null) {
                            spinThread = new SpinThread();
                        if (resultIndex == 12) {
                            resultHistory2.add(resultIndex);
                        }else if(resultIndex == 0){
                            resultHistory0.add(resultIndex);
                        }
                            spinThread.targetPosition = resultIndex;
                            spinThread.start();
                        }

                    } else if (pointsNumber > 3000) {
                        // This local hides the field of the same name; the field's 8000 is the
                        // limit, and the stored "Accumulate" value is compared against it.
                        int accumulateLimit = mmkv.getInt("Accumulate", 0);

                        // Above 3000 points, the random draw stands until the stored running total
                        // reaches the limit; after that every result avoids the bet symbols.
                        if (accumulateLimit < this.accumulateLimit) {
                            if (spinThread == null) {
                                spinThread = new SpinThread();
                                if (resultIndex == 12) {
                                    resultHistory2.add(resultIndex);
                                }else if(resultIndex == 0){
                                    resultHistory0.add(resultIndex);
                                }
                                spinThread.targetPosition = resultIndex;
                                spinThread.start();
                            }
                        } else {
                            //累计积分达到上限时，结果避开已投注的图案
                            String v15;
                            // Columns with no stake pass "" so they do not restrict the draw.
                            if (columnBets[0] != 0) {
                                v15 = columnSymbols[0];
                            } else {
                                v15 = "";
                            }
                            String v16;
                            if (columnBets[1] != 0) {
                                v16 = columnSymbols[1];
                            } else {
                                v16 = "";
                            }
                            String v17;
                            if (columnBets[2] != 0) {
                                v17 = columnSymbols[2];
                            } else {
                                v17 = "";
                            }

                            // The chosen cell's symbol differs from every bet, so this spin scores
                            // nothing.
                            pickColumnResult(v15,v16,v17);
                        }
                    } else {
                        // The value read here is unused; between 500 and 3000 points the random
                        // draw from pickResultIndex stands.
                        mmkv.getInt("Accumulate", 0);
                        if (spinThread == null) {
                            spinThread = new SpinThread();
                            if (resultIndex == 12) {
                                resultHistory2.add(resultIndex);
                            }else if(resultIndex == 0){
                                resultHistory0.add(resultIndex);
                            }
                            spinThread.targetPosition = resultIndex;
                            spinThread.start();
                        }
                    }
                } else {

                    // Possible payout is over 2500, so the result is drawn to miss every bet.
                    String v15;
                    if (columnBets[0] != 0) {
                        v15 = columnSymbols[0];
                    } else {
                        v15 = "";
                    }
                    String v16;
                    if (columnBets[1] != 0) {
                        v16 = columnSymbols[1];
                    } else {
                        v16 = "";
                    }
                    String v17;
                    if (columnBets[2] != 0) {
                        v17 = columnSymbols[2];
                    } else {
                        v17 = "";
                    }
                    pickColumnResult(v15,v16,v17);
                }
            } else {//无广告
                // No primary ad is ready, so the result is drawn to miss every bet.
                String v15;
                if (columnBets[0] != 0) {
                    v15 = columnSymbols[0];
                } else {
                    v15 = "";
                }
                String v16;
                if (columnBets[1] != 0) {
                    v16 = columnSymbols[1];
                } else {
                    v16 = "";
                }
                String v17;
                if (columnBets[2] != 0) {
                    v17 = columnSymbols[2];
                } else {
                    v17 = "";
                }
                pickColumnResult(v15,v16,v17);
            }


    }

    //判断用户点击的投注按钮
    @Override
    public void onClick(View v) {
        // Every tap parses the balance label, so it must always hold a plain integer.
        String strPoints = pointsText.getText().toString();
        int IntPoints = Integer.parseInt(strPoints);
        // Sound preference, true by default; every play call in this method checks it.
        Boolean isOn = mmkv.getBoolean("Game",true);

        switch (v.getId()) {
            //投注说明弹窗
            case R.id.betGridButton: {
                // Opens the bet-rules grid; this button stays bound during spins, so the popup can
                // open at any time.
                View popupView;
                // 判断设备语言是否为阿拉伯语
                if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
                    popupView = View.inflate(this, R.layout.popup_layout_grid_ar, null);
                } else {
                    popupView = View.inflate(this, R.layout.popup_layout_grid, null);
                }
                // 获取弹窗中的关闭布局对象
                LinearLayout closeLayout = popupView.findViewById(R.id.close_layout);
                // 获取弹窗中的RecyclerView对象
                RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);

                // Three columns of icon and caption cells, filled from betDrawableIds and
                // betLabels.
                LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setSmoothScrollbarEnabled(false);
                // 设置 RecyclerView 使用的布局管理器
                recyclerView.setLayoutManager(layoutManager);
                // 设置 RecyclerView 中的项目视图的固定大小
                recyclerView.setHasFixedSize(true);

                // 创建 ImageTitleAdapter 适配器
                ImageTitleAdapter adapter = new ImageTitleAdapter(this);

                // 设置 ImageTitleAdapter 的图片资源和标题
                adapter.images = betDrawableIds;
                adapter.titles = betLabels;
                // 设置 RecyclerView 的适配器
                recyclerView.setAdapter(adapter);
                // 设置 PopupWindow 关闭按钮的点击事件
                closeLayout.setOnClickListener(new SlotMachinePopupCloseListener(this));
                // 创建 PopupWindow
                betGridPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置 PopupWindow 的背景颜色
                PopupBackgroundHelper.setBackgroundColor(Color.TRANSPARENT, betGridPopup);
                // 设置 PopupWindow 的触摸事件监听器
                betGridPopup.setOutsideTouchable(true);
                // 设置 PopupWindow 可获取焦点
                betGridPopup.setFocusable(true);

                // 获取窗口的属性
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Window alpha is set to 0.5 while the popup is shown;
                // SlotMachinePopupDismissListener is handed the activity when it closes.
                params.alpha = 0.5f; // 设置背景黑暗度

                getWindow().setAttributes(params);

                // 设置 PopupWindow 的消失监听器
                betGridPopup.setOnDismissListener(new SlotMachinePopupDismissListener(this));
                // 设置 PopupWindow 的弹出动画style
                betGridPopup.setAnimationStyle(R.style.pop_anim_style);
                // 显示 PopupWindow
                betGridPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            }
            //增加当前列的投注
            case R.id.increaseBetButton: {
                // A raise needs the balance to stay above zero after taking 10; at exactly 10
                // points the toast shows instead.
                int points = Integer.parseInt(pointsText.getText().toString()) - 10;
                if (points > 0) {
                    // A raise needs a symbol already on the column and a stake under 50, so stakes
                    // run 10, 20, ..., 50.
                    if (!columnSymbols[selectedColumn].equals("") && columnBets[selectedColumn] < 50) {
                        if (isOn) {
                            soundPool.play(soundBet, 1.0f, 1.0f, 1, 0, 1.0f);
                        }
                        columnBets[selectedColumn] += 10;
                        pointsText.setText("" + points);
                    }
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                // Runs on every path so the label follows selectedColumn even when nothing
                // changed.
                columnBetText.setText("" + columnBets[selectedColumn]);
                break;
            }
            //减少当前列的投注
            case R.id.decreaseBetButton:
                // Each lower refunds 10 to the label; reaching 0 frees the column and shows the
                // add icon again.
                if (!columnSymbols[selectedColumn].equals("") && columnBets[selectedColumn] > 0) {
                    if (isOn) {
                        soundPool.play(soundRemove, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                    columnBets[selectedColumn] -= 10;
                    int points1 = Integer.parseInt(pointsText.getText().toString());
                    pointsText.setText("" + (points1 + 10));
                    if (columnBets[selectedColumn] == 0) {
                        columnSymbols[selectedColumn] = "";
                        columnMultipliers[selectedColumn] = 0;
                        if (selectedColumn == 0) {
                            columnIcon0.setImageResource(R.mipmap.add);
                        } else if (selectedColumn == 1) {
                            columnIcon1.setImageResource(R.mipmap.add);
                        } else if (selectedColumn == 2) {
                            columnIcon2.setImageResource(R.mipmap.add);
                        }
                    }
                }
                columnBetText.setText("" + columnBets[selectedColumn]);
                break;
            // Every symbol case below follows one pattern: needs more than 10 points, sets the
            // selected column's icon, then calls placeBet with the symbol name and its multiplier.
            case R.id.betJzLayout:
                // At 10 points or fewer, a bet cannot be placed and the not-enough toast appears.
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.jz);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.jz);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.jz);
                    }
                    placeBet("jz",10,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betCmBLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.cm);
                    }
                    placeBet("cm",5,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betJzBLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.jzx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.jzx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.jzx);
                    }
                    placeBet("jzx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betJzCLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.jz);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.jz);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.jz);
                    }
                    placeBet("jz",10,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            // This view places "bl" at ×20, the same as betBlLayout.
            case R.id.betBlxLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.bl);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.bl);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.bl);
                    }
                    placeBet("bl",20,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betYmxBLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.ymx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.ymx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.ymx);
                    }
                    placeBet("ymx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            // This view places "ym" at ×40, the highest multiplier among the picks.
            case R.id.betYmxLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.ym);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.ym);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.ym);
                    }
                    placeBet("ym",40,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betCmCLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.cm);
                    }
                    placeBet("cm",5,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betQjxLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.qjx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.qjx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.qjx);
                    }
                    if(isOn){
                        soundPool.play(soundClick, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                    placeBet("qjx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betQjBLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.qj);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.qj);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.qj);
                    }
                    placeBet("qj",15,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            //选择第一列
            case R.id.columnIcon0:
                // Only moves which column the stake buttons and symbol taps act on; no bet changes
                // here.
                selectedColumn = 0;
                if (isOn) {
                    if (isOn) {
                        soundPool.play(soundClick, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
                columnTab0.setVisibility(View.VISIBLE);
                columnTab1.setVisibility(View.GONE);
                columnTab2.setVisibility(View.GONE);
                columnBetText.setText("" + columnBets[selectedColumn]);
                break;
            case R.id.betBlLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.bl);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.bl);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.bl);
                    }
                    placeBet("bl",20,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betNmBLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.nm);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.nm);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.nm);
                    }
                    placeBet("nm",30,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            // This view places "nmx" at ×2.
            case R.id.betNmLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.nmx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.nmx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.nmx);
                    }
                    placeBet("nmx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            // This view places "cm" at ×5.
            case R.id.betYmLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.cm);
                    }
                    placeBet("cm",5,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            // This view places "blx" at ×2.
            case R.id.betNmxLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.blx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.blx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.blx);
                    }
                    placeBet("blx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            //选择第二列
            case R.id.columnIcon1:
                selectedColumn = 1;
                if (isOn) {
                    soundPool.play(soundClick, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                columnTab0.setVisibility(View.GONE);
                columnTab1.setVisibility(View.VISIBLE);
                columnTab2.setVisibility(View.GONE);
                columnBetText.setText("" + columnBets[selectedColumn]);
                break;
            case R.id.betJb25Layout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.jb25);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.jb25);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.jb25);
                    }
                    // "jb25" pays ×25 and sits on cell 17.
                    placeBet("jb25",25,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            //选择第三列
            case R.id.columnIcon2:
                selectedColumn = 2;
                if (isOn) {
                    soundPool.play(soundClick, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                columnTab0.setVisibility(View.GONE);
                columnTab1.setVisibility(View.GONE);
                columnTab2.setVisibility(View.VISIBLE);
                columnBetText.setText("" + columnBets[selectedColumn]);
                break;
            case R.id.betJz50Layout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.jz50);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.jz50);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.jz50);
                    }
                    // "jz50" pays ×50, the largest entry in symbolPayouts, and sits on cell 18
                    // only.
                    placeBet("jz50",50,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betCmLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.cm);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.cm);
                    }
                    placeBet("cm",5,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betCmxLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.cmx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.cmx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.cmx);
                    }
                    placeBet("cmx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betQjLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.qj);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.qj);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.qj);
                    }
                    placeBet("qj",15,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betQzLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.qz);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.qz);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.qz);
                    }
                    placeBet("qz",20,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            case R.id.betQzxLayout:
                if (IntPoints - 10 > 0) {
                    if (selectedColumn == 0) {
                        columnIcon0.setImageResource(R.mipmap.qzx);
                    } else if (selectedColumn == 1) {
                        columnIcon1.setImageResource(R.mipmap.qzx);
                    } else if (selectedColumn == 2) {
                        columnIcon2.setImageResource(R.mipmap.qzx);
                    }
                    placeBet("qzx",2,isOn,IntPoints);
                } else {
                    SlotMachineToaster.showToast(this, R.string.points_not_enough, this, 1);
                }
                break;
            //开始拉霸
            case R.id.spinButton: {
                // 开始页广告重试次数用尽时重新加载
                if (adRetryCount >= 5) {
                    // Once the primary-ad retries have run out, each spin tap starts a fresh load
                    // with a new budget of five.
                    if (primaryAdIds != null && primaryAdIds.size() != 0) {
                        adRetryCount = 0;
                        loadPrimaryAd(primaryAdIds.get(0));
                    }
                }

                // A spin needs at least one column with a symbol; otherwise only the betting toast
                // appears.
                if (columnSymbols[0].equals("") && columnSymbols[1].equals("") && columnSymbols[2].equals("")) {
                    SlotMachineToaster.showToast(this, R.string.betting, this, 1);
                } else {
                    // Bet changes are locked for the whole spin; bindClickListeners restores them
                    // after the result or a failed request.
                    betJzLayout.setOnClickListener(null);
                    betBlLayout.setOnClickListener(null);
                    betJb25Layout.setOnClickListener(null);
                    betJz50Layout.setOnClickListener(null);

                    betCmLayout.setOnClickListener(null);
                    betCmxLayout.setOnClickListener(null);
                    betQjLayout.setOnClickListener(null);
                    betQzLayout.setOnClickListener(null);

                    betCmBLayout.setOnClickListener(null);
                    betJzxLayout.setOnClickListener(null);
                    betNmBLayout.setOnClickListener(null);
                    betJzBLayout.setOnClickListener(null);

                    betJzCLayout.setOnClickListener(null);
                    betBlxLayout.setOnClickListener(null);
                    betYmxBLayout.setOnClickListener(null);
                    betYmxLayout.setOnClickListener(null);

                    betCmCLayout.setOnClickListener(null);
                    betQjxLayout.setOnClickListener(null);
                    betBltLayout.setOnClickListener(null);
                    betQjBLayout.setOnClickListener(null);

                    betNmLayout.setOnClickListener(null);
                    betNmxLayout.setOnClickListener(null);
                    betYmLayout.setOnClickListener(null);
                    betQzxLayout.setOnClickListener(null);

                    columnIcon0.setOnClickListener(null);
                    columnIcon1.setOnClickListener(null);
                    columnIcon2.setOnClickListener(null);

                    decreaseBetButton.setOnClickListener(null);
                    increaseBetButton.setOnClickListener(null);
                    // The rules popup button is the only bet-area control left active during a
                    // spin.
                    betGridButton.setOnClickListener(this);

                    // The stake total is frozen now for submitPoints and for the "Accumulate" and
                    // "ToDeyJFNumber" updates in case 102.
                    int totalBets = 0;
                    for (int i = 0; i < columnBets.length; i++) {
                        totalBets += columnBets[i];
                    }
                    roundBetTotal = totalBets;

                    startSpin();
                }
                break;
            }
            //结果弹窗的确认按钮
            case R.id.collectButton: {

                // With winnings, the collect listener is removed until the case-101 reply
                // reattaches it, so the payout is not submitted twice.
                isCollectable = true;

                if (!(roundWinnings == 0)) {
                    spinButton.setImageResource(R.mipmap.stop_button);
                    collectButton.setOnClickListener(null);
                } else {
                    dismissPopup();
                }
                countdownText.setVisibility(View.VISIBLE);
                spinHintImage.setVisibility(View.GONE);
                spinButton.setImageResource(R.mipmap.stop_button);
                // Spinning stays disabled until the countdown's finish callback puts this listener
                // back.
                spinButton.setOnClickListener(null);
                dismissPopup();
                //倒计时结束前不能再次开始
                CountdownTimer timer = new CountdownTimer(mmkv.getInt("interval", 10) * 1000, 1L, countdownText);

                // finishCallback is a static field on CountdownTimer, so it is set before start
                // and the last assignment wins if two timers exist.
                CountdownTimer.finishCallback = new CountdownTimer.CountdownFinishCallback() {
                @Override
                public void onFinish() {
                    countdownText.setVisibility(View.GONE);
                    spinHintImage.setVisibility(View.VISIBLE);
                    spinButton.setImageResource(R.mipmap.spin_button);
                    //当读秒结束 再可以按下按钮
                    spinButton.setOnClickListener(SlotMachineActivity.this);
                }
                };

                // The cooldown length is "interval" seconds (10 by default, so 10000 ms), and the
                // timer's second argument is 1.
                timer.start();
                //提交本局积分
                submitPoints();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 读取已保存的广告配置，没有则从后台获取
     */
    public final void loadSavedConfig() {
        // An empty "GGValue" means no config has been cached yet; case 107 stores it after a
        // successful fetch.
        String savedConfig = mmkv.getString("GGValue", "");
        if (!savedConfig.equals("")){
            parseAdConfig(savedConfig);
        }else{
            fetchRemoteConfig();
        }
    }

    @Override
    public void onPause() {
        // adView is never assigned in this class, so these null checks make the banner calls
        // no-ops unless it is set elsewhere.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }
    /**
     * 返回键：有退出广告时先展示广告，否则结束页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: with a switch ad ready, the ad is shown and this method does
        // not finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (switchAd != null) {
                switchAd.show(this);
            } else {
                // Clearing isActive stops pending ad retries from loading again after the screen
                // has gone.
                isActive=false;
                Intent intent = new Intent();
                // Result code 2 with an empty intent is what the calling screen receives when the
                // player leaves without an ad.
                setResult(2, intent);
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the ticker timer and sounds; isRunning false keeps a late stop message from
        // showing the result popup on a closing screen.
        if (adView != null) {
            adView.destroy();
        }
        spinTimer.cancel();
        isRunning = false;
        soundPool.release();

        super.onDestroy();
    }

    // 定时刷新滚动列表
    public TimerTask spinTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on spinTimer's background thread, so it only posts message 4 and lets uiHandler
            // rebuild the ticker on the UI thread.
            Message message = new Message();
            message.what = 4;
            uiHandler.sendMessage(message);
        }
    };

    // 定义Handler对象
    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives spin steps and stops from SpinThread, ticker refreshes from spinTask, and
            // server replies from ApiRequestTask, all on the UI thread.
            super.handleMessage(msg);
            switch (msg.what) {
                //扣除投注的结果
                case 102: {
                    // Comes back from the stake deduction; the dialog is closed first so a bad
                    // reply never leaves it on screen.
                    String Dta = msg.getData().getString("value");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A null result from decrypt skips all updates without a toast.
                    String aa = StringUtils.decrypt(Dta);
                    if (aa != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(aa);

                            // Any errcode other than 0 shows the failure toast and leaves the
                            // stored points unchanged.
                            switch (jsonObject.getInt("errcode")) {
                                case 0:

                                    // Both running totals drop by the round's full stake;
                                    // "Accumulate" is compared with 8000 in startSpin.
                                    int Accumulates = mmkv.getInt("Accumulate", 0);
                                    int ToDeyJFNumbers = mmkv.getInt("ToDeyJFNumber", 0);
                                    mmkv.putInt("Accumulate", Accumulates - roundBetTotal);

                                    // The server's balance replaces the local one.
                                    mmkv.putString("points", (jsonObject.getString("points")));
                                    mmkv.putInt("ToDeyJFNumber", ToDeyJFNumbers - roundBetTotal);


                                    int pointsNumber = Integer.parseInt(mmkv.getString("points", "1000"));

                                    int totalBets = 0;
                                    for (int i = 0; i < columnBets.length; i++) {

                                        totalBets += columnBets[i];
                                    }
                                    // Bets stay on the columns for the next round, so the label
                                    // shows the balance minus them. Example: 960 from the server
                                    // with stakes 10, 20, 0 shows 930.
                                    if (pointsNumber >= totalBets) {
                                        for (int i = 0; i < columnBets.length; i++) {
                                            pointsNumber -= columnBets[i];
                                        }
                                    } else {
                                        // When the new balance cannot cover the current stakes,
                                        // every column is cleared back to the add icon.
                                        columnIcon0.setImageResource(R.mipmap.add);
                                        columnIcon1.setImageResource(R.mipmap.add);
                                        columnIcon2.setImageResource(R.mipmap.add);
                                        for (int i = 0; i < columnBets.length; i++) {
                                            columnBets[i] = 0;
                                            columnSymbols[i] = "";
                                            columnMultipliers[i] = 0;

                                        }

                                    }
                                    pointsText.setText("" + pointsNumber);
                                    break;
                                default:
                                    Toast.makeText(SlotMachineActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_LONG).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                //增加奖金的结果
                case 101: {
                    // Comes back from the winnings submission, which is sent even when the round
                    // paid 0.
                    String Dta = msg.getData().getString("value");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    String aa = StringUtils.decrypt(Dta);
                // Reattached whatever the reply says, undoing the detach done by the collect tap.
                if (collectButton != null) {
                    collectButton.setOnClickListener(SlotMachineActivity.this);
                }
                if (aa != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(aa);
                        switch (jsonObject.getInt("errcode")) {

                            // Errcodes -2, -3 and -5 show the failure toast; any other non-zero
                            // code is ignored silently.
                            case -2:
                                Toast.makeText(SlotMachineActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_LONG).show();
                                break;
                            case -3:
                                Toast.makeText(SlotMachineActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_LONG).show();
                                break;
                            case -5:
                                Toast.makeText(SlotMachineActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_LONG).show();
                                break;
                            case 0:
                                //有奖金时才更新积分
                                if (roundWinnings!=0){
                                    // A zero-win reply leaves the stored balance as the case-102
                                    // reply set it.
                                    mmkv.putString("points", (jsonObject.getString("points")));
                                }
                                    // All three running totals grow by the round's winnings, so
                                    // "Accumulate" ends up holding winnings minus stakes over
                                    // time.
                                    int getMMkvJifen = mmkv.getInt("get_jifen",0);
                                    int getMMkvAccumulate = mmkv.getInt("Accumulate",0);
                                    int getMMkvtoDeyJFNumber = mmkv.getInt("ToDeyJFNumber",0);
                                    mmkv.putInt("get_jifen",getMMkvJifen+roundWinnings);
                                    mmkv.putInt("Accumulate",getMMkvAccumulate+roundWinnings);
                                    mmkv.putInt("ToDeyJFNumber",getMMkvtoDeyJFNumber+roundWinnings);


                                // Same display rule as case 102: balance minus current stakes, or
                                // clear every column when it falls short.
                                int pointsNumber1 = Integer.parseInt(mmkv.getString("points", "1000"));

                                int totalBets1 = 0;
                                for (int i = 0; i < columnBets.length; i++){
                                    totalBets1 += columnBets[i];
                                }
                                if (pointsNumber1>=totalBets1){
                                    for (int i = 0; i < columnBets.length; i++){
                                        pointsNumber1 -= columnBets[i];
                                    }
                                }else{
                                    columnIcon0.setImageResource(R.mipmap.add);
                                    columnIcon1.setImageResource(R.mipmap.add);
                                    columnIcon2.setImageResource(R.mipmap.add);
                                    for (int i = 0; i < columnBets.length; i++) {
                                        columnBets[i] = 0;
                                        columnSymbols[i] = "";
                                        columnMultipliers[i] = 0;

                                    }
                                }
                                pointsText.setText("" + pointsNumber1);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                }
                //请求失败
                case -200:
                    // On a failed request, the bet controls are restored and the loading dialog
                    // closed so the player is not left locked out.
                    bindClickListeners();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    SlotMachineToaster.showToast(SlotMachineActivity.this, R.string.request_failed, SlotMachineActivity.this, 1);
                    break;
                //重新获取广告配置
                case -201:
                    // A config fetch that fails this way is retried immediately, with no delay or
                    // limit.
                    fetchRemoteConfig();
                    break;
                //广告配置
                case 107: {

                    // The decrypted config is cached before parsing, so later visits read it from
                    // "GGValue" without a fetch.
                    String dataTypeString = msg.getData().getString("value");
                    String remoteConfig = StringUtils.decrypt(dataTypeString);
                    if (remoteConfig != null) {
                        mmkv.putString("GGValue",remoteConfig);
                        parseAdConfig(remoteConfig);
                    }
                    break;
                }
                //转盘走到新位置
                case 1: {
                    // Hides every cell except the pointer and, during a bonus spin, the cell that
                    // triggered it.
                    int position = (Integer) msg.obj;
                for (int i=0; i<reelViews.length; i++){

                    if (resultIndex==0){
                        if(resultHistory0.size() != 0 &&( spinCount0 >= 1 )){
                            // resultHistory0 holds the first target at index 0, so during the
                            // extra spin spinCount0 is 1 and cell 0 stays lit. For cell 12,
                            // spinCount2 of 1 keeps cell 12 lit and 2 keeps the first extra target
                            // lit.
                            if (i==resultHistory0.get(spinCount0-1)){
                                reelViews[i].setVisibility(View.VISIBLE);
                            }
                            if (i!=resultHistory0.get(spinCount0-1)){
                                reelViews[i].setVisibility(View.GONE);
                            }
                        }else{
                            reelViews[i].setVisibility(View.GONE);
                        }
                    }else
                    if (resultIndex==12){
                        if(resultHistory2.size() != 0 &&( spinCount2 >= 1 )){
                                if (i==resultHistory2.get(spinCount2-1)){
                                    reelViews[i].setVisibility(View.VISIBLE);
                                }
                                if (i!=resultHistory2.get(spinCount2-1)){
                                    reelViews[i].setVisibility(View.GONE);
                                }
                        }else{
                            reelViews[i].setVisibility(View.GONE);
                        }

                    }else{
                        // Ordinary rounds keep no marker; only the pointer cell shows.
                        reelViews[i].setVisibility(View.GONE);
                    }
                }

                // 显示特定ImageView
                reelViews[position].setVisibility(View.VISIBLE);
                break;
                }

                // Starts the single extra spin of a cell-0 round; repeat requests after it find
                // spinCount0 already 1 and do nothing.
                case 2:
                    // 结果为位置0时追加转动一次
               if (spinCount0 < 1) {
                       // spinThread is null here because the stopping thread cleared it before
                       // posting, so the new spin always starts.
                       if (spinThread == null) {
                           spinThread = new SpinThread();
                           resultIndex0 = pickResultIndex();
                           resultHistory0.add(resultIndex0);
                           spinThread.targetPosition = resultIndex0;
                           spinThread.start();
                       }
                   // Incremented after start(); the new thread's first step arrives at least 500
                   // ms later, so case 1 sees the updated count.
                   spinCount0++;
               }
                    break;
                // Starts one of the two extra spins of a cell-12 round, each with a fresh draw
                // that is added to resultHistory2.
                case 3:
                    // 结果为位置12时追加转动两次
                    if (spinCount2 < 2) {
                        if (spinThread == null) {
                            spinThread = new SpinThread();
                            resultIndex2 = pickResultIndex();
                            resultHistory2.add(resultIndex2);
                            spinThread.targetPosition = resultIndex2;
                            spinThread.start();
                        }
                        // Reaches 2 after the second extra spin starts, so the third stop shows
                        // the result popup.
                        spinCount2++;
                    }
                    break;
                //一次转动结束，计算奖金
                case 5: {
                    // Scores this stop for every column whose symbol matches the cell, so the
                    // extra spins of a bonus round add to the same roundWinnings.
                    int position = (Integer) msg.obj;
                        String s = symbolNames[position];

                        for (int i = 0; i < columnSymbols.length; i++) {
                            if (columnSymbols[i].equals(s)) {
                                // 中奖积分计算
                                int columnSymbolIndex = symbolPayouts[position] * columnBets[i];
                                // Example: a stop on cell 6 ("ym", ×40) with 20 on a "ym" column
                                // adds 800; two "ym" columns would both pay.
                                roundWinnings += columnSymbolIndex;
                            }
                        }

                    // A cell-12 round shows the result only after its third stop, when spinCount2
                    // is 2; earlier stops just score.
                    if (resultIndex==12&&spinCount2 == 2){
                        // After onDestroy the popup is skipped, so a thread that ends late does
                        // not open a window on a closing screen.
                        if (isRunning) {
                            spinButton.setImageResource(R.mipmap.spin_button);
                            spinHintImage.setVisibility(View.VISIBLE);
                            countdownText.setVisibility(View.GONE);
                            // Each finishing branch shows the popup with the total so far and
                            // rebinds the bet controls, leaving the stakes on the columns for the
                            // next round.
                            showResultPopup(SlotMachineActivity.this);
                            // On a loss no server balance arrives until collect, so the label is
                            // rebuilt from the stored balance minus the kept stakes. Example: 1000
                            // stored with stakes 10, 20, 0 shows 970.
                            if (roundWinnings == 0){
                                //剩下的积分。
                                String pointstext = mmkv.getString("points", "1000");
                                int IntPoints = Integer.parseInt(pointstext);
                                int totalBets = 0;

                                for (int i = 0; i < columnBets.length; i++) {
                                    totalBets += columnBets[i];
                                }
                                if (IntPoints>= totalBets){
                                    for (int i = 0; i < columnBets.length; i++){
                                        IntPoints-=columnBets[i];
                                    }
                                }else{
                                    columnIcon0.setImageResource(R.mipmap.add);
                                    columnIcon1.setImageResource(R.mipmap.add);
                                    columnIcon2.setImageResource(R.mipmap.add);
                                    for (int i = 0; i < columnBets.length; i++) {
                                        columnBets[i] = 0;
                                        columnSymbols[i] = "";
                                        columnMultipliers[i] = 0;

                                    }                                }
                                pointsText.setText("" + IntPoints);
                            }
                            bindClickListeners();
                        }
                    } else if (resultIndex==0&&spinCount0 == 1){
                        // A cell-0 round finishes on its second stop, once spinCount0 is 1.
                        if (isRunning) {
                            spinButton.setImageResource(R.mipmap.spin_button);
                            spinHintImage.setVisibility(View.VISIBLE);
                            countdownText.setVisibility(View.GONE);
                            showResultPopup(SlotMachineActivity.this);
                            bindClickListeners();
                            if (roundWinnings == 0){
                                //剩下的积分。
                                String pointstext = mmkv.getString("points", "1000");
                                int IntPoints = Integer.parseInt(pointstext);
                                int totalBets = 0;

                                for (int i = 0; i < columnBets.length; i++) {
                                    totalBets += columnBets[i];
                                }
                                if (IntPoints>= totalBets){
                                    for (int i = 0; i < columnBets.length; i++){
                                        IntPoints-=columnBets[i];
                                    }
                                }else{
                                    columnIcon0.setImageResource(R.mipmap.add);
                                    columnIcon1.setImageResource(R.mipmap.add);
                                    columnIcon2.setImageResource(R.mipmap.add);
                                    for (int i = 0; i < columnBets.length; i++) {
                                        columnBets[i] = 0;
                                        columnSymbols[i] = "";
                                        columnMultipliers[i] = 0;

                                    }
                                }
                                pointsText.setText("" + IntPoints);
                            }
                        }
                    }else if (resultIndex != 12 && resultIndex != 0){
                        // Any other cell ends the round on its first and only stop.
                        if (isRunning) {
                            spinButton.setImageResource(R.mipmap.spin_button);
                            spinHintImage.setVisibility(View.VISIBLE);
                            countdownText.setVisibility(View.GONE);
                            showResultPopup(SlotMachineActivity.this);
                            bindClickListeners();
                            if (roundWinnings == 0){
                                //剩下的积分。
                                String pointstext = mmkv.getString("points", "1000");
                                int IntPoints = Integer.parseInt(pointstext);
                                int totalBets = 0;

                                for (int i = 0; i < columnBets.length; i++) {
                                    totalBets += columnBets[i];
                                }
                                if (IntPoints>= totalBets){
                                    for (int i = 0; i < columnBets.length; i++){
                                        IntPoints-=columnBets[i];
                                    }
                                }else{
                                    columnIcon0.setImageResource(R.mipmap.add);
                                    columnIcon1.setImageResource(R.mipmap.add);
                                    columnIcon2.setImageResource(R.mipmap.add);
                                    for (int i = 0; i < columnBets.length; i++) {
                                        columnBets[i] = 0;
                                        columnSymbols[i] = "";
                                        columnMultipliers[i] = 0;

                                    }
                                }
                                pointsText.setText("" + IntPoints);
                            }
                        }
                    }
                    break;
                }

                // Posted by spinTask once a minute, so the ticker shows a new set of ten lines
                // each time.
                case 4:
                    setupTicker();
                    break;
                default:
                    break;
            }
        }
    };



}
