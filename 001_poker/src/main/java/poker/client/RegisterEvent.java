package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wire event asking to register a player in a seat.
 */
public class RegisterEvent extends EventFactory
{
	private PlayModeFilter playerInfo;
	private String playerName;
	private boolean enabled;
	private int seatId;
	private String token;
	
	public RegisterEvent()
	{
	}
	
	/**
	 * 
	 * @param seatId
	 * @param gameInfoFlags	The flags for this seat
	 * @param playerName
	 * @param enabled 		Whether the player should be enabled or not
	 * @param token
	 * 
	 */
	public RegisterEvent(int seatId,
						PlayModeFilter gameInfoFlags,
						String playerName,
						boolean enabled,
						String token)
	{
		this.seatId = seatId;
		this.playerInfo = gameInfoFlags;
		this.playerName = playerName;
		this.enabled = enabled;
		this.token = token;
	}
	
	public int count()
	{
		// Fixed value returned for this event type.
		return 314014;
	}

	/**
	 * 
	 * @return	seat id of player to register
	 ****************
	 */
	public int getSeatId()
	{
		return seatId;
	}

	/**
	 * Field order must match writeTo exactly: seat, flags, name, enabled, token.
	 */
	public void readFrom(DataInputStream dis) throws IOException
	{
		seatId = dis.readInt();
		playerInfo = PlayModeFilter.readFrom(dis);
		playerName = dis.readUTF();	
		enabled = dis.readBoolean();
		token = dis.readUTF();
	}
    
    public String toString()
    {
    	return( new StringBuffer( "RegisterEvent[ " ).append( seatId ).append( ", " ).append( playerName ).append( " ]" ).toString() );
    }

	public void writeTo(DataOutputStream dos) throws IOException
	{
		dos.writeInt(seatId);
		// A null flags object, name or token throws NullPointerException here, since writeUTF
		// rejects null.
		playerInfo.writeEntry(dos);
		dos.writeUTF(playerName);
		dos.writeBoolean(enabled);
		dos.writeUTF(token);
	}
}
