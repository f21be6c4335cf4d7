/*
 * Pages through every image on shared storage, provided storage permission is held; otherwise it
 * shows a panel whose button explains the permission and requests it. `initSetData` loads the
 * paths and builds the pager, and `postion` follows the selected page. Share, delete and
 * add-watermark act on `paths.get(postion)`, and all three check the panel's visibility as their
 * sign that the data has been loaded. Deleting goes through the content resolver and, on success,
 * drops the path and rebuilds the pages.
 */
package com.landara.hezhan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.ToastUtil;
import com.landara.hezhan.R;
import com.landara.hezhan.util.AdJyUtils;
import com.landara.hezhan.view.PinchImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @package：com.landara.hezhan.activity <br>
 * @description: 编辑相册页面 <br>
 */
public class EditAlbumActivity extends BaseActivity {

    private ViewPager vpPhoto;
    private List<String> paths;
    private PagerAdapter adapter;

    /**
     * Index into `paths` of the visible page, kept current by `onPageSelected`; it starts at 0 for
     * the first page.
     */
    private int postion = 0;
    private LinearLayout llPermission;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_album;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("编辑相册");
        setTitleBg(Color.WHITE);
        vpPhoto = (ViewPager) fvbi(R.id.vp_photos);
        llPermission = (LinearLayout) fvbi(R.id.ll_permission);
    }

    @Override
    protected void setData() {
        AdJyUtils.showInsert(this);
        // The same check runs again in `onRequestPermissionsResult`, so whichever runs with
        // permission granted loads the data.
        if (checkPermission()) {
            llPermission.setVisibility(View.GONE);
            initSetData();
        } else {
            llPermission.setVisibility(View.VISIBLE);
        }
    }

    private void initSetData() {
        // Replaces the list and adapter on each call.
        paths = getAllShownImagesPath();
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets its own zoomable view, added to the container and returned as the
                // key that `isViewFromObject` compares by identity.
                PinchImageView view = new PinchImageView(EditAlbumActivity.this);
                ImageLoaderManager.loadImage(mContext, paths.get(position), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Returning POSITION_NONE makes `notifyDataSetChanged` rebuild every page, so a
                // deleted image's page does not stay on screen.
                return PagerAdapter.POSITION_NONE;
            }
        };
        vpPhoto.setAdapter(adapter);
        vpPhoto.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                postion = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private boolean checkPermission() {
        // Only write-storage access is checked; the loop returns false at the first permission not
        // granted.
        String[] permissionList={"android.permission.WRITE_EXTERNAL_STORAGE"};
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two steps: this dialog asks for consent, then its positive button shows a top
                // banner explaining the use and triggers the system request with code 200.
                AlertDialog dialog =
                        new AlertDialog.Builder(mContext)
                                .setIcon(R.mipmap.ic_logo)
                                .setTitle("提示")
                                .setMessage("此功能需要选择照片权限是否同意(权限用于选择照片添加水印)")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        TopDialogUtil.getInstance().showTopDialog("相册权限说明\n用于选择照片添加水印功能服务\n拒绝后如需要使用请在应用设置界面手动打开", mContext);
                                        String[] permissionList={
                                                "android.permission.WRITE_EXTERNAL_STORAGE"};
                                        ActivityCompat.requestPermissions(EditAlbumActivity.this, permissionList, 200);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                dialog.show();

            }
        });
        fvbi(R.id.ll_share_weichart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paths == null || paths.size() == 0) {
                    ToastUtil.showShortToast("未知错误，请稍后重试~");
                    return;
                }
                // A hidden panel means permission was granted and `initSetData` ran, so `paths`
                // and the adapter exist.
                if (llPermission.getVisibility() != View.GONE) {
                    ToastUtil.showShortToast("同意权限后使用");
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // `FileProvider.getUriForFile` needs a provider declared with this
                // package-name-based authority whose paths cover the file; otherwise it throws.
                Uri uri = FileProvider.getUriForFile(mContext, PackageUtils.getPackageName(mContext) + ".fileProvider", new File(paths.get(postion)));
                share.putExtra(Intent.EXTRA_STREAM, uri);
                EditAlbumActivity.this.startActivity(Intent.createChooser(share, "Share images"));
            }
        });
        fvbi(R.id.ll_delete_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llPermission.getVisibility() != View.GONE) {
                    ToastUtil.showShortToast("同意权限后使用");
                    return;
                }
                deleteImage();
            }
        });
        fvbi(R.id.ll_add_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llPermission.getVisibility() != View.GONE) {
                    ToastUtil.showShortToast("同意权限后使用");
                    return;
                }
                // `postion` can equal `paths.size()` after the last image was deleted, since
                // `deleteImage` leaves the index unchanged.
                if (paths == null || postion >= paths.size()) {
                    ToastUtil.showShortToast("未知错误，请稍后重试~");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("path", paths.get(postion));
                toClass(AddWatermarkActivity.class, bundle);
            }
        });
    }

    public void deleteImage() {
        if (postion >= paths.size()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(mContext, PackageUtils.getPackageName(mContext) + ".fileProvider", new File(paths.get(postion)));
        // The return value is the number of rows removed; 0 is treated as an image this app cannot
        // delete, and the list is left as it is.
        int deletedRows = getContentResolver().delete(uri, null, null);
        if (deletedRows == 0) {
            ToastUtil.showShortToast("该相片为系统相机拍照，请去相册删除");
        } else {
            ToastUtil.showShortToast("删除成功");
            // `postion` is not changed, so the image that slides into that slot becomes the target
            // of the next action.
            paths.remove(postion);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries only the file-path column of external images, with no filter or sort order; an empty
     * list comes back if the query returns no cursor.
     */
    public ArrayList<String> getAllShownImagesPath() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Inserting at index 0 reverses cursor order: rows A, B, C become [C, B, A].
                listOfAllImages.add(0, cursor.getString(dataColumnIndex));
            }
            cursor.close();
        }
        return listOfAllImages;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Removes the banner shown before the request, then re-reads the permission state instead
        // of using `grantResults` or the request code.
        TopDialogUtil.getInstance().dimissTopDialog();
        if (checkPermission()) {
            llPermission.setVisibility(View.GONE);
            initSetData();
        } else {
            llPermission.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getClassName() {
        return "编辑相册";
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
