// Stand-in for firebase-messaging's GmsRpc: the channel messaging requests go through.
package app.binding;

public final class ReaderFooterBinding {
}
