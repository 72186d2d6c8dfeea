/**
 * The fighters of the battle under way and their saved copies, at the same indexes; both empty
 * outside a battle.
 */
public class Battle {

    public Member fighters[] = new Member[0];
    public Member reserves[] = new Member[0];
}
