/*
 * Decodes and encodes server reply messages that are identified by numeric ids. getSeat is a
 * factory that maps the ids 9101–9112 to new reply objects. readFrom on each object fills its
 * fields from a DataInputStream, and writeTo writes them back in the same order, so each pair must
 * stay in step. The read and write helpers at the end hold the shared layouts of the
 * account-summary and lobby-info payloads.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ClientServerReply extends EventPayload{	
	/**
	 * Returns a new, unread reply for the id; its fields stay unset until readFrom runs. Any id
	 * outside 9101–9112 falls through the switch and yields null, so callers must check the
	 * result.
	 */
	public SerialObject getSeat(int id) {
		ClientServerReply result = null;
		switch (id) {
		case 9101:
			result = new ClientServerReply() {
				public SerializableState state;

				public int count() {
					return 9101;
				}

				public void readFrom(java.io.DataInputStream input)
						throws IOException {
					// Wire order is: int code, UTF message, players via SeatCodec, a counted list
					// of result strings, a counted list of argument strings, then the table
					// update; writeTo emits the same order.
					state = new SerializableState();
					state.setCode(input.readInt());
					state.setMessage(input.readUTF());
					state.setPlayers(SeatCodec.readSession(input));
					// With a count of zero or less, the loop is skipped and setResults is never
					// called.
					int r = input.readInt();
					if (r > 0) {
						List results = new ArrayList();
						for (int i = 0; i < r; i++) {
							String d = input.readUTF();
							// The literal "<null>" stands in for a null element because writeUTF
							// cannot carry null, so a real string equal to "<null>" also comes
							// back as null.
							if (d.equals("<null>"))
								d = null;
							results.add(d);
						}
						state.setResults(results.toArray());
					}
					int a = input.readInt();
					if (a > 0) {
						List args = new ArrayList();
						for (int i = 0; i < a; i++) {
							String d = input.readUTF();
							if (d.equals("<null>"))
								d = null;
							args.add(d);
						}
						state.setArgs(args.toArray());
					}
					state.setSession(new TableUpdate(input));
				}

				public String toString() {
					return "ClientServerReply.GetTableDetailsReply";
				}

				public void writeTo(DataOutputStream output) throws IOException {
					output.writeInt(state.getCode());
					output.writeUTF(state.getMessage());
					// A missing player array is written as an empty array rather than skipped,
					// which keeps the stream aligned with readSession in readFrom.
					if (state.getPlayers() == null)
						SeatCodec.writePlayers(output, new SeatInfo2[0]);
					else
						SeatCodec.writePlayers(output, state.getPlayers());
					if (state.getResults() != null) {
						int l = state.getResults().length;
						output.writeInt(l);
						for (int i = 0; i < l; i++) {
							Object d = state.getResults()[i];
							if (d == null)
								output.writeUTF("<null>");
							else
								output.writeUTF(d.toString());
						}

					} else {
						// Null results are sent as a count of 0, and the reader then skips
						// setResults.
						output.writeInt(0);
					}
					if (state.getArgs() != null) {
						int l = state.getArgs().length;
						output.writeInt(l);
						for (int i = 0; i < l; i++) {
							Object d = state.getArgs()[i];
							if (d == null)
								output.writeUTF("<null>");
							else
								output.writeUTF(d.toString());
						}

					} else {
						output.writeInt(0);
					}
					// The session is written last to match readFrom, and getSession must not be
					// null at this point.
					state.getSession().write(output);
				}
			};
			break;
		case 9102:
			result = new ClientServerReply() {
				public SerializableState state;

				public int count() {
					return 9101;
				}

				public void readFrom(java.io.DataInputStream input)
						throws IOException {
					// Decodes exactly the same layout as reply 9101 above.
					state = new SerializableState();
					state.setCode(input.readInt());
					state.setMessage(input.readUTF());
					state.setPlayers(SeatCodec.readSession(input));
					int r = input.readInt();
					if (r > 0) {
						List results = new ArrayList();
						for (int i = 0; i < r; i++) {
							String d = input.readUTF();
							if (d.equals("<null>"))
								d = null;
							results.add(d);
						}
						state.setResults(results.toArray());
					}
					int a = input.readInt();
					if (a > 0) {
						List args = new ArrayList();
						for (int i = 0; i < a; i++) {
							String d = input.readUTF();
							if (d.equals("<null>"))
								d = null;
							args.add(d);
						}
						state.setArgs(args.toArray());
					}
					state.setSession(new TableUpdate(input));
				}

				public String toString() {
					return "ClientServerReply.GetTableDetailsReply";
				}

				public void writeTo(DataOutputStream output) throws IOException {
					output.writeInt(state.getCode());
					output.writeUTF(state.getMessage());
					if (state.getPlayers() == null)
						SeatCodec.writePlayers(output, new SeatInfo2[0]);
					else
						SeatCodec.writePlayers(output, state.getPlayers());
					if (state.getResults() != null) {
						int l = state.getResults().length;
						output.writeInt(l);
						for (int i = 0; i < l; i++) {
							Object d = state.getResults()[i];
							if (d == null)
								output.writeUTF("<null>");
							else
								output.writeUTF(d.toString());
						}

					} else {
						output.writeInt(0);
					}
					if (state.getArgs() != null) {
						int l = state.getArgs().length;
						output.writeInt(l);
						for (int i = 0; i < l; i++) {
							Object d = state.getArgs()[i];
							if (d == null)
								output.writeUTF("<null>");
							else
								output.writeUTF(d.toString());
						}

					} else {
						output.writeInt(0);
					}
					state.getSession().write(output);
				}
			};
			break;

		case 9103:
			result = new ClientServerReply() {
				public HandSummary summary;

				public int count() {
					return 9103;
				}

				public void readFrom(java.io.DataInputStream input)
						throws IOException {
					summary = readAccountSummary(input);
				}

				public String toString() {
					return "ClientServerReply.GetAccountSummaryReply";
				}

				public void writeTo(java.io.DataOutputStream output)
						throws IOException {
					writeAccountSummary(summary, output);
				}

			};
			break;
		case 9104:
			result = new ClientServerReply() {
				public BetSettings settings;

				public int count() {
					return 9104;
				}

				public void readFrom(java.io.DataInputStream input)
						throws IOException {
					settings = readLobbyInfo(input);
				}

				public String toString() {
					return "ClientServerReply.GetLobbyInfoReply";
				}

				public void writeTo(java.io.DataOutputStream output)
						throws IOException {
					writeLobbyInfo(output, settings);
				}

			};
			break;
		case 9105:
			result = new ClientServerReply() {
				public int total;

				public int available;

				public int count() {
					return 9105;
				}

				public void readFrom(java.io.DataInputStream input)
						throws IOException {
					// available comes before total on the wire, the reverse of the order in which
					// they are declared; writeTo keeps this order.
					available = input.readInt();
					total = input.readInt();
				}

				public String toString() {
					return "ClientServerReply.GetAllInInfoReply";
				}

				public void writeTo(java.io.DataOutputStream output)
						throws IOException {
					output.writeInt(available);
					output.writeInt(total);
				}

			};
			break;

		case 9106:
			result = new UserNoteInitalDataReply() {
				public int count() {
					return 9106;
				}

				public void readFrom(java.io.DataInputStream input)
						throws IOException {
					// The note count and each id are unsigned 16-bit values (0–65535). For each
					// note the id comes first, then the string written from getExtra, then the one
					// written from getName.
					int c = input.readUnsignedShort();
					for (int i = 0; i < c; i++) {
						int s = input.readUnsignedShort();
						String e = input.readUTF();
						String n = input.readUTF();
						notes.add(new HandHistoryEntry(s, n, e));
					}
				}

				public String toString() {
					return "ClientServerReply.UserNoteInitalDataReply";
				}

				public void writeTo(java.io.DataOutputStream output)
						throws IOException {
					// The count is sent as 16 bits, so the reader recovers it only for lists of up
					// to 65535 notes.
					output.writeShort(notes.size());
					for (Iterator i = notes.iterator(); i.hasNext();) {
						HandHistoryEntry entry = (HandHistoryEntry) i.next();
						output.writeShort(entry.getId());
						output.writeUTF(entry.getExtra());
						output.writeUTF(entry.getName());
					}
				}

			};
			break;
		case 9107:
			result = new LogonReply();
			break;
		case 9108:
			result = new ClientServerReply() {
				public NamedEntry entry;

				public int count() {
					return 9108;
				}

				public NamedEntry getPayload() {
					return entry;
				}

				public void readFrom(DataInputStream input) throws IOException {
					entry = new NamedEntry(input);
				}

				public void writeTo(DataOutputStream output) throws IOException {
					entry.serialize(output);
				}

			};
			break;

		case 9109:
			result = new ClientServerReply() {
				public List entries;

				public int count() {
					return 9109;
				}

				public List getPayload() {
					return entries;
				}

				public void readFrom(DataInputStream input) throws IOException {
					// The entry count is a single unsigned byte, so at most 255 entries
					// round-trip. For example, three entries are sent as byte 3 followed by three
					// serialized NamedEntry records.
					int size = input.readUnsignedByte();
					entries = new ArrayList(size);
					for (int i = 0; i < size; i++) {
						NamedEntry entry = new NamedEntry(input);
						entries.add(entry);
					}

				}

				public void writeTo(DataOutputStream output) throws IOException {
					output.writeByte(entries.size());
					// The loop body is empty; each entry is serialized in the update clause, in
					// list order.
					for (Iterator i = entries.iterator(); i.hasNext(); ((NamedEntry) i
							.next()).serialize(output))
						;
				}

			};
			break;
		case 9110:
			result = new ClientServerReply() {
				public int position;

				public int first;

				public int second;

				public int count() {
					return 9110;
				}

				public void readFrom(DataInputStream input) throws IOException {
					// position is an unsigned byte (0–255), while first and second are signed
					// 16-bit values (−32768 to 32767).
					position = input.readUnsignedByte();
					first = input.readShort();
					second = input.readShort();
				}

				public String toString() {
					return "TableServerReply.WaitingListReply";
				}

				public void writeTo(DataOutputStream output) throws IOException {
					output.writeByte(position);
					output.writeShort(first);
					output.writeShort(second);
				}

			};
			break;

		case 9111:
			result = new ClientServerReply() {
				public String text;

				public int count() {
					return 9111;
				}

				public String getPayload() {
					return text;
				}

				public void readFrom(DataInputStream input) throws IOException {
					// The payload is one modified-UTF-8 string; writeUTF throws
					// UTFDataFormatException when its encoding exceeds 65535 bytes.
					text = input.readUTF();
				}

				public void writeTo(DataOutputStream output) throws IOException {
					output.writeUTF(text);
				}

			};
			break;

		case 9112:
			result = new ClientServerReply() {
				public String text;

				public int count() {
					return 9112;
				}

				public String getPayload() {
					return text;
				}

				public void readFrom(DataInputStream input) throws IOException {
					text = input.readUTF();
				}

				public void writeTo(DataOutputStream output) throws IOException {
					output.writeUTF(text);
				}

			};
			break;
		}
		return result;
	}

	public int getCount() {
		return 9101;
	}

	public int getSize() {
		return 9120;
	}

	/**
	 * Java evaluates constructor arguments left to right, which fixes the stream order: title,
	 * subtitle and note strings, then four ChipAmount values, matching writeAccountSummary.
	 */
	public HandSummary readAccountSummary(DataInputStream input) throws IOException {
		HandSummary result = new HandSummary(input.readUTF(), input.readUTF(),
				input.readUTF(), new ChipAmount(input), new ChipAmount(input),
				new ChipAmount(input), new ChipAmount(input));
		return result;

	}

	/**
	 * The layout is int minimum, int maximum, ChipAmount step, int precision; writeLobbyInfo
	 * writes the same order.
	 */
	public BetSettings readLobbyInfo(DataInputStream input) throws IOException {
		BetSettings result = new BetSettings();
		result.setMinimum(input.readInt());
		result.setMaximum(input.readInt());
		result.setStep(new ChipAmount(input));
		result.setPrecision(input.readInt());
		return result;
	}

	/**
	 * Every getter result must be non-null, because writeUTF and writeTo are called on them
	 * directly.
	 */
	public void writeAccountSummary(HandSummary summary, DataOutputStream output) throws IOException {
		output.writeUTF(summary.getTitle());
		output.writeUTF(summary.getSubtitle());
		output.writeUTF(summary.getNote());
		summary.getFirst().writeTo(output);
		summary.getSecond().writeTo(output);
		summary.getThird().writeTo(output);
		summary.getFourth().writeTo(output);
	}

	public void writeLobbyInfo(java.io.DataOutputStream output,
			BetSettings settings) throws IOException {
		output.writeInt(settings.getMinimum());
		output.writeInt(settings.getMaximum());
		settings.getStep().writeTo(output);
		output.writeInt(settings.getPrecision());
	}

	/**
	 * The reply to the user-note list request (9006): the notes the server keeps for the user, as
	 * HandHistoryEntry records (level, text, user name).
	 */
	public abstract static class UserNoteInitalDataReply extends ClientServerReply {
		/**
		 * Filled by readFrom and walked by writeTo; it starts empty, so a reply that was never
		 * read writes a count of 0.
		 */
		public List notes = new ArrayList();
	}

	/**
	 * The reply to the logon request: 1 when the server accepted the name and password.
	 */
	public static class LogonReply extends ClientServerReply {
		private int result;

		public LogonReply() {
		}

		public LogonReply(int result) {
			this.result = result;
		}

		public int count() {
			return 9107;
		}

		public int getResult() {
			return result;
		}

		public void readFrom(java.io.DataInputStream input)
				throws IOException {
			// Only one signed byte is read, so a result outside −128 to 127 comes back changed;
			// for example, 200 reads as −56.
			result = input.readByte();
		}

		public String toString() {
			return "ClientServerReply.LogonReply";
		}

		public void writeTo(java.io.DataOutputStream output)
				throws IOException {
			output.writeByte(result);
		}
	}
}
