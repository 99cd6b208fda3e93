package com.velriria.jijimao.ui;

import android.view.View;

/**
 * Abstract click listener that carries a display text and an int res for its subclasses.
 */
abstract class PlaceHolder implements View.OnClickListener {
    public String text;
    public int res;

    public PlaceHolder(String text, int res) {
        this.text = text;
        this.res = res;
    }
}
