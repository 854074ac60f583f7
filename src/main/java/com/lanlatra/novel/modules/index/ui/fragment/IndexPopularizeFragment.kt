/*
 * Shows the promotion page: static promotion texts from the app config, the invite count and
 * invite code, and a QR code of the share link. Every time the host activity resumes,
 * IndexPopularizePresenter is asked for fresh data, and the result comes back through
 * bindPopularize. bindPopularize stores the bean and rebuilds the QR code and the invite texts.
 * The invite button opens a dialog that either copies the share link or saves an offscreen poster
 * holding the QR code. popularizeBean and qrBitmap are shared by those paths.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.storage.kv.MmkvStore
import app.view.bindView
import cn.fxlcy.skin2.SkinObservers
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BarcodeFormat
import com.lanlatra.basic.app.App
import com.lanlatra.basic.fragment.CachedBaseFragment
import com.lanlatra.basic.global.UrlParams
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.qrcode.QrCodeEncoder
import com.lanlatra.basic.util.AppInfoUtils
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.DateFormatUtils
import com.lanlatra.basic.util.SystemTimeUtils
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.index.mvp.PopularizePresenter
import com.lanlatra.novel.index.bookstore.PopularizePresenterImpl
import com.lanlatra.novel.modules.index.ui.dialog.InviteDialog
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.screenshot.ScreenshotUtil
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.PopularizeBean
import com.lanlatra.repository.bean.AppConfig

/**
 * 推广信息
 * */
@BindPresenter(PopularizePresenterImpl::class)
class IndexPopularizeFragment : CachedBaseFragment(R.layout.fragment_index_popularize), View.OnClickListener {

    /**
     * Holds the latest QR code with the logo added. It is recycled when a new one replaces it and
     * reused on the saved poster.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Poster layout for saving. It is inflated on the first save and reused on later saves.
     */
    private var screenView: View? = null
    /**
     * Stays null until bindPopularize runs. While null, the invite button shows a toast and the
     * share link has no invite code.
     */
    private var popularizeBean: PopularizeBean? = null

    private val qrCodeView by bindView<ImageView>(R.id.iv_qrcode)
    private val contentLayout by bindView<LinearLayout>(R.id.ll_popularize_content)
    private val peopleText by bindView<SimpleTextView>(R.id.tv_popularize_people)
    private val inviteCodeText by bindView<SimpleTextView>(R.id.tv_invite_code)
    private val inviteAwardText by bindView<SimpleTextView>(R.id.tv_invite_award)
    private val inviteButton by bindView<SimpleTextView>(R.id.tv_invite)
    private val popularizePresenter by lazy(LazyThreadSafetyMode.NONE) {
        IndexPopularizePresenter(this)
    }
    /**
     * The presenter at index 0 of this fragment's PresenterProviders, cast to PopularizePresenter.
     */
    val presenter by lazy { PresenterProviders.of(this).get(0) as PopularizePresenter }

    override fun getFragment(): Any {
        return popularizePresenter
    }

