package com.lanlatra.novel.ui

import android.os.Bundle
import com.abcxs.xiaoshuo.R
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.util.finishNavCallback
import com.lanlatra.novel.agreement.AgreementDialog

/**
 * 闪屏：首次启动先征得用户同意协议，之后进入首页；
 * 从后台回来时（direct_finish）只展示后关闭，回到原页面
 */
class SplashActivity : BaseActivity(R.layout.activity_splash) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AgreementDialog.showIfNeeded(this) { goNext() }) {
            goNext()
        }
    }

    private fun goNext() {
        if (intent.getBooleanExtra("direct_finish", false)) {
            finish()
            return
        }
        ARouter.getInstance().build("/index/main").navigation(this, finishNavCallback())
    }
}
