/*
 * Holds QueueEntry items in first-in, first-out order. push adds at the head of the list and pop
 * takes from the tail, so the oldest entry comes out first. pop returns null on an empty queue
 * instead of throwing. toString lists the size and each entry on its own line.
 */
package poker.client;

import java.util.Iterator;
import java.util.LinkedList;

public class AnimationQueue {

  private final LinkedList queue;

  public AnimationQueue() {
    queue = new LinkedList();
  }
  
  public void push(AnimationQueues.QueueEntry anim) {
    queue.addFirst(anim);
  }
  
  public void clear() {
      queue.clear();
  }
  
  public AnimationQueues.QueueEntry pop() {
    if ( queue.size() > 0 ) {
      return (AnimationQueues.QueueEntry) queue.removeLast();
    }
    return null;
  }
  
  public String toString() {
    String lineSeparator = System.getProperty("line.separator");
    StringBuffer buffer = new StringBuffer(lineSeparator);
    buffer.append("[ AnimationQueue size :").append(queue.size()).append(lineSeparator);
    if ( queue.size() > 0 ) {
      buffer.append("Queue elements: ").append(lineSeparator);
      Iterator i = queue.iterator();
      while ( i.hasNext() ) {
        AnimationQueues.QueueEntry o = (AnimationQueues.QueueEntry) i.next();
        buffer.append(o).append(lineSeparator);
      }
    }
    buffer.append("]").append(lineSeparator);
    return buffer.toString();
  }
  
}
