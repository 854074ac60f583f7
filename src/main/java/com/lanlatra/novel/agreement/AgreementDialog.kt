/*
 * Shows a consent dialog whose text holds two links that open agreement pages in the in-app
 * browser route. The dialog cannot be dismissed except by its buttons: cancel closes the host
 * activity and ends the process, while confirm stores acceptance in MMKV, runs AppInitializer and
 * then calls the listener. showIfNeeded shows the dialog only while no acceptance is stored and
 * reports whether it did.
 */
package com.lanlatra.novel.agreement

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.abcxs.xiaoshuo.R
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.app.AppInitializer
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.global.UrlParams
import com.lanlatra.basic.global.WebUrls
import com.lanlatra.basic.util.ActivityUnwrapper
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.novel.sharebean.ChannelInfo
import com.tencent.mmkv.MMKV
import kotlin.system.exitProcess

class AgreementDialog(context: Context, private val confirmListener: () -> Unit) : BaseDialog(context, R.style.t),
    View.OnClickListener {

    private val contentText: TextView
    private val cancelButton: View
    private val confirmButton: View
    /**
     * Assigned at the end of init; LinkSpan reads it only when the text is drawn.
     */
    private val linkColor: Int

    init {
        setContentView(R.layout.aid)
        // Back presses and outside touches do nothing, so the two buttons are the only way out.
        setCancelable(false)
        contentText = findViewById(R.id.tv_content)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)

        // Without a link movement method the ClickableSpans below would not receive taps.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)

        val content = buildString {
            append("请你务必审慎阅读、充分理解")
            append("“服务协议”")
            append("和")
            append("“隐私政策”")
            append("各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。你可阅读")
            append("《用户服务协议》")
            append("和")
            append("《隐私保护政策》")
            append("了解详细信息。如果你同意，请点击下方按钮开始接受我们的服务。")
        }

        // The span offsets are fixed character indices into content, so editing any earlier
        // appended text moves the links.
        val spannable = SpannableString(content)
        // 85..93 is 《用户服务协议》, 94..102 is 《隐私保护政策》
        spannable.setSpan(LinkSpan {
            // The agreement URL gets the common parameters for this channel and is then encoded to
            // travel as one route argument.
            ARouter.getInstance().build("/webbrowser/main")
                .withString("url", UrlParams.encodeQuery(UrlParams.appendCommonParams(WebUrls.userAgreementUrl, ChannelInfo.getInstance())))
                .withBoolean("use_tbs", false)
                .navigation(context)
        }, 85, 93, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(LinkSpan {
            ARouter.getInstance().build("/webbrowser/main")
                .withString("url", UrlParams.encodeQuery(UrlParams.appendCommonParams(WebUrls.privacyUrl, ChannelInfo.getInstance())))
                .withBoolean("use_tbs", false)
                .navigation(context)
        }, 94, 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentText.text = spannable
        linkColor = ColorUtils2.getColor(context, R.color.bd)
    }

    /**
     * Inner so it can read linkColor; each link is drawn underlined in that color.
     */
    private inner class LinkSpan(private val listener: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = linkColor
            ds.isUnderlineText = true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                // The activity is resolved before dismissal; exitProcess then ends the whole
                // process, not just this screen.
                val activity = ActivityUnwrapper.getActivity(context)
                dismiss()
                activity.finish()
                exitProcess(0)
            }
            R.id.tv_confirm -> {
                // Acceptance is stored first, so later launches skip the dialog even if
                // initialization or the listener fails.
                MMKV.defaultMMKV().encode("user_agreement", 1)
                dismiss()
                AppInitializer.init(context)
                confirmListener()
            }
        }
    }

    companion object {
        fun showIfNeeded(context: Context, confirmListener: () -> Unit): Boolean {
            val kv = MMKV.defaultMMKV()
            // A missing key reads as 0, so a first launch shows the dialog; any stored value of 1
            // or more counts as accepted.
            if (kv.decodeInt("user_agreement", 0) < 1) {
                AgreementDialog(context, confirmListener).show()
                return true
            }
            return false
        }
    }
}
