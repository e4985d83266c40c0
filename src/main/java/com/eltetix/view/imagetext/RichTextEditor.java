package com.eltetix.view.imagetext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eltetix.util.image.ImageLoadUtils;

/**
 * Text-and-image editor: text blocks and image blocks stacked vertically, always ending with a
 * text block. getEditData gives the blocks as text with {@code <img src="url" />} per image,
 * which appendText/appendImage take back in the same order when a draft is restored.
 */
public class RichTextEditor extends ScrollView {

    private final LinearLayout container;
    private final int imageHeight;
    private EditText lastFocusEdit;

    private final View.OnKeyListener deleteListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Delete at the very start of a text block removes the image above it.
            EditText edit = (EditText) v;
            int index = container.indexOfChild(edit);
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                    && index > 0 && edit.getSelectionStart() == 0 && edit.getSelectionEnd() == 0) {
                container.removeViewAt(index - 1);
                EditText previous = (EditText) container.getChildAt(index - 2);
                int length = previous.length();
                previous.append(edit.getText());
                container.removeView(edit);
                previous.requestFocus();
                previous.setSelection(length);
                lastFocusEdit = previous;
                return true;
            }
            return false;
        }
    };

    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                lastFocusEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        imageHeight = (int) (180 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText();
        lastFocusEdit.setHint("请输入内容");
        container.addView(lastFocusEdit);
    }

    private EditText createEditText() {
        EditText edit = new EditText(getContext());
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setBackgroundColor(Color.TRANSPARENT);
        edit.setGravity(Gravity.TOP);
        edit.setTextSize(16);
        edit.setOnKeyListener(deleteListener);
        edit.setOnFocusChangeListener(focusListener);
        return edit;
    }

    private ImageView createImageView(String path, String url) {
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setTag(url);
        ImageLoadUtils.displayPlain(image, path.startsWith("/") ? "file://" + path : path);
        return image;
    }

    /** Adds text to the end of the last text block. */
    public void appendText(String text) {
        EditText edit = (EditText) container.getChildAt(container.getChildCount() - 1);
        edit.append(text);
        edit.setSelection(edit.length());
        lastFocusEdit = edit;
    }

    /** Adds an image, shown from and saved as url, at the end, followed by a new text block. */
    public void appendImage(String url) {
        container.addView(createImageView(url, url));
        lastFocusEdit = createEditText();
        container.addView(lastFocusEdit);
    }

    /** Inserts a local image at the cursor of the current text block; url is what getEditData saves. */
    public void insertImage(String localPath, String url) {
        EditText edit = lastFocusEdit;
        Editable text = edit.getText();
        int cursor = edit.getSelectionStart() < 0 ? text.length() : edit.getSelectionStart();
        String after = text.subSequence(cursor, text.length()).toString();
        text.delete(cursor, text.length());
        int index = container.indexOfChild(edit);
        container.addView(createImageView(localPath, url), index + 1);
        EditText next = createEditText();
        next.setText(after);
        container.addView(next, index + 2);
        next.requestFocus();
        next.setSelection(0);
        lastFocusEdit = next;
    }

    /** The content as text with {@code <img src="url" />} in place of each image; "" when empty. */
    public String getEditData() {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                data.append(((EditText) child).getText());
            } else {
                data.append("<img src=\"").append(child.getTag()).append("\" />");
            }
        }
        return data.toString();
    }

    /** The number of characters of text, images not counted. */
    public int getMsgLength() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                text.append(((EditText) child).getText());
            }
        }
        return text.toString().trim().length();
    }
}
