/*
 * Serial object base that lets callers store an integer count.
 */
package poker.client;

public abstract class AbstractCounter extends SerialObject
{
	private int count;

	public void setCount(int newCount) {
		count = newCount;
	}
}
