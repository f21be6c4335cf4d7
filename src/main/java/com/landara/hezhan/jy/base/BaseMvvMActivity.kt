package com.landara.hezhan.jy.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.almerel.xqr.jy.base.BaseViewModel
import com.calbevik.common.base.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * A BaseActivity whose view is bound, as mBinding (of its first type argument, through that
 * binding class's bind(View)), as soon as setLayout's layout is set, and which holds its view
 * model.
 */
abstract class BaseMvvMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {
    abstract val mViewModel: VM?

    lateinit var mBinding: VB

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val root = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        @Suppress("UNCHECKED_CAST")
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        @Suppress("UNCHECKED_CAST")
        mBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, root) as VB
    }
}
