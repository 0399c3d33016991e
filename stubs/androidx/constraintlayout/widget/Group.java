// Stand-in for androidx.constraintlayout.widget.Group (constraintlayout): a view that takes no
// space and hands its visibility to the views named in its app:constraint_referenced_ids
// ("id_a,id_b", ids of views in the same parent), whenever it is set and when it is attached.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class Group extends View {

    private static final String REFERENCED_IDS = "constraint_referenced_ids";

    /** The id names read from constraint_referenced_ids. */
    private final List<String> referencedNames = new ArrayList<>();

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        readReferencedIds(attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readReferencedIds(attrs);
    }

    private void readReferencedIds(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!REFERENCED_IDS.equals(attrs.getAttributeName(i))) {
                continue;
            }
            String value;
            int resourceId = attrs.getAttributeResourceValue(i, 0);
            if (resourceId != 0) {
                // Written as a string resource.
                value = getResources().getString(resourceId);
            } else {
                value = attrs.getAttributeValue(i);
            }
            if (value == null) {
                return;
            }
            for (String name : value.split(",")) {
                String trimmed = name.trim();
                if (!trimmed.isEmpty()) {
                    referencedNames.add(trimmed);
                }
            }
            return;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Only visibility is handed on; the library's Group also passes its elevation to the
     * referenced views.
     */
    private void applyVisibility() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) parent;
        int visibility = getVisibility();
        String packageName = getContext().getPackageName();
        for (String name : referencedNames) {
            int id = getResources().getIdentifier(name, "id", packageName);
            if (id == 0) {
                continue;
            }
            View view = container.findViewById(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
