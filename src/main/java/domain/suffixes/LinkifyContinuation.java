/*
 * Keeps per-call fields for a LinkifyOwner.run call that takes this object as its last argument; m
 * stores the value it is resumed with and calls run again with null for the other three arguments.
 */
package domain.suffixes;

import android.app.Activity;

import d4.c_2;

public final class LinkifyContinuation extends c_2 {
    public Activity activity;
    public int label;
    public final LinkifyOwner owner;
    public Object result;
    public String tag;

    public LinkifyContinuation(LinkifyOwner linkifyOwner, c_2 completion) {
        super(completion);
        this.owner = linkifyOwner;
    }

    // Stores the result and re-enters the suspended call
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, null, this);
    }
}
