package poker.client;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The application's process-wide actions, and the tournament area's client context, shared by its
 * panels: the tournament shown now, the tournaments whose registration change is on its way to the
 * server, and post, which sends a tournament message on the tournament channel.
 */
public class AppContext {
    private static final Log log = LogFactory.getLog(AppContext.class);

    private int currentTournament = -1;
    /** Tournaments with a register or deregister request not answered yet. */
    private final Set pending = new HashSet();

    /**
     * Sends a tournament message to the server; a link that is down loses it (logged).
     */
    public static void post(EventFactory message) {
        try {
            new RequestSender(TournamentChannel.ID).cancel(message);
        } catch (CodedException e) {
            log.warn("Could not send " + message, e);
        } catch (RuntimeException e) {
            log.warn("Could not send " + message, e);
        }
    }

    /**
     * Ends the process; called last by ClientApplication.shutdown.
     */
    public static void exit()
    {
        System.exit(0);
    }

    public synchronized void setCurrentTournament(int id) {
        currentTournament = id;
    }

    public synchronized int getCurrentTournament() {
        return currentTournament;
    }

    /**
     * Whether a registration change for the tournament is under way (its button stays disabled
     * until the server answers).
     */
    public synchronized boolean isRegisteredIn(int tournamentId) {
        return pending.contains(Integer.valueOf(tournamentId));
    }

    public synchronized void setPending(int tournamentId, boolean isPending) {
        if (isPending) {
            pending.add(Integer.valueOf(tournamentId));
        } else {
            pending.remove(Integer.valueOf(tournamentId));
        }
    }
}
