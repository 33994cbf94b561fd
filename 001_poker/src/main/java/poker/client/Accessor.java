/*
 * Contract for opening an entity at a revision (yielding an EventPayload), updating it through an
 * EventHandler, and closing it at a TargetAddress.
 */
package poker.client;

public interface Accessor
{

	EventPayload open(AbstractCounter entity, TargetAddress target, long revision)
		throws CodedException;

	void update(AbstractCounter entity, TargetAddress target, EventHandler eventHandler)
		throws CodedException;

	void close(SerialObject entity, TargetAddress target)
		throws CodedException;
}
