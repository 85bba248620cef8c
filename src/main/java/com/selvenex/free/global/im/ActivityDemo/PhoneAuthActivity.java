/*
 * Verifies a phone number by SMS through Firebase Authentication, then registers it with the app's
 * server. onCreate starts country loading on a worker thread, resets a daily send counter when the
 * last send was on an earlier day, and passes clicks and code input to listener classes. The send
 * button checks the input and the daily limit, then sendVerificationCode asks Firebase to send a
 * code and report back through verificationCallbacks. Once a credential exists,
 * signInWithCredential signs in and sends an encrypted request whose reply arrives in smsHandler.
 * A success reply stores the number and finishes with result 3, while the country code, phone
 * number and loading dialog are shared across these steps as fields.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;
import com.selvenex.free.global.im.CustomViewDemo.VerificationCodeInputView;
import com.selvenex.free.global.im.R;
import com.zyao89.view.zloading.Z_TYPE;

import app.activity.BaseActivity;

import app.popup.CountryLoader;
import app.popup.PhoneAuthCancelClick;
import app.popup.PhoneAuthCloseClick;
import app.popup.PhoneAuthCodeListener;
import app.popup.PhoneAuthPopupShower;
import app.popup.PhoneAuthSendCodeClick;

import app.storage.CountryComparator;

import app.ui.CountryAdapter;

import app.util.ApiRequestTask;
import app.util.StringUtils;

import app.model.CountryInfo;

import app.dialog.LoadingDialog;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/* 通过Firebase短信验证码验证手机号 */

public class PhoneAuthActivity extends BaseActivity implements View.OnClickListener {

    public EditText phoneInput; //手机号文本框
    /**
     * Its text and clickability are driven by ResendCountDownTimer.
     */
    public TextView captchaButton; //重新获取验证码按钮
    public TextView sendCodeButton; //发送验证码按钮
    public LinearLayout countryLayout; //国家布局
    public LinearLayout secondLayout; //第二个布局
    public LinearLayout firstLayout; //第一个布局
    public TextView countryCodeText; //国家代码

    public PopupWindow countryPopup; //国家popup弹窗
    public List<CountryInfo > countries; //国家list集合
    public RecyclerView countryList; //列表类型
    public LinearLayoutManager countryLayoutManager; //布局管理器
    public SideBar sideBar; //筛选A、B、C、D灰色小条组件
    public CountryAdapter countryAdapter; //国家列表适配器
    public CountryComparator countryComparator;
    /*MMKV数据初始化*/
    public MMKV prefs;
    /*手机号认证回调*/
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    public FirebaseAuth firebaseAuth;

    /**
     * Text of countryCodeText captured when sending; later steps drop its first character to build
     * the stored number.
     */
    public String countryCode; //国家区号
    public String selectedCountryName; //国家名字
    public String phoneNumber; //手机号
    /**
     * Country code text joined with the typed number; this is the number passed to Firebase for
     * verification.
     */
    public String fullPhoneNumber = ""; //国家区号加手机号
    public String verification; //验证ID

    public LoadingDialog loadingDialog;
    public ResendCountDownTimer resendTimer;

    public List<CountryInfo> filteredCountries = null;
    public List<CountryInfo> searchResults;

    public final static int DEFAULT_CODE = 0;

    public boolean isFirstLoad = true;

