/*
 * Gives data-binding dialog fragments a shared base: a subclass supplies a layout id and two setup
 * hooks, and the base inflates the binding, runs the hooks in a fixed order, and then sizes,
 * positions and dims the window. The public fields can be set directly or through setConfig. They
 * are read only in onStart, so they take effect when the dialog starts, and later changes wait for
 * the next start. Blocking the back key is tied to the outside-touch flag.
 */
package com.almerel.xqr.jy.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.landara.hezhan.R

abstract class BaseDialog<D : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before that point throws because it is lateinit.
     */
    lateinit var dialogBinding: D

    /**
     * 点击外部是否关闭弹窗
     */
    var isOnTouchOutSide = false

    /**
     * 状态栏是否为亮色
     */
    var isStatusBarLight = true

    /**
     * 弹窗位置（默认 Gravity.CENTER）
     */
    var gravity = Gravity.CENTER

    /**
     * 带偏移量设置弹窗展示的位置x
     */
    var x = 0

    /**
     * 带偏移量设置弹窗展示的位置y
     */
    var y = 0

    /**
     * 弹窗背景变暗程度（默认0.8f，0为不变暗，1为完全黑色）
     */
    var alpha = 0.8f

    /**
     * 弹窗宽度，单位为像素
     *
     * 也可传入 ViewGroup.LayoutParams.MATCH_PARENT == -1 或 ViewGroup.LayoutParams.WRAP_CONTENT == -2
     *
     * 传入值常量，详见 [ViewGroup.LayoutParams]
     */
    var windowWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 弹窗高度，单位为像素
     *
     * 也可传入 ViewGroup.LayoutParams.MATCH_PARENT == -1 或 ViewGroup.LayoutParams.WRAP_CONTENT == -2
     *
     * 传入值常量，详见 [ViewGroup.LayoutParams]
     */
    var windowHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Overwrites every window field at once, so any argument left out resets to its default; note
     * the windowHeight default here is WRAP_CONTENT, while the field itself starts as
     * MATCH_PARENT.
     */
    open fun setConfig(
        isOnTouchOutSide: Boolean = false,
        isStatusBarLight: Boolean = true,
        gravity: Int = Gravity.CENTER,
        x: Int = 0,
        y: Int = 0,
        alpha: Float = 0.8f,
        windowWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
        this.isOnTouchOutSide = isOnTouchOutSide
        this.isStatusBarLight = isStatusBarLight
        this.gravity = gravity
        this.x = x
        this.y = y
        this.alpha = alpha
        this.windowWidth = windowWidth
        this.windowHeight = windowHeight
    }

    @LayoutRes
    protected abstract fun layoutResId(): Int


    protected abstract fun initVB()


    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the dialog theme before the dialog is created so that its window picks the theme
        // up.
        setStyle(STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutResId = layoutResId()
        // attachToParent is false because the dialog framework adds the returned root view itself.
        dialogBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return dialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initVB runs before the lifecycle owner is set and initData runs after it, so layout
        // bindings are tied to this fragment before data is loaded.
        initVB()
        dialogBinding.lifecycleOwner = this
        initData()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the size, gravity, offset and dim settings are
        // applied here on every start.
        setSite()
    }

    /**
     * 已处于显示状态时不再重复显示
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        // isResumed is true while this dialog is already showing, so a repeated call returns
        // instead of adding the fragment again.
        if (isResumed) return
        super.showNow(manager, tag)
    }

    private fun setSite() {
        // Each setting below is skipped when there is no dialog or no window.
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.width = windowWidth
        layoutParams?.height = windowHeight
        layoutParams?.x = x
        layoutParams?.y = y
        if (window != null) {
            window.attributes = layoutParams
        }
        if (window != null) {
            window.setGravity(gravity)
        }
        if (window != null) {
            window.setDimAmount(alpha)
        }
        dialog?.setCanceledOnTouchOutside(isOnTouchOutSide)

        if (!isOnTouchOutSide) {
            // 不允许点击外部关闭时，同时拦截返回键
            dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Returns true for both the down and up events of the back key, so back cannot
                    // close the dialog; every other key is passed on.
                    return keyCode == KeyEvent.KEYCODE_BACK
                }
            })
        }
    }


    /**
     * 点击确认按钮
     * @param view View
     */
    open fun onClickConfirm(view: View) {}

    /**
     * 关闭弹窗
     * @param view View
     */
    fun onClickCancel(view: View) {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
