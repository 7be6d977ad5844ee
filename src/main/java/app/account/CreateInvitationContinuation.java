/*
 * Resume frame for InvitationRepository.createInvitation, holding that repository, the resumed
 * value and a label; on resume it calls createInvitation with itself as the final argument.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateInvitationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.velvilin.lite.data.InvitationRepository invitationRepository;

    public CreateInvitationContinuation(app.velvilin.lite.data.InvitationRepository invitationRepository, ContinuationImpl continuation) {
        super(continuation);
        this.invitationRepository = invitationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set; the rest of label is untouched.
        this.label |= Integer.MIN_VALUE;
        return this.invitationRepository.createInvitation(null, null, this);
    }
}
