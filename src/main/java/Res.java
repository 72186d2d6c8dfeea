import javax.microedition.lcdui.Image;

/**
 * UI strings and layout data. The images are blank placeholders made in code: there is no art.
 */
public class Res {

    // The products of the purchase menu, in the order of the grants of screen 54.
    public static String menuItems[] = {"解锁完整版", "双倍经验", "双倍掉落", "等级提升", "金币礼包", "点数礼包", "道具礼包", "超值大礼包"};
    public static String texts[] = {
        "", "", "", "下一级", "", "", "", "", "", "", // 0-9
        "", "购买", "", "", "", "", "", "", "", "", // 10-19
        "", "", "", "", "", "", "左右键切换，确定键选择。", "", "", "", // 20-29
        "升级技能可提升威力。", "未学习", "", "", "学习需要", "技能点", "已满", "已满", "已满级", "", // 30-39
        "", "：", "出售", "", "", "按确定键查看装备", "已生效"}; // 40-46
    // 0 OK and 1 cancel in dialogs; 2 the left and 3 the right soft key.
    public static String softKeys[] = {"确定", "取消", "选择", "返回"};
    public static String optionLabels[] = {"音效", "帮助", "退出"};
    public static String slotLabels[] = {"武", "衣", "盔", "饰", "靴"};
    public static String shopLabels[] = {"道具店", "装备店", "金钱", "价格", "持有"};
    public static String prompts[] = {"确定使用吗？", "确定装备吗？", "确定丢弃吗？"};
    // 0 waiting, 1 done, 2 failed, 3 not bought.
    public static String purchaseTexts[] = {"正在购买，请稍候", "购买成功", "购买失败", "尚未购买"};
    public static String helpLines[] = {
        "探索地图寻找宝箱", "与村民交谈接任务", "完成任务获得奖励", "打败怪物获得经验",
        "经验满了就会升级", "升级获得技能点", "技能点用来学技能", "装备能提升属性",
        "道具可在商店购买", "不用的道具可出售", "生命为零即倒下", "复活丹救回同伴"};
    public static String menuOptions[][] = {{"使用", "装备", "丢弃", "返回"}, {"继续游戏", "游戏设置", "返回菜单"}};

    public static Image uiImages[];
    public static Image digitImages[];
    public static Image arrowImages[];
    public static Image portraits[];
    public static Image figures[];
    public static Image itemIcons;
    public static Image skillIcons;
    public static Image panelImages[];
    // The five equipment slots, then the portrait, on the character card.
    public static int slotPositions[][] = {{22, 56}, {22, 80}, {22, 104}, {136, 56}, {136, 80}, {63, 48}};
    // The fill colour of every frame.
    public static int frameStyle = 0xf0e0b0;
    public static int highlightColor = 0xffa03000;
    // Frames painted while screen 54 waits for the billing.
    public static int waitTicks;

    public static void load() {
        uiImages = blanks(36, 16, 16);
        digitImages = blanks(7, 13 * 7, 9);
        arrowImages = blanks(4, 8, 8);
        portraits = blanks(Party.JOBS.length + 1, 48, 48);
        figures = blanks(Party.JOBS.length, 16, 32);
        itemIcons = blank(16 * (Inventory.ITEMS.length + Inventory.GEAR.length), 16);
        skillIcons = blank(16 * Skills.NAMES.length, 16);
        panelImages = new Image[] {blank(Game.screenWidth, 68)};
    }

    private static Image[] blanks(int count, int w, int h) {
        Image images[] = new Image[count];
        for (int i = 0; i < count; i++) {
            images[i] = blank(w, h);
        }
        return images;
    }

    private static Image blank(int w, int h) {
        return Image.createRGBImage(new int[w * h], w, h, true);
    }
}
