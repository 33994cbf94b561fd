/*
 * Shows the tournament list and turns the user's choices into commands. setTournamentSource
 * installs the session's table model, and setCommandHandler must also be called, because without a
 * handler nothing is fired. The Open button and a double click both go through openSelected, which
 * looks up the selected row's TournamentRecord in the table's data model. A filter change sends
 * the combo box index, which getFilter maps back to an entry of FILTERS.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The tournament list, home of the tournament area window: the tournaments of the list model
 * (GameSession) in a sortable TournamentTable, the TableFilter chooser, and "Open", which (like a
 * double click) asks for the selected tournament's detail panel. Commands go to the
 * CommandHandler: primary "Open" with the tournament id, secondary "Filter" with the filter's
 * index in FILTERS.
 */
public class TournamentPanel2 extends BevelPanel implements ActionListener {
    /**
     * FILTERS and FILTER_NAMES pair by index: combo box entry i names FILTERS[i], so both arrays
     * must keep the same order and length.
     */
    public static final TableFilter[] FILTERS = { TableFilter.ALL, TableFilter.SCHEDULED, TableFilter.SIT_AND_GO,
            TableFilter.COMPLETED };
    private static final String[] FILTER_NAMES = { "All", "Scheduled", "Sit & Go", "Completed" };

    private final TournamentTable table = new TournamentTable(new TournamentTableModel2(), true);
    private final JComboBox filterBox = new JComboBox(FILTER_NAMES);
    private final JButton openButton = new JButton("Open");
    private CommandHandler commandHandler;
    private GameSession session;

    public TournamentPanel2() {
        super();
        setTitle("Tournaments");
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(4, 4, 14, 4));
        setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaBackground));
        table.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaTableForeground));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
        controls.setOpaque(false);
        controls.add(new JLabel("Show:"));
        controls.add(filterBox);
        controls.add(openButton);
        add(controls, BorderLayout.SOUTH);
        // The panel listens to both controls itself; actionPerformed tells them apart by event
        // source.
        filterBox.addActionListener(this);
        openButton.addActionListener(this);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only double clicks open a tournament; a single click just selects its row.
                if (e.getClickCount() == 2) {
                    openSelected();
                }
            }
        });
    }

    public void setTournamentSource(GameSession session) {
        this.session = session;
        // session must not be null; its model replaces the one the table was built with.
        table.setModel(session.getTableModel());
    }

    public void setCommandHandler(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    public TableFilter getFilter() {
        // getSelectedIndex is -1 when nothing is selected, and max turns that into FILTERS[0], the
        // All filter.
        return FILTERS[Math.max(0, filterBox.getSelectedIndex())];
    }

    public void setFilter(int index) {
        // The index must fall within FILTER_NAMES; a selection change here fires the box's action
        // event, so a set handler also receives "Filter".
        filterBox.setSelectedIndex(index);
    }

    public TournamentTable getTable() {
        return table;
    }

    /** The tournament of the selected row, or null. */
    public TournamentRecord getSelectedTournament() {
        int row = table.getSelectedRow();
        if (row < 0) {
            return null;
        }
        // The selected row is looked up in the table's data model, whose row must be a DataTable
        // holding a TournamentRecord.
        TableModel2 selected = table.getTableDataModel().getRow(row);
        return selected == null ? null : (TournamentRecord) ((DataTable) selected).getData();
    }

    public void openSelected() {
        TournamentRecord record = getSelectedTournament();
        if (record != null && commandHandler != null) {
            // Nothing is sent when no row is selected or no handler is set.
            commandHandler.fireAction("Open", record.getTournamentId());
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == openButton) {
            openSelected();
        } else if (e.getSource() == filterBox && commandHandler != null) {
            // The raw combo box index goes to the handler, which maps it through FILTERS.
            commandHandler.fireSecondaryAction("Filter", filterBox.getSelectedIndex());
        }
    }

    /** Shown again in the area window. */
    public void clearContent() {
        getModel().setCurrentTournament(-1);
    }

    /** Left for another panel. */
    public void refreshContent() {
    }
}
