/**
 * A party member, or a fighter of a battle.
 */
public class Member {

    public String name;
    // 1-based.
    public int job;
    public int level;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int exp;
    public int expMax;
    public Gear equipment[] = new Gear[5];
    // 1-based rows of Game.skills.table.
    public int skillIds[];
    // 0 not learned, up to 3.
    public int skillLevels[];
    // By stat id: 0 maxHp, 1 maxMp, 2 attack, 3 defense, 4 magic, before equipment.
    public int stats[] = new int[5];
    public int accuracy;
    public int evasion;
    public int critical;
    public boolean dead;

    public Member(String name, int job, int skillIds[]) {
        this.name = name;
        this.job = job;
        this.skillIds = skillIds;
        skillLevels = new int[skillIds.length];
    }

    /** The stat with the equipment's attack, defense or magic added for ids 2, 3 and 4. */
    public int getStat(int id) {
        int value = stats[id];
        for (int i = 0; i < equipment.length; i++) {
            if (equipment[i] != null) {
                value += id == 2 ? equipment[i].attack : id == 3 ? equipment[i].defense : id == 4 ? equipment[i].magic : 0;
            }
        }
        return value;
    }

    /** A dead fighter comes back as its saved copy stands. */
    public void revive(Member saved) {
        level = saved.level;
        hp = saved.hp;
        maxHp = saved.maxHp;
        mp = saved.mp;
        maxMp = saved.maxMp;
        dead = false;
    }
}
