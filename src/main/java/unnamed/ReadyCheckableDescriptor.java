package unnamed;

public interface ReadyCheckableDescriptor extends ConstantExpression {
    boolean isReadyForShow();
}
