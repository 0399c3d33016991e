/*
 * Resolves the FontFamily class once in the constructor and keeps the method the subclass picks,
 * so later calls need no lookup. A missing class or method fails construction with a
 * RuntimeException.
 */
package app.font;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Base of the reflection based typeface creators: loads the hidden
 * {@code android.graphics.FontFamily} class and asks the subclass for the method that turns
 * families into a typeface.
 */
public abstract class BaseTypefaceFactory {

    public final Class familyClass;
    public final Method createMethod;

    public BaseTypefaceFactory() {
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            createMethod = getCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs from the base constructor before any subclass field is assigned, so it may rely only on
     * its argument.
     */
    public abstract Method getCreateMethod(Class firstArgClass) throws NoSuchMethodException;

    public abstract Typeface createFromFamilies(Object family);
}
