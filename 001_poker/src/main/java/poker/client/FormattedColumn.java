/*
 * A Swing table column that configures itself at construction from a TableModel2, using the entry
 * for its model index to set width, resizability, editor and renderer. The editor and renderer are
 * chosen by the runtime type of the object that the model's getTitle returns for this column, so
 * that object acts as a type sample. The decimals, 2 unless given, apply to Double columns.
 * Property change listeners go both to a lazily created PropertyChangeSupport and to the
 * superclass.
 */
package poker.client;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table column whose width, editor and renderer come from a column model.
 */
public class FormattedColumn
		extends TableColumn
{
	private TableModel2 model;

	private int decimals;

	private PropertyChangeSupport changeSupport;

	/**
	 * Defaults to two decimal places.
	 */
	public FormattedColumn(TableModel2 model, int modelIndex)
	{
		this(
				model,
				modelIndex,
				2);
	}

	public FormattedColumn(
			TableModel2 model,
			int modelIndex,
			int decimals)
	{
		super(modelIndex);
		configure(
				model,
				decimals);
	}

	/**
	 * Each listener is registered twice, once with the local support and once with the superclass,
	 * and removal below mirrors this.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (changeSupport == null)
		{
			changeSupport = new PropertyChangeSupport(this);
		}

		changeSupport.addPropertyChangeListener(listener);

		super.addPropertyChangeListener(listener);
	}

	private DefaultCellEditor createEditor(Object type)
	{
		// The editor is chosen by the type of the column's sample value.
		DefaultCellEditor editor;

		// Doubles get an unsigned numeric field with the column's decimals, and Integers get the
		// same field with 0 decimals.
		if (type instanceof Double)
		{
			DecimalField field = new DecimalField();
			field.setSignAllowed(false);
			field.setDecimals(getDecimals());
			field.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
			editor = new DefaultCellEditor(field);
		}
		else if (type instanceof Integer)
		{
			DecimalField field = new DecimalField();
			field.setSignAllowed(false);
			field.setDecimals(0);
			field.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
			editor = new DefaultCellEditor(field);
		}
		else if (type instanceof JComboBox)
		{
			// A JComboBox sample becomes the editor itself, and editing starts only on a double
			// click.
			editor = new DefaultCellEditor((JComboBox) type);
			editor.setClickCountToStart(2);
		}
		else
		{
			JTextField field = new JTextField();
			field.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
			editor = new DefaultCellEditor(field);
		}

		return editor;
	}

	private TableCellRenderer createRenderer(Object type)
	{
		// The renderer is chosen by the type of the column's sample value.
		DefaultTableCellRenderer renderer;

		if (type instanceof ColoredValue)
		{
			renderer = new StyledTableCellRenderer();
		}
		else if (type instanceof Double)
		{
			renderer = new NumberCellRenderer(
					1,
					Integer.MAX_VALUE,
					this.getDecimals(),
					this.getDecimals());
		}
		else if (type instanceof Integer)
		{
			renderer = new NumberCellRenderer(
					1,
					Integer.MAX_VALUE,
					0,
					0);
		}
		else if (type instanceof JComboBox)
		{
			renderer = new DefaultTableCellRenderer();
		}
		else
		{
			renderer = new DefaultTableCellRenderer();
		}
		// Alignment is applied to every renderer kind, so the model alone decides left or right
		// alignment.
		renderer.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
		return renderer;
	}

	/**
	 * Falls back to a EmptyTableModel when no model was given.
	 */
	private TableModel2 getModel()
	{
		// With a null model, an EmptyTableModel is created on first use and kept.
		if (model == null)
		{
			model = new EmptyTableModel();
		}

		return model;
	}

	public int getDecimals()
	{
		return decimals;
	}

	/**
	 * The header text is read from the model's tooltip, because the title slot serves as the type
	 * sample.
	 */
	public String getHeaderText()
	{
		return getModel().getToolTip(getModelIndex());
	}

	private void configure(TableModel2 model, int decimals)
	{
		// The decimals must be stored before the editor and renderer are created, since both read
		// getDecimals.
		this.model = model;
		this.decimals = decimals;

		// Allows a width of 0 from the model to actually hide the column.
		setMinWidth(0);

		int width = getModel().getColumnWidth(getModelIndex());

		setWidth(width);
		setPreferredWidth(width);
		// A zero-width column is made non-resizable so the user cannot drag it open.
		setResizable(width != 0);
		setCellEditor(createEditor(getModel().getTitle(getModelIndex())));
		setCellRenderer(createRenderer(getModel().getTitle(getModelIndex())));
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if (changeSupport != null)
		{
			changeSupport.removePropertyChangeListener(listener);
		}

		super.removePropertyChangeListener(listener);
	}

}
