/*
 * Marker interface that adds nothing to Processor.
 */
package unnamed;

public interface GameAdListener extends Processor {

}
