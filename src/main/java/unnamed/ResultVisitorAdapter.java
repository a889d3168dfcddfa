/*
 * Implements every visitor callback by routing it to a fallback that returns null, so a subclass
 * can override only the callbacks it needs and get null for the rest. Most callbacks go straight
 * to visitDefault. A few first pass through visitNode or visitPackageFragment, so overriding one
 * of those intermediate methods also changes the result of every callback routed through it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

/**
 * A default implementation of {@link DescriptorVisitor} interface.
 *
 */
public class ResultVisitorAdapter<R, D> implements DescriptorVisitor<R, D> {

    @Override
    public R visitPackageFragment(FunctionDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitClass(ClassDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitTypeParameter(TypeParamDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitValueParameter(PropertyDescriptor descriptor, D data) {
        // Routed through visitNode rather than straight to visitDefault, so an override of
        // visitNode also covers value parameters.
        return visitNode(descriptor, data);
    }

    @Override
    public R visitTypeAlias(TypeAliasDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitReceiverParameter(TypeParameter descriptor, D data) {
        // Receiver parameters also go through visitNode and share its override.
        return visitNode(descriptor, data);
    }

    @Override
    public R visitPropertyGetter(PropertySetter descriptor, D data) {
        // Getter, setter and constructor callbacks reuse visitPackageFragment, so overriding it
        // changes all four results at once.
        return visitPackageFragment(descriptor, data);
    }

    @Override
    public R visitPropertySetter(PropertyGetter descriptor, D data) {
        return visitPackageFragment(descriptor, data);
    }

    @Override
    public R visitFunction(SimpleFunctionDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitConstructor(ConstructorDescriptor descriptor, D data) {
        return visitPackageFragment(descriptor, data);
    }

    @Override
    public R visitProperty(ModuleDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitPropertyDescriptor(TypedDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R visitModuleDeclaration(TypeParameterDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    public R visitNode(ConstantExpression descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    public R visitDefault(DeclarationDescriptor descriptor, D data) {
        // The end of every routing chain in this class: returns null for any descriptor unless a
        // subclass overrides it.
        return null;
    }
}
