/*
 * Boots the game once inside a headless MicroEmulator on a 240 by 320 screen, and lets tests reset
 * its models and paint it on demand. paint runs Game.paint on the emulator's event thread with a
 * GameRun as the Graphics. The overridden drawing calls append what was drawn to drawn: strings
 * whole, digit glyphs joined into runs, item icons by cell, arrows by index, and cursors and
 * frames by fill colour. start must run first, because open, reset and paint use the static game
 * and panel that it sets.
 */
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the program once in MicroEmulator, headless, and paints its screens into a Graphics
 * that writes down what is drawn: texts, digit strips as their characters, and arrows.
 */
public class GameRun extends Graphics {

    static GameMIDlet midlet;
    static Game game;
    static ScreenPanel panel;
    static int firstScreen;

    final Vector drawn = new Vector();
    private RuntimeException failure;
    private int lastX = -100;
    private int lastY = -100;
    private int color;

    /**
     * Being synchronized and checking for null, only the first call boots the emulator. It then
     * polls up to 100 times at 50 ms, about 5 s, until startApp has built the Game.
     */
    static synchronized void start() throws Exception {
        if (game == null) {
            Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory", "--appclassloader", "system", "GameMIDlet"});
            for (int i = 0; i < 100 && game == null; i++) {
                Thread.sleep(50);
                midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
                game = midlet == null ? null : midlet.game;
            }
            panel = game.panel;
            firstScreen = Game.screens.current().type;
        }
    }

    /** No screen open, the panel's fields cleared and the models as the start makes them. */
    static void reset() {
        // Skills, the font and the Screens object itself are kept; only the open panels are
        // dropped.
        Game.screens.closeAll();
        Game.party = new Party();
        Game.inventory = new Inventory();
        Game.payment = new Payment();
        Game.selection = new Selection();
        Game.progress = new Progress();
        Game.quests = new Quests();
        Game.battle = new Battle();
        game.state = 0;
        panel.resetState();
        panel.dialog = null;
        panel.text = "";
    }

    static Panel open(int type) {
        Panel opened = panel.createPanel(0, type, 13);
        Game.screens.open(opened);
        return opened;
    }

    /** One paint of the Game, on the emulator's event thread between its own paints: what it drew. */
    static GameRun paint() throws InterruptedException {
        // g's lock is held until wait releases it, so the event thread's notify cannot come before
        // the wait. If 5000 ms pass without a notify, whatever was recorded so far is returned.
        final GameRun g = new GameRun();
        synchronized (g) {
            Display.getDisplay(midlet).callSerially(new Runnable() {
                public void run() {
                    synchronized (g) {
                        try {
                            game.paint(g);
                        } catch (RuntimeException e) {
                            // Kept here and rethrown on the test thread, so a failing paint fails
                            // the test.
                            g.failure = e;
                        }
                        g.notify();
                    }
                }
            });
            g.wait(5000);
        }
        if (g.failure != null) {
            throw g.failure;
        }
        return g;
    }

    /** Something drawn as a whole: a text, a number, "cursor" + its x,y, "frame" + x,y,w,h, "arrow" + index, "icon" + cell. */
    boolean has(String text) {
        return drawn.contains(text);
    }

    /** Everything drawn, run together: a wrapped text reads whole. */
    public String toString() {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < drawn.size(); i++) {
            all.append(drawn.elementAt(i));
        }
        return all.toString();
    }

    public void drawString(String text, int x, int y, int anchor) {
        drawn.addElement(text);
        // Ends any digit run, so digits drawn after a text start a new entry.
        lastX = -100;
    }

    public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
        // Cells are square and as high as the strip, so sx / h is the cell: sx 272 at h 16 records
        // icon17.
        if (image == Res.itemIcons) {
            drawn.addElement("icon" + sx / h);
        }
        for (int i = 0; i < Res.digitImages.length; i++) {
            if (image == Res.digitImages[i]) {
                char c = "0123456789/ud".charAt(sx / w);
                // Glyphs here are 7 px wide (a 91 px strip over 13 glyphs). A glyph on the same
                // row at most 10 px right of the last one extends the current entry, so 80/80 is
                // recorded as one string.
                if (y == lastY && x > lastX && x <= lastX + 10) {
                    drawn.setElementAt(drawn.lastElement() + "" + c, drawn.size() - 1);
                } else {
                    drawn.addElement("" + c);
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        for (int i = 0; i < Res.arrowImages.length; i++) {
            if (image == Res.arrowImages[i]) {
                drawn.addElement("arrow" + i);
            }
        }
    }

    public void setColor(int rgb) {
        color = rgb;
    }

    public void setFont(Font font) {
    }

    public void setClip(int x, int y, int w, int h) {
    }

    public void fillRect(int x, int y, int w, int h) {
        // Only the 22 px highlight bar of Draw.drawCursor and the frameStyle fills of
        // Draw.drawFrame are recorded; the white background and other fills are ignored.
        if (color == (Res.highlightColor & 0xffffff) && h == 22) {
            drawn.addElement("cursor" + x + "," + y);
        } else if (color == Res.frameStyle) {
            drawn.addElement("frame" + x + "," + y + "," + w + "," + h);
        }
    }

    public void drawRect(int x, int y, int w, int h) {
    }
}
