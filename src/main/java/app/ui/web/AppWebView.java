/*
 * Extends the com.tencent.smtt WebView so every constructor passes its context through
 * fixConfigContext and ends in the five-argument constructor, which also makes the view focusable,
 * including in touch mode. bindLifecycle ties resume, pause and destroy to a LifecycleOwner's
 * events. destroy calls the superclass, then on releases before KitKat clears a static
 * configuration callback in the platform WebKit classes by reflection, then removes child views.
 */
package app.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanlatra.basic.util.AppInfoUtils;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.Map;

public class AppWebView extends WebView {

    public AppWebView(Context context) {
        // Each delegating constructor applies fixConfigContext and the next applies it again;
        // outside API 21 and 22 every pass returns the same context.
        this(fixConfigContext(context), null);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        this(fixConfigContext(context), attrs, 0);
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyle) {
        this(fixConfigContext(context), attrs, defStyle, false);
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        this(fixConfigContext(context), attrs, defStyle, null, privateBrowsing);
    }

    public AppWebView(Context context, AttributeSet attributeSet, int defStyle, Map<String, Object> injectedJavaScriptInterfaces, boolean privateBrowsing) {
        super(fixConfigContext(context), attributeSet, defStyle, injectedJavaScriptInterfaces, privateBrowsing);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    /**
     * 兼容android 5 webview bug
     */
    private static Context fixConfigContext(Context context) {
        // Only API 21 and 22 get a context built from an empty Configuration; every other level
        // keeps the given context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    private void clearConfigCallback() {
        final int sdkInt = Build.VERSION.SDK_INT;
        // Below API 16 the static field is reached through private fields, from mWebViewCore to
        // mBrowserFrame to sConfigCallback.
        if (sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                java.lang.reflect.Field mWebViewCoreField = android.webkit.WebView.class.getDeclaredField("mWebViewCore");
                Class<?> mWebViewCoreClass = mWebViewCoreField.getType();
                java.lang.reflect.Field mBrowserFrameField = mWebViewCoreClass.getDeclaredField("mBrowserFrame");
                Class<?> mBrowserFrameClass = mBrowserFrameField.getType();
                java.lang.reflect.Field sConfigCallbackField = mBrowserFrameClass.getDeclaredField("sConfigCallback");
                sConfigCallbackField.setAccessible(true);
                // The field is static, so the target object is null.
                sConfigCallbackField.set(null, null);
            } catch (NoSuchFieldException e) {
                // Reflection failures are printed only in debug builds and otherwise ignored.
                if (AppInfoUtils.isDebug()) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (AppInfoUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        } else if (sdkInt < Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> browserFrameClass = Class.forName("android.webkit.BrowserFrame");
                java.lang.reflect.Field sConfigCallbackField = browserFrameClass.getDeclaredField("sConfigCallback");
                sConfigCallbackField.setAccessible(true);
                sConfigCallbackField.set(null, null);
            } catch (NoSuchFieldException e) {
                if (AppInfoUtils.isDebug()) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                if (AppInfoUtils.isDebug()) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (AppInfoUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void bindLifecycle(LifecycleOwner owner) {
        // Only resume, pause and destroy are acted on; every other event is ignored.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (owner1, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                destroy();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the superclass destroy, then clears child views without requesting layout.
        clearConfigCallback();
        removeAllViewsInLayout();
    }
}
