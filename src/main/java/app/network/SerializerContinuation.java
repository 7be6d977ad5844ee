/*
 * Its method m saves the value it receives in result, sets the top bit of label, which the Kotlin
 * coroutine convention uses to mark a resumed call, and calls ApiClient.getTyped again with null
 * arguments and this object last.
 */
package app.network;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.KSerializer;
import kotlin.coroutines.Continuation;

public final class SerializerContinuation extends d4.c_2 {
    public Json descriptor;
    public KSerializer serializer;
    public Object result;
    public int label;
    public final ApiClient owner;

    public SerializerContinuation(ApiClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTyped(null, null, null, this);
    }
}
