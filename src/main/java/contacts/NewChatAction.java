package contacts;

import android.content.Intent;

import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Actions of the new-chat screen: 0 goes back, 1 starts a new group, 2 a new channel. */
public final class NewChatAction implements Function0 {
    public final NewChatActivity activity;
    public final int id;

    public NewChatAction(NewChatActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                activity.finish();
                break;
            default:
                // NewGroupActivity shows the channel form for the "channel" extra.
                activity.startActivity(new Intent(activity, NewGroupActivity.class).putExtra("channel", id == 2));
                break;
        }
        return Unit.INSTANCE;
    }
}
