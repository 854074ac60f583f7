/*
 * Replacement for MagicIndicator (net.lucode.hackware.magicindicator, served only on JitPack): supplies the
 * titles of a CommonNavigator; notifyDataSetChanged() rebuilds them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public final void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
