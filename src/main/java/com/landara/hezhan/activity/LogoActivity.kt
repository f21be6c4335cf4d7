/*
 * Lets the user give a brand mark either as text or as a picked image and returns it to the caller
 * through setResult. A text entry comes from an input dialog and is sent back with type "text"; an
 * image goes through a permission check, the image selector and onActivityResult, and is sent back
 * with type "pic" and the file path. Insert and native ads are shown from setData, and an insert
 * ad is shown again each time the text dialog opens.
 */
package com.landara.hezhan.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calbevik.common.ad.util.NativeAdUtil
import com.calbevik.common.dialog.TopDialogUtil
import com.calbevik.common.util.ToastUtil
import com.kongzue.dialogx.dialogs.InputDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.landara.hezhan.R
import com.landara.hezhan.databinding.ActivityLogoBinding
import com.landara.hezhan.jy.base.BaseMvvMActivity
import com.landara.hezhan.util.AdJyUtils
import com.landara.hezhan.util.SelectImageUtils
import com.almerel.xqr.jy.base.BaseViewModel
import com.almerel.xqr.jy.ext.onClick

open class LogoActivity(override val mViewModel: BaseViewModel? = null) : BaseMvvMActivity<ActivityLogoBinding, BaseViewModel>() {

    /**
     * Created lazily on first access, so the call in onDestroy builds an instance if nothing used
     * it earlier.
     */
    val nativeAdUtil by lazy { NativeAdUtil() }

    override fun setLayout(): Int {
        return R.layout.activity_logo
    }

    override fun setView() {

    }

    override fun setData() {
        AdJyUtils.showInsert(this)
        AdJyUtils.showNative(mBinding.nativeAdView,this)
    }

    override fun setClick() {
        with(mBinding) {
            ivBack.onClick {
                onBackPressed()
            }
            ivPic.onClick {
                // The 1 is passed on to SelectImageUtils.select as the number of images to pick.
                permissions(1)
            }
            ivText.onClick {
                InputDialog("品牌名","","确定","取消","")
                    .setCancelable(false).setOkButton { dialog, view, s ->
                        if (s.trim().isEmpty()){
                            ToastUtil.showShortToast("品牌名不能为空")
                        }else{
                            val intent = Intent()
                            intent.putExtra("type","text")
                            intent.putExtra("result",s.trim())
                            setResult(RESULT_OK, intent)
                            onBackPressed()
                        }

                        false
                    }.show()

                // This runs right after the input dialog is shown, not after the user answers it.
                AdJyUtils.showInsert(this@LogoActivity)
            }
        }
    }
    @SuppressLint("NewApi")
    private fun permissions(size: Int) {
        // Only when all three permissions from checkCameraAndStoragePermission are granted does
        // the selector open straight away.
        if (checkCameraAndStoragePermission()) {
            //调用相册
            selectImage(size)
        } else {
            // 申请CAMERA权限
            AlertDialog.Builder(mContext).setIcon(R.mipmap.ic_launcher).setTitle("提示").setMessage("此功能需要拍照和选择照片权限是否同意(权限用于拍照添加水印)").setPositiveButton("确定", DialogInterface.OnClickListener { di, i ->
                di.dismiss()
                // The top dialog explains the storage use just before the system permission prompt
                // appears.
                TopDialogUtil.getInstance().showTopDialog("照片上传权限说明\n为了功能可以正常运行，向您申请以下权限，允许应用程序访问设备存储，读取相册图片，保存图片到相册拒绝后如需要使用请在应用设置界面手动打开", this)

                // 申请权限
                ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }).setNegativeButton("取消", DialogInterface.OnClickListener { di, i -> di.dismiss() }).create().show()
        }
    }

    private fun checkCameraAndStoragePermission(): Boolean {
        // True only if camera, write-storage and read-storage are all granted; a single missing
        // grant sends the user through the explanation dialog.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }


    private fun selectImage(size: Int) {
        //选择图片
        SelectImageUtils.select(this, size)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val localMedia: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
                        // An empty selection leaves the activity open and sets no result;
                        // otherwise only the first item's path is returned.
                        if (localMedia.isNotEmpty()){
                            val intent = Intent()
                            intent.putExtra("type","pic")
                            intent.putExtra("result",localMedia[0].path)
                            setResult(RESULT_OK, intent)
                            // finish is used here, while the text path closes through
                            // onBackPressed.
                            finish()
                        }

                    }
                }
            }
        }
    }

    /**
     * Fixed strings handed to BaseMvvMActivity through these overrides.
     */
    override fun getClassName(): String {
        return "品牌图片"
    }

    override fun getPlacementName(): String {
        return "热启动开屏1"
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAdUtil.destroyAd()
    }
}
