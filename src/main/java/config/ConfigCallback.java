package config;

import android.os.Handler;
import android.os.Message;

/**
 * The main-thread Handler.Callback that Play services attaches to its config holder
 * (R8-merged and obfuscated in the library; kind tells the merged cases apart). The kept
 * phenotype.ConfigHolder posts no messages, so it handles none and lets the Handler see them.
 */
public final class ConfigCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public ConfigCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
