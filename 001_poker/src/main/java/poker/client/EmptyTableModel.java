/*
 * Table model with no columns or data: getColumnDefs returns the data array, which is never
 * assigned and so is null, and loadData ignores its input.
 */
package poker.client;

public class EmptyTableModel extends DataTable {
    private static Object[][] data;

    public EmptyTableModel() {
    }

    public Object[][] getColumnDefs() {
        return data;
    }


    public void loadData(Object s) {
    }


}
