package com.squareup.contour;

public enum SizeMode {
   /**
    * 1073741824 is 1 << 30 and MIN_VALUE is 1 << 31, so the two modes occupy different top bits.
    */
   Exact(1073741824),
   AtMost(Integer.MIN_VALUE);

   // View.MeasureSpec mode bits for this size mode
   public final int a;

   private SizeMode(int measureSpec) {
      this.a = measureSpec;
   }
}
