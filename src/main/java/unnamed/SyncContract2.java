package unnamed;

public interface SyncContract2 extends ContextCallback {
    
}
