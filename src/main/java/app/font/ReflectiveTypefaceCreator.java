/*
 * Creates a Typeface from one font family object by calling the hidden static
 * Typeface.createFromFamiliesWithDefault through reflection. getCreateMethod resolves that method,
 * and createFromFamilies invokes it.
 */
package app.font;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection based Typeface Creator that calls the hidden
 * {@code Typeface.createFromFamiliesWithDefault} method.
 */
public final class ReflectiveTypefaceCreator extends BaseTypefaceFactory {

    @Override
    public Method getCreateMethod(Class firstArgClass) throws NoSuchMethodException {
        // A one-element array is built only to get the array class of firstArgClass, which is the
        // lookup's first parameter type.
        final Class arrayClass = Array.newInstance(firstArgClass, 1).getClass();
        Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                arrayClass, String.class, int.class, int.class);
        createMethod.setAccessible(true);
        return createMethod;
    }

    @Override
    public Typeface createFromFamilies(Object family) {
        try {
            final Object familyArray = Array.newInstance(familyClass, 1);
            Array.set(familyArray, 0, family);
            // The family is wrapped in a one-element array of familyClass, with "sans-serif"
            // passed as the default family name.
            return (Typeface) createMethod.invoke(null /* static method */, familyArray,
                    "sans-serif", -1, -1);
        } catch (final IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
