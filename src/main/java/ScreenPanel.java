/*
 * Draws the game's menu screens: party member cards, the item and gear grids, quest lists, shop
 * grids and detail popups, message boxes and a purchase flow. drawScreen picks a drawing method
 * from panel.type and reads the shared cursor, tab, page and mode fields to choose the sub-view.
 * It then draws the dialog MenuBox on top when one is set, and finally any popup or text box. The
 * type-54 text box also changes game state while drawing: it polls the payment result and applies
 * the product. createPanel, openShop and openDialog build panels at the centred origin and push
 * them through Game.screens.
 */
import javax.microedition.lcdui.Graphics;

public class ScreenPanel implements PanelHost {

    private final Game game;
    /**
     * Left edge that centres a 176×208 layout on the real screen. For example, a 240×320 screen
     * gives originX 32 and originY 56.
     */
    public int originX;
    public int originY;
    /**
     * selectY is the index drawMessageBox passes to Game.payment.describe, so it picks which
     * purchase text the type-67 screen shows.
     */
    public int selectX;
    public int selectY;
    public int scrollPos;
    /**
     * Page of the 16-cell grids. The grid cell under the cursor is cursorX + cursorY * 4 +
     * pageIndex * 16.
     */
    public int pageIndex;
    /**
     * 0 picks the item list, or the single current quest, in drawTabPage and drawShopPage. Any
     * other value picks gear or the quest list. In drawTabHeaders the same field is the
     * highlighted row.
     */
    public int tab;
    /**
     * Index into the shop arrays in drawItemList and drawGearList. It is checked against the array
     * length before use.
     */
    public int itemIndex;
    /**
     * Party member whose skill is shown by the type-106 detail popup.
     */
    public int subIndex;
    public int tabIndex;
    /**
     * Sub-view of the current page. Several modes read dialog.selected, so dialog must be set
     * before those modes are drawn.
     */
    public int mode;
    /**
     * Menu box drawn over most panels by drawScreen. drawTabPage mode 2 also draws it directly.
     */
    public MenuBox dialog;
    /**
     * Message shown by the text boxes and by popup types 107 and 108. Line counts are derived from
     * its length, so it must not be null.
     */
    public String text = "";

    public ScreenPanel(Game mainGame) {
        game = mainGame;
        originX = (Game.screenWidth - 176) / 2;
        originY = (Game.screenHeight - 208) / 2;
    }

    /**
     * Arguments are passed on after the origin, followed by a constant 1. The final flag is false
     * only for mode 13, and every call in this class passes 13.
     */
    public Panel createPanel(int type, int value, int mode) {
        return new Panel(originX, originY, type, value, mode, 1, mode != 13);
    }

    /**
     * Clears cursor, scroll, page and mode, then the tab and indexes through resetSelection.
     * dialog and text are left as they are.
     */
    public void resetState() {
        selectX = 0;
        selectY = 0;
        scrollPos = 0;
        tabIndex = 0;
        pageIndex = 0;
        mode = 0;
        resetSelection();
    }

    public void resetSelection() {
        tab = 0;
        itemIndex = 0;
        subIndex = 0;
    }

    /**
     * Draws in a fixed order: the main content for the type, then the dialog box, then a popup or
     * text box. Later layers cover earlier ones. Types 12, 67 and 52 to 54 are full-screen views,
     * so the dialog is kept off them.
     */
    @Override
    public void drawScreen(Panel panel, Graphics g) {
        switch (panel.type) {
            case 67:
                drawMessageBox(panel, g);
                break;
            case 1:
                drawCharacterCard(panel, g);
                break;
            case 4:
                drawTabPage(panel, g);
                break;
            case 2:
                drawSummary(panel, g);
                break;
            case 5:
                drawShopPage(panel, g);
                break;
            case 6:
                drawListPage(panel, g);
                break;
            case 7:
                drawTabHeaders(panel, g);
                break;
            case 9:
                drawItemList(Game.inventory.shopItems, panel, g);
                break;
            case 127:
                drawGearList(Game.inventory.shopGear, panel, g);
                break;
            case 12:
                drawMenuList(panel, g);
                break;
            default:
                break;
        }

        if (panel.type == 70 || panel.type == 71) {
            drawExtra(panel, g);
        }

        // The dialog is drawn after the page body and before popups, so a popup stays on top of
        // the menu.
        if (dialog != null
                && panel.type != 12
                && panel.type != 67
                && panel.type != 52
                && panel.type != 53
                && panel.type != 54) {
            dialog.draw(g);
        }

        // Detail popups first, then text boxes and the purchase screens
        if (panel.type == 17
                || panel.type == 18
                || panel.type == 19
                || panel.type == 20
                || panel.type == 21
                || panel.type == 22
                || panel.type == 23
                || panel.type == 24
                || panel.type == 25
                || panel.type == 26
                || panel.type == 28
                || panel.type == 29
                || panel.type == 101
                || panel.type == 102
                || panel.type == 103
                || panel.type == 104
                || panel.type == 106
                || panel.type == 107
                || panel.type == 108) {
            // The popup is drawn last, so it covers both the page and the dialog.
            drawPopup(panel, g);
        } else if (panel.type == 30
                || panel.type == 31
                || panel.type == 32
                || panel.type == 58
                || panel.type == 33
                || panel.type == 36
                || panel.type == 37
                || panel.type == 34
                || panel.type == 35
                || panel.type == 38
                || panel.type == 39
                || panel.type == 40
                || panel.type == 41
                || panel.type == 42
                || panel.type == 43
                || panel.type == 44
                || panel.type == 45
                || panel.type == 46
                || panel.type == 47
                || panel.type == 48
                || panel.type == 51
                || panel.type == 49
                || panel.type == 50
                || panel.type == 52
                || panel.type == 53
                || panel.type == 54
                || panel.type == 55
                || panel.type == 56
                || panel.type == 57
                || panel.type == 59
                || panel.type == 60
                || panel.type == 61
                || panel.type == 62
                || panel.type == 63) {
            // The text box branch also runs the purchase polling for type 54, so that screen has
            // to be drawn every frame for the result to be seen.
            drawTextBox(panel, g);
        }
    }

    @Override
    public void drawOverlay(Panel panel, Graphics g) {
    }

