/*
 * Deferred call: building a ReadersLoader does nothing, and invoking it passes every captured
 * value unchanged to MessageUi.showReaders, then returns Unit. Because selected is a shared Ref,
 * the call uses whatever that Ref holds when it is invoked, not what it held when the loader was
 * built.
 */
package chat;

import android.widget.LinearLayout;

import app.velvilin.lite.api.MessageReaders;

import androidx.appcompat.app.AppCompatActivity;
import common.DeferredViewAdder;
import ui.MessageUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ReadersLoader implements Function0 {

    public final MessageReaders readers;
    public final Ref.ObjectRef selected;
    public final AppCompatActivity activity;

    public final LinearLayout container;

    public final DeferredViewAdder options;
    public final ThreadActivityHandler config;

    /**
     * scale and timeoutMillis are forwarded as given, with no unit conversion or range check here.
     */
    public final float scale;
    public final long timeoutMillis;

    public ReadersLoader(MessageReaders messageReaders, Ref.ObjectRef ref, AppCompatActivity actionContext, LinearLayout linearLayout, DeferredViewAdder deferredViewAdder, ThreadActivityHandler threadState, float f, long j) {
        this.readers = messageReaders;
        this.selected = ref;
        this.activity = actionContext;
        this.container = linearLayout;
        this.options = deferredViewAdder;
        this.config = threadState;
        this.scale = f;
        this.timeoutMillis = j;
    }

    @Override
    public final Object invoke() {
        MessageUi.showReaders(this.readers, this.selected, this.activity, this.container, this.options, this.config, this.scale, this.timeoutMillis);
        return Unit.INSTANCE;
    }
}
