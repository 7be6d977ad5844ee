/*
 * One Comparator whose kind picks the ordering: kind 0 orders File objects by lastModified, and
 * every other kind orders Message objects by messageId. Passing the wrong type for the kind throws
 * ClassCastException.
 */
package app.account;

import app.velvilin.lite.api.Message;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                // Newest file first.
                return W1.a_2.N(((File) o2).lastModified(), ((File) o1).lastModified());
            case 1:
                // Kinds 1, 2, 3 and default all pass o1 before o2, the reverse of the argument
                // order used by kind 0.
                return W1.a_2.N(((Message) o1).messageId, ((Message) o2).messageId);
            case 2:
                return W1.a_2.N(((Message) o1).messageId, ((Message) o2).messageId);
            case 3:
                return W1.a_2.N(((Message) o1).messageId, ((Message) o2).messageId);
            default:
                return W1.a_2.N(((Message) o1).messageId, ((Message) o2).messageId);
        }
    }
}
