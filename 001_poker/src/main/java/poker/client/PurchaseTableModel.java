/*
 * Table model for tournament purchase rows such as buy-in, rebuy and add-on, read from a
 * PurchaseRow's settings. getValueAt turns each of nine columns into display text and treats -1
 * and -4711 as special amounts. matches compares Integer keys with playerId.
 */
package poker.client;

import java.beans.Beans;

public class PurchaseTableModel extends DataTable implements Matcher, GameConstants {

    /**
     * Nine columns, indexed 0 to 8 in the order that getValueAt uses.
     */
    private static final Object[][] PURCHASE_COLUMNS = new Object[][]{
            {"Type", "", FALSE_VALUE, TWO, new Integer(40), FALSE_VALUE, TRUE_VALUE, "Type of purchase"}
            ,
            {"Cost", "", FALSE_VALUE, ZERO, new Integer(80), FALSE_VALUE, TRUE_VALUE, "Cost for one purchase"}
            ,
            {"Chips", "", FALSE_VALUE, FOUR, new Integer(30), FALSE_VALUE, TRUE_VALUE, "Chips received for one purchase"}
            ,
            {"Max count", "", FALSE_VALUE, ZERO, new Integer(50), FALSE_VALUE, TRUE_VALUE, "Maximum number of purchases allowed"}
            ,
            {"Max chips", "", FALSE_VALUE, ZERO, new Integer(50), FALSE_VALUE, TRUE_VALUE, "Maximum allowed chip count before a purchase"}
            ,
            {"Levels", "", FALSE_VALUE, ZERO, new Integer(45), FALSE_VALUE, TRUE_VALUE, "Levels when the purchase is allowed"}
            ,
            {"Total count", "", FALSE_VALUE, ZERO, new Integer(50), FALSE_VALUE, TRUE_VALUE, "Total purchases for all players"}
            ,
            {"Total chips", "", FALSE_VALUE, FOUR, new Integer(50), FALSE_VALUE, TRUE_VALUE, "Total chips purchased for all players"}
            ,
            {"Prize pool", "", FALSE_VALUE, FOUR, new Integer(55), FALSE_VALUE, TRUE_VALUE, "Amount to the prize pool"}
            ,
    };

    private int playerId;

    public PurchaseTableModel() {
    }

    public static Class loadClass(String message) {
        try {
            return Class.forName(message);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * loadData has an empty body, so construction only passes the source to DataTable.
     */
    public PurchaseTableModel(Object source) {
        super(source);
        loadData(source);
    }

    public static Class integerClass;

    public boolean matches(Object x, Object y) {
        boolean flag = false;

        // Integer.class is looked up by name once and cached; a key that is not an Integer never
        // matches.
        if (Beans.isInstanceOf(x, integerClass != null
                ? integerClass
                : (integerClass = loadClass("java.lang.Integer")))) {
            flag = (((Integer) x).intValue() == playerId);
        }
        return flag;
    }


    public Object[][] getColumnDefs() {
        return PURCHASE_COLUMNS;
    }

    public Object getValueAt(int n) {
        String message = "";
        // getData is cast to PurchaseRow; the row's settings supply every column, and the row's
        // locale is used only for the prize pool.
        ClientSettings2 settings = ((PurchaseRow) getData()).settings;
        // An index outside 0 to 8 returns the empty string.
        switch (n) {
            case 0:
                // Codes 6 and 7 share the label Added, code 4 shows blank, and any unlisted code
                // shows Unknown.
                switch(settings.getType()) {
                    case 0: message = "Buy-in"; break;
                    case 1: message = "Rebuy"; break;
                    case 2: message = "Add-on"; break;
                    case 3: message = "Total"; break;
                    case 4: message = ""; break;
                    case 5: message = "Sponsor"; break;
                    case 6: message = "Added"; break;
                    case 7: message = "Added"; break;
                    default: message = "Unknown";
                }
                break;
            case 1:
                // The flag passed to format is true only for a buy-in row, which has type 0.
                message = settings.getHeader().format(Side.CLIENT, settings.getType() == 0);
                break;
            case 2:
                message = formatAmount(settings.getWidth());
                break;
            case 3:
                // For Max count, -1 shows the word Unlimited.
                if (settings.getOffset() == -1) {
                    message = "Unlimited";
                } else {
                    message = formatAmount(settings.getOffset());
                }
                break;
            case 4:
                // For Max chips, -1 shows a blank cell instead of Unlimited.
                if (settings.getLength() == -1) {
                    message = "";
                } else {
                    message = formatAmount(settings.getLength());
                }
                break;
            case 5:
                message = settings.getPayload().describe();
                break;
            case 6:
                message = formatAmount(settings.getStart());
                break;
            case 7:
                message = formatAmount(settings.getEnd());
                break;
            case 8:
                // A null extra gives a blank prize pool cell; otherwise the extra is formatted
                // with the row's locale.
                if (settings.getExtra() == null) {
                    message = "";
                } else {
                    message = settings.getExtra().format(((PurchaseRow) getData()).locale);
                }
                break;
        }
        return message;
    }

    // -4711 marks an amount that is not shown
    public String formatAmount(int amount) {
        // Only this exact value is blanked; -1 and other negative amounts still go through
        // DateFormatter.formatNumber.
        if (amount == -4711) {
            return "";
        }
        return DateFormatter.formatNumber(amount);
    }

    public void loadData(Object s) {
    }

}
