package reader;

/** The reader page's parser found no article, or its message could not be read. */
public final class ParseFailed implements ParseResult {
    public static final ParseFailed INSTANCE = new ParseFailed();

    private ParseFailed() {
    }

    @Override
    public final String toString() {
        return "Failed";
    }
}
