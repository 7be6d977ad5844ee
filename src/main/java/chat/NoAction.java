package chat;

/** The draft is not a command here; it is sent as a normal message. */
public final class NoAction implements CommandResult {
    public static final NoAction INSTANCE = new NoAction();

    private NoAction() {
    }

    @Override
    public String toString() {
        return "NoAction";
    }
}
