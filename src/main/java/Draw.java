import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Frames, cursors, wrapped text, digit strips and icons.
 */
public class Draw {

    /** The Graphics of the paint under way, for the calls that take none. */
    public static Graphics graphics;

    private static final String GLYPHS = "0123456789/ud";

    /** style is the fill colour; the border is black. */
    public static void drawFrame(int x, int y, int w, int h, Graphics g, int style) {
        g.setColor(style);
        g.fillRect(x, y, w, h);
        g.setColor(0);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** A 22 px high bar, drawn when visible (every caller passes true). */
    public static void drawCursor(int x, int y, int w, Graphics g, boolean visible) {
        if (visible) {
            g.setColor(Res.highlightColor & 0xffffff);
            g.fillRect(x, y, w, 22);
        }
    }

    /**
     * w / cw characters a line, 14 + gap px a line, and no line that would reach past y + h.
     * mode 2 centres each line in w; the other modes start it at x.
     */
    public static void drawText(String text, int x, int y, int w, int h, int cw, int argb, int gap, int mode, Graphics g) {
        int perLine = w / cw;
        int lineY = y;
        for (int i = 0; i < text.length() && lineY + 12 <= y + h; i += perLine) {
            String line = text.substring(i, Math.min(i + perLine, text.length()));
            Game.font.drawString(line, mode == 2 ? x + (w - line.length() * cw) / 2 : x, lineY, argb, g);
            lineY += 14 + gap;
        }
    }

    /**
     * One glyph of the strip (0-9, '/', 'u', 'd', of equal width) per character, step px apart.
     * row and n (0, and -1, 0 or 1) change nothing: every strip is one row in one colour.
     */
    public static void drawNumber(Graphics g, Image strip, String text, int x, int y, int step, int row, int n) {
        int w = strip.getWidth() / GLYPHS.length();
        for (int i = 0; i < text.length(); i++) {
            int glyph = GLYPHS.indexOf(text.charAt(i));
            if (glyph >= 0) {
                g.drawRegion(strip, glyph * w, 0, w, strip.getHeight(), Sprite.TRANS_NONE, x + i * step, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /** Cell index of a strip of square cells as high as the strip. */
    public static void drawIcon(Graphics g, int x, int y, int index, Image strip) {
        int size = strip.getHeight();
        g.drawRegion(strip, index * size, 0, size, size, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * One line that scrolls left one px every interval ms, between x and the same margin on the
     * right.
     */
    public static void drawTicker(String text, int x, int y, int interval) {
        int w = Game.screenWidth - 2 * x;
        int offset = (int) (Clock.now() / interval % (w + text.length() * 12));
        graphics.setClip(x, y, w, 14);
        Game.font.drawString(text, x + w - offset, y, -16777216, graphics);
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    }

    public static void drawLabel(String text, int x, int y) {
        Game.font.drawString(text, x, y, -1, graphics);
    }

    /** White text in the middle of the screen. */
    public static void drawCaption(String text) {
        drawLabel(text, (Game.screenWidth - text.length() * 12) / 2, (Game.screenHeight - 12) / 2);
    }
}
