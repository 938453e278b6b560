package com.squareup.contour.wrappers;

import android.graphics.Rect;

import com.squareup.contour.Geometry;
import com.squareup.contour.XInt;
import com.squareup.contour.YInt;
import com.squareup.contour.constraints.SizeConfig;

import kotlin.jvm.functions.Function0;

/**
 * Field a is width and b is height; the rect is fetched again on every call.
 */
public final class ParentGeometry implements Geometry {
   public final SizeConfig b;
   public final Function0 c;
   public final SizeConfig a;

   public ParentGeometry(SizeConfig width, SizeConfig height, Function0 parentRect) {
      this.a = width;
      this.b = height;
      this.c = parentRect;
   }

   // height minus the bottom edge of the rect
   public final int a() {
      // Example: a height of 800 with the bottom at 750 gives 50.
      return this.b.a() - this.d().bottom;
   }

   // half of the width
   public final int b() {
      // Integer division truncates, so a width of 101 gives 50.
      return this.a.a() / 2;
   }

   // half of the height
   public final int c() {
      return this.b.a() / 2;
   }

   public final Rect d() {
      return (Rect)this.c.invoke();
   }

   // width minus the right edge of the rect
   public final int e() {
      return this.a.a() - this.d().right;
   }

   // The same values under the names the layout lambdas use.
   public final XInt left() {
      return new XInt(this.d().left);
   }

   public final XInt right() {
      return new XInt(this.e());
   }

   public final XInt centerX() {
      return new XInt(this.b());
   }

   public final XInt width() {
      return new XInt(this.a.a());
   }

   public final YInt top() {
      return new YInt(this.d().top);
   }

   public final YInt bottom() {
      return new YInt(this.a());
   }

   public final YInt centerY() {
      return new YInt(this.c());
   }

   public final YInt height() {
      return new YInt(this.b.a());
   }

   public final Rect padding() {
      return this.d();
   }
}
