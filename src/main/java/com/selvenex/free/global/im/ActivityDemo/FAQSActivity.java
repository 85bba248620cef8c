/*
 * Shows help content or a privacy page in a WebView, loaded from bundled asset files. With no
 * "activity" extra, or an empty one, it shows the FAQ title and picks a page by the locale's
 * language. Any other value shows the privacy page under a fixed title, and the back button only
 * finishes the activity.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

public class FAQSActivity extends BaseActivity {

    public LinearLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arabic locales get a separate layout, which must provide the same three view IDs.
        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
            setContentView(R.layout.activity_faqs_ar);
        }else {
            setContentView(R.layout.activity_faqs);
        }
        backButton = findViewById(R.id.back_button);
        TextView frqsTitle = findViewById(R.id.frqs_title);
        WebView myWebView = findViewById(R.id.help_webview);
        String language = getResources().getConfiguration().locale.getLanguage();
        Intent myintent = getIntent();
        String activityName = myintent.getStringExtra("activity");
        if(activityName == null || activityName.equals("")){
            frqsTitle.setText(getResources().getString(R.string.frqs1));
            // Only zh, ar, es and fr have their own pages. Any other language, such as de, gets
            // index.html.
            if(language.equals("zh")){
                myWebView.loadUrl("file:///android_asset/indexzh.html");
            }else  if(language.equals("ar")){
                myWebView.loadUrl("file:///android_asset/indexar.html");
            }else  if(language.equals("es")){
                myWebView.loadUrl("file:///android_asset/indexes.html");
            }else  if(language.equals("fr")){
                myWebView.loadUrl("file:///android_asset/indexfr.html");
            }else {
                myWebView.loadUrl("file:///android_asset/index.html");
            }
        }else {
            frqsTitle.setText("Privacy Policy");
            myWebView.loadUrl("file:///android_asset/SelveNex_privacy.html");
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        myWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings=myWebView.getSettings();
        // JavaScript is enabled for whichever asset page was chosen above.
        webSettings.setJavaScriptEnabled(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
