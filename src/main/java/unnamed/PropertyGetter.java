package unnamed;

/** The getter of a property, a function descriptor. */
public interface PropertyGetter extends FunctionDescriptor {
}
