/*
 * Runs the main camera screen. It binds CameraX preview, frame analysis and still capture for the
 * chosen lens and aspect ratio, and places a movable watermark sticker over the preview. Each shot
 * either goes to the gallery with the sticker drawn into it, or is collected as a tile for a
 * multi-photo grid. Any lens, ratio or mode change must call cameraDestroy and then onResume,
 * because onResume creates the capture executor that initCamera and initImageAnalysis depend on.
 * replaseView rebuilds the sticker, sizes it to the active ratio and stores it through LitePal so
 * that a later launch with isCache can restore it. A location fix leads to reverse geocoding and
 * then a sticker rebuild, and the minute-tick receiver keeps the sticker's date current.
 */
package com.landara.hezhan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Rational;
import android.view.HapticFeedbackConstants;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.GuideUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.ScreenUtils;
import com.calbevik.common.util.SniperTargetAppUtils;
import com.calbevik.common.util.StatusBarUtil;
import com.calbevik.common.util.ToastUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.landara.hezhan.R;
import com.landara.hezhan.adapter.StylesAdapter;
import com.landara.hezhan.dialog.AssemblingShootingDialog;
import com.landara.hezhan.dialog.CheckStickerDialog;
import com.landara.hezhan.dialog.CheckStyleDialog;
import com.landara.hezhan.dialog.SaveImageSuccessDialog;
import com.landara.hezhan.dialog.TimerDialog;
import com.landara.hezhan.dialog.ViewBottomDialog;
import com.landara.hezhan.location.LocationAddressListener;
import com.landara.hezhan.location.LocationUtils;
import com.landara.hezhan.model.AddressData;
import com.landara.hezhan.model.AddressModel;
import com.landara.hezhan.model.CheckStickerData;
import com.landara.hezhan.model.StickerData;
import com.landara.hezhan.model.StickerItemData;
import com.landara.hezhan.myinterface.CheckStickerListener;
import com.landara.hezhan.myinterface.CheckStyleListener;
import com.landara.hezhan.myinterface.SaveImageListener;
import com.landara.hezhan.myinterface.SaveImageToSdcardListener;
import com.landara.hezhan.myinterface.TimerEndListener;
import com.landara.hezhan.myinterface.ViewBottomListener;
import com.landara.hezhan.sticker.StickerView0;
import com.landara.hezhan.sticker.StickerView1;
import com.landara.hezhan.sticker.StickerView10;
import com.landara.hezhan.sticker.StickerView11;
import com.landara.hezhan.sticker.StickerView12;
import com.landara.hezhan.sticker.StickerView13;
import com.landara.hezhan.sticker.StickerView14;
import com.landara.hezhan.sticker.StickerView15;
import com.landara.hezhan.sticker.StickerView16;
import com.landara.hezhan.sticker.StickerView17;
import com.landara.hezhan.sticker.StickerView18;
import com.landara.hezhan.sticker.StickerView19;
import com.landara.hezhan.sticker.StickerView2;
import com.landara.hezhan.sticker.StickerView20;
import com.landara.hezhan.sticker.StickerView21;
import com.landara.hezhan.sticker.StickerView22;
import com.landara.hezhan.sticker.StickerView23;
import com.landara.hezhan.sticker.StickerView24;
import com.landara.hezhan.sticker.StickerView25;
import com.landara.hezhan.sticker.StickerView26;
import com.landara.hezhan.sticker.StickerView27;
import com.landara.hezhan.sticker.StickerView28;
import com.landara.hezhan.sticker.StickerView29;
import com.landara.hezhan.sticker.StickerView3;
import com.landara.hezhan.sticker.StickerView30;
import com.landara.hezhan.sticker.StickerView31;
import com.landara.hezhan.sticker.StickerView32;
import com.landara.hezhan.sticker.StickerView33;
import com.landara.hezhan.sticker.StickerView34;
import com.landara.hezhan.sticker.StickerView4;
import com.landara.hezhan.sticker.StickerView5;
import com.landara.hezhan.sticker.StickerView6;
import com.landara.hezhan.sticker.StickerView7;
import com.landara.hezhan.sticker.StickerView8;
import com.landara.hezhan.sticker.StickerView9;
import com.landara.hezhan.sticker.base.BaseStickerView;
import com.landara.hezhan.util.AdJyUtils;
import com.landara.hezhan.util.FileUtil;
import com.landara.hezhan.util.ImageSaveUtil;
import com.landara.hezhan.util.ImageUtils;
import com.landara.hezhan.util.SelectImageUtils;
import com.landara.hezhan.videowatermark.activity.VideoWatermarkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.litepal.LitePal;

public class CameraActivity extends BaseActivity {
    private PreviewView previewView;
    private ImageView imgBili;
    private RelativeLayout rlContent;
    private TextView tvTimer;
    private ImageView imgFlashlight, imgTimer;
    private TextView tvFlashlight, tvPicturePuzzleCancle, tvPicturePuzzleSize, tvPicturePuzzleSave, tvTakeVideo, tvTakePhoto, tvPicturePuzzle;
    private ImageView imgTypographyStyles, imgTakePhoto;
    private View imgCameraHandAnimation;
    private LinearLayout llPermission;
    private Button btnPermission;
    private LinearLayout llStyle, llPicturePuzzle;
    private View viewClose,layoutExempty, viewTopVip;
    private RecyclerView rvList;
    /**
     * The sticker now attached to rlContent. replaseView swaps in a new instance, so delayed
     * callbacks must read this field when they run rather than hold an earlier reference.
     */
    private BaseStickerView moveableView;
    /**
     * File paths of puzzle shots in capture order; index i becomes tile i in picturePuzzleSave. It
     * is cleared on cancel and after a successful save.
     */
    private List<String> photos;
    private StylesAdapter stylesAdapter;
    private int type;//1：单个拍摄，2：编拼拍摄
    /**
     * Holds the player created for the most recent shutter sound; each earlier player releases
     * itself when its sound completes.
     */
    private MediaPlayer mediaPlayer;
    private Handler cameraHandAnimationHandler;
    private View flashView;
    /**
     * Registered in setData and unregistered in onDestroy.
     */
    private TimeChangeReceiver receiver;
    private Recording recording;


