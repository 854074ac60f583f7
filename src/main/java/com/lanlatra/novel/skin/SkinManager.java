/*
 * Keeps the app-wide skin name, saves it in SharedPreferences and spreads changes. init must run
 * first: it loads the saved skin and registers NightMaskLifecycle, which puts a translucent black
 * view over each started, non-exempt activity while the skin is night. registerActivity gives an
 * activity a handler that weakly collects skin-aware views and listeners. setSkin updates the
 * masks, saves the name, then notifies each handler and afterwards the global listener list.
 */
package com.lanlatra.novel.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.OnViewAfterHandler;

import com.lanlatra.basic.app.SimpleActivityLifecycleCallbacks;
import com.lanlatra.basic.app.App;
import com.lanlatra.basic.util.ActivityUnwrapper;
import com.lanlatra.simple_skin_lib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SkinManager {
    private static String currentSkin = "night";
    private static SharedPreferences preferences;
    /**
     * Fallback for listeners whose activity has no handler. It is created lazily and holds its
     * listeners strongly.
     */
    private static List<SkinListener> listeners;
    private static NightMaskLifecycle lifecycleCallbacks = new NightMaskLifecycle();

    /**
     * Activities that implement this marker are ignored by NightMaskLifecycle and never get the
     * mask.
     */
    public interface SkinExempt {

    }

    /**
     * Entries are removed in onActivityDestroyed, so destroyed activities drop out of the map.
     */
    private static final Map<Activity, ActivitySkinHandler> activityHandlers = new HashMap<>();
    private static Application.ActivityLifecycleCallbacks activityDestroyCallbacks = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            activityHandlers.remove(activity);
            // Unregisters once the last handler is gone. registerActivity attaches the callback
            // again the next time the map goes from empty to non-empty.
            if (activityHandlers.size() == 0) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    public static String getCurrentSkin() {
        return currentSkin;
    }

    public static boolean isNightMode() {
        // Any value other than light counts as night mode, null included, although the masks react
        // only to the exact name night.
        return !"light".equals(getCurrentSkin());
    }

    public static void applyNightMask(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) decorView;
            // The mask is cached as a tag on the decor view, so repeated calls reuse one mask and
            // re-attach it if it was removed.
            View mask = (View) decorView.getTag(R.id.id_night_mode_mask);
            if (mask == null) {
                mask = new View(activity);
                decorView.setTag(R.id.id_night_mode_mask, mask);
                mask.setBackgroundColor(Color.BLACK);
                // Black at 0.36 alpha dims the window. -1 means MATCH_PARENT, and addView appends
                // the mask last so it draws over the content.
                mask.setAlpha(0.36f);
                mask.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                rootView.addView(mask);
            } else if (rootView.indexOfChild(mask) == -1){
                rootView.addView(mask);
            }
        }
    }

    static class ActivitySkinHandler implements OnViewAfterHandler {

        private static final Object MARKER = new Object();
        /**
         * Weak keys let listening views be collected along with their activity; MARKER is only a
         * placeholder value.
         */
        private WeakHashMap<SkinListener, Object> listeners = new WeakHashMap<>();
        private WeakReference<SkinListener> activityListener;

        ActivitySkinHandler(Activity activity) {
            if (activity instanceof SkinListener) {
                activityListener = new WeakReference<>((SkinListener) activity);
            }
        }

        void addListener(SkinListener listener) {
            listeners.put(listener, MARKER);
        }

        void removeListener(SkinListener listener) {
            listeners.remove(listener);
        }

        // Remembers inflated views that react to skin changes
        @Override
        public boolean handle(View parent, View view, String name, Context context, AttributeSet attrs) {
            if (view instanceof SkinListener) {
                listeners.put((SkinListener) view, MARKER);
                return true;
            }
            return false;
        }

        void notifySkinChanged() {
            // Snapshots the keys so callbacks that add or remove listeners can't break iteration.
            // The activity is notified first, then the views in no fixed order.
            Object[] listeners = this.listeners.keySet().toArray();
            String name = currentSkin;
            if (activityListener != null && activityListener.get() != null) {
                activityListener.get().onSkinChanged(name);
            }
            for (Object o : listeners) {
                ((SkinListener) o).onSkinChanged(name);
            }
        }
    }

    private static class NightMaskLifecycle extends SimpleActivityLifecycleCallbacks {

        /**
         * Holds the started, non-exempt activities, which are the targets when setSkin adds or
         * clears masks.
         */
        private final ArrayList<Activity> activities = new ArrayList<>();

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (!(activity instanceof SkinExempt)) {
                activities.add(activity);
                if ("night".equals(currentSkin)) {
                    applyNightMask(activity);
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (!(activity instanceof SkinExempt)) {
                activities.remove(activity);
                if ("night".equals(currentSkin)) {
                    removeNightMask(activity);
                }
            }
        }

        private void clearNightMasks() {
            for (Activity activity : activities) {
                removeNightMask(activity);
            }
        }

        private void addNightMasks() {
            for (Activity activity : activities) {
                applyNightMask(activity);
            }
        }

        private void removeNightMask(Activity activity) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                View mask = (View) decorView.getTag(R.id.id_night_mode_mask);
                if (mask != null) {
                    ((ViewGroup) decorView).removeView(mask);
                }
            }
        }
    }

    public static void removeSkinListener(Activity activity, SkinListener listener) {
        ActivitySkinHandler prev = activityHandlers.get(activity);
        if (prev != null) {
            prev.removeListener(listener);
        } else if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public static OnViewAfterHandler registerActivity(Activity activity) {
        ActivitySkinHandler handler = new ActivitySkinHandler(activity);
        // The destroy callback is attached only when the first handler arrives.
        if (activityHandlers.size() == 0) {
            App.getInstance().registerActivityLifecycleCallbacks(activityDestroyCallbacks);
        }
        // Registering the same activity again replaces its handler and drops the listeners the old
        // handler held.
        activityHandlers.put(activity, handler);
        return handler;
    }

    /**
     * 最初应该在Application中调用
     */
    public static void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        preferences = application.getSharedPreferences("simple_skin_config", Context.MODE_PRIVATE);
        // Uses light when nothing is saved, replacing the night value that currentSkin starts
        // with.
        currentSkin = preferences.getString("skin_name", "light");
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void setSkin(String skin) {
        // Setting the current skin again does nothing: no mask change, no write and no callbacks.
        if (!currentSkin.equals(skin)) {
            currentSkin = skin;

            // Masks update before any listener runs, so callbacks see the windows already dimmed
            // or cleared.
            if ("night".equals(currentSkin)) {
                lifecycleCallbacks.addNightMasks();
            } else {
                lifecycleCallbacks.clearNightMasks();
            }

            // Relies on init having set preferences; apply writes in the background.
            preferences.edit().putString("skin_name", skin).apply();

            // Copied first so that handlers added or removed during callbacks don't disturb the
            // loop. Global listeners are notified after the handlers.
            Object[] listeners = activityHandlers.values().toArray();
            for (Object listener : listeners) {
                ((ActivitySkinHandler) listener).notifySkinChanged();
            }

            if (SkinManager.listeners != null) {
                listeners = SkinManager.listeners.toArray();
                for (Object listener : listeners) {
                    ((SkinListener) listener).onSkinChanged(skin);
                }
            }

        }
    }

    public static void addSkinListener(Activity activity, SkinListener listener) {
        ActivitySkinHandler prev = activityHandlers.get(activity);
        if (prev != null) {
            prev.addListener(listener);
        } else {
            // A listener without a handler goes into the global list, which is created on first
            // use and holds no duplicates. It stays there until removeSkinListener takes it out.
            if (SkinManager.listeners == null) {
                SkinManager.listeners = new ArrayList<>();
                SkinManager.listeners.add(listener);
            } else {
                if (!SkinManager.listeners.contains(listener)) {
                    SkinManager.listeners.add(listener);
                }
            }
        }
    }

    public static boolean isActivityRegistered(View view) {
        // True only when the view's activity, found through ActivityUnwrapper, has a handler from
        // registerActivity.
        Activity activity = ActivityUnwrapper.getActivity(view.getContext());
        return activityHandlers.containsKey(activity);
    }
}
