package app.velvilin.lite;

import android.view.View;
import android.view.View.MeasureSpec;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.main.MainActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import kotlinx.serialization.KSerializer;
import org.robolectric.Robolectric;
import screens.ConversationListFragment;

/** Opens the chat list of a signed-in stand-in user and finds its rows. */
final class ChatListRows {
    static ConversationListFragment open(int id, String name) {
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + id + ",\"username\":\"" + name + "\"}");
        ServiceLocator.getSession().saveSession(AppTest.server.sessionFor(id), self);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationListFragment chats = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("chats");
        pull(chats);
        return chats;
    }

    /** Pulls the list down, as the user does to load it. */
    static void pull(ConversationListFragment chats) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(chats.binding.eglState)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the stand-in as the user and returns the "id" of its answer. */
    static int call(int user, String method, String path, String json) throws Exception {
        return new ObjectMapper().readTree(AppTest.server.call(user, method, path, json)).path("id").asInt();
    }

    /** Waits for a row of the item kind and lays the list out so that its view exists. */
    static View row(ConversationListFragment chats, Class<?> kind) {
        int[] at = {-1};
        AppTest.waitFor(() -> (at[0] = indexOf(chats, kind)) >= 0);
        RecyclerView list = (RecyclerView) chats.binding.decoder;
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** The class name of the next started activity, skipping intents with no component (system prompts). */
    static String started() {
        android.content.ComponentName next;
        do next = AppTest.waitForStartedActivity().getComponent(); while (next == null);
        return next.getClassName();
    }

    static int indexOf(ConversationListFragment chats, Class<?> kind) {
        java.util.List<Object> items = chats.adapter.getCurrentList();
        for (int i = 0; i < items.size(); i++) if (kind.isInstance(items.get(i))) return i;
        return -1;
    }
}
