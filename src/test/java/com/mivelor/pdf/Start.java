/*
 * Entry point for running StartScreen outside the test suite. Its arguments become the system
 * properties StartScreen reads, JUnit runs it, and each failure's trace is printed. The exit code
 * is 0 only on success.
 */
package com.mivelor.pdf;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric, optionally
 * with a VIEW intent for the file path or URL given as the first argument, lets time pass for
 * the seconds given as the second (default 8), saves target/start.png and prints the texts shown.
 */
public final class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // An empty first argument means no file, so the launcher starts plainly while a second
        // argument can still set the time.
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.data", args[0]);
        }
        if (args.length > 1) {
            System.setProperty("start.seconds", args[1]);
        }
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
