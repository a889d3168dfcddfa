package unnamed;

/** Priority layer of a worker that loads to show. */
public class NormalStratifyGroup extends Processor {
    public NormalStratifyGroup(AdConfigSource2 source) {
        super(source);
    }
}
