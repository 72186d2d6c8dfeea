/**
 * What the player has picked: the product screen 54 grants, and the amount on a detail popup.
 */
public class Selection {

    public int index;
    public int amount;
}
