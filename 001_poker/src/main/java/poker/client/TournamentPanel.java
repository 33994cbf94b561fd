/*
 * Swing panel that shows one tournament in seven tabs, with a Go-to label and button pair and a
 * registration button below them. Each widget is built on first request by its create method and
 * cached in a field, and initialize assembles them and registers two inner listener objects.
 * setTournamentData must run before clearContent or refreshContent, because both read dataSource.
 * Clicks, Enter keys and button presses pass through UiEventHandler or ControlEventHandler and the
 * dispatch and handle methods, and end at commandHandler. updateSelectionState keeps the Go-to
 * button and the selected table in step with the chosen row, and public setters queue Runnable
 * tasks on the event thread.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TournamentPanel extends BevelPanel {
    private JPanel playersTab = null;
    private TournamentTable playersTable = null;
    private JPanel resultsTab = null;
    private JPanel scheduleTab = null;
    private JPanel tablesTab = null;
    private JScrollPane playersScrollPane = null;
    private JScrollPane resultsScrollPane = null;
    private TournamentTable resultsTable = null;
    private JScrollPane scheduleScrollPane = null;
    private TournamentTable scheduleTable = null;
    private JScrollPane tablesScrollPane = null;
    private TournamentTable tablesTable = null;
    private JTabbedPane tabbedPane = null;
    private JLabel tournamentNameLabel = null;
    /**
     * Listens to the selection models of all six tables, to the players and tables data models,
     * and to the Enter key on those two tables. Every such event ends either in
     * updateSelectionState or in a simulated Go-to click.
     */
    private final ControlEventHandler controlEventHandler = new ControlEventHandler();
    /**
     * Receives button, resize, mouse and tab-change events and forwards each one to the matching
     * dispatch method, chosen by the event source.
     */
    public UiEventHandler uiEventHandler = new UiEventHandler();
    private JPanel descriptionTab = null;
    private JEditorPane descriptionText = null;
    private JLabel gotoLabel = null;
    /**
     * Target of every Go-to and registration command. It must be set through setCommandHandler
     * before the user clicks, because fireAction and the double-click handlers call it without a
     * null check.
     */
    public ActionFirer commandHandler;
    /**
     * Supplies the table models, the tournament id and the name. It stays null until
     * setTournamentData runs, and updateSelectionState checks for null so that it can run from the
     * constructor.
     */
    public TournamentData dataSource;
    private JScrollPane descriptionScrollPane = null;
    /**
     * One shared 11-point font used by all six data tables.
     */
    private static final java.awt.Font tableFont = new java.awt.Font("dialog", java.awt.Font.PLAIN, 11);
    private LobbyActionButton gotoButton = null;
    /**
     * True while the Players tab sits in the tabbed pane. It starts true because createTabbedPane
     * inserts that tab, and SetPlayersVisibleTask reads it so it never inserts or removes the tab
     * twice.
     */
    private boolean playersShown = true;
    /**
     * Same bookkeeping as playersShown, but for the Tables tab and SetTablesVisibleTask.
     */
    private boolean tablesShown = true;
    private JScrollPane infoScrollPane = null;
    private JPanel infoTab = null;
    private TournamentTable infoTable = null;
    private JScrollPane purchasesScrollPane = null;
    private JPanel purchasesTab = null;
    private TournamentTable purchasesTable = null;
    private LobbyActionButton registrationButton = null;
    /**
     * Last value stored by SetRegisteredTask, which uses it to choose the registration button's
     * label and command.
     */
    private boolean registered = false;
    private static final Log log = LogFactory.getLog(TournamentPanel.class);


    /**
     * All children are built and wired in initialize, so when the constructor returns the panel is
     * complete but has no data source.
     */
    public TournamentPanel() {
        super();
        this.initialize();
    }

    /**
     * Reads the tournament id first, then resets the model's current tournament to -1 and posts a
     * CloseTournamentEvent for that id. It requires dataSource to be set.
     */
    public void refreshContent() {
        int id = this.dataSource.getTournamentId();

        getModel().setCurrentTournament(-1);

        AppContext.post(new CloseTournamentEvent(id));

    }

    /**
     * Each handle method runs its target inside a catch-all and passes any Throwable to
     * handleError, so a failure in the target does not propagate back into the listener that
     * called it.
     */
    private void handleComponentEvent(ComponentEvent event) {
        try {
            layoutComponents(event);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    private void handleTabChange(ChangeEvent event) {
        try {
            updateForTab(event);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    private void handleAction(ActionEvent event) {
        try {
            fireAction(event);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    private void handleMouse(MouseEvent event) {
        try {
            onDoubleClick(event);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    /**
     * Path for the registration button: unlike handleAction, it ends in fireSecondaryAction.
     */
    private void handleSecondaryAction(ActionEvent event) {
        try {
            fireSecondaryAction(event);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    /**
     * Clicks on the tables table arrive here, and clicks on the players table arrive through
     * handleMouse. Both paths send Goto on a double click.
     */
    private void handleSecondaryMouse(MouseEvent event) {
        try {
            onDoubleClickForGoto(event);
        } catch (Throwable e) {
            handleError(e);
        }
    }

    private javax.swing.JPanel createDescriptionTab() {
        if (descriptionTab == null) {
            try {
                descriptionTab = new javax.swing.JPanel();
                descriptionTab.setName("DescriptionTab");
                descriptionTab.setLayout(new java.awt.BorderLayout());
                // Every lazy creator assigns its field before it calls itself or a sibling
                // creator. A nested call therefore returns the partly built object instead of
                // recursing; here createDescriptionTab() simply returns descriptionTab.
                createDescriptionTab().add(createDescriptionScrollPane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return descriptionTab;
    }

    private javax.swing.JEditorPane createDescriptionText() {
        if (descriptionText == null) {
            try {
                descriptionText = new javax.swing.JEditorPane();
                descriptionText.setName("DescriptionTextField");
                descriptionText.setBorder(new EmptyBorder(0, 10, 10, 10));
                descriptionText.setText("");
                descriptionText.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaDescriptionBackground));
                descriptionText.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaDescriptionForeground));
                descriptionText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
                descriptionText.setBounds(0, 0, 658, 174);
                descriptionText.setEditable(false);
                // The HTML content type lets the <P> and <BR> tags inserted by SetDescriptionTask
                // render as paragraph and line breaks.
                descriptionText.setContentType("text/html");
                javax.swing.text.html.HTMLEditorKit kit = new javax.swing.text.html.HTMLEditorKit();

                kit.install(descriptionText);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return descriptionText;
    }

    /**
     * Starts disabled with empty text. updateSelectionState enables it and gives it a table label
     * once a row on the Players or Tables tab is selected, and layoutComponents overwrites its
     * location.
     */
    private LobbyActionButton createGotoButton() {
        if (gotoButton == null) {
            try {
                gotoButton = new LobbyActionButton();
                gotoButton.setName("GotoButton");
                gotoButton.setFont(new java.awt.Font("dialog.bold", 1, 14));
                gotoButton.setButtonText("");
                gotoButton.setLocation(349, 279);
                gotoButton.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaButtonBackground));
                gotoButton.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaButtonForeground));
                gotoButton.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return gotoButton;
    }

    private javax.swing.JLabel createGotoLabel() {
        if (gotoLabel == null) {
            try {
                gotoLabel = new javax.swing.JLabel();
                gotoLabel.setName("GotoLabel");
                gotoLabel.setFont(new java.awt.Font("dialog.bold", 1, 18));
                gotoLabel.setText("Go to");
                // These bounds are only a starting point, because layoutComponents moves the label
                // on every resize. Its width of 51 enters that layout arithmetic.
                gotoLabel.setBounds(286, 280, 51, 31);
                gotoLabel.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaForeground));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return gotoLabel;
    }

    private javax.swing.JScrollPane createInfoScrollPane() {
        if (infoScrollPane == null) {
            try {
                infoScrollPane = new javax.swing.JScrollPane();
                infoScrollPane.setName("InfoScrollPane");
                infoScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                infoScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                infoScrollPane.setPreferredSize(new Dimension(453, 426));
                infoScrollPane.setBackground(java.awt.Color.white);
                infoScrollPane.getViewport().setBackground(ThemeColors.warningColor());
                createInfoScrollPane().setViewportView(createInfoTable());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return infoScrollPane;
    }

    private javax.swing.JPanel createInfoTab() {
        if (infoTab == null) {
            try {
                infoTab = new javax.swing.JPanel();
                infoTab.setName("InfoTab");
                infoTab.setLayout(new java.awt.BorderLayout());
                infoTab.setBackground(ThemeColors.warningColor());
                // Every tab follows this pattern: a BorderLayout panel with the tab's scroll pane
                // in the center, so the table fills the whole tab.
                createInfoTab().add(createInfoScrollPane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return infoTab;
    }

    /**
     * Called from createInfoScrollPane after infoScrollPane has been assigned, so the
     * createInfoScrollPane() calls below return that same pane and attach this table's header to
     * it.
     */
    private TournamentTable createInfoTable() {
        if (infoTable == null) {
            try {
                infoTable = new TournamentTable();
                infoTable.setName("InfoTable");
                createInfoScrollPane().setColumnHeaderView(infoTable.getTableHeader());
                createInfoScrollPane().getViewport().setBackingStoreEnabled(true);
                infoTable.setBounds(0, 0, 200, 200);
                infoTable.setShowVerticalLines(false);
                infoTable.setRowType(new PlayerTableModel2());
                infoTable.setShowHorizontalLines(false);
                infoTable.setRowHeight(14);
                infoTable.setForeground(ThemeColors.errorColor());
                infoTable.setBackground(ThemeColors.warningColor());
                // Each table gets its own single-selection model wired to controlEventHandler, so
                // any selection change reruns updateSelectionState.
                infoTable.setSelectionModel(createSelectionModel());
                infoTable.setFont(tableFont);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return infoTable;
    }

    private javax.swing.JScrollPane createDescriptionScrollPane() {
        if (descriptionScrollPane == null) {
            try {
                descriptionScrollPane = new javax.swing.JScrollPane();
                descriptionScrollPane.setName("JScrollPane1");
                createDescriptionScrollPane().setViewportView(createDescriptionText());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return descriptionScrollPane;
    }

    private void handleError(Throwable e) {
        log.error("TournamentPanel error", e);
    }

    private javax.swing.JScrollPane createPlayersScrollPane() {
        if (playersScrollPane == null) {
            try {
                playersScrollPane = new javax.swing.JScrollPane();
                playersScrollPane.setName("PlayersScrollPane");
                playersScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                playersScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                // The viewport background shows below the last row, so it is set to the same color
                // as the table background.
                createPlayersScrollPane().setViewportView(createPlayersTable());
                createPlayersScrollPane().getViewport().setBackground(ThemeColors.warningColor());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return playersScrollPane;
    }

    private javax.swing.JPanel createPlayersTab() {
        if (playersTab == null) {
            try {
                playersTab = new javax.swing.JPanel();
                playersTab.setName("PlayersTab");
                playersTab.setLayout(new java.awt.BorderLayout());
                playersTab.setBackground(ThemeColors.warningColor());
                createPlayersTab().add(createPlayersScrollPane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return playersTab;
    }

    private TournamentTable createPlayersTable() {
        if (playersTable == null) {
            try {
                playersTable = new TournamentTable();
                playersTable.setName("PlayersTable");
                // Putting the header in the scroll pane's column-header area keeps it fixed while
                // the rows scroll.
                createPlayersScrollPane().setColumnHeaderView(playersTable.getTableHeader());
                createPlayersScrollPane().getViewport().setBackingStoreEnabled(true);
                // When one column is resized, the columns to its right absorb the change, so the
                // total width stays within the viewport; this matters because the horizontal
                // scroll bar is never shown.
                playersTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
                playersTable.setShowVerticalLines(false);
                playersTable.setShowHorizontalLines(false);
                playersTable.setBounds(0, 0, 800, 120);
                playersTable.setRowHeight(14);
                playersTable.setRowType(new PlayerTableModel());
                playersTable.setForeground(ThemeColors.errorColor());
                playersTable.setBackground(ThemeColors.warningColor());
                playersTable.sortByColumn(PlayerTableModel.getDefaultSort());
                playersTable.setSelectionModel(createSelectionModel());
                // Changes to the table's own data model also rerun updateSelectionState, because
                // replaced rows can change what the selected index points to.
                playersTable.getTableDataModel().addTableModelListener(controlEventHandler);
                // Enter on the focused table goes to ControlEventHandler.actionPerformed, which
                // presses the Go-to button, so the keyboard follows the same path as a mouse
                // click.
                playersTable.registerKeyboardAction(controlEventHandler,
                        javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0),
                        javax.swing.JComponent.WHEN_FOCUSED);
                playersTable.setFont(tableFont);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return playersTable;
    }

    private javax.swing.JScrollPane createPurchasesScrollPane() {
        if (purchasesScrollPane == null) {
            try {
                purchasesScrollPane = new javax.swing.JScrollPane();
                purchasesScrollPane.setName("PurchasesScrollPane");
                purchasesScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                purchasesScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                purchasesScrollPane.setPreferredSize(new Dimension(453, 426));
                purchasesScrollPane.getViewport().setBackground(ThemeColors.warningColor());
                createPurchasesScrollPane().setViewportView(createPurchasesTable());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return purchasesScrollPane;
    }

    private javax.swing.JPanel createPurchasesTab() {
        if (purchasesTab == null) {
            try {
                purchasesTab = new javax.swing.JPanel();
                purchasesTab.setName("PurchasesTab");
                purchasesTab.setLayout(new java.awt.BorderLayout());
                purchasesTab.setBackground(ThemeColors.warningColor());
                createPurchasesTab().add(createPurchasesScrollPane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return purchasesTab;
    }

    private TournamentTable createPurchasesTable() {
        if (purchasesTable == null) {
            try {
                purchasesTable = new TournamentTable();
                purchasesTable.setName("PurchasesTable");
                createPurchasesScrollPane().setColumnHeaderView(purchasesTable.getTableHeader());
                createPurchasesScrollPane().getViewport().setBackingStoreEnabled(true);
                purchasesTable.setBounds(0, 0, 200, 200);
                purchasesTable.setShowVerticalLines(false);
                // The purchases, schedule, results and info tables get no model or mouse
                // listeners. Selecting a row in one of them only reruns updateSelectionState,
                // which then clears the data source's selected table because the tab is neither
                // Players nor Tables.
                purchasesTable.setRowType(new PurchaseTableModel());
                purchasesTable.setShowHorizontalLines(false);
                purchasesTable.setRowHeight(14);
                purchasesTable.setForeground(ThemeColors.errorColor());
                purchasesTable.setBackground(ThemeColors.warningColor());
                purchasesTable.setSelectionModel(createSelectionModel());
                purchasesTable.setFont(tableFont);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return purchasesTable;
    }

    private LobbyActionButton createRegistrationButton() {
        if (registrationButton == null) {
            try {
                registrationButton = new LobbyActionButton();
                registrationButton.setName("RegistationButton");
                registrationButton.setToolTipText("Register for Tournament");
                registrationButton.setButtonText("...");
                registrationButton.setText("");
                // This command is replaced by Register or Deregister once SetRegisteredTask runs.
                // UiEventHandler routes this button's events to fireSecondaryAction, which passes
                // the command on.
                registrationButton.setActionCommand("Register/Deregister");
                registrationButton.setFont(new java.awt.Font("dialog.bold", 1, 14));
                registrationButton.setLocation(536, 279);
                registrationButton.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaButtonBackground));
                registrationButton.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tournamentareaButtonForeground));
                // Enabled here, but updateSelectionState later sets it to the inverse of the
                // model's registered flag for the current tournament.
                registrationButton.setEnabled(true);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return registrationButton;
    }

    private javax.swing.JScrollPane createResultsScrollPane() {
        if (resultsScrollPane == null) {
            try {
                resultsScrollPane = new javax.swing.JScrollPane();
                resultsScrollPane.setName("ResultsScrollPane");
                resultsScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                resultsScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                createResultsScrollPane().setViewportView(createResultsTable());
                resultsScrollPane.getViewport().setBackground(ThemeColors.warningColor());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return resultsScrollPane;
    }

    private javax.swing.JPanel createResultsTab() {
        if (resultsTab == null) {
            try {
                resultsTab = new javax.swing.JPanel();
                resultsTab.setName("ResultsTab");
                resultsTab.setLayout(new java.awt.BorderLayout());
                resultsTab.setBackground(ThemeColors.warningColor());
                createResultsTab().add(createResultsScrollPane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return resultsTab;
    }

    private TournamentTable createResultsTable() {
        if (resultsTable == null) {
            try {
                resultsTable = new TournamentTable();
                resultsTable.setName("ResultsTable");
                createResultsScrollPane().setColumnHeaderView(resultsTable.getTableHeader());
                createResultsScrollPane().getViewport().setBackingStoreEnabled(true);
                resultsTable.setBounds(0, 0, 200, 200);
                resultsTable.setShowVerticalLines(false);
                resultsTable.setRowType(new ResultsTableModel());
                resultsTable.setShowHorizontalLines(false);
                resultsTable.setRowHeight(14);
                resultsTable.setForeground(ThemeColors.errorColor());
                resultsTable.setBackground(ThemeColors.warningColor());
                resultsTable.setSelectionModel(createSelectionModel());
                resultsTable.sortByColumn(ResultsTableModel.getDefaultSort());
                resultsTable.setFont(tableFont);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return resultsTable;
    }

    private javax.swing.JScrollPane createScheduleScrollPane() {
        if (scheduleScrollPane == null) {
            try {
                scheduleScrollPane = new javax.swing.JScrollPane();
                scheduleScrollPane.setName("ScheduleScrollPane");
                scheduleScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                scheduleScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                createScheduleScrollPane().setViewportView(createScheduleTable());
                scheduleScrollPane.getViewport().setBackground(ThemeColors.warningColor());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return scheduleScrollPane;
    }

    private javax.swing.JPanel createScheduleTab() {
        if (scheduleTab == null) {
            try {
                scheduleTab = new javax.swing.JPanel();
                scheduleTab.setName("ScheduleTab");
                scheduleTab.setLayout(new java.awt.BorderLayout());
                scheduleTab.setBackground(ThemeColors.warningColor());
                createScheduleTab().add(createScheduleScrollPane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return scheduleTab;
    }

    private TournamentTable createScheduleTable() {
        if (scheduleTable == null) {
            try {
                scheduleTable = new TournamentTable();
                scheduleTable.setName("ScheduleTable");
                createScheduleScrollPane().setColumnHeaderView(scheduleTable.getTableHeader());
                createScheduleScrollPane().getViewport().setBackingStoreEnabled(true);
                scheduleTable.setBounds(0, 0, 200, 200);
                scheduleTable.setShowVerticalLines(false);
                scheduleTable.setRowType(new ScheduleTableModel());
                scheduleTable.setShowHorizontalLines(false);
                scheduleTable.setRowHeight(14);
                scheduleTable.setForeground(ThemeColors.errorColor());
                scheduleTable.setBackground(ThemeColors.warningColor());
                scheduleTable.setSelectionModel(createSelectionModel());
                scheduleTable.setFont(tableFont);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return scheduleTable;
    }


    /**
     * Returns the component the tabbed pane currently shows. updateForTab and updateSelectionState
     * compare it by identity with the cached tab panels from the create methods.
     */
    public Component getSelectedTab() {
        return this.createTabbedPane().getSelectedComponent();
    }

    /**
     * Called once per table, so no two tables share selection state. SINGLE_SELECTION means
     * getSelectedRow always names the only selected row.
     */
    public ListSelectionModel createSelectionModel() {
        DefaultListSelectionModel selectionModel1 = new DefaultListSelectionModel();
        selectionModel1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel1.addListSelectionListener(controlEventHandler);
        return selectionModel1;
    }

    private JTabbedPane createTabbedPane() {
        if (tabbedPane == null) {
            try {
                tabbedPane = new JTabbedPane();
                tabbedPane.setName("TabbedPane");
                // Initial bounds only; layoutComponents resizes the pane to fill the panel above
                // the button row.
                tabbedPane.setBounds(26, 54, 663, 209);
                // Indices 0 to 6 fix the default order, and inserting the first tab makes
                // Description the selected one. SetPlayersVisibleTask reinserts Players at index
                // 1, and SetTablesVisibleTask computes the Tables index from the tab count, so
                // both rely on this order.
                tabbedPane.insertTab("Description", null, createDescriptionTab(), null, 0);
                tabbedPane.insertTab("Players", null, createPlayersTab(), null, 1);
                tabbedPane.insertTab("Tables", null, createTablesTab(), null, 2);
                tabbedPane.insertTab("Results & Prizes", null, createResultsTab(), null, 3);
                tabbedPane.insertTab("Schedule", null, createScheduleTab(), null, 4);
                tabbedPane.insertTab("Purchases", null, createPurchasesTab(), null, 5);
                tabbedPane.insertTab("Info", null, createInfoTab(), null, 6);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return tabbedPane;
    }

    private javax.swing.JScrollPane createTablesScrollPane() {
        if (tablesScrollPane == null) {
            try {
                tablesScrollPane = new javax.swing.JScrollPane();
                tablesScrollPane.setName("TablesScrollPane");
                tablesScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                tablesScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                createTablesScrollPane().setViewportView(createTablesTable());
                tablesScrollPane.getViewport().setBackground(ThemeColors.warningColor());
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return tablesScrollPane;
    }

    private JPanel createTablesTab() {
        if (this.tablesTab == null) {
            try {
                this.tablesTab = new JPanel();
                this.tablesTab.setName("TablesTab");
                this.tablesTab.setLayout(new BorderLayout());
                this.tablesTab.setBackground(ThemeColors.warningColor());
                this.createTablesTab().add(createTablesScrollPane(), "Center");
            } catch (Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return this.tablesTab;
    }

    private TournamentTable createTablesTable() {
        if (tablesTable == null) {
            try {
                tablesTable = new TournamentTable();
                tablesTable.setName("TablesTable");
                createTablesScrollPane().setColumnHeaderView(tablesTable.getTableHeader());
                createTablesScrollPane().getViewport().setBackingStoreEnabled(true);
                tablesTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
                tablesTable.setShowVerticalLines(false);
                tablesTable.setShowHorizontalLines(false);
                tablesTable.setBounds(0, 0, 588, 16);
                tablesTable.setRowHeight(14);
                tablesTable.setRowType(new TournamentTableModel());
                tablesTable.setForeground(ThemeColors.errorColor());
                tablesTable.setBackground(ThemeColors.warningColor());
                tablesTable.setSelectionModel(createSelectionModel());
                tablesTable.sortByColumn(TournamentTableModel.defaultRowIndex());
                // Same model listener and Enter-key wiring as the players table, so both tabs
                // drive the Go-to button in the same way.
                tablesTable.getTableDataModel().addTableModelListener(controlEventHandler);
                tablesTable.registerKeyboardAction(controlEventHandler,
                        javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0),
                        javax.swing.JComponent.WHEN_FOCUSED);
                tablesTable.setFont(tableFont);
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return tablesTable;
    }

    /**
     * clearContent replaces the text with the tournament name and a formatted suffix.
     * layoutComponents keeps the label's y and moves its x to the margin.
     */
    private javax.swing.JLabel createTournamentNameLabel() {
        if (tournamentNameLabel == null) {
            try {
                tournamentNameLabel = new javax.swing.JLabel();
                tournamentNameLabel.setName("TournamentNameLabel");
                tournamentNameLabel.setText("Tournament name");
                tournamentNameLabel.setMaximumSize(new java.awt.Dimension(500, 500));
                tournamentNameLabel.setForeground(ThemeColors.headerTextColor());
                tournamentNameLabel.setFont(new java.awt.Font("dialog.bold", 1, 18));
                tournamentNameLabel.setBounds(26, 20, 409, 33);
                tournamentNameLabel.setMinimumSize(new Dimension(0, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleError(ivjExc);
            }
        }
        return tournamentNameLabel;
    }

    /**
     * Forwards the Go-to button's action command and modifier keys unchanged to commandHandler.
     */
    public void fireAction(ActionEvent event) {
        commandHandler.fireAction(event.getActionCommand(), event.getModifiers());
    }

    /**
     * Only the players and tables tables get mouse listeners, so double-click navigation works on
     * those two tabs only. The component listener on the panel drives layoutComponents on resize.
     */
    private void registerListeners() throws Exception {
        addComponentListener(uiEventHandler);
        this.createGotoButton().addActionListener(uiEventHandler);
        this.createPlayersTable().addMouseListener(uiEventHandler);
        this.createTablesTable().addMouseListener(uiEventHandler);
        this.createTabbedPane().addChangeListener(uiEventHandler);
        this.createRegistrationButton().addActionListener(uiEventHandler);
    }

    private void initialize() {
        try {
            setName("TournamentPanel");
            // With a null layout every child is placed by explicit bounds, which layoutComponents
            // recomputes on resize.
            setLayout(null);
            setSize(736, 332);
            // Each child is added with its name as the constraint; both create calls return the
            // same cached instance.
            add(createTournamentNameLabel(), createTournamentNameLabel().getName());
            add(createTabbedPane(), createTabbedPane().getName());
            add(createGotoLabel(), createGotoLabel().getName());
            add(createGotoButton(), createGotoButton().getName());
            add(createRegistrationButton(), createRegistrationButton().getName());
            registerListeners();
        } catch (java.lang.Throwable ivjExc) {
            handleError(ivjExc);
        }
        // These lines run even if building threw. updateForTab(null) hides the Go-to controls
        // because Description is selected, and its selection check tolerates a null dataSource.
        setBackground(ThemeColors.headerColor());
        setForeground(ThemeColors.headerTextColor());
        updateForTab(null);
    }

    /**
     * Resets the panel for the tournament in dataSource, which must already be set. It empties
     * every table's data model, blanks the description, shows the name, switches to the
     * Description tab, and only then marks the tournament as current.
     */
    public void clearContent() {
        this.createPlayersTable().getTableDataModel().clear();
        this.createTablesTable().getTableDataModel().clear();
        this.createResultsTable().getTableDataModel().clear();
        this.createScheduleTable().getTableDataModel().clear();
        this.createPurchasesTable().getTableDataModel().clear();
        this.createInfoTable().getTableDataModel().clear();
        this.setDescription("");

        int id = this.dataSource.getTournamentId();

        // This local variable shadows the field and holds the formatter's client-side name, shown
        // in parentheses. For example, name Main and formatted text NL give Main (NL).
        String dataSource = this.dataSource.getFormatter().format(Side.CLIENT, true);

        this.createTournamentNameLabel().setText(this.dataSource.getName() + " (" + dataSource + ")");
        // When this changes the tab, the tab-change listener hides the Go-to controls. The
        // explicit updateSelectionState call then clears any stale selected table even if the tab
        // did not change.
        this.createTabbedPane().setSelectedComponent(this.createDescriptionTab());
        this.updateSelectionState();
        // Only after the UI has been reset is the model told the new current tournament, and the
        // id is posted through AppContext as an OpenTournamentEvent.
        getModel().setCurrentTournament(id);
        AppContext.post(new OpenTournamentEvent(id));

    }

    /**
     * Fires only when the click count is exactly 2, so a triple click sends Goto once, at its
     * second click. The first click of the pair has already selected the row, so
     * updateSelectionState has run before Goto is sent.
     */
    public void onDoubleClick(MouseEvent event) {
        if (event.getClickCount() == 2) {
            commandHandler.fireAction("Goto", event.getModifiers());
        }
    }

    /**
     * Passes the registration button's current action command (Register or Deregister once
     * SetRegisteredTask has run) to the handler's secondary channel.
     */
    public void fireSecondaryAction(ActionEvent event) {
        commandHandler.fireSecondaryAction(event.getActionCommand(), event.getModifiers());
    }

    public void setCommandHandler(ActionFirer commandHandler) {
        this.commandHandler = commandHandler;
    }

    /**
     * Skips the update when the editor's current getText() equals the new value. Otherwise the
     * conversion and replacement are queued so that the editor is only modified on the event
     * thread.
     */
    public void setDescription(String description) {
        if (!this.getDescriptionText(this).getText().equals(description)) {
            SwingUtilities.invokeLater(new SetDescriptionTask(description, this));
        }
    }

    /**
     * Installs the data source's six models into the matching tables. Only the players and tables
     * models get controlEventHandler as a listener, so only their data changes refresh the Go-to
     * button.
     */
    public void setTournamentData(TournamentData dataSource) {
        this.dataSource = dataSource;
        AbstractTableModel model = this.dataSource.getPlayersModel();
        model.addTableModelListener(this.controlEventHandler);
        this.createPlayersTable().setModel(model);

        model = this.dataSource.getTablesModel();
        model.addTableModelListener(this.controlEventHandler);
        this.createTablesTable().setModel(model);
        RowTableModel model1 = this.dataSource.getResultsModel();
        this.createResultsTable().setModel(model1);

        model1 = this.dataSource.getScheduleModel();
        this.createScheduleTable().setModel(model1);

        model1 = this.dataSource.getPurchasesModel();
        this.createPurchasesTable().setModel(model1);

        model1 = this.dataSource.getInfoModel();
        this.createInfoTable().setModel(model1);
    }

    /**
     * Like the other setters below, queues the change on the Swing event thread through
     * invokeLater. It may be called from any thread and takes effect later, in call order.
     */
    public void setPlayersVisible(boolean state) {
        SwingUtilities.invokeLater(new SetPlayersVisibleTask(state, this));

    }


    public void setRegisterEnabled(boolean state) {
        SwingUtilities.invokeLater(new SetRegisterEnabledTask(state, this));
    }

    /**
     * The task acts only when the visibility actually changes. The button is enabled whenever it
     * is shown, and the layout is redone because the Go-to controls are clamped against this
     * button only while it is visible.
     */
    public void setRegisterVisible(boolean state) {
        SwingUtilities.invokeLater(new Runnable() {
            private final boolean shown = state;

            public void run() {
                if (TournamentPanel.getRegistrationButton(TournamentPanel.this).isVisible() != this.shown) {
                    TournamentPanel.getRegistrationButton(TournamentPanel.this).setVisible(this.shown);
                    TournamentPanel.getRegistrationButton(TournamentPanel.this).setEnabled(this.shown);
                    TournamentPanel.this.layoutComponents(null);
                }
           }
        });
    }

    public void setRegistered(boolean state) {
        SwingUtilities.invokeLater(new SetRegisteredTask(state, this));
    }

    public void setTablesVisible(boolean state) {
        SwingUtilities.invokeLater(new SetTablesVisibleTask(state, this));
    }

    /**
     * Ignores its event, which lets initialize call it with null. The Go-to label and button are
     * visible only while Players or Tables is the selected tab, and the button state is then
     * recomputed for that tab.
     */
    public void updateForTab(ChangeEvent event) {
        Component selected = this.getSelectedTab();
        // A tab removed by a visibility task cannot be the selected component, so the Go-to
        // controls stay hidden while only other tabs remain.
        boolean state = selected == this.createPlayersTab() || selected == this.createTablesTab();
        createGotoLabel().setVisible(state);
        createGotoButton().setVisible(state);
        this.updateSelectionState();
    }

    /**
     * Same double-click rule as onDoubleClick, applied to clicks on the tables table.
     */
    public void onDoubleClickForGoto(MouseEvent event) {
        if (event.getClickCount() == 2) {
            commandHandler.fireAction("Goto", event.getModifiers());
        }
    }

    /**
     * Places the name label, the tabbed pane and the bottom button row from the panel's current
     * size with a 10-pixel margin. It runs on resize and when the registration button's visibility
     * changes, and it ignores its event.
     */
    public void layoutComponents(ComponentEvent event) {

        final int margin = 10;

        int contentWidth = this.getWidth();
        int contentHeight = this.getHeight();

        this.createTournamentNameLabel().setLocation(margin, this.createTournamentNameLabel().getY());

        int y = this.createTabbedPane().getY();

        // Height left above the button row. For example, panel height 332 and a 30-pixel button
        // give 332 - 20 - 30 = 282; with the pane at y 54 its height is 282 - 54 = 228, and the
        // button row sits at y 292.
        int tabHeight = (contentHeight - (margin * 2) - this.createGotoButton().getHeight());
        int x = margin;
        // The width is the panel width minus one margin, and setSize subtracts x again, so a
        // 736-wide panel gives a 716-wide pane with 10 pixels on each side.
        int tabWidth = contentWidth - margin;

        this.createTabbedPane().setLocation(x, y);
        this.createTabbedPane().setSize(tabWidth - x, tabHeight - y);

        y = tabHeight + margin;

        final int ctrlgapwidth = createGotoLabel().getWidth() + createGotoButton().getWidth() + margin;
        // Centers label, gap and button as one group. Width 736, label 51 and button 100 give x =
        // (736 - 51 - 100 - 10) / 2 = 287, and the button then starts at 287 + 10 + 51 = 348.
        x = (contentWidth - createGotoLabel().getWidth() - createGotoButton().getWidth() - margin) / 2;

        // Right-aligns the registration button one margin from the edge, for example 736 - 100 -
        // 10 = 626 for a 100-wide button.
        int tmpx2 = contentWidth - createRegistrationButton().getWidth() - margin;

        // keep the goto controls left of the registration button
        if (createRegistrationButton().isVisible()) {
            int rb = tmpx2 - margin;
            // Clamp example: at width 300 with both buttons 100 wide, the centered x is 69. But rb
            // = 190 - 10 = 180 and 180 - 161 = 19, so x becomes 19 and the Go-to button ends at
            // 180, 10 pixels left of the registration button.
            if (x > rb - ctrlgapwidth)
                x = rb - ctrlgapwidth;
        }
        final int tmpx3 = x + margin + createGotoLabel().getWidth();
        createGotoLabel().setLocation(x, y);
        createGotoButton().setLocation(tmpx3, y);
        createRegistrationButton().setLocation(tmpx2, y);
        TournamentAreaFrame.instance.setVisible(true);
    }

    /**
     * Recomputes the Go-to button's text and enabled state, and the data source's selected table,
     * from the selected row of the visible tab. It runs on tab change, on any selection or model
     * change, and from clearContent.
     */
    public void updateSelectionState() {
        boolean selected = false;
        Component selectedTab = this.getSelectedTab();
        TournamentTable selectedTable = null;
        if (selectedTab == this.createPlayersTab()) {
            selectedTable = this.createPlayersTable();
            int rowIndex = selectedTable.getSelectedRow();

            if (rowIndex != -1) {
                // A null record from getRow counts as no selection, so the button falls back to
                // Table... and is disabled.
                TableModel2 record = selectedTable.getTableDataModel().getRow(rowIndex);
                if (record != null) {
                    ActionRecord row = (ActionRecord) ((DataTable) record).getData();
                    String nickName = row.getNickname();
                    int tableId = row.getRow();
                    this.dataSource.setSelectedTable(new CodedLabel(tableId, nickName));

                    // A tableId of -1 still counts as a selection, so the button stays enabled and
                    // reads No table. Other ids are shown one-based, so 4 becomes Table 5.
                    if (tableId == -1) {
                        this.createGotoButton().setButtonText("No table");
                    } else {
                        this.createGotoButton().setButtonText("Table " + (tableId + 1));
                    }
                    selected = true;
                }
            }
            this.createGotoButton().setEnabled(selected);
            if (!selected) {
                this.createGotoButton().setButtonText("Table...");
            }
        } else if (selectedTab == this.createTablesTab()) {
            selectedTable = this.createTablesTable();
            int rowIndex = selectedTable.getSelectedRow();

            if (rowIndex != -1) {
                // Rows in the tables table hold a SeatValue. Its seat supplies both the one-based
                // label and the selected table, which gets an empty nickname.
                TournamentTableModel record = (TournamentTableModel) this.createTablesTable().getTableDataModel().getRow(rowIndex);

                if (record != null) {
                    int seat = ((SeatValue) ((DataTable) record).getData()).tableIndex;
                    this.createGotoButton().setButtonText("Table " + (seat + 1));
                    this.dataSource.setSelectedTable(new CodedLabel(seat, ""));
                    selected = true;
                }
            }
            this.createGotoButton().setEnabled(selected);
            if (!selected) {
                this.createGotoButton().setButtonText("Table...");
            }
        }
        // On any other tab, or when no row is usable, the selected table is cleared, so a choice
        // made on another tab is dropped.
        if (!selected && this.dataSource != null) {
            this.dataSource.setSelectedTable((CodedLabel) null);
        }
        if (this.dataSource != null && getModel() != null) {
            // Enabled exactly when the model does not list this tournament as registered, which
            // overrides any enabled state set earlier by setRegisterEnabled or setRegisterVisible.
            this.createRegistrationButton().setEnabled(!getModel().isRegisteredIn(this.dataSource.getTournamentId()));
        }

    }


    class ControlEventHandler implements ActionListener, ListSelectionListener,
            TableModelListener {
        private final TournamentPanel panel;

        public ControlEventHandler() {
            this.panel = TournamentPanel.this;
        }

        public void actionPerformed(ActionEvent event) {
            log.debug("TournamentPanel.MyEventHandler.actionPerformed");
            // Enter on either table presses the Go-to button for 200 ms, reusing the button's
            // action path instead of calling commandHandler directly.
            if (event.getSource() == TournamentPanel.getPlayersTable(this.panel) || event.getSource() == TournamentPanel.getTablesTable(this.panel))
                TournamentPanel.getGotoButton(this.panel).doClick(200);
        }

        public void tableChanged(TableModelEvent event) {
            // A model change may move or remove the selected row, so the button state is
            // recomputed.
            this.panel.updateSelectionState();
        }

        /**
         * Invoked when the table selection changes.
         */
        public void valueChanged(ListSelectionEvent event) {
            // Skips intermediate events while a selection is still being dragged, so the state is
            // computed once per final selection.
            if (event.getValueIsAdjusting()) return;
            this.panel.updateSelectionState();
        }
    }

    /**
     * Routes each event by its source; events from any other source are ignored.
     */
    class UiEventHandler implements ActionListener, ComponentListener,
            MouseListener, ChangeListener {
        private final TournamentPanel panel;

        public UiEventHandler() {
            this.panel = TournamentPanel.this;
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == TournamentPanel.getGotoButton(this.panel)) TournamentPanel.dispatchAction(this.panel, e);
            // Registration presses take the secondary path so that commandHandler can tell them
            // apart from Go-to.
            if (e.getSource() == TournamentPanel.getRegistrationButton(this.panel)) TournamentPanel.dispatchSecondaryAction(this.panel, e);
        }

        public void componentHidden(ComponentEvent e) {

        }

        public void componentMoved(ComponentEvent e) {
        }

        public void componentResized(ComponentEvent e) {
            // Only resizes of the panel itself trigger layoutComponents.
            if (e.getSource() == this.panel) TournamentPanel.dispatchComponentResized(this.panel, e);
        }

        public void componentShown(ComponentEvent e) {
        }

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == TournamentPanel.getPlayersTable(this.panel)) TournamentPanel.dispatchMouseClicked(this.panel, e);
            if (e.getSource() == TournamentPanel.getTablesTable(this.panel)) TournamentPanel.dispatchSecondaryMouse(this.panel, e);
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void stateChanged(ChangeEvent e) {
            // Tab changes rerun updateForTab through handleTabChange.
            if (e.getSource() == TournamentPanel.getTabs(this.panel)) TournamentPanel.dispatchTabChanged(this.panel, e);
        }
    }

    /**
     * These static accessors let the task classes and the inner handlers reach private widgets.
     * The get methods go through the lazy creators, so they build the widget on first use.
     */
    public static JEditorPane getDescriptionText(TournamentPanel panel) {
        return panel.createDescriptionText();
    }

    public static JTabbedPane getTabs(TournamentPanel panel) {
        return panel.createTabbedPane();
    }

    public static JPanel getTablesTab(TournamentPanel panel) {
        return panel.createTablesTab();
    }

    public static void setTablesShown(TournamentPanel panel, boolean state) {
        panel.tablesShown = state;
    }

    public static Log getLog() {
        return log;
    }

    public static TournamentTable getPlayersTable(TournamentPanel panel) {
        return panel.createPlayersTable();
    }

    public static TournamentTable getTablesTable(TournamentPanel panel) {
        return panel.createTablesTable();
    }

    public static LobbyActionButton getGotoButton(TournamentPanel panel) {
        return panel.createGotoButton();
    }

    /**
     * The dispatch methods are the handlers' entry points into the private handle methods.
     */
    public static void dispatchAction(TournamentPanel panel, ActionEvent e) {
        panel.handleAction(e);
    }

    public static void dispatchSecondaryAction(TournamentPanel panel, ActionEvent e) {
        panel.handleSecondaryAction(e);
    }

    public static void dispatchComponentResized(TournamentPanel panel, ComponentEvent e) {
        panel.handleComponentEvent(e);
    }

    public static void dispatchMouseClicked(TournamentPanel panel, MouseEvent e) {
        panel.handleMouse(e);
    }

    public static boolean isPlayersShown(TournamentPanel panel) {
        return panel.playersShown;
    }

    public static void dispatchSecondaryMouse(TournamentPanel panel, MouseEvent e) {
        panel.handleSecondaryMouse(e);
    }

    public static void dispatchTabChanged(TournamentPanel panel, ChangeEvent e) {
        panel.handleTabChange(e);
    }

    /**
     * Unlike getTabs, this reads the field directly without creating the pane; after the
     * constructor both return the same pane.
     */
    public static JTabbedPane getTabbedPane(TournamentPanel panel) {
        return panel.tabbedPane;
    }

    public static JPanel getPlayersTab(TournamentPanel panel) {
        return panel.createPlayersTab();
    }

    /**
     * Only records the flag; the calling task inserts or removes the tab itself.
     */
    public static void setPlayersShown(TournamentPanel panel, boolean state) {
        panel.playersShown = state;
    }

    public static LobbyActionButton getRegistrationButton(TournamentPanel panel) {
        return panel.createRegistrationButton();
    }


    public static boolean isRegistered(TournamentPanel panel) {
        return panel.registered;
    }


    /**
     * Stores the flag only; SetRegisteredTask then sets the button's text and command from it.
     */
    public static void setRegistered(TournamentPanel panel, boolean state) {
        panel.registered = state;
    }

    public static boolean isTablesShown(TournamentPanel panel) {
        return panel.tablesShown;
    }

}
