/*
 * Holds one tournament's detail state and rebuilds the six sortable row models from
 * ViewTournamentEvent. setTournament picks the id, and applyView drops events for any other id.
 * For each tab whose list the event carries, applyView replaces that tab's rows. It rebuilds the
 * info rows on every call and, once setView has supplied a panel, pushes the description and
 * registration flags to it. setPlayers ranks the players, derives the results and per-table rows,
 * and sets the registered flag that the view then receives.
 */
package poker.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

/**
 * The model of one tournament's detail panel (TournamentPanel), fed by the server's
 * ViewTournamentEvent: the six tabs' row models (players, tables, results, schedule, purchases,
 * info), the tournament's name, status, buy-in (the formatter of the name) and the table chosen
 * for "Go to table". ListenerHub calls it Controller.
 */
public class TournamentData {
    private final AppContext context;
    private TournamentPanel view;
    /**
     * This is -1 until setTournament is called, so before then only an event whose tournament id
     * is -1 is applied.
     */
    private int tournamentId = -1;
    private String name = "";
    private int status;
    private EntryCost cost = EntryCost.DEFAULT;
    private long time;
    private CodedLabel selectedTable;
    /**
     * setPlayers sets this when the logged-in user's nickname is among the players; setTournament
     * resets it.
     */
    private boolean registered;

    /**
     * The first four models get an initial ascending sort column; purchases and info get no
     * initial sort column.
     */
    private final SortableTableModel players = sorted(new PlayerTableModel(), PlayerTableModel.getDefaultSort(), true);
    private final SortableTableModel tables = sorted(new TournamentTableModel(), TournamentTableModel.defaultRowIndex(), true);
    private final SortableTableModel results = sorted(new ResultsTableModel(), ResultsTableModel.getDefaultSort(), true);
    private final SortableTableModel schedule = sorted(new ScheduleTableModel(), 0, true);
    private final SortableTableModel purchases = new SortableTableModel(new PurchaseTableModel());
    private final SortableTableModel info = new SortableTableModel(new PlayerTableModel2());

    public TournamentData(AppContext context) {
        this.context = context;
    }

    /**
     * Wraps the row template in a sortable model and selects its starting sort column and
     * direction.
     */
    private static SortableTableModel sorted(TableModel2 template, int column, boolean ascending) {
        SortableTableModel model = new SortableTableModel(template);
        model.setRowSelected(column, ascending);
        return model;
    }

    public void setView(TournamentPanel view) {
        this.view = view;
    }

