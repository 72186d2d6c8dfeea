/*
 * Paints the inventory, shop and detail screens through GameRun and checks the recorded texts,
 * icons and cursors. It also checks Inventory.add directly. Each test sets panel fields such as
 * pageIndex, mode, tab and dialog, or the inventory, before painting.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class InventoryTest extends GameTestCase {

    /**
     * Gives ten each of the 18 table items, one stack apiece in slots 0 to 17, and each item's
     * icon equals its slot.
     */
    private void addEveryItem() {
        for (int i = 0; i < Inventory.ITEMS.length; i++) {
            Game.inventory.add(Inventory.ITEMS[i].id, 10);
        }
    }

    @Test
    public void inventoryPageGridsCursorAndPages() throws Exception {
        addEveryItem();
        Game.inventory.gold = 1234;
        Panel page = GameRun.open(4);
        GameRun g = GameRun.paint();
        // Sixteen to a page: slots 0 to 15 are shown, 16 is not.
        assertTrue(g.has("icon0") && g.has("icon15") && !g.has("icon16"));
        // The 48 slots make three pages whatever the count; 1234 is the gold, joined from its
        // digit glyphs.
        assertTrue(g.has("1/3") && g.has("1234"));
        panel.pageIndex = 1;
        g = GameRun.paint();
        assertTrue(g.has("icon17") && !g.has("icon0") && g.has("2/3"));
        panel.pageIndex = 0;
        panel.mode = 1;
        page.cursorX = 2;
        page.cursorY = 1;
        g = GameRun.paint();
        // The cursor at column 2, row 1 picks slot 1 × 4 + 2 = 6, which is 解毒草 with its full-width
        // count.
        assertTrue(g.has("cursor143,137"));
        assertTrue(g.toString().indexOf("解毒草×１０：解除中毒。") >= 0);
        panel.pageIndex = 1;
        // On page two the same cursor is slot 16 + 6 = 22, past the 18 held, so no item line is
        // shown.
        assertTrue(GameRun.paint().toString().indexOf("×") < 0);

        // GEAR[3] is the jade pendant, whose icon is 21.
        Game.inventory.gear[0] = Inventory.GEAR[3];
        Game.inventory.gearCount = 1;
        panel.tab = 1;
        panel.mode = 0;
        panel.pageIndex = 0;
        assertTrue(GameRun.paint().has("icon21"));
    }

    @Test
    public void inventoryItemAndGearDialogs() throws Exception {
        addEveryItem();
        // The dialog selects member 1, the level 1 法师, whose base maxHp 80 and maxMp 60 are drawn
        // full.
        panel.dialog = new MenuBox(new String[] {"剑士", "法师", "弓手"}, new int[] {0, 1, 2}, 4, 0, 0, null);
        panel.dialog.selected = 1;
        panel.mode = 2;
        GameRun.open(4);
        GameRun g = GameRun.paint();
        assertTrue(g.has("80/80") && g.has("60/60"));
        Game.inventory.gear[0] = Inventory.GEAR[3];
        Game.inventory.gearCount = 1;
        panel.tab = 1;
        g = GameRun.paint();
        // 14 is that member's base magic; u6, u4 and u2 are the pendant's magic, spirit and luck.
        assertTrue(g.has("14") && g.has("u6") && g.has("u4") && g.has("u2"));
    }

    @Test
    public void itemShopPricesForEachMode() throws Exception {
        panel.itemIndex = 1;
        panel.openShop(1);
        assertEquals(9, Game.screens.current().type);
        assertEquals(Inventory.ITEMS.length, Game.inventory.shopItems.length);
        GameRun g = GameRun.paint();
        assertTrue(g.has("80") && g.has("大还丹：恢复２００点生命。"));
        assertTrue(g.has("arrow2") && g.has("arrow3"));
        panel.openShop(6);
        g = GameRun.paint();
        // 120 is 80 × 1.5, and the description is shown without the name in front of it.
        assertTrue(g.has("120") && g.has("恢复２００点生命。") && !g.has("大还丹：恢复２００点生命。"));

        Game.screens.closeAll();
        Game.inventory.add(511, 10);
        Game.inventory.add(512, 3);
        panel.openShop(2);
        // The sell list holds only the two stacks held.
        assertEquals(2, Game.inventory.shopItems.length);
        g = GameRun.paint();
        // 40 is half of 80.
        assertTrue(g.has("40") && g.has("大还丹×３：恢复２００点生命。"));
        assertFalse(g.has("arrow2"));
    }

    @Test
    public void gearShopBuysAtFullAndSellsAtHalf() throws Exception {
        panel.openShop(3);
        assertEquals(127, Game.screens.current().type);
        assertEquals(5, Game.inventory.shopGear.length);
        GameRun g = GameRun.paint();
        assertTrue(g.has("150") && g.has("铁剑：一把结实的铁剑。"));
        Game.screens.closeAll();
        Game.inventory.gear[0] = Inventory.GEAR[0];
        Game.inventory.gearCount = 1;
        panel.openShop(4);
        assertEquals(1, Game.inventory.shopGear.length);
        // 75 is half of 铁剑's 150.
        assertTrue(GameRun.paint().has("75"));
    }

    @Test
    public void detailPopupsCountAmountAndTotal() throws Exception {
        Game.inventory.add(511, 10);
        Game.inventory.gold = 500;
        Game.selection.amount = 7;
        Panel popup = GameRun.open(28);
        popup.cursorY = 30;
        GameRun g = GameRun.paint();
        // The held count is in full-width digits after its label, and the amount 7 is padded to
        // 07.
        assertTrue(g.has(Res.shopLabels[4] + "１０") && g.has("07") && g.has("210") && g.has("500"));

        Game.screens.closeAll();
        Game.inventory.openItemShop(1);
        Game.selection.amount = 3;
        popup = GameRun.open(103);
        popup.cursorX = 1;
        popup.cursorY = 80;
        g = GameRun.paint();
        // cursorX 1 picks 大还丹: none are held, and 3 × 80 gives 240.
        assertTrue(g.has("大还丹") && g.has(Res.shopLabels[4] + "０") && g.has("03") && g.has("240"));
        assertTrue(g.has("大还丹：恢复２００点生命。"));

        Game.screens.closeAll();
        Game.inventory.openGearShop(1);
        popup = GameRun.open(101);
        popup.cursorY = 150;
        g = GameRun.paint();
        assertTrue(g.has(Res.texts[11]) && g.has("150"));
        Game.inventory.gear[0] = Inventory.GEAR[0];
        Game.inventory.gearCount = 1;
        Game.inventory.openGearShop(2);
        assertTrue(GameRun.paint().has(Res.texts[42]));
    }

    @Test
    public void addStacksCapsAndCounts() {
        Inventory inventory = Game.inventory;
        inventory.add(511, 10);
        inventory.add(528, 2);
        inventory.add(511, 5);
        assertEquals(2, inventory.itemCount);
        assertEquals(15, inventory.countOf(511));
        assertEquals(0, inventory.countOf(512));
        // 999990 + 20000 is clamped to 999999, and the points are clamped to 99999 in the same
        // way.
        inventory.add(-1, 999990);
        inventory.add(-1, 20000);
        assertEquals(Inventory.GOLD_CAP, inventory.gold);
        inventory.add(-2, 99999);
        inventory.add(-2, 6000);
        assertEquals(Inventory.POINTS_CAP, inventory.points);
    }
}