    /*热门国家的ISO代码*/
    public String[] hotCountryCodes = new String[]{"IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "BR", "GB", "DE"};

    /*页面是否处于恢复显示状态*/
    public Boolean isResumed = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arabic locales get a separate layout; every other language uses the default one.
        String language = getResources().getConfiguration().locale.getLanguage();
        if(language.equals("ar")){
            setContentView(R.layout.phoneauth_activity_ar);
        }else{
            setContentView(R.layout.phoneauth_activity);
        }
        prefs = MMKV.defaultMMKV();

        // Countries are loaded off the main thread by CountryLoader, which receives this activity.
        new Thread(new CountryLoader(this)).start();
        //从MMKV中获取指定的long值
        long isPhoneTime = prefs.getLong("isPhoneTime",0);

        // The stored time of the last send and the current time are each split into local calendar
        // year, month and day. The default of 0 falls on a day long past, so a first launch always
        // resets the counter.
        Time mCurrentTime = new Time();
        mCurrentTime.set(isPhoneTime);
        int Year0 = mCurrentTime.year;
        int Month0 = mCurrentTime.month;
        int Day0 = mCurrentTime.monthDay;

        mCurrentTime.set(System.currentTimeMillis());
        int Year = mCurrentTime.year;
        int Month = mCurrentTime.month;
        int Day = mCurrentTime.monthDay;

        /*如果是同一天，返回true*/
        boolean isSameDay = (Year == Year0) && (Month == Month0) && Day == Day0;

        // A new day resets the send counter, so up to three sends are allowed again.
        if(!isSameDay) {
            prefs.putInt("isPhoneNum",0);
        }

        loadingDialog = new LoadingDialog(this);

        /*时间到计时器设置一个60s单位时间为1s的计时器*/
        resendTimer = new ResendCountDownTimer(60 * 1000, 1000);

        countryLayout = findViewById(R.id.lay_select_countries);
        countryCodeText = findViewById(R.id.txt_country_code);
        sendCodeButton = findViewById(R.id.send_code_one);
        firstLayout = findViewById(R.id.first);
        secondLayout = findViewById(R.id.second);
        phoneInput = findViewById(R.id.edt_phone_number_second);
        captchaButton = findViewById(R.id.btn_send_to_phone);
        LinearLayout cancelLayout = findViewById(R.id.lay_cancel);
        LinearLayout closeLayout = findViewById(R.id.lay_close);

        // Cancel, close, resend and country selection are handled by separate listener objects
        // that receive this activity; only the first send button is handled by onClick below.
        cancelLayout.setOnClickListener( new PhoneAuthCancelClick(this));
        closeLayout.setOnClickListener(new PhoneAuthCloseClick(this));

        captchaButton.setOnClickListener(new PhoneAuthSendCodeClick(this));

        countryLayout.setOnClickListener( new PhoneAuthPopupShower(this));

        sendCodeButton.setOnClickListener(this);

        /*验证码输入组件引入*/
        VerificationCodeInputView verificationCodeInputView = findViewById(R.id.vcv);
        // Completed code entry is handled by PhoneAuthCodeListener.
        verificationCodeInputView.setOnInputListener(new PhoneAuthCodeListener(this));

        /*引入Firebase声明*/
        firebaseAuth = FirebaseAuth.getInstance();
        // Built once here and reused for every verification request made by sendVerificationCode.
        verificationCallbacks = new PhoneAuthListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_code_one) {
            // An empty field shows an error on the input and stops here, so no send is counted.
            boolean isPhoneValid = true;
            if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                phoneInput.setError("Invalid phone number.");
                isPhoneValid = false;
            }
            if (!isPhoneValid) {
                return;
            }
            countryCode = countryCodeText.getText().toString();
            phoneNumber = phoneInput.getText().toString();
            fullPhoneNumber = countryCode + phoneNumber;
            // With 2 sends already today, this send goes out and the count becomes 3, so the next
            // press only shows the too-many-requests toast. The count and time are updated right
            // after the request starts, whatever its outcome.
            int isPhoneNum = prefs.getInt("isPhoneNum",0);
            /*当天少于3次时发送验证码；
            * 达到3次时，会弹出提示语*/
            if(isPhoneNum < 3){
                sendVerificationCode(fullPhoneNumber);
                prefs.putInt("isPhoneNum", isPhoneNum+1);
                prefs.putLong("isPhoneTime", System.currentTimeMillis());
            } else{
                Toast.makeText(this, getResources().getString(R.string.too_many_requests), Toast.LENGTH_LONG).show();
            }
        }
    }

    /*验证码发送函数*/
    public final void sendVerificationCode(String number) {
        // Shows a non-cancelable loading dialog before requesting the code; smsHandler dismisses
        // it when the server reply arrives.
        loadingDialog.loadingType = Z_TYPE.SNAKE_CIRCLE;
        loadingDialog.loadingColor = Color.parseColor("#3BBBA4");
        loadingDialog.hintTextSize = 14.0f;
        loadingDialog.cancelable = false;
        loadingDialog.hintText = "Loading...";
        loadingDialog.show();

        FirebaseAuth instance = FirebaseAuth.getInstance(com.google.firebase.FirebaseApp.getInstance());
        TimeUnit seconds = TimeUnit.SECONDS;
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = verificationCallbacks;
        Objects.requireNonNull(instance,"null reference");
        // Converting 60 seconds into seconds gives 60, which lies in the accepted 0 to 120 range,
        // so the exception branch is not taken with this value.
        long convert = seconds.convert(60,seconds);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(instance,"FirebaseAuth instance cannot be null");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(Long.valueOf(convert),"You must specify an auto-retrieval timeout; please call #setTimeout()");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callbacks,"You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this,"You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        if (convert < 0 || convert > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        } else {
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(number,"The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            com.google.android.gms.common.internal.Preconditions.checkArgument(true,"You cannot require sms validation without setting a multi-factor session.");
            com.google.android.gms.common.internal.Preconditions.checkArgument(true,"A phoneMultiFactorInfo must be set for second factor sign-in.");
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(number);
            // Firebase sends the code to number and reports sending, auto-retrieval within 60
            // seconds, or failure to verificationCallbacks, bound to this activity.
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(instance).setPhoneNumber(number)
                    .setTimeout(convert, seconds).setActivity(this).setCallbacks(callbacks).build());
        }
    }

    /*核实验证码并登录*/
    public final void signInWithCredential(AuthCredential credential) {
        // The credential comes from the verification flow; the sign-in result is delivered to the
        // listener below.
        Task<AuthResult> signInTask = firebaseAuth.signInWithCredential(credential);
        OnCompleteListener<AuthResult> completionListener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                /*成功*/
                if (task.isSuccessful()) {
                    AuthResult authResult = task.getResult();
                    authResult.getUser();
                    // Install time defaults to 0 when it was never stored.
                    long firstInstallTime = prefs.getLong("firstInstallTime",0);
                    // The number is sent without the first character of the country code, so "+1"
                    // and "5550100" give "15550100". The whole parameter string is encrypted
                    // before it is appended to the request as v.
                    String paramStr = String.format("m=%s&sip=%s&phone=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s", "setphone",  prefs.getString("username", ""), countryCode.substring(1,countryCode.length()) + phoneNumber, "com.selvenex.free.global.im", StringUtils.getVersionName( PhoneAuthActivity.this), prefs.getString("upPhonecountry",""),StringUtils.getLanguage(PhoneAuthActivity.this), "" + firstInstallTime);
                    String encryptStr = StringUtils.encrypt(paramStr);
                    // The reply is posted to smsHandler, which dismisses the loading dialog and
                    // reads the result.
                    ApiRequestTask requestTask = new ApiRequestTask(PhoneAuthActivity.this,smsHandler);
                    requestTask.request("https://voice.example/vos-wecalltest.php?v="+encryptStr,0);
                } else{
                    /*失败*/
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        // Only invalid-credential failures give feedback; any other failure leaves
                        // the screen unchanged.
                        phoneInput.setError("Invalid code.");
                    }
                }
            }
        };
        /*在主线程回调监听，并登记到页面生命周期*/
        signInTask.addOnCompleteListener(this, completionListener);
    }

    /*消息接收器初始化*/
    @SuppressLint("HandlerLeak")
    public Handler smsHandler = new Handler() {
        // Created with the no-argument constructor, so it runs on the thread that builds the
        // activity, where the views and toasts it touches can be used.
        @Override
        public void handleMessage(Message message) {
            // Only message code 101 is handled; it carries the encrypted server reply under
            // "value".
            if (message.what == 101) {
                Bundle bundle = message.getData();
                String value = bundle.getString("value");
                loadingDialog.dismiss();
                // A null decrypt result skips parsing; the loading dialog has already been
                // dismissed.
                String decodeValue = StringUtils.decrypt(value);
                if (decodeValue != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(decodeValue);
                        int errcode = jSONObject.getInt("errcode");
                        // errcode 0 marks success: the number is saved in the same form sent to
                        // the server, the Firebase session is signed out, and result 3 with
                        // "value" set to "ok" goes back to the caller. Any other errcode leaves
                        // the screen open with no message.
                        if (errcode == 0) {
                            Toast.makeText(PhoneAuthActivity.this, getResources().getString(R.string.verification_success), Toast.LENGTH_LONG).show();
                            prefs.putString("phone",countryCode.substring(1,countryCode.length()) + phoneNumber);
                            FirebaseAuth.getInstance().signOut();
                            Intent intent = new Intent();
                            intent.putExtra("value","ok");
                            setResult(3,intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /*获取验证码的计时器*/
    public class ResendCountDownTimer extends CountDownTimer {

        /**
         * Counts down millisInFuture in steps of countDownInterval; onCreate builds it for 60
         * seconds in 1-second steps.
         */
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { //倒计时完成
            // When the countdown ends, the resend button becomes clickable again with its normal
            // background.
            captchaButton.setText("Re-obtain the CAPTCHA");
            captchaButton.setClickable(true);
            captchaButton.setBackgroundResource(R.drawable.bottom_button);
        }

        @Override
        public void onTick(long millisUntilFinished) { //每隔countDownInterval时间的回调
            // While counting, the resend button is disabled and shows whole seconds left, so 45900
            // ms remaining shows "Resend in 45 seconds".
            captchaButton.setBackgroundResource(R.drawable.txt3);
            captchaButton.setClickable(false);
            captchaButton.setText("Resend in " + (millisUntilFinished / 1000) + " seconds");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isResumed becomes true in onResume and false only in onDestroy, so it stays true while
        // the activity is paused.
        isResumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

}
