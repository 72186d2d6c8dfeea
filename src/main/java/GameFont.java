import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text font of every screen.
 */
public class GameFont {

    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    /** Draws text with its top-left point at (x, y) in the RGB of argb. */
    public void drawString(String text, int x, int y, int argb, Graphics g) {
        g.setColor(argb & 0xffffff);
        g.setFont(font);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
