/*
 * Transition kinds are modelled as nested subclasses rather than enum constants. Each subclass
 * exposes a static INSTANCE for callers to pass around. The subclasses carry no fields or methods
 * of their own.
 */
package ru.ralvodex.base.ui.mvi.core.routing.transition;

public abstract class RouterTransitionType {
    public static final class Horizontal extends RouterTransitionType {
        public static final RouterTransitionType.Horizontal INSTANCE = new RouterTransitionType.Horizontal();
    }

    public static final class Vertical extends RouterTransitionType {
        public static final RouterTransitionType.Vertical INSTANCE = new RouterTransitionType.Vertical();
    }

    public static final class Fade extends RouterTransitionType {
        public static final RouterTransitionType.Fade INSTANCE = new RouterTransitionType.Fade();
    }

    /**
     * This None is a separate type from RouterOverlayType.None, though both share the name.
     */
    public static final class None extends RouterTransitionType {
        public static final RouterTransitionType.None INSTANCE = new RouterTransitionType.None();
    }
}