    private int positionBl = 0;//比例 0:3:4   1:1:1  2:9:16
    /**
     * Zero-based sticker index read by getMoveableView: 0 to 33 give StickerView1 to
     * StickerView34, and the default 34 gives StickerView0. stickerId is always this value plus
     * one.
     */
    private int checkWatermarkPosition = 34;
    /**
     * When true, setData restores the sticker that saveCaceeStickerData stored on an earlier run
     * instead of starting from defaults.
     */
    private boolean isCache=false;
    /**
     * Busy flag for the shutter. It is set just before a capture and cleared when the capture
     * callback finishes or fails, or when a shot limit is hit. picturePuzzleSave also uses it so
     * that only one grid is composed at a time.
     */
    private boolean isTakePhoto = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void setView() {
        previewView = (PreviewView) fvbi(R.id.preview_view);
        imgBili = (ImageView) fvbi(R.id.img_main_bili);
        rlContent = (RelativeLayout) fvbi(R.id.rl_container);
        tvTimer = (TextView) fvbi(R.id.tv_camera_timer);
        imgFlashlight = (ImageView) fvbi(R.id.img_flashlight);
        tvFlashlight = (TextView) fvbi(R.id.tv_flashlight);
        tvTakeVideo = (TextView) fvbi(R.id.tv_take_video);
        tvTakePhoto = (TextView) fvbi(R.id.tv_take_photo);
        tvPicturePuzzle = (TextView) fvbi(R.id.tv_picture_puzzle);
        imgTypographyStyles = (ImageView) fvbi(R.id.img_typographyh_styles);
        imgTakePhoto = (ImageView) fvbi(R.id.img_take_photo);
        llPermission = (LinearLayout) fvbi(R.id.ll_permission);
        btnPermission = (Button) fvbi(R.id.btn_permission);
        llStyle = (LinearLayout) fvbi(R.id.ll_style);
        rvList = (RecyclerView) fvbi(R.id.rv_list);
        llPicturePuzzle = (LinearLayout) fvbi(R.id.ll_picture_puzzle);
        tvPicturePuzzleCancle = (TextView) fvbi(R.id.tv_cancel_picture_puzzle);
        tvPicturePuzzleSize = (TextView) fvbi(R.id.tv_pticure_size);
        tvPicturePuzzleSave = (TextView) fvbi(R.id.tv_save_picture_puzzle);
        imgTimer = (ImageView) fvbi(R.id.img_timer);
        layoutExempty = fvbi(R.id.layout_exempty);
        viewClose = fvbi(R.id.img_close_exe);
        viewTopVip = fvbi(R.id.tv_open_vip);
        imgCameraHandAnimation = fvbi(R.id.img_camera_hand_animation);
        layoutPermissionsAllowed = fvbi(R.id.layout_permissions_allowed);
        tvPermissionsAllowed = fvbi(R.id.tv_permissions_allowed);

        // The single-photo tab starts selected; startPicturePuzzle and toggleCamera flip this
        // later.
        tvTakePhoto.setSelected(true);
        // The flag turns true on the first shutter press, so false here means the hint animation
        // still has to be shown.
        boolean isFirstTakePhoto = SPUtils.getInstance().getBoolean("isFirstTakePhoto", false);
        cameraHandAnimationHandler = new Handler(getMainLooper());
        if (isFirstTakePhoto) {
            //如果非新用户不做动画
            imgCameraHandAnimation.setVisibility(View.GONE);
        } else {
            //如果是新手增加动画
            imgCameraHandAnimation.setVisibility(View.VISIBLE);
            // animationRunnable re-posts itself after every cycle, so this single post keeps it
            // looping until the first shutter press or onDestroy removes it.
            cameraHandAnimationHandler.postDelayed(animationRunnable, 400);
        }
        // While camera or storage permission is missing, the banner is shown; the location
        // callback later reuses the same view for the location permission state.
        layoutPermissionsAllowed.setVisibility(checkPermission() ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    protected void setData() {
        SniperTargetAppUtils.Companion.getInstance().reportApproveAppName();
        GuideUtil.getInstance().setGuide3Page();

        // This must exist before the type dispatch, because startPicturePuzzle calls initAdapter,
        // which reads photos.size().
        photos = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            type = intent.getIntExtra("type", 0);
            if (type == 1) {
                // Flips switchCamera from 0 to 1, so a launch with type 1 is bound to the front
                // camera.
                toggleCamera();
            } else if (type == 2) {
                startPicturePuzzle();
            }
            // This is read after the type dispatch above, so startPicturePuzzle builds its sticker
            // with the default position. The replaseView call below rebuilds it with this one.
            checkWatermarkPosition = intent.getIntExtra("checkPosition", 34);
            isCache = intent.getBooleanExtra("isCache", false);
            // Keeps the one-based id used by CheckStickerDialog in step with the index, for
            // example 34 gives 35.
            stickerId=checkWatermarkPosition+1;
        }

        // 显示插屏广告
        showIntersitialAdFreeAD();

        // 注册一个广播接收器来监听时间变化
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        receiver = new TimeChangeReceiver();
        // ACTION_TIME_TICK arrives once a minute, and each tick refreshes the date shown on the
        // sticker.
        registerReceiver(receiver, filter);

        // 设置状态栏浅色显示
        StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());

        // 设置Flash View
        initFlashView();

        // 检测更新
        update();
        // Stays null unless a cached sticker is found, and null makes replaseView build the chosen
        // sticker without saved data.
        StickerData stickerData=null;
        //查看是否有缓存贴纸
        if (isCache) {
            // 获取缓存状态的检查位置
            checkWatermarkPosition = SPUtils.getInstance().getInt(CHECK_WATERMARK_POSITION, 34);
            stickerId=checkWatermarkPosition+1;
            // 获取保存的贴纸数据列表和条目数据列表
            stickerData= LitePal.findFirst(StickerData.class);
            // Item rows are stored apart from their sticker, so they are reattached to the first
            // sticker row by hand.
            List<StickerItemData> stickerItemData = LitePal.findAll(StickerItemData.class);
            if(stickerData!=null){
                stickerData.setItemDataList(stickerItemData);
            }
            // Both tables are emptied right after reading; the replaseView call below saves the
            // current sticker again a second later.
            LitePal.deleteAll(StickerItemData.class);
            LitePal.deleteAll(StickerData.class);

        }
        // 替换视图
        rlContent.setAlpha(0F);
        replaseView(stickerData);

        // 测试渠道显示 oaid 信息
        int isShowNatural = getIntent().getIntExtra("isShowNatural", 0);
        // The device information dialog appears only on the test channel and only when the launch
        // intent sets isShowNatural to 1.
        if(CApplication.getInstance().appChannnel.equals("test")&&isShowNatural==1){
            showOiadInfo();
        }

        // 添加定位监听，并启动定位
        LocationUtils.getInstance().addLocationListener(getClass().getName(), new LocationAddressListener() {
            @Override
            public void location(double latitude, double longitude) {
                layoutPermissionsAllowed.setVisibility(checkLocationPermission() ? View.INVISIBLE : View.VISIBLE);
                CameraActivity.this.latitude = latitude;
                CameraActivity.this.longitude = longitude;
                getAddresss(CameraActivity.this.longitude, CameraActivity.this.latitude);
                showIntersitialAd();
            }
        });
        LocationUtils.getInstance().startLocation(this,false);
    }

    /**
     * Shows the device values held by CApplication in a dialog; confirming copies the same text to
     * the clipboard.
     */
    private void showOiadInfo() {
        Log.d("CameraActivity11", "oaid：" + CApplication.getInstance().oaid);
        String content = "oaid:"+CApplication.getInstance().oaid+"\nisNature:"+CApplication.getInstance().isNature+",\n是否风险:"+CApplication.getInstance().getAliyunDeviceStatus();
        new PublicTextDialog(mContext, "oaid", content, new PublicTextDialogInterface() {
            @Override
            public void enterClick() {
                // 获取系统剪贴板管理器
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // 创建一个ClipData对象，指定文本类型和实际要复制的文本内容
                ClipData clipData = ClipData.newPlainText("text", content);

                // 设置ClipData到剪贴板
                clipboardManager.setPrimaryClip(clipData);

                // 显示一个Toast消息，提示用户已复制
                ToastUtil.showShortToast("已复制");
            }

            @Override
            public void cancleClick() {

            }
        }).show();
    }

    /**
     * Every call asks AdJyUtils for an interstitial; whether one is actually shown is decided
     * there.
     */
    private void showIntersitialAd() {
        AdJyUtils.showInsert(this);
    }

    private void showIntersitialAdFreeAD() {
        // After the ad, the ExemptAdDialog preference is turned from its default true to false,
        // once.
        AdJyUtils.showInsert(this, () -> {
            if (SPUtils.getInstance().getBoolean("ExemptAdDialog", true)) {
                SPUtils.getInstance().put("ExemptAdDialog", false);
            }
        });
    }

