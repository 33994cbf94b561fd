package poker.client;

/**
 * The AnimationEngine channel an animation runs on: one per group of object ids (board 1xx,
 * pots and bets 2xx, seat cards 3xx, dealer button 6xx; sounds 0), so the animations of a group
 * run one after another and the groups run side by side.
 */
public class Priority {

    public static int of(int objectId) {
        return objectId / 100;
    }
}
