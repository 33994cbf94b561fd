/*
 * Empty abstract subclass of Swing's AbstractTableModel that adds no members.
 */
package poker.client;

import javax.swing.table.AbstractTableModel;

public abstract class TableModelBase extends AbstractTableModel
{
}
