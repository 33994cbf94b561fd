package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Event carrying a sender, a text and a code.
 */

public class MessageEvent extends EventFactory {
	public String sender;
	public String text;
	public int    code;


	/**
	* Returns the identifying constant of this event type.
	*/
	public int count() {
		// This constant is fixed per event type; changing it stops messages from matching on the
		// wire.
		return 314506;
	}


	public String getSender() {
		return sender;
	}
	
	
	public int getCode() {
		return code;
	}
	
	
	public String getText() {
		return text;
	}
	
	
	/**
	* Read my data from an input stream.
	*/
	public void readFrom( DataInputStream input    )
		  throws IOException {
        // The field order must match writeFields exactly: sender, text, code.
        sender = input.readUTF();
		text = input.readUTF();
		code = input.readInt();
	}
	
	
	public String toString() {
		return "MessageEvent[ message = " + text + " : " + sender + "]";
	}


	/**
	* Write my data to a DataOutputStream.
	*/
	public void writeTo( DataOutputStream output   )
		  throws IOException {
		// writeUTF rejects null, so sender and text must be set before writing.
		output.writeUTF( sender );
		output.writeUTF( text );
		output.writeInt( code );
	}
}
