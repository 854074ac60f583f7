/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, served only on JitPack): one title
 * of a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
