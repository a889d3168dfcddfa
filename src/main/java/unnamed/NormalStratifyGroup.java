package unnamed;

/** Priority layer of a worker that loads to show. */
public class NormalStratifyGroup extends Processor {
    public NormalStratifyGroup(StratifyGroupConfig source) {
        super(source);
    }
}
