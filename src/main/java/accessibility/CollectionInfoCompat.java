/*
 * Wraps a platform AccessibilityNodeInfo.CollectionInfo in an untyped holder. obtain() takes the
 * selection mode before the hierarchical flag and swaps them for the platform call.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoCompat {
  public final Object info;

  public CollectionInfoCompat(Object info) {
    this.info = info;
  }

  public static CollectionInfoCompat obtain(int rowCount, int columnCount,
      int selectionMode,boolean isHierarchical) {
    return new CollectionInfoCompat(AccessibilityNodeInfo.CollectionInfo.
        obtain(rowCount, columnCount, isHierarchical,selectionMode));
  }
}
