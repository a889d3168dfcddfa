package unnamed;

public interface AdLoadable extends FunctionDescriptor {
}
