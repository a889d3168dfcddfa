/*
 * Pairs a simple type with the abbreviated form it was written as, delegating behavior to the
 * first; each transformation builds a new wrapper rather than mutating.
 */
package unnamed

class AbbreviatedType(override val delegate: SimpleType, val abbreviation: SimpleType) : DelegatingSimpleType() {
    val underlyingType: SimpleType get() = delegate

    override fun replaceAnnotations(newAnnotations: AnnotationContainer) =
        AbbreviatedType(delegate.replaceAnnotations(newAnnotations), abbreviation)

    override fun replaceDelegate(delegate: SimpleType) = AbbreviatedType(delegate, abbreviation)

    /**
     * Nullability goes to both types so the abbreviation stays in step with its expansion.
     */
    override fun makeNullableAsSpecified(nullable: Boolean) = AbbreviatedType(
        delegate.makeNullableAsSpecified(nullable),
        abbreviation.makeNullableAsSpecified(nullable)
    )

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) = AbbreviatedType(
        kotlinTypeRefiner.refineType(delegate) as SimpleType,
        kotlinTypeRefiner.refineType(abbreviation) as SimpleType
    )
}
