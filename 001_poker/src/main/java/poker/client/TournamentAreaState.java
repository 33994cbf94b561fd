/*
 * Event carrying a tournament id and a TableFilter, serialized as a four-byte int followed by the
 * filter's own encoding. readFrom and writeTo must keep the same field order.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TournamentAreaState extends EventFactory
{
    public int tournamentId;
	public TableFilter details;

    /**
     * Leaves details null; readFrom fills in both fields.
     */
    public TournamentAreaState()
    {

    }

	public TournamentAreaState(int tournamentId, TableFilter details)
	{
		this.tournamentId = tournamentId;
		this.details = details;
	}

    public int count()
    {
        return 314021;
    }
        
    public int getTournamentId()
    {
        return tournamentId;
    }
    
    public void readFrom(DataInputStream in) throws IOException
    {
        tournamentId = in.readInt();
		details = new TableFilter(in);		
    }

	public String toString()
	{        
		StringBuffer buf = new StringBuffer();
		buf.append("TournamentAreaState[ ");//$NON-NLS-1$
		buf.append(tournamentId);
		buf.append(", ");//$NON-NLS-1$
		buf.append(details);
		buf.append(" ]");//$NON-NLS-1$
		return buf.toString();
	}

	public void writeTo(DataOutputStream out) throws IOException
    {        
        out.writeInt(tournamentId);
		// details must already be set, through the two-argument constructor or readFrom, before
		// writing.
		details.write(out);   
    }

}
