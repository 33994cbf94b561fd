/*
 * Callback that receives an int together with a boolean flag.
 */
package poker.client;

public interface ValueCallback
{

    public abstract void invoke(int i, boolean flag);
}
