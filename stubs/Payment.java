/**
 * Stand-in for the phone's billing service, which can't be had here. It answers unpaid: nothing
 * is bought and poll() gives -1, unless a test's own call to answer() says otherwise. Nothing in
 * the program calls answer().
 */
public class Payment {

    private final boolean bought[] = new boolean[9];
    private int result = -1;

    public boolean isBought(int i) {
        return bought[i];
    }

    public boolean isApplied(int i) {
        return bought[i];
    }

    /** The charge notice for product i. */
    public String describe(int i) {
        return "购买“" + Res.menuItems[i] + "”需发送一条短信，是否购买？";
    }

    /** The answer to the purchase under way: 1 paid, -1 refused, 2 stop the game; the same until reset(). */
    public int poll() {
        return result;
    }

    public void reset() {
        result = -1;
    }

    /** For tests only: the billing's answer to the purchase of product i; 1 marks it bought. */
    public void answer(int i, int answer) {
        result = answer;
        if (answer == 1) {
            bought[i] = true;
        }
    }
}