    override fun onInitView() {
        applyStatusBarPadding(findView(R.id.cl))
        fillPopularizeContent()
        refreshView()
        setOnClickListener4(R.id.tv_recording, this)
        setOnClickListener4(R.id.tv_copy, this)
        inviteButton.setOnClickListener(this)
        SkinObservers.observe(this, {
            refreshView()
        }, false)
        // The observer is attached to the activity's lifecycle, not the fragment's, so data is
        // requested on every activity resume.
        activity?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (Lifecycle.Event.ON_RESUME == event) {
                requestPopularize()
            }
        })
    }

    /**填充推广信息*/
    private fun fillPopularizeContent() {
        // Clears old rows so that a repeat call does not add the items twice.
        contentLayout.removeAllViews()
        val popularize = AppConfig.getAppConfig().getPopularizeList()
        // A null list leaves the section empty.
        popularize?.forEach {
            val item = LayoutInflater.from(context)
                .inflate(R.layout.item_popularize_content, contentLayout, false)
            contentLayout.addView(item)
            val title = item.findViewById<TextView>(R.id.tv_popularize_title)
            title.text = it.title
            val desc = item.findViewById<TextView>(R.id.tv_popularize_desc)
            desc.text = it.content
        }
    }

    /**创建二维码*/
    private fun generateQrCode() {
        // The QR content is the share link, so it carries the invite code only once popularizeBean
        // is set.
        val bookbean = buildShareText()
        val qrEncoder = QrCodeEncoder()
        // Encoded as a 160dp by 160dp square.
        val qrBitmap = qrEncoder.encode(
            bookbean,
            BarcodeFormat.QR_CODE,
            ColorUtils2.dp2px(context, 160F),
            ColorUtils2.dp2px(context, 160F)
        )
        // The old bitmap is freed before the new one replaces it, and any error while freeing is
        // ignored.
        try {
            this.qrBitmap?.recycle()
        } catch (ignored: Throwable) {
        }
        this.qrBitmap = QrCodeEncoder.addLogo(qrBitmap, ColorUtils2.decodeBitmap(context, R.mipmap.ic_launcher))
        qrCodeView.setImageBitmap(this.qrBitmap)
    }

    private fun requestPopularize() {
        popularizePresenter.refreshIfStale(true)
    }

    private fun copyInviteLink() {
        val bookbean = buildShareText()
        copyToClipboard(bookbean)
    }

    private fun refreshView() {
    }

    /**推广链接*/
    private fun buildShareText(): String {
        val config = AppConfig.getAppConfig()
        // Order matters: channel promotion params are added first and the query is encoded, then
        // the invite code is appended after encoding.
        var bookstoreUrl = config.getShareUrl()
        val channeinfo = ChannelInfo.getInstance()
        bookstoreUrl = UrlParams.appendPromotionParams(bookstoreUrl, channeinfo)
        bookstoreUrl = UrlParams.encodeQuery(bookstoreUrl)
        val bookbean = popularizeBean
        if (bookbean != null) {
            bookstoreUrl = UrlParams.appendPopularizeParams(bookstoreUrl, bookbean.inviteCode)
        }
        return bookstoreUrl
    }

    @SuppressLint("SetTextI18n")
    private fun saveQrImage() {
        // Inflated and filled with the app name only once.
        if (screenView == null) {
            screenView =
                View.inflate(context, R.layout.fragment_index_popularize_screen, null)
            val appName = AppInfoUtils.getAppName(App.getInstance())
            screenView!!.findViewById<SimpleTextView>(R.id.tv_popularize_app_name).text = appName
            val tvSaveHint = screenView!!.findViewById<SimpleTextView>(R.id.tv_save_hint)
            tvSaveHint.text = "长按二维码 立即下载 $appName"
        }
        // The QR image is set again on every save because qrBitmap may have changed since the last
        // one.
        screenView?.let {
            val qrCode = it.findViewById<ImageView>(R.id.iv_qrcode2)
            qrCode.setImageBitmap(qrBitmap)
            // The offscreen view was never attached, so it must be measured and laid out before it
            // can be captured.
            measureAndLayout(it)
        }
        ScreenshotUtil.captureView(screenView, activity)
        showToast("推广二维码 已经保存至 相册")
    }

    /**
     * The stored value is in seconds, and -1 means ads are removed forever. If the value is within
     * 30 seconds of now or already past, the label is hidden but keeps its space. With now = 1000,
     * a stored 1020 is hidden and a stored 5000 is shown as a date.
     */
    fun updateAwardText() {
        val time = MmkvStore.getLong("invite_award_long")
        var text: String?
        if (time == -1L) {
            inviteAwardText.visibility = View.VISIBLE
            text = "免广告至：永久"
        } else if (time < SystemTimeUtils.getCurrentTimeSeconds() + 30) {
            inviteAwardText.visibility = View.INVISIBLE
            text = null
        } else {
            inviteAwardText.visibility = View.VISIBLE
            text = "免广告至：" + DateFormatUtils.format(time * 1000, "yyyy-MM-dd HH:mm:ss")
        }
        inviteAwardText.text = text
    }

    /**
     * Bold text whose size is given in sp (11 by default) and whose color defaults to colorGray.
     * It is an inner class so it can reach context.
     */
    private inner class BoldSpan(
        private val size: Float? = null,
        private val color: Int? = null
    ) :
        CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.typeface = Typeface.DEFAULT_BOLD
            tp.textSize = ColorUtils2.sp2px(context, size ?: 11F)
            tp.color = color ?: ColorUtils2.getColor(context, R.color.colorGray)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_recording -> {
                //推广人记录
                ARouter.getInstance().build("/popular/userlist").navigation(context)
            }
            R.id.tv_copy -> {
                //复制推广码
                val code = inviteCodeText.text.toString()
                // A blank code is not copied.
                if (code.isNotBlank()) {
                    copyToClipboard(code)
                }
            }
            R.id.tv_invite -> {
                //邀请
                if (popularizeBean?.inviteCode.isNullOrBlank()) {
                    //未获取到推广码
                    context.showToast("邀请码异常，请稍后重试")
                    return
                }
                popularizePresenter.hideRefreshing()
                // The first callback copies the share link and the second saves the QR poster.
                InviteDialog(
                    context, { copyInviteLink() },
                    { saveQrImage() }
                ).show()
            }
        }
    }

    private fun copyToClipboard(text: CharSequence) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(null, text))
        showToast(R.string.copy_success)
    }

    fun bindPopularize(data: PopularizeBean) {
        // The bean must be set before generateQrCode so that the link includes the invite code.
        popularizeBean = data
        generateQrCode()
        // A null invite code is shown as empty text.
        showInviteInfo(data.inviteNum.toString(), data.inviteCode.orEmpty())
    }

    /**邀请好友信息*/
    private fun showInviteInfo(peopleContent: String, invite: String) {
        // The count is followed by "人" drawn in an 11sp bold span.
        peopleText.text = SpannableStringBuilder()
            .append(peopleContent)
            .append(SpannableString("人").apply {
                setSpan(BoldSpan(size = 11F), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        inviteCodeText.text = invite
    }

    /**
     * Width is exactly the root view's width and height is at most the root view's height. For a
     * 1080x1920 root, the poster is 1080 wide and up to 1920 tall.
     */
    private fun measureAndLayout(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(getRootView().width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(getRootView().height, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

}
