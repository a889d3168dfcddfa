package unnamed;

/** A value-parameter descriptor: a variable that a {@link DescriptorVisitor} visits through visitReceiverParameter. */
public interface TypeParameter extends ConstantExpression {
}
