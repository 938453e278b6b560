/*
 * Resolves an integer lazily: the first call to a() runs function e against the attached container
 * b and caches the result in c. A c of Integer.MIN_VALUE means nothing is cached yet. Both b and e
 * must be set before a() is called, or it throws IllegalStateException.
 */
package com.squareup.contour.constraints;

import com.squareup.contour.LayoutContainer;
import com.squareup.contour.SizeMode;
import com.squareup.contour.errors.CircularReferenceDetected;

import kotlin.jvm.functions.Function1;

public class Constraint {
   // true while the value is being resolved, used to detect circular references
   public boolean a;
   public LayoutContainer b;
   /**
    * Integer.MIN_VALUE is the no-value marker, so a function that returns exactly that value is
    * run again on every call.
    */
   public int c = -2147483648;
   public Function1 e;
   public SizeMode d = SizeMode.Exact;

   public Constraint() {
   }

   public final int a() {
      try {
         if (this.c == -2147483648) {
            LayoutContainer container = this.b;
            if (container == null) {
               throw new IllegalStateException("Constraint called before LayoutContainer attached".toString());
            }

            Function1 function = this.e;
            if (function == null) {
               throw new IllegalStateException("Constraint not set".toString());
            }

            try {
               // A nested call made while e is still running, such as e reading this same
               // constraint, finds the flag set and is reported as a circular reference.
               if (this.a) {
                  throw new CircularReferenceDetected();
               }

               this.a = true;
               this.c = ((Number)function.invoke(container)).intValue();
            } finally {
               // Clearing the flag in finally means a throwing function does not leave the
               // constraint marked as busy for later calls.
               this.a = false;
            }
         }

         return this.c;
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows the given throwable unchanged, without declaring checked exceptions
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
