import javax.microedition.lcdui.Graphics;

/**
 * A box of option rows with the selected one under the cursor.
 */
public class MenuBox {

    public String labels[];
    // A row's gear or member index.
    public int values[];
    public int selected;
    private final int x;
    private final int y;

    // rows (4) and extra (null) are the opener's own: the box always shows every label.
    public MenuBox(String labels[], int values[], int rows, int x, int y, Object extra) {
        this.labels = labels;
        this.values = values;
        this.x = x;
        this.y = y;
    }

    /** 106 px wide and 14 px a row plus 40 high, rows starting 20 px down. */
    public void draw(Graphics g) {
        Draw.drawFrame(x, y, 106, labels.length * 14 + 40, g, Res.frameStyle);
        Draw.drawCursor(x + 4, y + 15 + selected * 14, 98, g, true);
        for (int i = 0; i < labels.length; i++) {
            Game.font.drawString(labels[i], x + 53 - labels[i].length() * 6, y + 20 + i * 14, -16777216, g);
        }
    }
}
