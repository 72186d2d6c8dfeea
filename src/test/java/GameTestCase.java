import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Every test begins with the program started and its screens and models as the start leaves them.
 */
public abstract class GameTestCase {

    protected final ScreenPanel panel = GameRun.panel;

    @BeforeClass
    public static void start() throws Exception {
        GameRun.start();
    }

    @Before
    public void reset() {
        GameRun.reset();
    }
}
