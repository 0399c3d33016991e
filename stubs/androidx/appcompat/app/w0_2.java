// Stand-in for a shrunk string helper of androidx.appcompat (w0_2): g appends two strings to a
// builder and returns the built text.
package androidx.appcompat.app;

public final class w0_2 {

    public static String g(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
