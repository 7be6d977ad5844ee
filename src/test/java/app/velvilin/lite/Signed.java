package app.velvilin.lite;

import app.factory.ServiceLocator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Signs a new stand-in user in through the app's AuthRepository, as the login screen does. */
final class Signed {
    static void in(String name) throws InterruptedException {
        AppTest.server.createUser(name, name + "@mail.example", "secret12");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getState().signIn(name, "secret12", c));
    }
}
