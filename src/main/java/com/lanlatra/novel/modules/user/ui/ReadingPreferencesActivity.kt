package com.lanlatra.novel.modules.user.ui

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 阅读偏好：男生或女生小说，存为全局的 [ReadingPref]，书城随之切换；选择结果以 "gender" 交回
 */
class ReadingPreferencesActivity : BaseActivity(R.layout.activity_reading_preferences) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("阅读偏好")
        val group = findViewById<RadioGroup>(R.id.rg_gender)
        val mode = GlobalCache.getInstance()[ReadingPref::class.java]?.mode ?: 1
        group.check(if (mode == 2) R.id.rb_female else R.id.rb_male)
        group.setOnCheckedChangeListener { _, id ->
            val gender = if (id == R.id.rb_female) 2 else 1
            GlobalCache.getInstance().put(ReadingPref::class.java, ReadingPref().apply { this.mode = gender })
            setResult(RESULT_OK, Intent().putExtra("gender", gender))
        }
    }
}
