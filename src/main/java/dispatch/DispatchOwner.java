package dispatch;

/** A message row's two handlers: its menu action handler and the screen's handler. */
public final class DispatchOwner {
    public final Object actionHandler;
    public final Object activityHandler;

    public DispatchOwner(Object actionHandler, Object activityHandler) {
        this.actionHandler = actionHandler;
        this.activityHandler = activityHandler;
    }
}
