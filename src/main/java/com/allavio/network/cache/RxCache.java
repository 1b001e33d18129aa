package com.allavio.network.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Answers kept on disk, one file per key, each stamped with the app version and the time it was
 * saved. An entry is loaded back only by the same app version and while its cache time lasts.
 */
public class RxCache {
    private static final ICacheKeyCreator KEY_CREATOR = (url, parameters) -> {
        final StringBuilder key = new StringBuilder(url == null ? "" : url);
        if (parameters != null) {
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                key.append(key.indexOf("?") < 0 ? '?' : '&')
                        .append(parameter.getKey()).append('=').append(parameter.getValue());
            }
        }
        return key.toString();
    };

    private final File directory;
    private final long cacheTime;
    private final int appVersion;

    private RxCache(Builder builder) {
        this.directory = builder.directory;
        this.cacheTime = builder.cacheTime;
        this.appVersion = builder.appVersion;
    }

    /**
     * Makes a request's key from its url and its parameters in their map's order.
     */
    public interface ICacheKeyCreator {
        String getCacheKey(String url, Map<String, Object> parameters);
    }

    public static ICacheKeyCreator getICacheKeyCreator() {
        return KEY_CREATOR;
    }

    /**
     * Writes the value (which must be Serializable) under the key, replacing what was there; a value
     * that cannot be written leaves no entry.
     */
    public void save(String key, Object value) {
        if (key == null) {
            return;
        }
        directory.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeInt(appVersion);
            out.writeLong(System.currentTimeMillis());
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /**
     * Emits the value kept under the key, or completes without one when there is none, it is from
     * another app version, or its cache time is over.
     *
     * @param type the value's class, or null to take it as the caller expects
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> load(Class<T> type, String key) {
        return Observable.create(emitter -> {
            final File file = key == null ? null : file(key);
            if (file != null && file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    final int version = in.readInt();
                    final long savedAt = in.readLong();
                    final Object value = in.readObject();
                    final boolean live = cacheTime <= 0 || System.currentTimeMillis() - savedAt <= cacheTime;
                    if (version == appVersion && live) {
                        emitter.onNext(type == null ? (T) value : type.cast(value));
                    }
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    file.delete();
                }
            }
            emitter.onComplete();
        });
    }

    private File file(String key) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(directory, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private File directory;
        private long cacheTime;
        private int appVersion;

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        /**
         * Milliseconds an entry stays usable; 0 or less keeps it for good.
         */
        public Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        /**
         * Entries saved under another version are not loaded.
         */
        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
