package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.SheaCategory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base of the modal edit dialogs: one label and text field per value, then OK and Cancel and a
 * message label. OK lets the subclass parse and set all values in apply(), then updates the fact
 * and closes; a value that does not parse only shows a message and keeps the dialog open.
 */
public abstract class SheaCategoryDialog extends JDialog
{
	private static final long serialVersionUID = 3958127746200184623L;

	/** Format of all date fields, e.g. 2009-01-31 07:30. */
	protected static final String DATE_PATTERN="yyyy-MM-dd HH:mm";

	private final SheaSimulator _simulator;
	private final SheaCategory _sheaCategory;
	private final String[] _labels;
	private final JTextField[] _fields;
	private final JLabel _messageLabel=new JLabel("");

	/**
	 * Builds the form; labels and values are matched by index.
	 */
	protected SheaCategoryDialog(final SheaSimulator simulator, final String title, final SheaCategory category, final String[] labels, final String[] values)
	{
		// true makes the dialog modal: setVisible(true) blocks the caller until the dialog is
		// disposed.
		super(simulator, title, true);
		_simulator=simulator;
		_sheaCategory=category;
		_labels=labels;
		// values needs at least as many entries as labels, or the loop below throws
		// ArrayIndexOutOfBoundsException.
		_fields=new JTextField[labels.length];

		// Zero rows lets GridLayout add rows as needed for two columns, so OK and Cancel share the
		// last row.
		final JPanel form=new JPanel(new GridLayout(0, 2, 5, 5));
		for(int i=0;i<labels.length;i++)
		{
			_fields[i]=new JTextField(values[i], 16);
			form.add(new JLabel(labels[i]));
			form.add(_fields[i]);
		}
		final JButton okButton=new JButton("OK");
		okButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				ok();
			}
		});
		final JButton cancelButton=new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				dispose();
			}
		});
		form.add(okButton);
		form.add(cancelButton);
		form.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		_messageLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(_messageLabel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(simulator);
	}

	/**
	 * Parses every field into locals first and only then calls the setters, so a field that does
	 * not parse leaves the object unchanged.
	 * @throws IllegalArgumentException naming the field whose value does not parse
	 */
	protected abstract void apply();

	private void ok()
	{
		try
		{
			// NumberFormatException is an IllegalArgumentException too, so a parse error that
			// apply() does not wrap is shown with its own message.
			apply();
		}
		catch(final IllegalArgumentException e)
		{
			_messageLabel.setText(e.getMessage());
			// The label was empty, so the dialog grows to show the message.
			pack();
			return;
		}
		// Reached only when apply() returned normally, so the engine gets the object after all its
		// setters ran.
		_simulator.getSimulatorBean().updateFact(_sheaCategory);
		dispose();
	}

	/** Trimmed text of the field. */
	protected String text(final int field)
	{
		return _fields[field].getText().trim();
	}

	protected float floatValue(final int field)
	{
		try
		{
			// An empty field throws NumberFormatException too, so it counts as invalid.
			return Float.parseFloat(text(field));
		}
		catch(final NumberFormatException e)
		{
			throw invalid(field);
		}
	}

	protected int intValue(final int field)
	{
		try
		{
			return Integer.parseInt(text(field));
		}
		catch(final NumberFormatException e)
		{
			throw invalid(field);
		}
	}

	/**
	 * Parses a DATE_PATTERN field strictly into a new Calendar; an empty field does not parse
	 * either.
	 */
	protected Calendar dateValue(final int field)
	{
		final String text=text(field);
		final SimpleDateFormat format=new SimpleDateFormat(DATE_PATTERN);
		// Strict parsing refuses dates such as 2009-02-30 or hour 25 instead of rolling them over.
		format.setLenient(false);
		final ParsePosition position=new ParsePosition(0);
		final Date date=format.parse(text, position);
		// parse returns null on failure and stops after the match, so trailing text like
		// "2009-01-31 07:30x" leaves the index short and is refused.
		if(date==null || position.getIndex()!=text.length())
		{
			throw invalid(field);
		}
		final Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/** Formats a date for a field; null gives an empty text. */
	protected static String format(final Calendar date)
	{
		return date==null ? "" : new SimpleDateFormat(DATE_PATTERN).format(date.getTime());
	}

	private IllegalArgumentException invalid(final int field)
	{
		return new IllegalArgumentException("Not a valid value: "+_labels[field]);
	}
}
