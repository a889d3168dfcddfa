package unnamed;

public interface TypeVariableMarker extends ContextCallback {
    
}
