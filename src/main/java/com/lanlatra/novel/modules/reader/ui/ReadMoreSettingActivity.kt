package com.lanlatra.novel.modules.reader.ui

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.modules.reader.pagewidget.PageMode
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 更多设置：翻页方式（覆盖、滚动，同自动阅读菜单），存于 [ReadSettingManager]
 */
class ReadMoreSettingActivity : BaseActivity(R.layout.activity_read_more_setting) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DefaultTitleBar>(R.id.toolbar).setTitle("更多设置")
        val settings = ReadSettingManager.getInstance()
        val modes = listOf(PageMode.COVER, PageMode.SCROLL)
        val group = findViewById<RadioGroup>(R.id.rg_page_mode)
        resources.getStringArray(R.array.reader_page_model_arr2).forEachIndexed { i, name ->
            group.addView(RadioButton(this).apply {
                id = i + 1
                text = name
                isChecked = settings.getPageMode() == modes[i]
            })
        }
        group.setOnCheckedChangeListener { _, id -> settings.setPageMode(modes[id - 1]) }
    }
}
