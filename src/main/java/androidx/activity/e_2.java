package androidx.activity;

/**
 * Callback that reports the activity as fully drawn.
 */
public final class e_2 implements pb.a_2 {
    public final o_2 a;

    public e_2(androidx.fragment.app.u_2 activity) {
        this.a = activity;
    }

    /**
     * Always returns null.
     */
    @Override
    public final Object c() {
        this.a.reportFullyDrawn();
        return null;
    }
}
