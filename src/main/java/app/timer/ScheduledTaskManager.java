/*
 * Keeps a static map from task keys to RxJava subscriptions and cancels either a given
 * subscription or the one stored under a key, logging each cancel that actually disposes.
 */
package app.timer;

import android.util.Log;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 定时任务编辑
 */
public class ScheduledTaskManager {

    public interface TaskKey {
    }

    private static Map<TaskKey, Disposable> map = new HashMap<>();

    private static String TAG = ScheduledTaskManager.class.getName();

    // 清除一个订阅
    public static void cancelTask(Disposable task) {
        if (task != null && !task.isDisposed()) {
            task.dispose();
            Log.e(TAG, "====定时器取消======");
        }
    }

    public static void cancelTaskByKey(TaskKey key) {
        if (key == null) {
            return;
        }
        // Removing first means a second cancel for the same key gets null, which cancelTask
        // ignores.
        Disposable remove = map.remove(key);
        cancelTask(remove);
    }
}
