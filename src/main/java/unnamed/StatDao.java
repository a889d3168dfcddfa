package unnamed;

public interface StatDao extends BaseCallback2 {}
