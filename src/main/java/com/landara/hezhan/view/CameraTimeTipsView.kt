/*
 * Shows a dismissible tip banner: each constructor inflates the same binding layout and adds it as
 * a child of this layout. Tapping the close image hides the whole view and calls AdJyUtils to show
 * an insert, using the host activity.
 */
package com.landara.hezhan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calbevik.common.base.BaseActivity
import com.landara.hezhan.databinding.ViewCameraTimeTipsBinding
import com.landara.hezhan.util.AdJyUtils

class CameraTimeTipsView : LinearLayout {

    constructor(context: Context): super(context){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        initView(context)
    }

    private fun initView(context: Context){
        val binding = ViewCameraTimeTipsBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.imgClose.setOnClickListener {
            visibility = GONE
            // The context is cast to BaseActivity, so null is passed when the view sits in any
            // other kind of context.
            AdJyUtils.showInsert(context as? BaseActivity)
        }
    }

}
