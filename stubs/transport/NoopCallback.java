// Stand-in for Google's datatransport Priority: how urgently an event is sent.
package transport;

public enum NoopCallback {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
