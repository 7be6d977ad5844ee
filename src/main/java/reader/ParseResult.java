package reader;

/** What the reader page's parser reported back (see ReaderJsBridge). */
public interface ParseResult {
}
