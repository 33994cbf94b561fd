/*
 * Maps numeric type ids to new, empty tournament and table event objects. getSeat switches on the
 * id and returns a fresh instance, or null if no case matches. getMinTypeId and getMaxTypeId give
 * the range bounds 314000 and 314999, and getCount and getSize return the same two bounds from an
 * instance.
 */
package poker.client;

public abstract class EventFactory extends SerialObject implements Seats {

    /**
     * Each call builds a new object, so no state is shared between events. An id with no case
     * label, such as 314000, returns null.
     */
    public SerialObject getSeat(int typeId) {
        // Because the variable is declared as EventFactory, every case must construct a subclass
        // of EventFactory, and so a SerialObject.
        EventFactory event = null;

        switch (typeId) {
            case  314010:
                event = new OpenTournamentAreaEvent();
                break;

            case  314011:
                event = new CloseTournamentAreaEvent();
                break;

            case  314012:
                event = new OpenTournamentEvent();
                break;

            case  314013:
                event = new CloseTournamentEvent();
                break;

            case  314014:
                event = new RegisterEvent();
                break;

            case  314015:
                event = new DeregisterEvent();
                break;

            case  314017:
                event = new CloseTableEvent();
                break;

            case  314018:
                event = new ConnectionEstablishedEvent();
                break;

            case  314019:
                event = new ResetBroadcasterEvent();
                break;

            case  314020:
                event = new OpenTableRequest();
                break;

            case  314021:
                event = new TournamentAreaState();
                break;


            case  314502:
                event = new MovePlayerEvent();
                break;

            case  314503:
                event = new TournamentPlaySoundEvent();
                break;

            case  314504:
                event = new ConnectionEstablishedEvent2();
                break;

            case  314505:
                event = new ServerOpenTableEvent();
                break;

            case  314506:
                event = new MessageEvent();
                break;

            case  314507:
                event = new InsufficientFundsEvent();
                break;

            case  314508:
                event = new ServerCloseTournamentAreaEvent();
                break;

            case  314509:
                event = new RegistrationChangedMessage();
                break;

            case  314510:
                event = new ViewTournamentAreaEvent();
                break;

            // This label uses the constant from RebuyOfferEvent instead of a literal; if that
            // value equals another case label, the class does not compile.
            case  RebuyOfferEvent.ID:
                event = new RebuyOfferEvent();
                break;

            // 314533 is the tournament view (ViewTournamentEvent.count()), leaving a gap after 314510.
            case  314533:
                event = new ViewTournamentEvent();
                break;
        }

        return event;
    }

    /**
     * Static, so the range can be read without an instance.
     */
    public static int getMinTypeId() {
        return 314000;
    }

    public static int getMaxTypeId() {
        return 314999;
    }

    /**
     * getCount returns the lower bound 314000, and getSize returns the upper bound 314999.
     */
    public int getCount() {
        return getMinTypeId();
    }


    public int getSize() {
        return getMaxTypeId();
    }
}
