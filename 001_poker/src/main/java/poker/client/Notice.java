package poker.client;

/**
 * A notice shown on a table view (TableView.showNotice).
 */
public class Notice {
}
