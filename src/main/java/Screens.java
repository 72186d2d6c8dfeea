/*
 * Keeps the open panels in a Vector used as a stack: open pushes, close pops, current peeks, and
 * Game.paint draws them bottom first.
 */
import java.util.Vector;

/**
 * The stack of open panels, bottom first.
 */
public class Screens {

    public final Vector panels = new Vector();

    public void open(Panel panel) {
        panels.addElement(panel);
    }

    /**
     * With no panel open this calls removeElementAt(-1), which throws.
     */
    public void close() {
        panels.removeElementAt(panels.size() - 1);
    }

    public void closeAll() {
        panels.removeAllElements();
    }

    public Panel current() {
        return (Panel) panels.lastElement();
    }
}
