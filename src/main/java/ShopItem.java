/**
 * An item with its price.
 */
public class ShopItem extends Item {

    public int price;

    /**
     * Table entries pass count 0; Inventory.add builds held stacks that carry the added count.
     */
    public ShopItem(int id, String name, String description, int icon, int count, int price) {
        super(id, name, description, icon, count);
        this.price = price;
    }
}
