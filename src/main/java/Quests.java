/**
 * The quest log: the quest under way and the list, null past size.
 */
public class Quests {

    public Quest current;
    public Quest list[] = new Quest[16];
    public int size;

    public Quests() {
        list[size++] = new Quest("初入江湖", "去村口找村长，听他讲村子的难处。");
        list[size++] = new Quest("采药", "到后山采三株草药交给药铺掌柜。");
        list[size++] = new Quest("清剿狼群", "消灭村外树林里的十只野狼。");
        list[size++] = new Quest("寻找失物", "帮铁匠找回他丢在矿洞里的铁锤。");
        list[size++] = new Quest("护送商队", "护送商队平安抵达邻近的城镇。");
        list[size++] = new Quest("山贼头目", "打败盘踞在山寨里的山贼头目。");
        current = list[0];
    }
}
