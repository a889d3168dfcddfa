package unnamed;

/** The setter of a property, a function descriptor. */
public interface PropertySetter extends FunctionDescriptor {
}
