/**
 * A quest of the quest log.
 */
public class Quest {

    public String title;
    public String description;

    public Quest(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
