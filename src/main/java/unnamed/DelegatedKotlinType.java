package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public abstract class DelegatedKotlinType extends Payload {

    public DelegatedKotlinType() {
        super(null);
    }

    @NotNull
    public abstract Payload getDelegate();

    @Override
    @NotNull
    public MemberScope getMemberScope() {
        return this.getDelegate().getMemberScope();
    }

    @Override
    @NotNull
    public ContainingDeclaration getAnnotations() {
        return this.getDelegate().getAnnotations();
    }

    @Override
    @NotNull
    public final AdConfig3 getFundamentalType() {
        Payload delegate = this.getDelegate();

        while (delegate instanceof DelegatedKotlinType) {
            delegate = ((DelegatedKotlinType) delegate).getDelegate();
        }

        return (AdConfig3) delegate;
    }

    public boolean isComputed() {
        return true;
    }

    @Override
    public boolean isDelegateNullable() {
        return this.getDelegate().isDelegateNullable();
    }

    @Override
    @NotNull
    public List<TypeProjection> getTypeArguments() {
        return this.getDelegate().getTypeArguments();
    }

    @Override
    @NotNull
    public KotlinConstructor getConstructor() {
        return this.getDelegate().getConstructor();
    }

    @Override
    @NotNull
    public String toString() {
        return this.isComputed() ? this.getDelegate().toString() : "<Not computed yet>";
    }
}
