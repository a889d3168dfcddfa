/*
 * Describes a constructor declared in a Java class within Kotlin's descriptor model, and adds two
 * parameter-name flags to the standard class-constructor descriptor. createJavaConstructor builds
 * a fresh descriptor of kind DECLARATION. createSubstitutedCopy and enhance derive new copies
 * through createDescriptor, and createSubstitutedCopy carries both flags over to the copy. enhance
 * swaps in a supplied receiver type, value-parameter data and return type, and keeps the owner,
 * annotations, modality and visibility. Each public entry point checks its @NotNull arguments and
 * passes any null to reportNullArgument, which builds the message from a numeric index and throws.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaCallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.UtilKt;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.ValueParameterData;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementing JavaCallableMemberDescriptor makes the two parameter-name flags and enhance part of
 * this descriptor's contract, beyond the plain constructor descriptor.
 */
public class JavaClassConstructorDescriptor extends ClassConstructorDescriptorImpl implements JavaCallableMemberDescriptor {

    /**
     * Entry point for a constructor read from Java. It passes no original descriptor, and the kind
     * is always DECLARATION. Nulls found here use indexes 4 to 6, so the message names
     * createJavaConstructor.
     */
    @NotNull
    public static JavaClassConstructorDescriptor createJavaConstructor(@NotNull ClassDescriptor containingDeclaration, @NotNull Annotations annotations, boolean isPrimary, @NotNull SourceElement source) {
        if (containingDeclaration == null) {
            reportNullArgument(4);
        }
        if (annotations == null) {
            reportNullArgument(5);
        }
        if (source == null) {
            reportNullArgument(6);
        }
        return new JavaClassConstructorDescriptor(containingDeclaration, null, annotations, isPrimary, CallableMemberDescriptor.Kind.DECLARATION, source);
    }

    /**
     * Both flags start as null and only their setters fill them. The boolean getters unbox them,
     * so each setter must run before its getter is called, or the unboxing throws
     * NullPointerException.
     */
    private Boolean hasStableParamNames = null;
    private Boolean hasSynthesizedFlag = null;
    public static final boolean $assertionsDisabled$ = false;

    /**
     * Java requires the super call to come first, so these null checks run only after the
     * superclass has already received the arguments. Indexes 0 to 3 report the method as <init>.
     */
    public JavaClassConstructorDescriptor(@NotNull ClassDescriptor containingDeclaration, @Nullable JavaClassConstructorDescriptor original, @NotNull Annotations annotations, boolean isPrimary, @NotNull CallableMemberDescriptor.Kind kind, @NotNull SourceElement source) {
        super(containingDeclaration, original, annotations, isPrimary, kind, source);
        if (containingDeclaration == null) {
            reportNullArgument(0);
        }
        if (annotations == null) {
            reportNullArgument(1);
        }
        if (kind == null) {
            reportNullArgument(2);
        }
        if (source == null) {
            reportNullArgument(3);
        }
    }

    @Override
    public boolean hasStableParameterNames() {
        return hasStableParamNames;
    }

    @Override
    public boolean hasSynthesizedParameterNames() {
        return hasSynthesizedFlag;
    }

    @NotNull
    @Override
    public JavaClassConstructorDescriptor createSubstitutedCopy(@NotNull DeclarationDescriptor newOwner, @Nullable FunctionDescriptor newCopy, @NotNull CallableMemberDescriptor.Kind kind, @Nullable Name newName, @NotNull Annotations annotations, @NotNull SourceElement source) {
        if (newOwner == null) {
            reportNullArgument(7);
        }
        if (kind == null) {
            reportNullArgument(8);
        }
        if (annotations == null) {
            reportNullArgument(9);
        }
        if (source == null) {
            reportNullArgument(10);
        }
        // Only DECLARATION and SYNTHESIZED copies are allowed. Any other kind, such as
        // FAKE_OVERRIDE or DELEGATION, throws before anything is created.
        if (!(kind == CallableMemberDescriptor.Kind.DECLARATION || kind == CallableMemberDescriptor.Kind.SYNTHESIZED)) {
            throw new IllegalStateException("Attempt at creating a constructor that is not a declaration: \ncopy from: " + this + "\nnewOwner: " + newOwner + "\nkind: " + kind);
        }
        // newOwner must be a ClassDescriptor, and newCopy, when it is non-null, must be a
        // JavaClassConstructorDescriptor, or the casts throw ClassCastException. newCopy becomes
        // the copy's original.
        JavaClassConstructorDescriptor result = createDescriptor((ClassDescriptor) newOwner, (JavaClassConstructorDescriptor) newCopy, kind, source, annotations);
        // The flags are read from this descriptor, so both must already be set on it, because the
        // getters unbox them.
        result.setHasStableParameterNames(hasStableParameterNames());
        result.setHasSynthesizedParameterNames(hasSynthesizedParameterNames());
        if (result == null) {
            reportNullArgument(11);
        }
        return result;
    }

