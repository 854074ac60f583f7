/*
 * Wraps an MMKV instance behind the SharedPreferences interface and caps how many keys it keeps.
 * Every getter and putter first touches KeyCache, an access-ordered map of key names, and then
 * hands the value to MMKV. The object acts as its own Editor, so puts write straight through
 * without an edit or commit step. When a put, or a read of a stored but untracked key, pushes the
 * tracked count past the limit, the least recently used key is deleted from MMKV. The tracked key
 * order is saved under "$keys", so keys starting with "$" are reserved and rejected.
 */
package com.lanlatra.basic.util;

import android.content.SharedPreferences;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MmkvPreferences implements SharedPreferences, ExtendedPreferences {

    /**
     * Package-private so KeyCache can read and write the "$keys" entry and delete evicted keys
     * directly, without going through the cache bookkeeping.
     */
    final MMKV mmkv;

    private final KeyCache cache;

    /**
     * Decode target for "$keys". Because it is an ArrayList, it keeps the stored order, so the
     * least recently used keys load first and are evicted first.
     */
    public static class StringSetList extends ArrayList<String> implements Set<String> { }

    /**
     * cacheSize is a key count, since sizeOf counts each key as 1. A loaded key list already
     * longer than it is not trimmed here, only on the next put or newly tracked read.
     */
    MmkvPreferences(MMKV mmkv, int cacheSize) {
        this.mmkv = mmkv;
        cache = new KeyCache(this, cacheSize);
    }

    @Override
    public void apply() {
        mmkv.apply();
    }

    @Override
    public Editor clear() {
        // The in-memory keys are dropped first, then MMKV is cleared, which also erases "$keys",
        // so both start empty.
        cache.clear();
        mmkv.clear();
        return edit();
    }

    @Override
    public boolean commit() {
        return mmkv.commit();
    }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        // The result is ignored. The lookup only refreshes the key's recency and, for a stored
        // key, rewrites "$keys" in the new order.
        cache.get(key);
        return mmkv.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        cache.get(key);
        return mmkv.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        cache.get(key);
        return mmkv.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        cache.get(key);
        return mmkv.getLong(key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        cache.get(key);
        return mmkv.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        cache.get(key);
        return mmkv.getStringSet(key, defValues);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        // Tracking comes first. The new key becomes the most recent, so the trim inside put evicts
        // older keys rather than this one. For example, with a limit of 2 holding a and b, putting
        // c deletes a from MMKV.
        cache.put(key);
        mmkv.putBoolean(key, value);
        return edit();
    }

    @Override
    public Editor putFloat(String key, float value) {
        cache.put(key);
        mmkv.putFloat(key, value);
        return edit();
    }

    @Override
    public Editor putInt(String key, int value) {
        cache.put(key);
        mmkv.putInt(key, value);
        return edit();
    }

    @Override
    public Editor putLong(String key, long value) {
        cache.put(key);
        mmkv.putLong(key, value);
        return edit();
    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        cache.put(key);
        mmkv.putString(key, value);
        return edit();
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        cache.put(key);
        mmkv.putStringSet(key, values);
        return edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public Editor remove(String key) {
        // Untracks the key and rewrites "$keys". Removing an untracked key leaves the list
        // unchanged.
        cache.remove(key);
        mmkv.remove(key);
        return edit();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return getParcelable(key, clazz, null);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> clazz, T defValue) {
        cache.get(key);
        // Parcelable reads refresh recency the same way as the typed getters.
        return mmkv.decodeParcelable(key, clazz, defValue);
    }

    public <T extends Parcelable> Editor putParcelable(String key, T value) {
        cache.put(key);
        mmkv.encode(key, value);
        return edit();
    }

    @Override
    public Editor edit() {
        // Returning itself means each put has already written through to MMKV. apply and commit
        // only delegate.
        return this;
    }


    /**
     * LRU set of stored keys, persisted under "$keys"; keys evicted from it
     * are removed from MMKV as well.
     */
    static class KeyCache {
        public static final Placeholder PLACEHOLDER = new Placeholder();
        private int maxSize;
        private final MmkvPreferences owner;
        private final LinkedHashMap<String, Object> map;
        private int currentSize;


        public KeyCache(MmkvPreferences owner, int maxSize) {
            this.maxSize = maxSize;
            this.owner = owner;
            Set<String> set = owner.mmkv.decodeStringSet("$keys", new LinkedHashSet<>(), StringSetList.class);
            // With accessOrder set to true, every get or put moves the key to the end, so
            // iteration starts at the least recently used key.
            this.map = new LinkedHashMap<>(0, 0.75f, true);
            for (String s : set) {
                map.put(s, PLACEHOLDER);
            }
            currentSize = map.size();
        }

        public final Object get(String key) {
            synchronized (this) {
                Object mapValue = map.get(key);
                // Values are only ever PLACEHOLDER, so this branch does not return. The map.get
                // above still moves a tracked key to the most recent position.
                if (mapValue != null && mapValue != PLACEHOLDER) {
                    return mapValue;
                }
            }
            // A key unknown to MMKV is neither tracked nor counted, and the method yields null.
            Object createdValue = (owner.contains(key) ? PLACEHOLDER : null);
            if (createdValue == null) {
                return null;
            }
            Object previous;
            synchronized (this) {
                previous = map.put(key, createdValue);
                if (previous != null) {
                    // The key is already tracked, so the prior value is put back. onEntryRemoved
                    // then only rewrites "$keys" with the refreshed order.
                    map.put(key, previous);
                } else {
                    currentSize += entrySize(key, createdValue);
                }
            }
            if (previous != null) {
                onEntryRemoved(false, key, createdValue, previous);
                return previous;
            } else {
                // A newly adopted key raises the count, but "$keys" is rewritten only if this trim
                // evicts something.
                trimToSize(maxSize);
                return createdValue;
            }
        }

        public final Object put(String key) {
            Object value = PLACEHOLDER;
            // The "$" prefix is reserved for the "$keys" entry.
            if (key.startsWith("$")) {
                throw new RuntimeException();
            }
            Object previous;
            synchronized (this) {
                // Adds one first and subtracts the replaced entry's size, so re-putting an
                // existing key leaves the count unchanged.
                currentSize += entrySize(key, value);
                previous = map.put(key, value);
                if (previous != null) {
                    currentSize -= entrySize(key, previous);
                }
            }
            if (previous != null) {
                onEntryRemoved(false, key, previous, value);
            } else {
                saveKeys();
            }
            trimToSize(maxSize);
            return previous;
        }

        public final Object remove(String key) {
            if (key.startsWith("$")) {
                throw new RuntimeException();
            }
            Object previous;
            synchronized (this) {
                previous = map.remove(key);
                if (previous != null) {
                    currentSize -= entrySize(key, previous);
                }
            }
            if (previous != null) {
                onEntryRemoved(false, key, previous, null);
            }
            return previous;
        }

        private int entrySize(String key, Object value) {
            return sizeOf(key, value);
        }

        private synchronized void saveKeys() {
            owner.mmkv.putStringSet("$keys", map.keySet());
        }

        private void trimToSize(int maxSize) {
            while (true) {
                String key;
                Object value;
                synchronized (this) {
                    if (currentSize <= maxSize) {
                        break;
                    }

                    // The first entry in access order is the least recently used one.
                    Map.Entry<String, Object> toEvict = map.entrySet().iterator().next();
                    if (toEvict == null) {
                        break;
                    }
                    key = toEvict.getKey();
                    value = toEvict.getValue();
                    map.remove(key);
                    currentSize -= entrySize(key, value);
                }
                // Runs outside the lock. It deletes the value from MMKV and saves the shortened
                // key list, once per evicted key.
                onEntryRemoved(true, key, value, null);
            }
        }

        protected void onEntryRemoved(boolean evicted, String key,
                                      Object oldValue, Object newValue) {
            if (evicted) {
                owner.mmkv.remove(key);
            }
            // Each call rewrites the full key list, reflecting both reorderings and removals.
            saveKeys();
        }

        public void clear() {
            // Does not touch "$keys". The owner's clear wipes MMKV right after.
            map.clear();
            currentSize = 0;
        }

        protected int sizeOf(String key, Object value) {
            // Every key counts as one, which makes currentSize a key count and maxSize a key
            // limit.
            return 1;
        }

        static class Placeholder { }
    }
}
