/*
 * Gives typed, ready-made references to the views of the camera screen layout, so callers reach
 * each one through a field instead of searching by id. Both inflate methods build
 * R.layout.activity_camera and pass its root to bind, and bind can also be called on a root
 * inflated by other means. bind looks up the 37 required child views in a fixed order and throws
 * as soon as one is absent. Otherwise it hands them all to the private constructor, so any
 * instance that exists holds a non-null reference in every field, and getRoot returns the
 * RelativeLayout that contains them.
 */
package com.landara.hezhan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landara.hezhan.R;
import com.landara.hezhan.view.StickerView;

/**
 * 相机
 */

public final class ActivityCameraBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reached through getRoot; bind casts whatever
     * root it receives to RelativeLayout, so a root of another class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and set once by the constructor; the NonNull promise holds
     * only because bind declines to construct the binding when the matching lookup comes back
     * null.
     */
    @NonNull
    public final Button btnPermission;

    @NonNull
    public final ImageView imgCameraHandAnimation;

    @NonNull
    public final ImageView imgFlashlight;

    @NonNull
    public final ImageView imgMainBili;

    @NonNull
    public final ImageView imgTakePhoto;

    @NonNull
    public final ImageView imgTimer;

    @NonNull
    public final ImageView imgToMine;

    @NonNull
    public final ImageView imgTypographyhStyles;

    @NonNull
    public final LinearLayout layoutPermissionsAllowed;

    @NonNull
    public final LinearLayout llAddWatermark;

    @NonNull
    public final LinearLayout llBatch;

    @NonNull
    public final LinearLayout llCustomization;

    @NonNull
    public final LinearLayout llFlashlight;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final LinearLayout llPermission;

    @NonNull
    public final LinearLayout llPicturePuzzle;

    @NonNull
    public final LinearLayout llShow1Dialog;

    @NonNull
    public final LinearLayout llShow2Dialog;

    @NonNull
    public final LinearLayout llStyle;

    @NonNull
    public final LinearLayout llSwitchCamera;

    @NonNull
    public final LinearLayout llToMedia;

    @NonNull
    public final LinearLayout llToMine;

    @NonNull
    public final LinearLayout llToMine11;

    /**
     * CameraX preview view from androidx.camera.view; this class only hands out the reference and
     * connects no camera use case to it.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RecyclerView rvList;

    /**
     * StickerView is a project view type; bind asks for it under R.id.sv_watermark, so the layout
     * must declare that id on a view of this class or a subclass.
     */
    @NonNull
    public final StickerView svWatermark;

    /**
     * Chronometer looked up under R.id.time; nothing in this class starts, stops or sets its base.
     */
    @NonNull
    public final Chronometer time;

    @NonNull
    public final TextView tvCameraTimer;

    @NonNull
    public final TextView tvCancelPicturePuzzle;

    @NonNull
    public final TextView tvFlashlight;

    @NonNull
    public final TextView tvPermissionsAllowed;

    @NonNull
    public final TextView tvPicturePuzzle;

    @NonNull
    public final TextView tvPticureSize;

    @NonNull
    public final TextView tvSavePicturePuzzle;

    @NonNull
    public final TextView tvTakePhoto;

    @NonNull
    public final TextView tvTakeVideo;

    /**
     * Parameters follow the field order and the lookup order in bind; many neighbouring parameters
     * share a type, such as the fifteen LinearLayouts, so a misplaced argument still compiles and
     * silently puts one view in another's field.
     */
    private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPermission,
            @NonNull ImageView imgCameraHandAnimation, @NonNull ImageView imgFlashlight,
            @NonNull ImageView imgMainBili, @NonNull ImageView imgTakePhoto,
            @NonNull ImageView imgTimer, @NonNull ImageView imgToMine,
            @NonNull ImageView imgTypographyhStyles, @NonNull LinearLayout layoutPermissionsAllowed,
            @NonNull LinearLayout llAddWatermark, @NonNull LinearLayout llBatch,
            @NonNull LinearLayout llCustomization, @NonNull LinearLayout llFlashlight,
            @NonNull LinearLayout llLocation, @NonNull LinearLayout llPermission,
            @NonNull LinearLayout llPicturePuzzle, @NonNull LinearLayout llShow1Dialog,
            @NonNull LinearLayout llShow2Dialog, @NonNull LinearLayout llStyle,
            @NonNull LinearLayout llSwitchCamera, @NonNull LinearLayout llToMedia,
            @NonNull LinearLayout llToMine, @NonNull LinearLayout llToMine11,
            @NonNull PreviewView previewView, @NonNull RelativeLayout rlContainer,
            @NonNull RecyclerView rvList, @NonNull StickerView svWatermark,
            @NonNull Chronometer time, @NonNull TextView tvCameraTimer,
            @NonNull TextView tvCancelPicturePuzzle, @NonNull TextView tvFlashlight,
            @NonNull TextView tvPermissionsAllowed, @NonNull TextView tvPicturePuzzle,
            @NonNull TextView tvPticureSize, @NonNull TextView tvSavePicturePuzzle,
            @NonNull TextView tvTakePhoto, @NonNull TextView tvTakeVideo) {
        // Plain stores with no null checks; bind has already rejected every missing view before
        // this constructor is called.
        this.rootView = rootView;
        this.btnPermission = btnPermission;
        this.imgCameraHandAnimation = imgCameraHandAnimation;
        this.imgFlashlight = imgFlashlight;
        this.imgMainBili = imgMainBili;
        this.imgTakePhoto = imgTakePhoto;
        this.imgTimer = imgTimer;
        this.imgToMine = imgToMine;
        this.imgTypographyhStyles = imgTypographyhStyles;
        this.layoutPermissionsAllowed = layoutPermissionsAllowed;
        this.llAddWatermark = llAddWatermark;
        this.llBatch = llBatch;
        this.llCustomization = llCustomization;
        this.llFlashlight = llFlashlight;
        this.llLocation = llLocation;
        this.llPermission = llPermission;
        this.llPicturePuzzle = llPicturePuzzle;
        this.llShow1Dialog = llShow1Dialog;
        this.llShow2Dialog = llShow2Dialog;
        this.llStyle = llStyle;
        this.llSwitchCamera = llSwitchCamera;
        this.llToMedia = llToMedia;
        this.llToMine = llToMine;
        this.llToMine11 = llToMine11;
        this.previewView = previewView;
        this.rlContainer = rlContainer;
        this.rvList = rvList;
        this.svWatermark = svWatermark;
        this.time = time;
        this.tvCameraTimer = tvCameraTimer;
        this.tvCancelPicturePuzzle = tvCancelPicturePuzzle;
        this.tvFlashlight = tvFlashlight;
        this.tvPermissionsAllowed = tvPermissionsAllowed;
        this.tvPicturePuzzle = tvPicturePuzzle;
        this.tvPticureSize = tvPticureSize;
        this.tvSavePicturePuzzle = tvSavePicturePuzzle;
        this.tvTakePhoto = tvTakePhoto;
        this.tvTakeVideo = tvTakeVideo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root is inflated without layout params
     * derived from any parent.
     */
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is then added with
     * parent.addView.
     */
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attachToRoot false lets the inflater build the root's
        // layout params from parent while leaving the adding to the next line.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            // Adding happens before bind runs, so if bind throws, the root has already been added
            // to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated from R.layout.activity_camera by any means; it either returns a
     * binding with every field filled or throws, and never returns null.
     */
    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // Each step assigns id before its lookup, so when a break leaves the block, id names the
        // view that was not found: if btn_permission is found but img_camera_hand_animation is
        // not, id still equals R.id.img_camera_hand_animation at the break and the later lookups
        // never run.
        missingId: {
            id = R.id.btn_permission;
            // findChildViewById returns null when no view under rootView carries the id; its
            // result is typed by the local variable, so a view of a different class under this id
            // fails at the assignment with a ClassCastException rather than reaching the null
            // check.
            Button btnPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnPermission == null) {
                break missingId;
            }

            id = R.id.img_camera_hand_animation;
            ImageView imgCameraHandAnimation = ViewBindings.findChildViewById(rootView, id);
            if (imgCameraHandAnimation == null) {
                break missingId;
            }

            id = R.id.img_flashlight;
            ImageView imgFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (imgFlashlight == null) {
                break missingId;
            }

            id = R.id.img_main_bili;
            ImageView imgMainBili = ViewBindings.findChildViewById(rootView, id);
            if (imgMainBili == null) {
                break missingId;
            }

            // Lookup order decides only which view the exception reports when several are missing;
            // every lookup must succeed for a binding to exist.
            id = R.id.img_take_photo;
            ImageView imgTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgTakePhoto == null) {
                break missingId;
            }

            id = R.id.img_timer;
            ImageView imgTimer = ViewBindings.findChildViewById(rootView, id);
            if (imgTimer == null) {
                break missingId;
            }

            id = R.id.img_to_mine;
            ImageView imgToMine = ViewBindings.findChildViewById(rootView, id);
            if (imgToMine == null) {
                break missingId;
            }

            id = R.id.img_typographyh_styles;
            ImageView imgTypographyhStyles = ViewBindings.findChildViewById(rootView, id);
            if (imgTypographyhStyles == null) {
                break missingId;
            }

            id = R.id.layout_permissions_allowed;
            // layout_permissions_allowed breaks the ll_ prefix used by the other LinearLayout ids;
            // field names follow the id, not the view type.
            LinearLayout layoutPermissionsAllowed = ViewBindings.findChildViewById(rootView, id);
            if (layoutPermissionsAllowed == null) {
                break missingId;
            }

            id = R.id.ll_add_watermark;
            LinearLayout llAddWatermark = ViewBindings.findChildViewById(rootView, id);
            if (llAddWatermark == null) {
                break missingId;
            }

            id = R.id.ll_batch;
            LinearLayout llBatch = ViewBindings.findChildViewById(rootView, id);
            if (llBatch == null) {
                break missingId;
            }

            id = R.id.ll_customization;
            LinearLayout llCustomization = ViewBindings.findChildViewById(rootView, id);
            if (llCustomization == null) {
                break missingId;
            }

            id = R.id.ll_flashlight;
            LinearLayout llFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (llFlashlight == null) {
                break missingId;
            }

            id = R.id.ll_location;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.ll_permission;
            LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
            if (llPermission == null) {
                break missingId;
            }

            id = R.id.ll_picture_puzzle;
            LinearLayout llPicturePuzzle = ViewBindings.findChildViewById(rootView, id);
            if (llPicturePuzzle == null) {
                break missingId;
            }

            id = R.id.ll_show_1_dialog;
            LinearLayout llShow1Dialog = ViewBindings.findChildViewById(rootView, id);
            if (llShow1Dialog == null) {
                break missingId;
            }

            id = R.id.ll_show_2_dialog;
            LinearLayout llShow2Dialog = ViewBindings.findChildViewById(rootView, id);
            if (llShow2Dialog == null) {
                break missingId;
            }

            id = R.id.ll_style;
            LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
            if (llStyle == null) {
                break missingId;
            }

            id = R.id.ll_switch_camera;
            LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (llSwitchCamera == null) {
                break missingId;
            }

            id = R.id.ll_to_media;
            LinearLayout llToMedia = ViewBindings.findChildViewById(rootView, id);
            if (llToMedia == null) {
                break missingId;
            }

            id = R.id.ll_to_mine;
            LinearLayout llToMine = ViewBindings.findChildViewById(rootView, id);
            if (llToMine == null) {
                break missingId;
            }

            id = R.id.ll_to_mine11;
            LinearLayout llToMine11 = ViewBindings.findChildViewById(rootView, id);
            if (llToMine11 == null) {
                break missingId;
            }

            id = R.id.preview_view;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // R.id constants are shared across the app's layouts, so another layout may reuse
            // rl_container; the search is limited to this root, so it finds this layout's copy.
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sv_watermark;
            StickerView svWatermark = ViewBindings.findChildViewById(rootView, id);
            if (svWatermark == null) {
                break missingId;
            }

            id = R.id.time;
            Chronometer time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_camera_timer;
            TextView tvCameraTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraTimer == null) {
                break missingId;
            }

            id = R.id.tv_cancel_picture_puzzle;
            TextView tvCancelPicturePuzzle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelPicturePuzzle == null) {
                break missingId;
            }

            id = R.id.tv_flashlight;
            TextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (tvFlashlight == null) {
                break missingId;
            }

            id = R.id.tv_permissions_allowed;
            TextView tvPermissionsAllowed = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionsAllowed == null) {
                break missingId;
            }

            id = R.id.tv_picture_puzzle;
            TextView tvPicturePuzzle = ViewBindings.findChildViewById(rootView, id);
            if (tvPicturePuzzle == null) {
                break missingId;
            }

            // tvPticureSize and R.id.tv_pticure_size keep this spelling; changing the id in the
            // layout needs the same change here.
            id = R.id.tv_pticure_size;
            TextView tvPticureSize = ViewBindings.findChildViewById(rootView, id);
            if (tvPticureSize == null) {
                break missingId;
            }

            id = R.id.tv_save_picture_puzzle;
            TextView tvSavePicturePuzzle = ViewBindings.findChildViewById(rootView, id);
            if (tvSavePicturePuzzle == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            // Last required view; once this check passes, every local declared in the block holds
            // a non-null view.
            id = R.id.tv_take_video;
            TextView tvTakeVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeVideo == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the arguments must follow the constructor's
            // parameter order exactly, and the cast of rootView is where a root that is not a
            // RelativeLayout fails.
            return new ActivityCameraBinding((RelativeLayout) rootView, btnPermission,
                    imgCameraHandAnimation, imgFlashlight, imgMainBili, imgTakePhoto, imgTimer,
                    imgToMine, imgTypographyhStyles, layoutPermissionsAllowed, llAddWatermark,
                    llBatch, llCustomization, llFlashlight, llLocation, llPermission,
                    llPicturePuzzle, llShow1Dialog, llShow2Dialog, llStyle, llSwitchCamera,
                    llToMedia, llToMine, llToMine11, previewView, rlContainer, rvList, svWatermark,
                    time, tvCameraTimer, tvCancelPicturePuzzle, tvFlashlight, tvPermissionsAllowed,
                    tvPicturePuzzle, tvPticureSize, tvSavePicturePuzzle, tvTakePhoto, tvTakeVideo);
        }
        // Reached only through a break, with id holding the failing lookup; getResourceName turns
        // the number into the full package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with this exception instead of a partly filled object, so
        // callers never see a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
