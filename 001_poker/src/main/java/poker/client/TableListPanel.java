package poker.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The lobby's cash-table list, the part of the lobby panel (MenuBase) that shows the tables of the
 * lobby channel's events as TableListModel rows in a sortable TournamentTable. The settings
 * HIDEFULLTABLES and HIDEFUNMONEYTABLES keep full and fun-money tables out of the list. "Go to
 * table" (or a double click) opens the selected table, "Waiting list" puts the user in line for
 * it; the results come back through handleWaitingListResult, as AppletHelper's applet.
 */
public class TableListPanel extends JPanel implements Observer, ActionListener {
    /** The money type (Placement span) of fun-money tables, "Fun" in PokerFormatter. */
    public static final int FUN_MONEY = 3;

    /** Waiting-list actions, the action codes WaitingListNotifier passes on. */
    public static final int JOIN = 1;
    public static final int LEAVE = 0;
    public static final int SEAT_FREE = 2;

    /** Every table the lobby events describe, shown or hidden, by id. */
    private final Map tables = new LinkedHashMap();
    private final TournamentTable table = new TournamentTable(new TableListModel(), true);
    private final JCheckBox hideFull = new JCheckBox("Hide full tables");
    private final JCheckBox hideFunMoney = new JCheckBox("Hide fun money tables");
    private final JButton goToTable = new JButton("Go to table");
    private final JButton waitingList = new JButton("Waiting list");
    private boolean attached;