    @Override
    protected String getClassName() {
        return "主界面";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    /**
     * 切换前后摄像头
     */
    private void toggleCamera() {
        showIntersitialAd();
        tvTakePhoto.setSelected(true);
        tvPicturePuzzle.setSelected(false);
        // switchCamera alternates 0 (back) and 1 (front), and initCamera reads it when choosing
        // the CameraSelector.
        if (switchCamera == 0) {
            switchCamera = 1;
        } else {
            switchCamera = 0;
        }
        // The old binding and executor are torn down first; onResume then creates a fresh executor
        // and rebinds with the new lens.
        cameraDestroy();
        onResume();
    }

    /**
     * 拼图拍摄
     */
    private void startPicturePuzzle() {
        // Shows the explanation dialog only the first time puzzle mode is entered, then marks it
        // as seen.
        boolean isComePianBian=SPUtils.getInstance().getBoolean("bianpingbianpai",false);
        if(!isComePianBian){
            SPUtils.getInstance().put("bianpingbianpai",true);
            AssemblingShootingDialog assemblingShootingDialog=new AssemblingShootingDialog();
            assemblingShootingDialog.show(getSupportFragmentManager(),"bianpingbianpai");
        }
        showIntersitialAd();
        imgTypographyStyles.setVisibility(View.VISIBLE);
        llPicturePuzzle.setVisibility(View.VISIBLE);
        tvPicturePuzzleCancle.setVisibility(View.VISIBLE);
        tvPicturePuzzleCancle.setSelected(true);
        tvPicturePuzzleSave.setVisibility(View.VISIBLE);
        tvPicturePuzzleSize.setVisibility(View.VISIBLE);
        llStyle.setVisibility(View.VISIBLE);
        // Rebuilds the tile grid for the current style with the photos already taken, so switching
        // tabs back and forth keeps the progress.
        initAdapter(checkPosition);
        tvTakePhoto.setSelected(false);
        tvPicturePuzzle.setSelected(true);
        // Puzzle mode always shoots at 1:1; if the ratio is already square there is nothing to
        // rebind.
        if (positionBl == 1) {
            return;
        }
        positionBl = 1;
        imgBili.setImageResource(R.mipmap.ic_camera_1_1);
        // mRatio has to be set before onResume, because initCamera builds the 1:1 ViewPort from
        // it.
        mRatio = 1;
        rlContent.setAlpha(0F);
        rlContent.setVisibility(View.INVISIBLE);
        // The old sticker is removed before the rebind, and replaseView(null) then builds a fresh
        // one sized for the square frame.
        rlContent.removeView(moveableView);//移除贴纸
        cameraDestroy();
        onResume();
        replaseView(null);

    }



    /**
     * 观看激励视频后保存拼图
     */
    private void showReward(){
        // The grid is composed and saved only from the rewarded-video callback, so closing the ad
        // without that callback saves nothing.
        AdJyUtils.showRewardVideoAdUtil(this,()->{ picturePuzzleSave();});
    }


    @Override
    protected void setClick() {
        viewTopVip.setOnClickListener(v -> toClass(VipActivity.class));
        //取消编拼拍摄
        tvPicturePuzzleCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops every collected shot and deletes the photo folder that the capture
                // callback writes into, then resets the grid to zero tiles.
                photos.clear();
                FileUtil.deleteDirOrFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo");
                stylesAdapter.initData(checkPosition, 0);
                stylesAdapter.notifyDataSetChanged();
                tvPicturePuzzleSize.setText("已拍摄 " + photos.size() + " 张");
                updateSavePuzzleIcon();
            }
        });
        //保存编拼
        tvPicturePuzzleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReward();
            }
        });
        //视频
        tvTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both camera and microphone are needed; without them, videoPermission asks, and
                // onRequestPermissionsResult opens the recorder on request 202.
                if (checkVideoPermission()) {
                    toClass(VideoWatermarkActivity.class);
                } else {
                    videoPermission();
                }
            }
        });
        //拍照
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves puzzle mode by hiding its controls only; the photos list is kept, so
                // going back to puzzle mode shows the same progress.
                showIntersitialAd();
                imgTypographyStyles.setVisibility(View.GONE);
                llPicturePuzzle.setVisibility(View.GONE);
                tvPicturePuzzleCancle.setVisibility(View.GONE);
                tvPicturePuzzleSave.setVisibility(View.GONE);
                tvPicturePuzzleSize.setVisibility(View.INVISIBLE);
                imgTakePhoto.setImageResource(R.mipmap.icon_take_photo_bg);
                llStyle.setVisibility(View.GONE);

                tvTakePhoto.setSelected(true);
                tvPicturePuzzle.setSelected(false);
            }
        });
        //编拼格式
        tvPicturePuzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPicturePuzzle();
            }
        });
        //编拼样式
        imgTypographyStyles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen style index becomes checkPosition, which also sets the grid's column
                // count in initAdapter and the shot limit on the shutter.
                CheckStyleDialog checkStyleDialog = new CheckStyleDialog(mContext, checkPosition, new CheckStyleListener() {
                    @Override
                    public void checkListener(int position) {
                        showIntersitialAd();
                        checkPosition = position;
                        initAdapter(position);
                    }
                });
                checkStyleDialog.show();
            }
        });
        //个人中心
        fvbi(R.id.ll_to_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before finish so that the next screen can tell this screen was
                // closed through the profile button.
                CApplication.getInstance().isBackPage = true;
                finish();
            }
        });
        //上传按钮
        fvbi(R.id.ll_to_media).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(EditAlbumActivity.class);
            }
        });

        //切换摄像头
        fvbi(R.id.ll_switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCamera();

            }
        });
        //拍照
        imgTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera and storage permission imageCapture is never created, so the
                // shutter only asks for permission.
                if (!checkPermission()) {
                    //没权限发起权限
                    takePermission();
                    return;
                }
                // The first shutter press stops the hint loop for good: the flag is stored, the
                // pending repost is removed and the running animation is cancelled.
                boolean isFirstTakePhoto = SPUtils.getInstance().getBoolean("isFirstTakePhoto", false);
                if (!isFirstTakePhoto) {
                    SPUtils.getInstance().put("isFirstTakePhoto", true);
                    imgCameraHandAnimation.setVisibility(View.GONE);
                    cameraHandAnimationHandler.removeCallbacks(animationRunnable);
                    imgCameraHandAnimation.animate().cancel();
                }

                // Ignores presses while a capture, a countdown or a grid save is still in
                // progress.
                if (isTakePhoto) {
                    return;
                }
                // The flash mode is applied on every shot because initCamera builds a new
                // ImageCapture with flash on after each rebind.
                if(mflash==1){
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                }else {
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                }
                isTakePhoto = true;
                // Shot limits per style, timed or not: style 0 allows 5, 1 allows 10, 2 allows 9
                // and any other allows 12, matching the tile counts in picturePuzzleSave. Each
                // early return clears isTakePhoto first, so the shutter stays usable.
                if (imgTypographyStyles.getVisibility() == View.VISIBLE) {
                    //选择的有拼图样式
                    if (checkPosition == 0) {
                        //一拖五
                        if (photos.size() == 5) {
                            isTakePhoto = false;
                            ToastUtil.showShortToast("已达最大数量");
                            return;
                        }
                    } else if (checkPosition == 1) {
                        //一拖十
                        if (photos.size() == 10) {
                            isTakePhoto = false;
                            ToastUtil.showShortToast("已达最大数量");
                            return;
                        }
                    } else if (checkPosition == 2) {
                        //一拖九
                        if (photos.size() == 9) {
                            isTakePhoto = false;
                            ToastUtil.showShortToast("已达最大数量");
                            return;
                        }
                    } else {
                        //四宫格
                        if (photos.size() == 12) {
                            isTakePhoto = false;
                            ToastUtil.showShortToast("已达最大数量");
                            return;
                        }
                    }
                }
                // With a delay, TimerDialog counts down for timer seconds (3 or 5) and then calls
                // takePhoto; isTakePhoto is already set, so presses during the countdown are
                // ignored.
                if (timer > 0) {//开启延迟
                    timerDialog = new TimerDialog(mContext, timer, new TimerEndListener() {
                        @Override
                        public void finsh() {
                            takePhoto();
                        }
                    });
                    timerDialog.show();
                } else {
                    takePhoto();
                }
            }
        });

        //比例
        fvbi(R.id.ll_show_1_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntersitialAd();
                // positionBl is passed as the preselected row, and the callback returns the new
                // ratio index.
                ViewBottomDialog.getInstance().showPopup(CameraActivity.this, fvbi(R.id.ll_show_1_dialog), positionBl, 1, new ViewBottomListener() {
                    @Override
                    public void checkListener(int position, String name) {
                        showIntersitialAd();
                        // positionBl drives the icon and mRatio drives the camera ViewPort and
                        // sticker bounds; both must agree before cameraDestroy and onResume
                        // rebind.
                        positionBl = position;
                        setCameraRatio();
                        mRatio=positionBl;
                        rlContent.removeView(moveableView);//移除贴纸
                        cameraDestroy();
                        onResume();
                        replaseView(null);//更换比例后重新设置贴纸
                    }
                });
            }
        });

        //定时拍摄
        fvbi(R.id.ll_show_2_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntersitialAd();
                ViewBottomDialog.getInstance().showPopup(CameraActivity.this, fvbi(R.id.ll_show_2_dialog), positionDS, 2, new ViewBottomListener() {
                    @Override
                    public void checkListener(int position, String name) {
                        // Popup rows map to delays: 0 gives no delay, 1 gives 3 seconds and 2
                        // gives 5 seconds; any other row leaves timer as it was.
                        positionDS = position;
                        showIntersitialAd();
                        switch (positionDS) {
                            case 0:
                                timer = 0;
                                tvTimer.setText("定时");
                                imgTimer.setImageResource(R.mipmap.icon_home_timer_bg);
                                break;
                            case 1:
                                timer = 3;
                                tvTimer.setText(name);
                                imgTimer.setImageResource(R.mipmap.icon_home_timer_bg3);
                                break;
                            case 2:
                                timer = 5;
                                tvTimer.setText(name);
                                imgTimer.setImageResource(R.mipmap.icon_home_timer_bg5);
                                break;
                        }
                    }
                });
            }
        });
        // 闪光灯
        fvbi(R.id.ll_flashlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntersitialAd(); // 显示插页式广告
                // The popup lists "on" first, so mflash 1 preselects row 0 and mflash 0 preselects
                // row 1.
                ViewBottomDialog.getInstance()
                        .showPopup(CameraActivity.this,
                                fvbi(R.id.ll_flashlight),
                                mflash == 1 ? 0 : 1,
                                3,
                                new ViewBottomListener() {
                                    @Override
                                    public void checkListener(int position, String name) {
                                        showIntersitialAd(); // 显示插页式广告

                                        // imageCapture exists only after the camera has been bound
                                        // with permission, so without permission the choice is
                                        // dropped.
                                        if (!checkPermission()) return; // 检查权限，如果没有权限则返回

                                        // The row is inverted into the flag: row 0 gives mflash 1
                                        // (on) and row 1 gives mflash 0 (off).
                                        mflash = position == 1 ? 0 : 1; // 切换闪光灯模式

                                        if (mflash == 1) {
                                            imgFlashlight.setImageResource(R.mipmap.icon_home_open_bg); // 设置切换后的闪光灯图标
                                            tvFlashlight.setText("开启"); // 设置切换后的闪光灯提示文本
                                            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON); // 设置闪光灯为开启模式
                                        } else {
                                            imgFlashlight.setImageResource(R.mipmap.icon_home_open_bg1); // 设置切换后的闪光灯图标
                                            tvFlashlight.setText("关闭"); // 设置切换后的闪光灯提示文本
                                            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF); // 设置闪光灯为关闭模式
                                        }
                                    }
                                }
                        );
            }
        });
        //添加水印
        fvbi(R.id.ll_add_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdJyUtils.showInsert(CameraActivity.this);
                CheckStickerDialog checkStickerDialog = new CheckStickerDialog(CameraActivity.this, new CheckStickerListener() {
                    @Override
                    public void checkListener(CheckStickerData data) {
                        // The dialog reports one-based positions, for example 35 becomes index 34,
                        // which gives StickerView0.
                        checkWatermarkPosition = data.getPosition() - 1;
                        stickerId=data.getPosition();
                        replaseView(null);
                    }

                    @Override
                    public void visible(boolean isVisible) {
                        // The same flag decides whether captured photos get the sticker drawn into
                        // them, not only whether it shows on screen.
                        isStickerVisible = isVisible;
                        moveableView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    }
                }, stickerId, position -> {
                    // The current sticker's data goes to the editor, and the edited data comes
                    // back in onActivityResult under request 1001.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", moveableView.getStickerData());
                    toClass(EditStickerActivity.class, bundle, 1001);
                });
                checkStickerDialog.setVisibleUI(isStickerVisible);
                checkStickerDialog.show();
            }
        });
        //位置信息
        fvbi(R.id.ll_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Known coordinates are reused without a new fix; a latitude or longitude of
                // exactly 0 counts as unknown.
                if (latitude != 0 && longitude != 0) {
                    getAddresss(longitude, latitude);
                    showIntersitialAd();
                    return;
                }
                LocationUtils.getInstance().startLocation(CameraActivity.this,true);
            }
        });
        btnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePermission();
            }
        });
        fvbi(R.id.ll_to_mine11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CApplication.getInstance().isBackPage = true;
                toClass(MainActivity.class);
                CApplication.getInstance().isCameraToMine = true;
            }
        });
        //批量定制
        fvbi(R.id.ll_batch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type chosen here tells onActivityResult which screen gets the images picked
                // under request 188; 9 and 1 are passed on to SelectImageUtils.select.
                bulkCustomizationType = 0;
                permissions(9);
            }
        });
        //定制
        fvbi(R.id.ll_customization).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bulkCustomizationType = 1;
                permissions(1);
            }
        });
        tvPermissionsAllowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationUtils.getInstance().startLocation(CameraActivity.this,true);
            }
        });
    }

    /**
     * 相机权限
     */
    private void takePermission() {
        // Shows an explanation first; the system request (code 200) is made only after the user
        // confirms, together with a top banner that onRequestPermissionsResult dismisses.
        new AlertDialog.Builder(mContext)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("此功能需要拍照权限是否同意(权限用于拍照添加水印)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄", mContext);
                        // 请求权限
                        ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 200);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 录像权限: the recording screen opens once camera and microphone are granted (request 202).
     */
    private void videoPermission() {
        new AlertDialog.Builder(mContext)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("此功能需要拍照和录音权限是否同意(权限用于录制水印视频)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        // Request 202 is handled in onRequestPermissionsResult, which opens
                        // VideoWatermarkActivity once both permissions are granted.
                        ActivityCompat.requestPermissions(CameraActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO}, 202);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private boolean checkVideoPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * positionBl 2 gives 9:16, 0 gives 3:4, and any other value gives the 1:1 icon.
     */
    private void setCameraRatio() {
        if (positionBl == 2) {
            imgBili.setImageResource(R.mipmap.ic_camera_9_16);
        } else if (positionBl == 0) {
            imgBili.setImageResource(R.mipmap.ic_camera_3_4);
        } else {
            imgBili.setImageResource(R.mipmap.ic_camera_1_1);
        }
    }

    /**
     * Delay in seconds before a timed shot, set by the timer popup.
     */
    private int timer = 0;//定时拍摄delay
    /**
     * Puzzle style index: 0, 1 and 2 allow 5, 10 and 9 shots, and 3 gives the four-column grid of
     * 12.
     */
    private int checkPosition = 0;//选择的拼图样式
    private int positionDS;//选择的定时选项

    /**
     * 更新保存编拼按钮状态
     */
    private void updateSavePuzzleIcon() {
        // The save button is shown as selected once enough shots exist, for example style 2 with 9
        // photos; more than enough also counts.
        boolean isStatus = false;
        if (checkPosition == 0) {
            //一拖五
            isStatus = photos.size() >= 5;
        } else if (checkPosition == 1) {
            //一拖十
            isStatus = photos.size() >= 10;
        } else if (checkPosition == 2) {
            //一拖九
            isStatus = photos.size() >= 9;
        } else {
            //四宫格
            isStatus = photos.size() >= 12;
        }
        tvPicturePuzzleSave.setSelected(isStatus);
    }

    /**
     * 编拼保存
     */
    private void picturePuzzleSave() {
        // The same thresholds as updateSavePuzzleIcon are checked again, because the save runs
        // from the ad callback whatever the button state.
        boolean isStatus = false;
        if (checkPosition == 0) {
            //一拖五
            isStatus = photos.size() >= 5;
        } else if (checkPosition == 1) {
            //一拖十
            isStatus = photos.size() >= 10;
        } else if (checkPosition == 2) {
            //一拖九
            isStatus = photos.size() >= 9;
        } else {
            //四宫格
            isStatus = photos.size() >= 12;
        }
        if (!isStatus) {
            ToastUtil.showShortToast("请拍满照片");
            return;
        }
        // isTakePhoto doubles as a lock here, so a second ad callback cannot compose another grid
        // while the first save is running.
        if (!isTakePhoto) {
            isTakePhoto = true;
            int width = 0;
            int height = 0;
            Bitmap bitmap = null;
            // Canvas sizes are counts of 500-pixel tiles: style 0 is 1 by 5 (500 by 2500), style 1
            // is 2 by 5, style 2 is 3 by 3 and style 3 is 4 by 3. Any other style leaves the width
            // at 0, no bitmap is made and the save-failed toast appears.
            if (checkPosition == 0) {
                //一拖五
                width = 500;
                height = 2500;
            } else if (checkPosition == 1) {
                //一拖十
                width = 1000;
                height = 2500;
            } else if (checkPosition == 2) {
                //一拖九
                width = 1500;
                height = 1500;
            } else if (checkPosition == 3) {
                //四宫格
                width = 2000;
                height = 1500;
            }

            if (width > 0) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            if (bitmap == null) {
                ToastUtil.showShortToast("图片保存失败");
                return;
            }
            // White fills any area that a tile leaves uncovered.
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);

            // Each stored photo is decoded from its path and stretched to 500 by 500 whatever its
            // own aspect. Only the first N paths are used, where N is the style's count.
            if (checkPosition == 0) {
                //一拖五
                for (int i = 0; i < 5; i++) {
                    Bitmap b = BitmapFactory.decodeFile(photos.get(i));
                    b = Bitmap.createScaledBitmap(b, 500, 500, false);
                    canvas.drawBitmap(b, 500 * 0, 500 * i, null); // i表示行数
                }
            } else if (checkPosition == 1) {
                //一拖十
                for (int i = 0; i < 10; i++) {
                    Bitmap b = BitmapFactory.decodeFile(photos.get(i));
                    b = Bitmap.createScaledBitmap(b, 500, 500, false);
                    // Two columns: for example i = 3 gives column 1 and row 1, which is drawn at
                    // (500, 500).
                    canvas.drawBitmap(b, 500 * (i % 2), 500 * (i / 2), null); // i/2表示行数，i%2表示列数
                }
            } else if (checkPosition == 2) {
                //一拖九
                for (int i = 0; i < 9; i++) {
                    Bitmap b = BitmapFactory.decodeFile(photos.get(i));
                    b = Bitmap.createScaledBitmap(b, 500, 500, false);
                    // Three columns: for example i = 5 gives column 2 and row 1, which is drawn at
                    // (1000, 500).
                    canvas.drawBitmap(b, 500 * (i % 3), 500 * (i / 3), null); // i/3表示行数，i%3表示列数
                }
            } else if (checkPosition == 3) {
                //四宫格
                for (int i = 0; i < 12; i++) {
                    Bitmap b = BitmapFactory.decodeFile(photos.get(i));
                    b = Bitmap.createScaledBitmap(b, 500, 500, false);
                    // Four columns: for example i = 6 gives column 2 and row 1, which is drawn at
                    // (1000, 500).
                    canvas.drawBitmap(b, 500 * (i % 4), 500 * (i / 4), null); // i/4表示行数，i%4表示列数
                }
            }
            // The effectively final copy lets the save callback hand the composed image to the
            // success dialog.
            Bitmap finalBitmap = bitmap;
            ImageSaveUtil.saveToGallery(mContext, bitmap, System.currentTimeMillis() + ".jpg", new SaveImageListener() {
                @Override
                public void saveListener(boolean isStatus) {
                    // The lock is released on both outcomes; on success the shots and their folder
                    // are cleared so a new grid can start.
                    isTakePhoto = false;
                    if (isStatus) {
                        photos.clear();
                        FileUtil.deleteDirOrFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo");
                        stylesAdapter.initData(checkPosition, photos.size());
                        tvPicturePuzzleSize.setText("已拍摄 " + photos.size() + " 张");
                        updateSavePuzzleIcon();
                        new SaveImageSuccessDialog(mContext, finalBitmap).show();
                    } else {
                        ToastUtil.showShortToast("保存失败");
                    }
                }
            });
        }
    }

    /**
     * 创建adapter
     */
    private void initAdapter(int position) {
        llStyle.setVisibility(View.VISIBLE);
        // The span count is the style index plus one, so styles 0 to 3 show 1, 2, 3 and 4 columns,
        // matching the tile layout in picturePuzzleSave.
        rvList.setLayoutManager(new GridLayoutManager(mContext, position + 1));
        // One adapter is created lazily and reused; later calls only reload its data for the new
        // style and photo count.
        if (stylesAdapter == null) {
            stylesAdapter = new StylesAdapter(new ArrayList<>());
            rvList.setAdapter(stylesAdapter);
        }
        stylesAdapter.initData(position, photos.size());
    }

    /**
     * Last known coordinates, filled by the location listener in setData or by initLocation; 0
     * means none yet.
     */
    private double latitude, longitude;//上次定位的经纬度

    /**
     * 获取经纬度信息
     */
    private void initLocation() {
        // Cached coordinates skip the location request and go straight to reverse geocoding.
        if (latitude != 0 && longitude != 0) {
            getAddresss(longitude, latitude);
            showIntersitialAd();
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The listener removes itself after the first fix, so it delivers exactly one position per
        // request.
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // 位置信息发生变化时调用
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // 停止监听
                locationManager.removeUpdates(this);
                getAddresss(longitude, latitude);
                showIntersitialAd();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                // 位置提供者状态发生变化时调用
            }

            @Override
            public void onProviderEnabled(String provider) {
                // 位置提供者可用时调用
            }

            @Override
            public void onProviderDisabled(String provider) {
                // 位置提供者不可用时调用
            }
        };
        // Either fine or coarse permission is enough. The network provider is tried before GPS,
        // and the waiting dialog is closed by getAddresss's callbacks.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showDialog("提示", "获取位置信息中，请稍后...");
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showDialog("提示", "获取位置信息中，请稍后...");
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            } else {
                ToastUtil.showShortToast("请打开GPS或者网络定位功能");
            }
            return;
        }
        // Without location permission, an explanation is shown first and the request goes out with
        // code 201, which onRequestPermissionsResult uses to update the location banner.
        new AlertDialog.Builder(mContext)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("此功能需要定位权限是否同意(权限用于获取定位信息添加水印)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().showTopDialog("时间定位使用说明\n允许后才能进行时间定位校准\n拒绝后如需要使用请在应用设置界面手动打开", mContext);

                        String[] permissions = {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        };
                        ActivityCompat.requestPermissions(CameraActivity.this, permissions, 201);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends the coordinates to the geocoding service and rebuilds the sticker with the returned
     * address. Both callbacks close the waiting dialog opened by initLocation.
     */
    private void getAddresss(double lon, double lat) {
        Map<String, Object> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        HttpBuiler.getBuilder("https://api.watermark.example/yg-api/map/getGeocoder", params)
                .build()
                .execute(new GenericsCallback<AddressModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(AddressModel response, int id) {
                        dissmiss();
                        AddressData addressData = new ConvertUtil<AddressData>(mContext).convert(response);
                        if (addressData != null) {
                            CApplication.getInstance().location = addressData.getAddress();
                            // Both values are rounded to two decimals, for example lon 116.397 and
                            // lat 39.909 give "116.40, 39.91".
                            CApplication.getInstance().latiLongi = String.format("%.2f", lon) + ", " + String.format("%.2f", lat);
                            // setLocationData returns the sticker's data with the address applied,
                            // and that object is patched and then passed to replaseView.
                            StickerData stickerData = moveableView.setLocationData(addressData.getAddress());
                            moveableView.latLon(lat + "", lon + "");
                            if (stickerData.getItemDataList() != null && stickerData.getItemDataList().size() != 0) {
                                for (int i = 0; i < stickerData.getItemDataList().size(); i++) {
                                    // Only the first item keyed "经纬度:" gets the formatted
                                    // coordinates; the loop stops there.
                                    if (("经纬度:").equals(stickerData.getItemDataList().get(i).getKey())) {
                                        stickerData.getItemDataList().get(i).setValue(CApplication.getInstance().latiLongi);
                                        break;
                                    }
                                }
                            }
                            // Rebuilding from the patched data gives a new sticker view that shows
                            // the address and coordinates.
                            replaseView(stickerData);
                        }
                    }
                });
    }

    /**
     * 检测更新
     */
    private void update() {
        // Reports app id, channel, package and version code; the response says whether an update
        // prompt is needed.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", getString(R.string.appId));
        params.put("channelCode", CApplication.getInstance().appChannnel);
        params.put("packageName", PackageUtils.getPackageName(mContext));
        params.put("appVersion", PackageUtils.getVersionCode(mContext));
        HttpBuiler.getBuilder("https://api.watermark.example/yg-api/app/package/getPromote", params)
                .build()
                .execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UpdateModel response, int id) {
                        dissmiss();
                        UpdateData updateData = new ConvertUtil<UpdateData>(mContext).convert(response);
                        // A missing response or a missing isForce value means no prompt.
                        if (updateData == null || updateData.getIsForce() == null) {
                            return;
                        }
                        int isForce = updateData.getIsForce();
                        // Only the values 0 and 1 show the dialog; any other value is ignored. The
                        // dialog's exit button quits the whole app, and its update button opens
                        // the returned URL in a viewer.
                        if (isForce == 0 || isForce == 1) {
                            new UpdateDialog(mContext, updateData, new UpdateListener() {
                                @Override
                                public void exit() {
                                    AppManager.getInstance().appExit();
                                }

                                @Override
                                public void update() {
                                    Uri uri = Uri.parse(updateData.getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void dismiss() {
                                }
                            }).show();
                        }
                    }
                });
    }

    /**
     * Set when the provider future completes in initCamera and cleared in cameraDestroy.
     */
    ProcessCameraProvider processCameraProvider;
    /**
     * Created in onResume before initCamera and shut down in cameraDestroy. Capture callbacks and
     * frame analysis run on it.
     */
    private ExecutorService cameraExecutor;
    private ImageCapture imageCapture;
    private VideoCapture videoCapture;
    /**
     * mflash 1 means flash on and 0 means off. mRatio follows positionBl: 0 is 3:4, 1 is 1:1 and 2
     * is 9:16.
     */
    private int mflash = 0, mRatio = 0;//默认闪光灯关闭，默认4：3
    private int switchCamera = 0;//默认后置
    private ListenableFuture<ProcessCameraProvider> processCameraProviderListenableFuture;
    private ImageAnalysis imageAnalysis;

    //初始化相机
    private void initCamera() {
        // Every bind builds a new ImageCapture with flash on; the shutter sets the real mode from
        // mflash before each shot.
        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        imageCaptureBuilder.setFlashMode(ImageCapture.FLASH_MODE_ON);
        imageCapture = imageCaptureBuilder.build();
        videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());
        processCameraProviderListenableFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so the views and the provider can be used
        // directly inside it.
        processCameraProviderListenableFuture.addListener(() -> {
            // The provider can complete after the screen is closing, and binding to a finished
            // lifecycle owner is skipped.
            if (isFinishing() || isDestroyed()) {
                //如果页面已经销毁则不初始化相机
                return;
            }
            try {
                // FIT_CENTER shows the whole cropped frame inside the view instead of filling it.
                previewView.setScaleType(PreviewView.ScaleType.FIT_CENTER);
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                processCameraProvider = processCameraProviderListenableFuture.get();
                // Both helpers must run before the group is built: the first creates imageAnalysis
                // and the second sets the capture rotation.
                initImageAnalysis();//图片数据处理
                setOrientationEventListener();//图片旋转处理
                ViewPort viewPort = null;
                // Display.getRotation through getDisplay() is available only from API 30 (R);
                // older versions build the ViewPort with rotation 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The rational is width over height, so 300/400 is a portrait 3:4 crop and
                    // 100/100 is square.
                    if (mRatio == 0) {
                        //4x3
                        viewPort = new ViewPort.Builder(new Rational(300, 400), getDisplay().getRotation()).build();
                    } else if (mRatio == 1) {
                        //1x1
                        viewPort = new ViewPort.Builder(new Rational(100, 100), getDisplay().getRotation()).build();
                    } else {
                        //9x16
                        int height = SizeUtils.getMeasuredHeight(previewView);
                        // The 9:16 crop is derived from the measured preview height, for example
                        // 1600 gives a width of 900.
                        int width = 9 * height / 16;
                        viewPort = new ViewPort.Builder(new Rational(width, height), getDisplay().getRotation()).build();
                    }
                } else {
                    if (mRatio == 0) {
                        //4x3
                        viewPort = new ViewPort.Builder(new Rational(300, 400), 0).build();
                    } else if (mRatio == 1) {
                        //1x1
                        viewPort = new ViewPort.Builder(new Rational(100, 100), 0).build();
                    } else {
                        //9x16
                        int height = SizeUtils.getMeasuredHeight(previewView);
                        int width = 9 * height / 16;
                        viewPort = new ViewPort.Builder(new Rational(width, height), 0).build();
                    }
                }

                // Setting one ViewPort on the group makes preview, analysis and capture share the
                // same crop, so the saved photo matches what is framed.
                UseCaseGroup usecaseGroup =
                        new UseCaseGroup.Builder().addUseCase(preview)
                                .addUseCase(imageAnalysis)
                                .addUseCase(imageCapture)
                                .setViewPort(viewPort)
                                .build();
                if (processCameraProvider != null) {
                    try {
                        // Earlier use cases are released first so the new group can bind; a
                        // failure here is ignored and binding goes ahead.
                        processCameraProvider.unbindAll();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    // switchCamera 0 binds the back camera and any other value binds the front
                    // camera.
                    if (switchCamera == 0) {
                        processCameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, usecaseGroup);
                    } else {
                        processCameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, usecaseGroup);
                    }
                }
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Handles each still capture. The executor thread starts a worker thread, which posts all
     * image and view work back to the UI thread, and the ImageProxy is closed only after that work
     * ends.
     */
    ImageCapture.OnImageCapturedCallback imageCapturedCallback =
            new ImageCapture.OnImageCapturedCallback() {
                @Override
                public void onCaptureSuccess(@NonNull ImageProxy image) {
                    super.onCaptureSuccess(image);
                    WaitDialog.dismiss();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A mutable ARGB copy is needed because Canvas can draw only
                                    // into a mutable bitmap; the source is recycled once copied.
                                    Bitmap bitmap = ImageUtils.getCorrectedBitmap(image);
                                    Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                    bitmap.recycle();
                                    if (isStickerVisible) {
                                        Canvas canvas = new Canvas(copyBitmap);
                                        canvas.drawBitmap(copyBitmap, 0, 0, null);
                                        // 对目标视图进行截图
                                        Bitmap screenshotBitmap = Bitmap.createBitmap(moveableView.getWidth(), moveableView.getHeight(), Bitmap.Config.ARGB_8888);
                                        Canvas screenshotCanvas = new Canvas(screenshotBitmap);
                                        moveableView.draw(screenshotCanvas);

                                        int width = ScreenUtils.getScreenWidth(mContext);
                                        // Scale from view pixels to photo pixels: for example a
                                        // 3024-pixel photo on a 1080-pixel screen gives 2.8, so a
                                        // sticker left of 100 lands at 280.
                                        double bi = (double) copyBitmap.getWidth() / width;
                                        Rect src = new Rect(0, 0, moveableView.getWidth(), moveableView.getHeight());
                                        int left = (int) (moveableView.getLeft() * bi);
                                        // Vertical positions subtract the sticker's getStartY
                                        // offset before scaling; the horizontal ones use getLeft
                                        // directly.
                                        int top = (int) ((moveableView.getTop() - moveableView.getStartY()) * bi);
                                        int right = (int) ((moveableView.getWidth() + moveableView.getLeft()) * bi);
                                        int bottom = (int) ((moveableView.getHeight() + moveableView.getTop() - moveableView.getStartY()) * bi);

                                        canvas.drawBitmap(screenshotBitmap, src, new Rect(left, top, right, bottom), null);

                                        //添加真实性标记
                                        addName(copyBitmap, canvas, bi);
                                    }
                                    if (mRatio == 1) {
                                        copyBitmap = Bitmap.createBitmap(copyBitmap, 0, 0, copyBitmap.getWidth(), copyBitmap.getHeight(), null, true);
                                    }
                                    // In puzzle mode the shot is saved as a PNG in the app's
                                    // Downloads/photo folder and its path is added to photos.
                                    // Otherwise it goes straight to the gallery.
                                    if (imgTypographyStyles.getVisibility() == View.VISIBLE) {
                                        FileUtil.createDirectory(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo");
                                        String imagePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo/" + System.currentTimeMillis() + ".png";
                                        ImageSaveUtil.saveBitmapToExternalStorage(copyBitmap, imagePath, new SaveImageToSdcardListener() {
                                            @Override
                                            public void saveListener(boolean isSave, String url) {
                                                if (isSave) {
                                                    // Only a saved file is counted, so the grid count
                                                    // and save button move only after a successful
                                                    // write.
                                                    photos.add(imagePath);
                                                    tvPicturePuzzleSize.setText("已拍摄 " + photos.size() + " 张");
                                                    stylesAdapter.initData(checkPosition, photos.size());
                                                    updateSavePuzzleIcon();
                                                } else {
                                                    ToastUtil.showShortToast("保存失败 ");
                                                }
                                            }
                                        });
                                    } else {
                                        ImageSaveUtil.saveToGallery(CameraActivity.this, copyBitmap, System.currentTimeMillis() + "");
                                    }
                                    // The shutter is released and the frame is closed after the
                                    // bitmap work, since the image data is read until this point.
                                    isTakePhoto = false;
                                    image.close();
                                }
                            });

                        }
                    }).start();
                }

                @Override
                public void onError(@NonNull ImageCaptureException exception) {
                    super.onError(exception);
                    // A failed capture also releases the shutter, so the next press can try again.
                    WaitDialog.dismiss();
                    isTakePhoto = false;
                }
            };
    private int showIntersitialPosition;

    /**
     * 拍摄
     */
    private void takePhoto() {
        // Nothing happens until the camera has been bound once, because imageCapture is created in
        // initCamera.
        if (imageCapture != null) {
            playShutterSoundAndFlash();//播放快门声音和闪光动画
            if (imgTypographyStyles.getVisibility() != View.VISIBLE) {
                // Single shots are counted, and every third one shows an ad: shots 1 and 2 show
                // none, shot 3 shows one, shot 6 shows the next. Puzzle shots are not counted.
                showIntersitialPosition++;
                if (showIntersitialPosition % 3 == 0) {
                    showIntersitialAd();
                }
            }
            WaitDialog.show("照片生成中,请稍后...");
            // The callback runs on cameraExecutor, which onResume created.
            imageCapture.takePicture(cameraExecutor, imageCapturedCallback);
        }

    }

    /**
     * 水印或贴纸
     */
    private void getMoveableView() {
        // Maps the zero-based index to a sticker class. Any value outside 0 to 34 leaves
        // moveableView as it was.
        switch (checkWatermarkPosition) {
            case 0:
                moveableView = new StickerView1(mContext);
                break;
            case 1:
                moveableView = new StickerView2(mContext);
                break;
            case 2:
                moveableView = new StickerView3(mContext);
                break;
            case 3:
                moveableView = new StickerView4(mContext);
                break;
            case 4:
                moveableView = new StickerView5(mContext);
                break;
            case 5:
                moveableView = new StickerView6(mContext);
                break;
            case 6:
                moveableView = new StickerView7(mContext);
                break;
            case 7:
                moveableView = new StickerView8(mContext);
                break;
            case 8:
                moveableView = new StickerView9(mContext);
                break;
            case 9:
                moveableView = new StickerView10(mContext);
                break;
            case 10:
                moveableView = new StickerView11(mContext);
                break;
            case 11:
                moveableView = new StickerView12(mContext);
                break;
            case 12:
                moveableView = new StickerView13(mContext);
                break;
            case 13:
                moveableView = new StickerView14(mContext);
                break;
            case 14:
                moveableView = new StickerView15(mContext);
                break;
            case 15:
                moveableView = new StickerView16(mContext);
                break;
            case 16:
                moveableView = new StickerView17(mContext);
                break;
            case 17:
                moveableView = new StickerView18(mContext);
                break;
            case 18:
                moveableView = new StickerView19(mContext);
                break;
            case 19:
                moveableView = new StickerView20(mContext);
                break;
            case 20:
                moveableView = new StickerView21(mContext);
                break;
            case 21:
                moveableView = new StickerView22(mContext);
                break;
            case 22:
                moveableView = new StickerView23(mContext);
                break;
            case 23:
                moveableView = new StickerView24(mContext);
                break;
            case 24:
                moveableView = new StickerView25(mContext);
                break;
            case 25:
                moveableView = new StickerView26(mContext);
                break;
            case 26:
                moveableView = new StickerView27(mContext);
                break;
            case 27:
                moveableView = new StickerView28(mContext);
                break;
            case 28:
                moveableView = new StickerView29(mContext);
                break;
            case 29:
                moveableView = new StickerView30(mContext);
                break;
            case 30:
                moveableView = new StickerView31(mContext);
                break;
            case 31:
                moveableView = new StickerView32(mContext);
                break;
            case 32:
                moveableView = new StickerView33(mContext);
                break;
            case 33:
                moveableView = new StickerView34(mContext);
                break;
            case 34:
                moveableView = new StickerView0(mContext);
                break;
        }
    }

    /**
     * 初始化拍照闪光遮罩
     */
    private void initFlashView() {
        // One full-size white overlay is added to rlContent once and reused for every shutter
        // flash.
        flashView = new View(this);
        flashView.setBackgroundColor(Color.WHITE);
        flashView.setVisibility(View.GONE); // 初始化时设置为不可见

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        rlContent.addView(flashView, params); // 将闪烁效果添加到内容布局中
    }

    /**
     * Gives feedback for each shot: a haptic tap, a white overlay fading out over 500 ms, and the
     * shutter sound.
     */
    private void playShutterSoundAndFlash() {
        // 震动反馈
        previewView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, 0);

        // 播放闪烁动画
        flashView.setVisibility(View.VISIBLE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后隐藏闪烁效果
                flashView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flashView.startAnimation(alphaAnimation);

        try {
            // A new player is created per shot and releases itself when its sound completes; a
            // failure to play is only logged.
            mediaPlayer = MediaPlayer.create(this, R.raw.camera_music);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImageAnalysis() {
        // KEEP_ONLY_LATEST drops frames the analyzer has not reached, and each frame is closed at
        // once so the camera never runs out of buffers.
        imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        imageAnalysis.setAnalyzer(cameraExecutor, image -> image.close());
    }

    private void setOrientationEventListener() {
        // The capture rotation stays fixed at 0 whatever the device orientation.
        imageCapture.setTargetRotation(Surface.ROTATION_0);
    }

    private int orientationWatermark = 0;

    private void orientationWatermark() {
        // Turns the sticker by orientationWatermark quarter turns about its centre, for example 1
        // gives 90 degrees; setFillAfter keeps the end angle.
        RotateAnimation animation = new RotateAnimation(0, orientationWatermark * 90,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        moveableView.startAnimation(animation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the screen leaves the foreground, and onResume binds it
        // again.
        cameraDestroy();
    }

    /**
     * Releases the executor and the camera binding. The executor gets up to 5 seconds to finish
     * queued work before it is forced, and both fields are nulled so onResume creates fresh ones.
     */
    private void cameraDestroy() {
        try {
            if (cameraExecutor != null && !cameraExecutor.isShutdown()) {
                cameraExecutor.shutdown();
                if (!cameraExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                    cameraExecutor.shutdownNow();
                }
                cameraExecutor = null;
            }
            if (processCameraProvider != null) {
                // Unbinding releases the camera for other apps and for the next bind.
                processCameraProvider.unbindAll();
                processCameraProvider = null;
            }
        } catch (Exception e) {
            Log.e("CameraActivity", "Error during camera destroy", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the camera only with camera and storage permission, otherwise it shows the
        // permission panel. A new executor must exist before initCamera, since analysis and
        // capture run on it.
        if (checkPermission()) {
            llPermission.setVisibility(View.GONE);
            cameraExecutor = Executors.newSingleThreadExecutor();
            initCamera();
        } else {
            llPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断有没有相机权限
     */
    private boolean checkPermission() {
        // Both storage write and camera are required, and the first missing one returns false.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断有没有定位权限
     */
    private boolean checkLocationPermission() {
        // Both fine and coarse location are required here, unlike initLocation, which accepts
        // either.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 202 opens the recorder only when both camera and microphone are now granted.
        if (requestCode == 202 && checkVideoPermission()) {
            toClass(VideoWatermarkActivity.class);
        }
        if(requestCode==201){
            layoutPermissionsAllowed.setVisibility(checkLocationPermission() ? View.INVISIBLE : View.VISIBLE);
        }
        // If any requested camera or storage permission was denied, the app settings page is
        // opened under code 200, and the return skips the banner dismissal below.
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 200);
                    return;
                }
            }
        }
        // Closes the explanation banner shown with the request and updates the camera permission
        // panel; camera binding happens in onResume.
        TopDialogUtil.getInstance().dimissTopDialog();
        if (checkPermission()) {
            llPermission.setVisibility(View.GONE);
        } else {
            llPermission.setVisibility(View.VISIBLE);
        }
    }



    /**
     * One-based sticker id passed to CheckStickerDialog, always checkWatermarkPosition plus one.
     */
    private int stickerId = 1;

    /**
     * 贴纸是否可见
     */
    private boolean isStickerVisible = true;

    /**
     * Replaces the sticker with a new instance of the chosen class, fills it from stickerData,
     * sizes it once layout is done and stores it for the next launch.
     */
    private void replaseView(StickerData stickerData) {
        if (moveableView != null) {
            rlContent.removeView(moveableView);
        }
        getMoveableView();
        rlContent.addView(moveableView);
        moveableView.init(stickerData);

        // 添加监听器，以便在视图在屏幕上布局后执行某些操作
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 删除监听器
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int contentWidth = rlContent.getWidth();
                int contentHeight = rlContent.getHeight();
                imgBgWidth = rlContent.getWidth();

                int maxX, maxY, leftSpacrX;
                // 根据比例计算图片尺寸
                if (mRatio == 0) {
                    // 4 x 3
                    imgBgHeight = imgBgWidth * 4f / 3f;
                    maxX = contentWidth;
                    maxY = contentHeight;
                    leftSpacrX = 0;
                } else if (mRatio == 1) {
                    // 正方形
                    imgBgHeight = imgBgWidth;
                    maxX = contentWidth;
                    maxY = contentHeight;
                    leftSpacrX = 0;
                } else {
                    // 全屏
                    imgBgHeight = contentHeight;
                    imgBgWidth = imgBgHeight * 9f / 16f;
                    maxX = contentHeight * 9 / 16;
                    maxY = contentHeight;
                    leftSpacrX = (contentWidth - maxX) / 2;
                }

                // 设置图片尺寸和位置
                moveableView.setImgBgHeight(imgBgHeight);
                moveableView.setImgBgWidth(imgBgWidth);
                moveableView.setMaxX(maxX);
                moveableView.setLeftSpacrX(leftSpacrX);
                moveableView.setMaxY(maxY);
                // Positions the sticker only after all bounds are set, then reveals the content
                // hidden before the rebuild.
                moveableView.setInitLocation();

                // 设置内容可见性
                rlContent.setAlpha(1f);
                rlContent.setVisibility(View.VISIBLE);
            }
        });

        // 保存贴纸数据
        saveCaceeStickerData();
    }

    /**
     * Preference key holding the sticker index stored with the cached sticker rows.
     */
    private static final String CHECK_WATERMARK_POSITION = "checkWatermarkPosition";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the app settings page opened after a denied request.
        if (resultCode == RESULT_OK && requestCode == 200) {
            checkPermission();
        }
        // Edited sticker data rebuilds the sticker. isSetDate from the editor stops
        // TimeChangeReceiver from overwriting the edited date.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            StickerData stickerData = (StickerData) data.getSerializableExtra("data");
            isSetDate = data.getBooleanExtra("isSetDate", false);
            if (stickerData != null) {
                replaseView(stickerData);// 水印格式改变
            }
        }
        // Picked images are passed on as a path list: bulkCustomizationType 0 opens batch
        // watermarking and 1 opens single customization.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> dataList = PictureSelector.obtainSelectorList(data);
            if (dataList.size() > 0) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    stringArrayList.add(dataList.get(i).getPath());
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("dataList", stringArrayList);
                if (bulkCustomizationType == 0) {
                    //批量添加水印
                    toClass(AddMoreWatermarkActivity.class, bundle);
                } else if (bulkCustomizationType == 1) {
                    toClass(CustomWatermarkActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Set by the batch and customization buttons just before the picker opens, and read when its
     * result arrives.
     */
    private int bulkCustomizationType = 0;//0:批量定制 1：定制

    @Override
    protected void onDestroy() {
        // Releases the camera, stops the hint animation loop, frees the shutter player and
        // unregisters the minute receiver.
        super.onDestroy();
        cameraDestroy();
        cameraHandAnimationHandler.removeCallbacks(animationRunnable);
        imgCameraHandAnimation.animate().cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (mediaPlayer != null) {
            // 释放资源
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    private long lastBackPressTime = 0;
    private TimerDialog timerDialog;

    @Override
    public void onBackPressed() {
        // Two presses within one second close every activity and end the process, for example a
        // press 800 ms after the first quits; a later press only restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            ActivityUtils.finishAllActivities();
            System.exit(0);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showShortToast("再按一次退出App");
        }
    }

    /**
     * Frame size in container pixels computed by replaseView for the active ratio and handed to
     * the sticker.
     */
    private float imgBgWidth, imgBgHeight;

    private void saveCaceeStickerData() {
        // Old rows are deleted right away. The save waits one second and reads moveableView when
        // it runs, so it stores whichever sticker is current then.
        LitePal.deleteAll(StickerData.class);
        LitePal.deleteAll(StickerItemData.class);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            StickerData data = moveableView.getStickerData();
            SPUtils.getInstance().put(CHECK_WATERMARK_POSITION, checkWatermarkPosition);
            data.save();
            data.getItemDataList().forEach(StickerItemData::save);
        }, 1000);
    }

    /**
     * True once the sticker editor returns a chosen date; the minute tick then leaves the date
     * alone.
     */
    private boolean isSetDate;
    private View tvPermissionsAllowed;
    private View layoutPermissionsAllowed;

    /**
     * 在位图右下角绘制真实性标记
     * @param bitmap 要处理的位图
     * @param canvas 画布用于绘制
     * @param bi 缩放比例
     */
    private void addName(Bitmap bitmap, Canvas canvas, double bi) {
        // 加载标记位图
        Bitmap nameXb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhenshixing);
        if (nameXb != null) {
            // 获取 density
            float density = getResources().getDisplayMetrics().density;

            // 设置位图大小为合适的尺寸
            float scaleFactor = 0.3f; // 根据需要调整缩放因子
            // The mark is 30 percent of the photo width and keeps its own aspect, for example a
            // 3000-pixel photo and a 300 by 100 mark give 900 by 300.
            int nameXbWidth = (int) (bitmap.getWidth() * scaleFactor);
            // Height is the width times the source's height-to-width ratio, computed in float so
            // the ratio is not truncated to 0.
            int nameXbHeight = (int) (nameXbWidth * ((float) nameXb.getHeight() / (float) nameXb.getWidth()));
            // The margin is 16 dp in device pixels, for example 48 at density 3, and the mark sits
            // that far from the bottom-right corner.
            Bitmap scaledNameXb = Bitmap.createScaledBitmap(nameXb, nameXbWidth, nameXbHeight, true);

            // 确定水印边距
            int margin = (int) (16 * density); // 调整边距大小

            // 将位图绘制到指定位置
            canvas.drawBitmap(scaledNameXb, bitmap.getWidth() - scaledNameXb.getWidth() - margin,
                    bitmap.getHeight() - scaledNameXb.getHeight() - margin, null);

            // 回收缩放后的位图，释放资源
            scaledNameXb.recycle();
            // 回收原始的位图资源，释放资源
            nameXb.recycle();
        }
    }

    /**
     * On each minute tick the sticker shows the current time as "yyyy.MM.dd HH:mm", unless the
     * user has set a date in the editor.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                if (!isSetDate) {
                    moveableView.setDate(DateUtil.getCurrentDate("yyyy.MM.dd HH:mm"));
                }
            }
        }
    }

    /**
     * Opens the picker with type passed through when camera and both storage permissions are
     * granted. Otherwise it explains, then requests all three under code 101, and
     * onRequestPermissionsResult only closes the banner and updates the panel for that code.
     */
    public void permissions(int type) {
        if (checkCameraAndStoragePermission()) {
            selectImage(type);
        } else {
            new AlertDialog.Builder(mContext)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("提示")
                    .setMessage("此功能需要拍照和选择照片权限是否同意(权限用于拍照添加水印)")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            TopDialogUtil.getInstance().showTopDialog("照片上传权限说明\n为了功能可以正常运行，向您申请以下权限，允许应用程序访问设备存储，读取相册图片，保存图片到相册拒绝后如需要使用请在应用设置界面手动打开", mContext);
                            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 101);


                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * 选择图片
     */
    private void selectImage(int type) {
        // The picker's result comes back through onActivityResult under request code 188.
        SelectImageUtils.select(this, type);
    }

    /**
     * 判断相机和存储权限
     */
    private boolean checkCameraAndStoragePermission() {
        // All three permissions must be granted; one missing permission returns false.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One hint cycle shrinks the hand to 0.6 over 500 ms and grows it to 1.2 over 500 ms, then
     * reposts itself after 400 ms, giving a loop of about 1.4 seconds. The loop ends only when the
     * repost is removed on the first shutter press or in onDestroy.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            imgCameraHandAnimation.animate().scaleX(0.6f).scaleY(0.6f).setDuration(500).withEndAction(() -> {
                imgCameraHandAnimation.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500).withEndAction(() -> {
                    cameraHandAnimationHandler.postDelayed(animationRunnable, 400);
                }).start();
            }).start();
        }
    };

}
