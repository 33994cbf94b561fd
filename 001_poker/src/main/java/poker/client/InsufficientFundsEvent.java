/*
 * Describes an account that lacks funds: the account name, the needed and held ItemLists, and a
 * TimeRange. writeTo emits them in that fixed order and readFrom reads them back in the same
 * order.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InsufficientFundsEvent extends EventFactory {

	public String accountName;

	public ItemList needed;

	public ItemList account;

	public TimeRange balance;

	public InsufficientFundsEvent() {
	}

	public int count() {
		return 0x4cc8b;
	}

	public ItemList getAccount() {
		return this.account;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public ItemList getNeeded() {
		return this.needed;
	}

	public TimeRange getBalance() {
		return this.balance;
	}

	/**
	 * The read order must match writeTo field for field, because the stream carries no markers.
	 * The parameter is the input stream.
	 */
	public void readFrom(final DataInputStream accountNumber) throws IOException {
		this.accountName = accountNumber.readUTF();
		this.needed = new ItemList(accountNumber);
		this.account = new ItemList(accountNumber);
		this.balance = new TimeRange(accountNumber);
	}

	/**
	 * The balance field is left out of this text.
	 */
	public String toString() {
		return (new StringBuffer()).append("InsufficientFundsEvent[ ").append(this.accountName).append(" needed = ").append(this.needed).append(", in account ")
				.append(this.account).append("]").toString();
	}

	/**
	 * All four fields must be set before writing, since each one is dereferenced or written
	 * directly.
	 */
	public void writeTo(final DataOutputStream out) throws IOException {
		out.writeUTF(this.accountName);
		this.needed.write(out);
		this.account.write(out);
		this.balance.writeTo(out);
	}

}
