/*
 * Base for named entries that travel over a stream as their index in a values list: writeEntry
 * sends the index and readEntry looks the entry up again.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ListEntry extends Identifier {

	private final static Log log = LogFactory.getLog(ListEntry.class);

	public ListEntry(String n) {
		super(n);
	}

	public static ListEntry readEntry(
			DataInputStream in,
			List values) throws IOException {
		// The width depends on list size: under 256 entries it is one unsigned byte (0..255),
		// otherwise a 4-byte int, so reader and writer must see lists of the same size to stay in
		// step.
		int value = values.size() < 256 ? in.readUnsignedByte()
				: in.readInt();
		return (ListEntry) values.get(value);
	}

	public abstract List values();

	public void writeEntry(DataOutputStream out)
			throws IOException {
		List values = values();
		int ordinal = values().indexOf(this);
		// An entry missing from its own values list has no index to send, so this logs and throws
		// instead of writing -1.
		if (ordinal == -1) {
			log.error((new StringBuffer("Can't find ")).append(this)
					.append(" in ").append(values).toString());
			throw new RuntimeException((new StringBuffer("Can't find "))
					.append(this).append(" in ").append(values).toString());
		}
		if (values.size() < 256) {
			out.writeByte(ordinal);
		} else {
			out.writeInt(ordinal);
		}
	}

}
