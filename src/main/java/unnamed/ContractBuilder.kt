/*
 * Marker interface for the contracts DSL that extends the contracts Effect type and declares no
 * members of its own.
 */
@file:Suppress("INVISIBLE_REFERENCE") // ContractsDsl is internal to kotlin-stdlib
package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.Effect as ContractEffect
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
interface ContractBuilder : ContractEffect
