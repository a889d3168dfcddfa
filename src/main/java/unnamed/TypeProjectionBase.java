/*
 * Gives TypeProjection subclasses shared equals, hashCode and toString, built only from the star
 * flag, the projection kind and the type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class TypeProjectionBase implements TypeProjection {

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TypeProjection)) {
         return false;
      } else {
         TypeProjection that = (TypeProjection)o;
         // The star flag and kind are compared before the type, so projections that differ only in
         // kind are unequal even with equal types.
         if (this.isStarProjection() != that.isStarProjection()) {
            return false;
         } else if (this.getProjectionKind() != that.getProjectionKind()) {
            return false;
         } else {
            return this.getType().equals(that.getType());
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.getProjectionKind().hashCode();
      // Checked before the star case. For a kind hash of k, such a type gives k*31+19, a star
      // projection gives k*31+17, and anything else gives k*31 plus the type's hash.
      if (TypeUtils.noExpectedType(this.getType())) {
         result = result * 31 + 19;
      } else if (this.isStarProjection()) {
         result = result * 31 + 17;
      } else {
         result = result * 31 + this.getType().hashCode();
      }

      return result;
   }

   @Override
   public String toString() {
      if (this.isStarProjection()) {
         return "*";
      } else {
         // Invariant projections print only the type; any other kind prints the kind, a space, and
         // then the type.
         return this.getProjectionKind() == Variance.INVARIANT ? this.getType().toString() : this.getProjectionKind() + " " + this.getType();
      }
   }
}
