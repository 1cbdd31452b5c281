// Stand-in for a merged library callback (named by the copied code) that MultiTaskRunnable calls with false.
package l8;

public abstract class e_2 {
    public abstract void a(boolean value);
}
