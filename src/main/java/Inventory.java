/**
 * What the party holds, its gold and points, and the stock of the shop that is open.
 */
public class Inventory {

    public static final int GOLD_CAP = 999999;
    public static final int POINTS_CAP = 99999;
    // The item table.
    static final ShopItem ITEMS[] = {
        new ShopItem(511, "小还丹", "恢复５０点生命。", 0, 0, 20),
        new ShopItem(512, "大还丹", "恢复２００点生命。", 1, 0, 80),
        new ShopItem(513, "回气丹", "恢复３０点法力。", 2, 0, 30),
        new ShopItem(514, "凝神丹", "恢复１２０点法力。", 3, 0, 120),
        new ShopItem(515, "复活丹", "救回一名倒下的同伴。", 4, 0, 300),
        new ShopItem(516, "万灵丹", "生命法力全部恢复。", 5, 0, 500),
        new ShopItem(517, "解毒草", "解除中毒。", 6, 0, 15),
        new ShopItem(518, "清心草", "解除混乱。", 7, 0, 15),
        new ShopItem(519, "暖身药", "解除冰冻。", 8, 0, 15),
        new ShopItem(520, "回城符", "立刻回到城镇。", 9, 0, 50),
        new ShopItem(521, "烟雾弹", "从战斗中逃走。", 10, 0, 40),
        new ShopItem(522, "火药包", "对敌人造成８０点伤害。", 11, 0, 60),
        new ShopItem(528, "攻击符", "战斗中攻击提升三成。", 12, 0, 200),
        new ShopItem(529, "防御符", "战斗中防御提升三成。", 13, 0, 200),
        new ShopItem(536, "力量果", "永久提升攻击１点。", 14, 0, 1000),
        new ShopItem(537, "坚韧果", "永久提升防御１点。", 15, 0, 1000),
        new ShopItem(538, "智慧果", "永久提升魔力１点。", 16, 0, 1000),
        new ShopItem(539, "敏捷果", "永久提升速度１点。", 17, 0, 1000)};
    // The gear table: one piece for each of the five slots. Stats: attack, defense, magic,
    // spirit, speed, luck.
    static final Gear GEAR[] = {
        new Gear(601, "铁剑", "一把结实的铁剑。", 18, 150, 10, new int[] {12, 0, 0, 0, 0, 1}),
        new Gear(602, "皮甲", "轻便的皮革护甲。", 19, 120, 20, new int[] {0, 8, 0, 2, 0, 0}),
        new Gear(603, "铁盔", "保护头部的铁盔。", 20, 100, 30, new int[] {0, 5, 0, 1, 0, 0}),
        new Gear(604, "玉佩", "增加魔力的玉佩。", 21, 200, 40, new int[] {0, 0, 6, 4, 0, 2}),
        new Gear(605, "布靴", "行动更加迅速。", 22, 80, 50, new int[] {0, 2, 0, 0, 5, 0})};

    // Three pages of 16, filled from slot 0.
    public Item items[] = new Item[48];
    public int itemCount;
    public Gear gear[] = new Gear[48];
    public int gearCount;
    public int gold;
    public int points;
    public ShopItem shopItems[] = new ShopItem[0];
    public Gear shopGear[] = new Gear[0];
    // 1 buy, 2 sell, 4 buy at 1.5 times.
    public int shopMode;

    /** id -1 is gold, -2 points, any other an item of the item table. */
    public void add(int id, int n) {
        if (id == -1) {
            gold = Math.min(gold + n, GOLD_CAP);
            return;
        }
        if (id == -2) {
            points = Math.min(points + n, POINTS_CAP);
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            if (items[i].id == id) {
                items[i].count += n;
                return;
            }
        }
        for (int i = 0; i < ITEMS.length; i++) {
            if (ITEMS[i].id == id && itemCount < items.length) {
                items[itemCount++] = new ShopItem(id, ITEMS[i].name, ITEMS[i].description, ITEMS[i].icon, n, ITEMS[i].price);
                return;
            }
        }
    }

    public int countOf(int id) {
        int n = 0;
        for (int i = 0; i < itemCount; i++) {
            if (items[i].id == id) {
                n += items[i].count;
            }
        }
        return n;
    }

    /** Modes 1 and 4 sell the item table; mode 2 buys back the party's own items. */
    public void openItemShop(int mode) {
        shopMode = mode;
        if (mode == 2) {
            shopItems = new ShopItem[itemCount];
            for (int i = 0; i < itemCount; i++) {
                shopItems[i] = (ShopItem) items[i];
            }
        } else {
            shopItems = ITEMS;
        }
    }

    /** Mode 1 sells the gear table; mode 2 buys back the party's own gear. */
    public void openGearShop(int mode) {
        shopMode = mode;
        if (mode == 2) {
            shopGear = new Gear[gearCount];
            for (int i = 0; i < gearCount; i++) {
                shopGear[i] = gear[i];
            }
        } else {
            shopGear = GEAR;
        }
    }
}
