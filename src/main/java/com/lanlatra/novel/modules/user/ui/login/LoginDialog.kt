package com.lanlatra.novel.modules.user.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.util.showToast
import com.lanlatra.novel.modules.user.ui.LoginActivity
import com.lanlatra.novel.modules_user.R

/**
 * 短信登录：手机号取验证码（60 秒倒计时），填验证码登录；关闭时登录页随之关闭
 */
class LoginDialog private constructor(private val activity: LoginActivity) :
    BaseDialog(activity, com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog) {

    private val mobileView by lazy { findViewById<EditText>(R.id.et_mobile) }
    private val codeView by lazy { findViewById<EditText>(R.id.et_vcode) }
    private val sendView by lazy { findViewById<TextView>(R.id.tv_get_vcode) }
    private var countdown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        sendView.setOnClickListener {
            val mobile = mobile() ?: return@setOnClickListener
            sendView.isEnabled = false
            activity.getPresenter().sendSmsCode(mobile, "login")
        }
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            val mobile = mobile() ?: return@setOnClickListener
            val code = codeView.text.toString().trim()
            if (code.isEmpty()) {
                context.showToast("请输入验证码")
                return@setOnClickListener
            }
            activity.getPresenter().loginByMobile(mobile, code)
        }
        setOnDismissListener {
            countdown?.cancel()
            activity.finish()
        }
    }

    /** 十一位、1 开头的手机号，否则提示并返回 null */
    private fun mobile(): String? {
        val mobile = mobileView.text.toString().trim()
        if (!MOBILE.matches(mobile)) {
            context.showToast(R.string.input_phone_hint)
            return null
        }
        return mobile
    }

    fun setCountdownEnabled(enabled: Boolean) {
        if (!enabled) {
            sendView.isEnabled = true
            return
        }
        countdown = object : CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            override fun onTick(left: Long) {
                sendView.text = "${(left + 999) / 1000}s"
            }

            override fun onFinish() {
                sendView.isEnabled = true
                sendView.setText(R.string.user_login_get_vcode)
            }
        }.start()
    }

    fun onLoginSuccess() {
        dismiss()
    }

    fun showError(e: Throwable) {
        context.showToast(e.getErrorMessage())
    }

    companion object {
        private val MOBILE = Regex("1\\d{10}")
        private const val COUNTDOWN_MILLIS = 60_000L

        @JvmStatic
        fun show(activity: LoginActivity): LoginDialog = LoginDialog(activity).also { it.show() }
    }
}
