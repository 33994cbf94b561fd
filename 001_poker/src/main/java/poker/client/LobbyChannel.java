package poker.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The lobby channel (target 0 on the game link): the logon request goes out on it, and the
 * server's lobby events come in on it. It keeps the cash tables the events describe, tells its
 * observers when they change, and passes its connection state to the status given (the lobby
 * window's title follows that status) and to the connection splash.
 */
public class LobbyChannel extends AbstractChannel {
    public static final int ID = 0;

    private static LobbyChannel instance;

    private final ConnectionStatus status;
    private final List tables = new ArrayList();
    private final Observable tableEvents = new Observable() {
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    public LobbyChannel(ConnectionStatus status) {
        super(ID);
        this.status = status;
        instance = this;
    }

    public static LobbyChannel getInstance() {
        return instance;
    }

    public Seats[] getSeats() {
        return new Seats[] { new LobbyPongEvent(), new ClientServerReply.LogonReply(), new TypedEvent(),
                new EventPayload() {
                    public int count() {
                        return 0;
                    }

                    public void readFrom(java.io.DataInputStream in) {
                    }

                    public void writeTo(java.io.DataOutputStream out) {
                    }
                } };
    }

    /**
     * The tables the lobby events have added and not removed, each a SeatInfo.
     */
    public List getTables() {
        synchronized (tables) {
            return new ArrayList(tables);
        }
    }

    /**
     * Observers get each lobby event after the table list has taken it in.
     */
    public Observable getTableEvents() {
        return tableEvents;
    }

    public boolean handleMessage(SerialObject message) {
        if (message instanceof LobbyAddTableEvent) {
            putTable(((LobbyAddTableEvent) message).table);
        } else if (message instanceof LobbyUpdateTableEvent) {
            putTable(((LobbyUpdateTableEvent) message).table);
        } else if (message instanceof LobbyRemoveTableEvent) {
            removeTable(((LobbyRemoveTableEvent) message).tableId);
        } else if (!(message instanceof LobbyEvent) && !(message instanceof ClientServerReply)) {
            return false;
        }
        tableEvents.notifyObservers(message);
        return true;
    }

    private void putTable(SeatInfo table) {
        synchronized (tables) {
            removeTable(table.getId());
            tables.add(table);
        }
    }

    private void removeTable(int id) {
        synchronized (tables) {
            for (int i = 0; i < tables.size(); i++) {
                if (((SeatInfo) tables.get(i)).getId() == id) {
                    tables.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * A lost link shows the splash connecting, a link back hides it, and a link given up shows it
     * failed, with Retry.
     */
    public void onStateChanged(int changedTo) {
        switch (changedTo) {
        case 2:
            ProgressNotifier.getInstance().setPendingUpdate(new GameUpdate(6));
            break;
        case 3:
            ProgressNotifier.getInstance().setPendingUpdate(new GameUpdate(1));
            break;
        case 5:
            synchronized (tables) {
                tables.clear();
            }
            ProgressNotifier.getInstance().setPendingUpdate(new GameUpdate(-1));
            break;
        default:
            break;
        }
    }

    public void sendSignal(int signal) {
        super.sendSignal(signal);
        if (status != null) {
            status.setState(signal);
        }
    }
}
