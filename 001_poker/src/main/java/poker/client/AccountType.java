/*
 * Defines the account kinds as shared constant instances, each with a display label and a cashing
 * flag, and decodes one from a stream by matching it against the list of those instances. The
 * special cases for REAL are decided by identity comparison with the constant.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccountType extends ListEntry
{
	public final static AccountType REAL 	= new AccountType("REAL", "x", true);//$NON-NLS-1$ //$NON-NLS-2$
	public final static AccountType VIP  	= new AccountType("VIP", "VIP", false); //$NON-NLS-1$ //$NON-NLS-2$
	public final static AccountType FUN  	= new AccountType("FUN", "FUN", false); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Declared after the three constants, so that under sequential static initialization the array
	 * holds them rather than nulls.
	 */
	private final static AccountType[] values =
    { 
        AccountType.REAL,
        AccountType.VIP,
        AccountType.FUN
    };
    public final static List all = Collections.unmodifiableList(Arrays.asList(values));

	private final boolean allowsCashing;
	private final String label;

	public AccountType(String name, String label, boolean allowsCashing)
	{
		super(name);
		this.allowsCashing = allowsCashing;
		this.label = label;
	}
	
	public static AccountType read(DataInputStream in) throws IOException
	{
		// Looks the entry up in the same list that values() returns.
		return (AccountType)(readEntry(in, all));
	}
	
	public String getLabel()
	{
		// For REAL the stored label is ignored and the text comes from Messages instead.
		if(this == REAL)
		{
			return Messages.getDescription();
		}
		else
		{
			return label;
		}		
	}
		
	public final List values()
	{
		return all;
	}

	public boolean allowsCashing()
	{
		return allowsCashing;
	}
	
	public boolean isReal()
	{
		return this == REAL;
	}
}
