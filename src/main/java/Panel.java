/**
 * One open screen: its origin, its type and its cursor.
 */
public class Panel {

    public int x;
    public int y;
    public int type;
    public int cursorX;
    public int cursorY;

    // The 3rd, 5th, 6th and 7th arguments (kind 0 or 1, mode 13, step 1, and mode != 13) are the
    // opener's own; no screen reads them.
    public Panel(int x, int y, int kind, int type, int mode, int step, boolean flag) {
        this.x = x;
        this.y = y;
        this.type = type;
    }
}
