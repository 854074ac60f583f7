package com.lanlatra.novel.widget

import android.content.Context
import androidx.viewpager.widget.ViewPager
import cn.fxlcy.skin2.SkinManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 页签标题指示器
 */
object IndicatorHelper {

    /**
     * 指示器跟随 [viewPager] 的页面
     */
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        ViewPagerHelper.bind(indicator, viewPager)
    }

    /**
     * 用 [titles] 作为标题，点击第 i 个标题时回调 [onClick]；标题变化后调用返回的 adapter 的 notifyDataSetChanged
     */
    fun bindTitles(indicator: MagicIndicator, titles: List<String>, onClick: (Int) -> Unit): CommonNavigatorAdapter {
        val adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val skin = SkinManager.getInstance().currentSkin
                return SimplePagerTitleView(context).apply {
                    text = titles[index]
                    textSize = 16f
                    setNormalColor(skin.getColor(0))
                    setSelectedColor(skin.getColor(1))
                    setOnClickListener { onClick(index) }
                }
            }
        }
        indicator.navigator = CommonNavigator(indicator.context).apply { setAdapter(adapter) }
        return adapter
    }
}
