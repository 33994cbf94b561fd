/*
 * Turns a Placement into a fixed set of game rule flags. Type and maximum and minimum players come
 * from getSpan, getLane and getLevel. Tournament-only and free roll come from isHidden and
 * isLocked, and every other flag from a switch on the type. All fields are final and set once
 * here, so an instance never changes, and types other than 1, 2 and 3 make the constructor throw.
 */
package poker.client;

public class GameTypeRules {
    private final boolean isShowdownOnly;
    private final boolean isRebuyAllowed;
    private final boolean hasBlinds;
    private final boolean hasDealerButton;
    private final boolean hasDrawPhase;
    private final boolean isFreeRoll;
    private final boolean isTournamentOnly;
    private final boolean hasAnte;
    private final boolean isSpectatorAllowed;
    private final boolean hasForcedBet;
    private final boolean isPotLimit;
    private final boolean isLimitBetting;
    private final boolean isHighLow;
    private final boolean hasBettingRounds;
    private final boolean hasCommunityCards;
    private final int gameType;
    private final int maxPlayers;
    private final int minPlayers;

    /**
     * the_game is read right away and not kept, so a null argument fails at once with
     * NullPointerException.
     */
    public GameTypeRules( Placement the_game ) {
        gameType = the_game.getSpan();
        maxPlayers = the_game.getLane();
        minPlayers = the_game.getLevel();

        isTournamentOnly = the_game.isHidden();
        isFreeRoll = the_game.isLocked();

        // Each case must assign every final flag not taken from the Placement, or the class will
        // not compile; a new type needs a full case here.
        switch (gameType) {
            // Types 1 and 3 set the same flags, except that type 3 allows rebuys and has no
            // betting rounds.
            case 1:
                isShowdownOnly = true;
                isRebuyAllowed = false;
                hasForcedBet = true;
                hasBlinds = true;
                hasDealerButton = true;
                hasAnte = true;

                hasDrawPhase = false;
                isSpectatorAllowed = false;
                isPotLimit = true;
                isLimitBetting = true;
                isHighLow = false;
                hasBettingRounds = true;
                hasCommunityCards = true;
                break;
            // Type 2 is the opposite profile: no blinds, ante or forced bet, but it has a draw
            // phase, spectators and high-low play.
            case 2:
                isShowdownOnly = false;
                isRebuyAllowed = false;
                hasForcedBet = false;
                hasBlinds = false;
                hasDealerButton = true;
                hasAnte = false;

                hasDrawPhase = true;
                isSpectatorAllowed = true;
                isPotLimit = false;
                isLimitBetting = false;
                isHighLow = true;
                hasBettingRounds = false;
                hasCommunityCards = false;
                break;
            case 3:
                isShowdownOnly = true;
                isRebuyAllowed = true;
                hasForcedBet = true;
                hasBlinds = true;
                hasDealerButton = true;
                hasAnte = true;

                hasDrawPhase = false;
                isSpectatorAllowed = false;
                isPotLimit = true;
                isLimitBetting = true;
                isHighLow = false;
                hasBettingRounds = false;
                hasCommunityCards = true;
                break;
            // The message carries the rejected number, for example "Invalid gametype 4".
            default:
                throw new RuntimeException(new StringBuffer("Invalid gametype ").append(gameType).toString());
        }
    }


    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getGameType() {
        return gameType;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public final boolean hasBettingRounds() {
        return this.hasBettingRounds;
    }

    public final boolean hasDrawPhase() {
        return this.hasDrawPhase;
    }

    public final boolean isFreeRoll() {
        return this.isFreeRoll;
    }

    public final boolean hasDealerButton() {
        return this.hasDealerButton;
    }

    public final boolean hasAnte() {
        return this.hasAnte;
    }

    public final boolean hasCommunityCards() {
        return this.hasCommunityCards;
    }

    public final boolean isHighLow() {
        return this.isHighLow;
    }

    public final boolean hasForcedBet() {
        return this.hasForcedBet;
    }

    public final boolean isSpectatorAllowed() {
        return this.isSpectatorAllowed;
    }

    public final boolean isTournamentOnly() {
        return this.isTournamentOnly;
    }

    public final boolean isShowdownOnly() {
        return this.isShowdownOnly;
    }

    public boolean isPotLimit() {
        return this.isPotLimit;
    }

    public final boolean hasBlinds() {
        return this.hasBlinds;
    }

    /**
     * This is true for every type the constructor accepts: types 1 and 3 have blinds and type 2
     * has a draw phase.
     */
    public boolean hasBettingAction() {
        return hasBlinds() || hasDrawPhase();
    }
}
