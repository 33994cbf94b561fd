package poker.client;

/**
 * Marks the services the client looks up (ThreadFactoryService is one).
 */
public interface ClientService {
}
