/**
 * The skill table: three rows for each job, three levels a row.
 */
public class Skills {

    static final String NAMES[] = {"重击", "旋风斩", "战吼", "火球术", "冰冻术", "治疗术", "连射", "毒箭", "鹰眼"};
    private static final String EFFECTS[] = {"猛击一个敌人", "攻击全体敌人", "提升全队攻击", "烧伤一个敌人", "冰冻一个敌人", "恢复同伴生命", "连续射击两次", "使敌人中毒", "提升命中暴击"};

    /**
     * Indexed by the skill's row, counted from 0, then by level index 0 to 2.
     */
    public Skill table[][];

    public Skills() {
        table = new Skill[NAMES.length][3];
        for (int i = 0; i < NAMES.length; i++) {
            for (int level = 0; level < 3; level++) {
                // Level index 2 costs 3 points and reads power ３０; icon i is the row's cell in
                // Res.skillIcons, which has one 16 px cell per name.
                table[i][level] = new Skill(NAMES[i], EFFECTS[i] + "，威力" + NumberText.format((level + 1) * 10) + "。", i, level + 1);
            }
        }
    }
}
