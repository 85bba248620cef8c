/*
 * Intro screen whose continue button and text link pass their clicks to listener objects. When a
 * child activity started with request code 1 returns result 3 with "value" equal to "ok", as
 * PhoneAuthActivity does after a successful check, this screen passes that value back with result
 * code 8 and finishes.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvenex.free.global.im.R;

import app.activity.BaseActivity;

import app.popup.CallerLayoutClick;
import app.popup.CallerTextClick;

public class SetYourCallerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arabic locales get a separate layout; every other language uses the default one.
        String language = getResources().getConfiguration().locale.getLanguage();
        if(language.equals("ar")){
            setContentView(R.layout.set_caller_layout_ar);
        }else{
            setContentView(R.layout.set_caller_layout);
        }

        LinearLayout layout = findViewById(R.id.continue_btn);
        layout.setOnClickListener( new CallerLayoutClick(this));

        TextView learnText = findViewById(R.id.on_us);
        learnText.setOnClickListener( new CallerTextClick(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, or a value other than "ok", leaves this screen open.
        if(requestCode==1&&resultCode==3){
            String value= data.getExtras().getString("value");
            if(value.equals("ok")){
                Intent intent = new Intent();
                intent.putExtra("value",value);
                setResult(8,intent);
                finish();
            }
        }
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
