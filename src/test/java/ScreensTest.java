/*
 * Checks the canvas size and first screen, then the paging, menu headers, message boxes and
 * dialogs of several screen types, by painting and searching the recorded drawing strings.
 * countFrames tallies recorded entries beginning with "frame" to check how many boxes a mode
 * draws. The tests share panel and Game.screens, and closeAll between opens empties the stack so
 * only the newly opened screen is painted.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScreensTest extends GameTestCase {

    @Test
    public void theStartShowsThePurchaseMenuFullScreen() throws Exception {
        assertTrue(GameRun.game.isShown());
        assertEquals(240, GameRun.game.getWidth());
        assertEquals(320, GameRun.game.getHeight());
        assertEquals(12, GameRun.firstScreen);
        GameRun.open(12);
        GameRun g = GameRun.paint();
        // Every one of the eight purchase menu items must be painted on the first screen.
        for (int i = 0; i < 8; i++) {
            assertTrue(g.has(Res.menuItems[i]));
        }
        assertTrue(g.has(Res.softKeys[2]) && g.has(Res.softKeys[3]));
    }

    @Test
    public void helpShowsEightLinesAPage() throws Exception {
        GameRun.open(6);
        GameRun g = GameRun.paint();
        assertTrue(g.has(Res.helpLines[0]) && g.has(Res.helpLines[7]));
        assertFalse(g.has(Res.helpLines[8]));
        GameRun.panel.pageIndex = 1;
        g = GameRun.paint();
        assertTrue(g.has(Res.helpLines[8]) && g.has(Res.helpLines[11]));
        assertFalse(g.has(Res.helpLines[0]));
    }

    @Test
    public void menuHeadersDrawEveryMode() throws Exception {
        Panel headers = GameRun.open(7);
        // Mode 0 draws four frames, while mode 3 on tab 1 draws only two.
        assertEquals(4, countFrames(GameRun.paint()));
        panel.mode = 1;
        headers.cursorY = 2;
        assertTrue(GameRun.paint().has("cursor107,147"));
        panel.mode = 3;
        panel.tab = 1;
        GameRun g = GameRun.paint();
        assertTrue(g.has("cursor107,157"));
        assertEquals(2, countFrames(g));
        // Stepping by 3 covers modes 2 and 5 only; both must list the options and show the second
        // hint but not the first.
        for (int mode = 2; mode <= 5; mode += 3) {
            panel.mode = mode;
            g = GameRun.paint();
            assertTrue(g.has(Res.optionLabels[0]) && g.has(Res.optionLabels[2]));
            assertTrue(g.has("cursor94,132"));
            assertTrue(g.toString().indexOf(Game.optionHints[1]) >= 0);
            assertTrue(g.toString().indexOf(Game.optionHints[0]) < 0);
        }
    }

    /**
     * Counts recorded drawing strings that start with "frame", one per box drawn.
     */
    private int countFrames(GameRun g) {
        int n = 0;
        for (int i = 0; i < g.drawn.size(); i++) {
            n += ((String) g.drawn.elementAt(i)).startsWith("frame") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void messagesAndTextBoxes() throws Exception {
        // Twenty characters wrap at 13 per line, so they land on two lines: the first 13, then the
        // last 7.
        String text = "一二三四五六七八九十甲乙丙丁戊己庚辛壬癸";
        panel.text = text;
        GameRun.open(29);
        GameRun g = GameRun.paint();
        assertTrue(g.has(Res.prompts[2]) && g.has(Res.softKeys[0]) && g.has(Res.softKeys[1]));
        for (int type = 107; type <= 108; type++) {
            Game.screens.closeAll();
            GameRun.open(type);
            g = GameRun.paint();
            assertTrue(g.has(text.substring(0, 13)) && g.has(text.substring(13)));
            assertTrue(g.has(Res.softKeys[0]) && g.has(Res.softKeys[1]));
        }
        Game.screens.closeAll();
        GameRun.open(62);
        g = GameRun.paint();
        // 20 characters: one line past the first, so the frame is 40 px high, centred.
        assertTrue(g.has("frame52,147,166,40"));
        assertTrue(g.has(text.substring(0, 13)) && g.has(text.substring(13)));
        Game.screens.closeAll();
        GameRun.open(31);
        g = GameRun.paint();
        // Screen 31 spans the full 240 px width with the same 40 px height.
        assertTrue(g.has("frame0,147,240,40"));
        assertTrue(g.has(text.substring(13)));
        Game.screens.closeAll();
        GameRun.open(30);
        // Screen 30 paints nothing at all.
        assertEquals(0, GameRun.paint().drawn.size());
    }

    @Test
    public void dialogsOpenTheirScreenAndDrawOverOthers() throws Exception {
        // openDialog maps dialog 109 to screen 70 and 111 to screen 71, each opening over what is
        // already shown.
        panel.openDialog(109);
        assertEquals(70, Game.screens.current().type);
        GameRun g = GameRun.paint();
        assertTrue(g.has(Res.menuOptions[0][0]) && g.has(Res.menuOptions[0][3]));
        assertTrue(g.has("cursor71,127"));
        panel.openDialog(111);
        assertEquals(71, Game.screens.current().type);
        assertTrue(GameRun.paint().has(Res.menuOptions[1][2]));
        Game.screens.closeAll();
        // After closeAll, reopening the purchase menu must not bring back the dialog options.
        GameRun.open(12);
        assertFalse(GameRun.paint().has(Res.menuOptions[1][2]));
    }

    @Test
    public void resetSelectionKeepsScrollPageAndMode() {
        // resetSelection clears only tab, itemIndex and subIndex, keeping the other six fields at
        // 1 (sum 6); resetState then clears those six.
        panel.selectX = panel.selectY = panel.scrollPos = panel.tabIndex = 1;
        panel.pageIndex = panel.mode = panel.tab = panel.itemIndex = panel.subIndex = 1;
        panel.resetSelection();
        assertEquals(0, panel.tab + panel.itemIndex + panel.subIndex);
        assertEquals(6, panel.selectX + panel.selectY + panel.scrollPos + panel.tabIndex + panel.pageIndex + panel.mode);
        panel.resetState();
        assertEquals(0, panel.selectX + panel.selectY + panel.scrollPos + panel.tabIndex + panel.pageIndex + panel.mode);
    }
}
