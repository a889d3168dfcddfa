/*
 * A singleton TypeSystemContext that holds no state and implements its queries by delegation.
 * Every method forwards to the static helper of the same name in
 * TypeSystemContext.TypeSystemDefaults, passing this instance first and then the call's own
 * arguments unchanged and in order. It has no instance fields, so one INSTANCE serves all callers;
 * the private constructor and the static block make that the only instance created here. All
 * results, null returns and index handling come from those defaults, so a change to any query's
 * behaviour belongs there rather than here.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeCheckerContext;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassicTypeSystemContext implements TypeSystemContext {
   @NotNull
   public static final ClassicTypeSystemContext INSTANCE;

   @Override
   @NotNull
   public TypeConstructorMarkerHolder asFlexibleType(@NotNull KotlinTypeMarker $this$asFlexibleType) {
      // The parameter carrying the $this$ prefix is the value being queried; like every method
      // here it goes to the helper right after this, with no conversion.
      return TypeSystemContext.TypeSystemDefaults.asFlexibleType(this, $this$asFlexibleType);
   }

   @Override
   @NotNull
   public KotlinTypeMarker getArgumentType(@NotNull ContextCallback $this$argumentType) {
      return TypeSystemContext.TypeSystemDefaults.getArgumentType(this, $this$argumentType);
   }

   @Override
   @Nullable
   public KotlinTypeMarker lowerBoundIfFlexible(@NotNull ScheduledTask $this$lowerBoundIfFlexible) {
      return TypeSystemContext.TypeSystemDefaults.lowerBoundIfFlexible(this, $this$lowerBoundIfFlexible);
   }

   @Override
   @NotNull
   public BaseSyncListener getTypeConstructor(@NotNull KotlinTypeMarker $this$typeConstructor) {
      return TypeSystemContext.TypeSystemDefaults.getTypeConstructor(this, $this$typeConstructor);
   }

   @Override
   @NotNull
   public KotlinTypeMarker withNullability(@NotNull KotlinTypeMarker $this$withNullability, boolean nullable) {
      // The nullable flag reaches the default unchanged; this class keeps no nullability logic of
      // its own.
      return TypeSystemContext.TypeSystemDefaults.withNullability(this, $this$withNullability, nullable);
   }

   @Override
   public boolean isDenotable(@NotNull BaseSyncListener $this$isDenotable) {
      return TypeSystemContext.TypeSystemDefaults.isDenotable(this, $this$isDenotable);
   }

   @Override
   @NotNull
   public KotlinTypeMarker getArgumentUpperBound(@NotNull ContextCallback $this$argumentUpperBound) {
      return TypeSystemContext.TypeSystemDefaults.getArgumentUpperBound(this, $this$argumentUpperBound);
   }

   @Override
   public int getArgumentCount(@NotNull ScheduledTask $this$argumentCount) {
      // The count comes straight from the default, and no method here checks it against the
      // indexes callers pass.
      return TypeSystemContext.TypeSystemDefaults.getArgumentCount(this, $this$argumentCount);
   }

   @Override
   public boolean isIntegerLiteral(@NotNull ProtocolMarker $this$isIntegerLiteral) {
      return TypeSystemContext.TypeSystemDefaults.isIntegerLiteral(this, $this$isIntegerLiteral);
   }

   @Override
   @NotNull
   public TypeArgumentMarker getParameterArgument(@NotNull TypeConstructorMarkerHolder $this$parameterArgument, int index) {
      // index is forwarded unchecked, so what happens for a negative or too large value is decided
      // entirely by the default.
      return TypeSystemContext.TypeSystemDefaults.getParameterArgument(this, $this$parameterArgument, index);
   }

   @Override
   @NotNull
   public TypeProjectionMarker getProjectionAt(@NotNull BaseSyncListener $this$getArgument, int index) {
      return TypeSystemContext.TypeSystemDefaults.getProjectionAt(this, $this$getArgument, index);
   }

   @Override
   @NotNull
   public ScheduledTask commonSupertypeOf(@NotNull KotlinTypeMarker $this$commonSupertypeOf, @NotNull KotlinTypeMarker other) {
      // The receiver comes first and other second; swapping them at a call site changes what the
      // default receives.
      return TypeSystemContext.TypeSystemDefaults.commonSupertypeOf(this, $this$commonSupertypeOf, other);
   }

   @Override
   @NotNull
   public ScheduledTask markNullable(@NotNull ScheduledTask $this$markNullable, boolean reportCanBeNullable) {
      // reportCanBeNullable is forwarded as given; this method does not inspect or alter it.
      return TypeSystemContext.TypeSystemDefaults.markNullable(this, $this$markNullable, reportCanBeNullable);
   }

   @Override
   @Nullable
   public TypeProjectionMarker getTypeParameterOf(@NotNull BaseSyncListener $this$getTypeParameterOf) {
      // @Nullable result: callers need a null branch, since no default value is substituted here.
      return TypeSystemContext.TypeSystemDefaults.getTypeParameterOf(this, $this$getTypeParameterOf);
   }

   @Override
   @NotNull
   public KotlinTypeMarker getSimpleTypeBound(@NotNull SimpleBoundMarker $this$getBound) {
      return TypeSystemContext.TypeSystemDefaults.getSimpleTypeBound(this, $this$getBound);
   }

   @Override
   public boolean isStarProjection(@NotNull TypeArgumentMarker $this$isStarProjection) {
      return TypeSystemContext.TypeSystemDefaults.isStarProjection(this, $this$isStarProjection);
   }

   @Override
   public boolean isSubtypeArgument(@NotNull TypeProjectionMarker $this$isSubtypeArgument, @NotNull BaseSyncListener typeConstructor) {
      // The projection is the first operand and typeConstructor the second, in the order the
      // default is given them.
      return TypeSystemContext.TypeSystemDefaults.isSubtypeArgument(this, $this$isSubtypeArgument, typeConstructor);
   }

   @Override
   @NotNull
   public TypeVariance getArgumentVariance(@NotNull TypeProjectionMarker $this$argumentVariance) {
      return TypeSystemContext.TypeSystemDefaults.getArgumentVariance(this, $this$argumentVariance);
   }

   @Override
   public boolean isCapturedType(@NotNull KotlinTypeMarker $this$isCapturedType) {
      return TypeSystemContext.TypeSystemDefaults.isCapturedType(this, $this$isCapturedType);
   }

   @Override
   public boolean isInlineClass(@NotNull BaseSyncListener $this$isInlineClassType) {
      return TypeSystemContext.TypeSystemDefaults.isInlineClass(this, $this$isInlineClassType);
   }

   @Override
   @NotNull
   public KotlinTypeMarker getLowerBound(@NotNull ScheduledTask $this$lowerBound) {
      return TypeSystemContext.TypeSystemDefaults.getLowerBound(this, $this$lowerBound);
   }

   @Override
   public int getParameterCount(@NotNull TypeConstructorMarkerHolder $this$parametersCount) {
      return TypeSystemContext.TypeSystemDefaults.getParameterCount(this, $this$parametersCount);
   }

   @Override
   public boolean isNothingType(@NotNull KotlinTypeMarker $this$isNothing) {
      return TypeSystemContext.TypeSystemDefaults.isNothingType(this, $this$isNothing);
   }

   @Override
   public boolean isMarkedNullable(@NotNull ScheduledTask $this$isMarkedNullable) {
      return TypeSystemContext.TypeSystemDefaults.isMarkedNullable(this, $this$isMarkedNullable);
   }

   @Override
   @NotNull
   public SyncContract getCaptureStatusOf(@NotNull ProtocolMarker $this$captureStatus) {
      // Returns a SyncContract, while getCaptureStatus below takes the same kind of argument and
      // returns a CaptureStatus; the two go to different helpers.
      return TypeSystemContext.TypeSystemDefaults.getCaptureStatusOf(this, $this$captureStatus);
   }

   @Override
   @NotNull
   public TypeArgumentMarker getTypeArgumentMarker(@NotNull ScheduledTask $this$argument) {
      return TypeSystemContext.TypeSystemDefaults.getTypeArgumentMarker(this, $this$argument);
   }

   @Override
   @NotNull
   public TypeArgumentMarker getTypeArgumentAt(@NotNull ScheduledTask $this$getArgument, int index) {
      // Like getParameterArgument, the index goes to the default without a range check.
      return TypeSystemContext.TypeSystemDefaults.getTypeArgumentAt(this, $this$getArgument, index);
   }

   @Override
   public boolean isPrimitiveTypeConstructor(@NotNull BaseSyncListener $this$isPrimitiveTypeConstructor) {
      return TypeSystemContext.TypeSystemDefaults.isPrimitiveTypeConstructor(this, $this$isPrimitiveTypeConstructor);
   }

   @Override
   @Nullable
   public PrimitiveType getPrimitiveTypeOf(@NotNull BaseSyncListener $this$getPrimitiveType) {
      // @Nullable, like getPrimitiveTypeOrNull below; each calls its own helper, so they need not
      // agree.
      return TypeSystemContext.TypeSystemDefaults.getPrimitiveTypeOf(this, $this$getPrimitiveType);
   }

   @Override
   public boolean isFlexibleType(@NotNull KotlinTypeMarker $this$isFlexible) {
      return TypeSystemContext.TypeSystemDefaults.isFlexibleType(this, $this$isFlexible);
   }

   @Override
   public boolean isCapturedArgument(@NotNull ScheduledTask $this$isCapturedArgument) {
      return TypeSystemContext.TypeSystemDefaults.isCapturedArgument(this, $this$isCapturedArgument);
   }

   @Override
   public boolean isAnyTypeConstructor(@NotNull BaseSyncListener $this$isAnyConstructor) {
      return TypeSystemContext.TypeSystemDefaults.isAnyTypeConstructor(this, $this$isAnyConstructor);
   }

   @Override
   public int getSupertypeCount(@NotNull BaseSyncListener $this$supertypes) {
      return TypeSystemContext.TypeSystemDefaults.getSupertypeCount(this, $this$supertypes);
   }

   @Override
   public boolean isNothingConstructor(@NotNull BaseSyncListener $this$isNothingConstructor) {
      return TypeSystemContext.TypeSystemDefaults.isNothingConstructor(this, $this$isNothingConstructor);
   }

   @Override
   public boolean isEqualTypes(@NotNull KotlinTypeMarker a, @NotNull KotlinTypeMarker b) {
      // a and b are passed in the given order; any symmetry of the comparison depends on the
      // default.
      return TypeSystemContext.TypeSystemDefaults.isEqualTypes(this, a, b);
   }

   @Override
   public boolean isDynamicType(@NotNull KotlinTypeMarker $this$isDynamic) {
      return TypeSystemContext.TypeSystemDefaults.isDynamicType(this, $this$isDynamic);
   }

   @Override
   @Nullable
   public PrimitiveType getPrimitiveTypeOrNull(@NotNull BaseSyncListener $this$getPrimitiveTypeOrNull) {
      return TypeSystemContext.TypeSystemDefaults.getPrimitiveTypeOrNull(this, $this$getPrimitiveTypeOrNull);
   }

   @Override
   @NotNull
   public ScheduledTask getTypeOfProjection(@NotNull TypeProjectionMarker $this$getType) {
      return TypeSystemContext.TypeSystemDefaults.getTypeOfProjection(this, $this$getType);
   }

   @Override
   @NotNull
   public Collection<ScheduledTask> getSupertypesOf(@NotNull BaseSyncListener $this$supertypes) {
      // The collection is returned exactly as the default hands it back; this class neither copies
      // nor wraps it.
      return TypeSystemContext.TypeSystemDefaults.getSupertypesOf(this, $this$supertypes);
   }

   @Override
   public boolean isArrayConstructor(@NotNull BaseSyncListener $this$isArrayConstructor) {
      return TypeSystemContext.TypeSystemDefaults.isArrayConstructor(this, $this$isArrayConstructor);
   }

   @Override
   @NotNull
   public Collection<ScheduledTask> getUpperBoundsOf(@NotNull KotlinTypeMarker $this$upperBounds) {
      return TypeSystemContext.TypeSystemDefaults.getUpperBoundsOf(this, $this$upperBounds);
   }

   @Override
   @NotNull
   public BaseSyncListener getConstructorOf(@NotNull ScheduledTask $this$typeConstructor) {
      return TypeSystemContext.TypeSystemDefaults.getConstructorOf(this, $this$typeConstructor);
   }

   @Override
   @NotNull
   public CaptureStatus getCaptureStatus(@NotNull ProtocolMarker $this$captureStatus) {
      return TypeSystemContext.TypeSystemDefaults.getCaptureStatus(this, $this$captureStatus);
   }

   @Override
   @Nullable
   public ContextCallback getCapturedTypeArgument(@NotNull ScheduledTask $this$capturedTypeArgument) {
      return TypeSystemContext.TypeSystemDefaults.getCapturedTypeArgument(this, $this$capturedTypeArgument);
   }

   @Override
   @NotNull
   public TypeConstructorOwner getTypeVariableOwner(@NotNull BaseSyncListener $this$typeVariableOwner) {
      return TypeSystemContext.TypeSystemDefaults.getTypeVariableOwner(this, $this$typeVariableOwner);
   }

   @Override
   @NotNull
   public ScheduledTask createIntersectionType(@NotNull List<? extends ScheduledTask> typeList) {
      // The list goes to the default with no copy and no empty-list check in this class.
      return TypeSystemContext.TypeSystemDefaults.createIntersectionType(this, typeList);
   }

   @Override
   @NotNull
   public ScheduledTask getRepresentativeType(@NotNull ScheduledTask $this$representativeType) {
      return TypeSystemContext.TypeSystemDefaults.getRepresentativeType(this, $this$representativeType);
   }

   @Override
   @Nullable
   public ScheduledTask getCapturedSuperType(@NotNull ProtocolMarker $this$captureStatus) {
      return TypeSystemContext.TypeSystemDefaults.getCapturedSuperType(this, $this$captureStatus);
   }

   @Override
   public boolean isIntersectionConstructor(@NotNull BaseSyncListener $this$isIntersection) {
      return TypeSystemContext.TypeSystemDefaults.isIntersectionConstructor(this, $this$isIntersection);
   }

   @Override
   public boolean isUnitConstructor(@NotNull BaseSyncListener $this$isUnit) {
      return TypeSystemContext.TypeSystemDefaults.isUnitConstructor(this, $this$isUnit);
   }

   @Override
   @Nullable
   public ScheduledTask getOriginalType(@NotNull ScheduledTask $this$original) {
      return TypeSystemContext.TypeSystemDefaults.getOriginalType(this, $this$original);
   }

   @Override
   @Nullable
   public ProtocolMarker getFlexibleBounds(@NotNull KotlinTypeMarker $this$asFlexibleType) {
      // @Nullable: a null result must be handled by the caller, as with every @Nullable method
      // here.
      return TypeSystemContext.TypeSystemDefaults.getFlexibleBounds(this, $this$asFlexibleType);
   }

   @Override
   @NotNull
   public KotlinTypeMarker makeDefinitelyNotNull(@NotNull ScheduledTask $this$makeDefinitelyNotNullOrNull) {
      return TypeSystemContext.TypeSystemDefaults.makeDefinitelyNotNull(this, $this$makeDefinitelyNotNullOrNull);
   }

   @Override
   @NotNull
   public TypeVariance getArgumentVarianceOf(@NotNull TypeArgumentMarker $this$getVariance) {
      return TypeSystemContext.TypeSystemDefaults.getArgumentVarianceOf(this, $this$getVariance);
   }

   @Override
   public boolean isSubtypeOf(@NotNull ScheduledTask $this$isSubtypeOf, @NotNull FqName superTypeFqName) {
      return TypeSystemContext.TypeSystemDefaults.isSubtypeOf(this, $this$isSubtypeOf, superTypeFqName);
   }

   @Override
   @Nullable
   public TypeProjectionMarker getTypeParameterBound(@NotNull PluginBridge $this$getTypeParameterBound) {
      return TypeSystemContext.TypeSystemDefaults.getTypeParameterBound(this, $this$getTypeParameterBound);
   }

   @Override
   public boolean isCaptured(@NotNull ScheduledTask $this$isCaptured) {
      return TypeSystemContext.TypeSystemDefaults.isCaptured(this, $this$isCaptured);
   }

   @Override
   @Nullable
   public SimpleBoundMarker getTypeParameterDefault(@NotNull KotlinTypeMarker $this$getTypeParameterDefault) {
      return TypeSystemContext.TypeSystemDefaults.getTypeParameterDefault(this, $this$getTypeParameterDefault);
   }

   @Override
   @Nullable
   public KotlinTypeMarker captureFromArguments(@NotNull KotlinTypeMarker $this$captureFromArguments, @NotNull CaptureStatus status) {
      // status is forwarded unchanged, and the @Nullable result may be null.
      return TypeSystemContext.TypeSystemDefaults.captureFromArguments(this, $this$captureFromArguments, status);
   }

   @Override
   public boolean isStubType(@NotNull BaseSyncListener $this$isStubType) {
      return TypeSystemContext.TypeSystemDefaults.isStubType(this, $this$isStubType);
   }

   @Override
   @Nullable
   public TypeVariableMarker getTypeVariableOf(@NotNull ContextCallback $this$typeVariable) {
      return TypeSystemContext.TypeSystemDefaults.getTypeVariableOf(this, $this$typeVariable);
   }

   @Override
   @NotNull
   public ScheduledTask getType(@NotNull TypeArgumentMarker $this$getType) {
      return TypeSystemContext.TypeSystemDefaults.getType(this, $this$getType);
   }

   @Override
   @NotNull
   public TypeArgumentMarker getTypeArgumentOf(@NotNull SyncContract $this$getArgument) {
      return TypeSystemContext.TypeSystemDefaults.getTypeArgumentOf(this, $this$getArgument);
   }

   @NotNull
   public AbstractTypeCheckerContext createTypeCheckerContext(boolean errorTypesEqualToAnything, boolean stubTypesEqualToAnything) {
      // Unlike the other methods this one carries no @Override, yet it forwards the same way: both
      // flags go unchanged to the default, whose context is returned.
      return TypeSystemContext.TypeSystemDefaults.createTypeCheckerContext(this, errorTypesEqualToAnything, stubTypesEqualToAnything);
   }

   @Override
   public boolean isSameConstructor(@NotNull BaseSyncListener first, @NotNull BaseSyncListener second) {
      // first and second keep their order when passed on.
      return TypeSystemContext.TypeSystemDefaults.isSameConstructor(this, first, second);
   }

   @Override
   @NotNull
   public ScheduledTask getLowerOrSelf(@NotNull ScheduledTask $this$getLowerBoundIfFlexible) {
      return TypeSystemContext.TypeSystemDefaults.getLowerOrSelf(this, $this$getLowerBoundIfFlexible);
   }

   /**
    * Private, so the instance built in the static block below is the only one created.
    */
   private ClassicTypeSystemContext() {
   }

   static {
      // Runs once during class initialisation, so INSTANCE is set before any code can read it
      // through the class.
      ClassicTypeSystemContext context = new ClassicTypeSystemContext();
      INSTANCE = context;
   }
}
