package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * FragmentStateAdapter 的页面可以由 [lazyFragment] 取得：已由 FragmentManager 恢复的页面直接复用
 */
abstract class FragmentStateAdapter2(val fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity)

/**
 * 第 [position] 页的 Fragment：FragmentStateAdapter 以 "f" + itemId 为 tag 添加页面
 */
fun <T : Fragment> FragmentStateAdapter2.lazyFragment(position: Int, create: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    @Suppress("UNCHECKED_CAST")
    fragmentActivity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as? T ?: create()
}
