package unnamed;

public final class KotlinUnit {
    public static final KotlinUnit INSTANCE = new KotlinUnit();

    private KotlinUnit() {}

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
