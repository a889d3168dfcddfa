package unnamed;

public interface ReadyCheckableAd2 extends ConstantExpression {
    boolean isReadyForShow();
}
