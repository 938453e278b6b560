/*
 * Two alert actions that carry no data, None and Support, each exposed as a shared instance.
 * Neither overrides equals, so comparisons use identity.
 */
package ru.ralvodex.base.domain.entity.error;

public abstract class AlertPayloadAction {

   public static final class None extends AlertPayloadAction {
      public static final AlertPayloadAction.None instance = new AlertPayloadAction.None();
   }

   public static final class Support extends AlertPayloadAction {
      public static final AlertPayloadAction.Support instance = new AlertPayloadAction.Support();
   }
}
