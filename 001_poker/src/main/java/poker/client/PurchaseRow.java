package poker.client;

/**
 * One line of a tournament's Purchases tab (PurchaseTableModel): a buy-in, rebuy or add-on offer
 * and the rounding its prize-pool amount is shown with.
 */
public class PurchaseRow {
    public ClientSettings2 settings;
    public ChipRounding locale;

    public PurchaseRow(ClientSettings2 settings, ChipRounding locale) {
        this.settings = settings;
        this.locale = locale;
    }
}
