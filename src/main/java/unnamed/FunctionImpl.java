package unnamed;

/** The original function that a constructor descriptor was copied from. */
public interface FunctionImpl {
}
