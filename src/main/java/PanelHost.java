import javax.microedition.lcdui.Graphics;

/**
 * What the Game paints every open panel through.
 */
public interface PanelHost {

    void drawScreen(Panel panel, Graphics g);

    void drawOverlay(Panel panel, Graphics g);
}
