// Stand-in for the merged library class (firebase-sessions / DataStore leftovers) whose kind 2
// app.config.Defaults keeps as its shared default; nothing reads it, so it holds only the kind.
package q6;

public final class b0_2 {
    public final int a;

    public b0_2(int kind) {
        this.a = kind;
    }
}
