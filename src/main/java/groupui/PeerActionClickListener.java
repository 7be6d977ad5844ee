package groupui;

import android.app.Dialog;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.group.GroupActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The moderation buttons of a member's sheet in the group screen: 0 hands the group to the member,
 * 1 removes them, 2 bans them. The sheet closes and the change runs through applyChange.
 */
public final class PeerActionClickListener implements Function0<Unit> {
    public final GroupActivity host;
    public final Peer peer;
    public final Dialog dialog;
    /** The sheet's selection holder (activity and peer); the actions do not need it. */
    public final Object selectionState;
    public final int kind;

    public PeerActionClickListener(GroupActivity host, Peer peer, Dialog dialog, Object selectionState, int kind) {
        this.host = host;
        this.peer = peer;
        this.dialog = dialog;
        this.selectionState = selectionState;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        dialog.dismiss();
        GroupMemberRoleCoroutine role = new GroupMemberRoleCoroutine(host, peer);
        Function1 change;
        switch (kind) {
            case 0:
                change = completion -> role.transferOwner((Continuation) completion);
                break;
            case 1:
                change = completion -> role.remove((Continuation) completion);
                break;
            default:
                change = completion -> role.ban((Continuation) completion);
                break;
        }
        host.applyChange(change);
        return Unit.INSTANCE;
    }
}
