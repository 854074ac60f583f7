/*
 * Plain stand-in for the cn.fxlcy.skin2 skin engine's AppCompat delegate (not published). It is
 * AppCompat's own delegate, marked as a MoreLayoutInflater so that BaseActivity installs the skin.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatDelegateImplExt extends AppCompatDelegateImpl implements MoreLayoutInflater {
    public AppCompatDelegateImplExt(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }
}
