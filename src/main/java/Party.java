/**
 * The party: one member per job, and the rates that purchases raise.
 */
public class Party {

    public static final int LEVEL_CAP = 99;
    static final String JOBS[] = {"剑士", "法师", "弓手"};
    // Per job: maxHp, maxMp, attack, defense, magic, accuracy, evasion, critical at level 1, and
    // what each level after it adds.
    private static final int BASE[][] = {{120, 20, 12, 10, 3, 90, 5, 5}, {80, 60, 5, 4, 14, 85, 6, 3}, {100, 30, 9, 6, 6, 95, 10, 8}};
    private static final int GAIN[][] = {{25, 4, 3, 2, 1, 1, 0, 0}, {12, 12, 1, 1, 3, 1, 0, 0}, {18, 6, 2, 1, 1, 1, 1, 1}};

    public Member members[];
    public int count;
    public boolean levelCapped;
    public int expRate = 1;
    public int dropRate = 1;

    public Party() {
        members = new Member[JOBS.length];
        for (int job = 1; job <= JOBS.length; job++) {
            // Each job has three rows of the skill table, the first of them learned.
            members[count] = new Member(JOBS[job - 1], job, new int[] {job * 3 - 2, job * 3 - 1, job * 3});
            members[count].skillLevels[0] = 1;
            count++;
            setLevel(job, 1);
        }
    }

    /** Puts the member of that job at that level, no higher than the cap, with hp and mp full. */
    public void setLevel(int job, int level) {
        if (level > LEVEL_CAP) {
            level = LEVEL_CAP;
        }
        for (int i = 0; i < count; i++) {
            Member m = members[i];
            if (m.job == job) {
                for (int s = 0; s < m.stats.length; s++) {
                    m.stats[s] = BASE[job - 1][s] + GAIN[job - 1][s] * (level - 1);
                }
                m.level = level;
                m.maxHp = m.stats[0];
                m.hp = m.maxHp;
                m.maxMp = m.stats[1];
                m.mp = m.maxMp;
                m.accuracy = BASE[job - 1][5] + GAIN[job - 1][5] * (level - 1);
                m.evasion = BASE[job - 1][6] + GAIN[job - 1][6] * (level - 1);
                m.critical = BASE[job - 1][7] + GAIN[job - 1][7] * (level - 1);
                m.exp = 0;
                m.expMax = level * 100;
                if (level == LEVEL_CAP) {
                    levelCapped = true;
                }
            }
        }
    }
}
