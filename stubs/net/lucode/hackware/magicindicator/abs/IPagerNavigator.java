/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, served only on JitPack): a navigator
 * shown by MagicIndicator.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void notifyDataSetChanged();
}
