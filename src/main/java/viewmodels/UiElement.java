/*
 * Abstract serializable base extended by Font, InlineIcon, TextSize and UnknownStyle; its
 * serializer is created lazily on first request.
 */
package viewmodels;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class UiElement {
  public static final UiElementCompanion Companion = new UiElementCompanion();
  public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TypeFactory.textStyleType);
}
