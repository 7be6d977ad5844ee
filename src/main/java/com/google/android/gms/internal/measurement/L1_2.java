package com.google.android.gms.internal.measurement;

/**
 * The app's R8-merged two-slot holder, kept under the package R8 gave it (it is not a Play services
 * class). Every merged shape keeps its state in the two public slots q and r, which its users read
 * and replace directly; kind is the merged-class id the call site passes.
 * <ul>
 *   <li>3 (AuthOptions' builder): q = whether the sign-in option is enabled (Boolean), r = the
 *       account name (String, null for none).</li>
 *   <li>10 (the chat list's requests row binding): q = the row's LinearLayout root, r = its count
 *       TextView.</li>
 *   <li>20 (the group member sheet's state): q = the GroupActivity, r = the Peer the sheet is for;
 *       the role picker and the permission switches apply their change to that member.</li>
 *   <li>22 (ConversationListFragment's removal state): q = the List of conversation ids queued for
 *       removal behind the undo bar, r = the Set of ids already removed and kept hidden.</li>
 * </ul>
 */
public final class L1_2 {
    public final int kind;
    public Object q;
    public Object r;

    /**
     * The shapes whose slots the caller fills after construction. The boolean only tells this
     * constructor apart from the others (R8's merged-constructor marker); it carries no state.
     */
    public L1_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The shapes built with both slots at once: q first, then the kind, then r. */
    public L1_2(Object q, int kind, Object r) {
        this.q = q;
        this.kind = kind;
        this.r = r;
    }
}
