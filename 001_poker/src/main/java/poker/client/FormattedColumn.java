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
	private Column model;

	private int decimals;

	private PropertyChangeSupport changeSupport;

	public FormattedColumn(Column model, int modelIndex)
	{
		this(
				model,
				modelIndex,
				2);
	}

	public FormattedColumn(
			Column model,
			int modelIndex,
			int decimals)
	{
		super(modelIndex);
		configure(
				model,
				decimals);
	}

	/**
	 * Listeners go both to this column's own support and to the superclass, so removal has to go
	 * to both as well.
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

	/**
	 * A Double column gets the column's number of decimals, and an Integer column gets none.
	 */
	private DefaultCellEditor createEditor(Object type)
	{
		// The editor is chosen by the type of the column's sample value.
		DefaultCellEditor editor;

		if (type instanceof Double)
		{
			NumberField field = new NumberField();
			field.setNumericOnly(true);
			field.setDecimals(getDecimals());
			field.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
			editor = new DefaultCellEditor(field);
		}
		else if (type instanceof Integer)
		{
			NumberField field = new NumberField();
			field.setNumericOnly(true);
			field.setDecimals(0);
			field.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
			editor = new DefaultCellEditor(field);
		}
		else if (type instanceof JComboBox)
		{
			editor = new DefaultCellEditor((JComboBox) type);
			// Combo cells need two clicks, so a single click only selects the row.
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
			// A Double shows exactly getDecimals() places; an Integer shows none.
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
		renderer.setHorizontalAlignment(getModel().getAlignment(getModelIndex()));
		return renderer;
	}

	/**
	 * Falls back to a DefaultColumn when no model was given.
	 */
	private Column getModel()
	{
		if (model == null)
		{
			model = new DefaultColumn();
		}

		return model;
	}

	public int getDecimals()
	{
		return decimals;
	}

	public String getHeaderText()
	{
		return getModel().getHeader(getModelIndex());
	}

	/**
	 * Runs from the constructor; the model index must already be set because width, editor and
	 * renderer all depend on it.
	 */
	private void configure(Column model, int decimals)
	{
		this.model = model;
		this.decimals = decimals;

		setMinWidth(0);

		int width = getModel().getWidth(getModelIndex());

		setWidth(width);
		setPreferredWidth(width);
		// A width of 0 makes the column hidden and not resizable.
		setResizable(width != 0);
		setCellEditor(createEditor(getModel().getSampleValue(getModelIndex())));
		setCellRenderer(createRenderer(getModel().getSampleValue(getModelIndex())));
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
