/*
 * A singly linked cell; next stays null until it is linked.
 */
package poker.client;

public class LinkedNode
{

  public Object value;

  public LinkedNode next = null;

  public LinkedNode(Object value)
  {
    this.value = value;
  }

}
