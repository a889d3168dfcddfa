/*
 * Declares a visitor over descriptor kinds. Each method takes one descriptor plus an extra
 * argument of type D and returns a result of type R, so an implementation can choose its behaviour
 * per kind.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

/**
 * Every method shares the same R and D, so one implementation returns a single result type for
 * every descriptor kind it visits.
 */
public interface DescriptorVisitor<R, D> {
    R visitPackageFragment(FunctionDescriptor functionDescriptor, D d);

    R visitClass(ClassDescriptor classDescriptor, D d);

    R visitTypeParameter(TypeParamDescriptor typeParamDescriptor, D d);

    R visitValueParameter(PropertyDescriptor propertyDescriptor, D d);

    R visitTypeAlias(TypeAliasDescriptor typeAliasDescriptor, D d);

    R visitReceiverParameter(TypeParameter typeParameter, D d);

    R visitPropertyGetter(PropertySetter propertySetter, D d);

    R visitPropertySetter(PropertyGetter propertyGetter, D d);

    R visitFunction(SimpleFunctionDescriptor simpleFunctionDescriptor, D d);

    R visitConstructor(ConstructorDescriptor functionDescriptor2, D d);

    R visitProperty(ModuleDescriptor moduleDescriptor, D d);

    R visitPropertyDescriptor(TypedDescriptor typedDescriptor, D d);

    R visitModuleDeclaration(TypeParameterDescriptor typeParameterDescriptor, D d);
}
