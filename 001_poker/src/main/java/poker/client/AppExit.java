package poker.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.TooManyListenersException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The tournament area's controller: it owns the area window (TournamentAreaFrame) with the list
 * (SessionController's TournamentPanel2, the home of its NavigationPanel) and the detail panel
 * (ListenerHub's TournamentPanel), opens the tournament channel, sends the user's commands (open a
 * tournament, filter, register, deregister, go to table, buy chips) and hands the server's
 * messages to the list, the detail panel or a dialog.
 */
public class AppExit {
    private static final Log log = LogFactory.getLog(AppExit.class);
    private static AppExit instance;

    /** Opens the tournament area (the lobby's Tournaments menu). */
    public static final ActionListener OPENER = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            open();
        }
    };

    private final AppContext context = new AppContext();
    private final TournamentAreaFrame frame;
    private final SessionController list;
    private final ListenerHub detail;
    private final TournamentChannel channel;
    private boolean channelOpen;

    private AppExit() {
        instance = this;
        frame = new TournamentAreaFrame();
        frame.setController(this);
        list = new SessionController(context);
        detail = new ListenerHub(context);
        channel = new TournamentChannel(this);
        channel.getSignalBus().addObserver(frame);
        try {
            list.setPrimaryListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selectTournament(e.getModifiers());
                }
            });
            list.setSecondaryListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    changeFilter(TournamentPanel2.FILTERS[e.getModifiers()]);
                }
            });
            detail.setPrimaryListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    goToTable();
                }
            });
            detail.setSecondaryListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    changeRegistration("Register".equals(e.getActionCommand()));
                }
            });
        } catch (TooManyListenersException e) {
            throw new IllegalStateException(e.toString());
        }
        frame.setActiveComponent(list.getView());
    }

    public static synchronized AppExit getInstance() {
        return instance;
    }

    /**
     * Opens the tournament area window (made on first use) with the tournament list, and the
     * tournament channel when it is not open.
     */
    public static synchronized AppExit open() {
        if (instance == null) {
            new AppExit();
        }
        instance.show();
        return instance;
    }

    public AppContext getContext() {
        return context;
    }

    public TournamentAreaFrame getFrame() {
        return frame;
    }

    public SessionController getList() {
        return list;
    }

    public ListenerHub getDetail() {
        return detail;
    }

    private void show() {
        if (frame.isVisible()) {
            frame.toFront();
        } else {
            frame.setVisible(true);
        }
        if (!channelOpen) {
            channelOpen = true;
            new Thread("TournamentArea") {
                public void run() {
                    try {
                        TransportLocator.getManager().openConnection(ServerLocator.getMainConnection(), channel, 30000L);
                    } catch (Exception e) {
                        log.warn("Tournament area not opened", e);
                        channelOpen = false;
                    }
                }
            }.start();
        }
    }

    /** Closes the window and the channel. */
    public void close() {
        frame.dispose();
        if (channelOpen) {
            AppContext.post(new CloseTournamentAreaEvent());
            try {
                TransportLocator.getManager().post(new TargetAddress(TournamentChannel.ID));
            } catch (RuntimeException e) {
                log.warn("Tournament channel not closed", e);
            }
            channelOpen = false;
        }
    }

    /** Shows the tournament's detail panel (it asks the server for the tournament's view). */
    public void selectTournament(int tournamentId) {
        TournamentRecord record = list.getRouter().getRecord(tournamentId);
        if (record == null) {
            return;
        }
        detail.getController().setTournament(tournamentId);
        detail.configure(record.getState(), record.getLabel(), record.getEvent());
        frame.addComponent(detail.getSource());
    }

    private void changeFilter(TableFilter filter) {
        AppContext.post(new TournamentAreaState(context.getCurrentTournament(), filter));
    }

    /** Register or Deregister pressed in the detail panel. */
    private void changeRegistration(boolean register) {
        int id = detail.getController().getTournamentId();
        String user = NetworkClient.getInstance() == null ? "" : NetworkClient.getInstance().getHost();
        context.setPending(id, true);
        detail.getSource().setRegisterEnabled(false);
        if (register) {
            AppContext.post(new RegisterEvent(id, PlayModeFilter.BOTH, user, true, ""));
        } else {
            AppContext.post(new DeregisterEvent(id, user, true));
        }
    }

    /** Go to table: asks the server to open the chosen table of the tournament shown. */
    private void goToTable() {
        CodedLabel table = detail.getModel();
        if (table != null && table.getCode() >= 0) {
            AppContext.post(new OpenTableRequest(detail.getController().getTournamentId(), table.getCode()));
        }
    }

    /** A message of the tournament channel, on the event thread. */
    public void handleMessage(EventFactory message) {
        if (message instanceof ViewTournamentAreaEvent) {
            list.dispatchEvent(message);
        } else if (message instanceof RegistrationChangedMessage) {
            int id = ((RegistrationChangedMessage) message).getRegistration().getTournamentId();
            context.setPending(id, false);
            list.dispatchEvent(message);
            if (id == detail.getController().getTournamentId() && detail.getSource().isShowing()) {
                detail.register(message);
            }
        } else if (message instanceof ViewTournamentEvent) {
            detail.register(message);
            detail.getSource().updateSelectionState();
        } else if (message instanceof InsufficientFundsEvent) {
            showInsufficientFunds((InsufficientFundsEvent) message);
        } else if (message instanceof ServerOpenTableEvent) {
            openTable(((ServerOpenTableEvent) message).getTableSetup());
        } else if (message instanceof ConnectionEstablishedEvent2) {
            frame.showMessage(DateFormatter.formatTime(new Date(((ConnectionEstablishedEvent2) message).getServerTime())));
        } else if (message instanceof MessageEvent) {
            MessageEvent text = (MessageEvent) message;
            // A registration the server refused for another reason than funds comes as a message.
            context.setPending(detail.getController().getTournamentId(), false);
            detail.getSource().updateSelectionState();
            JOptionPane.showMessageDialog(frame, text.getText(), text.getSender(), JOptionPane.INFORMATION_MESSAGE);
        } else if (message instanceof RebuyOfferEvent) {
            new RebuyDialog(frame, ((RebuyOfferEvent) message).getPurchase()).setVisible(true);
        } else if (message instanceof ServerCloseTournamentAreaEvent) {
            close();
        }
    }

    private void showInsufficientFunds(InsufficientFundsEvent event) {
        int id = detail.getController().getTournamentId();
        context.setPending(id, false);
        detail.getSource().setRegisterEnabled(true);
        JOptionPane.showMessageDialog(frame, "Insufficient funds in account " + event.getAccountName() + ".\nNeeded: "
                + event.getNeeded() + "\nIn the account: " + event.getAccount(), "Registration refused",
                JOptionPane.WARNING_MESSAGE);
    }

    /** Opens a tournament table's window the way the lobby opens a table. */
    private void openTable(NamedEntry entry) {
        TooltipWindow view = new TooltipWindow((JFrame) frame);
        view.setVisible(true);
        new OpenTableFrameTask(new SyncBoolean(false), true, null, view, entry, entry.getId(), AppletHelper.current())
                .run();
    }

    public void onState1() {
        channelOpen = false;
    }

    /** The channel is up (first, or again after a lost link): asks for the area with the list's filter. */
    public void onState4() {
        AppContext.post(new OpenTournamentAreaEvent(list.getView().getFilter()));
    }

    public void onState5() {
    }
}
