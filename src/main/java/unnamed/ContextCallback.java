/*
 * Adds no members to ScheduledTask and serves only as a distinct type for that contract.
 */
package unnamed;

public interface ContextCallback extends ScheduledTask {
}
