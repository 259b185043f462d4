/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);
        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