    /** Makes this the model of another tournament; the panel's clearContent then shows it. */
    public void setTournament(int id) {
        // Only the registration flag and the chosen table are reset. The name, status, cost and
        // all row models keep the old tournament's contents until the next applyView.
        tournamentId = id;
        registered = false;
        selectedTable = null;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null name becomes an empty string, so the info row and description never show "null".
        this.name = name == null ? "" : name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCost(EntryCost cost) {
        // A null cost falls back to EntryCost.DEFAULT, so getFormatter and applyView can always
        // call format on it.
        this.cost = cost == null ? EntryCost.DEFAULT : cost;
    }

    /** The buy-in, which formats the text after the tournament's name. */
    public EntryCost getFormatter() {
        return cost;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRegistered() {
        return registered;
    }

    public AbstractTableModel getPlayersModel() {
        return players;
    }

    public AbstractTableModel getTablesModel() {
        return tables;
    }

    public RowTableModel getResultsModel() {
        return results;
    }

    public RowTableModel getScheduleModel() {
        return schedule;
    }

    public RowTableModel getPurchasesModel() {
        return purchases;
    }

    public RowTableModel getInfoModel() {
        return info;
    }

    public void setSelectedTable(CodedLabel table) {
        selectedTable = table;
    }

    public CodedLabel getLabel() {
        return selectedTable;
    }

    /**
     * Takes the server's view of the tournament into the tabs: every list the event holds (an
     * initial event holds all, an update the changed ones) replaces the rows of its tab.
     */
    public void applyView(ViewTournamentEvent event) {
        if (event.getTournamentId() != tournamentId) {
            return;
        }
        // Event type 0 is the initial view: every tab is rebuilt even when its changed flag is
        // false.
        boolean initial = event.getEventType() == 0;
        // A null name in an update keeps the current name.
        if (event.getName() != null) {
            setName(event.getName());
        }
        // Players are handled first, because the info rows and the description below read
        // players.getRowCount() and the registered flag that setPlayers sets.
        if (initial || event.isPlayersChanged()) {
            setPlayers(event.getPlayers());
        }
        if (initial || event.isSchedulesChanged()) {
            // The timeline collects the schedule records and takes the start time; each of its
            // indexes then becomes one schedule row.
            Timeline timeline = new Timeline();
            for (Iterator it = event.getSchedules().iterator(); it.hasNext();) {
                timeline.add((ScheduleRecord) it.next());
            }
            timeline.setStartTime(event.getStartDate().getTime());
            List rows = new ArrayList();
            for (int i = 0; i < timeline.size(); i++) {
                rows.add(new ScheduleTableModel(new PlayerRow(i, null, timeline)));
            }
            replace(schedule, rows);
        }
        if (initial || event.isPurchasesChanged()) {
            List rows = new ArrayList();
            for (Iterator it = event.getPurchases().iterator(); it.hasNext();) {
                rows.add(new PurchaseTableModel(new PurchaseRow((ClientSettings2) it.next(), event.getHeader())));
            }
            replace(purchases, rows);
        }
        List infoRows = new ArrayList();
        // The info rows are rebuilt on every event from the current name and cost; applyView never
        // changes the cost, so it shows whatever setCost last stored.
        infoRows.add(new PlayerTableModel2(new PlayerRow(0, "Tournament", name + " (" + tournamentId + ")")));
        infoRows.add(new PlayerTableModel2(new PlayerRow(1, "Buy-in", cost.format(Side.CLIENT, true))));
        infoRows.add(new PlayerTableModel2(new PlayerRow(2, "Start", DateFormatter.formatDayTime(event.getStartDate()))));
        // The End row is added only when the end date differs from SessionState.expiry.
        if (!event.getEndDate().equals(SessionState.expiry)) {
            infoRows.add(new PlayerTableModel2(new PlayerRow(3, "End", DateFormatter.formatDayTime(event.getEndDate()))));
        }
        // On an update without player changes, this count is the one left from the last players
        // list.
        infoRows.add(new PlayerTableModel2(new PlayerRow(4, "Players", String.valueOf(players.getRowCount()))));
        infoRows.add(new PlayerTableModel2(new PlayerRow(5, "Prize pool", event.getExtra().format(event.getHeader()))));
        infoRows.add(new PlayerTableModel2(new PlayerRow(6, "Status", event.isFinished() ? "Finished"
                : SessionState.nameOf(status))));
        replace(info, infoRows);
        if (view != null) {
            view.setDescription(name + "§§Buy-in: " + cost.format(Side.CLIENT, true) + "§Start: "
                    + DateFormatter.formatDayTime(event.getStartDate()) + "§Players: " + players.getRowCount());
            view.setPlayersVisible(true);
            // The tables tab shows only when at least one player has a table (row >= 0).
            view.setTablesVisible(tables.getRowCount() > 0);
            view.setRegistered(registered);
            // Registration is open only until the tournament starts (state 0).
            view.setRegisterVisible(!event.isFinished() && status == 0);
            // Enabled uses the same test as visible, so the register control is never shown
            // disabled.
            view.setRegisterEnabled(!event.isFinished() && status == 0);
        }
    }

    /**
     * The players tab, ranked by chips (rank 1 the most), the tables tab summed up from the
     * players' seats, the results of those with a finishing place, and whether the logged-in user
     * is one of the players.
     */
    private void setPlayers(List records) {
        // The records are copied, so sorting leaves the caller's list in its order.
        List sorted = new ArrayList(records);
        Collections.sort(sorted, new Comparator() {
            public int compare(Object a, Object b) {
                // Descending by bet: bets 500, 1200 and 800 sort to 1200, 800, 500.
                return ((ActionRecord) b).getBet() - ((ActionRecord) a).getBet();
            }
        });
        // Without a NetworkClient the user is null, and no nickname matches it, so registered
        // stays false.
        String user = NetworkClient.getInstance() == null ? null : NetworkClient.getInstance().getHost();
        registered = false;
        List playerRows = new ArrayList();
        List resultRows = new ArrayList();
        Map tableRows = new TreeMap();
        for (int i = 0; i < sorted.size(); i++) {
            ActionRecord player = (ActionRecord) sorted.get(i);
            // Each player stores its sorted position, 0 for the most chips.
            player.setSeat(i);
            // The |= means one match anywhere in the list keeps the flag true.
            registered |= player.getNickname().equals(user);
            playerRows.add(new PlayerTableModel(player));
            if (player.getIndex() >= 0) {
                resultRows.add(new ResultsTableModel(new ResultRow(player)));
            }
            // Players sharing a table number share one table row, and the TreeMap returns these
            // rows in ascending table number.
            if (player.getRow() >= 0) {
                Integer table = Integer.valueOf(player.getRow());
                TournamentTableModel row = (TournamentTableModel) tableRows.get(table);
                if (row == null) {
                    row = new TournamentTableModel(new SeatValue(player.getRow()));
                    tableRows.put(table, row);
                }
                row.recordSeatResult(player.getBet(), player.getNickname());
            }
        }
        // Each table row is refreshed once, after all of its players have been recorded.
        for (Iterator it = tableRows.values().iterator(); it.hasNext();) {
            ((TournamentTableModel) it.next()).refresh();
        }
        replace(players, playerRows);
        replace(results, resultRows);
        replace(tables, new ArrayList(tableRows.values()));
    }

    /**
     * The clear and the adds are bracketed by beginUpdate and endUpdate; every element of rows
     * must be a TableModel2, or the cast throws.
     */
    private static void replace(SortableTableModel model, List rows) {
        model.beginUpdate();
        model.clear();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            model.addRow((TableModel2) it.next());
        }
        model.endUpdate();
    }
}
