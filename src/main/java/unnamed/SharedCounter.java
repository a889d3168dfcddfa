package unnamed;

public class SharedCounter {
    public static int count = 0;

}
