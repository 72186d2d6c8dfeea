/*
 * Drives the purchase menu, the charge notice, the billing flow, the result screens and the quest
 * page through GameRun. Payment.answer sets the value poll returns and marks the product bought
 * when the answer is 1, so each billing test fixes that answer before buy() opens screen 54 over
 * the purchase menu. buy() waits until screen 54 leaves the top of Game.screens and paints once
 * more. The assertions then read the screen stack, the game state and the rewards written into
 * Game.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PurchaseTest extends GameTestCase {

    @Test
    public void purchaseMenuCursorAndMarkers() throws Exception {
        Panel menu = GameRun.open(12);
        menu.cursorY = 2;
        GameRun g = GameRun.paint();
        assertTrue(g.has("cursor92,109"));
        assertFalse(g.has(Res.texts[46]) || g.has(Res.texts[36]) || g.has(Res.texts[38]));
        Game.inventory.gold = 999999;
        Game.inventory.points = 99999;
        Game.party.setLevel(1, Party.LEVEL_CAP);
        g = GameRun.paint();
        // The gold and points markers read the same: two of them, then one once gold is bought.
        assertTrue(g.drawn.indexOf(Res.texts[36]) != g.drawn.lastIndexOf(Res.texts[37]));
        assertTrue(g.has(Res.texts[38]));
        // Marking product 4 bought makes texts[46] appear and changes how many gold and points
        // markers are drawn.
        Game.payment.answer(4, 1);
        g = GameRun.paint();
        assertTrue(g.has(Res.texts[46]));
        assertEquals(g.drawn.indexOf(Res.texts[37]), g.drawn.lastIndexOf(Res.texts[36]));
    }

    @Test
    public void purchaseNoticeDescribesTheSelectedProduct() throws Exception {
        // selectY is set before the notice opens, and the notice must contain exactly
        // Payment.describe(3), the text for the product at that row.
        panel.selectY = 3;
        GameRun.open(67);
        GameRun g = GameRun.paint();
        assertTrue(g.toString().indexOf(Game.payment.describe(3)) >= 0);
        assertTrue(g.has(Res.softKeys[2]) && g.has(Res.softKeys[3]));
    }

    /** Opens screen 54 over the purchase menu and waits for the billing's answer to be taken. */
    private void buy() throws Exception {
        GameRun.open(12);
        GameRun.open(54);
        // At most 100 waits of 50 ms, so a screen that never leaves fails the later assertions
        // instead of hanging. Size is checked first so current() is read only while a screen is
        // open.
        for (int i = 0; i < 100 && Game.screens.panels.size() > 0 && Game.screens.current().type == 54; i++) {
            Thread.sleep(50);
        }
        // The screen changes before the paint that polled has granted: one more paint waits for it.
        GameRun.paint();
    }

    @Test
    public void refusedPurchaseShowsTheFailure() throws Exception {
        // With no answer set, poll gives -1 (refused): result screen 53 sits over the purchase
        // menu, two screens in all.
        buy();
        assertEquals(2, Game.screens.panels.size());
        assertEquals(53, Game.screens.current().type);
        Game.screens.closeAll();
        // With game state 10 the same refusal leaves screen 53 alone, so the state decides whether
        // the purchase menu stays underneath.
        GameRun.game.state = 10;
        buy();
        assertEquals(1, Game.screens.panels.size());
        assertEquals(53, Game.screens.current().type);
    }

    @Test
    public void answerTwoClosesEveryScreen() throws Exception {
        // Answer 2 stops the game: every screen is closed and the state becomes 33.
        Game.payment.answer(0, 2);
        buy();
        assertEquals(0, Game.screens.panels.size());
        assertEquals(33, GameRun.game.state);
    }

    @Test
    public void paidPurchasesGrantTheirProduct() throws Exception {
        Member swordsman = Game.party.members[0];
        swordsman.exp = 50;
        Member fighter = new Member("狼", 1, new int[0]);
        fighter.dead = true;
        Member saved = new Member("狼", 1, new int[0]);
        saved.level = 3;
        saved.maxHp = 40;
        Game.battle.fighters = new Member[] {fighter};
        Game.battle.reserves = new Member[] {saved};
        // Each of the nine products is paid in turn with its selection index set, and each must
        // reach success screen 52 before the stack is cleared for the next.
        for (int i = 0; i <= 8; i++) {
            Game.selection.index = i;
            Game.payment.answer(i, 1);
            buy();
            assertEquals(52, Game.screens.current().type);
            Game.screens.closeAll();
        }
        assertTrue(Game.progress.unlocked);
        assertEquals(2, Game.party.expRate);
        assertEquals(2, Game.party.dropRate);
        // The swordsman's level is raised while his exp stays at 50, so the level grant leaves exp
        // untouched.
        assertEquals(5, swordsman.level);
        assertEquals(50, swordsman.exp);
        assertEquals(25000, Game.inventory.gold);
        assertEquals(6000, Game.inventory.points);
        assertEquals(10, Game.inventory.countOf(511));
        assertEquals(2, Game.inventory.countOf(529));
        assertEquals(30, Game.inventory.countOf(539));
        // The dead fighter comes back with the reserve's level 3 and its maxHp 40 as hp.
        assertFalse(fighter.dead);
        assertEquals(3, fighter.level);
        assertEquals(40, fighter.hp);
    }

    @Test
    public void resultScreens() throws Exception {
        GameRun.open(52);
        assertTrue(GameRun.paint().has(Res.purchaseTexts[3]));
        // Screen 52 shows purchaseTexts[3] while no payment is in, then switches to
        // purchaseTexts[1] and a soft key once poll reports 1.
        Game.payment.answer(0, 1);
        GameRun g = GameRun.paint();
        assertTrue(g.has(Res.purchaseTexts[1]) && g.has(Res.softKeys[2]));
        Game.screens.closeAll();
        GameRun.open(53);
        assertTrue(GameRun.paint().has(Res.purchaseTexts[2]));
    }

    @Test
    public void questPageTabsListAndTicker() throws Exception {
        Panel page = GameRun.open(5);
        GameRun g = GameRun.paint();
        assertTrue(g.has(Game.quests.list[0].title) && !g.has(Game.quests.list[1].title));
        panel.mode = 1;
        assertTrue(GameRun.paint().has(Game.quests.current.description));
        // Tab 1 with the cursor at row 3 lists quests 2 to 5 and must show quest 3's description;
        // both arrows mean there are entries on either side.
        panel.tab = 1;
        page.cursorX = 2;
        page.cursorY = 3;
        g = GameRun.paint();
        assertTrue(g.has(Game.quests.list[2].title) && g.has(Game.quests.list[5].title) && !g.has(Game.quests.list[1].title));
        assertTrue(g.has("arrow0") && g.has("arrow1") && g.has("cursor102,147"));
        assertTrue(g.has(Game.quests.list[3].description));
        // Dropping the quest count to 4 removes arrow0, so that arrow depends on quests beyond
        // those shown.
        Game.quests.size = 4;
        assertFalse(GameRun.paint().has("arrow0"));
        // After hideNotify the clock reports busy and a paint draws nothing; showNotify restores
        // the normal state.
        GameRun.game.hideNotify();
        assertTrue(Clock.isBusy());
        assertEquals(0, GameRun.paint().drawn.size());
        GameRun.game.showNotify();
    }
}
