/*
 * Splash screen that animates a number progress bar while the inherited launch logic picks the
 * next screen. Both exits, toMain and toGuide, open MainActivity and finish this screen.
 */
package com.landara.hezhan.activity;

import android.os.Handler;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calbevik.common.activity.LaunchActivity;
import com.landara.hezhan.R;

public class WelcomeActivity extends LaunchActivity {
    private NumberProgressBar npb;
    private int progress = 0;
    @Override
    protected void setView() {
        npb = (NumberProgressBar) fvbi(R.id.npb_welcome);
    }

    @Override
    protected void setData() {
        initData();
    }

    @Override
    protected void initView() {
        handler = new Handler();
        // The handler and runnable fields are inherited. The runnable raises the bar by 1 and
        // reposts itself every 100 ms, so the bar gains about 10 points per second for as long as
        // it keeps running.
        runnable = new Runnable() {
            @Override
            public void run() {
                progress++;
                npb.setProgress(progress);
                handler.postDelayed(runnable, 100);
            }
        };
        handler.postDelayed(runnable, 100);
    }

    @Override
    protected void toMain() {
        toClass(MainActivity.class);
        // finish takes the splash off the back stack, so pressing Back in MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void toGuide() {
        // Also goes to MainActivity (its GuideDialog guides), and finishes like toMain.
        toClass(MainActivity.class);
        finish();
    }
    

    @Override
    protected void setClick() {

    }

    @Override
    protected String getClassName() {
        return "欢迎界面";
    }

    @Override
    protected String getPlacementName() {
        return "";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }
}
