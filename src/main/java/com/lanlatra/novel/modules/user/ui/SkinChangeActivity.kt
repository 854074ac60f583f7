package com.lanlatra.novel.modules.user.ui

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.CompoundButtonCompat
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.modules.user.ui.skin.tintCheckDrawable
import com.lanlatra.novel.modules_user.R
import com.lanlatra.novel.skin.SkinManager
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 换肤：SkinManager 的两套皮肤（日间 light、夜间 night），选中即换并记住
 */
class SkinChangeActivity : BaseActivity(R.layout.activity_skin_change) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("换肤")
        val group = findViewById<RadioGroup>(R.id.rg_skin)
        for (id in intArrayOf(R.id.rb_light, R.id.rb_night)) {
            CompoundButtonCompat.getButtonDrawable(findViewById<RadioButton>(id))?.tintCheckDrawable()
        }
        group.check(if ("night" == SkinManager.getCurrentSkin()) R.id.rb_night else R.id.rb_light)
        group.setOnCheckedChangeListener { _, id ->
            SkinManager.setSkin(if (id == R.id.rb_night) "night" else "light")
        }
    }
}
