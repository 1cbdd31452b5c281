package listener;

/**
 * What the page view reports its changes to: the reader screen.
 */
public interface ReaderListener {
}
