package app.account;

import storage.KeyValueStorage;

/**
 * The session's stored values (token, serialized user), each encrypted with the cipher before it
 * is written. A value that no longer decrypts (for example after the key was lost) reads as null.
 */
public final class KeyValueStore {
    public final KeyValueStorage storage;
    public final SessionCipher cipher;

    public KeyValueStore(KeyValueStorage storage, SessionCipher cipher) {
        this.storage = storage;
        this.cipher = cipher;
    }

    public final String get(String key) {
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        try {
            return cipher.decrypt(stored);
        } catch (Exception e) {
            return null;
        }
    }

    /** A null value removes the key. */
    public final void put(String key, String value) {
        if (value == null) {
            storage.put(key, null);
            return;
        }
        try {
            storage.put(key, cipher.encrypt(value));
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt " + key, e);
        }
    }
}
