/*
 * Checks through painted output that the party screens show member stats, equipment, skill
 * descriptions and stat comparisons, and that Party.setLevel works out a member's values up to the
 * cap. Each test opens a screen by type number with GameRun.open, changes shared state on Game and
 * the inherited panel, then repaints with GameRun.paint and searches the recorded drawing strings
 * with has or toString. State set earlier in a test carries into its later paints, so the order of
 * assignments and paints decides what each assertion sees.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PartyTest extends GameTestCase {

    @Test
    public void characterCardStatus() throws Exception {
        GameRun.open(1);
        GameRun g = GameRun.paint();
        assertTrue(g.has("120/120") && g.has("20/20") && g.has("0/100"));
        assertTrue(g.has("12") && g.has("10") && g.has("90"));
        assertTrue(g.has("arrow2") && g.has("arrow3"));
        // With the party cut to one member arrow2 must disappear, so that marker hangs on party
        // size and not on the screen type.
        Game.party.count = 1;
        assertFalse(GameRun.paint().has("arrow2"));
    }

    @Test
    public void characterCardEquipmentDialogAndComparison() throws Exception {
        panel.mode = 1;
        Panel card = GameRun.open(1);
        card.cursorY = 1;
        GameRun g = GameRun.paint();
        assertTrue(g.has("未装备") && g.has(Res.slotLabels[1]) && g.has("cursor52,134"));
        // Filling slot 1 must swap the empty-slot placeholder and slot label for the gear's
        // description.
        Game.party.members[0].equipment[1] = Inventory.GEAR[1];
        g = GameRun.paint();
        assertTrue(g.toString().indexOf("皮甲：轻便的皮革护甲。") >= 0);
        assertFalse(g.has("未装备") || g.has(Res.slotLabels[1]));

        Game.inventory.gear[0] = Inventory.GEAR[0];
        Game.inventory.gearCount = 1;
        // Entry 0 of this dialog is the unequip choice, so the gear description is expected only
        // after selected moves to entry 1.
        panel.dialog = new MenuBox(new String[] {"卸下", "铁剑"}, new int[] {0}, 4, 0, 0, null);
        panel.mode = 2;
        assertFalse(GameRun.paint().has(Inventory.GEAR[0].description));
        panel.dialog.selected = 1;
        assertTrue(GameRun.paint().has(Inventory.GEAR[0].description));

        // Mode 5 compares against the slot under cursorY; with slot 0 empty the deltas read as
        // gains ("u") or equal ("——"), and once GEAR[0] is equipped and the unequip entry is
        // selected they turn into losses ("d").
        panel.mode = 5;
        card.cursorY = 0;
        g = GameRun.paint();
        assertTrue(g.has("u12") && g.has("u1") && g.has("——"));
        Game.party.members[0].equipment[0] = Inventory.GEAR[0];
        panel.dialog.selected = 0;
        g = GameRun.paint();
        assertTrue(g.has("d12") && g.has("d1"));
        assertTrue(g.has("24"));
    }

    @Test
    public void summaryOverviewAndSkills() throws Exception {
        GameRun.open(2);
        GameRun g = GameRun.paint();
        assertTrue(g.has("120/120") && g.has(Res.texts[26]));
        Game.inventory.points = 250;
        panel.dialog = new MenuBox(new String[] {"重击", "旋风斩", "战吼"}, null, 4, 0, 0, null);
        panel.mode = 1;
        g = GameRun.paint();
        assertTrue(g.has("250"));
        assertTrue(g.toString().indexOf("等级１：" + Game.skills.table[0][0].description) >= 0);
        panel.dialog.selected = 1;
        g = GameRun.paint();
        assertTrue(g.has("旋风斩：" + Res.texts[31]) && g.has(Res.texts[30]));
    }

    @Test
    public void skillCardShowsTheNextLevelUntilTheTop() throws Exception {
        panel.dialog = new MenuBox(new String[] {"重击", "旋风斩", "战吼"}, null, 4, 0, 0, null);
        GameRun.open(106);
        GameRun g = GameRun.paint();
        assertTrue(g.has(Res.texts[3]) && g.has(Res.texts[34] + "２" + Res.texts[35]) && g.has(Res.softKeys[1]));
        assertTrue(g.toString().indexOf(Game.skills.table[0][1].description) >= 0);
        Game.party.members[0].skillLevels[0] = 3;
        g = GameRun.paint();
        assertFalse(g.has(Res.texts[3]) || g.has(Res.softKeys[1]));
        assertTrue(g.toString().indexOf(Game.skills.table[0][2].description) >= 0);
        panel.dialog.selected = 1;
        assertTrue(GameRun.paint().toString().indexOf(Game.skills.table[1][0].description) >= 0);
    }

    @Test
    public void compareShowsGainsLossesAndEqualStats() {
        GameRun g = new GameRun();
        // drawCompare records one string per stat, six in all: "u" plus the amount for a gain, "d"
        // for a loss, "——" when equal; a null current item counts as an empty slot, so only the
        // candidate's nonzero stats show.
        panel.drawCompare(GameRun.open(1), Inventory.GEAR[0], Inventory.GEAR[3], g);
        assertEquals("[d12, ——, u6, u4, ——, u1]", g.drawn.toString());
        g = new GameRun();
        panel.drawCompare(GameRun.open(1), null, Inventory.GEAR[4], g);
        assertEquals("[——, u2, ——, ——, u5, ——]", g.drawn.toString());
    }

    @Test
    public void setLevelWorksOutTheJobsValuesUpToTheCap() {
        Party party = Game.party;
        Member mage = party.members[1];
        mage.hp = 1;
        // Worked: level 5 is four steps above 1, so maxHp = 80 + 12 * 4 = 128 and stat 4 = 14 + 3
        // * 4 = 26, and hp is refilled from 1 to maxHp.
        party.setLevel(2, 5);
        assertEquals(5, mage.level);
        assertEquals(80 + 12 * 4, mage.maxHp);
        assertEquals(mage.maxHp, mage.hp);
        assertEquals(14 + 3 * 4, mage.getStat(4));
        mage.equipment[3] = Inventory.GEAR[3];
        // getStat adds equipment to the level value: GEAR[3] gives 6 on top of the base 26.
        assertEquals(26 + 6, mage.getStat(4));
        assertFalse(party.levelCapped);
        // A level past the cap is clamped to LEVEL_CAP and sets levelCapped; members[0] staying at
        // 1 shows only the mage was changed.
        party.setLevel(2, 150);
        assertEquals(Party.LEVEL_CAP, mage.level);
        assertTrue(party.levelCapped);
        assertEquals(1, party.members[0].level);
    }
}
