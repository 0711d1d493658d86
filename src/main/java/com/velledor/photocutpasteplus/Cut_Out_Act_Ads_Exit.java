package com.velledor.photocutpasteplus;

import android.app.Activity;
import android.os.Bundle;

/**
 * The exit screen shown by Back on the home screen. Home goes back to the home screen; Back
 * closes the app.
 */
public class Cut_Out_Act_Ads_Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_out_act_ads_exit);
        findViewById(R.id.btnExitHome).setOnClickListener(new HomeClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
