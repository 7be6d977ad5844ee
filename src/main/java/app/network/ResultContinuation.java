/*
 * Its method m saves the value it receives in result, sets the top bit of label to mark a resumed
 * call, and calls ApiClient.request again with null arguments and this object last.
 */
package app.network;

import okhttp3.Response;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends d4.c_2 {
    public Response firstResult;
    public Response secondResult;
    public Object result;
    public int label;
    public final ApiClient owner;

    public ResultContinuation(ApiClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.request(null, null, null, null, this);
    }
}
