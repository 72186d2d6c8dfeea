/**
 * An item: an entry of the item table, or a stack the party holds.
 */
public class Item {

    public int id;
    public String name;
    public String description;
    // A cell of Res.itemIcons.
    public int icon;
    public int count;

    public Item(int id, String name, String description, int icon, int count) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.count = count;
    }
}
