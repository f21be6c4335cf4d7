package com.landara.hezhan.activity;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.GuideUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.SYXJApplication;
import com.landara.hezhan.dialog.GuideDialog;
import com.landara.hezhan.fragment.MineFragment;
import com.landara.hezhan.myinterface.GuideListener;

/**
 * The screen the splash leads to: it holds the profile (MineFragment) and, coming from the
 * splash, opens the camera, the main screen, over itself. Coming back from the camera (its
 * 个人中心 buttons) it shows the profile. It shows the guide unless the user skipped it or is VIP.
 */
public class MainActivity extends BaseActivity {
    private GuideDialog guideDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MineFragment()).commitNow();
    }

    @Override
    protected void setData() {
        showGuide();
        CApplication application = CApplication.getInstance();
        // Coming back from the camera, onResume clears its flags.
        if (!application.isBackPage && !application.isCameraToMine) {
            toClass(CameraActivity.class);
        }
    }

    @Override
    protected void setClick() {
    }

    @Override
    public void onResume() {
        super.onResume();
        backFromCamera();
    }

    /** The camera handed back to the profile: its flags are done with. */
    private void backFromCamera() {
        CApplication.getInstance().isBackPage = false;
        CApplication.getInstance().isCameraToMine = false;
    }

    private void showGuide() {
        if (SYXJApplication.getInstance().isSkip || CApplication.getInstance().getIsVip()
                || GuideUtil.getInstance().getPosition() > 2) {
            return;
        }
        guideDialog = new GuideDialog(this, new GuideListener() {
            @Override
            public void next(int position) {
                GuideUtil.getInstance().setPosition(position + 1);
                guideDialog.initData();
            }

            @Override
            public void dismiss() {
                guideDialog = null;
            }
        });
        guideDialog.initData();
        guideDialog.show();
    }

    public void dismissGuide() {
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    @Override
    protected String getClassName() {
        return "首页";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
