/**
 * Game time. It stands still, and is busy, while the Game is hidden (a call, another app).
 */
public class Clock {

    private static long started = System.currentTimeMillis();
    private static long pausedAt = -1;

    /** Milliseconds of game time since the game started. */
    public static long now() {
        return (pausedAt >= 0 ? pausedAt : System.currentTimeMillis()) - started;
    }

    public static boolean isBusy() {
        return pausedAt >= 0;
    }

    public static void start() {
        started = System.currentTimeMillis();
        pausedAt = -1;
    }

    public static void pause() {
        if (pausedAt < 0) {
            pausedAt = System.currentTimeMillis();
        }
    }

    public static void resume() {
        if (pausedAt >= 0) {
            started += System.currentTimeMillis() - pausedAt;
            pausedAt = -1;
        }
    }
}
