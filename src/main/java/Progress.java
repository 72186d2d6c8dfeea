/**
 * How far the game is open: product 0 unlocks the whole of it.
 */
public class Progress {

    public boolean unlocked;
}