    private void drawMenuList(Panel panel, Graphics g) {
        // Full-screen menu: the screen is cleared first because this view has no panel frame
        // behind it.
        g.setColor(0);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // Rows are 22 px apart, starting at (screenHeight - 180) / 2. Each label is centred on the
        // assumption of 12 px per character. For a 4-character label on a 240 px screen, x = (240
        // - 48) / 2 = 96.
        int menuHeight = 180;
        int rowCount = 8;
        for (int i = 0; i < rowCount; i++) {
            if (panel.cursorY == i) {
                // The cursor starts 4 px left of the label and is 8 px wider than the label,
                // leaving 4 px of margin on each side.
                Draw.drawCursor((Game.screenWidth - Res.menuItems[i].length() * 12) / 2 - 4, (Game.screenHeight - menuHeight) / 2 + i * 22 - 5, Res.menuItems[i].length() * 12 + 8, g, true);
                Game.font.drawString(Res.menuItems[i], (Game.screenWidth - Res.menuItems[i].length() * 12) / 2, (Game.screenHeight - menuHeight) / 2 + i * 22, -1, g);
            } else {
                Game.font.drawString(Res.menuItems[i], (Game.screenWidth - Res.menuItems[i].length() * 12) / 2, (Game.screenHeight - menuHeight) / 2 + i * 22, -1, g);
            }

            // rowCount is fixed at 8, so the offset term is always 0 and row i checks purchase index i.
            if (Game.payment.isBought(i + (rowCount == 10 ? 1 : 0))) {
                if (Game.payment.isApplied(i + (rowCount == 10 ? 1 : 0))) {
                    // A bought product that is also applied gets the texts[46] marker, placed 15
                    // px right of its label.
                    Game.font.drawString(Res.texts[46], (Game.screenWidth - Res.menuItems[i].length() * 12) / 2 + Res.menuItems[i].length() * 12 + 15, (Game.screenHeight - menuHeight) / 2 + i * 22, -1, g);
                }
            } else if (i == 4) {
                if (Game.inventory.gold >= 999999) {
                    Game.font.drawString(Res.texts[36], (Game.screenWidth - Res.menuItems[i].length() * 12) / 2 + Res.menuItems[i].length() * 12 + 10, (Game.screenHeight - menuHeight) / 2 + i * 22, -1, g);
                }
            } else if (i == 5) {
                if (Game.inventory.points >= 99999) {
                    Game.font.drawString(Res.texts[37], (Game.screenWidth - Res.menuItems[i].length() * 12) / 2 + Res.menuItems[i].length() * 12 + 10, (Game.screenHeight - menuHeight) / 2 + i * 22, -1, g);
                }
            } else if (i == 3 && Game.party.levelCapped) {
                Game.font.drawString(Res.texts[38], (Game.screenWidth - Res.menuItems[i].length() * 12) / 2 + Res.menuItems[i].length() * 12 + 10, (Game.screenHeight - menuHeight) / 2 + i * 22, -1, g);
            }
        }

        // Soft-key labels sit in the bottom corners, 26 px above the screen bottom.
        Game.font.drawString(Res.softKeys[2], 3, Game.screenHeight - 26, -1, g);
        Game.font.drawString(Res.softKeys[3], Game.screenWidth - 27, Game.screenHeight - 26, -1, g);
    }

    private void drawMessageBox(Panel panel, Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // The text box is 156 px wide, which is 13 characters of 12 px. The height estimate is
        // length / 13 lines of 14 px. For example, a 52-character text gives 56 px, so the block
        // starts at (screenHeight - 56) / 2.
        Draw.drawText(Game.payment.describe(selectY), (Game.screenWidth - 156) / 2, (Game.screenHeight - Game.payment.describe(selectY).length() / 13 * 14) / 2, 156, 150, 12, -1, 0, 2, g);
        Game.font.drawString(Res.softKeys[2], 3, Game.screenHeight - 26, -1, g);
        Game.font.drawString(Res.softKeys[3], Game.screenWidth - 27, Game.screenHeight - 26, -1, g);
    }