    /**
     * Keeps this descriptor's inherited isPrimary value and takes everything else from the
     * arguments. It sets neither flag; createSubstitutedCopy sets them afterwards.
     */
    @NotNull
    public JavaClassConstructorDescriptor createDescriptor(@NotNull ClassDescriptor containingDeclaration, @Nullable JavaClassConstructorDescriptor original, @NotNull CallableMemberDescriptor.Kind kind, @NotNull SourceElement source, @NotNull Annotations annotations) {
        if (containingDeclaration == null) {
            reportNullArgument(12);
        }
        if (kind == null) {
            reportNullArgument(13);
        }
        if (source == null) {
            reportNullArgument(14);
        }
        if (annotations == null) {
            reportNullArgument(15);
        }
        return new JavaClassConstructorDescriptor(containingDeclaration, original, annotations, isPrimary, kind, source);
    }

    @Override
    public void setHasStableParameterNames(boolean hasStableParamNames2) {
        this.hasStableParamNames = hasStableParamNames2;
    }

    @Override
    public void setHasSynthesizedParameterNames(boolean hasSynthesizedFlag2) {
        this.hasSynthesizedFlag = hasSynthesizedFlag2;
    }

    /**
     * Returns an initialized copy with the same owner, kind, annotations and source as this
     * descriptor, with no original and no new name, carrying the supplied types.
     */
    @NotNull
    @Override
    public JavaClassConstructorDescriptor enhance(@Nullable KotlinType receiverPayload, @NotNull List<ValueParameterData> valueParameterPayload, @NotNull KotlinType returnTypePayload, @Nullable Pair<CallableDescriptor.UserDataKey<?>, ?> userData) {
        if (valueParameterPayload == null) {
            reportNullArgument(16);
        }
        if (returnTypePayload == null) {
            reportNullArgument(17);
        }
        JavaClassConstructorDescriptor copy = createSubstitutedCopy(getContainingDeclaration(), null, getKind(), null, getAnnotations(), getSource());
        // A non-null receiverPayload becomes a new extension receiver with empty annotations; a
        // null one leaves the copy without an extension receiver. The dispatch receiver, type
        // parameters, modality and visibility come from this descriptor.
        // UtilKt.copyValueParameters pairs the enhanced data with the current value parameters and
        // makes copy their owner.
        copy.initialize(receiverPayload == null ? null : DescriptorFactory.createExtensionReceiverParameterForCallable(copy, receiverPayload, Annotations.Companion.getEMPTY()), getDispatchReceiverParameter(), getTypeParameters(), UtilKt.copyValueParameters(valueParameterPayload, getValueParameters(), copy), returnTypePayload, getModality(), getVisibility());
        // When userData is given, it is stored on the copy as one key/value entry. A null pair
        // adds nothing.
        if (userData != null) {
            copy.putInUserDataMap(userData.getFirst(), userData.getSecond());
        }
        if (copy == null) {
            reportNullArgument(18);
        }
        return copy;
    }

    // Throws for a null @NotNull argument, or for a null return value at indexes 11 and 18.
    private static void reportNullArgument(int index) {
        // Indexes 11 and 18 are return-value checks and use the two-slot method message. Every
        // other index uses the three-slot argument message.
        String format = index != 11 && index != 18 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[index != 11 && index != 18 ? 3 : 2];
        // The first slot holds the parameter name for argument checks, or the class path for the
        // two return checks. Indexes 0 and 4 have no case of their own and fall to
        // containingDeclaration.
        switch (index) {
            case 1:
            case 5:
            case 9:
            case 15:
                args[0] = "annotations";
                break;
            case 2:
            case 8:
            case 13:
                args[0] = "kind";
                break;
            case 3:
            case 6:
            case 10:
                args[0] = "source";
                break;
            case 7:
            case 12:
                args[0] = "newOwner";
                break;
            case 11:
            case 18:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaClassConstructorDescriptor";
                break;
            case 14:
                args[0] = "sourceElement";
                break;
            case 16:
                args[0] = "enhancedValueParametersData";
                break;
            case 17:
                args[0] = "enhancedReturnType";
                break;
            default:
                args[0] = "containingDeclaration";
                break;
        }
        // The second slot holds the class path for argument checks. For return checks it holds the
        // method name: createSubstitutedCopy for 11, enhance for 18.
        if (index != 11) {
            if (index != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaClassConstructorDescriptor";
            } else {
                args[1] = "enhance";
            }
        } else {
            args[1] = "createSubstitutedCopy";
        }
        // The third slot names the method, and indexes 0 to 3 fall to <init>. Example: index 9
        // gives "Argument for @NotNull parameter 'annotations' of
        // kotlin/.../JavaClassConstructorDescriptor.createSubstitutedCopy must not be null".
        switch (index) {
            case 4:
            case 5:
            case 6:
                args[2] = "createJavaConstructor";
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                args[2] = "createSubstitutedCopy";
                break;
            case 11:
            case 18:
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                args[2] = "createDescriptor";
                break;
            case 16:
            case 17:
                args[2] = "enhance";
                break;
            default:
                args[2] = "<init>";
                break;
        }
        String message = String.format(format, args);
        // Argument checks throw IllegalArgumentException and return checks throw
        // IllegalStateException, so this method never returns normally.
        throw index != 11 && index != 18 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
}
