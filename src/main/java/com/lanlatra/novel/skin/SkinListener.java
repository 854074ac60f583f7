/*
 * Callback that receives the new skin name whenever the skin changes.
 */
package com.lanlatra.novel.skin;

public interface SkinListener {
    void onSkinChanged(String skin);
}
