/*
 * A process-wide singleton that times labelled sections. beginMonitor stores a start timestamp
 * under an id, and endMonitor closes the oldest open entry for that id and logs its duration.
 * Repeated begins for one id are chained in a linked list, so ends pair with begins first-in
 * first-out. enabled starts true, nothing shown changes it, and it only gates logging. The map has
 * no locking.
 */
package com.lanlatra.basic.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class TimeMonitor {

    private TimeMonitor() {
    }

    public static TimeMonitor getInstance() {
        if (instance == null) {
            synchronized (TimeMonitor.class) {
                if (instance == null) {
                    instance = new TimeMonitor();
                }
            }
        }
        return instance;
    }

    private static TimeMonitor instance;

    private boolean enabled = true;

    private static class MonitorEntry {
        private long startMillis;
        private long endMillis;
        private String name;

        private MonitorEntry next;

        /**
         * Returns the end minus the start; it equals minus the start until endMonitor sets the
         * end.
         */
        public long getElapsedMillis() {
            return endMillis - startMillis;
        }
    }

    private Map<String, MonitorEntry> monitors = new HashMap<>();

    public void beginMonitor(String id, String name) {
        long now = System.currentTimeMillis();
        if (enabled) {
            Log.i("TestMonitor-" + id, "begin monitor " + id + ":" + now);
        }
        MonitorEntry entry = new MonitorEntry();
        if (name == null) {
            entry.name = id;
        } else {
            entry.name = name;
        }
        entry.startMillis = now;
        // Example: begin "A" at 100, begin "A" at 150, then end at 200 logs 100 ms and promotes
        // the second entry; a further end at 260 logs 110 ms.
        MonitorEntry old = monitors.get(id);
        if (old != null) {
            MonitorEntry node = old;
            while (node.next != null) {
                node = node.next;
            }
            node.next = entry;
        } else {
            monitors.put(id, entry);
        }
    }

    public void endMonitor(String id) {
        long now = System.currentTimeMillis();
        // Removing the head and re-putting its successor keeps the remaining chain for the id. An
        // end with no open begin only logs an error.
        MonitorEntry entry = monitors.remove(id);
        if (entry != null) {
            entry.endMillis = now;
            if (enabled) {
                Log.i("TestMonitor-" + id, "end monitor " + id + ":" + now);
                Log.i("TestMonitor-" + id, entry.name + " 总耗时:" + entry.getElapsedMillis() + "毫秒");
            }
            if (entry.next != null) {
                monitors.put(id, entry.next);
            }
        } else {
            if (enabled) {
                Log.e("TestMonitor-" + id, "没有对应的start");
            }
        }
    }
}
