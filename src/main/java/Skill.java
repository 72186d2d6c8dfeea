/**
 * One level of a skill.
 */
public class Skill {

    public String name;
    public String description;
    // A cell of Res.skillIcons.
    public int icon;
    // Skill points to learn this level.
    public int cost;

    public Skill(String name, String description, int icon, int cost) {
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.cost = cost;
    }
}
