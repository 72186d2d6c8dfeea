import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas. Its start makes the models and the ScreenPanel, opens the purchase
 * menu and repaints about every 50 ms; paint draws every open panel, bottom first.
 */
public class Game extends Canvas implements Runnable {

    public static int screenWidth;
    public static int screenHeight;
    public static GameFont font;
    public static Party party;
    public static Inventory inventory;
    public static Payment payment;
    public static Screens screens;
    public static Selection selection;
    public static Progress progress;
    public static Quests quests;
    public static Skills skills;
    public static Battle battle;
    // One hint for each row of Res.optionLabels.
    public static String optionHints[] = {"开启或关闭游戏音效。", "查看游戏的操作说明。", "结束游戏，回到手机菜单。"};

    public int state;
    public final ScreenPanel panel;

    public Game() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        Clock.start();
        Res.load();
        font = new GameFont();
        party = new Party();
        inventory = new Inventory();
        payment = new Payment();
        screens = new Screens();
        selection = new Selection();
        progress = new Progress();
        quests = new Quests();
        skills = new Skills();
        battle = new Battle();
        panel = new ScreenPanel(this);
        screens.open(panel.createPanel(0, 12, 13));
        new Thread(this).start();
    }

    public void run() {
        while (true) {
            repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        Draw.graphics = g;
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // A panel may close or open screens while it draws, so the size is read every time.
        for (int i = 0; i < screens.panels.size(); i++) {
            Panel p = (Panel) screens.panels.elementAt(i);
            panel.drawScreen(p, g);
            panel.drawOverlay(p, g);
        }
    }

    protected void hideNotify() {
        Clock.pause();
    }

    protected void showNotify() {
        Clock.resume();
    }
}
