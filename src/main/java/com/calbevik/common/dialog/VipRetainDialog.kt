/*
 * Shows a VIP retention offer as a centred full-width dialog with a transparent window, listing
 * the saving, the discounted and original prices, and a choice between two payment options. The
 * selected option is held in type, which starts at 1 and is set to 1 by the Alipay row and 0 by
 * the WeChat row. Tapping the open button passes type to openVipCallBack, while the close icon
 * calls close; both paths reset countdownTimer if set and then dismiss.
 */
package com.calbevik.common.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.calbevik.common.R
import com.calbevik.common.activity.WebActivity
import com.calbevik.common.databinding.DialogVipRetainBinding
import com.calbevik.common.newviputil.model.NewVipItemData
import com.calbevik.common.util.ArithmeticUtils
import com.calbevik.common.util.CountdownTimer

/**
 * The price fields are read only in onViewCreated, so they must be filled in before the dialog is
 * shown.
 */
class VipRetainDialog(private val vipData: NewVipItemData): DialogFragment() {
    private var binding: DialogVipRetainBinding?=null
    //点击成功回调
    var openVipCallBack: (Int) -> Unit = {}
    //关闭回调
    var close: () -> Unit = {}

    /**
     * Payment choice handed to openVipCallBack: 1 after an Alipay tap and at start, 0 after a
     * WeChat tap.
     */
    private var type=1

    private var countdownTimer: CountdownTimer?=null



    /**
     * Window attributes are set here because the dialog's window exists by onStart; the
     * transparent background leaves only the inflated layout visible.
     */
    override fun onStart() {
        super.onStart()
        //可以设置我们的背景
        dialog?.window?.apply {
            // 设置背景全透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 将属性设置给窗体
            val wlp = attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            attributes = wlp
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding stays null until this runs, which is why every later use goes through
        // binding?.
        binding = DialogVipRetainBinding.inflate(inflater, container, false)
        return binding?.root
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.mydialog)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The saving is ArithmeticUtils.sub of the original and discount prices as strings,
            // then passed through removeTrailingZerosPrecise before display.
            tv5.text=ArithmeticUtils.removeTrailingZerosPrecise(ArithmeticUtils.sub(vipData.originalPrice.toString(),vipData.discountPrice.toString()).toString())

            tv7.text="减后￥${ArithmeticUtils.removeTrailingZerosPrecise(vipData.discountPrice.toString())}  原价￥${
                ArithmeticUtils.removeTrailingZerosPrecise(vipData.originalPrice.toString())}"

            tvOpenVip.text = "立即开通会员 ￥${ArithmeticUtils.removeTrailingZerosPrecise(vipData.discountPrice.toString())}"

            // The WeChat icon is drawn as selected at start while type still holds 1.
            imgWx.isSelected=true

            llAliPay.setOnClickListener {
                type=1
                imgWx.isSelected=false
                imgZfb.isSelected=true
                tvOpenVip.text = "立即开通会员 ￥${ArithmeticUtils.removeTrailingZerosPrecise(vipData.discountPrice.toString())}"
            }

            llWxPay.setOnClickListener {
                type=0
                imgWx.isSelected=true
                imgZfb.isSelected=false
                // This branch shows vipData.price on the button, whereas the Alipay branch and the
                // initial text show discountPrice.
                tvOpenVip.text = "立即开通会员 ￥${ArithmeticUtils.removeTrailingZerosPrecise(vipData.price.toString())}"
            }




            tvOpenVip.setOnClickListener {
                //回调开通会员
                openVipCallBack(type)
                // Callback runs first so the caller sees the choice before the dialog is torn
                // down.
                countdownTimer?.reset()
                dismiss()
            }

            imgClose.setOnClickListener {
                close()
                countdownTimer?.reset()
                dismiss()
            }

            layoutAgreement.setOnClickListener {
                val bundle = Bundle()
                // The agreement page is opened in WebActivity, which receives its address and
                // title through the "url" and "title" extras.
                bundle.putString("url", "http://agreement.example/prod-api/privacy/index/1491")
                bundle.putString("title", "《会员服务协议》")
                context?.startActivity(Intent(context, WebActivity::class.java).putExtras(bundle))
            }

            layoutAd.visibility=View.GONE
        }
    }



}
