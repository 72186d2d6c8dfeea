/**
 * A piece of equipment. slot / 10 - 1 is its index in Member.equipment.
 */
public class Gear extends Item {

    public int price;
    /**
     * Runs from 10 to 50 in the gear table, so slot 40 (the jade pendant) gives equipment index 3.
     */
    public int slot;
    public int attack;
    public int defense;
    public int magic;
    public int spirit;
    public int speed;
    public int luck;

    /**
     * stats needs six entries in that order, and the count passed up is 1, so each piece is a
     * single.
     */
    public Gear(int id, String name, String description, int icon, int price, int slot, int stats[]) {
        super(id, name, description, icon, 1);
        this.price = price;
        this.slot = slot;
        attack = stats[0];
        defense = stats[1];
        magic = stats[2];
        spirit = stats[3];
        speed = stats[4];
        luck = stats[5];
    }
}