    public TableListPanel() {
        super(new BorderLayout());
        table.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.lobbyTableBackground));
        table.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.lobbyTableForeground));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.setOpaque(false);
        hideFull.setOpaque(false);
        hideFunMoney.setOpaque(false);
        hideFull.setSelected(isSet("HIDEFULLTABLES"));
        hideFunMoney.setSelected(isSet("HIDEFUNMONEYTABLES"));
        buttons.add(goToTable);
        buttons.add(waitingList);
        buttons.add(hideFull);
        buttons.add(hideFunMoney);
        add(buttons, BorderLayout.SOUTH);
        goToTable.addActionListener(this);
        waitingList.addActionListener(this);
        hideFull.addActionListener(this);
        hideFunMoney.addActionListener(this);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    openTable(getSelectedTable());
                }
            }
        });
        // Names A to Z at the start.
        table.sortByColumn(0);
    }

    /**
     * Once in the lobby window: follows the lobby channel.
     */
    public void addNotify() {
        super.addNotify();
        if (!attached) {
            // The lobby channel comes with the connection, which may open after the window.
            final Timer wait = new Timer(200, null);
            wait.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!attached && LobbyChannel.getInstance() != null) {
                        attach(LobbyChannel.getInstance());
                    }
                    if (attached) {
                        wait.stop();
                    }
                }
            });
            wait.setInitialDelay(0);
            wait.start();
        }
    }

    /**
     * The lobby window's helper, with this list as the one that takes its waiting-list results.
     */
    private AppletHelper helper() {
        AppletHelper helper = AppletHelper.current();
        if (helper != null) {
            helper.applet = this;
        }
        return helper;
    }

    private static boolean isSet(String key) {
        return Boolean.valueOf(ClientSettings.getInstance().getString(key)).booleanValue();
    }

    /**
     * Follows the lobby channel's events: the tables it holds now, then every change.
     */
    public void attach(LobbyChannel lobby) {
        attached = true;
        lobby.getTableEvents().addObserver(this);
        for (Iterator it = lobby.getTables().iterator(); it.hasNext();) {
            putTable(new TableUpdate((SeatInfo) it.next()));
        }
    }

    public TournamentTable getTable() {
        return table;
    }

    public SortableTableModel getModel() {
        return (SortableTableModel) table.getTableDataModel();
    }

    /** A lobby event, on the event thread. */
    public void update(Observable o, Object event) {
        if (event instanceof LobbyAddTableEvent) {
            putTable(new TableUpdate(((LobbyAddTableEvent) event).table));
        } else if (event instanceof LobbyUpdateTableEvent) {
            putTable(new TableUpdate(((LobbyUpdateTableEvent) event).table));
        } else if (event instanceof LobbyRemoveTableEvent) {
            int id = ((LobbyRemoveTableEvent) event).tableId;
            TableUpdate old = (TableUpdate) tables.remove(Integer.valueOf(id));
            if (old != null) {
                showRow(old, false);
            }
        } else if (event instanceof LobbyBlockBeginEvent) {
            // a session's whole table list follows: the rows of the one before go
            getModel().beginUpdate();
            for (Iterator it = tables.values().iterator(); it.hasNext();) {
                showRow((TableUpdate) it.next(), false);
            }
            tables.clear();
        } else if (event instanceof LobbyBlockEndEvent) {
            getModel().endUpdate();
        } else if (event instanceof ClientServerReply && ((ClientServerReply) event).count() == 9110) {
            // Sent without a request: the server has a free seat for the user.
            WaitingListResult result = new WaitingListResult((ClientServerReply) event);
            TableUpdate update = getTableUpdate(result.tableId);
            if (update != null) {
                new WaitingListNotifier(this, result, SEAT_FREE, helper(), update).run();
            }
        }
    }

    private void putTable(TableUpdate update) {
        TableUpdate old = (TableUpdate) tables.get(Integer.valueOf(update.getUpdateId()));
        if (old != null && old.isPlayerPresent()) {
            // The lobby entry does not hold the user's own place in line; keep it.
            update.setPosition(old.getPlayerIndex(), update.getSeatCount());
        }
        tables.put(Integer.valueOf(update.getUpdateId()), update);
        showRow(update, isShown(update));
    }

    /** Whether the settings let the table into the list. */
    public boolean isShown(TableUpdate update) {
        if (hideFull.isSelected() && update.isLastAction()) {
            return false;
        }
        return !(hideFunMoney.isSelected() && update.getTableId() == FUN_MONEY);
    }

    private void showRow(TableUpdate update, boolean shown) {
        SortableTableModel model = getModel();
        TableListModel row = (TableListModel) model.findRow(update, null);
        if (row != null && shown) {
            model.updateRow(row, update);
        } else if (row != null) {
            model.removeRow(row);
        } else if (shown) {
            model.addRow(new TableListModel(update));
        }
    }

    /** Applies the hide settings to every table again. */
    private void refilter() {
        SortableTableModel model = getModel();
        model.beginUpdate();
        for (Iterator it = tables.values().iterator(); it.hasNext();) {
            TableUpdate update = (TableUpdate) it.next();
            showRow(update, isShown(update));
        }
        model.endUpdate();
    }

    /** The table of the selected row, or null. */
    public TableUpdate getSelectedTable() {
        int row = table.getSelectedRow();
        if (row < 0) {
            return null;
        }
        TableModel2 selected = getModel().getRow(row);
        return selected == null ? null : (TableUpdate) ((DataTable) selected).getData();
    }

    public TableUpdate getTableUpdate(int tableId) {
        return (TableUpdate) tables.get(Integer.valueOf(tableId));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == hideFull || e.getSource() == hideFunMoney) {
            ClientSettings settings = ClientSettings.getInstance();
            settings.setString("HIDEFULLTABLES", String.valueOf(hideFull.isSelected()));
            settings.setString("HIDEFUNMONEYTABLES", String.valueOf(hideFunMoney.isSelected()));
            settings.save();
            refilter();
        } else if (e.getSource() == goToTable) {
            openTable(getSelectedTable());
        } else if (e.getSource() == waitingList) {
            joinWaitingList(getSelectedTable());
        }
    }

    /**
     * Opens the table's window, or brings it up when it is open already: OpenTableFrameTask with
     * the "connecting" window.
     */
    public void openTable(TableUpdate update) {
        if (update == null) {
            return;
        }
        NamedEntry entry = new NamedEntry(update.getUpdateId(), update.getDescription(), update.toTablePosition(),
                update.getFlags());
        TooltipWindow view = new TooltipWindow((JFrame) JOptionPane.getFrameForComponent(this));
        view.setVisible(true);
        // Set once this table's window has opened.
        new OpenTableFrameTask(new SyncBoolean(false), false, null, view, entry, entry.getId(), helper()).run();
    }

    /**
     * Asks the server to put the user in line for the table (off the event thread); the answer is
     * shown by WaitingListNotifier.
     */
    public void joinWaitingList(final TableUpdate update) {
        if (update == null) {
            return;
        }
        new Thread("WaitingList") {
            public void run() {
                WaitingListResult result;
                try {
                    result = new WaitingListResult(new RequestSender(LobbyChannel.ID)
                            .request(new WaitingListRequest(update.getUpdateId(), true), 30000L));
                } catch (CodedException e) {
                    AppletHelper.getLog().warn("Waiting list request for " + update + " failed", e);
                    result = new WaitingListResult(0, update.getUpdateId(), 2);
                }
                SwingUtilities.invokeLater(new WaitingListNotifier(TableListPanel.this, result, JOIN,
                        helper(), update));
            }
        }.start();
    }

    /**
     * A waiting-list result: the user's place in line shows in the table's Wait column. When the
     * server reports a free seat (action SEAT_FREE), the dialog offers
     * to go to the table.
     */
    public void handleWaitingListResult(int action, int position, int tableId) {
        final TableUpdate update = getTableUpdate(tableId);
        if (update == null) {
            return;
        }
        if (action == JOIN) {
            update.setPosition(position, Math.max(update.getSeatCount(), position + 1));
        } else {
            update.setPosition(-1, update.getSeatCount());
        }
        showRow(update, isShown(update));
        if (action == SEAT_FREE) {
            WaitingListDialog dialog = AppletHelper.getWaitingListDialog(helper(),
                    WaitingListNotifier.asJFrame(JOptionPane.getFrameForComponent(this)));
            Placement placement = update.toTablePosition();
            dialog.setContent("A seat is free at table " + update.getDescription() + ". Go to the table?",
                    update.getDescription(), PokerFormatter.formatByCode(placement, "NN"),
                    PokerFormatter.formatByCode(placement, "LLMS"), new Runnable() {
                        public void run() {
                            openTable(update);
                        }
                    }, new Runnable() {
                        public void run() {
                        }
                    });
            dialog.show();
        }
    }
}
