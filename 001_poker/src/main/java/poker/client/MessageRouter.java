package poker.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Takes the tournament area's list messages into the list model (GameSession): the tournaments of
 * ViewTournamentAreaEvent (all at first, changes later) and the one of RegistrationChangedMessage.
 * Only the tournaments the list panel's TableFilter passes are rows.
 */
public class MessageRouter {
    private GameSession model;
    /** Every tournament the server has told of, by id. */
    private final Map records = new HashMap();

    public void setModel(GameSession model) {
        this.model = model;
    }

    public void dispatch(EventFactory event, TournamentPanel2 view) {
        SortableTableModel rows = (SortableTableModel) model.getTableModel();
        if (event instanceof ViewTournamentAreaEvent) {
            ViewTournamentAreaEvent area = (ViewTournamentAreaEvent) event;
            rows.beginUpdate();
            if (area.getMode() == 0) {
                records.clear();
                rows.clear();
            }
            for (int i = 0; i < area.getRowCount(); i++) {
                put(area.getRow(i), view.getFilter());
            }
            rows.endUpdate();
        } else if (event instanceof RegistrationChangedMessage) {
            put(((RegistrationChangedMessage) event).getRegistration(), view.getFilter());
        }
    }

    /** Shows every known tournament again through the filter. */
    public void refilter(TableFilter filter) {
        SortableTableModel rows = (SortableTableModel) model.getTableModel();
        rows.beginUpdate();
        for (Iterator it = records.values().iterator(); it.hasNext();) {
            show((TournamentRecord) it.next(), filter);
        }
        rows.endUpdate();
    }

    public TournamentRecord getRecord(int tournamentId) {
        return (TournamentRecord) records.get(Integer.valueOf(tournamentId));
    }

    private void put(TournamentRecord record, TableFilter filter) {
        if (record.getVersion() == 1) {
            // Only id and flags came; the list shows none of them.
            return;
        }
        records.put(Integer.valueOf(record.getTournamentId()), record);
        show(record, filter);
    }

    private void show(TournamentRecord record, TableFilter filter) {
        SortableTableModel rows = (SortableTableModel) model.getTableModel();
        DataTable row = (DataTable) rows.findRow(Integer.valueOf(record.getTournamentId()), null);
        boolean shown = filter.matches(record);
        if (row != null && shown) {
            rows.updateRow(row, record);
        } else if (row != null) {
            rows.removeRow(row);
        } else if (shown) {
            rows.addRow(new TournamentTableModel2(record));
        }
    }
}
