/*
 * Lists reaction kinds, each tied to a resource id in resId.
 */
package common;

public enum EmojiReaction {
    LAUGH(2131689480),
    CHEW(2131689479),
    PLOP(2131689481);

    public final int resId;

    EmojiReaction(int resId) {
        this.resId = resId;
    }
}
