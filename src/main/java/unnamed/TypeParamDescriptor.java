package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

/** A declaration that a {@link DescriptorVisitor} visits through visitTypeParameter. */
public interface TypeParamDescriptor extends DeclarationDescriptor {
}