    private void drawTabHeaders(Panel panel, Graphics g) {
        int i;
        // mode picks the header layout: 0 shows four rows with no cursor, 1 adds a cursor on
        // cursorY, 3 shows two rows 40 px apart, and 2 and 5 show three labelled option rows.
        switch (mode) {
            case 0:
                for (i = 0; i < 4; i++) {
                    Draw.drawFrame(panel.x + 77, panel.y + 53 + i * 20, 80, 18, g, Res.frameStyle);
                    // Row icons come from uiImages 29 to 32, in row order. Anchor 20 is TOP|LEFT
                    // in MIDP Graphics.
                    g.drawImage(Res.uiImages[29 + i], panel.x + 89, panel.y + 58 + i * 20, 20);
                }
                break;

            case 1:
                for (i = 0; i < 4; i++) {
                    if (i == panel.cursorY) {
                        Draw.drawCursor(panel.x + 75, panel.y + 51 + i * 20, 84, g, true);
                    }

                    Draw.drawFrame(panel.x + 77, panel.y + 53 + i * 20, 80, 18, g, Res.frameStyle);
                    g.drawImage(Res.uiImages[29 + i], panel.x + 89, panel.y + 58 + i * 20, 20);
                }
                break;

            case 3:
                // The two rows are 40 px apart, so tab 0 or 1 moves the cursor by 40 px.
                Draw.drawCursor(panel.x + 75, panel.y + 61 + tab * 40, 84, g, true);
                Draw.drawFrame(panel.x + 77, panel.y + 63, 80, 18, g, Res.frameStyle);
                Draw.drawFrame(panel.x + 77, panel.y + 103, 80, 18, g, Res.frameStyle);
                g.drawImage(Res.uiImages[34], panel.x + 89, panel.y + 68, 20);
                g.drawImage(Res.uiImages[35], panel.x + 89, panel.y + 108, 20);
                break;

            case 2:
            case 5:
                for (i = 0; i < 3; i++) {
                    if (tab == i) {
                        Draw.drawCursor(panel.x + 62, panel.y + 40 + tab * 36, 117, g, true);
                        // Only the selected option shows its hint text in the bottom text area.
                        Draw.drawText(Game.optionHints[i], panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
                    }

                    Draw.drawFrame(panel.x + 64, panel.y + 42 + i * 36, 113, 18, g, Res.frameStyle);
                    // Each label is centred on x + 116, with half the label width taken as length
                    // * 6.
                    Game.font.drawString(Res.optionLabels[i], panel.x + 116 - Res.optionLabels[i].length() * 6, panel.y + 46 + i * 36, -16777216, g);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Draws the header, the mode's body and the experience footer for the member at panel.cursorX.
     * cursorX must be a valid member index.
     */
    private void drawCharacterCard(Panel panel, Graphics g) {
        g.drawImage(Res.uiImages[0], panel.x + 128, panel.y + 2, 20);
        g.drawImage(Res.uiImages[1], panel.x + 96, panel.y + 18, 20);
        g.drawImage(Res.uiImages[2], panel.x + 96, panel.y + 31, 20);
        g.drawImage(Res.uiImages[3], panel.x + 118, panel.y + 22, 20);
        g.drawImage(Res.uiImages[3], panel.x + 118, panel.y + 35, 20);
        g.setColor(0xff0000);
        // The HP bar is 50 px at full health, scaled as hp * 50 / maxHp. For example, 30 of 120 HP
        // gives 12 px. maxHp and maxMp must not be zero.
        g.fillRect(panel.x + 120, panel.y + 23, Game.party.members[panel.cursorX].hp * 50 / Game.party.members[panel.cursorX].maxHp, 3);
        g.setColor(255);
        g.fillRect(panel.x + 120, panel.y + 37, Game.party.members[panel.cursorX].mp * 50 / Game.party.members[panel.cursorX].maxMp, 3);
        // Figures are drawn with 7 px digit spacing. A trailing -1 or 1 argument appears to set
        // alignment, and here the figures start at x + 123.
        Draw.drawNumber(g, Res.digitImages[3], "" + Game.party.members[panel.cursorX].hp + "/" + Game.party.members[panel.cursorX].maxHp, panel.x + 123, panel.y + 15, 7, 0, -1);
        Draw.drawNumber(g, Res.digitImages[4], "" + Game.party.members[panel.cursorX].mp + "/" + Game.party.members[panel.cursorX].maxMp, panel.x + 123, panel.y + 28, 7, 0, -1);
        Draw.drawNumber(g, Res.digitImages[5], "" + Game.party.members[panel.cursorX].level, panel.x + 150, panel.y + 2, 9, 0, 1);
        if (mode == 0) {
            if (Game.party.count > 1) {
                // The side arrows shift by 0 or 1 px as Clock.now() / 300 changes parity, which
                // makes them bob. They only appear when the party has more than one member.
                g.drawImage(Res.arrowImages[2], panel.x + 53 + (int) Clock.now() / 300 % 2, panel.y + 60, 20);
                g.drawImage(Res.arrowImages[3], panel.x + 150 + (int) (1L - Clock.now() / 300L % 2L), panel.y + 60, 20);
            }
            // Portraits are indexed by job - 1. Job 3 is drawn 15 px further right.
            g.drawImage(Res.portraits[Game.party.members[panel.cursorX].job - 1], panel.x + 63 + (Game.party.members[panel.cursorX].job == 3 ? 15 : 0), panel.y + 48, 20);
            drawStatsColumn(panel, g, panel.cursorX);
            // Blinking hint with a drop shadow
            if (Clock.now() / 800L % 2L == 0L) {
                Game.font.drawString(Res.texts[45], panel.x + 45, panel.y + 212, -16777216, g);
                Game.font.drawString(Res.texts[45], panel.x + 44, panel.y + 211, -16715535, g);
            }
        } else if (mode == 1) {
            // The last portrait is placed at slotPositions[5]. Entries 0 to 4 hold the five
            // equipment slots.
            g.drawImage(Res.portraits[Res.portraits.length - 1], panel.x + Res.slotPositions[5][0], panel.y + Res.slotPositions[5][1], 20);
            // The cursor frame is 22 px square and starts 2 px up and left of the slot, so it
            // wraps a 20 px slot.
            Draw.drawCursor(panel.x + Res.slotPositions[panel.cursorY][0] - 2, panel.y + Res.slotPositions[panel.cursorY][1] - 2, 22, g, true);
            for (int i = 0; i < 5; i++) {
                g.drawImage(Res.uiImages[15], panel.x + Res.slotPositions[i][0], panel.y + Res.slotPositions[i][1], 20);
                if (Game.party.members[panel.cursorX].equipment[i] != null) {
                    Draw.drawIcon(g, panel.x + Res.slotPositions[i][0], panel.y + Res.slotPositions[i][1], Game.party.members[panel.cursorX].equipment[i].icon, Res.itemIcons);
                    if (panel.cursorY == i) {
                        // The description text area is 146×45 px at the card bottom. It shows
                        // "name：description" for the slot under the cursor.
                        Draw.drawText("" + Game.party.members[panel.cursorX].equipment[panel.cursorY].name + "：" + Game.party.members[panel.cursorX].equipment[panel.cursorY].description, panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
                    }
                } else {
                    Game.font.drawString(Res.slotLabels[i], panel.x + Res.slotPositions[i][0] + 3, panel.y + Res.slotPositions[i][1] + 3, -16777216, g);
                }
            }
            // An empty slot under the cursor shows the not-equipped text in place of a
            // description.
            if (Game.party.members[panel.cursorX].equipment[panel.cursorY] == null) {
                Draw.drawText("未装备", panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
            }
        } else if (mode == 2) {
            // Entry 0 of the dialog shows nothing here. Entries from 1 up map to gear indexes
            // through dialog.values[selected - 1].
            if (dialog.selected > 0) {
                Draw.drawText(Game.inventory.gear[dialog.values[dialog.selected - 1]].description, panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
            }
        } else if (mode == 5) {
            drawStatsColumn(panel, g, panel.cursorX);
            // Choosing dialog entry 0 compares the current item with no candidate, so every stat
            // of the equipped item shows as a loss.
            drawCompare(panel, Game.party.members[panel.cursorX].equipment[panel.cursorY], dialog.selected == 0 ? null : Game.inventory.gear[dialog.values[dialog.selected - 1]], g);
        }
        g.drawImage(Res.figures[Game.party.members[panel.cursorX].job - 1], panel.x + 155, panel.y + 110, 20);
        g.drawImage(Res.uiImages[17], panel.x + 2, panel.y + 151, 20);
        g.drawImage(Res.uiImages[19], panel.x + 170, panel.y + 151, 20);
        // The experience bar frame is nine 19 px segments between two end caps. The fill is exp *
        // 170 / expMax; for example, 50 of 200 fills 42 px.
        for (int i = 0; i < 9; i++) {
            g.drawImage(Res.uiImages[18], panel.x + 3 + i * 19, panel.y + 151, 20);
        }
        g.setColor(0xffff00);
        g.fillRect(panel.x + 3, panel.y + 152, Game.party.members[panel.cursorX].exp * 170 / Game.party.members[panel.cursorX].expMax, 2);
        // The exp figure is right-aligned by moving its start 7 px left per character. The icon
        // after it sits 25 px left of the figure.
        Draw.drawNumber(g, Res.digitImages[6], "" + Game.party.members[panel.cursorX].exp + "/" + Game.party.members[panel.cursorX].expMax, panel.x + 150 - ("" + Game.party.members[panel.cursorX].exp + "/" + Game.party.members[panel.cursorX].expMax).length() * 7, panel.y + 144, 7, 0, 1);
        g.drawImage(Res.uiImages[16], panel.x + 125 - ("" + Game.party.members[panel.cursorX].exp + "/" + Game.party.members[panel.cursorX].expMax).length() * 7, panel.y + 144, 20);
    }

    private void drawTabPage(Panel panel, Graphics g) {
        int slot;
        int gearIndex;
        switch (mode) {
            case 0:
                // In both modes below, the third argument of the size ternary always matches the
                // array chosen by the enclosing tab test.
                if (tab == 0) {
                    drawItemGrid(g, tab, pageIndex, panel.x + 73, panel.y + 63, Game.inventory.items, tab == 0 ? Game.inventory.itemCount : Game.inventory.gearCount);
                } else {
                    drawItemGrid(g, tab, pageIndex, panel.x + 73, panel.y + 63, Game.inventory.gear, tab == 0 ? Game.inventory.itemCount : Game.inventory.gearCount);
                }
                Draw.drawText(Res.texts[26], panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
                break;

            case 1:
                // The cursor moves in 20 px steps, matching the grid pitch in drawItemGrid.
                Draw.drawCursor(panel.x + 71 + panel.cursorX * 20, panel.y + 61 + panel.cursorY * 20, 22, g, true);
                if (tab == 0) {
                    drawItemGrid(g, tab, pageIndex, panel.x + 73, panel.y + 63, Game.inventory.items, tab == 0 ? Game.inventory.itemCount : Game.inventory.gearCount);
                } else {
                    drawItemGrid(g, tab, pageIndex, panel.x + 73, panel.y + 63, Game.inventory.gear, tab == 0 ? Game.inventory.itemCount : Game.inventory.gearCount);
                }
                // Cell index = cursorX + cursorY * 4 + pageIndex * 16. For example, cursor (2, 1)
                // on page 1 gives 2 + 4 + 16 = 22. An empty cell shows no description.
                if (tab == 0 ? Game.inventory.items[panel.cursorX + panel.cursorY * 4 + pageIndex * 16] != null : Game.inventory.gear[panel.cursorX + panel.cursorY * 4 + pageIndex * 16] != null) {
                    Draw.drawText(tab == 0 ? "" + Game.inventory.items[panel.cursorX + panel.cursorY * 4 + pageIndex * 16].name + "×" + NumberText.format(Game.inventory.items[panel.cursorX + panel.cursorY * 4 + pageIndex * 16].count) + "：" + Game.inventory.items[panel.cursorX + panel.cursorY * 4 + pageIndex * 16].description : "" + Game.inventory.gear[panel.cursorX + panel.cursorY * 4 + pageIndex * 16].name + "：" + Game.inventory.gear[panel.cursorX + panel.cursorY * 4 + pageIndex * 16].description, panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
                }
                break;

            case 2:
                if (tab == 0) {
                    // Item tab: the dialog selects a party member, and dialog.selected is used
                    // directly as the member index for the HP and MP readout.
                    dialog.draw(g);
                    g.drawImage(Res.uiImages[1], panel.x + 15, panel.y + 174, 20);
                    g.drawImage(Res.uiImages[2], panel.x + 15, panel.y + 188, 20);
                    g.drawImage(Res.uiImages[3], panel.x + 38, panel.y + 178, 20);
                    g.drawImage(Res.uiImages[3], panel.x + 38, panel.y + 193, 20);
                    g.setColor(0xff0000);
                    g.fillRect(panel.x + 39, panel.y + 179, Game.party.members[dialog.selected].hp * 50 / Game.party.members[dialog.selected].maxHp, 3);
                    g.setColor(255);
                    g.fillRect(panel.x + 39, panel.y + 194, Game.party.members[dialog.selected].mp * 50 / Game.party.members[dialog.selected].maxMp, 3);
                    Draw.drawNumber(g, Res.digitImages[3], "" + Game.party.members[dialog.selected].hp + "/" + Game.party.members[dialog.selected].maxHp, panel.x + 42, panel.y + 171, 7, 0, -1);
                    Draw.drawNumber(g, Res.digitImages[4], "" + Game.party.members[dialog.selected].mp + "/" + Game.party.members[dialog.selected].maxMp, panel.x + 42, panel.y + 185, 7, 0, -1);
                } else {
                    gearIndex = panel.cursorX + panel.cursorY * 4 + pageIndex * 16;
                    // The gear's slot code is divided by 10, minus 1, to get the equipment index.
                    // For example, code 30 gives slot 2. The member comes from
                    // dialog.values[selected], so this reads values without the offset used in
                    // drawCharacterCard.
                    slot = Game.inventory.gear[gearIndex].slot / 10 - 1;
                    dialog.draw(g);
                    drawStatsColumn(panel, g, dialog.values[dialog.selected]);
                    drawCompare(panel, Game.party.members[dialog.values[dialog.selected]].equipment[slot], Game.inventory.gear[gearIndex], g);
                }
                break;

            default:
                break;
        }

        // Tab headers are 41 px apart. The cursor frame is 4 px wider than a header so it wraps
        // it.
        Draw.drawCursor(panel.x + 73 + tab * 41, panel.y + 38, 39, g, true);
        Draw.drawFrame(panel.x + 75, panel.y + 40, 35, 18, g, Res.frameStyle);
        Draw.drawFrame(panel.x + 116, panel.y + 40, 35, 18, g, Res.frameStyle);
        g.drawImage(Res.uiImages[20], panel.x + 79, panel.y + 44, 20);
        g.drawImage(Res.uiImages[21], panel.x + 120, panel.y + 44, 20);
        g.drawImage(Res.arrowImages[2], panel.x + 49 + (int) Clock.now() / 300 % 2, panel.y + 80, 20);
        g.drawImage(Res.arrowImages[3], panel.x + 154 + (int) (1L - Clock.now() / 300L % 2L), panel.y + 80, 20);
        // The page counter always shows a total of 3, so the grids span 48 cells.
        Draw.drawNumber(g, Res.digitImages[6], "" + (pageIndex + 1) + "/" + 3, panel.x + 147, panel.y + 145, 7, 0, 1);
        g.drawImage(Res.uiImages[26], panel.x + 153 - ("" + Game.inventory.gold).length() * 8, panel.y + 13, 20);
        // Gold is right-aligned with 8 px per digit. For example, 1234 has 4 digits and starts at
        // x + 136; the coin icon sits 15 px further left.
        Draw.drawNumber(g, Res.digitImages[5], "" + Game.inventory.gold, panel.x + 168 - ("" + Game.inventory.gold).length() * 8, panel.y + 15, 9, 0, -1);
    }

    private void drawListPage(Panel panel, Graphics g) {
        Draw.drawFrame(panel.x + 60, panel.y + 19, 126, 131, g, Res.frameStyle);
        for (int i = 0; i < 8; i++) {
            // Eight lines per page. Indexes past the end of helpLines are skipped, so the last
            // page may be partly empty.
            if (i + pageIndex * 8 < Res.helpLines.length) {
                // Each line is centred on x + 123, with half its width taken as length * 6.
                Game.font.drawString(Res.helpLines[i + pageIndex * 8], panel.x + 123 - Res.helpLines[i + pageIndex * 8].length() * 6, panel.y + 30 + i * 14, -16777216, g);
            }
            g.drawImage(Res.arrowImages[2], panel.x + 45 + (int) Clock.now() / 300 % 2, panel.y + 80, 20);
            g.drawImage(Res.arrowImages[3], panel.x + 180 + (int) (1L - Clock.now() / 300L % 2L), panel.y + 80, 20);
        }
    }

    private void drawSummary(Panel panel, Graphics g) {
        g.drawImage(Res.figures[Game.party.members[panel.cursorX].job - 1], panel.x + 155, panel.y + 110, 20);
        // mode 0 repeats the character card header. mode 1 shows skills and reads dialog.selected
        // as the skill slot.
        if (mode == 0) {
            if (Game.party.count > 1) {
                g.drawImage(Res.arrowImages[2], panel.x + 53 + (int) Clock.now() / 300 % 2, panel.y + 60, 20);
                g.drawImage(Res.arrowImages[3], panel.x + 150 + (int) (1L - Clock.now() / 300L % 2L), panel.y + 60, 20);
            }
            Draw.drawText(Res.texts[26], panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
            g.drawImage(Res.uiImages[0], panel.x + 128, panel.y + 2, 20);
            g.drawImage(Res.uiImages[1], panel.x + 96, panel.y + 18, 20);
            g.drawImage(Res.uiImages[2], panel.x + 96, panel.y + 31, 20);
            g.drawImage(Res.uiImages[3], panel.x + 118, panel.y + 22, 20);
            g.drawImage(Res.uiImages[3], panel.x + 118, panel.y + 35, 20);
            g.setColor(0xff0000);
            g.fillRect(panel.x + 120, panel.y + 23, Game.party.members[panel.cursorX].hp * 50 / Game.party.members[panel.cursorX].maxHp, 3);
            g.setColor(255);
            g.fillRect(panel.x + 120, panel.y + 37, Game.party.members[panel.cursorX].mp * 50 / Game.party.members[panel.cursorX].maxMp, 3);
            Draw.drawNumber(g, Res.digitImages[3], "" + Game.party.members[panel.cursorX].hp + "/" + Game.party.members[panel.cursorX].maxHp, panel.x + 123, panel.y + 15, 7, 0, -1);
            Draw.drawNumber(g, Res.digitImages[4], "" + Game.party.members[panel.cursorX].mp + "/" + Game.party.members[panel.cursorX].maxMp, panel.x + 123, panel.y + 28, 7, 0, -1);
            Draw.drawNumber(g, Res.digitImages[5], "" + Game.party.members[panel.cursorX].level, panel.x + 150, panel.y + 2, 9, 0, 1);
            g.drawImage(Res.portraits[Game.party.members[panel.cursorX].job - 1], panel.x + 63 + (Game.party.members[panel.cursorX].job == 3 ? 15 : 0), panel.y + 48, 20);
        } else if (mode == 1) {
            g.drawImage(Res.uiImages[25], panel.x + 115, panel.y + 2, 20);
            // Points are right-aligned at x + 185 with 10 px per digit.
            Draw.drawNumber(g, Res.digitImages[5], "" + Game.inventory.points, panel.x + 185 - ("" + Game.inventory.points).length() * 10, panel.y + 17, 9, 0, 0);
            // A learned skill shows its level and the description from table[skillId - 1][level -
            // 1]. An unlearned one shows its dialog label with two fixed lines of text.
            if (Game.party.members[panel.cursorX].skillLevels[dialog.selected] > 0) {
                Draw.drawText("等级" + NumberText.format(Game.party.members[panel.cursorX].skillLevels[dialog.selected]) + Res.texts[41] + Game.skills.table[Game.party.members[panel.cursorX].skillIds[dialog.selected] - 1][Game.party.members[panel.cursorX].skillLevels[dialog.selected] - 1].description, panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
            } else {
                Game.font.drawString(dialog.labels[dialog.selected] + "：" + Res.texts[31], panel.x + 15, panel.y + 164, -16777216, g);
                Game.font.drawString(Res.texts[30], panel.x + 15, panel.y + 178, -16777216, g);
            }
        }
    }

    private void drawShopPage(Panel panel, Graphics g) {
        // Nothing is drawn, not even the tabs, while Clock.isBusy() is true.
        if (Clock.isBusy()) {
            return;
        }
        Draw.drawCursor(panel.x + 73 + tab * 41, panel.y + 38, 39, g, true);
        Draw.drawFrame(panel.x + 75, panel.y + 40, 35, 18, g, Res.frameStyle);
        Draw.drawFrame(panel.x + 116, panel.y + 40, 35, 18, g, Res.frameStyle);
        g.drawImage(Res.uiImages[27], panel.x + 79, panel.y + 44, 20);
        g.drawImage(Res.uiImages[28], panel.x + 120, panel.y + 44, 20);
        if (mode == 0) {
            Draw.drawText(Res.texts[26], panel.x + 15, panel.y + 164, 146, 45, 12, -16777216, 0, 0, g);
            g.drawImage(Res.arrowImages[2], panel.x + 49 + (int) Clock.now() / 300 % 2, panel.y + 80, 20);
            g.drawImage(Res.arrowImages[3], panel.x + 154 + (int) (1L - Clock.now() / 300L % 2L), panel.y + 80, 20);
        } else if (mode == 1) {
            // Scroll arrows only appear on the list tab, and only when more than four quests
            // exist.
            if (tab != 0 && Game.quests.size > 4) {
                g.drawImage(Res.arrowImages[0], panel.x + 156, panel.y + 75 + (int) Clock.now() / 300 % 2, 20);
                g.drawImage(Res.arrowImages[1], panel.x + 156, panel.y + 131 + (int) (1L - Clock.now() / 300L % 2L), 20);
            }
            // cursorX is the first visible list index and cursorY the selected one, so the cursor
            // row is cursorY - cursorX. For example, first index 3 and selection 5 puts it on row
            // 2, at y + 111.
            Draw.drawCursor(panel.x + 70, panel.y + 71 + (panel.cursorY - panel.cursorX) * 20, 84, g, true);
            // The description is shown through drawTicker, and only when the selected entry
            // exists.
            if ((tab == 0 ? Game.quests.current : Game.quests.list[panel.cursorY]) != null) {
                Draw.drawTicker((tab == 0 ? Game.quests.current : Game.quests.list[panel.cursorY]).description, panel.x + 15, panel.y + 164, 56);
            }
        }
        for (int i = 0; i < 4; i++) {
            Draw.drawFrame(panel.x + 72, panel.y + 73 + i * 20, 80, 18, g, Res.frameStyle);
            // The first tab only shows its single entry in the top row
            if ((tab == 0 ? Game.quests.current : Game.quests.list[panel.cursorX + i]) == null || (tab != 0 || i != 0) && tab <= 0) {
                continue;
            }
            // On the list tab, row i shows list[cursorX + i]. cursorX + 3 must stay within the
            // list array.
            Game.font.drawString((tab == 0 ? Game.quests.current : Game.quests.list[panel.cursorX + i]).title, panel.x + 88, panel.y + 76 + i * 20, -16777216, g);
        }
    }

    private void drawItemList(ShopItem items[], Panel panel, Graphics g) {
        Draw.drawFrame(panel.x + 25, panel.y + 19, 126, 131, g, Res.frameStyle);
        Draw.drawFrame(panel.x + 54, panel.y + 25, 70, 20, g, Res.frameStyle);
        Game.font.drawString(Res.shopLabels[0], panel.x + 60, panel.y + 29, -16777216, g);
        Draw.drawFrame(panel.x + 41, panel.y + 152, 100, 20, g, Res.frameStyle);
        // The cursor is placed 2 px up and left of the 20 px cell at (cursorX, cursorY).
        Draw.drawCursor(panel.x + 46 + panel.cursorX * 20, panel.y + 50 + panel.cursorY * 20, 22, g, true);
        // Only page pageIndex is drawn. For example, 20 items on page 1 fills just cells 16 to 19.
        drawItemGrid(g, 0, pageIndex, panel.x + 48, panel.y + 52, items, items.length);
        Game.font.drawString(Res.shopLabels[2], panel.x + 65, panel.y + 132, -25600, g);
        Draw.drawNumber(g, Res.digitImages[5], "" + Game.inventory.gold, panel.x + 139 - ("" + Game.inventory.gold).length() * 8, panel.y + 134, 9, 0, -1);

        if (items.length > 0 && itemIndex < items.length) {
            // The price factor depends on shopMode: 1 keeps the full price, 4 charges 1.5 times,
            // and any other mode charges half. For example, 90 becomes 90, 135 or 45. Integer
            // division truncates: 45 at half gives 22.
            int price = items[itemIndex].price * (Game.inventory.shopMode == 1 ? 10 : Game.inventory.shopMode == 4 ? 15 : 5) / 10;
            Game.font.drawString(Res.shopLabels[3], panel.x + 54, panel.y + 157, -16777216, g);
            Draw.drawNumber(g, Res.digitImages[5], "" + price, panel.x + 131 - ("" + price).length() * 8, panel.y + 158, 9, 0, -1);

            // shopMode 4 puts the description at the top of the screen with no backing image.
            // Other modes use the bottom panel image, and mode 2 also shows the stock count.
            if (Game.inventory.shopMode == 4) {
                Draw.drawText(items[itemIndex].description, 18, 11, Game.screenWidth - 24, 26, 12, -1, 0, 0, g);
            } else {
                g.drawImage(Res.panelImages[0], 0, Game.screenHeight - 68, 20);
                Draw.drawText("" + items[itemIndex].name + (Game.inventory.shopMode == 2 ? "×" + NumberText.format(items[itemIndex].count) : "") + "：" + items[itemIndex].description, 18, Game.screenHeight - 54, Game.screenWidth - 24, 45, 12, -16777216, 0, 0, g);
            }
        }

        // Page arrows only appear when the list is longer than one 16-cell page. They bob as
        // Clock.now() / 200 changes parity.
        if (items.length > 16) {
            g.drawImage(Res.arrowImages[2], panel.x + 24 + (int) (Clock.now() / 200L % 2L), panel.y + 88, 20);
            g.drawImage(Res.arrowImages[3], panel.x + 128 + (int) (1L - Clock.now() / 200L % 2L), panel.y + 88, 20);
        }
    }

    private void drawGearList(Gear items[], Panel panel, Graphics g) {
        Draw.drawFrame(panel.x + 25, panel.y + 19, 126, 131, g, Res.frameStyle);
        Draw.drawFrame(panel.x + 54, panel.y + 25, 70, 20, g, Res.frameStyle);
        Game.font.drawString(Res.shopLabels[1], panel.x + 60, panel.y + 29, -16777216, g);
        Draw.drawFrame(panel.x + 41, panel.y + 152, 100, 20, g, Res.frameStyle);
        Draw.drawCursor(panel.x + 46 + panel.cursorX * 20, panel.y + 50 + panel.cursorY * 20, 22, g, true);
        drawItemGrid(g, 1, pageIndex, panel.x + 48, panel.y + 52, items, items.length);
        Game.font.drawString(Res.shopLabels[2], panel.x + 65, panel.y + 132, -25600, g);
        Draw.drawNumber(g, Res.digitImages[5], "" + Game.inventory.gold, panel.x + 139 - ("" + Game.inventory.gold).length() * 8, panel.y + 134, 9, 0, -1);

        if (items.length > 0 && itemIndex < items.length) {
            // Gear has no 1.5 factor: shopMode 1 keeps the full price and every other mode halves
            // it. For example, 75 at half gives 37.
            int price = items[itemIndex].price * (Game.inventory.shopMode == 1 ? 10 : 5) / 10;
            Game.font.drawString(Res.shopLabels[3], panel.x + 54, panel.y + 157, -16777216, g);
            Draw.drawNumber(g, Res.digitImages[5], "" + price, panel.x + 131 - ("" + price).length() * 8, panel.y + 158, 9, 0, -1);
            g.drawImage(Res.panelImages[0], 0, Game.screenHeight - 68, 20);
            Draw.drawText("" + items[itemIndex].name + "：" + items[itemIndex].description, 18, Game.screenHeight - 54, Game.screenWidth - 24, 45, 12, -16777216, 0, 0, g);
        }

        if (items.length > 16) {
            g.drawImage(Res.arrowImages[2], panel.x + 24 + (int) (Clock.now() / 200L % 2L), panel.y + 88, 20);
            g.drawImage(Res.arrowImages[3], panel.x + 128 + (int) (1L - Clock.now() / 200L % 2L), panel.y + 88, 20);
        }
    }

    /**
     * Only the listed types draw anything here. 101 and 102 use the shop gear and 103 and 104 use
     * the shop items, all indexed by the current screen's cursorX.
     */
    private void drawPopup(Panel panel, Graphics g) {
        switch (panel.type) {
            case 28:
                drawItemDetail(panel, g, Game.inventory.items, tab, 0);
                break;

            case 29:
                drawMessage(panel, g, Res.prompts[2], 0);
                break;

            case 101:
                drawItemDetail(panel, g, Game.inventory.shopGear, Game.screens.current().cursorX, 1);
                break;

            case 102:
                drawItemDetail(panel, g, Game.inventory.shopGear, Game.screens.current().cursorX, 1);
                break;

            case 103:
                drawItemDetail(panel, g, Game.inventory.shopItems, Game.screens.current().cursorX, 0);
                break;

            case 104:
                drawItemDetail(panel, g, Game.inventory.shopItems, Game.screens.current().cursorX, 0);
                break;

            case 106:
                // Skill ids and levels are 1-based in the member record, hence the -1 on each. An
                // unlearned skill (level 0) passes -1.
                drawDetailCard(panel, g, Game.party.members[subIndex].skillIds[dialog.selected] - 1, Game.party.members[subIndex].skillLevels[dialog.selected] - 1);
                break;

            case 107:
                drawMessage(panel, g, text, 1);
                break;

            case 108:
                drawMessage(panel, g, text, 2);
                break;

            default:
                break;
        }
    }

    private void drawDetailCard(Panel panel, Graphics g, int type, int level) {
        // At level index 2 or more, the card shows the skill at that level with no upgrade offer.
        // Below that, it shows the next row (level + 1) together with its cost and both soft keys.
        // For example, an unlearned skill (-1) shows row 0, and a level-1 skill (0) shows row 1.
        if (level >= 2) {
            Draw.drawFrame(panel.x + 25, panel.y + 47, 126, 104, g, Res.frameStyle);
            Draw.drawFrame(panel.x + 31, panel.y + 80, 114, 56, g, Res.frameStyle);
            Draw.drawIcon(g, panel.x + 43, panel.y + 55, Game.skills.table[type][level].icon, Res.skillIcons);
            g.drawImage(Res.uiImages[4], panel.x + 63, panel.y + 55, 20);
            Game.font.drawString(Game.skills.table[type][level].name, panel.x + 96 - Game.skills.table[type][level].name.length() * 6, panel.y + 58, -16777216, g);
            Draw.drawText(Game.skills.table[type][level].description, panel.x + 37, panel.y + 85, 102, 45, 12, -16777216, 0, 1, g);
        } else {
            Draw.drawFrame(panel.x + 25, panel.y + 27, 126, 154, g, Res.frameStyle);
            Draw.drawFrame(panel.x + 31, panel.y + 74, 114, 56, g, Res.frameStyle);
            Draw.drawIcon(g, panel.x + 45, panel.y + 35, Game.skills.table[type][level + 1].icon, Res.skillIcons);
            g.drawImage(Res.uiImages[4], panel.x + 65, panel.y + 35, 20);
            Game.font.drawString(Game.skills.table[type][level + 1].name, panel.x + 98 - Game.skills.table[type][level + 1].name.length() * 6, panel.y + 38, -16777216, g);
            Game.font.drawString(Res.texts[3], panel.x + 64, panel.y + 59, -16711936, g);
            Draw.drawText(Game.skills.table[type][level + 1].description, panel.x + 37, panel.y + 80, 102, 45, 12, -16777216, 0, 1, g);
            // The cost line wraps inside a 114×30 px box below the description.
            Draw.drawText(Res.texts[34] + NumberText.format(Game.skills.table[type][level + 1].cost) + Res.texts[35], panel.x + 31, panel.y + 130, 114, 30, 12, -16777216, 0, 1, g);
            Game.font.drawString(Res.softKeys[0], panel.x + 30, panel.y + 164, -16777216, g);
            Game.font.drawString(Res.softKeys[1], panel.x + 134, panel.y + 164, -16777216, g);
        }
    }

    private void drawTextBox(Panel panel, Graphics g) {
        // Type 30 draws nothing of its own.
        if (panel.type == 30) {
            return;
        }

        if (panel.type == 62) {
            // The extra line count n is length / 13, minus 1 when the length is an exact multiple
            // of 13. For example, 26 characters give n = 1 (two lines) and 27 give n = 2. The
            // frame is n * 14 + 26 px high. Empty text gives n = -1 and a 12 px frame.
            Draw.drawFrame(panel.x + 20, (Game.screenHeight - (text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13) * 14 - 12) / 2, 166, (text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13) * 14 + 26, g, Res.frameStyle);
            // Text longer than one 13-character line uses the full 156 px width. Shorter text is
            // centred at its own width; for example, 5 characters on a 240 px screen start at x =
            // 90.
            Draw.drawText(text, text.length() > 13 ? (Game.screenWidth - 156) / 2 : (Game.screenWidth - text.length() * 12) / 2, (Game.screenHeight - (text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13) * 14 - 12) / 2 + 6, 160, 100, 12, Res.highlightColor, 0, 0, g);
        } else if (panel.type == 54) {
            g.setColor(0);
            g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
            Draw.drawCaption(Res.purchaseTexts[0]);
            // Poll the payment result every 25 frames and grant the bought product
            Res.waitTicks++;
            if (Res.waitTicks > 25) {
                Res.waitTicks = 0;
                // A result of 1 replaces this screen with the type-52 result panel. It then resets
                // the payment before granting the product at Game.selection.index.
                if (Game.payment.poll() == 1) {
                    Game.screens.close();
                    Game.screens.open(createPanel(1, 52, 13));
                    Game.payment.reset();
                    switch (Game.selection.index) {
                        case 0:
                            Game.progress.unlocked = true;
                            break;

                        case 1:
                            Game.party.expRate = 2;
                            break;

                        case 2:
                            Game.party.dropRate = 2;
                            break;

                        case 3:
                            // Level grants save each member's exp and restore it after setLevel,
                            // so only the level changes.
                            for (int i = 0; i < Game.party.count; i++) {
                                int exp = Game.party.members[i].exp;
                                Game.party.setLevel(Game.party.members[i].job, Game.party.members[i].level + 3);
                                Game.party.members[i].exp = exp;
                            }

                            break;

                        case 4:
                            Game.inventory.add(-1, 20000);
                            break;

                        case 5:
                            Game.inventory.add(-2, 6000);
                            break;

                        case 6:
                            Game.inventory.add(511, 10);
                            Game.inventory.add(512, 10);
                            Game.inventory.add(513, 10);
                            Game.inventory.add(514, 10);
                            Game.inventory.add(515, 3);
                            Game.inventory.add(516, 3);
                            Game.inventory.add(528, 2);
                            Game.inventory.add(529, 2);
                            break;

                        case 7:
                            Game.inventory.add(536, 30);
                            Game.inventory.add(537, 30);
                            Game.inventory.add(538, 30);
                            Game.inventory.add(539, 30);
                            Game.inventory.add(-1, 5000);
                            for (int j = 0; j < Game.party.count; j++) {
                                int exp = Game.party.members[j].exp;
                                Game.party.setLevel(Game.party.members[j].job, Game.party.members[j].level + 1);
                                Game.party.members[j].exp = exp;
                            }

                            break;

                        case 8:
                            // Each fighter that is dead is revived from the reserve at the same
                            // index. Every fighter is then set to full HP and MP. reserves must be
                            // at least as long as fighters.
                            for (int k = 0; k < Game.battle.fighters.length; k++) {
                                System.out.println("i = " + Game.battle.fighters[k].name);
                                if (Game.battle.fighters[k].dead) {
                                    System.out.println("i2 = " + Game.battle.fighters[k].name);
                                    Game.battle.fighters[k].revive(Game.battle.reserves[k]);
                                }

                                Game.battle.fighters[k].hp = Game.battle.fighters[k].maxHp;
                                Game.battle.fighters[k].mp = Game.battle.fighters[k].maxMp;
                            }
                            break;

                        default:
                            break;
                    }
                } else if (Game.payment.poll() == -1) {
                    Game.screens.close();
                    if (game.state == 10) {
                        Game.screens.closeAll();
                    }
                    Game.screens.open(createPanel(1, 53, 13));
                } else if (Game.payment.poll() == 2) {
                    Game.screens.closeAll();
                    game.state = 33;
                }
            }
        } else if (panel.type == 53) {
            g.setColor(0);
            g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
            // Both labels are centred using 12 px per character, then shifted 12 px up and left.
            Draw.drawLabel(Res.purchaseTexts[2], (Game.screenWidth - Res.purchaseTexts[2].length() * 12) / 2 - 12, (Game.screenHeight - 12) / 2 - 12);
            Draw.drawLabel(Res.softKeys[2], 1, Game.screenHeight - 26);
        } else if (panel.type == 52) {
            g.setColor(0);
            g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
            // The result text depends on whether the selected product now counts as bought:
            // purchaseTexts[1] if so, otherwise [3].
            Draw.drawLabel(Res.purchaseTexts[Game.payment.isBought(Game.selection.index) ? 1 : 3], (Game.screenWidth - Res.purchaseTexts[Game.payment.isBought(Game.selection.index) ? 1 : 3].length() * 12) / 2 - 12, (Game.screenHeight - 12) / 2 - 12);
            Draw.drawLabel(Res.softKeys[2], 1, Game.screenHeight - 26);
        } else {
            // Same line count as the type-62 box. This box spans the full screen width, and its
            // height is (n + 1) * 14 + 12, which equals n * 14 + 26.
            Draw.drawFrame(0, (Game.screenHeight - (text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13) * 14 - 12) / 2, Game.screenWidth, ((text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13) + 1) * 14 + 12, g, Res.frameStyle);
            Draw.drawText(text, text.length() > 13 ? (Game.screenWidth - 156) / 2 : (Game.screenWidth - text.length() * 12) / 2, (Game.screenHeight - (text.length() % 13 == 0 ? text.length() / 13 - 1 : text.length() / 13) * 14 - 12) / 2 + 6, 160, 100, 12, -16777216, 0, 0, g);
        }
    }

    public void onOpen(Panel panel) {
    }

    /**
     * The left column shows getStat(2) to getStat(4) for the given member index. The right column
     * shows accuracy, evasion and critical. Rows are 12 px apart.
     */
    private void drawStatsColumn(Panel panel, Graphics g, int actor) {
        int j;
        for (j = 0; j < 3; j++) {
            g.drawImage(Res.uiImages[9 + j], panel.x + 14, panel.y + 163 + j * 12, 20);
            g.drawImage(Res.uiImages[12 + j], panel.x + 89, panel.y + 163 + j * 12, 20);
        }

        for (j = 0; j < 3; j++) {
            Draw.drawNumber(g, Res.digitImages[0], "" + Game.party.members[actor].getStat(j + 2), panel.x + 45, panel.y + 166 + j * 12, 5, 0, 1);
        }

        Draw.drawNumber(g, Res.digitImages[0], "" + Game.party.members[actor].accuracy, panel.x + 120, panel.y + 166, 5, 0, 1);
        Draw.drawNumber(g, Res.digitImages[0], "" + Game.party.members[actor].evasion, panel.x + 120, panel.y + 178, 5, 0, 1);
        Draw.drawNumber(g, Res.digitImages[0], "" + Game.party.members[actor].critical, panel.x + 120, panel.y + 190, 5, 0, 1);
    }

    /**
     * Column 0 of each row holds the equipped item's stat and column 1 the candidate's. A null
     * item counts as all zeros.
     */
    public void drawCompare(Panel panel, Gear equip, Gear candidate, Graphics g) {
        int statCount = 6;
        int stats[][] = new int[statCount][2];

        stats[0][0] = equip == null ? 0 : equip.attack;
        stats[0][1] = candidate == null ? 0 : candidate.attack;
        stats[1][0] = equip == null ? 0 : equip.defense;
        stats[1][1] = candidate == null ? 0 : candidate.defense;
        stats[2][0] = equip == null ? 0 : equip.magic;
        stats[2][1] = candidate == null ? 0 : candidate.magic;
        stats[3][0] = equip == null ? 0 : equip.spirit;
        stats[3][1] = candidate == null ? 0 : candidate.spirit;
        stats[4][0] = equip == null ? 0 : equip.speed;
        stats[4][1] = candidate == null ? 0 : candidate.speed;
        stats[5][0] = equip == null ? 0 : equip.luck;
        stats[5][1] = candidate == null ? 0 : candidate.luck;

        for (int i = 0; i < statCount; i++) {
            if (stats[i][0] != stats[i][1]) {
                // A gain is drawn with digitImages[1] and a "u" prefix, a loss with [2] and a "d"
                // prefix. Stat i is drawn in column i / 3 (75 px apart) and row i % 3. For
                // example, attack 12 → 20 shows "u8" top left, and luck (i = 5) sits bottom right.
                Draw.drawNumber(g, Res.digitImages[stats[i][0] < stats[i][1] ? 1 : 2], stats[i][0] < stats[i][1] ? "u" + (stats[i][1] - stats[i][0]) : "d" + (stats[i][0] - stats[i][1]), panel.x + 63 + i / 3 * 75, panel.y + 166 + i % 3 * 12, 5, 0, 1);
                continue;
            }
            // Equal values, including both zero, show a dash.
            Game.font.drawString("——", panel.x + 63 + i / 3 * 75, panel.y + 166 + i % 3 * 12, -16777216, g);
        }
    }

    public void openShop(int shop) {
        // The shop contents are set up through Game.inventory before the panel opens, so the lists
        // exist when first drawn. Shops 1, 2 and 6 are item shops using modes 1, 2 and 4; shops 3
        // and 4 are gear shops using modes 1 and 2; any other value does nothing.
        switch (shop) {
            case 1:
                Game.inventory.openItemShop(1);
                Game.screens.open(createPanel(0, 9, 13));
                break;

            case 2:
                Game.inventory.openItemShop(2);
                Game.screens.open(createPanel(0, 9, 13));
                break;

            case 3:
                Game.inventory.openGearShop(1);
                Game.screens.open(createPanel(0, 127, 13));
                break;

            case 4:
                Game.inventory.openGearShop(2);
                Game.screens.open(createPanel(0, 127, 13));
                break;

            case 6:
                Game.inventory.openItemShop(4);
                Game.screens.open(createPanel(0, 9, 13));
                break;

            default:
                break;
        }
    }

    public void openDialog(int source) {
        // Source 109 opens panel 70 with menuOptions[0], and 111 opens panel 71 with
        // menuOptions[1]. The menu is centred: y = (screenHeight - rows * 14 - 40) / 2, so 4 rows
        // on a 320 px screen give y = 112.
        switch (source) {
            case 109:
                Game.screens.open(createPanel(0, 70, 13));
                dialog = new MenuBox(Res.menuOptions[0], null, 4, (Game.screenWidth - 106) / 2, (Game.screenHeight - Res.menuOptions[0].length * 14 - 40) / 2, null);
                break;

            case 111:
                Game.screens.open(createPanel(0, 71, 13));
                dialog = new MenuBox(Res.menuOptions[1], null, 4, (Game.screenWidth - 106) / 2, (Game.screenHeight - Res.menuOptions[1].length * 14 - 40) / 2, null);
                break;

            default:
                break;
        }
    }

    public void drawExtra(Panel panel, Graphics g) {
        switch (panel.type) {
            default:
                return;
        }
    }

    /**
     * Draws the purchase card for items[i]. kind 0 adds a quantity picker; any other kind shows a
     * fixed line that depends on shopMode.
     */
    public void drawItemDetail(Panel panel, Graphics g, Item items[], int i, int kind) {
        Draw.drawFrame(panel.x + 25, panel.y + 19, 126, 131, g, Res.frameStyle);
        Draw.drawFrame(panel.x + 54, panel.y + 25, 70, 20, g, Res.frameStyle);
        Game.font.drawString(Res.shopLabels[0], panel.x + 60, panel.y + 29, -16777216, g);
        Draw.drawIcon(g, panel.x + 40, panel.y + 58, items[i].icon, Res.itemIcons);
        g.drawImage(Res.uiImages[4], panel.x + 62, panel.y + 58, 20);
        Game.font.drawString(items[i].name, panel.x + 95 - items[i].name.length() * 6, panel.y + 61, -16777216, g);

        if (kind == 0) {
            // The owned count is right-aligned at x + 139, using 12 px per character of the label
            // plus number.
            Game.font.drawString(Res.shopLabels[4] + NumberText.format(Game.inventory.countOf(items[i].id)), panel.x + 139 - (Res.shopLabels[4] + NumberText.format(Game.inventory.countOf(items[i].id))).length() * 12, panel.y + 85, -16777216, g);
            g.drawImage(Res.arrowImages[2], panel.x + 30 + (int) (Clock.now() / 200L % 2L), panel.y + 108, 20);
            g.drawImage(Res.arrowImages[3], panel.x + 72 + (int) (1L - Clock.now() / 200L % 2L), panel.y + 108, 20);
            g.drawImage(Res.arrowImages[0], panel.x + 54, panel.y + 85 + (int) (Clock.now() / 200L % 2L), 20);
            g.drawImage(Res.arrowImages[1], panel.x + 54, panel.y + 120 + (int) (1L - Clock.now() / 200L % 2L), 20);
            // The chosen amount is zero-padded to two digits. For example, 7 shows as "07".
            Draw.drawNumber(g, Res.digitImages[5], "" + (Game.selection.amount < 10 ? "0" : "") + Game.selection.amount, panel.x + 52, panel.y + 109, 9, 0, -1);
        } else {
            // Text 11 is used in shopMode 1 and text 42 in every other mode.
            Game.font.drawString(Res.texts[Game.inventory.shopMode == 1 ? 11 : 42], panel.x + 35, panel.y + 107, -16777216, g);
        }

        // The total is the amount times panel.cursorY for items, and cursorY itself for gear (kind
        // != 0). For example, 12 × 30 shows 360.
        Draw.drawNumber(g, Res.digitImages[5], "" + (kind == 0 ? Game.selection.amount : 1) * panel.cursorY, panel.x + 139 - ("" + (kind == 0 ? Game.selection.amount : 1) * panel.cursorY).length() * 8, panel.y + 109, 9, 0, -1);
        Game.font.drawString(Res.shopLabels[2], panel.x + 65, panel.y + 132, -25600, g);
        Draw.drawNumber(g, Res.digitImages[5], "" + Game.inventory.gold, panel.x + 139 - ("" + Game.inventory.gold).length() * 8, panel.y + 134, 9, 0, -1);
        if (Game.inventory.shopMode == 4) {
            Draw.drawText(items[i].description, 18, 11, Game.screenWidth - 24, 26, 12, -1, 0, 0, g);
        } else {
            g.drawImage(Res.panelImages[0], 0, Game.screenHeight - 68, 20);
            // In shopMode 2 the stock count is read from Game.inventory.shopItems[i], not from the
            // items argument. This only happens for kind 0.
            Draw.drawText("" + items[i].name + (kind == 0 ? Game.inventory.shopMode == 2 ? "×" + NumberText.format(Game.inventory.shopItems[i].count) : "" : "") + "：" + items[i].description, 18, Game.screenHeight - 54, Game.screenWidth - 36, 45, 12, -16777216, 0, 1, g);
        }
    }

    public void drawMessage(Panel panel, Graphics g, String message, int style) {
        // Style 0 draws a single line centred on x + 103, inside a 35 px frame. Style 2 wraps the
        // message in the highlight colour inside a 65 px frame. Any other style wraps it inside a
        // 50 px frame. Every style draws both soft keys at the frame bottom.
        if (style == 0) {
            Draw.drawFrame(panel.x + 20, panel.y + 80, 166, 35, g, Res.frameStyle);
            Game.font.drawString(message, panel.x + 20 + 83 - message.length() * 6, panel.y + 85, -16777216, g);
            Game.font.drawString(Res.softKeys[0], panel.x + 24, panel.y + 100, -16777216, g);
            Game.font.drawString(Res.softKeys[1], panel.x + 169, panel.y + 100, -16777216, g);
        } else if (style == 2) {
            Draw.drawFrame(panel.x + 20, panel.y + 65, 166, 65, g, Res.frameStyle);
            Draw.drawText(message, panel.x + 20 + 4, panel.y + 70, 160, 100, 12, Res.highlightColor, 0, 0, g);
            Game.font.drawString(Res.softKeys[0], panel.x + 24, panel.y + 115, -16777216, g);
            Game.font.drawString(Res.softKeys[1], panel.x + 169, panel.y + 115, -16777216, g);
        } else {
            Draw.drawFrame(panel.x + 20, panel.y + 80, 166, 50, g, Res.frameStyle);
            Draw.drawText(message, panel.x + 20 + 4, panel.y + 85, 160, 100, 12, -16777216, 0, 0, g);
            Game.font.drawString(Res.softKeys[0], panel.x + 24, panel.y + 115, -16777216, g);
            Game.font.drawString(Res.softKeys[1], panel.x + 169, panel.y + 115, -16777216, g);
        }
    }

    private void drawItemGrid(Graphics g, int type, int page, int px, int py, Item items[], int size) {
        // All 16 empty slot backgrounds are drawn first, so cells without an item still show a
        // frame.
        for (int m = 0; m < 4; m++) {
            for (int l = 0; l < 4; l++) {
                g.drawImage(Res.uiImages[15], px + l * 20, py + m * 20, 20);
            }
        }

        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 4; i++) {
                // Only indexes below size get an icon. For example, page 1 with size 20 fills the
                // first row (cells 16 to 19).
                if (i + j * 4 + page * 16 < size) {
                    Draw.drawIcon(g, px + i * 20, py + j * 20, items[i + j * 4 + page * 16].icon, Res.itemIcons);
                }
            }
        }
    }
}
