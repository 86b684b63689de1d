/*
 * init stores the current time in milliseconds in a static field.
 */
package in.veltafen.hangman;

public class TimeLogger {

    private static long time;

    public static void init() {
        time=System.currentTimeMillis();
    }

    public static void logTime(String tag) {
    }
}
