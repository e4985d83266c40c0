// Stand-in for zhy flowlayout (com.zhy.view.flowlayout): a FlowLayout of adapter tags that select on click.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    /**
     * Selection is not saved in instance state here, whereas the library saves it and restores it
     * when the view is recreated.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * The max_select attribute is not read here, so the limit stays -1 until setMaxSelectCount is
     * called.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** -1: no limit, 0: tags do not select, 1: a click moves the one selection. */
    public void setMaxSelectCount(int count) {
        // Earlier selections stay even when they exceed a lower limit, whereas the library clears
        // its selected set in that case.
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            if (tag.getLayoutParams() != null) {
                container.setLayoutParams(tag.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            tag.setDuplicateParentStateEnabled(true);
            container.addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            container.setOnClickListener(v -> {
                select(container, position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(container, position, this);
            });
            addView(container);
        }
    }

    private void select(TagView view, int position) {
        if (maxSelectCount == 0) return;
        if (view.isChecked()) {
            view.setChecked(false);
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            Integer previous = selected.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selected.clear();
            view.setChecked(true);
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            view.setChecked(true);
            selected.add(position);
        }
    }
}
