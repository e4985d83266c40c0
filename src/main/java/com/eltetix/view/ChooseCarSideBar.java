/*
 * Narrows SideBar2 to the 26 letters A to Z and hands the adapter each letter's char code as its
 * section, so label index 0 asks for section 65, the code of 'A'. The overlay hide task comes from
 * ChooseCarSideBarHideTask instead of SideBar2's default.
 */
package com.eltetix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A–Z index bar whose sections are the letters' char codes, as the brand adapters expect.
 */
public class ChooseCarSideBar extends SideBar2 {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public ChooseCarSideBar(Context context) {
        super(context);
        letters = LETTERS;
    }

    public ChooseCarSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = LETTERS;
    }

    @Override
    protected int getSection(int index) {
        return letters[index].charAt(0);
    }

    @Override
    protected Runnable createHideTask() {
        return new ChooseCarSideBarHideTask(this);
    }
}
