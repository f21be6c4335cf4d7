/*
 * Shows full-screen guide pages over an activity, one page per step taken from GuideUtil's
 * position. The constructor sets up a non-cancelable, immersive window whose content may extend
 * into the cutout area, and the caller must then call initData to pick the page image and wire its
 * taps. Taps either advance through GuideListener.next or skip the guide, and every dismiss, a
 * skip included, is reported through GuideListener.dismiss.
 */
package com.landara.hezhan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calbevik.common.util.GuideUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.SYXJApplication;
import com.landara.hezhan.myinterface.GuideListener;

public class GuideDialog extends Dialog {
    private LinearLayout llBg;
    private GuideListener guideListener;
    private View vBottom;

    public GuideDialog(Activity activity, GuideListener guideListener) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.guideListener = guideListener;
        // Inflated without a parent and set straight on the window, so the full-screen theme
        // covers the whole display.
        View mRootView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_guide_layout, null);
        Window win = this.getWindow();
        win.setContentView(mRootView);
        llBg = mRootView.findViewById(R.id.ll_bg);
        vBottom = mRootView.findViewById(R.id.v_bottom);
        // Neither outside taps nor back close the guide; it ends only through the tap handlers or
        // dismiss.
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);
        hideNavigationBar();
        adjustFullScreen(win);
    }

    /**
     * Steps 0 and 1 show their page: a tap on the page calls next with the step number, and a tap
     * on the bottom area skips. Step 2 has no skip, since both areas call next(2). Any other step
     * closes the dialog at once.
     */
    public void initData() {
        if (GuideUtil.getInstance().getPosition() == 0) {
            llBg.setBackgroundResource(R.mipmap.guide_1_bg);
            vBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the guide as skipped on the application object before closing, so
                    // other code can tell a skip from a finished guide.
                    SYXJApplication.getInstance().isSkip = true;
                    dismiss();
                }
            });
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideListener.next(0);
                }
            });
        } else if (GuideUtil.getInstance().getPosition() == 1) {
            llBg.setBackgroundResource(R.mipmap.guide_2_bg);
            vBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SYXJApplication.getInstance().isSkip = true;
                    dismiss();
                }
            });
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideListener.next(1);
                }
            });
        } else if (GuideUtil.getInstance().getPosition() == 2) {
            llBg.setBackgroundResource(R.mipmap.guide_3_bg);
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideListener.next(2);
                }
            });
            vBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guideListener.next(2);
                }
            });
        } else {
            dismiss();
        }
    }

    /**
     * Hides the status and navigation bars; the immersive flag keeps them hidden until the user
     * swipes in from an edge.
     */
    private void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Every close path runs through here, so the listener hears of skips, out-of-range steps and
     * normal ends alike.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        guideListener.dismiss();
    }

    /**
     * A null window is ignored. Short-edges cutout mode lets the content fill the notch area; the
     * window's other system UI flags stay.
     */
    public static void adjustFullScreen(Window window) {
        if (window == null) {
            return;
        }
        // 允许内容延伸到刘海区域
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
