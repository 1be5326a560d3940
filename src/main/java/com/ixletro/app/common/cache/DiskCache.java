/*
 * Persists objects as timestamped JSON entries in a size-limited DiskLruCache and reads them back
 * with an optional age limit. put writes an eight-byte write time followed by the JSON body into
 * the entry's single value. Reads go from getWithPolicy or getList through getString, getStream
 * and getSnapshot, where getStream consumes the timestamp, checks it against the ExpiryPolicy and
 * deletes stale entries. The underlying cache is opened on first use by getDiskLruCache and
 * reopened whenever it has been closed, for example after clear. All public methods are
 * synchronized on the instance.
 */
package com.ixletro.app.common.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixletro.app.AppKeeper;
import com.ixletro.app.DeviceInfo;
import com.jakewharton.disklrucache.DiskLruCache;
import com.ixletro.app.JsonUtils;
import com.ixletro.app.KeyCodec;
import com.ixletro.app.Logger;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class DiskCache {
    private int appVersion;
    private String directory;
    /**
     * Opened by openCache on first use; stays null if the first open fails, which callers treat as
     * an unavailable cache.
     */
    private DiskLruCache diskCache;
    private boolean encrypted = false;

    public DiskCache(String directory, int appVersion) {
        this.directory = directory;
        this.appVersion = appVersion;
    }

    public DiskCache() {
        this(AppKeeper.getInstance().getCacheDirectory());
    }

    public DiskCache(Context context) {
        this(AppKeeper.getInstance(context).getCacheDirectory());
    }

    public DiskCache(String directory) {
        // The version code becomes the DiskLruCache app version, and the library discards existing
        // entries when it differs from the one recorded on disk.
        this(directory, DeviceInfo.getVersionCode());
    }

    /**
     * Returns the entry's file path as the cache directory plus "/" plus the key. Returns null
     * when the cache is unavailable, when edit returns null because the entry is already being
     * edited, or when writing fails.
     */
    public synchronized <T> String put(String key, T object) {
        DiskLruCache diskLruCache = getDiskLruCache();
        if (diskLruCache == null) {
            return null;
        }

        String fileKey = toKey(key);
        DiskLruCache.Editor editor = null;
        try {
            editor = diskLruCache.edit(fileKey);
            if (editor == null) {
                return null;
            }
            DataOutputStream stream = new DataOutputStream(editor.newOutputStream(0));
            try {
                // Each entry starts with its write time, followed by the JSON body.
                stream.writeLong(System.currentTimeMillis());
                JsonUtils.writeJson(stream, object);
            } finally {
                stream.close();
            }
            // Nulling editor after commit keeps the catch block from aborting an entry that is
            // already committed; flush then writes the journal so the entry survives a restart.
            editor.commit();
            editor = null;
            diskLruCache.flush();

        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        return diskLruCache.getDirectory() + "/" + fileKey;

    }

    public synchronized <T> T get(String key, Class<T> tClass) {
        return getWithPolicy(key, tClass, ExpiryPolicy.Never);
    }

    /**
     * Returns null on a miss, an expired entry or an empty body; otherwise JsonUtils turns the
     * JSON into tClass.
     */
    public synchronized <T> T getWithPolicy(String key, Class<T> tClass, ExpiryPolicy policy) {
        String json = getString(toKey(key), policy);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, tClass);
    }

    /**
     * Follows the same path as getWithPolicy but parses a JSON array into a list, and logs the raw
     * JSON before parsing.
     */
    public synchronized <T> List<T> getList(String key, Class<T> tClass, ExpiryPolicy policy) {
        String json = getString(toKey(key), policy);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Logger.logObject(json);
        return JsonUtils.fromJsonArray(json, tClass);
    }

    /**
     * Reads the rest of the entry after the timestamp that getStream consumed. Lines are appended
     * without their line breaks, so a body written across several lines comes back joined into one
     * string.
     */
    private synchronized String getString(String fileKey, ExpiryPolicy policy) {
        InputStream stream = getStream(fileKey, policy);
        if (stream == null) {
            return null;
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();

        try {
            String str;
            while ((str = reader.readLine()) != null) {
                builder.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return builder.toString();
    }

    /**
     * Returns the entry's stream positioned just after the eight-byte write time, or null on a
     * miss, a read error or expiry. An expired entry is removed from disk here, so later reads
     * miss without checking the time again.
     */
    private synchronized InputStream getStream(String fileKey, ExpiryPolicy policy) {

        try {
            DiskLruCache.Snapshot snapshot = getSnapshot(toKey(fileKey));
            if (snapshot == null) {
                return null;
            }

            DataInputStream stream = new DataInputStream(snapshot.getInputStream(0));
            long storedTime;
            try {
                // A body shorter than eight bytes fails here; the snapshot is closed before the
                // exception reaches the outer catch, which turns it into null.
                storedTime = stream.readLong();
            } catch (IOException e) {
                snapshot.close();
                throw e;
            }
            if (policy.isExpired(storedTime)) {
                snapshot.close();
                remove(fileKey);
                return null;
            }
            return stream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String toKey(String key) {
        return encrypted ? KeyCodec.encode(key) : key;
    }

    public synchronized boolean remove(String key) {
        DiskLruCache diskLruCache = getDiskLruCache();
        if (diskLruCache == null) {
            return false;
        }

        try {
            return diskLruCache.remove(toKey(key));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Always returns true. If opening throws, every file directly in the directory is deleted and
     * diskCache keeps its previous value, so callers get null or a closed cache and the next call
     * tries again on an emptied directory.
     */
    private synchronized boolean openCache() {
        if (diskCache == null || diskCache.isClosed()) {
            File file = new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }

            try {
                // One value per entry and a limit of 30 * 1024 * 1024 = 31,457,280 bytes, beyond
                // which the library evicts least recently used entries.
                diskCache = DiskLruCache.open(file, appVersion, 1, 30 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        }
        return true;
    }

    /**
     * DiskLruCache.delete closes the cache and removes its files; the next access finds it closed,
     * and openCache recreates the directory and opens an empty cache.
     */
    public synchronized void clear() {
        DiskLruCache diskLruCache = getDiskLruCache();
        if (diskLruCache == null) {
            return;
        }

        try {
            diskLruCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private DiskLruCache getDiskLruCache() {
        return openCache() ? diskCache : null;
    }

    private DiskLruCache.Snapshot getSnapshot(String key) {
        try {
            DiskLruCache diskLruCache = getDiskLruCache();
            if (diskLruCache == null) {
                return null;
            }

            return diskLruCache.get(key);
        } catch (IllegalStateException ex) {
            getDiskLruCache();
            return null;
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Maximum entry age in milliseconds, measured from the write time that put stores.
     */
    public enum ExpiryPolicy {
        Never(-1),
        TenMinute(10 * 60 * 1000),
        Hour(60 * 60 * 1000),
        Day(24 * 60 * 60 * 1000),
        Week(7 * 24 * 60 * 60 * 1000),
        /**
         * Works out to 30 × 7 days: 18,144,000,000 ms, or 210 days. The L suffix keeps the product
         * in long arithmetic because it exceeds the int range.
         */
        Month(30L * 7 * 24 * 60 * 60 * 1000);

        ExpiryPolicy(long duration) {
            this.duration = duration;
        }

        long duration;

        public long getDuration() {
            return duration;
        }

        /**
         * Never always reports false, regardless of age. Under Hour, an entry written at 1,000,000
         * ms expires once the clock passes 1,000,000 + 3,600,000 = 4,600,000; at exactly that
         * instant the difference is zero, so the entry is still valid.
         */
        public boolean isExpired(long startedTime) {
            long expiredTime = startedTime + getDuration();
            return this != Never && (expiredTime - System.currentTimeMillis()) < 0;
        }
    }
}
