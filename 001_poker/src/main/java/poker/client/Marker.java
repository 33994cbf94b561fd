package poker.client;

/**
 * Marker interface.
 */
public interface Marker
{
}
