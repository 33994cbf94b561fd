package poker.client;

/**
 * Marker interface.
 */
public interface Tag
{
}
