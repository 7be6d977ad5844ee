package app.tasks;

import app.factory.ServiceLocator;

import kotlin.Unit;

/**
 * Start-up work run off the main thread; kind 1 opens the stored session (reading and decrypting it
 * is slow) and then marks the service locator ready.
 */
public final class SessionOpener implements Runnable {
    public final int kind;

    public SessionOpener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        ServiceLocator.getSession();
        ServiceLocator.ready.complete(Unit.INSTANCE);
    }
}
