/*
 * Holds a size b computed lazily by applying function c, which defaults to SizeConfigSmartLambdas'
 * matchParent, to the parent size a. A value of Integer.MIN_VALUE in a or b means unset.
 */
package com.squareup.contour.constraints;

import kotlin.jvm.functions.Function1;

public final class SizeConfig {
   public int a = -2147483648;
   public int b = -2147483648;
   public Function1 c;

   public SizeConfig() {
      this.c = SizeConfigSmartLambdas.INSTANCE.matchParent();
   }

   public final int a() {
      if (this.b == -2147483648) {
         boolean hasParentSize;
         String message;
         parentCheck: {
            int parentSize = this.a;
            if (parentSize != -2147483648) {
               hasParentSize = true;
            } else {
               hasParentSize = false;
            }

            if (hasParentSize) {
               break parentCheck;
            }

            message = "Triggering layout before parent geometry available".toString();
            throw new IllegalArgumentException(message);
         }

         // The result is cached in b, so later changes to a or c have no effect while b holds a
         // value.
         this.b = ((Number)this.c.invoke(this.a)).intValue();
      }

      return this.b;
   }
}
