/*
 * Shows the "me" tab: the signed-in user's avatar, nickname and id, an unread-notification badge
 * and two night-mode toggles. Taps on its rows open other screens through ARouter. Setup happens
 * in onLazyLoad. It syncs the toggles with SkinManager, wires the click listeners and subscribes
 * to User changes, which redraw the header through refreshUserInfo. The skin listener added there
 * is removed in onDestroy, and notifyCount holds a badge count set before lazy loading until the
 * header is drawn.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.drawable.ArcWrapperDrawable
import com.lanlatra.basic.fragment.CachedBaseFragment
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.global.UrlParams
import com.lanlatra.basic.global.WebUrls
import com.lanlatra.basic.global.bindGlobalData
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.StatusBarUtils
import com.lanlatra.basic.util.bind
import androidx.core.content.ContextCompat
import com.lanlatra.basic.util.goLogin
import com.lanlatra.basic.util.navigation
import com.lanlatra.basic.util.setTopMargin
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.skin.SkinListener
import com.lanlatra.novel.skin.SkinManager
import app.view.bindView

/**
 * 首页 - 我的
 *
 */
class MeFragment : CachedBaseFragment(R.layout.fragment_index_me_new), View.OnClickListener,
    SkinListener {
    /**
     * Last count passed to setNotifyCount, kept so it can be shown once the views are ready; null
     * until the first call, which refreshUserInfo treats as 0.
     */
    private var notifyCount: Int? = null
    private val headImageView: ImageView by bindView(R.id.iv_head_image)
    private val nicknameView: TextView by bindView(R.id.tv_nickname)
    private val userIdView: TextView by bindView(R.id.tv_user_id)
    private val nightModeSwitch: SwitchButton by bindView(R.id.switch_night_mode)
    private val nightModeCheckBox: CheckBox by bindView(R.id.pib_night_mode2)
    private val spaceView: View by bindView(R.id.space)
    private val toolbarLayout: FrameLayout by bindView(R.id.fl_toolbar)
    private val notifyNumView: SimpleTextView by bindView(R.id.tv_notify_num)

    /**
     * Redraws the header from User.getInstance(). A null user gets the login prompt and the
     * default arc-wrapped head image. Otherwise it shows the display id and nickname, and Glide
     * loads the avatar with that same default image as placeholder.
     */
    private fun refreshUserInfo() {
        val user = User.getInstance()
        if (user == null) {
            nicknameView.text = "立即登录"
            userIdView.text = "欢迎使用ABC小说"
            headImageView.setImageDrawable(ArcWrapperDrawable(ContextCompat.getDrawable(context, com.lanlatra.basic.R.drawable.ic_default_head_img_blank)!!))
        } else {
            userIdView.text = "ID:${user.displayId}"
            val userInfo = user.userInfo
            nicknameView.text = userInfo.nickname
            // Clears any previous avatar before the Glide load starts.
            headImageView.setImageDrawable(null)
            GlideUtils.loadImage(headImageView, userInfo.avatar) {
                placeholder(ArcWrapperDrawable(ContextCompat.getDrawable(context, com.lanlatra.basic.R.drawable.ic_default_head_img_blank)!!))
            }
        }
        // Forces the badge to be applied now, with the stored count or 0, because calls made
        // before lazy loading only stored it.
        setNotifyCount(notifyCount ?: 0, true)
    }

    /**
     * Always stores the count but touches the badge only when the flag is true, which by default
     * means the fragment is lazy-loaded. For example, 3 shows "3", while 0 or a negative count
     * hides the badge.
     */
    fun setNotifyCount(count: Int, notifyCount: Boolean = isLazyLoaded) {
        this.notifyCount = count
        if (notifyCount) {
            if (count > 0) {
                notifyNumView.text = count.toString()
                notifyNumView.visibility = View.VISIBLE
            } else {
                notifyNumView.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 100 is the request code used when onClick opens the reading-preference screen; a
        // missing result Intent or gender extra falls back to 0.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setReadingGender(data?.getIntExtra("gender", 0) ?: 0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Flipping the switch fires nightModeSwitchListener, so this row changes the skin the
            // same way as tapping the switch itself.
            R.id.fl_night_mode -> nightModeSwitch.isChecked = !nightModeSwitch.isChecked
            // Logged-in users go to their profile, others to the login screen.
            R.id.bv_userinfo -> {
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/info").navigation(context)
                } else {
                    ARouter.getInstance().build("/user/login").navigation(context)
                }
            }
            R.id.ib_setting, R.id.fl_my_setting -> {
                ARouter.getInstance().build("/common/setting").navigation(context)
            }
            R.id.iv_bg_read_gender, R.id.iv_bg_read_gender2, R.id.ll_row_gender -> {
                // Started for a result with code 100 so onActivityResult can pick up the chosen
                // gender.
                ARouter.getInstance().build("/user/reading_pref").navigation(this, 100)
            }
            R.id.fl_download_manager, R.id.ll_row_cache -> {
                ARouter.getInstance().build("/bookshelf/book_download_manger")
                    .navigation(context)
            }
            R.id.ll_his -> {
                ARouter.getInstance().build("/bookshelf/book_read_history")
                    .navigation(context)
            }
            R.id.fl_help_feedback, R.id.ll_row_help -> {
                ARouter.getInstance().build("/user/help").navigation(context)
            }
            R.id.fl_feedback_findbook, R.id.ll_row_find -> {
                ARouter.getInstance().build("/search/add_findbook")
                    .navigation(context)
            }
            R.id.ll_msg, R.id.pib_msg -> {
                ARouter.getInstance()
                    .build("/user/message_center")
                    .navigation(context)
            }
            R.id.fl_my_comment, R.id.ll_my_comment -> {
                // The review list is opened with the current user's id, so a signed-in user is
                // required; otherwise goLogin is called instead.
                if (User.isLogin()) {
                    ARouter.getInstance().build("/comment/book_review")
                        .withInt("user_id", User.getInstance().id)
                        .navigation(context)
                } else {
                    context.goLogin()
                }
            }
            R.id.fl_about -> {
                // The about page URL gets the common channel parameters appended, then its query
                // is encoded before it is handed to the web browser screen.
                ARouter.getInstance().build("/webbrowser/main")
                    .withString("url", UrlParams.encodeQuery(UrlParams.appendCommonParams(WebUrls.aboutUrl, ChannelInfo.getInstance())))
                    .navigation(context)
            }
            R.id.fl_skin_change, R.id.ll_row_skin -> {
                ARouter.getInstance().build("/common/skin").navigation(context)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addSkinListener registration made in onLazyLoad.
        SkinManager.removeSkinListener(activity, this)
    }

    override fun onInitView() {
        // On KITKAT and later, the space view gets a top margin and the toolbar gets top padding
        // equal to the status bar height, so content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
            spaceView.setTopMargin(statusBarHeight)
            toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
        }
    }

    override fun onLazyLoad() {
        // Both toggles are set from the current skin before their listeners are attached, so this
        // initial sync does not call SkinManager.setSkin.
        nightModeSwitch.isChecked = "night" == SkinManager.getCurrentSkin()
        nightModeCheckBox.isChecked =  "night" == SkinManager.getCurrentSkin()
        nightModeCheckBox.setOnCheckedChangeListener(nightModeCheckListener)
        nightModeSwitch.setOnCheckedChangeListener(nightModeSwitchListener)
        setOnClickListener4(R.id.bv_userinfo, this)
        setOnClickListener4(R.id.ib_setting, this)
        // Registers for onSkinChanged; removed again in onDestroy.
        SkinManager.addSkinListener(activity, this)
        setOnClickListener4(R.id.iv_bg_read_gender, this)
        setOnClickListener4(R.id.iv_bg_read_gender2, this)
        setOnClickListener4(R.id.ll_msg, this)
        setOnClickListener4(R.id.pib_msg, this)
        setOnClickListener4(R.id.ll_his, this)
        setOnClickListener4(R.id.ll_my_comment, this)
        setOnClickListener4(R.id.fl_toolbar, this)
        setOnClickListener4(R.id.fl_night_mode, this)
        setOnClickListener4(R.id.fl_my_comment, this)
        setOnClickListener4(R.id.fl_download_manager, this)
        setOnClickListener4(R.id.fl_feedback_findbook, this)
        setOnClickListener4(R.id.fl_skin_change, this)
        setOnClickListener4(R.id.fl_help_feedback, this)
        setOnClickListener4(R.id.fl_about, this)
        setOnClickListener4(R.id.ll_row_skin, this)
        setOnClickListener4(R.id.ll_row_help, this)
        setOnClickListener4(R.id.ll_row_gender, this)
        setOnClickListener4(R.id.ll_row_find, this)
        setOnClickListener4(R.id.ll_row_cache, this)
        setOnClickListener4(R.id.fl_my_setting, this)
        // A missing ReadingPref falls back to mode 0.
        val pref: ReadingPref? = GlobalCache.getInstance()[ReadingPref::class.java]
        setReadingGender(pref?.mode ?: 0)
        RxBus.get().bind(this)

        bindGlobalData(ReaderInfo::class.java, readerInfoListener)
        // User changes redraw the header through userListener.
        bindGlobalData(User::class.java, userListener)
    }

    private fun setReadingGender(gender: Int) {

    }

    private val readerInfoListener = object : GlobalCache.ValueListener<ReaderInfo> {
        override fun onChanged(value: ReaderInfo?) {
        }
    }

    override fun onSkinChanged(skin: String) {
        // Only the switch is synced with the new skin here, not the check box.
        nightModeSwitch.isChecked = skin == "night"
    }

    private val userListener = object : GlobalCache.ValueListener<User> {
        override fun onChanged(value: User?) {
            refreshUserInfo()
        }
    }

    /**
     * Both toggle listeners map checked to the "night" skin and unchecked to "light". They use no
     * instance state, so one pair is shared by all MeFragment instances.
     */
    companion object {
        private val nightModeCheckListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SkinManager.setSkin("night")
            } else {
                SkinManager.setSkin("light")
            }
        }
        private val nightModeSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SkinManager.setSkin("night")
            } else {
                SkinManager.setSkin("light")
            }
        }
    }
}
