// Stand-in for DynamicGrid (org.askerov.dynamicgrid) (not served by any registry): only the members this app calls.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that keeps the edit-mode state; it does not drag items around. */
public class DynamicGridView extends GridView {
    private boolean editMode, firstEditable = true;

    public DynamicGridView(Context context) { super(context); }
    public DynamicGridView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void startEditMode(int position) { if (firstEditable || position != 0) editMode = true; }
    public void stopEditMode() { editMode = false; }
    public boolean isEditMode() { return editMode; }
    public void setFirstEditable(boolean editable) { firstEditable = editable; }
}
